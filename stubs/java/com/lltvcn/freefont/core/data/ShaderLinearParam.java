// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

public class ShaderLinearParam {
    // Hex colours spread evenly along the gradient; at least two.
    public String[] colors;
    // Start and end points relative to the view's width (x) and height (y).
    public float x0;
    public float x1;
    public float y0;
    public float y1;
    // A Shader.TileMode name (CLAMP, REPEAT, MIRROR).
    public String tileMode;
}
