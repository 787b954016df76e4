/*
 * Static helpers for an easing curve, reading text from app assets, saving a bitmap as a numbered
 * JPEG in the external cache, copying files and listing bundled fonts. The methods share no state.
 * Most failures are printed and swallowed, so callers get null, an empty list or no file rather
 * than an exception. The exception is copyFile, which lets IOException reach the caller.
 */
package normetor.roposoindiaownapp.IndiaRoposoUtils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;

public class IndiaRoposo_Method_Utils {


    /**
     * Ease-out curve: with input 0.5 and pow 3, 1 - 0.5³ gives 0.875. An input of 0 maps to 0 and
     * an input of 1 maps to 1.
     */
    public static float getPowOut(float input, double pow) {
        return (float) (1 - Math.pow(1 - input, pow));
    }

    public static String loadJSONFromAsset(Context context, String name) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(name);

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null when the asset cannot be opened or read.
            return null;
        }
        return json;
    }

    public static void saveBitmapToCache(Context c, Bitmap b, int pos) {
        File file = new File(c.getExternalCacheDir(), "Image");
        if (!file.exists()) {
            file.mkdirs();
        }

        String name;
        // Pads the number to three digits: pos 7 gives _007, 42 gives _042 and 123 gives _123, all
        // followed by .jpeg.
        if (pos < 10) {
            name = IndiaRoposo_Common.NAME_IMAGE + "_00" + pos;
        } else if (pos <= 99) {
            name = IndiaRoposo_Common.NAME_IMAGE + "_0" + pos;
        } else {
            name = IndiaRoposo_Common.NAME_IMAGE + "_" + pos;
        }
        name += ".jpeg";
        try (FileOutputStream out = new FileOutputStream(new File(file, name))) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void copyFile(File src, File dest) throws IOException {
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[1024];

            int read;
            // Copies in 1 KB chunks until read returns 0 or -1. Both streams are closed by
            // try-with-resources.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }

    }

    public static ArrayList<String> getFonts(Context mContext) {

        ArrayList<String> fonts = new ArrayList<>();
        AssetManager am = mContext.getAssets();

        String[] files = new String[0];
        try {
            files = am.list("fonts");
            // Returns an empty list if the fonts folder cannot be listed.
            if (files != null) {
                fonts = new ArrayList<>(Arrays.asList(files));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fonts;
    }


}
