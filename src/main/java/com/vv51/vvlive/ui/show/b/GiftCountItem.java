/*
 * Holds one selectable gift count with its label and optional badge styling. The two-argument
 * constructor leaves icon, color and badge unset, and hasBadge reads that as no badge.
 */
package com.vv51.vvlive.ui.show.b;

import com.vv51.vvlive.utils.ViewResourceUtil;

/**
 * 礼物数量
 */
public class GiftCountItem {

    public String description;
    public int count;
    public String iconUrl;
    public int colorValue;
    public String badgeCode;

    public GiftCountItem(String description, int count, String iconUrl, int colorValue, String badgeCode) {

        this.description = description;
        this.count = count;
        this.iconUrl = iconUrl;
        this.colorValue = colorValue;
        this.badgeCode = badgeCode;
    }

    public GiftCountItem(String description, int count) {

        this.description = description;
        this.count = count;
    }

    /**
     * Fallback entry with a count of 1 and a fixed label, used when no configured list exists.
     */
    public static GiftCountItem createDefault() {

        return new GiftCountItem("一心一意", 1);
    }


    public int getTextColor() {

        return ViewResourceUtil.toOpaqueColor(colorValue);
    }

    /**
     * Null, empty and "0" badge codes all mean no badge; any other code, such as "3", turns badge
     * styling on.
     */
    public boolean hasBadge() {

        return badgeCode != null && !badgeCode.equals("") && !badgeCode.equals("0");
    }
}
