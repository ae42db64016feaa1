// Stand-in for Fresco (com.facebook), which needs native libraries: the size of a loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
