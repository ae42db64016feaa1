/*
 * Bottom-sheet dialog that lets the streamer tune face beauty, pick a colour filter and choose or
 * download keying elements, in three panels switched by tab buttons. Each slider move and list tap
 * writes the new value into the shared BeautyStateManager and forwards it to the PlayerEvents
 * callback, while the on/off block also posts an event through EventBusManager. Callers go through
 * show, which stores the static open state and the callback before the fragment is shown, because
 * onCreateDialog wires views, listeners and starting values from that state. The values seen when
 * the dialog opened are kept so that onDismiss can report them when something changed and the open
 * state is 1 or 2.
 */
package com.vv51.vvlive.ui.show.interaction;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.beauty.BeautyFilters;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.HorizontalListView;
import com.vv51.vvlive.selfview.SeekBarRelativeLayout;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.ui.show.adapter.BeautyFilterAdapter;
import com.vv51.vvlive.ui.show.adapter.BeautyKeyingAdapter;
import com.vv51.vvlive.ui.show.cameramenu.BeautyStateManager;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.player.LiveStreamer;
import com.vv51.vvlive.ui.show.player.PlayerEvents;
import com.vv51.vvlive.utils.FileDownloader;
import com.vv51.vvlive.vvbase.Md5Utils;

import java.io.File;

public class BeautyFaceDialog extends BaseDialogFragment {
    /**
     * Static, so the last tab outlives this instance; showDefaultTab reopens it the next time if
     * it is still offered.
     */
    private static int selectedTab = 0;//0表示美颜tab, 1表示滤镜tab, 2表示抠像tab
    private final int defaultValue = 0;
    /**
     * Static value written by show before the dialog appears; onDismiss only reports when it is 1
     * or 2.
     */
    private static int filterOpenState;
    /**
     * Position of the keying item tapped most recently, read later by download callbacks that
     * finish after further taps.
     */
    private int keyingSelectedPos;
    private PlayerEvents callback;
    private BeautyStateManager beautyManager;
    private View faceLy, filterLy, startBlock, filterSelectedLy, keyingSelectedLy;
    private SeekBarRelativeLayout brightnessBar, strengthBar, filterBrightnessBar, keyingBrightnessBar;
    private ImageView faceBtn, filterBtn, keyingBtn;
    private TextView faceTip, filterTip, keyingTip;
    private TextView describeText;
    private HorizontalListView filterListView;
    private RecyclerView keyingListView;
    private BeautyFilterAdapter filterAdapter;
    private BeautyKeyingAdapter keyingAdapter;
    /**
     * Shared by the brightness bar, the strength bar and the on/off block; once true, later slider
     * moves stop overwriting the saved starting values and onDismiss sends the beauty report.
     */
    private boolean brightnessChanged = false;
    /**
     * Starting values captured in initValues (strength here, filter strength and brightness
     * below); onDismiss reports these, not the current ones.
     */
    private int lastMopiIntensity = 0;
    private int lastFilterBrightness;
    private int lastBrightLevel = 0;
    /**
     * Set by the filter strength slider; makes onDismiss report the filter name and starting
     * filter strength.
     */
    private boolean videoFilterChanged = false;
    /**
     * Filter name captured in initValues and passed to reportVideoFilter on dismiss.
     */
    private String lastVideoFilterName = "";
    private View keyingLy;

    /**
     * Order matters: views must be bound before listeners and values touch them, and initValues
     * needs the callback already set to attach the filter list listener.
     */
    protected void setupViews(View dialogView) {
        bindViews(dialogView);
        bindListeners();
        initValues();
        updateFilterLyVisibility();
    }

    /**
     * Binds the keying panel and hides its tab button when LiveStreamer does not allow beauty.
     */
    private void bindKeyingViews(View dialogView) {
        keyingSelectedLy = dialogView.findViewById(R.id.beauty_keying_selected_ly);
        keyingBrightnessBar = (SeekBarRelativeLayout) dialogView.findViewById(R.id.beauty_keying_brightness);
        keyingLy = dialogView.findViewById(R.id.beauty_keying_ly);
        keyingBtn = (ImageView) dialogView.findViewById(R.id.beauty_keying_selected_btn);
        keyingTip = (TextView) dialogView.findViewById(R.id.beauty_keying_selected_tip);
        keyingListView = (RecyclerView) dialogView.findViewById(R.id.beauty_keying_list_view);
        updateKeyingVisibility();
    }


    /**
     * The BeautyStateManager is fetched first because initValues and each listener read it;
     * describeText is the label inside the brightness bar.
     */
    private void bindViews(View dialogView) {
        beautyManager = BeautyStateManager.getInstance(getActivity());
        brightnessBar = (SeekBarRelativeLayout) dialogView.findViewById(R.id.beauty_seek_bar_brightness);
        describeText = (TextView) brightnessBar.findViewById(R.id.seek_bar_relative_layout_describe);
        describeText.setText("亮度");
        strengthBar = (SeekBarRelativeLayout) dialogView.findViewById(R.id.beauty_seek_bar_strength);
        startBlock = dialogView.findViewById(R.id.beauty_start_block);
        faceLy = dialogView.findViewById(R.id.beauty_face_ly);
        filterLy = dialogView.findViewById(R.id.beauty_filter_ly);
        faceBtn = (ImageView) dialogView.findViewById(R.id.beauty_face_selected_btn);
        filterBtn = (ImageView) dialogView.findViewById(R.id.beauty_filter_selected_btn);
        filterBrightnessBar = (SeekBarRelativeLayout) dialogView.findViewById(R.id.beauty_filter_brightness);
        filterListView = (HorizontalListView) dialogView.findViewById(R.id.beauty_filter_list_view);
        faceTip = (TextView) dialogView.findViewById(R.id.beauty_face_selected_tip);
        filterTip = (TextView) dialogView.findViewById(R.id.beauty_filter_selected_tip);
        filterSelectedLy = dialogView.findViewById(R.id.beauty_filter_selected_ly);
        bindKeyingViews(dialogView);


    }

    /**
     * A configuration change such as rotation dismisses the dialog instead of rebuilding it, which
     * also runs the reports in onDismiss.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDialog().dismiss();
    }

    /**
     * Stretches the window to the full display width in pixels while keeping the height already in
     * the window attributes, WRAP_CONTENT from createDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * Each slider listener writes into BeautyStateManager on every progress change, so values
     * apply live while dragging rather than on release.
     */
    private void bindListeners() {
        brightnessBar.initViews();
        strengthBar.initViews();
        filterBrightnessBar.initViews();
        keyingBrightnessBar.initViews();
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Brightness progress goes to the callback's setScreenMode before it is stored.
                if (callback != null) {
                    callback.setScreenMode(progress);
                }
                // Only the first change since opening captures the prior value; for example open
                // at 30, drag to 50 then 70, and lastBrightLevel stays 30.
                if (!brightnessChanged) {
                    lastBrightLevel = beautyManager.getBrightness();
                }
                beautyManager.setBrightness(progress);
                brightnessChanged = true;

            }
        });
        strengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (callback != null) {
                    callback.setWindowSize(progress);
                }
                // The flag is shared with the brightness bar, so if brightness moved first this
                // capture is skipped and lastMopiIntensity keeps the value from initValues.
                if (!brightnessChanged) {
                    lastMopiIntensity = beautyManager.getStrength();
                }
                beautyManager.setStrength(progress);
                brightnessChanged = true;

            }
        });

        filterBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Filter strength goes to the callback's setRotation.
                if (callback != null) {
                    callback.setRotation(progress);
                }
                // Same first-change capture as the beauty bars, with its own flag so the filter
                // report is independent of the beauty report.
                if (!videoFilterChanged) {
                    lastFilterBrightness = beautyManager.getFilterStrength();
                }
                beautyManager.setFilterStrength(progress);
                videoFilterChanged = true;
            }
        });
        keyingBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keying strength is stored and the callback's onPause is called on every move; no
                // starting value is kept or reported.
                beautyManager.setKeyingStrength(progress);
                if (callback != null) {
                    callback.onPause();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // One shared listener dispatches on view id for the on/off block and the three tab
        // buttons.
        startBlock.setOnClickListener(clickListener);
        faceBtn.setOnClickListener(clickListener);
        filterBtn.setOnClickListener(clickListener);
        keyingBtn.setOnClickListener(clickListener);
    }

    /**
     * Reuses the fragment already registered under the tag so repeated calls do not stack dialogs;
     * the open state and callback are set on each call before show, since onCreateDialog reads
     * them, and an already added fragment only gets its callback replaced.
     */
    public static void show(FragmentActivityRoot fragmentActivity, PlayerEvents controlObjectFragment, int filterOpenState) {
        BeautyFaceDialog dialogFragment = (BeautyFaceDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("ShowBeautyFaceDialogFragment");
        if (dialogFragment == null) {
            dialogFragment = new BeautyFaceDialog();
        }
        setFilterOpenState(filterOpenState);
        dialogFragment.setCallback(controlObjectFragment);
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(fragmentActivity.getSupportFragmentManager(), "ShowBeautyFaceDialogFragment");
        }
    }

    /**
     * Inflates the portrait layout, wires it and opens the remembered tab; the views exist only
     * once this has run.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_beauty_and_filter, null);
        Dialog dialog = createDialog(view);
        dialog.setCanceledOnTouchOutside(true);
        setupViews(view);
        showDefaultTab();
        return dialog;
    }

    @Override
    protected Dialog createDialog(View view) {
        Dialog dialog = new ThemedDialog(getActivity(), R.style.Theme_BackgroundDimEnabled_Dialog);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().windowAnimations = R.style.push_bottom_anim_dialog;
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    public void setCallback(PlayerEvents callback) {
        this.callback = callback;
    }

    /**
     * Toggling the on/off block sets brightnessChanged so onDismiss reports even if no slider
     * moved.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.beauty_start_block:
                    if (beautyManager.isBeautyEnabled()) {
                        disableBeauty();
                    } else {
                        enableBeauty();
                    }
                    brightnessChanged = true;
                    break;
                case R.id.beauty_face_selected_btn:
                    showFaceTab();
                    break;
                case R.id.beauty_filter_selected_btn:
                    showFilterTab();
                    break;
                case R.id.beauty_keying_selected_btn:
                    showKeyingTab();
                default:
                    break;
            }
        }
    };

    /**
     * Reports go out only when the open state is 1 or 2, and each one only if its own flag was set
     * during this session; the null check covers a dismiss before bindViews ran.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isFilterOpen()) {
            if (beautyManager != null && brightnessChanged) {
                beautyManager.reportBeautyParams(lastMopiIntensity, lastBrightLevel,filterOpenState);
                logger.info("reportFilterSetting, lastMopiIntensity: " + lastMopiIntensity + "　lastBrightLevel: " + lastBrightLevel + " Open:"+filterOpenState);
            }
            if (beautyManager != null && videoFilterChanged) {
                beautyManager.reportVideoFilter(lastVideoFilterName, lastFilterBrightness, filterOpenState);
                logger.info("reportVideoFilterSetting, lastVideoFilterName: " + lastVideoFilterName + "　lastVideoFilterIntensity: " + lastFilterBrightness + " Open:"+filterOpenState);
            }
        }
    }

    @Override
    public void sendEvent(int eventCode) {
        EventHolder eventHolder = new EventHolder();
        eventHolder.code = eventCode;
        EventBusManager.getInstance().postEvent(eventHolder);
    }

    /**
     * Static, so it applies to whichever instance is created or shown next.
     */
    public static void setFilterOpenState(int filterOpenState) {
        BeautyFaceDialog.filterOpenState = filterOpenState;
    }

    /**
     * Returns 1 on the room controller's first entry, otherwise 2.
     */
    public static int getBeautyMode() {
        return AppCore.getInstance().getAppComponent().getRoomController().isFirstEntry() ? 1 : 2;
    }

    /**
     * Falls back to the face tab when the remembered tab is not offered: the filter tab needs
     * LiveStreamer.isInLiveBeauty and the keying tab isBeautyAllowed, the same checks that hide
     * their buttons.
     */
    protected void showDefaultTab() {
        logger.info("showLy: " + selectedTab);
        if (selectedTab == 0) {
            showFaceTab();
        } else if (selectedTab == 1 && LiveStreamer.isInLiveBeauty()) {
            showFilterTab();
        } else if (selectedTab == 2 && LiveStreamer.isBeautyAllowed()) {
            showKeyingTab();
        } else {
            showFaceTab();
        }
    }

    private boolean isFilterOpen() {
        return filterOpenState == 1 || filterOpenState == 2;
    }

    /**
     * Loads every control from BeautyStateManager and snapshots the starting values used by
     * onDismiss; the filter list listener is attached only if a callback was set first, otherwise
     * filter taps do nothing.
     */
    private void initValues() {
        lastMopiIntensity = beautyManager.getStrength();
        lastBrightLevel = beautyManager.getBrightness();
        brightnessBar.setProgress(beautyManager.getBrightness());
        strengthBar.setProgress(beautyManager.getStrength());
        filterBrightnessBar.setProgress(beautyManager.getFilterStrength());
        lastFilterBrightness = beautyManager.getFilterStrength();
        lastVideoFilterName = beautyManager.getFilterName();
        // With beauty off, only the brightness and strength bars are disabled; the filter and
        // keying bars stay usable.
        if (beautyManager.isBeautyEnabled()) {
            setOpenIcon();
            enableSeekBars();
        } else {
            disableSeekBars();
            setCloseIcon();
        }
        filterAdapter = new BeautyFilterAdapter(getContext());
        filterListView.setAdapter(filterAdapter);
        // List positions map to filter types: the selected row is the current type's ordinal and a
        // tap converts the position back with fromValue.
        filterAdapter.setSelectedPosition(beautyManager.getFilterType().ordinal());
        if (callback != null) {
            filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    beautyManager.setFilterType(BeautyFilters.FilterType.fromValue(position));
                    callback.handleEvent(BeautyFilters.FilterType.fromValue(position));
                    filterAdapter.setSelectedPosition(position);
                    filterAdapter.notifyDataSetChanged();
                }
            });
        }

        initKeyingList();
    }

    /**
     * Builds the horizontal keying list; a tap clears keying, applies a downloaded element or
     * starts a download, and a long tap may offer deletion.
     */
    private void initKeyingList() {
        keyingBrightnessBar.setProgress(beautyManager.getKeyingStrength());
        keyingAdapter = new BeautyKeyingAdapter(getContext());
        LinearLayoutManager ll = new LinearLayoutManager(getContext());
        keyingListView.setLayoutManager(ll);
        keyingAdapter.setItemListener(new BeautyKeyingAdapter.KeyingItemListener() {

            @Override
            public void onItemClick(View view, int pos) {

                logger.info("keying selected, pos: " + pos);
                // Saved before any download starts so a late onSuccess can tell whether this
                // element is still the one wanted.
                keyingSelectedPos = pos;
                keyingAdapter.setSelectedPosition(pos);
                keyingAdapter.notifyDataSetChanged();

                // Position 0 is handled apart: it only calls the callback's onResume, and deletion
                // falls back to it.
                if (pos == 0) {
                    if (callback != null) {
                        callback.onResume();
                    }
                } else {
                    // A downloaded element is selected in the manager and then the callback's
                    // onDestroy is called.
                    if (beautyManager.isDownloaded(keyingAdapter.getDrawId(pos))) {
                        beautyManager.selectKeying(pos);
                        if (callback != null) {
                            callback.onDestroy();
                        }
                    } else {
                        // isTracked keeps repeated taps on an element that is still loading from
                        // starting a second download.
                        if (!keyingAdapter.isTracked(pos)) {
                            keyingAdapter.addLoading(pos);
                            beautyManager.loadDrawByPos(pos, new FileDownloader.DownloadCallback() {
                                @Override
                                public void onProgress(long progress, long total, boolean isDone) {
                                    // Only the final progress call, with isDone set, clears the
                                    // loading mark.
                                    if (isDone) {
                                        keyingAdapter.finishLoading(pos);
                                    }
                                }

                                @Override
                                public void onError(int errorCode) {
                                    logger.info("OnDownloadError, errorCode: " + errorCode);
                                    // Errors are logged and handed to the adapter's
                                    // removeAndRefresh; nothing is selected.
                                    keyingAdapter.removeAndRefresh(pos);
                                }

                                @Override
                                public void onSuccess(String targetFilePath) {
                                    logger.info("OnDownloadCompleted, targetFilePath: " + targetFilePath);
                                    // 校验下载文件的MD5
                                    if (Md5Utils.md5File(new File(targetFilePath)).equals(beautyManager.getFileMd5(pos))) {
                                        keyingAdapter.removeId(pos);
                                        beautyManager.markLocalFile(pos, targetFilePath);
                                        keyingAdapter.notifyDataSetChanged();

                                        // Applied only if this position is still the latest tap; a
                                        // tap elsewhere during the download leaves the file stored
                                        // but not selected.
                                        if (keyingSelectedPos == pos && callback != null) {
                                            beautyManager.selectKeying(pos);
                                            callback.onDestroy();
                                        }
                                    } else {
                                        // On an MD5 mismatch nothing is marked or selected; the
                                        // mismatch is only logged.
                                        logger.error("OnDownloadCompleted error, targetFilePath: " + targetFilePath);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                // Deletion is offered only for downloaded elements whose draw type is 1.
                if (beautyManager.isDownloaded(keyingAdapter.getDrawId(pos))) {
                    if (beautyManager.getDrawType(pos) == 1) {
                        confirmRemoveKeying(pos);
                    }
                }
            }

        });

        keyingAdapter.setSelectedPosition(beautyManager.getKeyingPosition());
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        keyingListView.setAdapter(keyingAdapter);
    }

    /**
     * Asks for confirmation before removing the downloaded keying element at pos.
     */
    private void confirmRemoveKeying(final int pos) {
        NormalDialog dialog = NormalDialog.newInstanceWithModal("提示", "确定删除元素？", 3, 2);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object sender) {
                dismissDialog((NormalDialog) sender);
            }

            // The cancel callback performs the deletion: it clears the load state, resets the list
            // to position 0 and calls onResume; the select callback only closes the prompt.
            @Override
            public void onCancelled(Object sender) {
                deleteKeying((NormalDialog) sender);
            }

            public void deleteKeying(NormalDialog sender) {
                beautyManager.removeLoadState(pos);
                keyingAdapter.setSelectedPosition(0);
                keyingAdapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onResume();
                }
                sender.dismiss();
            }

            public void dismissDialog(NormalDialog sender) {
                sender.dismiss();
            }
        });
        // Shown through the child fragment manager so the prompt belongs to this dialog.
        dialog.show(getChildFragmentManager(), "showRemoveKeying");
    }

    /**
     * Each tab method records its tab in the static selectedTab, shows only its own panel and
     * gives its button the selected icon and tip colour, the other two the default ones.
     */
    private void showFaceTab() {
        selectedTab = 0;
        keyingLy.setVisibility(View.GONE);
        filterLy.setVisibility(View.GONE);
        faceLy.setVisibility(View.VISIBLE);
        faceBtn.setBackgroundResource(R.drawable.beauty_face_selected);
        keyingBtn.setBackgroundResource(R.drawable.beauty_keying_default);
        filterBtn.setBackgroundResource(R.drawable.beauty_filter_default);
        faceTip.setTextColor(getResources().getColor(R.color.beauty_selected_tip_color));
        keyingTip.setTextColor(getResources().getColor(R.color.beauty_default_tip_color));
        filterTip.setTextColor(getResources().getColor(R.color.beauty_default_tip_color));
    }

    private void showFilterTab() {
        selectedTab = 1;
        faceLy.setVisibility(View.GONE);
        keyingLy.setVisibility(View.GONE);
        filterLy.setVisibility(View.VISIBLE);
        faceBtn.setBackgroundResource(R.drawable.beauty_face_default);
        keyingBtn.setBackgroundResource(R.drawable.beauty_keying_default);
        filterBtn.setBackgroundResource(R.drawable.beauty_filter_selected);
        filterTip.setTextColor(getResources().getColor(R.color.beauty_selected_tip_color));
        keyingTip.setTextColor(getResources().getColor(R.color.beauty_default_tip_color));
        faceTip.setTextColor(getResources().getColor(R.color.beauty_default_tip_color));
    }

    private void showKeyingTab() {
        selectedTab = 2;
        faceLy.setVisibility(View.GONE);
        filterLy.setVisibility(View.GONE);
        keyingLy.setVisibility(View.VISIBLE);
        faceBtn.setBackgroundResource(R.drawable.beauty_face_default);
        filterBtn.setBackgroundResource(R.drawable.beauty_filter_default);
        keyingBtn.setBackgroundResource(R.drawable.beauty_keying_selected);
        filterTip.setTextColor(getResources().getColor(R.color.beauty_default_tip_color));
        faceTip.setTextColor(getResources().getColor(R.color.beauty_default_tip_color));
        keyingTip.setTextColor(getResources().getColor(R.color.beauty_selected_tip_color));
    }

    /**
     * Only the beauty bars are affected; the filter and keying bars are not disabled here.
     */
    private void disableSeekBars() {
        brightnessBar.setEnabled(false);
        strengthBar.setEnabled(false);
    }

    private void enableSeekBars() {
        brightnessBar.setEnabled(true);
        strengthBar.setEnabled(true);
    }

    private void setCloseIcon() {
        startBlock.setBackgroundResource(R.drawable.beauty_face_close);
    }

    private void setOpenIcon() {
        startBlock.setBackgroundResource(R.drawable.beauty_face_open);
    }

    /**
     * Stores the state, posts event 43 and updates the bars and icon; enableBeauty mirrors it with
     * event 42.
     */
    private void disableBeauty() {
        beautyManager.setBeautyEnabled(false);
        sendEvent(43);
        disableSeekBars();
        setCloseIcon();
    }

    private void enableBeauty() {
        beautyManager.setBeautyEnabled(true);
        sendEvent(42);
        enableSeekBars();
        setOpenIcon();
    }

    /**
     * The filter tab button is shown only while LiveStreamer.isInLiveBeauty holds, matching the
     * check in showDefaultTab.
     */
    private void updateFilterLyVisibility() {
        if (LiveStreamer.isInLiveBeauty()) {
            filterSelectedLy.setVisibility(View.VISIBLE);
        } else {
            filterSelectedLy.setVisibility(View.GONE);
        }
    }

    private void updateKeyingVisibility() {
        if (LiveStreamer.isBeautyAllowed()) {
            keyingSelectedLy.setVisibility(View.VISIBLE);
        } else {
            keyingSelectedLy.setVisibility(View.GONE);
        }
    }

}
