package normetor.roposoindiaownapp.IndiaRoposoAsynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnCreateVideoListener;
import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;
import normetor.roposoindiaownapp.IndiaRoposoUtils.IndiaRoposo_Method_Utils;

public class IndiaRoposo_CreateVideo_Asynctask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private VideoEditor videoEditor;
    private String dstDir;
    private String videoPath = "";
    private OnCreateVideoListener listener;
    private boolean saved;

    public IndiaRoposo_CreateVideo_Asynctask(Context context, VideoEditor videoEditor, OnCreateVideoListener listener) {
        this.context = context;
        this.videoEditor = videoEditor;
        this.listener = listener;
        dstDir = IndiaRoposo_Common.FOLDER_STORY;
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Encodes the cached frames first; the path it returns in videoPath is the source copied
        // below.
        createVideo();
        try {
            new File(dstDir).mkdirs();
            // The current time in milliseconds names the output, so each run writes a new file in
            // the story folder.
            File dstFile = new File(dstDir, Calendar.getInstance().getTimeInMillis() + ".mp4");
            if (!dstFile.exists()) {
                dstFile.createNewFile();
            }
            IndiaRoposo_Method_Utils.copyFile(new File(videoPath), dstFile);
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The frame cache is cleared even after a failed copy, so the next run starts with no
        // stale frames.
        deleteCacheFile();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called on the UI thread with the path returned by the encoder, not the copy in the story
        // folder; a video that was not copied there is reported as an error.
        if (listener == null) return;
        if (saved) {
            listener.onSuccess(videoPath);
        } else {
            listener.onError();
        }
    }

    // Encodes the cached frame images into a video
    private void createVideo() {
        File fileCache = new File(context.getExternalCacheDir() + "/Image/");
        if (!fileCache.exists()) {
            fileCache.mkdirs();
        }
        String fileCacheString = fileCache.getPath() + "/";
        // Frames are read from the cache folder under the NAME_IMAGE prefix at 60 frames per
        // second.
        videoPath = videoEditor.executeConvertPictureToVideo(fileCacheString, IndiaRoposo_Common.NAME_IMAGE, 60f);
        MediaInfo.checkFile(fileCacheString);
    }

    private void deleteCacheFile() {
        File fileCache = new File(context.getExternalCacheDir() + "/Image/");
        if (fileCache.exists()) {
            // listFiles() returns null if the folder cannot be read, and the loop does not guard
            // against that.
            for (File file : fileCache.listFiles()) {
                file.delete();
            }
        }
    }
}
