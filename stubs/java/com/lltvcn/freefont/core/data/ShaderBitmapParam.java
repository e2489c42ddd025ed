// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

import android.graphics.Bitmap;

public class ShaderBitmapParam {
    // Image file name in the folder given to STextView.setLocalSourcePath.
    public String img;
    // A bitmap set by code; used instead of img. Not part of the JSON.
    public transient Bitmap bitmap;
    // Shader.TileMode names.
    public String tileModeX;
    public String tileModeY;
}
