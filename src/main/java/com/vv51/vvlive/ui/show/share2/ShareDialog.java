/*
 * Shows a bottom-anchored share sheet as a dialog fragment, lists share targets in a grid, and
 * forwards the chosen target to a ShareContract.ShareView presenter. Factory methods pack the
 * source kind, owner id, content id and article or section into arguments; onCreate unpacks them,
 * builds the item list and, when a content id is given, fetches that content in the background.
 * Picking an item only records its position and starts closing. The dialog's overridden dismiss
 * plays a staggered exit animation first, and the share itself runs in performShare once the
 * window is finally dismissed, with exitAnimating and dismissReady carrying that two-pass close
 * across the dismiss calls.
 */
package com.vv51.vvlive.ui.show.share2;

import android.app.Activity;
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
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.DynamicDetailCallback;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.ui.dialog.LifecycleDialogFragment;
import com.vv51.vvlive.ui.dialog.ThemedDialog;
import com.vv51.vvlive.ui.dynamicshare.sharepublish.ShareDynamicPublishActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolder;
import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;

public class ShareDialog extends LifecycleDialogFragment implements ShareContract.SharePresenter
{
    private final int layoutType = 1;

    private final Logger2 logger = log;
    /**
     * Read from key_is_private; it switches to the three-item private list, a 70% window height
     * and the private share calls.
     */
    private boolean isPrivate;
    /**
     * Set when the first dismiss starts the exit animation, so later dismiss calls do not restart
     * it.
     */
    private boolean exitAnimating = false;
    /**
     * Set when the exit animation ends; until then the overridden dismiss keeps the window open.
     */
    private boolean dismissReady = false;
    /**
     * Stops show from adding the fragment twice; onDetach clears it.
     */
    private boolean shown = false;
    // 4: default, 3: user center, 1: article, 2: section
    private int from = 4;
    /**
     * Read from key_is_bottom_share; for non-default sources it keeps the share title, and it
     * hides the report entry.
     */
    private boolean bottomShare = false;

    protected GridView gridView;
    /**
     * Grid position the user picked, or -1 for none; performShare reads it and then resets it.
     */
    private int selectedIndex = -1;
    /**
     * Filled by buildShareItems and indexed by both the grid adapter and performShare, so its
     * order must match the displayed grid.
     */
    protected ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();


    /**
     * Set only by a successful requestContent response; the friend-circle entry for sources other
     * than 1 and 2 passes it on as it is at tap time.
     */
    private UserContent userContent;
    private ShareContract.ShareView presenter;
    private ArticleInfo articleInfo;
    private SectionInfo sectionInfo;
    private long userId;
    private String contentId;
    /**
     * Set when a channel share is launched and passed to the presenter from onDetach.
     */
    private boolean shareLaunched = false;

    private View contentView;

    /**
     * A tap only records the position and starts closing; the share waits until the exit animation
     * has finished.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex = position;
            dismissDialog();
        }
    };

    private Animation.AnimationListener startAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            logger.info("mStartAnimatorListener onAnimationEnd");
            // Each existing grid child slides in with a start offset that grows by 50 ms, so the
            // first three items start at 0, 50 and 100 ms.
            int itemCount = gridView.getChildCount();
            if (itemCount > 0) {
                int offset = 0;
                for (int i = 0; i < itemCount; i++) {
                    View item = gridView.getChildAt(i);
                    Animation itemAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
                    itemAnimation.setStartOffset(offset);
                    itemAnimation.setFillAfter(true);
                    itemAnimation.setAnimationListener(new ItemAnimationListener(item));
                    gridView.getChildAt(i).startAnimation(itemAnimation);
                    offset += 50;
                }
            }
            // Drops the finished enter animation from the root so it holds no animation state
            // before the exit animation is started on it.
            contentView.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private final Animation.AnimationListener endAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            logger.info("mEndAnimationListener onAnimationEnd");
            // Lets the next pass through the dialog's dismiss close the window and run
            // performShare.
            dismissReady = true;
            dismissAllowingStateLoss();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public static ShareDialog newInstance(){
        return newInstance(false, 4,0,null,false,null,null);
    }

    public static ShareDialog newInstance(boolean isPrivate){
        return newInstance(isPrivate, 4,0,null,false,null,null);
    }
    public static ShareDialog newInstance(long userId, String contentId, boolean isPrivate){
        return newInstance(false, 3, userId, contentId, isPrivate,null,null);
    }
    public static ShareDialog newInstance(long userId, String contentId, boolean isPrivate,int from,ArticleInfo articleInfo){
        return newInstance(false, from, userId, contentId, isPrivate,articleInfo,null);
    }
    public static ShareDialog newInstance(long userId, String contentId, boolean isPrivate, int from, SectionInfo sectionInfo) {
        return newInstance(false, from, userId, contentId, isPrivate, null, sectionInfo);
    }
    /**
     * The first boolean goes under key_is_private and the isPrivate argument under
     * key_is_bottom_share; the overloads taking a user id always pass false for the first.
     */
    public static ShareDialog newInstance(boolean isOff, int from,long userId, String contentId,boolean isPrivate,ArticleInfo articleInfo, SectionInfo sectionInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_private", isOff);
        bundle.putInt("key_is_from", from);
        bundle.putLong("key_is_userid", userId);
        bundle.putString("key_is_contentid", contentId);
        bundle.putBoolean("key_is_bottom_share",isPrivate);
        bundle.putSerializable("key_article_info",articleInfo);
        bundle.putSerializable("section_info", sectionInfo);
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setPresenter(Object presenter) {
        // The cast throws for any object that is not a ShareContract.ShareView.
        attachPresenter((ShareContract.ShareView) presenter);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Dismiss runs in two passes. The first starts the exit animation and leaves the window
        // open. Once the animation's end has set dismissReady, the next call closes the window and
        // then performs the selected share.
        Dialog dialog = new ThemedDialog(getActivity(), R.style.RoomShareDialog) {
            @Override
            public void dismiss() {
                if (!exitAnimating) {
                    exitAnimating = true;
                    startExitAnimation();
                }

                if (dismissReady) {
                    super.dismiss();
                    performShare();
                }
            }
        };

        dialog.setOwnerActivity(getActivity());
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // onCreateDialog runs after onCreate has read isPrivate, so the private height is already
        // known here.
        WindowManager.LayoutParams attributes = buildLayoutParams(window);

        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);

        return dialog;
    }

    @NonNull
    public WindowManager.LayoutParams buildLayoutParams(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        if(isPrivate){
            attributes.height = (int) (getResources().getDimension(R.dimen.room_share_dialog_height)*0.7f);
        }else{
            attributes.height = (int) getResources().getDimension(R.dimen.room_share_dialog_height);
        }
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        return attributes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Source 1 reads the article; every other source reads the section entry, which is null
        // unless a section was passed.
        from = getArguments().getInt("key_is_from");
        bottomShare = getArguments().getBoolean("key_is_bottom_share");
        userId = getArguments().getLong("key_is_userid");
        contentId = getArguments().getString("key_is_contentid");
        if (from == 1){
            articleInfo = (ArticleInfo) getArguments().getSerializable("key_article_info");
        }else{
            sectionInfo = (SectionInfo) getArguments().getSerializable("section_info");
        }
        isPrivate = getArguments().getBoolean("key_is_private");
        // Runs before any view exists. The entry gated by isInkeShared is added only if a
        // presenter is already attached, and source 1 needs a non-null article because its auth
        // status is read.
        buildShareItems(isPrivate,from);
        if(!TextFormat.isEmpty(contentId)){
            requestContent();
        }
    }

    private void requestContent(){
        // Only a zero result that carries content stores userContent; any other result shows the
        // default request error for that result code.
        AppCore.getInstance().getAppComponent().getMasterApiClient().getDynamicDetail(contentId, new DynamicDetailCallback() {
            @Override
            public void onResponse(DynamicDetailContentRsp response) {
                if(response.result == 0 && response.getUserContent() != null){
                    userContent = response.getUserContent();
                }else{
                    NetErrorHandler.showRequestErrorDefault(response.result,0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's params are not applied; the window size
        // comes from buildLayoutParams.
        return inflater.inflate(R.layout.dialog_room_share, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.info("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        // A configuration change while the dialog is showing closes it through the same animated
        // dismiss.
        if (isAdded() && !isHidden() && !isRemoving()) {
            dismissDialog();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        gridView = (GridView) view.findViewById(R.id.share_grid_view);
        TextView tvShareRoomTitle = (TextView) view.findViewById(R.id.tv_share_room_title);
        // The default source always shows the share title; other sources show it only for bottom
        // shares and show the more title otherwise.
        if (from == 4){
            tvShareRoomTitle.setText(R.string.inke_share_dialog_title);
        }else {
            if (bottomShare){
                tvShareRoomTitle.setText(R.string.inke_share_dialog_title);
            }else {
                tvShareRoomTitle.setText(ViewResourceUtil.getStringById(R.string.more));
            }
        }
        gridView.setAdapter(new BaseListAdapter<ShareItem>(getActivity(), R.layout.room_share_dialog_item, shareItems) {

            @Override
            public void bindView(ViewHolder holder, ShareItem item) {
                holder.setImageResource(R.id.iv_room_share_item, item.getIconRes());
                holder.setText(R.id.tv_room_share_item, ShareDialog.this.getString(item.getTextRes()));

                RoomController roomController = AppCore.getInstance().getAppComponent().getRoomController();
                // The tip under the SINA_WEIBO and WEIXIN_CIRCLE items shows only for a viewer,
                // not the anchor, in a live room inside ShowActivity, and only when the configured
                // text is non-empty.
                if(roomController.getRoomState() == RoomController.RoomState.IN_LIVE && !roomController.isAnchorMode() && getActivity() instanceof ShowActivity) {
                    if (item.getShareChannel() == Platform.SINA_WEIBO || item.getShareChannel() == Platform.WEIXIN_CIRCLE) {
                        if (TextFormat.isEmpty(CfgInfoUtil.getShareDialogBottomText())) {
                            holder.setVisibility(R.id.tv_room_share_tip, View.INVISIBLE);
                        } else {
                            holder.setVisibility(R.id.tv_room_share_tip, View.VISIBLE);
                            holder.setText(R.id.tv_room_share_tip, CfgInfoUtil.getShareDialogBottomText());
                        }
                    } else {
                        holder.setVisibility(R.id.tv_room_share_tip, View.INVISIBLE);
                    }
                } else {
                    holder.setVisibility(R.id.tv_room_share_tip, View.INVISIBLE);
                }
            }
        });

        gridView.setOnItemClickListener(itemClickListener);
        gridView.setVisibility(View.VISIBLE);


        // The root slides in first; its listener then animates each grid item in turn.
        final Animation enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
        enterAnimation.setAnimationListener(startAnimationListener);
        view.startAnimation(enterAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears flags that onDestroyView leaves set, so a recreated dialog animates its next
        // close again.
        dismissReady = false;
        exitAnimating = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the presenter only once one is attached.
        if (presenter != null)
            presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Teardown's dismiss closes the window at once, without the exit animation.
        exitAnimating = true;
        dismissReady = true;
        super.onDestroyView();
        gridView.setAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A presenter must be attached through attachPresenter or setPresenter before the dialog
        // resumes.
        presenter.start();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Lets show add the dialog again after detaching; the presenter is told through setPrivate
        // whether a channel share was launched.
        shown = false;
        presenter.setPrivate(shareLaunched);
    }

    public void dismissDialog() {
        if (getDialog() != null)
            getDialog().dismiss();
    }

    public void attachPresenter(ShareContract.ShareView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    /**
     * Private mode lists Platform.QQ, Platform.WEIXIN and a friend entry. Sources 1, 2 and 3 list
     * the isInkeShared-gated entry, five platforms, the friend-circle entry unless the article's
     * auth status is 1, and a report entry unless this is a bottom share or the owner is the
     * logged-in user, up to eight items. Any other source lists the gated entry and the five
     * platforms. Entries with a null platform are told apart later by their text resource.
     */
    private void buildShareItems(boolean isPrivate, int from) {
        shareItems.clear();
        if (isPrivate) {
            shareItems.add(new ShareItem(R.drawable.qq_share_selector, R.string.share_text_pri_qq, Platform.QQ));
            shareItems.add(new ShareItem(R.drawable.wechat_share_selector, R.string.share_text_pri_wx, Platform.WEIXIN));
            shareItems.add(new ShareItem(R.drawable.inke_share_selector, R.string.share_text_friend, null));
        } else {
            if (from == 3 || from == 1 || from == 2){
                if (presenter != null && !presenter.isInkeShared())
                    shareItems.add(new ShareItem(R.drawable.inke_share_selector, R.string.share_text_ingk, null));
                shareItems.add(new ShareItem(R.drawable.weibo_share_selector, R.string.share_text_sina, Platform.SINA_WEIBO));
                shareItems.add(new ShareItem(R.drawable.qq_share_selector, R.string.share_text_qq, Platform.QQ));
                shareItems.add(new ShareItem(R.drawable.qq_zone_share_selector, R.string.share_text_qzone, Platform.QZONE));
                shareItems.add(new ShareItem(R.drawable.wechat_share_selector, R.string.share_text_wx, Platform.WEIXIN));
                shareItems.add(new ShareItem(R.drawable.wechat_quan_share_selector, R.string.share_text_wx_quan, Platform.WEIXIN_CIRCLE));
                if (from != 1 || articleInfo.getAuthStatus() != 1){
                    shareItems.add(new ShareItem(R.drawable.vv_dynamic_share_logo, R.string.share_my_dynamic, Platform.VV_FRIEND_CIRCLE));
                }
                if(!bottomShare && AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID() != userId)//自己的动态或则动态圈故事不可以举报
                    shareItems.add(new ShareItem(R.drawable.pc_detail_report, R.string.room_roomuser_report, null));

            } else {
                if (presenter != null && !presenter.isInkeShared())
                    shareItems.add(new ShareItem(R.drawable.inke_share_selector, R.string.share_text_ingk, null));
                shareItems.add(new ShareItem(R.drawable.weibo_share_selector, R.string.share_text_sina, Platform.SINA_WEIBO));
                shareItems.add(new ShareItem(R.drawable.qq_share_selector, R.string.share_text_qq, Platform.QQ));
                shareItems.add(new ShareItem(R.drawable.qq_zone_share_selector, R.string.share_text_qzone, Platform.QZONE));
                shareItems.add(new ShareItem(R.drawable.wechat_share_selector, R.string.share_text_wx, Platform.WEIXIN));
                shareItems.add(new ShareItem(R.drawable.wechat_quan_share_selector, R.string.share_text_wx_quan, Platform.WEIXIN_CIRCLE));
            }
        }
    }

    protected void startExitAnimation() {
        // Walks from the last item to the first using getCount, so positions with no child view
        // are skipped and do not advance the offset. With three children the offsets are 10, 60
        // and 110 ms, the loop ends at 160, and the root starts at 150 ms.
        int itemCount = gridView.getCount();
        int offset = 10;
        for (int i = itemCount - 1; i >= 0; i--) {
            View item = gridView.getChildAt(i);

            Animation itemAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
            itemAnimation.setStartOffset(offset);
            itemAnimation.setFillAfter(true);
            if (item != null) {
                item.startAnimation(itemAnimation);
                offset += 50;
            }
        }

        // Only the root animation carries the listener, so the close completes when it ends.
        Animation exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
        offset = offset - 10;
        exitAnimation.setStartOffset(offset);
        exitAnimation.setFillAfter(true);
        exitAnimation.setAnimationListener(endAnimationListener);
        contentView.startAnimation(exitAnimation);
    }

    void performShare() {
        // Nothing is selected after an outside-touch close or during teardown, so nothing is
        // shared.
        if (selectedIndex < 0)
            return;

        ShareItem shareItem = shareItems.get(selectedIndex);

        Platform platform = shareItem.getShareChannel();
        if (platform != null) {
            if (!isPrivate) {
                // The friend-circle entry opens the publish screen with the article, the section
                // or the fetched user content, chosen by source, and does not set shareLaunched.
                if (platform == Platform.VV_FRIEND_CIRCLE) {
                    if (from == 1){
                        ShareDynamicPublishActivity.launchWithArticle((Activity) this.getContext(),1,-1,articleInfo);
                    }else if(from == 2){
                        ShareDynamicPublishActivity.launchWithSection((Activity) this.getContext(),2,-1,sectionInfo);
                    }else {
                        ShareDynamicPublishActivity.launchWithContent((Activity) this.getContext(),userContent,0,-1);
                    }

                } else {
                    shareLaunched = true;
                    presenter.shareOnChannel(platform);
                }
            } else {
                presenter.sharePrivately(platform);
            }
        } else {
            // Null-platform entries: outside private mode every entry except report goes to
            // shareToInke, and in private mode the friend entry goes to shareToFriend.
            if (!isPrivate && shareItem.getTextRes() != R.string.room_roomuser_report) {
                presenter.shareToInke();
            } else if (isPrivate) {
                presenter.shareToFriend(null);
            }

            // For the report entry on a non-default source, the content owner is passed to
            // shareToUser unless that owner is the logged-in user.
            if (shareItem.getTextRes() == R.string.room_roomuser_report && from != 4 && AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID() != userId)//自己的动态或则动态圈故事不可以举报
                presenter.shareToUser(userId);
        }

        // Resetting the selection makes any later pass through the dialog's dismiss return early
        // instead of sharing again.
        selectedIndex = -1;
    }

    /**
     * Clears an item's fill-after enter animation when it ends and leaves the item visible.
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

    /**
     * Immutable grid entry; a null shareChannel marks the in-app entries, which performShare
     * handles by text resource.
     */
    public static class ShareItem {
        private final int iconRes;
        private final int textRes;
        private final Platform shareChannel;

        public ShareItem(int iconRes, int textRes, Platform shareChannel) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.shareChannel = shareChannel;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public Platform getShareChannel() {
            return shareChannel;
        }
    }
}
