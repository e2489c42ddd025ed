// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

/**
 * One drawing pass of the text.
 */
public class LayerData {
    public PaintParam paintParam;

    /**
     * How the pass paints. Each param left null is not applied.
     */
    public static class PaintParam {
        // Hex colour, with or without '#': RRGGBB (opaque) or AARRGGBB.
        public String color;
        public BlurParam blurParam;
        public ShadowParam shadowParam;
        public StokeParam stokeParam;
        public ShaderParam shaderParam;
    }
}
