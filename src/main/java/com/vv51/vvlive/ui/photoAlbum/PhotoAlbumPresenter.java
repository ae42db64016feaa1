/*
 * Drives an album screen that merges scanned images and videos into one time-ordered grid, keeps a
 * separate video-only list, and has a preview area that shows an image or loops the chosen video.
 * start, or a RESUME notification from AppLifecycleState, triggers reloadImages. That fills
 * photoList from the shared ImageRepository, then has VideoThumbnailHelper build video thumbnails
 * asynchronously; each video with an existing thumbnail is added to videoList on the callback
 * thread and to photoList on the Handler's thread. The grid reads through getItemCount and
 * getItemAt, where position 0 is an extra slot that selectItem uses to launch the camera. A
 * PlayState field guards PlayerController calls, and destroy cancels scanning, releases the player
 * and removes the observer and EventBus registration.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.vv51.vvlive.R;
import com.vv51.vvlive.event.SyncEvent;
import com.vv51.vvlive.player.PlayerController;
import com.vv51.vvlive.roots.AppLifecycleState;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.ui.photoFilter.PhotoFilterActivity;
import com.vv51.vvlive.ui.photograph.PhotographActivity;
import com.vv51.vvlive.ui.videoproduction.VideoProductionActivity;
import com.vv51.vvlive.utils.videoscan.VideoFileFilter;
import com.vv51.vvlive.utils.videoscan.VideoThumbnailHelper;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class PhotoAlbumPresenter implements AlbumContract.AlbumPresenter {

    /**
     * Longest-side limit passed to saveClippedImage when an image is exported for filtering.
     */
    private final int maxImageSize = 1080;
    private enum PlayState {
        INIT,
        PLAYING,
        PAUSE,
        STOP,
        MANU_PAUSE
    }
    /**
     * Together with thumbnailFileName this names one fixed cache file, overwritten by
     * extractThumbnail each time a video is selected.
     */
    private final String cacheDir = StorageUtils.getExternalDirPath("/Cache/.PhotoAlbumCache/");
    private final String thumbnailFileName = "thumbName.jpg";
    private File outputFile;
    private String imageFormat;

    /**
     * 将图片列表和视频列表统一用photoList管理
     */
    private LinkedList<AlbumItem> photoList;
    private Logger2 logger = Logger2.getLogger(getClass());
    private AlbumContract.AlbumView view;
    private VideoThumbnailHelper imageHelper;
    //存放视频的链表
    private LinkedList<VideoItem> videoList;
    /**
     * 0 shows the merged photoList and 1 shows videoList, as set by selectFolder; any other value
     * leaves only the position-0 slot in the grid.
     */
    private int viewMode = 0;
    private Handler handler;
    private Context context;
    private PlayerController videoPlayer;
    private PlayState playState;
    private AlbumItem selectedItem;
    private int selectedPosition;
    /**
     * Kept in a field so destroy can remove the same instance from AppLifecycleState.
     */
    private Observer resumeObserver;

    @Override
    public void start() {
        getImageHelper().init(context.getApplicationContext());
        getImageHelper().clearSelected();
        getImageHelper().clearOriginFlags();
        getImageHelper().clearSendList();
        logger.debug("image helper init.");
        reloadImages();
    }

    /**
     * The context must be an Activity, because it is cast to one here for PlayerController and
     * again when launching screens. The Handler binds to the constructing thread's looper, which
     * is where the posted list updates run. The observer is registered at once, so a RESUME
     * arriving before start can already trigger a reload.
     */
    public PhotoAlbumPresenter(Context context, AlbumContract.AlbumView view) {
        imageHelper = new VideoThumbnailHelper();
        videoList = new LinkedList<>();
        handler = new Handler();
        this.context = context;

        this.view = view;
        photoList = new LinkedList<>();
        videoPlayer = new PlayerController((Activity)context, null);
        registerResumeObserver();
        setPlayState(PlayState.INIT);
    }

    private void registerResumeObserver() {
        resumeObserver = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Only the RESUME notification from AppLifecycleState triggers a reload. The
                // payload is an Integer compared against the enum ordinal.
                if (observable instanceof AppLifecycleState) {
                    int intState = (Integer) data;
                    if (intState == AppLifecycleState.LifecycleEvent.RESUME.ordinal()) {
                        reloadImages();
                    }
                }
            }
        };
        AppLifecycleState.getInstance().addObserver(resumeObserver);
    }

    /**
     * 同步扫描的照片记录到链表
     * @param images
     */
    private void loadPhotos(LinkedList<PhotoItem> images) {
        // A null list leaves the current photoList untouched; a non-null one replaces it
        // wholesale.
        if (images != null) {
            photoList.clear();
            for (PhotoItem it : images) {
                photoList.add(new ImageItem(it));
            }
            view.showEmptyState();
        }
    }

    /**
     * 按时间顺序插入新的视频，保持视频列表时间顺序
     * @param videoItem
     */
    private void insertVideoItem(VideoItem videoItem) {
        // Puts the video before the first entry it isNewerThan, or at the end if there is none.
        // For a list of [C, A] where B is newer than A only, B lands at index 1, giving [C, B, A].
        // The lock matters because the grid reads videoList under the same monitor from another
        // thread.
        int pos = -1;
        synchronized (videoList) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoItem.isNewerThan(videoList.get(i))) {
                    pos = i;
                    break;
                }
            }
            if (pos == -1) {
                videoList.add(videoItem);
            } else {
                videoList.add(pos, videoItem);
            }
        }
    }

    private void setPlayState(PlayState playState) {
        this.playState = playState;
        logger.debug("setPlayState, " + playState);
    }

    /**
     * 将视频按时间顺序插入合适的位置，保持统一图片列表时间顺序
     * @param videoItem
     */
    private void insertPhotoItem(VideoItem videoItem) {
        if (videoItem != null) {
            synchronized (photoList) {
                for (int i = 0; i < photoList.size(); i++) {
                    // Same ordering rule as insertVideoItem, applied to the mixed list. The early
                    // return after an insert still calls showEmptyState, so both paths notify the
                    // view exactly once.
                    if (videoItem.isNewerThan(photoList.get(i))) {
                        photoList.add(i, videoItem);
                        view.showEmptyState();
                        return;
                    }
                }
                photoList.add(videoItem);
            }
            view.showEmptyState();
        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 for the camera slot at position 0. With three photos in mode 0 the grid has
        // 4 cells, and with an empty list it still has 1.
        int count = 1;
        if (viewMode == 0) {
            synchronized (photoList) {
                count += photoList.size();
            }
        } else if (viewMode == 1) {
            synchronized (videoList) {
                count += videoList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItemAt(int pos) {
        Object object = null;
        // Grid position p maps to list index p - 1. Position 0 and any out-of-range position yield
        // null.
        if (pos != 0) {
            if (viewMode == 0) {
                synchronized (photoList) {
                    if (pos - 1 >= 0 && pos - 1 < photoList.size()) {
                        object = photoList.get(pos - 1);
                    }
                }
            } else if (viewMode == 1) {
                synchronized (videoList) {
                    if (pos - 1 >= 0 && pos - 1 < videoList.size()) {
                        object = videoList.get(pos - 1);
                    }
                }
            }
        }
        return object;
    }

    private void notifyFirstPhoto() {
        // Reports folder 0 with the newest entry's thumbnail path and the item count. It is
        // skipped when the list is empty or the first item has no thumbnail.
        if (photoList != null && photoList.size() > 0 && photoList.get(0).thumbnailFile != null) {
            view.showFolderInfo(0, photoList.get(0).thumbnailFile.getAbsolutePath(), photoList.size());
        }
    }

    private void notifyFirstVideo() {
        // Reports folder 1 with the newest video's thumbnail and the video count. It is called
        // after every inserted video, so the count grows as thumbnails arrive.
        if (videoList != null && videoList.size() > 0 && videoList.get(0).thumbnailFile != null) {
            view.showFolderInfo(1, videoList.get(0).thumbnailFile.getAbsolutePath(), videoList.size());
        }
    }

    @Override
    public void selectFolder(int index) {
        viewMode = index;
    }

    private void reloadImages() {
        // The order matters: the repository is reloaded before the lists are cleared and refilled,
        // and the progress indicator is shown before the async thumbnail pass, whose onComplete
        // hides it.
        if (imageHelper.canRun()) {
            logger.debug("updateImageHelper");
            getImageHelper().init(context.getApplicationContext());
            getImageHelper().reloadImages();
            clearLists();
            loadPhotos(getImageHelper().getAllImages());
            notifyFirstPhoto();
            view.showProgress();
            loadThumbnails();
        }
    }

    private boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 异步生成视频缩略图，生成后按时间顺序插入列表
     */
    private void loadThumbnails() {
        imageHelper.generateThumbnails(new VideoThumbnailHelper.ThumbnailListener() {
            @Override
            public void onThumbnail(final VideoItem videoItem) {
                // Videos without an existing thumbnail file never enter either list.
                if (!isFileExists(videoItem.thumbnailFile)) {
                    logger.warn("path: " + videoItem.path + " not exit thumbnailFile!");
                    return;
                }

                // videoList is updated right away on the callback thread under its lock. photoList
                // is updated through the Handler, so the view calls inside insertPhotoItem run on
                // the Handler's thread.
                insertVideoItem(videoItem);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        insertPhotoItem(videoItem);
                        notifyFirstVideo();
                    }
                });
            }

            @Override
            public void onComplete() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
            }
        }, new VideoFileFilter());
    }

    private void clearLists() {
        photoList.clear();
        videoList.clear();
    }

    @Override
    public void destroy() {
        logger.debug("destroy");
        context = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (imageHelper != null) {
            imageHelper.cancel();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        AppLifecycleState.getInstance().deleteObserver(resumeObserver);
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void selectItem(int pos) {
        // Position 0 opens the camera and registers for SyncEvent so the grid refreshes later. A
        // valid item position shows its preview, then either starts looping the video or, for an
        // image, stops any video that is playing.
        selectedPosition = 1;
        if (pos == 0) {
            logger.debug("start camera!");
            registerEventBus();
            PhotographActivity.startWithLeftTitle((Activity) context, R.string.goway, view.getTitleText());
        } else if (pos >= 0 && pos < getItemCount()) {
            selectedPosition = pos;
            view.showPreviewAt(pos);
            selectedItem = (AlbumItem)getItemAt(pos);
            logger.debug("selectPhoto, pos: " + pos + " file: " + selectedItem.path + " thumbnailFile: " + selectedItem.thumbnailFile);
            if (selectedItem instanceof VideoItem) {
                playVideo();
            } else if (selectedItem instanceof ImageItem) {
                openCamera();
            }
        }
    }

    /**
     * Called by EventBus on the main thread while the presenter is registered, which happens only
     * after launching the camera or video production.
     */
    public void onEventMainThread(SyncEvent e) {
        view.refreshGrid();
    }

    private ImageRepository getImageHelper() {
        return ImageRepository.getInstance();
    }

    private void playVideo() {
        // The old player is released and recreated so each selection starts fresh. The preview
        // size is fixed first, and the video then loops from position 0.
        if (selectedItem != null && !TextFormat.isEmpty(selectedItem.path)) {
            adjustVideoSize();
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer.create();
                videoPlayer.attachView(view.getBottomBar());
                videoPlayer.setLooping(true);
                setPlayState(PlayState.PLAYING);
                videoPlayer.play(selectedItem.path, 0);
                logger.debug("startVideo");
            }
        }
    }

    /**
     * 根据视频的横竖屏调整预览框大小
     */
    private void adjustVideoSize() {
        // The longer video side is fitted to the screen width. On a 1080-wide screen a 1920x1080
        // video gives 1080x607 (1080/1920*1080 = 607.5, truncated), a 720x1280 video gives
        // 607x1080, and a square video gives 1080x1080.
        float previewSize = DisplayUtil.getScreenWidth(context);
        float vw = ((VideoItem)selectedItem).width;
        float vh = ((VideoItem)selectedItem).height;
        float pw = vw, ph = vh;
        if (vw > vh) {
            pw = previewSize;
            ph = vh / vw * previewSize;
        } else if (vw < vh) {
            ph = previewSize;
            pw = vw / vh * previewSize;
        } else {
            pw = previewSize;
            ph = pw;
        }
        view.setImageSize((int) pw, (int) ph);
        extractThumbnail((int)pw, (int)ph);
    }

    private String getThumbnailPath() {
        return cacheDir + thumbnailFileName;
    }

    private void extractThumbnail(int previewWidth, int previewHeight) {
        // Grabs a frame from the selected video, saves it to the fixed cache path, and gives that
        // path to the view together with the computed preview size.
        Bitmap bitmap = VideoThumbnailHelper.getThumbnailFrame(selectedItem.path);
        VideoThumbnailHelper.saveScaledThumbnail(bitmap, getThumbnailPath(), 1);
        view.showPreviewInfo(previewWidth, previewHeight, getThumbnailPath());
    }

    @Override
    public void openCamera() {
        // Stops and releases playback only from PLAYING or PAUSE; in INIT or STOP it does nothing.
        if (videoPlayer != null && (playState == PlayState.PAUSE || playState == PlayState.PLAYING)) {
            logger.debug("stopPlayVideo");
            videoPlayer.release();
            setPlayState(PlayState.STOP);
        }
    }

    @Override
    public void clipSelectedImage() {
        // Pauses only from PLAYING, so a repeated call while paused leaves the state alone.
        if (videoPlayer != null && playState == PlayState.PLAYING) {
            logger.debug("pausePlayVideo");
            setPlayState(PlayState.PAUSE);
            videoPlayer.pause();
        }
    }

    @Override
    public void openVideoPicker() {
        // From PAUSE, playback resumes by toggling the existing player. From STOP, the player is
        // rebuilt through playVideo. Any other state only logs a warning. Non-video selections are
        // ignored.
        if (selectedItem instanceof VideoItem) {
            if (videoPlayer != null && selectedItem != null && playState == PlayState.PAUSE) {
                logger.debug("resumePlayVideo");
                setPlayState(PlayState.PLAYING);
                videoPlayer.togglePlayPause();
            } else if (videoPlayer != null && selectedItem != null && playState == PlayState.STOP) {
                playVideo();
            } else {
                logger.warn("resumePlayVideo error");
            }
        }
    }

    private void prepareOutputFile() {
        String path = StorageUtils.getCachePathWithSuffix(context, "/image/");
        // The file name carries the current time in milliseconds, so each export gets a new file
        // under the cache image folder.
        path += "vvlive" + new Date().getTime() + ".jpg";
        if (path != null && !TextFormat.isEmpty(path)) {
            outputFile = new File(path);
            imageFormat = Bitmap.CompressFormat.JPEG.toString();
        }
    }

    @Override
    public void notifyAlbumChanged() {
        // For a video, playback is stopped and EventBus registered before VideoProductionActivity
        // opens with the video path. For an image, the clipped preview is saved as JPEG and handed
        // to PhotoFilterActivity; if saving throws IOException, no screen is launched.
        if (selectedItem instanceof VideoItem) {
            openCamera();
            registerEventBus();
            VideoProductionActivity.start((Activity)context, selectedItem.path);
        } else if (selectedItem instanceof ImageItem) {
            prepareOutputFile();
            try {
                view.getPreviewView().saveClippedImage(outputFile, imageFormat, maxImageSize);
                PhotoFilterActivity.start((Activity)context, outputFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
