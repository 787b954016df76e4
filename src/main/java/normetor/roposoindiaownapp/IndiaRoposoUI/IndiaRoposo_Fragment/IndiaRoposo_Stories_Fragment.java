/*
 * Lists the MP4 files of the story folder in a three-column grid and opens a tapped one in another
 * app's video player. onCreateView builds the grid and its adapter with no list, and onResume
 * supplies the list, so the grid is rebuilt from disk on every resume, for example on return from
 * the player. The folder path is the shared constant that the tests also use to find saved videos.
 */
package normetor.roposoindiaownapp.IndiaRoposoUI.IndiaRoposo_Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import normetor.roposoindiaownapp.IndiaRoposoCommon.IndiaRoposo_Common;
import normetor.roposoindiaownapp.IndiaRoposo_Adapter.IndiaRoposo_Stories_Adapter;
import normetor.roposoindiaownapp.R;

/**
 * The saved stories: the MP4 files of the story folder, listed again each time the fragment
 * resumes. A tap plays the video in the device's video player.
 */
public class IndiaRoposo_Stories_Fragment extends Fragment {

    /**
     * Made in onCreateView and used in onResume; the fragment lifecycle runs onCreateView first,
     * so it is set by then.
     */
    private IndiaRoposo_Stories_Adapter storiesAdapter;

    private IndiaRoposo_Stories_Adapter.OnMyStoriesClickListener onMyStoriesClickListener = new IndiaRoposo_Stories_Adapter.OnMyStoriesClickListener() {
        @Override
        public void onMyStoryClick(File file) {
            // A content URI, since a file:// URI handed to another app throws from Android N on.
            Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            // Without this flag the player could not read the content URI. getUriForFile throws if
            // no provider with the authority package name plus ".provider" is configured.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // as is; attachToRoot false leaves adding it to the fragment.
        RecyclerView rcvStories = (RecyclerView) inflater.inflate(R.layout.indiaroposo_fragment_stories, container, false);
        rcvStories.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // No list is given here; setFiles in onResume supplies it.
        storiesAdapter = new IndiaRoposo_Stories_Adapter(getContext(), null, onMyStoriesClickListener);
        rcvStories.setAdapter(storiesAdapter);
        return rcvStories;
    }

    @Override
    public void onResume() {
        super.onResume();
        storiesAdapter.setFiles(getStories());
    }

    private ArrayList<File> getStories() {
        File folder = new File(IndiaRoposo_Common.FOLDER_STORY);
        // mkdirs makes the folder on first use and its result is ignored; if the folder cannot be
        // made, listFiles below returns null.
        folder.mkdirs();
        ArrayList<File> stories = new ArrayList<>();
        File[] files = folder.listFiles();
        // An unreadable folder lists nothing.
        if (files != null) {
            for (File file : files) {
                // The suffix check is case-sensitive, so ".MP4" is skipped; the order is whatever
                // listFiles returns.
                if (file.getName().endsWith(".mp4")) {
                    stories.add(file);
                }
            }
        }
        return stories;
    }
}
