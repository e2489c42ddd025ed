// Stand-in for TakePhoto's TResult: the answer of a pick, its image null when the pick failed.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
