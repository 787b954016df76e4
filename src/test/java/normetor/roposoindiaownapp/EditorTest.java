/*
 * Robolectric tests that drive the template editor as a user would: open it from the start screen,
 * fill image slots through the image picker, select, drag, retype and restyle the text, leave with
 * back, and save a video. They read the editor's public fields and the views kept on each view
 * model, and move time on the main looper in 10 ms steps through Screens so that animations run.
 * The save tests read the written MP4 with jcodec to count its frames, and empty the story folder
 * first so that only their own output is there.
 */
package normetor.roposoindiaownapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import normetor.roposoindiaownapp.IndiaRoposoDialog.IndiaRoposo_Edit_Dialog;
import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Start_activity;
import normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Activity.IndiaRoposo_Create_Activity;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandImageView;
import normetor.roposoindiaownapp.IndiaRoposo_Adapter.IndiaRoposo_Font_Adapter;
import normetor.roposoindiaownapp.IndiaRoposoView.IndiaRoposo_ExpandTextView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The index is the view model's place in the template's view list; for template 0 the tests
     * treat 0 to 2 as image slots and 3 as the text.
     */
    private static View view(IndiaRoposo_Create_Activity editor, int index) {
        return editor.templateView.viewModels.get(index).getViewControl();
    }

    /**
     * The cast fails on a text view; an empty string marks an empty slot.
     */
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
        // The card takes the container's height less 150 px and a 9:16 width by integer division:
        // a card 1280 high is 720 wide.
        assertEquals(editor.container.getHeight() - 150, editor.cardView.getHeight());
        assertEquals(editor.cardView.getHeight() * 9 / 16, editor.cardView.getWidth());

        // The first view spans the top half at full width and the third starts at the centre both
        // ways, so the JSON fractions are taken of the template view's own size.
        View top = view(editor, 0);
        assertEquals(0, top.getTop());
        assertEquals(width, top.getWidth());
        assertEquals(height / 2, top.getHeight());
        View right = view(editor, 2);
        assertEquals(width / 2, right.getLeft());
        assertEquals(height / 2, right.getTop());
        View text = view(editor, 3);
        // Midpoint of the text's bounds, within 1 px because halving odd sizes rounds.
        assertEquals(width / 2, (text.getLeft() + text.getRight()) / 2, 1);
        assertEquals(height / 2, (text.getTop() + text.getBottom()) / 2, 1);

        // 2400 ms of reveals, then the white fade over 1000 ms, then the next pass
        Screens.idle(2400 + 500);
        // Half way through the fade the overlay is neither clear nor solid; 1000 ms later, at 3900
        // ms, the fade has ended and the next pass shows it transparent again.
        float fade = editor.templateView.overlayView.getAlpha();
        assertTrue(fade > 0 && fade < 1);
        Screens.idle(1000);
        assertEquals(0, editor.templateView.overlayView.getAlpha(), 0);
    }

    /**
     * Acts as the user on the picker screen: clears every row, taps the given rows in order,
     * presses done and returns the result intent, which holds no pictures when no rows are given.
     */
    private static Intent pick(Intent pickerIntent, int... rows) {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        ListView list = picker.listView;
        // Clearing first makes the result exactly the rows given, whatever the picker had checked
        // when it opened.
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
        // Three empty files with different image extensions in the public pictures folder, which
        // become the picker's rows; row 2 is taken to be c.jpeg.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.jpg", "b.png", "c.jpeg"}) {
            new FileOutputStream(new File(pictures, name)).close();
        }
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);

        // The add button opens the picker for several pictures, limited to the template's slot
        // count, 3 here; picking two fills slots 0 and 1 in order and leaves slot 2 empty.
        editor.actionAddImage.performClick();
        Intent multiple = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), multiple.getComponent().getClassName());
        assertTrue(multiple.getBooleanExtra("multiple", false));
        assertEquals(3, multiple.getIntExtra("maxSize", 0));
        shadowOf(editor).receiveResult(multiple, Activity.RESULT_OK, pick(multiple, 0, 1));
        assertTrue(imageOf(editor, 0).endsWith("a.jpg"));
        assertTrue(imageOf(editor, 1).endsWith("b.png"));
        assertEquals("", imageOf(editor, 2));

        // A tap on an empty slot opens the picker for one picture, and its result goes only to
        // that slot, leaving slot 0 as it was.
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

    /**
     * Down time and event time are both now; the coordinates are local to the view, and
     * dispatchTouchEvent runs the view's own touch handling.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aSelectedTextIsMovedAndRetyped() {
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);
        // The first tap selects the text: the edit panel shows, the text becomes movable, and the
        // size label shows its current size.
        IndiaRoposo_ExpandTextView text = (IndiaRoposo_ExpandTextView) view(editor, 3);
        text.performClick();
        assertEquals(View.VISIBLE, editor.layoutEditText.getVisibility());
        assertTrue(text.isMove());
        assertEquals("24pt", editor.tvFontSize.getText().toString());
        // the preview stays stopped while a text is selected
        Screens.idle(3000);
        assertEquals(0, editor.templateView.overlayView.getAlpha(), 0);

        // Down at (5,5), then moves to (25,15) and (35,25): the left margin grows by the x
        // distance from the down point to the last point, 35 - 5 = 30.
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
        // Blank input is refused with a toast; the dialog stays open and the text keeps its old
        // value.
        dialog.edtEdit.setText("  ");
        dialog.actionDone.performClick();
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("My story", text.getText());
        dialog.edtEdit.setText("Our day");
        dialog.actionDone.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Our day", text.getText());

        // The edit button reopens the same dialog filled with the current text, and opening it
        // changes nothing.
        editor.actionEditText.performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Our day", dialog.edtEdit.getText().toString());
        assertEquals("Our day", text.getText());
    }

    @Test
    public void fontSizeAndColourChoicesChangeTheSelectedText() {
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);
        IndiaRoposo_ExpandTextView text = (IndiaRoposo_ExpandTextView) view(editor, 3);
        text.performClick();
        RecyclerView choose = editor.findViewById(R.id.rcvChoose);

        // The choices list serves both fonts and colours; 100 ms of frames let it lay out its rows
        // before children are read.
        editor.tvSelectFont.performClick();
        Screens.idle(100);
        IndiaRoposo_Font_Adapter fonts = (IndiaRoposo_Font_Adapter) choose.getAdapter();
        assertEquals("DejaVuSans-Bold.ttf", fonts.fontSelected);
        // Tapping the third font row sets that font on the text and makes it the adapter's
        // selection.
        choose.getChildAt(2).performClick();
        assertEquals("DejaVuSerif-Italic.ttf", text.getFont());
        assertEquals("DejaVuSerif-Italic.ttf", fonts.fontSelected);

        // The seek bar's progress is the text size minus 10: 24pt shows as 14, and setting 20
        // gives 30pt, both on the text and in the label.
        editor.tvFontSize.performClick();
        SeekBar size = editor.findViewById(R.id.seekBarFontSize);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertEquals(14, size.getProgress());
        size.setProgress(20);
        assertEquals(30, text.getTextSize(), 0);
        assertEquals("30pt", editor.tvFontSize.getText().toString());

        // Opening colours hides the size bar; child 3 gives the colour array's index 2, one
        // behind, because child 0 is the entry that opens the dialog.
        editor.actionChooseColor.performClick();
        Screens.idle(100);
        assertEquals(View.GONE, size.getVisibility());
        choose.getChildAt(3).performClick();
        assertEquals(editor.getResources().getIntArray(R.array.color_text)[2], text.getTextColor());

        // the first entry opens the colour dialog; its OK applies the swatch touched
        choose.getChildAt(0).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = (ColorPickerView) shadowOf(dialog).getView();
        // A swatch touched in the picker's own view, then OK, gives the text that colour, which
        // differs from the one set from the list.
        picker.getChildAt(4).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertEquals(picker.getSelectedColor(), text.getTextColor());
        assertTrue(picker.getSelectedColor() != editor.getResources().getIntArray(R.array.color_text)[2]);

        // a tap on the empty area closes the panel and lets the text go
        editor.container.performClick();
        assertEquals(View.GONE, editor.layoutEditText.getVisibility());
        assertFalse(text.isMove());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured in its size
    public void aLargerTextIsShownWhole() {
        IndiaRoposo_Create_Activity editor = Screens.openEditor(0);
        IndiaRoposo_ExpandTextView text = (IndiaRoposo_ExpandTextView) view(editor, 3);
        text.performClick();
        // Progress 30 makes the size 40 by the rule above; after the relayout the bounds of path
        // must equal the inner text view's size exactly.
        editor.tvFontSize.performClick();
        ((SeekBar) editor.findViewById(R.id.seekBarFontSize)).setProgress(30);
        Screens.idle(100);
        RectF shown = new RectF();
        text.path.computeBounds(shown, true);
        assertEquals(text.textView.getWidth(), shown.width(), 0);
        assertEquals(text.textView.getHeight(), shown.height(), 0);
    }

    @Test
    public void backAsksBeforeLeavingWithoutSaving() {
        // Template 1; tapping its second view and then pressing back once leaves the edit panel
        // closed and shows no dialog.
        IndiaRoposo_Create_Activity editor = Screens.openEditor(1);
        view(editor, 1).performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.layoutEditText.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // The second back asks first; its negative answer keeps the editor open, while the
        // positive answer, reached here through the back button, finishes it.
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(10);
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.actionBack.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveRendersEveryFrameIntoAnMp4InTheStoryFolder() throws Exception {
        // Emptied first so that the only file afterwards is this save's video.
        File stories = Screens.emptyStoryFolder();
        IndiaRoposo_Create_Activity editor = Screens.openEditor(1);
        // Without the storage permissions the save only requests them, with request code 1000, and
        // shows no progress.
        editor.actionSave.performClick();
        assertEquals(1000, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertFalse(editor.progressDialog.isShowing());

        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.actionSave.performClick();
        assertTrue(editor.progressDialog.isShowing());
        // Rendering ends on another thread, so the wait alternates looper steps with real sleeps
        // until the progress dialog closes.
        Screens.idleUntil(() -> !editor.progressDialog.isShowing());

        File[] videos = stories.listFiles();
        assertEquals(1, videos.length);
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(videos[0])) {
            in.read(head);
        }
        // An MP4 file starts with a box whose type, in bytes 4 to 7, is ftyp.
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        // 42 + 36 frames for the positions of 700 ms (an image and the text) and 600 ms at 60 fps,
        // then 61 of fade
        SeekableByteChannel channel = NIOUtils.readableChannel(videos[0]);
        assertEquals(139, MP4Demuxer.createMP4Demuxer(channel).getVideoTrack().getMeta().getTotalFrames());
        channel.close();
        // The editor's Image folder in the external cache holds nothing once the video is written.
        assertEquals(0, new File(editor.getExternalCacheDir(), "Image").list().length);
        assertEquals(editor.getString(R.string.path), ShadowToast.getTextOfLatestToast());

        // the success dialog's Home goes back to the start screen, on the saved stories
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.home).performClick();
        Intent home = shadowOf(editor).getNextStartedActivity();
        // The Home intent carries the story tab, so the start screen opens on it and lists the one
        // saved file.
        IndiaRoposo_Start_activity start = Screens.openStart(home);
        assertTrue(start.tabStory.isSelected());
        RecyclerView list = start.findViewById(R.id.rcvStories);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aVideoThatCannotBeSavedIsNotReportedAsSaved() throws Exception {
        // a file stands where the story folder would be made
        new FileOutputStream(Screens.emptyStoryFolder()).close();
        IndiaRoposo_Create_Activity editor = Screens.openEditor(1);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Making the folder fails, so the save shows the error toast once and leaves no dialog
        // showing; the folder is emptied again so the blocking file stays out of later tests.
        editor.actionSave.performClick();
        Screens.idleUntil(() -> !editor.progressDialog.isShowing());
        assertEquals(editor.getString(R.string.create_video_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.emptyStoryFolder();
    }
}
