/*
 * Shows a strip of colour swatches after a leading "choose colour" entry and reports taps to a
 * listener. Adapter positions are shifted by one against the colors array. Position 0 is the
 * picker entry and position n shows colors[n - 1], so the list has one more item than the array. A
 * tap at position 0 calls onChooseColor, and a tap on any other position passes the matching
 * colour int to onColorSelect.
 */
package normetor.roposoindiaownapp.IndiaRoposo_Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import normetor.roposoindiaownapp.R;

public class IndiaRoposoColor_Adapter extends RecyclerView.Adapter<IndiaRoposoColor_Adapter.ViewHolder> {
    private Context context;
    /**
     * Swatch colours as colour ints, read directly at bind and click time, so a replaced array
     * only shows after the adapter is notified of the change.
     */
    public int[] colors;
    public OnColorAdapterListener onColorAdapterListener;

    public IndiaRoposoColor_Adapter(Context context, int[] colors, OnColorAdapterListener onColorAdapterListener) {
        this.context = context;
        this.colors = colors;
        this.onColorAdapterListener = onColorAdapterListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.indiaroposo_item_color, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The first slot shows a picker icon and hides the swatch image, so no entry of colors is
        // read for it.
        if (position == 0) {
            holder.imgCircle.setImageResource(R.drawable.ic_choose_color);
            holder.imgColor.setVisibility(View.INVISIBLE);
        } else {
            holder.imgCircle.setImageResource(R.drawable.indiaroposo_color_select);
            holder.imgColor.setVisibility(View.VISIBLE);
            // Tints the swatch drawable by multiplying it with the colour; with three colours,
            // position 2 is tinted with colors[1].
            holder.imgColor.getDrawable().setColorFilter(colors[position - 1], PorterDuff.Mode.MULTIPLY);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was given.
                if (onColorAdapterListener == null) {
                    return;
                }
                // Uses the position captured at bind time, with the same one-off shift as the tint
                // above.
                if (position == 0) {
                    onColorAdapterListener.onChooseColor();
                } else {
                    onColorAdapterListener.onColorSelect(colors[position - 1]);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra item is the picker slot, so an empty array still gives one item.
        return colors.length + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgColor;
        ImageView imgCircle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgColor = itemView.findViewById(R.id.color);
            imgCircle = itemView.findViewById(R.id.imgCircle);
        }
    }

    public interface OnColorAdapterListener {
        void onColorSelect(int color);

        void onChooseColor();
    }
}
