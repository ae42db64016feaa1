/*
 * Inserts a fixed size tag before the last dot of an image URL, choosing the tag by index from a
 * five-entry table.
 */
package com.vv51.vvlive.vvbase.util;

public class ImageUrlUtil {
    /**
     * Index 0 is empty and leaves the name unchanged; indexes 1 to 4 carry the size tags.
     */
    private static final String[] SUFFIXES = {"", "_303_216", "_231_165", "_210_150", "_159_114"};

    /**
     * @param originUrl 图片url
     * @param dimenIndex 尺寸指示
     * @return 返回带尺寸的图片url
     */
    public static String insertSizeSuffix(String originUrl, int dimenIndex) {
        if (TextFormat.isEmpty(originUrl)) {
            return "";
        }
        // Any index above 4 falls back to 1; negative indexes are not handled and must not be
        // passed.
        if (dimenIndex > 4) {
            dimenIndex = 1;
        }
        int index = originUrl.lastIndexOf('.');
        if (index < 0) {
            return originUrl;
        }
        final StringBuffer sb = new StringBuffer();
        // Example: "pic/a.jpg" with index 2 gives "pic/a_231_165.jpg".
        sb.append(originUrl.substring(0, index)).append(SUFFIXES[dimenIndex]).append(".").append(originUrl.substring(index + 1));
        return sb.toString();
    }

}
