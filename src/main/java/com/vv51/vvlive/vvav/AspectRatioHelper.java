/*
 * Classifies the configured video and capture sizes into a small set of aspect-ratio codes, then
 * derives the preview texture size from them. updateVideoAspectRatio and updateCaptureAspectRatio
 * store the two codes and write them back into the shared config reached through AVTools.
 * updateTextureWidthHeight reads both stored codes, so it gives current results only after those
 * two have run. Texture sizing branches on the capture code first, then on the portrait flag and
 * the video code. It rounds the width to a multiple of 8 and publishes the size to the preview
 * config, and also to the picture config in little video or picture modes.
 */
package com.vv51.vvlive.vvav;

public class AspectRatioHelper {

    public final AVLog _log = new AVLog(getClass().getName());
    /**
     * Tolerance for isEqual; a ratio closer than this to a target counts as that target.
     */
    private  double DOUBLE_PRECISION = 0.0001;

    /**
     * Last computed texture size: it starts at 0 and keeps its previous value whenever a sizing
     * pass assigns nothing.
     */
    private int m_iTextureWidth;
    private int m_iTextureHeight;

    private AVTools m_avTools;

    /**
     * Both codes start as UNKOWN (-1) and change only when their update method runs against a
     * valid config.
     */
    private int m_iVideoAspectRatio = -1;
    private int m_iCaptureAspectRatio = -1;
    /**
     * Selects the portrait or landscape table in the two texture sizing helpers; defaults to
     * portrait.
     */
    private boolean m_bIsPortrait = true;
    /**
     * Integer codes that are also stored in the video config by the two update methods.
     */
    public static final class AspectRatio {
        public static final int ASPECT_RATIO_9_16 = 0;
        public static final int ASPECT_RATIO_16_9 = 1;
        public static final int ASPECT_RATIO_4_3 = 2;
        public static final int ASPECT_RATIO_3_4 = 3;
        public static final int ASPECT_RATIO_1_1 = 4;
        public static final int ASPECT_RATIO_UNKOWN = -1;
    }

    /**
     * The tools may be null; the two ratio updates and the sizing helpers check this through
     * isValid before reading the config.
     */
    public AspectRatioHelper(AVTools avTools) {
        this.m_avTools = avTools;
    }


    public void setPortrait(boolean isPortrait) { m_bIsPortrait = isPortrait; }
    public int getVideoAspectRatio() { return m_iVideoAspectRatio; }
    public int getCaptureAspectRatio() { return  m_iCaptureAspectRatio; }
    public int getTextureWidth() { return m_iTextureWidth; }
    public int getTextureHeight() { return  m_iTextureHeight; }

    /**
     * When isValid fails, both the stored code and the config keep their previous values.
     */
    public void updateVideoAspectRatio() {
        if (isValid()) {
            int videoWidth = m_avTools.getAVConfig().getVideoConfig().getVideoWidth();
            int videoHeight = m_avTools.getAVConfig().getVideoConfig().getVideoHeight();
            // 352x640 and 640x352 are matched exactly because their ratios (0.55 and about 1.818)
            // are too far from 9:16 and 16:9 to pass the tolerance test below.
            if (videoWidth == 352 && videoHeight == 640) {
                m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_9_16;
            } else if (videoWidth == 640 && videoHeight == 352) {
                m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_16_9;
            }else {
                // Multiplying by 1.0 forces floating division; e.g. 480x480 gives 1.0 and maps to
                // 1:1, while 500x300 (about 1.667) matches nothing and becomes UNKOWN.
                double videoAspectRatio = videoWidth * 1.0 / videoHeight;
                if ( isEqual(videoAspectRatio, 9.0/16.0) )
                    m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_9_16;
                else if (isEqual(videoAspectRatio, 16.0/9.0) )
                    m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_16_9;
                else if (isEqual(videoAspectRatio, 4.0/3.0))
                    m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_4_3;
                else if (isEqual(videoAspectRatio, 3.0/4.0))
                    m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_3_4;
                else if (isEqual(videoAspectRatio, 1))
                    m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_1_1;
                else
                    m_iVideoAspectRatio = AspectRatio.ASPECT_RATIO_UNKOWN;
            }
            // The code is published even when it is UNKOWN, so the config mirrors the latest
            // classification.
            m_avTools.getAVConfig().getVideoConfig().setVideoAspectRatio(m_iVideoAspectRatio);
        }
    }

    public void updateCaptureAspectRatio() {
        if (isValid()) {
            double captureAspectRatio = m_avTools.getAVConfig().getVideoConfig().getCaptureWidth()  * 1.0 /
                    m_avTools.getAVConfig().getVideoConfig().getCaptureHeight();
            // Unlike the video check there is no 1:1 or exact-size case here, so a square or a
            // 352x640 capture is stored as UNKOWN.
            if ( isEqual(captureAspectRatio, 9.0/16.0) )
                m_iCaptureAspectRatio = AspectRatio.ASPECT_RATIO_9_16;
            else if (isEqual(captureAspectRatio, 16.0/9.0) )
                m_iCaptureAspectRatio = AspectRatio.ASPECT_RATIO_16_9;
            else if (isEqual(captureAspectRatio, 4.0/3.0))
                m_iCaptureAspectRatio = AspectRatio.ASPECT_RATIO_4_3;
            else if (isEqual(captureAspectRatio, 3.0/4.0))
                m_iCaptureAspectRatio = AspectRatio.ASPECT_RATIO_3_4;
            else
                m_iCaptureAspectRatio = AspectRatio.ASPECT_RATIO_UNKOWN;
            m_avTools.getAVConfig().getVideoConfig().setCaptureAspectRatio(m_iCaptureAspectRatio);
        }
    }

    public void updateTextureWidthHeight(){

        // Only 16:9 and 4:3 captures recompute the size; 1:1 and the logged codes leave the
        // texture fields as they were.
        switch (m_iCaptureAspectRatio ) {
            case AspectRatio.ASPECT_RATIO_1_1:
                break;
            case AspectRatio.ASPECT_RATIO_UNKOWN:
            case AspectRatio.ASPECT_RATIO_9_16:
            case AspectRatio.ASPECT_RATIO_3_4:
                _log.i( String.format("updateTextureWidthHeight error captureAspectRatio=%d",m_iCaptureAspectRatio) );
                break;
            case AspectRatio.ASPECT_RATIO_16_9:
                updateTextureWhWithAspect16_9();
                break;
            case AspectRatio.ASPECT_RATIO_4_3:
                updateTextureWhWithAspect4_3();
                break;
        }

        // round the texture width to the nearest multiple of 8
        if (m_iTextureWidth % 8 != 0) {
            // Remainders above 4 round up and 4 or below round down: 405 becomes 413 and then 408,
            // while 540 becomes 536.
            if( m_iTextureWidth % 8 > 4){
                m_iTextureWidth +=8;
            }
            m_iTextureWidth -= (m_iTextureWidth % 8);
        }

        // The height is not rounded, and both values are written even when no sizing branch ran.
        m_avTools.getAVConfig().getPreviewConfig().setTextureWidth(m_iTextureWidth);
        m_avTools.getAVConfig().getPreviewConfig().setTextureHeight(m_iTextureHeight);
        if (m_avTools.getAVConfig().isLittleVideo() || m_avTools.getAVConfig().isTakePicture()) {
            // The picture size takes the texture dimensions swapped, with the texture height as
            // its width.
            m_avTools.getAVConfig().getPictureConfig().setPicWidth(m_iTextureHeight);
            m_avTools.getAVConfig().getPictureConfig().setPicHeight(m_iTextureWidth);
        }

    }
    private boolean isEqual(double a,double b){
        // Both bounds are strict, so a difference of exactly the tolerance is not equal.
        return a - b < DOUBLE_PRECISION && a - b > -DOUBLE_PRECISION;
    }

    /**
     * Requires the config chain to be non-null and both video dimensions and both capture
     * dimensions to be non-zero.
     */
    private boolean isValid() {
        // The null checks come first so the short-circuit stops before dereferencing a missing
        // config; the non-zero sizes keep the ratio divisions finite.
        return m_avTools != null && m_avTools.getAVConfig() != null &&
                m_avTools.getAVConfig().getVideoConfig() != null &&
                m_avTools.getAVConfig().getVideoConfig().getVideoWidth() != 0 &&
                m_avTools.getAVConfig().getVideoConfig().getVideoHeight() != 0 &&
                m_avTools.getAVConfig().getVideoConfig().getCaptureWidth() != 0 &&
                m_avTools.getAVConfig().getVideoConfig().getCaptureHeight() != 0;

    }

    /**
     * Sizes the texture for a 16:9 capture. A video code of UNKOWN matches no case and leaves the
     * fields unchanged.
     */
    private void updateTextureWhWithAspect16_9() {
        if (isValid() ) {
            int captureWidth = m_avTools.getAVConfig().getVideoConfig().getCaptureWidth();
            int captureHeight = m_avTools.getAVConfig().getVideoConfig().getCaptureHeight();
            // Portrait keeps the capture height and narrows the width to the video ratio; e.g. a
            // 1280x720 capture with 16:9 video gives 720*9/16 = 405 wide, which is later rounded
            // to 408.
            if (m_bIsPortrait) {
                switch (m_iVideoAspectRatio) {
                    // 720 high gives 540 wide for 4:3 and 960 wide for 3:4.
                    case AspectRatio.ASPECT_RATIO_4_3:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 3 /4;
                        break;
                    case AspectRatio.ASPECT_RATIO_3_4:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 4 /3;
                        break;
                    case AspectRatio.ASPECT_RATIO_9_16:
                        m_iTextureWidth = captureWidth;
                        m_iTextureHeight = captureHeight;
                        break;
                    case AspectRatio.ASPECT_RATIO_16_9:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 9 /16;
                        break;
                    case AspectRatio.ASPECT_RATIO_1_1:
                        // 1:1 uses the capture height for both sides, so the square takes the
                        // height of the capture.
                        m_iTextureWidth = captureHeight;
                        m_iTextureHeight = captureHeight;
                        break;
                }
            } else {
                // With 720 high, 4:3 video gives 960 wide and 9:16 gives 405, while 16:9 video
                // keeps the capture size.
                switch (m_iVideoAspectRatio){
                    case AspectRatio.ASPECT_RATIO_4_3:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 4 /3;
                        break;
                    case AspectRatio.ASPECT_RATIO_3_4:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 3 /4;
                        break;
                    case AspectRatio.ASPECT_RATIO_1_1:
                        m_iTextureWidth = captureHeight;
                        m_iTextureHeight = captureHeight;
                        break;
                    case AspectRatio.ASPECT_RATIO_9_16:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 9 /16;
                        break;
                    case AspectRatio.ASPECT_RATIO_16_9:
                        m_iTextureWidth = captureWidth;
                        m_iTextureHeight = captureHeight;
                        break;
                }
            }
        }
    }

    /**
     * Sizes the texture for a 4:3 capture with the same portrait and landscape split; the integer
     * arithmetic truncates, so 721*9/16 gives 405.
     */
    private void updateTextureWhWithAspect4_3() {
        if (isValid()) {
            int captureWidth = m_avTools.getAVConfig().getVideoConfig().getCaptureWidth();
            int captureHeight = m_avTools.getAVConfig().getVideoConfig().getCaptureHeight();
            if (m_bIsPortrait) {
                switch (m_iVideoAspectRatio) {
                    case AspectRatio.ASPECT_RATIO_1_1:
                        m_iTextureWidth = captureHeight;
                        m_iTextureHeight = captureHeight;
                        break;
                    // A 640x480 capture gives 480*9/16 = 270 wide, later rounded to 272.
                    case AspectRatio.ASPECT_RATIO_16_9:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 9 / 16;
                        break;
                    // This case derives the height from the capture width instead: 640 wide gives
                    // 360 high.
                    case AspectRatio.ASPECT_RATIO_9_16:
                        m_iTextureWidth = captureWidth;
                        m_iTextureHeight = m_iTextureWidth  * 9 / 16;
                        break;
                    case AspectRatio.ASPECT_RATIO_4_3:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 3 / 4;
                        break;
                    case AspectRatio.ASPECT_RATIO_3_4:
                        m_iTextureWidth = captureWidth;
                        m_iTextureHeight = captureHeight;
                        break;
                }
            } else {
                switch (m_iVideoAspectRatio) {
                    // The width stays at the capture width and the height is derived from it, so
                    // 640 wide gives 360 high.
                    case AspectRatio.ASPECT_RATIO_16_9:
                        m_iTextureWidth = captureWidth;
                        m_iTextureHeight = m_iTextureWidth * 9 / 16;
                        break;
                    // 9:16 and 3:4 keep the capture height and derive a narrower width; 480 high
                    // gives 270 and 360.
                    case AspectRatio.ASPECT_RATIO_9_16:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 9 / 16;
                        break;
                    case AspectRatio.ASPECT_RATIO_3_4:
                        m_iTextureHeight = captureHeight;
                        m_iTextureWidth = m_iTextureHeight * 3 / 4;
                        break;
                    case AspectRatio.ASPECT_RATIO_4_3:
                        m_iTextureWidth = captureWidth;
                        m_iTextureHeight = captureHeight;
                        break;
                    case AspectRatio.ASPECT_RATIO_1_1:
                        m_iTextureWidth = captureHeight;
                        m_iTextureHeight = captureHeight;
                        break;
                }
            }
        }
    }

}
