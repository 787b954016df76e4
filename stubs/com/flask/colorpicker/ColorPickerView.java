// Stand-in for the colour picker library's colour wheel (the library can't be had here): a row of
// swatches, the initial colour and `density - 1` hues around the colour wheel. Touching one selects
// it; the others are dimmed.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE {
        FLOWER
    }

    private int selectedColor;
    private final OnColorSelectedListener listener;

    public ColorPickerView(Context context, int initialColor, int density, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = i == 0 ? initialColor : Color.HSVToColor(new float[]{360f * (i - 1) / (density - 1), 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v, color);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, size, 1));
        }
        select(getChildAt(0), initialColor);
    }

    private void select(View swatch, int color) {
        selectedColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(getChildAt(i) == swatch ? 1f : 0.3f);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
