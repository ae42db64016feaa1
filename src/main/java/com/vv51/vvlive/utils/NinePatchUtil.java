/*
 * Gives a downloaded picture a nine-patch chunk. A chunk the bitmap already carries is returned as
 * is. Otherwise the black runs of its 1-pixel border are turned into stretch boundaries and packed
 * into a chunk buffer.
 */
package com.vv51.vvlive.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class NinePatchUtil {
    private static final int NO_COLOR = 0x00000001;

    /**
     * The nine-patch chunk of a downloaded picture: the one a compiled nine-patch carries, else one
     * built from the black marks of its 1-pixel border (top row: stretchable columns, left column:
     * stretchable rows), as a nine-patch source file has them.
     */
    public static byte[] getChunk(Bitmap bitmap) {
        byte[] compiled = bitmap.getNinePatchChunk();
        if (compiled != null) {
            return compiled;
        }
        List<Integer> xDivs = new ArrayList<Integer>();
        List<Integer> yDivs = new ArrayList<Integer>();
        // Each list gets alternating start and end boundaries of black runs.
        markedRanges(bitmap, true, xDivs);
        markedRanges(bitmap, false, yDivs);
        // With no marks on an edge, that whole edge stretches as one range, from 0 to the width.
        if (xDivs.isEmpty()) {
            xDivs.add(0);
            xDivs.add(bitmap.getWidth());
        }
        if (yDivs.isEmpty()) {
            yDivs.add(0);
            yDivs.add(bitmap.getHeight());
        }
        // There is one colour per patch: 2 xDivs and 2 yDivs give 3×3 = 9 colours and a buffer of
        // 32 + 4×(2+2+9) = 84 bytes.
        int colors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size() + yDivs.size() + colors))
                .order(ByteOrder.nativeOrder());
        // The 32-byte header is four count bytes, then seven zero ints.
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(0).putInt(0).putInt(0).putInt(0);
        buffer.putInt(0);
        for (int x : xDivs) buffer.putInt(x);
        for (int y : yDivs) buffer.putInt(y);
        for (int i = 0; i < colors; i++) buffer.putInt(NO_COLOR);
        return buffer.array();
    }

    /**
     * For a 10-pixel row with pixels 3 to 5 black, i=3 adds 3 and i=6 adds 6; the two corner
     * pixels are never read.
     */
    private static void markedRanges(Bitmap bitmap, boolean topRow, List<Integer> divs) {
        int length = topRow ? bitmap.getWidth() : bitmap.getHeight();
        boolean inMark = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = topRow ? bitmap.getPixel(i, 0) : bitmap.getPixel(0, i);
            // Only fully opaque black counts, so any other colour or alpha ends a run.
            boolean black = pixel == 0xFF000000;
            if (black != inMark) {
                divs.add(i);
                inMark = black;
            }
        }
        // A run reaching the last scanned pixel is closed at length - 1, which keeps the
        // boundaries in pairs.
        if (inMark) {
            divs.add(length - 1);
        }
    }
}
