// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

/**
 * Fills the layer with a bitmap when bitmapParam yields one, otherwise with the linear gradient.
 */
public class ShaderParam {
    public ShaderLinearParam linearParam;
    public ShaderBitmapParam bitmapParam;
}
