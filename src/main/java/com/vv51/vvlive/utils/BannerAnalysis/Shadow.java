/*
 * Plain holder for the shadow values Gson reads from a text entry.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

public class Shadow {
    public int color;
    public int offsetX;
    public int offsetY;
    public int blurRadius;
}
