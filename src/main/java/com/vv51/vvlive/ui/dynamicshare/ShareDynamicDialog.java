/*
 * Shows a share panel at the bottom of the screen with a grid of share channels, then passes the
 * chosen channel to a bound presenter once the panel has closed. The panel slides in, and when
 * that ends each grid item slides in after the one before it. Tapping an item stores its position
 * and dismisses the dialog. The overridden dialog dismiss() holds back the real close until the
 * exit animation ends, then closes and calls performShare. The presenter must be bound through
 * setPresenter or bindPresenter before onResume, which calls presenter.start(); onDetach calls
 * release() and activity results are forwarded to it.
 */
package com.vv51.vvlive.ui.dynamicshare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.ui.dialog.LifecycleDialogFragment;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.share2.ShareDialog;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.UserImageCache;
import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolder;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;

public class ShareDynamicDialog extends LifecycleDialogFragment implements ShareContract.ShareViewContract {
    private final Logger2 logger = log;
    /**
     * Set in onViewCreated; both animation listeners and startExitAnimation read it, so they must
     * not run before the view exists.
     */
    protected GridView shareGrid;
    /**
     * dismissStarted stops a second dismiss() from restarting the exit animation. dismissReady
     * lets the real dismiss through once that animation has ended, or when the view is torn down.
     */
    private boolean dismissStarted = false;
    private boolean dismissReady = false;
    /**
     * Set by show() and cleared only in onDetach, so any show() between those two points is
     * ignored.
     */
    private boolean showing = false;
    private View dialogView;

    private ShareContract.SharePresenterContract presenter;
    /**
     * -1 means no channel chosen. An item click sets it and performShare consumes and resets it,
     * so a close by outside touch, back or rotation shares nothing.
     */
    private int selectedIndex = -1;

    /**
     * Filled in onCreate and backing the grid adapter; performShare indexes it by grid position,
     * so its order must match what the grid shows.
     */
    protected ArrayList<ShareDialog.ShareItem> shareItems = new ArrayList<>();

    private Animation.AnimationListener enterAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            logger.info("mStartAnimatorListener onAnimationEnd");
            int itemCount = shareGrid.getChildCount();
            if (itemCount > 0) {
                int delayMillis = 0;
                for (int i = 0; i < itemCount; i++) {
                    View child = shareGrid.getChildAt(i);
                    Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
                    animation1.setStartOffset(delayMillis);
                    animation1.setFillAfter(true);
                    animation1.setAnimationListener(new ShareDynamicDialog.ItemAnimationListener(child));
                    shareGrid.getChildAt(i).startAnimation(animation1);
                    delayMillis += 50;
                }
            }
            // Drops the finished panel animation so later animations on the panel start from a
            // plain state.
            dialogView.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private final Animation.AnimationListener exitAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            logger.info("mEndAnimationListener onAnimationEnd");
            // Setting the flag first lets the overridden dialog dismiss() reach the real dismiss
            // and performShare on its next call, instead of starting or waiting for the exit
            // animation again.
            dismissReady = true;
            dismissAllowingStateLoss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the position is stored here; the share itself runs after the exit animation,
            // from the dialog's dismiss().
            selectedIndex = position;
            dismissDialog();
        }
    };

    /**
     * Defaults to a share that is not private and that includes the share-to-dynamic item.
     */
    public static ShareDynamicDialog newInstance() {
        return newInstance(false, true);
    }

    /**
     * initShareItems reads the share-to-dynamic flag to decide whether to add the sixth item.
     * onCreate depends on these arguments, so instances should come from here.
     */
    public static ShareDynamicDialog newInstance(boolean isPrivate, boolean shareToDynamic) {
        Bundle args = new Bundle();
        args.putBoolean("key_is_private", isPrivate);
        args.putBoolean("key_is_share_to_dynamic", shareToDynamic);
        ShareDynamicDialog fragment = new ShareDynamicDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(Object presenter) {
        // A presenter of any other type throws ClassCastException here.
        bindPresenter((ShareContract.SharePresenterContract) presenter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every close goes through this override, including outside touch, back and dismissDialog.
        // The first call only starts the exit animation, because dismissReady is still false. When
        // the animation ends, its listener sets dismissReady and dismisses again, and this time
        // the dialog really closes and the share runs.
        Dialog dialog = new ThemedDialog(getActivity(), R.style.RoomShareDialog) {
            @Override
            public void dismiss() {
                if (!dismissStarted) {
                    dismissStarted = true;
                    startExitAnimation();
                }
                if (dismissReady) {
                    super.dismiss();
                    // Runs after the real dismiss, so the platform flow starts with the panel
                    // gone. It does nothing when no item was tapped.
                    performShare();
                }
            }
        };

        dialog.setOwnerActivity(getActivity());
        // Cancelling on an outside touch also goes through dismiss(), so the panel animates out
        // and shares nothing.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width, a fixed height from resources, and bottom gravity make the panel sit along
        // the bottom edge.
        WindowManager.LayoutParams attributes = applyWindowParams(window);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
        return dialog;
    }



    @NonNull
    public WindowManager.LayoutParams applyWindowParams(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // getDimension returns pixels as a float; the cast cuts off the fraction.
        attributes.height = (int) (getResources().getDimension(R.dimen.room_share_dialog_height));
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        return attributes;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items are built before onViewCreated creates the adapter, so the grid has its data
        // on its first layout.
        initShareItems();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the panel's size comes from the window params set in
        // onCreateDialog.
        View view = inflater.inflate(R.layout.dialog_room_share, null);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        logger.info("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // On rotation an attached, visible dialog is closed through the animated path rather than
        // left with its old layout.
        if (isAdded() && !isHidden() && !isRemoving()) {
            dismissDialog();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dialogView = view;
        TextView titleTV = (TextView) view.findViewById(R.id.tv_share_room_title);
        titleTV.setText(R.string.inke_share_dialog_title);
        shareGrid = (GridView) view.findViewById(R.id.share_grid_view);
        shareGrid.setAdapter(new BaseListAdapter<ShareDialog.ShareItem>(getActivity(), R.layout.room_share_dialog_item,
                shareItems) {
            @Override
            public void bindView(ViewHolder holder, ShareDialog.ShareItem obj) {
                holder.setImageResource(R.id.iv_room_share_item, obj.getIconRes());
                holder.setText(R.id.tv_room_share_item, ShareDynamicDialog.this.getString(obj.getTextRes()));

                // The tip line shows only when the user is watching a live room as a viewer inside
                // ShowActivity, the item is Weibo or WeChat Moments, and the configured bottom
                // text is non-empty. The early return keeps the final line from hiding it. Every
                // other path sets INVISIBLE, so a reused item view never keeps an old tip and
                // still keeps its space.
                final RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
                if (roomController.getRoomState() == RoomController.RoomState.IN_LIVE
                        && !roomController.isAnchorMode()
                        && ShareDynamicDialog.this.getActivity() instanceof ShowActivity) {

                    if (obj.getShareChannel() == Platform.SINA_WEIBO
                            || obj.getShareChannel() == Platform.WEIXIN_CIRCLE) {

                        if (TextFormat.isEmpty(CfgInfoUtil.getShareDialogBottomText())) {
                            holder.setVisibility(R.id.tv_room_share_tip, View.INVISIBLE);
                        } else {
                            holder.setVisibility(R.id.tv_room_share_tip, View.VISIBLE);
                            holder.setText(R.id.tv_room_share_tip, CfgInfoUtil.getShareDialogBottomText());
                        }
                        return;
                    }
                }
                holder.setVisibility(R.id.tv_room_share_tip, View.INVISIBLE);
            }
        });
        shareGrid.setOnItemClickListener(itemClickListener);
        shareGrid.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
        animation.setAnimationListener(enterAnimationListener);
        // Only the panel animates here; its listener starts the per-item animations.
        view.startAnimation(animation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the flags that onDestroyView set, so a fragment whose view is created again plays
        // the exit animation on its next close.
        dismissReady = false;
        dismissStarted = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (presenter != null) {
            logger.info("ShareDynamicDialog presenter onActivityResult");
            presenter.onActivityResult(requestCode, resultCode, data);
        } else {
            logger.info("ShareDynamicDialog presenter is null");
        }
    }

    @Override
    public void onDestroyView() {
        // With both flags set before the superclass tears down the dialog, any dismiss() during
        // teardown closes straight away without starting an animation on views that are going
        // away.
        dismissStarted = true;
        dismissReady = true;
        super.onDestroyView();

        // Detaches the adapter from the grid once the view is destroyed.
        shareGrid.setAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // No null check: a dialog resumed without a bound presenter throws here.
        presenter.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the guard so this instance can be shown again.
        showing = false;
        presenter.release();
    }

    public void dismissDialog() {
        if (getDialog() != null) {
            // getDialog().dismiss() goes through the override, so this close is animated too.
            getDialog().dismiss();
        }
    }


    public void bindPresenter(ShareContract.SharePresenterContract presenter) {
        this.presenter  = presenter;
    }


    /**
     * 防止 连续点击 dialog 打开多个
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    private void initShareItems() {
        // Clearing first keeps a second onCreate from adding the items twice. The order is Weibo,
        // QQ, Qzone, WeChat, WeChat Moments, then the optional dynamic item.
        shareItems.clear();
        shareItems.add(new ShareDialog.ShareItem(R.drawable.weibo_share_selector, R.string.share_text_sina, Platform.SINA_WEIBO));
        shareItems.add(new ShareDialog.ShareItem(R.drawable.qq_share_selector, R.string.share_text_qq, Platform.QQ));
        shareItems.add(new ShareDialog.ShareItem(R.drawable.qq_zone_share_selector, R.string.share_text_qzone, Platform.QZONE));
        shareItems.add(new ShareDialog.ShareItem(R.drawable.wechat_share_selector, R.string.share_text_wx, Platform.WEIXIN));
        shareItems.add(new ShareDialog.ShareItem(R.drawable.wechat_quan_share_selector, R.string.share_text_wx_quan, Platform.WEIXIN_CIRCLE));
        if (getArguments().getBoolean("key_is_share_to_dynamic")) {
            shareItems.add(new ShareDialog.ShareItem(R.drawable.vv_dynamic_share_logo, R.string.share_my_dynamic, Platform.VV_FRIEND_CIRCLE));
        }
    }

    protected void startExitAnimation() {
        // Items slide out last to first. The delay starts at 10 ms and grows by 50 for each
        // laid-out item. With six items the offsets are 10, 60, 110, 160, 210 and 260 ms, and the
        // delay ends at 310. The panel then starts at 300 ms. With no laid-out items the panel
        // starts at 0.
        long delayMillis = 10;
        int itemCount = shareGrid.getCount();
        for (int i = itemCount - 1; i >= 0; --i) {
            View view = shareGrid.getChildAt(i);
            Animation shareItemOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
            shareItemOutAnimation.setStartOffset(delayMillis);
            shareItemOutAnimation.setFillAfter(true);
            if (view != null) {
                view.startAnimation(shareItemOutAnimation);
                delayMillis += 50;
            }
        }
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
        animation.setStartOffset(delayMillis - 10);
        animation.setFillAfter(true);
        animation.setAnimationListener(exitAnimationListener);
        dialogView.startAnimation(animation);
    }

    void performShare() {
        // Clears the image cache, then hands the channel to the presenter. Resetting the index
        // keeps a repeated dismiss from sharing twice.
        if (selectedIndex >= 0) {
            final Platform channel = shareItems.get(selectedIndex).getShareChannel();
            UserImageCache.clearCache();
            presenter.share(channel);
            selectedIndex = -1;
        }
    }

    /**
     * Ends a per-item slide-in by making the item visible and removing its animation. This also
     * drops the fillAfter transform, so the item rests at its laid-out position.
     */
    private static class ItemAnimationListener implements Animation.AnimationListener {

        private final View view;

        public ItemAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


}
