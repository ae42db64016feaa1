/*
 * Presenter for the photo filter screen: it keeps the context, source image path and view that the
 * activity passes in. On start it creates the shared filter cache directory; if that fails it
 * logs, shows a no-space toast and calls the view's onError so the screen closes. The static
 * cacheDir and outputFileName are also read by the activity and the adapter as the place for
 * rendered files.
 */
package com.vv51.vvlive.ui.photoFilter;

import android.content.Context;
import android.os.Handler;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.StorageUtil;

public class FilterPresenter implements PhotoFilterContract.Presenter {


    private Context context;
    private PhotoFilterContract.View2 view;

    private String imagePath;

    private Logger2 logger;

    public static String cacheDir = StorageUtils.getCachePathWithSuffix(AppCore.getInstance().getContext(), "/Cache/.FilterImage/");
    public static String outputFileName = "TempOutImage.jpg";

    private Handler handler = new Handler();


    public FilterPresenter(Context context, String imagePath, PhotoFilterContract.View2 view) {
        logger = Logger2.getLogger(getClass());
        this.context = context;
        this.imagePath = imagePath;
        this.view = view;
    }

    @Override
    public void onFilterSelected(BeautyFilters.FilterType type) {

    }

    @Override
    public void start() {
        if (StorageUtil.createDir(cacheDir) != 0) {
            logger.warn("创建目录失败！！！！");
            ToastHelper.getInstance().showToastRes(R.string.shooting_small_video_no_space_tip);
            view.onError();
        }
    }
}
