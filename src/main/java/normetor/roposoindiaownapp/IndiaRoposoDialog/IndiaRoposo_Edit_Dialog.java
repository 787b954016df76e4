/*
 * Shows a full-screen dialog with a transparent background for editing a string. Once show() or
 * create() has run onCreate, setText fills the field, focuses it, puts the cursor at the end and
 * toggles the soft keyboard. Done hands the text to the OnDialogEditTextListener and dismisses
 * only when the trimmed text is not empty; Cancel dismisses without calling it. Both buttons close
 * the keyboard after dismissing.
 */
package normetor.roposoindiaownapp.IndiaRoposoDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnDialogEditTextListener;
import normetor.roposoindiaownapp.R;

public class IndiaRoposo_Edit_Dialog extends Dialog {

    public Context context;
    public ImageView actionDone;
    public ImageView actionCancel;
    public EditText edtEdit;
    /**
     * Set through setOnDialogEditTextListener; while it is null, Done does nothing and the dialog
     * stays open.
     */
    public OnDialogEditTextListener onDialogEditTextListener;

    public void setOnDialogEditTextListener(OnDialogEditTextListener onDialogEditTextListener) {
        this.onDialogEditTextListener = onDialogEditTextListener;
    }

    public IndiaRoposo_Edit_Dialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Applied after init, so the window already holds the content; the match-parent size makes
        // the dialog fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.indiaroposo_dialog_edit_text);
        actionCancel = findViewById(R.id.actionCancel);
        actionDone = findViewById(R.id.actionDone);
        edtEdit = findViewById(R.id.edtEdit);

        actionDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == actionDone) {
                    if (onDialogEditTextListener == null) return;
                    // Blank input such as three spaces shows a toast and keeps the dialog open;
                    // otherwise the untrimmed text, e.g. " hi ", is passed on.
                    if (edtEdit.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "Enter text", Toast.LENGTH_SHORT).show();
                    } else {
                        onDialogEditTextListener.onDone(edtEdit.getText().toString());
                        dismiss();
                        closeKeyboard();
                    }
                } else if (view == actionCancel) {
                    dismiss();
                    closeKeyboard();
                }
            }
        });

        // Uses the same handler body as Done; for this button it dismisses and hides the keyboard
        // without calling the listener.
        actionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == actionDone) {
                    if (onDialogEditTextListener == null) return;
                    if (edtEdit.getText().toString().trim().equals("")) {
                        Toast.makeText(context, "Enter text", Toast.LENGTH_SHORT).show();
                    } else {
                        onDialogEditTextListener.onDone(edtEdit.getText().toString());
                        dismiss();
                        closeKeyboard();
                    }
                } else if (view == actionCancel) {
                    dismiss();
                    closeKeyboard();
                }
            }
        });
    }

    /**
     * Needs edtEdit, which is set only after onCreate has run; a null text throws at length(). The
     * cursor goes to the end, e.g. index 3 for "abc".
     */
    public void setText(String text) {
        edtEdit.setText(text);
        edtEdit.requestFocus();
        edtEdit.setSelection(text.length());
        showKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than setting it, so a call
        // made while the keyboard is already up can hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
}
