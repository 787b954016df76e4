/*
 * Template view callbacks: three follow video creation (start, success, error), three pass a text
 * or image view, the image with its position.
 */
package normetor.roposoindiaownapp.IndiaRoposoCallback;

import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandImageView;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandTextView;

public interface OnTemplateViewListener {
    void onStartCreateVideo();

    void onCreateVideoSuccess();

    void onCreateVideoError();

    void onTextSelect(IndiaRoposo_ExpandTextView textView);

    void onImageClick(IndiaRoposo_ExpandImageView imageView, int position);

    void onTextClickToEdit(IndiaRoposo_ExpandTextView textView);
}
