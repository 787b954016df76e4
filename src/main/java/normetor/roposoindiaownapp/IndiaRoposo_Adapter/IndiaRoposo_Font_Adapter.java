/*
 * Lists font files as rows, each drawn in its own typeface and labelled with the file name minus
 * its extension, and keeps one selected font underlined. The selection is held as a file name in
 * fontSelected. It changes either from outside through setFontSelected or from a row tap, and both
 * paths redraw every row with notifyDataSetChanged so the underline moves. A tap reports the
 * chosen file name to the listener before the selection is updated.
 */
package normetor.roposoindiaownapp.IndiaRoposo_Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import normetor.roposoindiaownapp.R;

public class IndiaRoposo_Font_Adapter extends RecyclerView.Adapter<IndiaRoposo_Font_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<String> listFonts;
    public OnFontAdapterListener onFontAdapterListener;
    /**
     * Default selection; a row is underlined only when its file name equals this string exactly,
     * extension included.
     */
    public String fontSelected = "Abril Fatface.ttf";

    /**
     * Rebinds all rows so the underline follows the new name; no listener is called on this path.
     */
    public void setFontSelected(String fontSelected) {
        this.fontSelected = fontSelected;
        notifyDataSetChanged();
    }


    public IndiaRoposo_Font_Adapter(Context context, ArrayList<String> listFonts, OnFontAdapterListener onFontAdapterListener) {
        this.context = context;
        this.listFonts = listFonts;
        this.onFontAdapterListener = onFontAdapterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.indiaroposo_item_font, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final String fontFile = listFonts.get(i);
        // Each bind loads the typeface anew from assets/fonts/ plus the file name, so every list
        // entry must name an existing font asset.
        holder.tvFont.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile));
        // Drops everything from the last dot on, so "Abril Fatface.ttf" becomes "Abril Fatface";
        // an entry with no dot makes lastIndexOf return -1 and substring throw.
        String fontName = fontFile.substring(0, fontFile.lastIndexOf("."));
        if (fontSelected.equals(fontFile)) {
            SpannableString spannableString = new SpannableString(fontName);
            // The underline spans the whole displayed name, from index 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, fontName.length(), 0);
            holder.tvFont.setText(spannableString);
        } else {
            holder.tvFont.setText(fontName);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the underline.
                if (onFontAdapterListener != null) {
                    onFontAdapterListener.onSelectFont(fontFile);
                    fontSelected = fontFile;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFonts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFont;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFont = itemView.findViewById(R.id.tvFont);
        }
    }

    public interface OnFontAdapterListener {
        void onSelectFont(String font);
    }

}
