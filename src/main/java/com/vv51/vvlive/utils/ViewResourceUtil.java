/*
 * Reads strings, colors and dimensions from the application context's resources held by AppCore.
 * The view setters do nothing when given a null view.
 */
package com.vv51.vvlive.utils;

import android.widget.TextView;

import com.vv51.vvlive.app.AppCore;

public class ViewResourceUtil {

    public static void setTextFromRes(TextView view, int resId) {
        // A null view is ignored, so callers may pass views that have not been bound yet.
        if (view != null) {
            view.setText(AppCore.getInstance().getContext().getResources().getString(resId));
        }
    }

    public static void setTextColorFromRes(TextView view, int resId) {
        if (view != null) {
            view.setTextColor(AppCore.getInstance().getContext().getResources().getColor(resId));
        }
    }

    public static int getDimensionPixelOffset(int resId) {
        return AppCore.getInstance().getContext().getResources().getDimensionPixelOffset(resId);
    }

    public static float getDimension(int resId) {
        return AppCore.getInstance().getContext().getResources().getDimension(resId);
    }

    public static String getStringById(int rid) {
        return AppCore.getInstance().getContext().getResources().getString(rid);
    }

    public static int getColorById(int rid) {
        return AppCore.getInstance().getContext().getResources().getColor(rid);
    }

    /**
     * Adds a full alpha byte, which assumes the input's top byte is zero. For example, 0x00336699
     * becomes 0xff336699.
     */
    public static int toOpaqueColor(int colorRes) {
        return 0xff000000 + colorRes;
    }
}
