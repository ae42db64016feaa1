/*
 * Turns banner notifications from the event bus into slides, downloads each slide's background
 * image, and queues the slide only once that image is on disk. start builds a fresh cache,
 * registers a scheduler with the show thread manager and posts a BannerTask on slot 8 that reads
 * that cache, then subscribes to events. onEvent then feeds slides through showBanner and the
 * download callbacks. hideGuard clears the scheduler's pending messages and isGuardShown reports
 * the cache backlog, so both need start to have run, since barrageController and barrageManager
 * are null until then.
 */
package com.vv51.vvlive.ui.show.barrage;

import android.content.Context;
import android.os.Handler;

import com.squareup.okhttp.Request;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.ui.show.banner.BannerCache;
import com.vv51.vvlive.ui.show.banner.BannerSlide;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.NotifyBannerHolder;
import com.vv51.vvlive.ui.show.presenter.ShowGuardContract;
import com.vv51.vvlive.ui.show.thread.ShowThreadManager;
import com.vv51.vvlive.ui.show.scheduler.Scheduler;
import com.vv51.vvlive.ui.show.scheduler.SchedulerFactory;
import com.vv51.vvlive.ui.show.task.BannerTask;
import com.vv51.vvlive.utils.BannerAnalysis.BannerAnalysisUtil;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.util.StorageUtil;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;

public class BannerBarragePresenter implements ShowGuardContract.ShowGuardView {
    protected Logger2 log = Logger2.getLogger(getClass());
    private Context context;
    private Handler handler;
    private BannerCache barrageManager;
    private Scheduler barrageController = null;
    /**
     * Target folder for background images. The full path of a slide's image is this string joined
     * directly to slide.getImageFileName() with no separator added, so the prefix has to keep its
     * trailing slash.
     */
    public static final String BANNER_BG_DIR = StorageUtils.getExternalPathNoCreate("/Android/data/com.vv51.vvlive/cache/banner_bg/");

    public BannerBarragePresenter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void start() {
        initBarrage();
        // Subscription comes after initBarrage so that barrageManager already exists when the
        // first NotifyBannerHolder event arrives.
        registerEvent();
    }

    @Override
    public void showGuard() {
        unregisterEvent();
    }

    @Override
    public void hideGuard() {
        barrageController.removeMessage();
    }

    @Override
    public boolean isGuardShown() {
        return barrageManager.isBacklogged();
    }

    /**
     * Called by the event bus only while this presenter is registered. The same rich message is
     * parsed twice: once for the property, which supplies the background image URL, and once into
     * the views. The duration is taken from the banner's time value in seconds.
     */
    public void onEvent(NotifyBannerHolder holder) {
        log.debug("s: " + holder.getBanner().getTime() + " str: " + holder.getBanner().getRichMessage());
        final BannerSlide slide = new BannerSlide();
        slide.property = BannerAnalysisUtil.getProperty(holder.getBanner().getRichMessage());
        slide.views = BannerAnalysisUtil.startWork(holder.getBanner().getRichMessage(), context);
        slide.durationSeconds = holder.getBanner().getTime();
        showBanner(slide);
    }

    private void showBanner(final BannerSlide slide) {
        final String imageUrl = slide.property.getBackgroundImg();
        Request.Builder builder = new Request.Builder();
        // The master API client adds its headers to the builder, so the image download carries the
        // same headers as API requests.
        AppCore.getInstance().getAppComponent().getMasterApiClient().addHeaders(builder);
        // A slide reaches the cache only through onSuccess, or through onError with type 1, and in
        // each case only if a non-empty file remains after checkDownFile. Any other error drops
        // the slide after logging.
        FileDownloader.download(
                imageUrl,
                BANNER_BG_DIR,
                slide.getImageFileName(),
                false,
                new FileDownloader.DownloadCallback() {
                    @Override
                    public void onError(int errorType) {
                        // A zero-length leftover at the target path is deleted first, so the
                        // existence check below only passes for a file with content.
                        checkDownFile(BANNER_BG_DIR + slide.getImageFileName());
                        // 1: the file already exists
                        if (errorType == 1) {
                            // The file is checked again even though the error reported it as
                            // existing, because checkDownFile may just have removed an empty copy.
                            if (new File(BANNER_BG_DIR + slide.getImageFileName()).exists()) {
                                barrageManager.add(slide);
                            }
                            log.debug("FileDownloadUtil.ErrorType.FileExists");
                        } else {
                            log.debug("FileDownloadUtil.ErrorType error: " + errorType + " url: " + imageUrl);
                        }
                    }

                    @Override
                    public void onSuccess(String tarFilePath) {
                        // The same empty-file cleanup runs on success, so a download that produced
                        // zero bytes does not queue the slide.
                        checkDownFile(tarFilePath);
                        if (new File(tarFilePath).exists()) {
                            barrageManager.add(slide);
                        }
                        log.debug("OnDownloadCompleted: " + imageUrl + " tarFilePath: " + tarFilePath);
                    }

                    @Override
                    public void onProgress(long consumeTime, long totalSize, boolean isContinue) {

                    }
                },
                false,
                builder
        );
    }

    /**
     * Deletes the file when File.length() is 0. That also holds for a path that does not exist, so
     * missing paths are passed to deleteFile too. Exceptions are logged and swallowed, so the
     * callers always go on to their existence check.
     */
    private void checkDownFile(String tarFilePath) {
        log.debug("checkDownFile: " + tarFilePath);
        try {
            File file = new File(tarFilePath);
            if (null != file && file.length() == 0) {
                StorageUtil.deleteFile(file);
                log.warn("file length 0, delete the file, " + tarFilePath);
            }
        } catch (Exception e) {
            log.warn("checkDownFile false, " + tarFilePath);
        }
    }

    /**
     * Each start creates a new BannerCache and discards the previous queue. The scheduler is
     * created once per presenter; each start (again when the room starts, whose stop emptied the
     * slots) registers it and posts a new BannerTask on slot 8.
     */
    private void initBarrage() {
        barrageManager = new BannerCache();
        if (barrageController == null) {
            barrageController = SchedulerFactory.create(8);
        }
        getBarrageController().setTask(barrageController);
        // The same barrageController that was just registered is handed to the BannerTask. It is
        // also the scheduler whose messages hideGuard clears.
        getBarrageController().postSlot(new BannerTask(barrageManager, barrageController, handler), 8);
    }

    private ShowThreadManager getBarrageController() {
        return AppCore.getInstance().getAppComponent().getShowThreadManager();
    }

    private EventBusManager getBannerManager() {
        return EventBusManager.getInstance();
    }

    private void registerEvent() {
        getBannerManager().register(this);
    }

    private void unregisterEvent() {
        getBannerManager().unregister(this);
    }
}
