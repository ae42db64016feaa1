/*
 * Static helpers that reorder YUV 4:2:0 frames held in byte arrays. They convert between planar
 * layouts (YV12, I420) and interleaved-chroma layouts (NV12, NV21), rotate semi-planar frames by
 * 90 degrees either way, and copy partial regions. Every method writes into an output array that
 * the caller supplies and keeps no state, so the methods can be called in any order. Each format
 * conversion copies the width*height luma plane unchanged and moves only the chroma bytes that
 * follow it. The NV12 and I420 methods delegate to the generically named methods.
 */
package com.vv51.vvlive.vvav;

public class YUVHelper {
    public static void YV12toYUV420PackedSemiPlanar(final byte[] input, final byte[] output, final int width, final int height) {
        // frameSize is the luma byte count and qFrameSize is the size of one chroma plane; for
        // 640x480 these are 307200 and 76800. Both arrays must hold at least frameSize + 2 *
        // qFrameSize bytes, and the division truncates for sizes not divisible by 4.
        final int frameSize = width * height;
        final int qFrameSize = frameSize / 4;

        System.arraycopy(input, 0, output, 0, frameSize);
        // YV12 stores the V plane before the U plane, so the U byte at frameSize + qFrameSize + i
        // goes first in each output pair and the V byte at frameSize + i goes second, which gives
        // UV interleaving.
        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + i * 2] = input[frameSize + i + qFrameSize];
            output[frameSize + i * 2 + 1] = input[frameSize + i];
        }
    }

    public static void YV12toYUV420Planar(final byte[] input, final byte[] output, final int width, final int height) {
        final int frameSize = width * height;
        final int qFrameSize = frameSize / 4;

        System.arraycopy(input, 0, output, 0, frameSize);
        // The V plane that follows luma in YV12 is moved to the second chroma slot and the U plane
        // is moved forward, which swaps the two chroma planes into I420 order.
        System.arraycopy(input, frameSize, output, frameSize + qFrameSize, qFrameSize);
        System.arraycopy(input, frameSize + qFrameSize, output, frameSize, qFrameSize);
    }
    
    public static void YV12toNV12(final byte[] input, final byte[] output, final int width, final int height) {
        YV12toYUV420PackedSemiPlanar(input, output, width, height);
    }
    
    public static void YV12toI420(final byte[] input, final byte[] output, final int width, final int height) {
        YV12toYUV420Planar(input, output, width, height);
    }
    
    public static void YV12toNV21(final byte[] input, final byte[] output, final int width, final int height) {
        final int frameSize = width * height;
        final int qFrameSize = frameSize / 4;

        System.arraycopy(input, 0, output, 0, frameSize);

        // This is the same walk as the packed semi-planar conversion, but V goes first in each
        // pair, which gives VU interleaving.
        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + i * 2] = input[frameSize + i];
            output[frameSize + i * 2 + 1] = input[frameSize + i + qFrameSize];
        }
    }

    public static void NV21toYUV420PackedSemiPlanar(final byte[] input, final byte[] output, final int width, final int height) {
        final int frameSize = width * height;
        final int qFrameSizeDouble = frameSize / 2;

        System.arraycopy(input, 0, output, 0, frameSize);

        // Swaps each adjacent chroma byte pair; for a 4x2 frame frameSize is 8 and the bound is 3,
        // so i takes 0 and 2, and bytes 8 to 11 are filled from input bytes 9, 8, 11, 10.
        for (int i = 0; i < qFrameSizeDouble - 1; i = i + 2) {
            output[frameSize + i] = input[frameSize + i + 1];
            output[frameSize + i + 1] = input[frameSize + i];
        }
    }
    
    public static void NV21toNV12(final byte[] input, final byte[] output, final int width, final int height) {
        NV21toYUV420PackedSemiPlanar(input, output, width, height);
    }

    public static void NV21toYUV420Planar(final byte[] input, final byte[] output, final int width, final int height) {
        final int frameSize = width * height;
        final int qFrameSize = frameSize / 4;
        
        System.arraycopy(input, 0, output, 0, frameSize);

        // In NV21 the even chroma bytes are V and the odd ones are U, so the first loop gathers U
        // into the plane right after luma and the second gathers V into the plane after that.
        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + i] = input[i * 2 + frameSize + 1];
        }
        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + qFrameSize + i] = input[i * 2 + frameSize];
        }
    }
    
    public static void NV21toI420(final byte[] input, final byte[] output, final int width, final int height) {
        NV21toYUV420Planar(input, output, width, height);
    }
    
    public static void NV21toYV12(final byte[] input, final byte[] output, final int width, final int height) {
        final int frameSize = width * height;
        final int qFrameSize = frameSize / 4;
        
        System.arraycopy(input, 0, output, 0, frameSize);
        // This is the reverse of the I420 split: even (V) bytes fill the first chroma plane and
        // odd (U) bytes fill the second, which is the YV12 order.
        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + i] = input[i * 2 + frameSize];
        }
        for (int i = 0; i < qFrameSize; i++) {
            output[frameSize + qFrameSize + i] = input[i * 2 + frameSize + 1];
        }
    }
    
    public static void NV12toNV21(final byte[] input, final byte[] output, final int width, final int height) {
        final int frameSize = width * height;
        final int qFrameSizeDouble = frameSize / 2;

        System.arraycopy(input, 0, output, 0, frameSize);

        // This is the same pairwise swap as the NV21 path, because turning UV pairs into VU pairs
        // and the reverse are the same operation.
        for (int i = 0; i < qFrameSizeDouble - 1; i = i + 2) {
            output[frameSize + i] = input[frameSize + i + 1];
            output[frameSize + i + 1] = input[frameSize + i];
        }
    }

    // Rotates a semi-planar YUV420 frame 90 degrees clockwise, reading each column from the bottom up.
    public static void YUV420spRotate90(byte[] dstYuvData, byte[] srcYuvData, int width, int height) {
        int nWidth = 0, nHeight = 0;
        int wh = 0;
        int uvHeight = 0;
        // nWidth and nHeight start at 0, so this block runs unless width and height are both 0; wh
        // is the luma size and uvHeight is the number of interleaved chroma rows.
        if (width != nWidth || height != nHeight) {
            nWidth = width;
            wh = width * height;
            uvHeight = height >> 1;
        }

        int k = 0;
        for (int i = 0; i < width; i++) {
            // Destination row i is source column i, starting at its last row (wh - width + i) and
            // moving up one row per j; for 4x2, i=0 reads src[4] and then src[0]. The output is
            // height bytes wide.
            int nPos = wh - nWidth + i;
            for (int j = 0; j < height; j++) {
                dstYuvData[k] = srcYuvData[nPos];
                k++;
                nPos -= width;
            }
        }

        for (int i = 0; i < width; i += 2) {
            // wh + wh/2 - width is the start of the last chroma row. Each step copies one two-byte
            // pair and moves up a row, and i advances by 2 to keep pairs aligned; for 4x2 it
            // copies bytes 8-9 and then 10-11.
            int nPos = wh + (wh / 2 - nWidth) + i;
            for (int j = 0; j < uvHeight; j++) {
                dstYuvData[k] = srcYuvData[nPos];
                dstYuvData[k + 1] = srcYuvData[nPos + 1];
                k += 2;
                nPos -= width;
            }
        }

        return;
    }

    // Rotates a semi-planar YUV420 frame 90 degrees counterclockwise, starting from the rightmost column.
    public static void YUV420spRotateNegative90(byte[] dstYuvData, byte[] srcYuvData, int width, int height) {
        int nWidth = 0, nHeight = 0;
        int wh = 0;
        int uvHeight = 0;
        if (width != nWidth || height != nHeight) {
            wh = width * height;
            uvHeight = height >> 1;
        }

        int k = 0;
        for (int i = 0; i < width; i++) {
            // Reading nPos - i, with nPos starting at width - 1, walks source column width-1-i
            // from the top down, so the rightmost column becomes destination row 0.
            int nPos = width - 1;
            for (int j = 0; j < height; j++) {
                dstYuvData[k] = srcYuvData[nPos - i];
                k++;
                nPos += width;
            }
        }
        for (int i = 0; i < width; i += 2) {
            // nPos starts at the last byte of the first chroma row, so nPos - i - 1 and nPos - i
            // are the pair i bytes in from the right. Each pair keeps its byte order while columns
            // are taken from right to left.
            int nPos = wh + width - 1;
            for (int j = 0; j < uvHeight; j++) {
                dstYuvData[k] = srcYuvData[nPos - i - 1];
                dstYuvData[k + 1] = srcYuvData[nPos - i];
                k += 2;
                nPos += width;
            }
        }
        return;
    }

    // Copies a part of the luma and chroma planes, sized by rate and starting a quarter into each plane.
    public static void YUV420spDrop(byte[] dstData, byte[] srcData, int width, int height, double rate) {
        int dstIndex = 0;
        int srcLen = width * height;
        int srcUVLen = srcLen / 2;

        // Both ends are offsets into srcData. Luma runs from srcLen/4 for srcLen*rate bytes, and
        // chroma runs from srcLen + srcUVLen/4 for about srcUVLen*rate bytes. For 640x480 at rate
        // 0.5 that is luma 76800 to 230400 and chroma 345600 to 422400, 230400 bytes in all. A
        // rate above 0.75 would carry the luma loop past the luma plane.
        int dstEnd = (int) (srcLen / 4 + srcLen * rate);
        int dstUVEnd = (int) (srcUVLen / 4 + srcLen + srcUVLen * rate);

        for (int i = srcLen / 4; i < dstEnd; i++) {
            dstData[dstIndex] = srcData[i];
            dstIndex++;
        }

        // Chroma is copied two bytes per step so that each interleaved pair stays together.
        for (int i = srcLen + srcUVLen / 4; i < dstUVEnd; i += 2) {
            dstData[dstIndex] = srcData[i];
            dstIndex++;
            dstData[dstIndex] = srcData[i + 1];
            dstIndex++;
        }

    }

    // Copies the last dstWidth * dstHeight luma bytes and the matching tail of the chroma plane.
    public static void YUV420spDrop(byte[] dstData, int dstWidth, int dstHeight, byte[] srcData, int srcWidth, int srcHeight) {
        int dstIndex = 0;

        int srcLen = srcWidth * srcHeight;
        int srcUVLen = srcLen / 2;

        int dstLen = dstWidth * dstHeight;
        int dstUVLen = dstLen / 2;

        // Requires dstLen <= srcLen. When the widths match, this keeps the bottom dstHeight rows;
        // for example, 640x480 to 640x360 copies luma from 76800 and chroma from 345600 up to
        // 460800.
        for (int i = srcLen - dstLen; i < srcLen; i++) {
            dstData[dstIndex] = srcData[i];
            dstIndex++;
        }

        for (int i = srcLen + srcUVLen - dstUVLen; i < srcLen + srcUVLen; i++) {
            dstData[dstIndex] = srcData[i];
            dstIndex++;
        }
    }

}
