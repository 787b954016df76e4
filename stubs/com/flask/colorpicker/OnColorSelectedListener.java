// Stand-in for the colour picker library's listener (the library can't be had here).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
