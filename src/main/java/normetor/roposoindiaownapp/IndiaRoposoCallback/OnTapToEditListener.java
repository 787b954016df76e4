/*
 * Callback carrying the IndiaRoposo_ExpandTextView that a tap-to-edit event concerns.
 */
package normetor.roposoindiaownapp.IndiaRoposoCallback;

import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandTextView;

public interface OnTapToEditListener {
    void onTapToEditText(IndiaRoposo_ExpandTextView textView);
}
