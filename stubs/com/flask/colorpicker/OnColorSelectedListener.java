// Small working replacement for the colour-picker library com.flask.colorpicker (a JitPack-only
// library no registry serves here); not the library. Written from this app's calls: a grid of
// colours (hue across, white to full colour to black down); a touch picks the colour under it.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
