/*
 * Outline settings shared by the image and text beans; getRGBA packs the colour and a 0 to 1 alpha
 * into one ARGB int.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OutLine {
    public int color;
    public int size;
    public float alpha;

    public static Type getType() {
        return new TypeToken<OutLine>(){}.getType();
    }

    @Override
    public String toString() {
        return "color: " + color + " alpha: " + alpha + " size: " + size;
    }

    private int getRGB(){
        return 0xFF000000 | color;
    }

    protected int getRGBA(){
        // alpha 0.5 makes getAlpha return 0x7FFFFFFF; ANDed with 0xFF336699 this yields
        // 0x7F336699.
        return 0xFFFFFFFF & getRGB() & getAlpha();
    }

    private int getAlpha(){
        return 0x00FFFFFF | (int)(alpha * 255) << 24;
    }
}
