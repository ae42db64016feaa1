/*
 * Album screen with a square preview above a grid of media items, plus a folder list that replaces
 * the bottom bar when the title button is tapped. start checks free storage, stores the topic name
 * in a static field, posts it as a sticky EventBus event and launches the activity. onCreate binds
 * the views, then initAdapters creates the PhotoAlbumPresenter, grid adapter, PreviewHelper and
 * folder adapter in that order and starts the presenter last. After that the presenter drives the
 * screen through the AlbumView callbacks such as showFolderInfo, showPreviewAt and showProgress.
 * The preview side is sized to the screen width; showPreviewAt shows either a zoomable image or a
 * video keyframe and player area.
 */
package com.vv51.vvlive.ui.photoAlbum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.LineGridView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.topicdynamic.TopicName;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.ImageUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.StorageUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 相册activity
 *
 */
public class PhotoAlbumActivity extends FragmentActivityRoot implements AlbumContract.AlbumView {

    private Logger2 logger = Logger2.getLogger(getClass()); // 日志类

    private AlbumContract.AlbumPresenter presenter;
    private PreviewHelper previewHelper;

    private ObjectAnimator loadingAnimator;
    private LineGridView albumGrid;
    private ListView filmList;

    private TextView titleView;
    private TextView selectedCountView;
    private ZoomableDraweeView selectedImage;
    private VVDraweeView videoKeyframe;

    private View filmButton;
    private View filmIcon;
    private View playerHolder;
    private View selectedLayout;
    private View closeButton;
    private View continueButton;
    private View loadingIcon;

    /**
     * Static, so it is shared by all instances: written by start before launching and read back by
     * getTitleText, keeping its value until the next start call.
     */
    private static String albumPath = "";

    private ImageGridAdapter gridAdapter;
    private FolderListAdapter filmAdapter;

    /**
     * Screen width in pixels, used as the side of the square preview.
     */
    private int screenSize = 0;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_album_close:
                    closeAlbum();
                    break;
                case R.id.photo_album_continue:
                    // The continue button only asks the presenter to notify; any navigation
                    // happens in the presenter.
                    presenter.notifyAlbumChanged();
                    break;
                case R.id.photo_album_film:
                    toggleFilm();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setPresenter(Object presenter) {
        // The argument is cast to AlbumPresenter, so passing any other type throws
        // ClassCastException.
        setAlbumPresenter((AlbumContract.AlbumPresenter) presenter);
    }

    /**
     * 进入activity
     * @param context
     */
    public static void start(Activity context, String topName) {

        // When space is short, only a toast is shown: albumPath stays as it was and no activity
        // starts.
        if (!StorageUtil.hasEnoughSpace(52428800L)) {
            ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.insufficient_surplus_space));
        }else {
            albumPath = topName;
            TopicName sdf = new TopicName(albumPath);
            // Posted as sticky so a subscriber that registers after the activity opens still
            // receives the topic name.
            EventBus.getDefault().postSticky(sdf);
            Intent it = new Intent(context, PhotoAlbumActivity.class);
            Bundle bd = new Bundle();
            it.putExtras(bd);
            context.startActivity(it);
        }
    }

    public static void start(Activity context) {
        // Opens the album with an empty topic name.
        start(context, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        // Keeps the display awake while the album is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        initAdapters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is created in onCreate, so this normally runs on every return to the
        // foreground.
        if (null != presenter) {
            presenter.openVideoPicker();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the activity leaves the foreground, before any stop or destroy.
        presenter.clipSelectedImage();
    }

    @Override
    public ZoomableDraweeView getPreviewView() {
        return selectedImage;
    }

    /**
     * 一些操作之后的返回码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 is handled; resultCode -1 is Activity.RESULT_OK, and a RESULT
        // extra of 1 closes the album as well. The result Intent must carry extras, or getExtras
        // returns null and this throws.
        if (1000 != requestCode) {
            return;
        }

        switch (resultCode) {
            case -1:
                int result = data.getExtras().getInt("RESULT");
                logger.debug("onActivityResult, result: " + result);
                if (1 == result) {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 关闭相册
     */
    private void closeAlbum() {
        // releases the album presenter (observer, EventBus, image scan)
        if (null != presenter) {
            presenter.destroy();
        }
        finish();
    }

    /**
     * 切换相册文件夹选择布局
     */
    private void toggleFilm() {
        // The bottom bar's visibility is the only record of which mode is showing: GONE means the
        // folder list is open. Opening the list hides close and continue, calls openCamera and
        // rotates the arrow down; closing reverses this.
        if (selectedLayout.getVisibility() == View.GONE) {
            selectedLayout.setVisibility(View.VISIBLE);
            gridAdapter.notifyDataSetChanged();
            filmList.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            animateFilmArrowUp();
        } else {
            selectedLayout.setVisibility(View.GONE);
            filmList.setVisibility(View.VISIBLE);
            filmAdapter.notifyDataSetChanged();
            closeButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            presenter.openCamera();
            animateFilmArrowDown();
        }
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        closeButton = findViewById(R.id.photo_album_close);
        filmButton = findViewById(R.id.photo_album_film);
        filmIcon = findViewById(R.id.photo_album_film_icon);
        selectedImage = (ZoomableDraweeView) findViewById(R.id.photo_album_selected);
        playerHolder = findViewById(R.id.player_holder);
        albumGrid = (LineGridView) findViewById(R.id.photo_album_list_view);
        selectedLayout = findViewById(R.id.photo_album_selected_ly);
        filmList = (ListView) findViewById(R.id.photo_album_film_list_view);
        continueButton = findViewById(R.id.photo_album_continue);
        titleView = (TextView) findViewById(R.id.photo_album_title);
        videoKeyframe = (VVDraweeView) findViewById(R.id.photo_album_show_video_first_keyframe);
        selectedCountView = (TextView) findViewById(R.id.tv_photo_album_selected);
        loadingIcon = findViewById(R.id.photo_album_film_loading_icon);

        filmButton.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
    }

    /**
     * Each call builds a new animator that spins the icon a full turn every 500 ms, repeating
     * until hideProgress cancels it.
     */
    @Override
    public void showProgress() {
        if (loadingIcon != null) {
            loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
            loadingAnimator.setDuration(500);
            loadingAnimator.setInterpolator(new LinearInterpolator());
            loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            loadingAnimator.start();
            loadingIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 重新设置预览图大小,配合布局
     */
    private void applyImageSize() {
        // Height is set to the screen width and both default display sizes also use the screen
        // width, so the initial fit is square.
        ViewGroup.LayoutParams layoutParams = selectedImage.getLayoutParams();
        layoutParams.height = screenSize;
        selectedImage.setLayoutParams(layoutParams);
        selectedImage.setDefaultShowWidth(DisplayUtil.getScreenWidth(this));
        selectedImage.setDefaultShowHeight(DisplayUtil.getScreenWidth(this));
    }


    /**
     * 重新设置相册列表布局参数,配合预览图
     */
    private void applyGridMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) albumGrid.getLayoutParams();
        // The grid's top margin equals the screen width so it begins just below the square
        // preview.
        layoutParams.topMargin = DisplayUtil.getScreenWidth(this);
        albumGrid.setLayoutParams(layoutParams);
    }

    /**
     * 初始化预览助手
     */
    private void initPreviewHelper() {
        // PreviewHelper links the grid with the preview container; collapsing it calls openCamera
        // on the presenter.
        previewHelper = new PreviewHelper(this, albumGrid,findViewById(R.id.photo_album_show_ly));
        previewHelper.setCallback(new PreviewHelper.PreviewCallback() {
            @Override
            public void onCollapse() {
                presenter.openCamera();
            }

            @Override
            public void onExpand() {
            }
        });
        previewHelper.setPreviewHeight(screenSize);
        previewHelper.setAdapter(gridAdapter);
        previewHelper.init();
    }


    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // screenSize has to be set before initPreviewHelper and applyImageSize read it.
        screenSize = DisplayUtil.getScreenWidth(this);

        // The presenter is created before the grid adapter because the adapter is constructed with
        // it.
        presenter = new PhotoAlbumPresenter(this, this);
        // 设置相册照片列表适配器
        gridAdapter = new ImageGridAdapter(this, presenter);
        albumGrid.setAdapter(gridAdapter);

        initPreviewHelper();
        applyImageSize();
        applyGridMargin();

        // 设置文件夹适配器
        filmAdapter = new FolderListAdapter(this);
        filmList.setAdapter(filmAdapter);
        filmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                logger.debug("selected album, pos: " + position);
                FolderListAdapter.FolderInfo folderInfo = (FolderListAdapter.FolderInfo)filmAdapter.getItem(position);
                // A null entry or a folder with items is accepted; taps on a folder whose count is
                // 0 are ignored.
                if(folderInfo == null || folderInfo.count != 0 ) {
                    filmAdapter.setSelectedIndex(position);
                    presenter.selectFolder(position);
                    titleView.setText(filmAdapter.getSelectedPath());
                    previewHelper.reset();
                    // Sends the grid adapter a click on position 1 with no views, as if the user
                    // had tapped that cell.
                    gridAdapter.onItemClick(null, null, 1, 0);
                    toggleFilm();
                }

            }
        });
        // Started last so every adapter and helper exists before any presenter callback uses them.
        presenter.start();
    }

    private void animateFilmArrowDown() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Down turns the arrow from 0 to 180 degrees and up continues from 180 to 360, so each
        // toggle animates a half turn from where the last one ended.
        ObjectAnimator oa = ObjectAnimator.ofFloat(filmIcon, "rotation", 0f, 180f);
        oa.setDuration(300);
        animatorSet.play(oa);

        animatorSet.start();
    }

    private void animateFilmArrowUp() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa = ObjectAnimator.ofFloat(filmIcon, "rotation", 180f, 360f);
        oa.setDuration(300);
        animatorSet.play(oa);
        animatorSet.start();
    }

    public void setAlbumPresenter(AlbumContract.AlbumPresenter presenter) {
    }

    @Override
    public void showEmptyState() {
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFolderInfo(int index, String path, int count) {
        // Folder updates are skipped while filmAdapter is still null.
        if (null != filmAdapter) {
            filmAdapter.updateTab(index, path, count);
            logger.debug("type: " + index + " path: " + path + " count: " + count);
        }
    }

    @Override
    public void refreshGrid() {
        // Refreshing here closes the activity.
        finish();
    }

    @Override
    public String getTitleText() {
        // Returns the static topic name set by the last start call, which may be an empty string.
        return albumPath;
    }

    @Override
    public View getBottomBar() {
        return selectedLayout;
    }

    @Override
    public void setImageSize(int width, int height) {
        if (playerHolder != null) {
            ViewGroup.LayoutParams lp = playerHolder.getLayoutParams();
            lp.width = width;
            lp.height = height;
            playerHolder.setLayoutParams(lp);
        }
    }

    @Override
    public void showPreviewInfo(int width, int height, String path) {
        if (videoKeyframe != null) {
            ViewGroup.LayoutParams lp = videoKeyframe.getLayoutParams();
            lp.width = width;
            lp.height = height;
            videoKeyframe.setLayoutParams(lp);
            // Evicts the cached image for this path before loading, so a file rewritten at the
            // same path shows its new content.
            FrescoImageUtils.evictImageCache(Uri.parse(path));
            FrescoImageUtils.setLocalFileImage(videoKeyframe, path);
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
        // openCamera and destroy run after the superclass teardown; closeAlbum also calls destroy
        // before finish, so destroy can run twice on that path.
        presenter.openCamera();
        presenter.destroy();
    }

    private void showImageItem(int index) {
        logger.debug("showImageMediaItem, pos: " + index);
        // The item is cast to AlbumItem; if its file no longer exists the preview is left
        // unchanged.
        File imageUri = ((AlbumItem)gridAdapter.getItem(index)).file;
        if (!imageUri.exists()) {
            logger.warn("file is not exists, pos: " + index);
            return ;
        }
        selectedImage.setVisibility(View.VISIBLE);
        videoKeyframe.setVisibility(View.GONE);
        playerHolder.setVisibility(View.GONE);
        Uri fileUri = Uri.fromFile(imageUri);
        // The image is decoded at a screenSize by screenSize square instead of full resolution.
        FrescoImageUtils.setResizedImage(fileUri, selectedImage, screenSize, screenSize);
        // getImageSize gives width at index 0 and height at index 1, which set the default scale
        // below.
        int[] imageSize = ImageUtils.getImageSize(imageUri.getAbsolutePath());
        logger.debug("image width: " + imageSize[0] + " height: " + imageSize[1]);
        // The rotation is read from the file path before the default scale is applied.
        selectedImage.setPictureDegree(imageUri.getAbsolutePath());
        selectedImage.setDefaultScale(imageSize[0], imageSize[1]);
        selectedCountView.setVisibility(View.GONE);
    }

    /**
     * Only switches which views are visible; the keyframe image and its size come separately
     * through showPreviewInfo.
     */
    private void showVideoItem(int index) {
        logger.debug("showVideoMediaItem, pos: " + index);
        selectedImage.setVisibility(View.GONE);
        videoKeyframe.setVisibility(View.VISIBLE);
        playerHolder.setVisibility(View.VISIBLE);

    }

    @Override
    public void showPreviewAt(int index) {

        // Out-of-range indices are ignored, and so are items that are neither ImageItem nor
        // VideoItem.
        if (index < 0 || index >= gridAdapter.getCount()) {
            return ;
        }

        if (gridAdapter.getItem(index) instanceof ImageItem) {
            showImageItem(index);
        }else if (gridAdapter.getItem(index) instanceof VideoItem) {
            showVideoItem(index);
        }
    }
}
