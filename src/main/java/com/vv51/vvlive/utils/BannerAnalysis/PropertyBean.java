/*
 * Holds the banner's background image URL from the "property" object and hands it out rewritten to
 * its Android variant.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PropertyBean {

    public String backgroundImg;

    public static Type getType() {
        return new TypeToken<PropertyBean>(){}.getType();
    }

    public String getBackgroundImg(){
        return formatAnchorSpecialEffectsUrl(backgroundImg);
    }

    /**
     * Inserts "_android" before the last dot, so "bg/x.jpg" becomes "bg/x_android.jpg"; a null,
     * empty or dot-less URL yields null.
     */
    private String formatAnchorSpecialEffectsUrl(String url){
        String urlAdd = null;
        if (null != url && !url.equals("")){
            String[] strs = (new StringBuffer(url)).reverse().toString().split("\\.", 2);
            if (strs.length >= 2){
                urlAdd = (new StringBuffer(strs[1])).reverse().toString() + "_android." + (new StringBuffer(strs[0])).reverse().toString();
            }
        }
        return urlAdd;

    }

}
