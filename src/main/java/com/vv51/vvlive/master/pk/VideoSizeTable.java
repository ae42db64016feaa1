/*
 * Singleton table of video view sizes in pixels for each screen mode and for the 9:16, 4:3 and
 * 16:9 ratios, derived from the display size. refresh fills four tables: the full widths and
 * heights, and the smaller vcWidths and vcHeights scaled from them. refresh must run before the
 * getters; until then every cell is 0. The getters read the cell for the current configuration
 * orientation, and the vc getters take the ratio from the room controller.
 */
package com.vv51.vvlive.master.pk;

import android.content.Context;
import android.content.res.Configuration;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

public class VideoSizeTable {
    private static VideoSizeTable instance;
    private static final Logger2 logger = Logger2.getLogger(VideoSizeTable.class);

    public enum ScreenMode {
        vertical, horizontal, COUNT;

        // Takes the configuration orientation minus one: 0 is portrait, 1 is landscape.
        public static ScreenMode fromOrientation(int orientation) {
            switch (orientation) {
                case 0:
                    return vertical;
                case 1:
                    return horizontal;
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Indexed as [ScreenMode ordinal][VideoRatio ordinal], with the COUNT ordinals as the
     * dimensions.
     */
    private int [][] widths;
    private int [][] heights;
    private int [][] vcWidths;
    private int [][] vcHeights;

    private VideoSizeTable() {
        widths = new int[ScreenMode.COUNT.ordinal()][BeautyFilters.VideoRatio.COUNT.ordinal()];
        heights = new int[ScreenMode.COUNT.ordinal()][BeautyFilters.VideoRatio.COUNT.ordinal()];
        vcWidths = new int[ScreenMode.COUNT.ordinal()][BeautyFilters.VideoRatio.COUNT.ordinal()];
        vcHeights = new int[ScreenMode.COUNT.ordinal()][BeautyFilters.VideoRatio.COUNT.ordinal()];
    }

    public static VideoSizeTable getInstance() {
        if(instance == null) {
            synchronized (VideoSizeTable.class) {
                if(instance == null) {
                    instance = new VideoSizeTable();
                }
            }
        }

        return instance;
    }

    public void refresh(Context context) {
        int w = DisplayUtil.getScreenWidth(context);
        int h = DisplayUtil.getScreenHeight(context);

        // Swaps w and h whenever the current orientation is not landscape, so in portrait w holds
        // the screen height and h the screen width.
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int temp = w;
            w = h;
            h = temp;
        }

        // Worked for a 1080x1920 portrait screen, where after the swap w = 1920 and h = 1080.
        // Vertical widths are all 1080, and vertical heights are 1920, 810 and 603. Horizontal
        // widths are 1440 and 1920, and horizontal heights 1080. Division runs before the
        // multiply, so 1080 / 16 * 9 is 67 * 9 = 603.
        widths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] = h;
        widths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] = h;
        widths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] = h;
        // -1 fills the horizontal 9:16 cells of all four tables; no size is computed for that
        // pair.
        widths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] = -1;
        widths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] = h / 3 * 4;
        widths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] = h / 9 * 16;

        heights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] = w;
        heights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] = h / 4 * 3;
        heights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] = h / 16 * 9;
        heights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] = -1;
        heights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] = h;
        heights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] = h;

        // Widths are rounded down to an even number and heights up to one. For vertical 9:16 on
        // the screen above, 1080 * 0.307 = 331.56 gives a width of 330, and 1920 * 0.307 = 589.44
        // gives a height of 590.
        vcWidths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] =
                scaleDown(widths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()], 0.307);
        vcWidths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] =
                scaleDown(widths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()], 0.382);
        vcWidths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] =
                scaleDown(widths[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()], 0.382);
        vcWidths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] = -1;
        vcWidths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] =
                scaleDown(widths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()], 0.382);
        vcWidths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] =
                scaleDown(widths[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()], 0.382);

        vcHeights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] =
                scaleUp(heights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()], 0.307);
        vcHeights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] =
                scaleUp(heights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()], 0.382);
        vcHeights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] =
                scaleUp(heights[ScreenMode.vertical.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()], 0.382);
        vcHeights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_9_16.ordinal()] = -1;
        vcHeights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()] =
                scaleUp(heights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_4_3.ordinal()], 0.382);
        vcHeights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()] =
                scaleUp(heights[ScreenMode.horizontal.ordinal()][BeautyFilters.VideoRatio.VIDEO_TYPE_16_9.ordinal()], 0.382);
    }

    /**
     * Truncates length*r, then subtracts 1 from an odd product: 1080*0.382 = 412.56
     * becomes 412, which is kept.
     */
    private int scaleDown(int length, double r) {
        int temp = (int) (length * r);
        return temp % 2 != 0 ? temp - 1 : temp;
    }

    /**
     * Truncates length*r, then adds 1 to an odd product: 603*0.382 = 230.3 becomes 230,
     * which is kept.
     */
    private int scaleUp(int length, double r) {
        int temp = (int) (length * r);
        return temp % 2 != 0 ? temp + 1 : temp;
    }

    /**
     * Returns 0 before the first refresh.
     */
    public int getWidth(Context context, BeautyFilters.VideoRatio videoRatio) {
        return widths[getScreenMode(context).ordinal()][videoRatio.ordinal()];
    }
    
    /**
     * Returns half the screen width left beside the 4:3 width for the current mode. A screen width
     * of 1920 and a 4:3 width of 1440 give (1920 - 1440) / 2 = 240.
     */
    public int getLeftOffset(Context context) {
        return (DisplayUtil.getScreenWidth(context) - getInstance().getWidth(context, BeautyFilters.VideoRatio.VIDEO_TYPE_4_3)) / 2;
    }
    
    public int getTitleBarHeight(Context context) {
        int detaOfScreenAndVideo = (int) (DisplayUtil.getScreenHeight(context) * 0.094);
        return detaOfScreenAndVideo / 2 != 0 ? detaOfScreenAndVideo + 1 : detaOfScreenAndVideo;
    }
    

    public int getHeight(Context context, BeautyFilters.VideoRatio videoRatio) {
        return heights[getScreenMode(context).ordinal()][videoRatio.ordinal()];
    }

    /**
     * Reads the cell for the current orientation and the room controller's current video ratio, so
     * the result follows either one without another refresh.
     */
    public int getVcWidth(Context context) {
        logger.debug("screenMode: " + getScreenMode(context));
        logger.debug("videoType: " + getVcSession().getVideoRatio().ordinal());
        logger.warn("vc width: " + vcWidths[getScreenMode(context).ordinal()][getVcSession().getVideoRatio().ordinal()]);
        return vcWidths[getScreenMode(context).ordinal()][getVcSession().getVideoRatio().ordinal()];
    }

    public int getVcHeight(Context context) {
        logger.debug("screenMode: " + getScreenMode(context));
        logger.debug("videoType: " + getVcSession().getVideoRatio().ordinal());
        logger.warn("vc Height: " + vcHeights[getScreenMode(context).ordinal()][getVcSession().getVideoRatio().ordinal()]);
        return vcHeights[getScreenMode(context).ordinal()][getVcSession().getVideoRatio().ordinal()];
    }

    private RoomController getVcSession() {

        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private ScreenMode getScreenMode(Context context) {
        // ORIENTATION_PORTRAIT (1) maps to vertical and ORIENTATION_LANDSCAPE (2) to horizontal;
        // any other value, such as ORIENTATION_UNDEFINED (0), yields null.
        return ScreenMode.fromOrientation(context.getResources().getConfiguration().orientation - 1);
    }
}
