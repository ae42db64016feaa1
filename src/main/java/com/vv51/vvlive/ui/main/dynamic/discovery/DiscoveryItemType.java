/*
 * Lists the two discovery item kinds. fromValue maps a stored ordinal back to its kind, and any
 * value other than 0 or 1 becomes NORMAL.
 */
package com.vv51.vvlive.ui.main.dynamic.discovery;

/**
 * 动态-发现, 数据类型.
 */
public enum  DiscoveryItemType {
    NORMAL,
    OTHERS;

    public static DiscoveryItemType fromValue(int value) {
        DiscoveryItemType type = NORMAL;
        switch (value) {
            case 0:
                type = NORMAL;
                break;
            case 1:
                type = OTHERS;
                break;
            default:
                type = NORMAL;
        }

        return type;
    }
}
