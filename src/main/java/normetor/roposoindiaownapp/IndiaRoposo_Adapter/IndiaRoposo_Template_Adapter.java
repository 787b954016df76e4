/*
 * Shows template thumbnails and passes the tapped template model to a listener. Each item's thumb
 * value is a drawable resource name. That name is resolved to a resource id at bind time and
 * loaded with Glide, so thumbnails come from the app's own resources rather than from files. The
 * list is set only in the constructor and must not be null, since getItemCount reads its size
 * directly.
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

import java.util.ArrayList;

import normetor.roposoindiaownapp.IndiaRoposoCallback.OnTemplateAdapterListener;
import normetor.roposoindiaownapp.IndiaRoposoModel.IndiaRoposo_Item_Template;
import normetor.roposoindiaownapp.R;

public class IndiaRoposo_Template_Adapter extends RecyclerView.Adapter<IndiaRoposo_Template_Adapter.ViewHolder> {

    private ArrayList<IndiaRoposo_Item_Template> itemTemplates;
    private Context context;
    public OnTemplateAdapterListener onTemplateAdapterListener;


    public IndiaRoposo_Template_Adapter(Context context,
                                      ArrayList<IndiaRoposo_Item_Template> itemTemplates,
                                      OnTemplateAdapterListener onTemplateAdapterListener) {
        this.context = context;
        this.itemTemplates = itemTemplates;
        this.onTemplateAdapterListener = onTemplateAdapterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.indiaroposo_item_template, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final IndiaRoposo_Item_Template itemTemplate = itemTemplates.get(i);
        String thumbName = itemTemplate.getThumb();
        // getIdentifier looks the name up among this package's drawables, so a thumb of "tpl1"
        // finds R.drawable.tpl1. The name must be a bare resource name without a file extension,
        // and an unknown name yields id 0.
        Glide.with(context).load(context.getResources().getIdentifier(thumbName, "drawable", context.getPackageName())).into(viewHolder.thumb);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole template object captured at bind, not just its index; taps
                // do nothing without a listener.
                if (onTemplateAdapterListener != null) {
                    onTemplateAdapterListener.onTemplateSelectedListener(itemTemplate);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null check here, so itemTemplates must be non-null whenever the RecyclerView asks for
        // the count.
        return itemTemplates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
        }
    }
}
