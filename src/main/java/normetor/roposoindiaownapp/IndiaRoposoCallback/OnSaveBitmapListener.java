/*
 * Notified on the UI thread once a bitmap save task finishes.
 */
package normetor.roposoindiaownapp.IndiaRoposoCallback;

public interface OnSaveBitmapListener {
    void onSuccess();
}
