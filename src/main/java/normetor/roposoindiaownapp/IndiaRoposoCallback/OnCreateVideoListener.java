package normetor.roposoindiaownapp.IndiaRoposoCallback;

public interface OnCreateVideoListener {
    /**
     * Receives the path of the encoded video.
     */
    void onSuccess(String path);

    /**
     * Called when the video could not be saved in the story folder.
     */
    void onError();
}
