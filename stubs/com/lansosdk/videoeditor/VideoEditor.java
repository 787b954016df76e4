// Stand-in for the LanSong video SDK's editor (the SDK can't be had here): encodes pictures into an
// H.264 MP4 with JCodec.
package com.lansosdk.videoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class VideoEditor {

    /**
     * Encodes the JPEG files picDir + prefix + "_000.jpeg", "_001.jpeg", ... (from 0 up, as long as
     * they follow one another) at framerate frames per second into a new MP4 in
     * LanSongFileUtil.DEFAULT_DIR; returns its path, or null when encoding fails.
     */
    public String executeConvertPictureToVideo(String picDir, String prefix, float framerate) {
        File out = new File(LanSongFileUtil.DEFAULT_DIR, System.currentTimeMillis() + ".mp4");
        SeekableByteChannel channel = null;
        try {
            channel = NIOUtils.writableChannel(out);
            SequenceEncoder encoder = SequenceEncoder.createWithFps(channel, Rational.R(Math.round(framerate * 1000), 1000));
            File frame;
            for (int i = 0; (frame = new File(picDir + prefix + String.format(Locale.US, "_%03d.jpeg", i))).exists(); i++) {
                encoder.encodeNativeFrame(toPicture(BitmapFactory.decodeFile(frame.getPath())));
            }
            encoder.finish();
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            NIOUtils.closeQuietly(channel);
        }
    }

    /**
     * JCodec's RGB picture holds one plane of R, G, B bytes, each shifted down by 128.
     */
    private static Picture toPicture(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0; i < pixels.length; i++) {
            data[3 * i] = (byte) (((pixels[i] >> 16) & 0xff) - 128);
            data[3 * i + 1] = (byte) (((pixels[i] >> 8) & 0xff) - 128);
            data[3 * i + 2] = (byte) ((pixels[i] & 0xff) - 128);
        }
        return picture;
    }
}
