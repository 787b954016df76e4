package normetor.roposoindiaownapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import normetor.roposoindiaownapp.IndiaRoposoDialog.IndiaRoposo_Edit_Dialog;
import normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Activity.IndiaRoposo_Create_Activity;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandImageView;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandTextView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private static View view(IndiaRoposo_Create_Activity editor, int index) {
        return editor.templateView.viewModels.get(index).getViewControl();
    }

    private static String imageOf(IndiaRoposo_Create_Activity editor, int index) {
        return ((IndiaRoposo_ExpandImageView) view(editor, index)).getPathImage();
    }

    @Test
    public void previewLaysOutTheTemplateInTheCardAndLoopsItsFade() {
        // frames come as the clock passes, so that the preview's animations take their time
        ShadowChoreographer.setPaused(true);
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);
        int width = editor.templateView.getWidth();
        int height = editor.templateView.getHeight();
        assertEquals(editor.container.getHeight() - 150, editor.cardView.getHeight());
        assertEquals(editor.cardView.getHeight() * 9 / 16, editor.cardView.getWidth());

        View top = view(editor, 0);
        assertEquals(0, top.getTop());
        assertEquals(width, top.getWidth());
        assertEquals(height / 2, top.getHeight());
        View right = view(editor, 2);
        assertEquals(width / 2, right.getLeft());
        assertEquals(height / 2, right.getTop());
        View text = view(editor, 3);
        assertEquals(width / 2, (text.getLeft() + text.getRight()) / 2, 1);
        assertEquals(height / 2, (text.getTop() + text.getBottom()) / 2, 1);

        // 2400 ms of reveals, then the white fade over 1000 ms, then the next pass
        Screens.idle(2400 + 500);
        float fade = editor.templateView.overlayView.getAlpha();
        assertTrue(fade > 0 && fade < 1);
        Screens.idle(1000);
        assertEquals(0, editor.templateView.overlayView.getAlpha(), 0);
    }

    private static Intent pick(Intent pickerIntent, int... rows) {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        ListView list = picker.listView;
        for (int i = 0; i < list.getCount(); i++) {
            list.setItemChecked(i, false);
        }
        for (int row : rows) {
            list.performItemClick(null, row, row);
        }
        picker.done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void picturesFillTheSlotsInOrderOrTheTappedSlot() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg"}) {
            new FileOutputStream(new File(pictures, name)).close();
        }
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);

        editor.actionAddImage.performClick();
        Intent multiple = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), multiple.getComponent().getClassName());
        assertTrue(multiple.getBooleanExtra("multiple", false));
        assertEquals(3, multiple.getIntExtra("maxSize", 0));
        shadowOf(editor).receiveResult(multiple, Activity.RESULT_OK, pick(multiple, 0, 1));
        assertTrue(imageOf(editor, 0).endsWith("a.jpg"));
        assertTrue(imageOf(editor, 1).endsWith("b.png"));
        assertEquals("", imageOf(editor, 2));

        view(editor, 2).performClick();
        Intent single = shadowOf(editor).getNextStartedActivity();
        assertFalse(single.getBooleanExtra("multiple", true));
        shadowOf(editor).receiveResult(single, Activity.RESULT_OK, pick(single, 2));
        assertTrue(imageOf(editor, 0).endsWith("a.jpg"));
        assertTrue(imageOf(editor, 2).endsWith("c.jpeg"));

        // a tap on a filled slot opens nothing; an empty pick resets the slot last tapped
        view(editor, 0).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(editor).receiveResult(single, Activity.RESULT_OK, pick(single));
        assertEquals("", imageOf(editor, 2));
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aSelectedTextIsMovedAndRetyped() {
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);
        IndiaRoposo_ExpandTextView text = (IndiaRoposo_ExpandTextView) view(editor, 3);
        text.performClick();
        assertEquals(View.VISIBLE, editor.layoutEditText.getVisibility());
        assertTrue(text.isMove());
        assertEquals("24pt", editor.tvFontSize.getText().toString());
        // the preview stays stopped while a text is selected
        Screens.idle(3000);
        assertEquals(0, editor.templateView.overlayView.getAlpha(), 0);

        int left = text.params.leftMargin;
        touch(text, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text, MotionEvent.ACTION_MOVE, 25, 15);
        touch(text, MotionEvent.ACTION_MOVE, 35, 25);
        touch(text, MotionEvent.ACTION_UP, 35, 25);
        assertEquals(left + 30, text.params.leftMargin);

        // a tap on the selected text opens the dialog to retype it
        touch(text, MotionEvent.ACTION_DOWN, 5, 5);
        touch(text, MotionEvent.ACTION_UP, 5, 5);
        IndiaRoposo_Edit_Dialog dialog = (IndiaRoposo_Edit_Dialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("My story", dialog.edtEdit.getText().toString());
        dialog.edtEdit.setText("  ");
        dialog.actionDone.performClick();
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("My story", text.getText());
        dialog.edtEdit.setText("Our day");
        dialog.actionDone.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Our day", text.getText());

        editor.actionEditText.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Our day", dialog.edtEdit.getText().toString());
        assertEquals("Our day", text.getText());
    }
}
