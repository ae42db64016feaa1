/*
 * Shows photos in a swipeable ViewPager preview where the user can select images, flag one to be
 * sent at original size, and then send or confirm. onViewCreated runs initData, which reads the
 * launching Intent's TYPE extra and fills the adapter, then initViews, which binds the activity's
 * views and refreshes them, then initAnimations. Each step reads what the earlier ones set up.
 * Selection lives in the shared ImageRepository singleton, not in the fragment. Sending builds the
 * repository's send list, hands it to ChatImageUpDownManager.processImages and finishes the
 * activity once processing reports back.
 */
package com.vv51.vvlive.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.event.PhotoListHolder;
import com.vv51.vvlive.event.PhotoSelectEvent;
import com.vv51.vvlive.master.http.ChatImageUpDownManager;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.LinkedList;

import de.greenrobot.event.EventBus;

public class PhotoPreviewFragment extends BaseFragment {
    private ViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    private RelativeLayout containerLayout;
    private View originLayout;
    private ImageView originImage;
    private TextView originText;
    private View bottomBar;
    private View checkLayout;
    private ImageView checkImage;
    private TextView checkText;
    private View titleBar;
    private ImageView backButton;
    private TextView rightTitle;
    private TextView titleText;

    Animation showBottomAnim;
    Animation hideBottomAnim;
    Animation showTitleAnim;
    Animation hideTitleAnim;

    /**
     * Both this and singleItem are set only in mode 2, from the IMAGEPATH extra; singleItem is the
     * lone page and the item confirmSelection hands to the send list.
     */
    private String imagePath = null;
    private PhotoItem singleItem = null;

    /**
     * Mode read from the Intent extra TYPE. 0 pages through a copy of the current selection, 1 and
     * 3 page through a folder starting at INDEX, and 2 shows the single file at IMAGEPATH. Mode 3
     * also hides the bottom bar and confirms one image instead of sending.
     */
    int type = 0;
    /**
     * True while the title and bottom bars are hidden and the window is full screen; only
     * toggleFullScreen flips it.
     */
    boolean barHidden = false;

    /**
     * Tapping a page, through the adapter's item click, switches between full screen and visible
     * bars.
     */
    View.OnClickListener toggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            toggleFullScreen();
        }
    };

    View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.im_image_preview_origin:
                    // The origin flag can always be cleared, but it can be set only for items of
                    // at most 5242880 bytes (5 × 1024 × 1024). For example, an unflagged
                    // 6,000,000-byte item opens the limit dialog and stays unflagged, while a
                    // flagged one is simply cleared.
                    PhotoItem item = pagerAdapter.getItem(viewPager.getCurrentItem());

                    if (item.size > 5242880L && !item.originChecked) {
                        showSizeLimitDialog();
                    } else {
                        item.originChecked = !item.originChecked;
                    }

                    refreshCurrentPage();
                    break;
                case R.id.im_image_preview_check:
                    item = pagerAdapter.getItem(viewPager.getCurrentItem());
                    // toggleSelect returns false only when adding a tenth item, because the
                    // repository caps the selection at 9; removing always succeeds. refreshButtons
                    // follows so the count in the send label stays current.
                    if (!getHelper().toggleSelect(item)) {
                        ToastHelper.getInstance().showToastRes(R.string.im_image_selector_amount_limited);
                    }

                    refreshCurrentPage();

                    refreshButtons();
                    break;
                case R.id.iv_back:
                    finishPreview();
                    break;
                case R.id.tv_right_title:
                    // isFastClick keeps a quick double tap from starting confirmSelection, and so
                    // processing, twice.
                    if (!ViewUtils.isFastClick()) {
                        confirmSelection();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            refreshButtons();

            // Mode 3 keeps the bottom bar hidden, so its origin and check icons are not refreshed
            // on swipe.
            if (type != 3) {
                updatePage(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initData() {
        pagerAdapter = new PhotoPagerAdapter(getActivity());
        pagerAdapter.setOnItemClickListener(toggleListener);

        int index = 0;
        Intent intent = getActivity().getIntent();
        type = intent.getIntExtra("TYPE", 0);
        if (type == 0) {
            // Mode 0 takes a copy, so deselecting while previewing does not remove pages from
            // under the pager.
            pagerAdapter.setItems(getHelper().getSelectedCopy());
        } else if (type == 1 || type == 3) {
            String categoryName = intent.getStringExtra("CATEGORYNAME");
            // getFolderImages falls back to every image when the name is null or unknown, and
            // returns the repository's own list rather than a copy.
            pagerAdapter.setItems(getHelper().getFolderImages(categoryName));
            index = intent.getIntExtra("INDEX", 0);
        } else if (type == 2) {
            imagePath = intent.getStringExtra("IMAGEPATH");
            LinkedList<PhotoItem> list = new LinkedList<>();
            // createPhotoItem reads the size from the file itself, so the size limit and the size
            // label also work for a path outside MediaStore.
            singleItem = createPhotoItem(imagePath);
            list.add(singleItem);

            pagerAdapter.setItems(list);
        }

        viewPager = (ViewPager) getActivity().findViewById(R.id.im_image_preview_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(index);
    }

    private void initViews() {
        containerLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_container);
        bottomBar = getActivity().findViewById(R.id.im_image_preview_bottom);

        checkLayout = getActivity().findViewById(R.id.im_image_preview_check);
        checkText = (TextView) getActivity().findViewById(R.id.im_image_preview_check_text);
        checkImage = (ImageView) getActivity().findViewById(R.id.im_image_preview_check_image);

        originLayout = getActivity().findViewById(R.id.im_image_preview_origin);
        originText = (TextView) getActivity().findViewById(R.id.im_image_preview_origin_text);
        originImage = (ImageView) getActivity().findViewById(R.id.im_image_preview_origin_image);


        titleBar = getActivity().findViewById(R.id.titlebar);
        backButton = (ImageView) getActivity().findViewById(R.id.iv_back);
        titleText = (TextView) getActivity().findViewById(R.id.tv_header_title);
        titleText.setText(getString(R.string.image_selector));
        rightTitle = (TextView) getActivity().findViewById(R.id.tv_right_title);
        rightTitle.setText(getString(R.string.global_send));

        // Sets the origin and check icons for the page chosen by setCurrentItem in initData.
        refreshCurrentPage();

        checkLayout.setOnClickListener(actionListener);
        backButton.setOnClickListener(actionListener);
        rightTitle.setOnClickListener(actionListener);
        originLayout.setOnClickListener(actionListener);

        viewPager.setOnPageChangeListener(pageListener);

        refreshButtons();

        refreshBottomBar();
    }

    void refreshBottomBar() {
        if (type == 3) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Labels the right title button. Mode 3 shows the confirm text. Other modes show the send
     * text, with "(n/9)" appended when n items are selected; for example, 3 selected gives the
     * send text plus "(3/9)". Mode 2 then overrides this with the plain send text. The header
     * shows the 1-based page: index 4 of 12 reads "5/12".
     */
    void refreshButtons() {

        if (type == 3) {
            rightTitle.setText(getString(R.string.global_confirm));
        } else {
            int selectedCount = getHelper().getSelectedCount();

            if (selectedCount == 0) {
                rightTitle.setText(getString(R.string.global_send));
                rightTitle.setEnabled(true);
            } else {
                rightTitle.setText(getString(R.string.global_send) + "(" + selectedCount + "/9)");
                rightTitle.setEnabled(true);
            }

            if (type == 2) {
                rightTitle.setText(getString(R.string.global_send));
                rightTitle.setEnabled(true);
            }
        }

        titleText.setText((viewPager.getCurrentItem() + 1) + "/" + pagerAdapter.getCount());
    }

    /**
     * Each call flips between the two states. Showing animates the bars in and clears
     * FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; hiding does the reverse. The bottom bar is left
     * alone in mode 3, where refreshBottomBar already hid it.
     */
    void toggleFullScreen() {
        if (barHidden) {
            if (type != 3) {
                bottomBar.startAnimation(showBottomAnim);
                bottomBar.setVisibility(View.VISIBLE);
            }

            titleBar.startAnimation(showTitleAnim);
            titleBar.setVisibility(View.VISIBLE);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            // FLAG_FULLSCREEN is changed on the layout params and written back with setAttributes,
            // while FLAG_LAYOUT_NO_LIMITS goes through the window's clearFlags and addFlags.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            if (type != 3) {
                bottomBar.startAnimation(hideBottomAnim);
                bottomBar.setVisibility(View.GONE);
            }

            titleBar.startAnimation(hideTitleAnim);
            titleBar.setVisibility(View.GONE);

            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        barHidden = !barHidden;
    }

    void showSizeLimitDialog() {
        // Both the select and cancel callbacks only dismiss the dialog, so no flag or selection
        // changes when it is shown.
        NormalDialog.newInstance(getString(R.string.global_tip), getString(R.string.origin_size_more_than), 1)
                .setListener(new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object object) {
                        NormalDialog dialog = (NormalDialog) object;
                        dismissFromSelect(dialog);
                    }

                    @Override
                    public void onCancelled(Object object) {
                        NormalDialog dialog = (NormalDialog) object;
                        dismissFromCancel(dialog);
                    }

                    public void dismissFromCancel(NormalDialog dialog) {
                        dialog.dismiss();
                    }

                    public void dismissFromSelect(NormalDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "showMaxSizeDialog");
    }

    void openCamera(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), ImageTakePictureActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 预览图库图片，点击返回
     */
    public void finishPreview(){
        // In mode 2, leaving the preview starts ImageTakePictureActivity before this activity
        // finishes.
        if(type == 2){
            openCamera();
        }
        getActivity().finish();
    }

    private void confirmSelection() {
        // Mode 3 posts the current page's item as a PhotoSelectEvent and finishes with no
        // processing; the return further down keeps it from reaching processImages.
        if (type == 3) {
            PhotoSelectEvent event = new PhotoSelectEvent(pagerAdapter.getItem(viewPager.getCurrentItem()));
            EventBus.getDefault().post(event);
            getActivity().finish();
        } else if (type == 2) {
            // Mode 2 sends only the shown file. It stops with the limit dialog if that file is
            // both over 5242880 bytes and flagged as original.
            if (singleItem != null) {
                if (singleItem.size > 5242880L && singleItem.originChecked) {
                    showSizeLimitDialog();
                    return;
                }
                getHelper().setSingleSelection(singleItem);
            }
        } else {
            // With nothing selected, the current page is selected first, so sending sends the
            // image on screen. updateSendList then rebuilds the send list from the selection.
            if (getHelper().getSelectedCount() == 0) {
                getHelper().toggleSelect(pagerAdapter.getItem(viewPager.getCurrentItem()));
            }
            getHelper().updateSendList();
        }

        if (type == 3) {
            return;
        }

        // While processing runs, the send button is disabled and a waiting overlay is shown. The
        // callback undoes both, posts PhotoListHolder, and finishes the activity only if the
        // fragment is still attached, since getActivity() returns null after detach.
        ChatImageUpDownManager.getInstance().processImages(getHelper().getSendList(), new ChatImageUpDownManager.ProcessListener() {
            @Override
            public void onProcessed() {
                LoadingViews.removeLoading(containerLayout);
                rightTitle.setEnabled(true);
                EventBus.getDefault().post(new PhotoListHolder());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        rightTitle.setEnabled(false);
        LoadingViews.showWaiting(getActivity(), containerLayout, getString(R.string.wait_moment));
    }

    void refreshCurrentPage() {
        updatePage(viewPager.getCurrentItem());
    }

    /**
     * Refreshes the three bottom-bar views for the given page; both the pager listener and the
     * click handlers go through here.
     */
    void updatePage(int item) {
        updateOriginIcon(item);
        updateOriginSize(item);
        updateCheckIcon(item);
    }

    void updateOriginIcon(int item) {
        PhotoItem photoItem = pagerAdapter.getItem(item);

        if (photoItem.originChecked) {
            originImage.setImageResource(R.drawable.im_image_preview_origin_selected);
        } else {
            originImage.setImageResource(R.drawable.im_image_preview_origin_normal);
        }
    }

    void updateCheckIcon(int item) {
        PhotoItem photoItem = pagerAdapter.getItem(item);

        if (!getHelper().isSelected(photoItem)) {
            checkImage.setImageResource(R.drawable.im_image_selector_unselected);
        } else {
            checkImage.setImageResource(R.drawable.im_image_selector_selected);
        }

        // Mode 2 previews one file, so the selection checkbox and its text are hidden.
        if (type == 2) {
            checkImage.setVisibility(View.GONE);
            checkText.setVisibility(View.GONE);
        }
    }

    /**
     * Divides the byte count by 1024 until it is below 1024, counting the steps to choose the
     * unit. For example, 3,500,000 bytes is 3417.97 after one step and 3.338 after two, which
     * gives level 2 and "3.34M"; 2048 bytes gives level 1 and "2K". Levels 0 and 1 drop the
     * fraction, higher levels keep two decimals, and levels above 5 use the unknown-size string.
     */
    void updateOriginSize(int item) {
        PhotoItem photoItem = pagerAdapter.getItem(item);

        long byteSize = photoItem.size;
        double size = byteSize;
        int level = 0;

        final int rate = 1024;

        while (size >= rate) {
            size /= rate;
            level++;
        }

        DecimalFormat format = new DecimalFormat("#.00");
        String originSize = byteSize + "B";

        switch (level) {
            case 0:
                originSize = (int)size + "B";
                break;
            case 1:
                originSize = (int)size + "K";
                break;
            case 2:
                originSize = format.format(size) + "M";
                break;
            case 3:
                originSize = format.format(size) + "G";
                break;
            case 4:
                originSize = format.format(size) + "G";
                break;
            case 5:
                originSize = format.format(size) + "T";
                break;
            default:
                originSize = getString(R.string.unknow_size);
                break;
        }

        originText.setText(String.format(getString(R.string.origin_total), originSize));
    }


    /**
     * Every screen uses this one instance, so selections and origin flags outlive this fragment.
     */
    private ImageRepository getHelper() {
        return ImageRepository.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which reads the viewPager and pagerAdapter created here.
        initData();
        initViews();
        initAnimations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_preview, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAnimations() {
        showBottomAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_transparent_change);
        hideBottomAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_transparent_change);
        showTitleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_transparent_change);
        hideTitleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_transparent_change);
    }

    /**
     * Builds an item for a bare file path. File.length() returns 0 for a missing file, which then
     * shows as "0B".
     */
    private PhotoItem createPhotoItem(String path) {
        PhotoItem photoItem = new PhotoItem();
        photoItem.path = path;
        photoItem.file = new File(photoItem.path);
        photoItem.displayName = photoItem.file.getName();
        photoItem.size = photoItem.file.length();
        photoItem.originChecked = false;
        return photoItem;
    }

}
