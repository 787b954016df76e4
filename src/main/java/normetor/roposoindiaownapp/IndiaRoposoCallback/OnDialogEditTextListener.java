/*
 * Receives the edit dialog's text once Done is pressed with non-blank input.
 */
package normetor.roposoindiaownapp.IndiaRoposoCallback;

public interface OnDialogEditTextListener {
    void onDone(String txtOut);
}
