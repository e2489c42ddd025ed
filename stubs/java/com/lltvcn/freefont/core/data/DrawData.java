// Stand-in for the FreeFont core library (com.lltvcn.freefont.core).
package com.lltvcn.freefont.core.data;

import java.util.List;

/**
 * A text effect: the text is drawn once per layer, first layer at the bottom.
 */
public class DrawData {
    public List<LayerData> layers;
}
