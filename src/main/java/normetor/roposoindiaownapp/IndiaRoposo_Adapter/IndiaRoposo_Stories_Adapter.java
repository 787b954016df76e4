/*
 * Shows image files as story thumbnails and reports which file was tapped. Glide loads each image
 * straight from its File. The file list can be swapped at any time with setFiles, which redraws
 * all rows. A null list is allowed and shows no items.
 */
package normetor.roposoindiaownapp.IndiaRoposo_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import normetor.roposoindiaownapp.R;

public class IndiaRoposo_Stories_Adapter extends RecyclerView.Adapter<IndiaRoposo_Stories_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<File> files;
    public OnMyStoriesClickListener onMyStoriesClickListener;

    /**
     * Stores the given list reference itself; passing null empties the view because getItemCount
     * returns 0 for null.
     */
    public void setFiles(ArrayList<File> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public IndiaRoposo_Stories_Adapter(Context context, ArrayList<File> files, OnMyStoriesClickListener onMyStoriesClickListener) {
        this.context = context;
        this.files = files;
        this.onMyStoriesClickListener = onMyStoriesClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.indiaroposo_item_my_story, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final File file = files.get(i);
        // Glide decodes the file off the main thread and sets the result into the ImageView; a
        // recycled holder simply gets a new request for its new file.
        Glide.with(context).load(file.getAbsoluteFile()).into(viewHolder.imageStory);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when no listener was given; otherwise the File captured for
                // this row at bind time is passed on.
                if (onMyStoriesClickListener == null) {
                    return;
                }
                onMyStoriesClickListener.onMyStoryClick(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created or reset without any files.
        if (files == null) {
            return 0;
        }
        return files.size();
    }


    public interface OnMyStoriesClickListener {
        void onMyStoryClick(File file);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageStory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageStory = itemView.findViewById(R.id.imageStory);
        }
    }

}
