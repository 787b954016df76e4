/*
 * Runs IndiaRoposo_Method_Utils.saveBitmapToCache with the context, bitmap and position on a
 * background thread, then tells the listener on the UI thread.
 */
package normetor.roposoindiaownapp.IndiaRoposoAsynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnSaveBitmapListener;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Method_Utils;

public class IndiaRoposo_SaveImage_Asynctask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private int position;
    private Bitmap bitmap;
    private OnSaveBitmapListener onSaveBitmapListener;

    public IndiaRoposo_SaveImage_Asynctask(Context context, Bitmap bitmap, int position, OnSaveBitmapListener onSaveBitmapListener) {
        this.context = context;
        this.bitmap = bitmap;
        this.position = position;
        this.onSaveBitmapListener = onSaveBitmapListener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        IndiaRoposo_Method_Utils.saveBitmapToCache(context, bitmap, position);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The task carries no result, so onSuccess fires whenever doInBackground returns; a null
        // listener just skips the notice.
        if (onSaveBitmapListener != null)
            onSaveBitmapListener.onSuccess();
    }
}
