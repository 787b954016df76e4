// Stand-in for the image picker library's picker screen (the library can't be had here): lists the
// .jpg, .jpeg and .png files under external storage's Pictures and DCIM folders, lets the user tick
// them (one in single mode, at most the max size in multiple mode) and returns the ticked ones as
// the "ImagePickerImages" extra; back cancels.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImagePickerActivity extends Activity {
    static final String EXTRA_IMAGES = "ImagePickerImages";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_DONE_TITLE = "doneTitle";
    static final String EXTRA_LIMIT_MESSAGE = "limitMessage";
    static final String EXTRA_MAX_SIZE = "maxSize";

    private final ArrayList<String> paths = new ArrayList<>();
    public ListView listView;
    public Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final boolean multiple = intent.getBooleanExtra(EXTRA_MULTIPLE, false);
        final int maxSize = intent.getIntExtra(EXTRA_MAX_SIZE, Integer.MAX_VALUE);
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        findImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));

        listView = new ListView(this);
        listView.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, paths));
        ArrayList<Image> selected = intent.getParcelableArrayListExtra(EXTRA_IMAGES);
        if (selected != null) {
            for (Image image : selected) {
                if (paths.contains(image.getPath())) {
                    listView.setItemChecked(paths.indexOf(image.getPath()), true);
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (multiple && listView.getCheckedItemCount() > maxSize) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImagePickerActivity.this, intent.getStringExtra(EXTRA_LIMIT_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            }
        });

        done = new Button(this);
        done.setText(intent.getStringExtra(EXTRA_DONE_TITLE));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Image> images = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        images.add(new Image(paths.get(i)));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images));
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    /**
     * Walks the folders on disk, recursing into subfolders and sorting each one by name, whereas
     * the library itself reads its images from the MediaStore.
     */
    private void findImages(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findImages(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
    }
}
