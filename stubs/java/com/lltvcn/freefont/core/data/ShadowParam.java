// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

public class ShadowParam {
    // Hex colour, as LayerData.PaintParam.color.
    public String color;
    // Radius and offsets relative to the text size.
    public float radius;
    public float x;
    public float y;
}
