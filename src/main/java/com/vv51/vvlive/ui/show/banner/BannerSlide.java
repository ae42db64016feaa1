/*
 * A plain holder for one banner: its property bean, how long it shows in seconds, and its views.
 */
package com.vv51.vvlive.ui.show.banner;

import android.view.View;

import com.vv51.vvlive.utils.BannerAnalysis.PropertyBean;
import com.vv51.vvlive.vvbase.Md5Utils;

import java.util.List;

public class BannerSlide {

    public PropertyBean property;
    public int durationSeconds;
    public List<View> views;
    /**
     * The multiplication is done in int before widening to long. For example, 5 seconds gives 5000
     * ms, and values above 2147483 seconds overflow.
     */
    public long getDurationMillis() {
        return durationSeconds * 1000;
    }

    /**
     * The same background image string always gives the same MD5-based .png name. property must be
     * set before this is called.
     */
    public String getImageFileName() {
        return Md5Utils.md5String(property.getBackgroundImg()) + ".png";
    }
}
