// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

public class BlurParam {
    // Blur radius relative to the text size; 0 or less draws no blur.
    public float radius;
    // A BlurMaskFilter.Blur name (NORMAL, SOLID, OUTER, INNER).
    public String blur;
}
