// Stand-in for Fresco (com.facebook), which needs native libraries: what a DraweeView shows.
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
