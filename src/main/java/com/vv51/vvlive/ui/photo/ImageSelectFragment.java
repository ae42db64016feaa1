/*
 * Drives an image-picking screen: a grid of photos from the ImageRepository singleton, a pop-up
 * folder list that filters the grid, and a header with back, preview and send controls. onCreate
 * clears the repository's selection, origin flags and send list and registers with EventBus.
 * onViewCreated wires the views, and onResume reloads the repository's images. Selection changes
 * reach updatePreviewButton and updateSendButton through the grid adapter's callback, and both
 * read the selected count from the repository. Sending hands the repository's send list to
 * ChatImageUpDownManager; when processing ends, a PhotoListHolder event is posted and the activity
 * is closed.
 */
package com.vv51.vvlive.ui.photo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.http.ChatImageUpDownManager;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.event.ClearEvent;
import com.vv51.vvlive.event.PhotoListHolder;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import de.greenrobot.event.EventBus;

public class ImageSelectFragment extends BaseFragment {
    private GridView gridView;
    // "MODE" extra: 1 sends the selected images, 2 only closes the screen
    private int mode;

    private View allPhotosLayout;
    private TextView allPhotosText;

    private ListView folderList;
    private Animation showAnimation, hideAnimation;
    private FolderAdapter folderAdapter;
    private ImageSelectorAdapter imageAdapter;

    private View previewLayout;
    private TextView previewText;
    private TextView sendText;
    private ImageView backButton;
    private TextView titleText;

    private RelativeLayout rootLayout;
    private boolean useCamera = true;

    /**
     * The order matters. initGrid creates imageAdapter, which readIntent configures.
     * initFolderList creates folderAdapter, which updateSendButton reads inside initHeaderViews.
     * readIntent runs last because it touches sendText and previewLayout from the header.
     */
    private void initViews(){
        rootLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_container);

        initGrid();
        initAllPhotosButton();
        initFolderList();
        initHeaderViews();
        readIntent();
    }

    private void readIntent() {
        Intent intent = getActivity().getIntent();
        // Without a "MODE" extra the screen acts in mode 1. Any other mode skips this switch, so
        // the adapter keeps its construction defaults, including the camera tile.
        mode = intent.getIntExtra("MODE", 1);
        useCamera = intent.getBooleanExtra("use_camera", true);
        switch (mode) {
            case 1:
                imageAdapter.setSelectable(true);
                sendText.setText(getString(R.string.global_send));
                // The button starts disabled because onCreate has just cleared the selection, so
                // there is nothing to send yet.
                sendText.setEnabled(false);
                previewLayout.setVisibility(View.VISIBLE);
                imageAdapter.setShowCameraItem(useCamera);
                break;
        }
    }

    void initHeaderViews() {
        previewLayout = getActivity().findViewById(R.id.ll_image_selector_preview);
        previewText = (TextView) getActivity().findViewById(R.id.tv_preview);
        backButton = (ImageView) getActivity().findViewById(R.id.iv_back);
        titleText = (TextView) getActivity().findViewById(R.id.tv_header_title);
        sendText = (TextView) getActivity().findViewById(R.id.tv_right_title);

        titleText.setText(getString(R.string.all_image));

        sendText.setText(getString(R.string.global_send));

        updatePreviewButton();
        backButton.setOnClickListener(clickListener);
        sendText.setOnClickListener(clickListener);
        previewLayout.setOnClickListener(clickListener);

        // updateSendButton also overwrites the title set above with the folder adapter's selected
        // folder name.
        updateSendButton();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_right_title:
                    // A tap for which ViewUtils.isFastClick returns true is ignored, so a quick
                    // double tap does not start image processing twice.
                    if (!ViewUtils.isFastClick())
                        onSendClicked();
                    break;

                case R.id.iv_back:
                    getActivity().finish();
                    break;

                case R.id.ll_all_photos:
                    toggleFolderList();
                    break;

                case R.id.ll_image_selector_preview:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ImageSelectPreviewActivity.class);
                    intent.putExtra("TYPE", 0);
                    // The request code is 0 for every launch from this fragment, and
                    // onActivityResult takes no action on the result.
                    startActivityForResult(intent, 0);
                    break;
            }
        }
    };

    /**
     * In mode 1, updateSendList runs first so that getSendList reflects the current selection
     * before it is handed to the processor. Send stays disabled and a waiting view covers
     * rootLayout until onProcessed runs. onProcessed then restores the button, posts
     * PhotoListHolder to subscribers and closes the activity if the fragment is still attached.
     * Mode 2 only closes the screen.
     */
    private void onSendClicked() {
        if (mode == 1) {
            getManager().updateSendList();
            ChatImageUpDownManager.getInstance().processImages(getManager().getSendList(), new ChatImageUpDownManager.ProcessListener() {
                @Override
                public void onProcessed() {
                    LoadingViews.removeLoading(rootLayout);
                    sendText.setEnabled(true);
                    EventBus.getDefault().post(new PhotoListHolder());
                    if (getActivity() != null)
                        getActivity().finish();
                }
            });
            sendText.setEnabled(false);
            LoadingViews.showWaiting(getActivity(), rootLayout, getString(R.string.wait_moment));
        }else if (mode == 2) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    /**
     * Showing applies the slide-in and makes the list visible at once. Hiding plays the slide-out
     * first and sets GONE only after the animation's duration (150 ms), so the exit animation is
     * visible.
     */
    void toggleFolderList() {
        if (folderList.getVisibility() == View.GONE) {
            folderList.startAnimation(showAnimation);
            folderList.setVisibility(View.VISIBLE);
        } else {
            folderList.startAnimation(hideAnimation);
            folderList.postDelayed(new Runnable() {
                public void run() {
                    folderList.setVisibility(View.GONE);
                }
            }, hideAnimation.getDuration());
        }
    }

    void initAllPhotosButton() {
        allPhotosLayout = getActivity().findViewById(R.id.ll_all_photos);
        allPhotosText = (TextView) getActivity().findViewById(R.id.tv_all_photos);
        allPhotosLayout.setOnClickListener(clickListener);
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_bottom);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_from_bottom);
        // Both durations are forced to 150 ms, and toggleFolderList uses hideAnimation's duration
        // as its delay before hiding.
        showAnimation.setDuration(150);
        hideAnimation.setDuration(150);
    }

    /**
     * The null check covers calls made before initAllPhotosButton has run, such as a ClearEvent
     * arriving between onCreate and onViewCreated. With no images in the repository, the folder
     * button is disabled.
     */
    void updateAllPhotosButton() {
        if (allPhotosText != null) {
            if (getManager().getAllImages().size() == 0) {
                allPhotosLayout.setEnabled(false);
            } else {
                allPhotosLayout.setEnabled(true);
            }
        }
    }

    /**
     * Example: with 3 images selected, the label is the preview_total string formatted with 3 and
     * both views are enabled. With 0 selected, the plain label is shown and both views are
     * disabled.
     */
    void updatePreviewButton() {
        if (previewText != null) {
            int selected = getManager().getSelectedCount();
            if (selected == 0) {
                previewText.setText(getString(R.string.preview));
                previewText.setEnabled(false);
                previewLayout.setEnabled(false);
            } else {
                previewText.setText(String.format(getString(R.string.preview_total), selected));
                previewText.setEnabled(true);
                previewLayout.setEnabled(true);
            }
        }
    }

    /**
     * Example: with 3 selected, the button reads the send string followed by "(3/9)". The 9 is a
     * fixed part of the label. The title is refreshed from the folder adapter on every call.
     */
    void updateSendButton() {
        if (titleText != null) {
            titleText.setText(folderAdapter.getSelectedFolderName());
            int selected = getManager().getSelectedCount();
            if (selected == 0) {
                sendText.setText(getString(R.string.global_send));
                sendText.setEnabled(false);
            } else {
                sendText.setText(getString(R.string.global_send) + "(" + selected + "/9)");
                sendText.setEnabled(true);
            }
        }
    }

    void initFolderList() {
        folderList = (ListView) getActivity().findViewById(R.id.lv_image_selector_folder);
        folderList.setVisibility(View.GONE);
        folderAdapter = new FolderAdapter(getActivity());
        folderList.setAdapter(folderAdapter);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams lp = folderList.getLayoutParams();
        // The list takes five eighths of the screen height; for example, 1920 px gives 1200 px.
        lp.height = dm.heightPixels * 5 / 8;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        folderList.setLayoutParams(lp);


        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                folderAdapter.selectFolderAt(index);
                // If the clicked folder has an empty name, the selection falls back to the first
                // folder.
                if (TextFormat.isEmpty(folderAdapter.getSelectedFolderName())) {
                    folderAdapter.selectFolderAt(0);
                }
                imageAdapter.setCategoryName(folderAdapter.getSelectedFolder());
                if(!useCamera)
                    imageAdapter.setShowCameraItem(false);
                else {
                    // The camera tile appears only for the first folder, and only when the
                    // "use_camera" extra allowed it. The test uses the clicked index, not the
                    // fallback above.
                    if (index == 0) {
                        imageAdapter.setShowCameraItem(true);
                    } else {
                        imageAdapter.setShowCameraItem(false);
                    }
                }
                // Both adapters are refreshed after the category changes, so the grid recounts its
                // items for the new folder and the folder list redraws its selection.
                imageAdapter.notifyDataSetChanged();
                folderAdapter.notifyDataSetChanged();
                allPhotosText.setText(folderAdapter.getSelectedFolderName());
                titleText.setText(folderAdapter.getSelectedFolderName());
                // Choosing a folder hides the list at once, without the slide-out animation.
                folderList.setVisibility(View.GONE);
            }
        });

        folderAdapter.notifyDataSetChanged();
    }

    void initGrid() {
        gridView = (GridView) getActivity().findViewById(R.id.gv_image_selector);
        imageAdapter = new ImageSelectorAdapter(getActivity(), true);
        imageAdapter.setCategoryName((String) null);
        gridView.setAdapter(imageAdapter);
        // The grid's width is known only after layout, so cell size is computed in the first
        // global layout pass; the listener then removes itself. Example: width 1080, gap 6 and 3
        // columns give (1080 - 12) / 3 = 356 px per square cell. The removal method name changed
        // at API 16, hence the version branch.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                int width = gridView.getWidth();
                int height = gridView.getHeight();
                int gap = getResources().getDimensionPixelSize(R.dimen.im_image_selector_space);
                int columnCount = gridView.getNumColumns();
                int size = (width - gap * (columnCount - 1)) / columnCount;
                imageAdapter.setItemSize(size);
                if (Build.VERSION.SDK_INT < 16) {
                    gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // Only mode 1 reacts to cell taps. When the camera tile is shown, grid positions
                // are one ahead of the folder list; for example, tapping position 3 previews image
                // 2.
                if (mode == 1) {
                    if (!imageAdapter.isShowCameraItem()) {
                        openPreview(index);
                    } else {
                        if (index == 0) {
                            openCamera();
                        } else {
                            openPreview(index - 1);
                        }
                    }
                }
            }
        });
        imageAdapter.setOnSelectionChangedListener(new ImageSelectorAdapter.OnSelectionChangedListener() {
            public void onSelectionChanged() {
                updatePreviewButton();
                updateSendButton();
            }
        });
    }

    void openCamera() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageTakePictureActivity.class);
        if(mode == 2)
            intent.putExtra("PREVIEW", false);
        startActivityForResult(intent, 0);
    }

    void openPreview(final int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageSelectPreviewActivity.class);
        // Preview TYPE is 1 by default and 3 in mode 2. INDEX is the position within the selected
        // folder, with the camera offset already removed.
        int type = 1;
        switch (mode) {
            case 2:
                type = 3;
                break;
        }
        intent.putExtra("TYPE", type);
        intent.putExtra("CATEGORYNAME", folderAdapter.getSelectedFolder());
        intent.putExtra("INDEX", index);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String state = Environment.getExternalStorageState();
        // Both writable and read-only mounted storage are accepted. finish() does not return from
        // this method, so registration and repository setup below still run.
        if (!(state.equals(Environment.MEDIA_MOUNTED) ||
                state.equals(Environment.MEDIA_MOUNTED_READ_ONLY))) {
            ToastHelper.getInstance().showToastRes(R.string.no_external_storage);
            getActivity().finish();
        }
        registerEventBus();
        getManager().init(getActivity().getApplicationContext());
        // The selection is cleared only here, not in onResume, so returning from the preview or
        // camera screen keeps what the user picked.
        getManager().clearSelected();
        getManager().clearOriginFlags();
        getManager().clearSendList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Images are reloaded on every resume, including the first one, which follows
        // onViewCreated.
        getManager().init(getActivity().getApplicationContext());
        getManager().reloadImages();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This rebuilds every control and both lists from the repository's current state; the null
     * checks allow it to run before the views exist.
     */
    public void onEventMainThread(ClearEvent event) {
        updatePreviewButton();
        updateSendButton();
        updateAllPhotosButton();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(PhotoListHolder event){
        getActivity().finish();
    }

    private void registerEventBus() {
        // greenrobot EventBus rejects registering the same subscriber twice, so the check keeps
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private ImageRepository getManager() {
        return ImageRepository.getInstance();
    }

}
