/*
 * Converts between dp, sp and pixels and reads screen size and system bar heights from the
 * Resources and DisplayMetrics of the given Context. Each method is stateless. Most return 0 for a
 * null context, while getStatusBarHeight dereferences it directly and uses -1 when the dimension
 * is not found.
 */
package com.vv51.vvlive.vvbase.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * @desc 通用单位转换工具类
 */
public class DisplayUtil {

    /**
     * @desc 获取屏幕的像素密度(以像素保存)
     * @param context 上下文
     * @return 返回屏幕的像素密度，int型
     */
    public static int getDensityDpi(Context context) {
        if(context == null)return 0;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.densityDpi;
    }

    /**
     * @desc 将dp转换成像素
     * @param context 上下文
     * @param dpValue 要转换的dp值
     * @return 返回转换后的像素值，int型
     */
    public static int dpToPx(Context context, float dpValue) {
        if(context == null)return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 10 dp at
        // density 2.75 is 27.5, which becomes 28.0 and then 28.
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public static float dpToPxFloat(Context context, float dpValue) {
        if (context == null)return 0f;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unrounded variant for callers that need fractional pixels, e.g. 10 dp at density 2.75
        // stays 27.5.
        return dpValue * metrics.density;
    }

    /**
     * @desc 将px转换成Dp;
     * @param context 上下文
     * @param pxValue 要转换的px值
     * @return 返回转换后的Dp值，int型
     */
    public static int pxToDp(Context context, float pxValue) {
        if(context == null)return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, and adding 0.5 then
        // truncating gives 10.
        return (int) (pxValue / metrics.density + 0.5f);
    }

    /**
     * @desc 取得屏幕宽度
     * @param context 上下文
     * @return 返回屏幕宽度像素值，int型
     */
    public static int getScreenWidth(Context context) {
        if(context == null)return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * @desc 取得屏幕高度
     * @param context 上下文
     * @return 返回屏幕高度像素值，int型
     */
    public static int getScreenHeight(Context context) {
        if(context == null)return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) return 0;
        Resources resources = context.getResources();
        // The dimension is looked up by name in the framework "android" package at runtime.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    public static int getStatusBarHeight(Context context) {
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so -1 is returned in that case.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @desc 将sp转成为px值
     * @param context 上下文
     * @param spValue 要转换的sp值
     * @return 返回转换后的px值，int型
     */
    public static int spToPx(Context context, float spValue) {
        if(context == null)return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font-size setting, so the result grows with larger
        // system fonts; rounding is the same as in dpToPx.
        return (int) (spValue * metrics.scaledDensity + 0.5f);
    }
}
