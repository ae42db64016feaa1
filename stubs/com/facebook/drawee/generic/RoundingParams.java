// Stand-in for Fresco (com.facebook), which needs native libraries: how a DraweeView's corners
// are rounded (kept, not drawn).
package com.facebook.drawee.generic;

public class RoundingParams {
    private boolean roundAsCircle;
    private float[] cornersRadii;
    private int borderColor;
    private float borderWidth;

    public static RoundingParams asCircle() {
        RoundingParams params = new RoundingParams();
        params.roundAsCircle = true;
        return params;
    }

    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams params = new RoundingParams();
        params.cornersRadii = new float[] {topLeft, topRight, bottomRight, bottomLeft};
        return params;
    }

    public RoundingParams setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        return this;
    }
}
