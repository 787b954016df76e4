package normetor.roposoindiaownapp.IndiaRoposoCallback;

public interface OnCreateVideoListener {
    /**
     * Receives the path of the encoded video.
     */
    void onSuccess(String path);
}
