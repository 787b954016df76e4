/*
 * Robolectric tests of the start screen, each opened through Screens.openStart with an empty
 * intent. The first taps the second template row and checks that the editor activity is started
 * with that template's file name and image count. The other two switch to the story tab and check
 * how many entries the stories list holds, both when the story folder holds files and when its
 * path is a plain file.
 */
package normetor.roposoindiaownapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import normetor.roposoindiaownapp.IndiaRoposoStart.IndiaRoposo_Start_activity;
import normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Activity.IndiaRoposo_Create_Activity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void tappingATemplateOpensTheEditorOnIt() {
        IndiaRoposo_Start_activity start = Screens.openStart(new Intent());
        assertTrue(start.tabTemplate.isSelected());
        // Two template rows are expected as laid-out children, so index 1 below is the second
        // template.
        assertEquals(2, start.rcvTemplate.getChildCount());

        start.rcvTemplate.getChildAt(1).performClick();
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(IndiaRoposo_Create_Activity.class.getName(), editor.getComponent().getClassName());
        // The second row is expected to hand over template_2.json and an image count of 2. Both
        // are read by the editor through these two extra keys.
        assertEquals("template_2.json", editor.getStringExtra("template_select"));
        assertEquals(2, editor.getIntExtra("count_image_template", 0));
    }

    @Test
    public void storiesListTheVideosOfTheStoryFolderAndPlayOneOnATap() throws IOException {
        File folder = Screens.emptyStoryFolder();
        folder.mkdirs();
        File story = new File(folder, "1.mp4");
        // An empty .mp4 and a .txt file are both created, so the count of 1 checked below shows
        // that only the video is listed and notes.txt is left out.
        new FileOutputStream(story).close();
        new FileOutputStream(new File(folder, "notes.txt")).close();

        IndiaRoposo_Start_activity start = Screens.openStart(new Intent());
        start.tabStory.performClick();
        Screens.idle(100);
        assertTrue(start.tabStory.isSelected());
        assertEquals(View.GONE, start.rcvTemplate.getVisibility());
        RecyclerView stories = start.findViewById(R.id.rcvStories);
        assertEquals(1, stories.getAdapter().getItemCount());

        stories.getChildAt(0).performClick();
        Intent play = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // The video is expected as a content URI rather than a file path, while its path still
        // ends in the file name.
        assertEquals("content", play.getData().getScheme());
        assertTrue(play.getData().getPath().endsWith("/1.mp4"));
    }

    @Test
    public void aStoryFolderThatCannotBeListedListsNothing() throws IOException {
        // A plain file is created at the folder's path, so listing it as a directory gives no
        // entries (File.listFiles returns null for a non-directory). The screen must then show an
        // empty list instead of failing.
        new FileOutputStream(Screens.emptyStoryFolder()).close();

        IndiaRoposo_Start_activity start = Screens.openStart(new Intent());
        start.tabStory.performClick();
        Screens.idle(100);
        RecyclerView stories = start.findViewById(R.id.rcvStories);
        assertEquals(0, stories.getAdapter().getItemCount());
    }
}
