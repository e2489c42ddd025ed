// Stand-in for QuadFlask colorpicker's OnColorSelectedListener: told of each tapped colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
