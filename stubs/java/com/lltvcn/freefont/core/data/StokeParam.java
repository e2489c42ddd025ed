// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

/**
 * Draws the layer as an outline instead of filled glyphs.
 */
public class StokeParam {
    // Stroke width relative to the text size.
    public float width;
    // A Paint.Join name (MITER, ROUND, BEVEL).
    public String join;
}
