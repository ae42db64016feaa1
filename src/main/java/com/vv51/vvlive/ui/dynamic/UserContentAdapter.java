/*
 * Binds a list of UserContent posts into RecyclerView rows and turns taps on those rows into
 * likes, follows, dialogs and screen launches. onBindViewHolder hands each item to fillViewHolder,
 * which fills the parts every post has and then picks a binder from the numeric post type, such as
 * bindVideoContent or bindForwardContent. The contents list is shared with the caller and edited
 * in place by deleteContent and deleteById. The presenter must be set during construction, and
 * release() clears it. Delayed runnables check that field so they do nothing once the adapter has
 * been released. playingPosition, lastClickTime and clickPending carry playback and double-tap
 * state between calls.
 */
package com.vv51.vvlive.ui.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.dynamic.CannotViewManager;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserContentLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;
import com.vv51.vvlive.master.status.NetworkStatusManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.model.SimpleUserContent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.CommentListView;
import com.vv51.vvlive.selfview.ExpandTextView;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.PraiseButton;
import com.vv51.vvlive.selfview.PraiseCoverImageView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailActivity;
import com.vv51.vvlive.ui.dynamicshare.DynamicShareModel;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicDialog;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicPresenter;
import com.vv51.vvlive.ui.dynamicshare.ShareText;
import com.vv51.vvlive.ui.show.ReportView.ReportActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 动态列表
 */
public class UserContentAdapter extends RecyclerView.Adapter<UserContentAdapter.ContentViewHolder> implements
        ContentContract.DynamicContentView {

    /**
     * Player and network-action collaborator, assigned only through setPresenter. release() sets
     * it to null, and the delayed runnables in this class test for null to see whether the adapter
     * is still live.
     */
    private ContentContract.DynamicContentPresenter presenter;

    /**
     * One listener is created lazily and reused by every "more" dialog; showMoreDialog repoints it
     * with setContent, so a click acts on whichever item opened the dialog last.
     */
    private MoreDialogListener moreDialogListener;

    /**
     * Holds the share dialog from the last showShareDialog call so onActivityResult can pass
     * results it does not handle itself on to that dialog.
     */
    private ShareDynamicDialog shareDialog;

    private Logger2 logger = Logger2.getLogger(UserContentAdapter.class);

    /**
     * Adapter position whose video the presenter was last asked to play, or -1 for none. playVideo
     * does nothing when asked for the position already stored here.
     */
    private int playingPosition = -1;

    /**
     * Wall-clock time in milliseconds of the latest media tap. onMediaClick's delayed runnable
     * compares it with the current time to tell a single tap from a double tap. It is set to 0
     * after a double tap.
     */
    private long lastClickTime = 0L;

    /**
     * True while one 350 ms tap runnable is queued; taps that arrive meanwhile only refresh
     * lastClickTime instead of queuing a second runnable.
     */
    private boolean clickPending = false;

    /**
     * The callback returns false, so any message sent here falls through to default handling. In
     * this class the handler is used only for postDelayed, on the looper of the thread that
     * creates the adapter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Must be an Activity, and for the dialogs and share flow a FragmentActivity and a
     * FragmentActivityRoot, because methods below cast it to each of these.
     */
    private Context context;
    /**
     * Gives the row view for a content id and is told when an item is removed; it becomes null
     * after release().
     */
    private ContentHost host;
    /**
     * The caller's own list, not a copy: removals made here change the caller's data, and
     * getItemCount reads its size directly.
     */
    private List<UserContent> contents;
    private LoginManager userManager;
    /**
     * Read for the network type: a mobile network shows the video badge, and Wi-Fi is required
     * before playVideo starts playback.
     */
    private NetworkStatusManager playPolicy;
    private FragmentManager fragmentManager;
    /**
     * Holds at most one UserContent that onBindViewHolder compares with the first row; it is
     * cleared once that row has been bound with isfirst set.
     */
    private CannotViewManager userSession;

    /**
     * The source value goes straight to the presenter; the adapter keeps no copy of it.
     */
    public UserContentAdapter(Context context,
                              List<UserContent> contents,
                              FragmentManager fragmentManager,
                              ContentHost host, final int source) {
        this.context = context;
        this.host = host;
        this.contents = contents;
        new ContentVideoPresenter((Activity) context, this);
        presenter.setSource(source);
        // The login, network-status and can't-view managers all come from the app-wide component
        // held by AppCore. They are looked up once and kept for the adapter's lifetime.
        userManager = AppCore.getInstance().getAppComponent().getLoginManager();
        playPolicy = AppCore.getInstance().getAppComponent().getNetworkStatusManager();
        this.fragmentManager = fragmentManager;
        userSession = AppCore.getInstance().getAppComponent().getCannotViewManager();
        // Registers for ShareText and MobileVerificationResultEvent. release()
        // unregisters, and it does so before clearing host, which both handlers use.
        EventBus.getDefault().register(this);
    }

    /**
     * Every row is inflated from the same layout whatever its post type; the type-specific look is
     * applied later by fillViewHolder.
     */
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_detail_layout, parent, false);
        ContentViewHolder viewHolder = new ContentViewHolder(view);
        // The holder is stored as the view's tag so that onEventMainThread and
        // updateFromDetailResult can get it back from a bare row view through getTag.
        view.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * Only the first row can be marked new. It is bound with isfirst = true when its id equals the
     * content held by userSession, and the held content is then cleared. If that row is bound
     * again later, it takes the normal path with isfirst = false.
     */
    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Clears any tag on the media parent view of a recycled row before it is filled again.
        holder.rootView.findViewById(R.id.ll_video_parent).setTag(null);
        if (position == 0 &&
                userSession.getUserContent() != null &&
                userSession.getUserContent().getId().equals(
                        ((UserContent) getItem(position)).getId())) {
            fillViewHolder(holder, (UserContent) getItem(position), true);
            userSession.clearUserContent();
        } else {
            fillViewHolder(holder, (UserContent) getItem(position), false);
        }
    }

    /**
     * The position is returned as the id, so an item's id changes whenever earlier items are
     * removed or inserted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Returns Object, so each caller casts it back to UserContent.
     */
    public Object getItem(int position) {
        return contents.get(position);
    }

    /**
     * Called only from bindDescription, which has already checked that the text is not empty. The
     * same builder collects the mention spans and the topic links before it is set on the view in
     * the last step.
     */
    private void setDescriptionText(final ExpandTextView tv, final UserContent diaryContent) {
        String desc = diaryContent.getText();
        SpannableStringBuilder spannable = new SpannableStringBuilder(desc);
        SpannableString des = new SpannableString(desc);
        DisplayHelper.showSpannable(
                context,
                tv.getContentView(),
                spannable, des,
                (int) tv.getContentView().getTextSize() + DisplayUtil.dpToPx(context, 2.0F));
        if (diaryContent.getAtUserSimpleInfos() != null) {
            // start moves forward past each match, so each at-user is searched for after the
            // previous one. Example: for "hi @Ann and @Bob" with users [Ann, Bob], "@Ann" is found
            // at 3 (start becomes 7) and "@Bob" at 12 (start becomes 16). A name that is not found
            // is skipped and start stays where it was.
            int start = 0;
            for (final UserSimpleInfo atUser : diaryContent.getAtUserSimpleInfos()) {
                String str = "@" + atUser.getNickName();
                int i = desc.indexOf(str, start);
                if (i >= 0) {
                    start = i + str.length();
                    // The clickable span and the colour span cover the same range [i, start). The
                    // clickable span opens that user's friend zone, using the user id taken from
                    // the list entry and not from the text.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            FriendZoneActivity
                                    .start((Activity) UserContentAdapter.this.context,
                                            "" + atUser.getUserId());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(
                                    UserContentAdapter.this.context.getResources()
                                            .getColor(R.color.gray_285c95));
                        }

                    }, i, start, 0);
                    spannable.setSpan(new ForegroundColorSpan(
                                    context.getResources().getColor(R.color.gray_285c95)), i, start,
                            0);
                }
            }

            // LinkMovementMethod lets the ClickableSpans receive taps. It is installed only when
            // the at-user list is non-null.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Topic links are added to the same builder after the mention spans, and any tap on a
        // topic opens the topic screen with that text.
        DisplayHelper.linkifyTopicsWithCallback(context, tv.getContentView(), desc,
                spannable, new DisplayHelper.TopicClickListener() {
                    @Override
                    public void onTopicClick(String text) {
                        TopicDynamicActivity.start(UserContentAdapter.this.context, text);
                    }
                });

        tv.setText(spannable);
    }

    /**
     * The live info counts as present only when it is non-null and has a live id that is neither
     * null nor zero. The binders use this test to choose between the live-info text and the plain
     * share layout.
     */
    private boolean isLiveInfoEmpty(UserContentLiveInfo info) {
        return info == null || info.getLiveId() == null
                || info.getLiveId().longValue() == 0L
                || (info.getUserSimpleInfo() == null && info.getLiveId() == null && info.getUserId() == null);
    }

    /**
     * Used for types 3 and 5 and for any type the switch does not list. It hides the video
     * overlays first, because a recycled row may still show them from a video post.
     */
    private void bindForwardContent(ContentViewHolder viewHolder, final UserContent dynamicContent, boolean isfirst) {
        viewHolder.rlPicContent.setVisibility(View.GONE);
        viewHolder.rlVideoAnim.setVisibility(View.GONE);
        viewHolder.ivVideoIcon.setVisibility(View.GONE);
        viewHolder.tvDynamicPlayTime.setVisibility(View.GONE);
        viewHolder.ivVideoPlay.setVisibility(View.GONE);

        // Type 3 shows its last picture. The new-post row (isfirst) uses the URL exactly as
        // stored, and other rows ask ImageUrlUtils for the BIG_IMG size. If type 3 has no
        // pictures, neither image view is given a new URI.
        if (dynamicContent.getType().shortValue() == 3) {
            if (dynamicContent.getPictures().size() > 0) {
                if (isfirst) {
                    viewHolder.ivDynamicPic.setImageURI(Uri
                            .parse(dynamicContent.getPictures().get(
                                    dynamicContent.getPictures().size() - 1)));
                    viewHolder.ivDynamicPicBg.setImageURI(Uri
                            .parse(dynamicContent.getPictures().get(
                                    dynamicContent.getPictures().size() - 1)));
                } else {
                    viewHolder.ivDynamicPic.setImageURI(Uri
                            .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getPictures().get(
                                    dynamicContent.getPictures().size() - 1), ImageUrlUtils.ImageSize.BIG_IMG)));
                    viewHolder.ivDynamicPicBg.setImageURI(Uri
                            .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getPictures().get(
                                    dynamicContent.getPictures().size() - 1), ImageUrlUtils.ImageSize.BIG_IMG)));
                }

            }
        } else if (!TextFormat.isEmpty(dynamicContent.getCoverUrl())) {
            viewHolder.ivDynamicPic.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
            viewHolder.ivDynamicPicBg.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
        } else {
            viewHolder.ivDynamicPic.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
            viewHolder.ivDynamicPicBg.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
        }

        // A non-empty forward id marks a repost; the branches below only set which repost views
        // are shown and their text.
        if (!TextFormat.isEmpty(dynamicContent.getForwardContentId())) {

            // With no live info, the row shows a "shared" label plus the source writer's name and
            // publish type in llSharePublishInfo. Type 5 gets the article wording and every other
            // type the image wording.
            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
                viewHolder.tvShareContent.setVisibility(View.VISIBLE);

                if (dynamicContent.getType().shortValue() == 5) {
                    viewHolder.tvShareContent.setText(ViewResourceUtil
                            .getStringById(R.string.shared_artice));
                } else {
                    viewHolder.tvShareContent.setText(ViewResourceUtil
                            .getStringById(R.string.shared_img));
                }

                if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                    //源动态不可见，显示动态已被删除
                    showDeletedForward(viewHolder);
                } else {
                    // Passing false keeps the publish-info row visible. The source writer's
                    // UserSimpleInfo must be non-null here, since its nickname is read directly.
                    setSharePublishVisible(viewHolder, false);

                    // 源动态发布者名字
                    viewHolder.tvSrcDynamicWriter.setText(dynamicContent.getForwardContentUserSimpleInfo().getNickName());
                    if (dynamicContent.getType().shortValue() == 5) {
                        viewHolder.tvSrcDynamicPublishType.setText(ViewResourceUtil
                                .getStringById(R.string.published_artice));
                    } else {
                        viewHolder.tvSrcDynamicPublishType.setText(ViewResourceUtil
                                .getStringById(R.string.published_img));
                    }
                }

            } else {
                // With live info, the share label is hidden and bindLiveShareInfo writes both the
                // writer's and the live user's names into the live-info title. Its image wording
                // is used because this binder handles picture posts.
                viewHolder.tvShareContent.setVisibility(View.GONE);

                if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                    //源动态不可见，显示动态已被删除
                    showDeletedForward(viewHolder);
                } else {
                    setSharePublishVisible(viewHolder, true);

                    bindLiveShareInfo(viewHolder, dynamicContent, true);
                }
            }

        } else {
            // An item that is not a repost first restores the non-repost views, since a recycled
            // row may still show a repost or a deleted notice.
            resetForwardViews(viewHolder);

            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
            } else {
                bindLiveInfoText(viewHolder, dynamicContent, true);
            }
        }
    }

    //article
    private void bindArticleContent(ContentViewHolder viewHolder,
                                    final UserContent dynamicContent, boolean isfirst) {
        viewHolder.rlPicContent.setVisibility(View.GONE);
        viewHolder.rlVideoAnim.setVisibility(View.GONE);
        viewHolder.ivVideoIcon.setVisibility(View.GONE);
        viewHolder.tvDynamicPlayTime.setVisibility(View.GONE);
        viewHolder.ivVideoPlay.setVisibility(View.GONE);

        if (!TextFormat.isEmpty(dynamicContent.getForwardContentText())) {
            viewHolder.articleTitle.setVisibility(View.VISIBLE);
            viewHolder.articleTitle.setText(dynamicContent.getForwardContentText());
        }

        // Cover at BIG_IMG size when there is one, otherwise the first picture at ORG_IMG. This
        // needs a non-empty pictures list when the cover is empty.
        if (!TextFormat.isEmpty(dynamicContent.getCoverUrl())) {
            viewHolder.ivDynamicPic.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
            viewHolder.ivDynamicPicBg.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
        } else {
            viewHolder.ivDynamicPic.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
            viewHolder.ivDynamicPicBg.setImageURI(Uri
                    .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
        }

        // Unlike the other binders, an article repost does not check the live info: it always
        // shows the share label with the article wording and hides the live-info title.
        if (!TextFormat.isEmpty(dynamicContent.getForwardContentId())) {
            viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
            viewHolder.tvShareContent.setVisibility(View.VISIBLE);
            viewHolder.tvShareContent.setText(ViewResourceUtil
                    .getStringById(R.string.shared_artice));

            if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                //源动态不可见，显示动态已被删除
                showDeletedForward(viewHolder);
            } else {
                setSharePublishVisible(viewHolder, false);

                // 源动态发布者名字
                viewHolder.tvSrcDynamicWriter.setText(dynamicContent.getForwardContentUserSimpleInfo().getNickName());

                viewHolder.tvSrcDynamicPublishType.setText(ViewResourceUtil
                        .getStringById(R.string.published_artice));
            }

        } else {
            resetForwardViews(viewHolder);

            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
            } else {
                bindLiveInfoText(viewHolder, dynamicContent, true);
            }
        }

    }

    // 专辑成片展示
    private void bindSectionVideoContent(ContentViewHolder viewHolder,
                                         final UserContent dynamicContent, boolean isfirst) {
        viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
        viewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
        viewHolder.rlVideoAnim.setVisibility(View.VISIBLE);
        viewHolder.tvDynamicPlayTime.setVisibility(View.GONE);
        viewHolder.tvVideoOriText.setVisibility(View.VISIBLE);
        // A null watch count is shown as 0 instead of throwing on unboxing.
        long watchCount = dynamicContent.getSectionWatchCount() == null
                ? 0L : dynamicContent.getSectionWatchCount().longValue();
        long videoPlayTime = dynamicContent.getVideoPlayTime();
        viewHolder.rlVideoText.setVisibility(View.VISIBLE);
        viewHolder.tvVideoTitle.setText(dynamicContent.getForwardContentText());
        viewHolder.tvVideoPlayCount.setText(TextFormat.formatCountLong(watchCount));
        viewHolder.tvVideoTotalTime.setText(TextFormat.formatDuration((int) videoPlayTime));
        // This overrides the VISIBLE set a few lines above: the video badge stays only on a mobile
        // network.
        if (playPolicy.isMobileNetwork()) {
            viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivVideoIcon.setVisibility(View.GONE);
        }
        viewHolder.ivDynamicPic.setImageURI(Uri
                .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
        viewHolder.ivDynamicPicBg.setImageURI(Uri
                .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
        // The repost handling matches bindVideoContent: video wording, a deleted notice when the
        // source is not viewable, and the live-info text in place of the publish row when live
        // info exists.
        if (!TextFormat.isEmpty(dynamicContent.getForwardContentId())) {
            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvShareContent.setVisibility(View.VISIBLE);
                viewHolder.tvShareContent.setText(ViewResourceUtil.getStringById(R.string.shared_video));
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
                if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                    showDeletedForward(viewHolder);
                } else {
                    setSharePublishVisible(viewHolder, false);
                    viewHolder.tvSrcDynamicWriter.setText(dynamicContent.getForwardContentUserSimpleInfo().getNickName());
                    viewHolder.tvSrcDynamicPublishType.setText(ViewResourceUtil
                            .getStringById(R.string.published_video));
                }
            } else {
                viewHolder.tvShareContent.setVisibility(View.GONE);
                if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                    showDeletedForward(viewHolder);
                } else {
                    setSharePublishVisible(viewHolder, true);
                    bindLiveShareInfo(viewHolder, dynamicContent, false);
                }
            }
        } else {
            resetForwardViews(viewHolder);
            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
            } else {
                bindLiveInfoText(viewHolder, dynamicContent, false);
            }
        }
    }

    /**
     * 直播信息文本，isScreenshot 为 true 时是直播截图，否则为直播录像
     */
    private void bindLiveInfoText(ContentViewHolder viewHolder, final UserContent dynamicContent, boolean isScreenshot) {
        viewHolder.tvLiveInfoTitle.setVisibility(View.VISIBLE);
        viewHolder.llVideoParent.setBackgroundColor(context.getResources().getColor(R.color.gray_f9f9f9));
        if (dynamicContent.getLiveInfo().getUserSimpleInfo() != null) {
            String text;
            if (isScreenshot) {
                text = String.format(ViewResourceUtil.getStringById(R.string.publish_live_screenshot_info),
                        dynamicContent.getLiveInfo().getUserSimpleInfo().getNickName());
            } else {
                text = String.format(ViewResourceUtil.getStringById(R.string.publish_live_record_info),
                        dynamicContent.getLiveInfo().getUserSimpleInfo().getNickName());
            }
            // The clickable, coloured range is [3, length − 4), a fixed offset from each end of
            // the formatted text. For a 20-character text that is indices 3 to 15. The formatted
            // text must be at least 7 characters long or setSpan throws.
            int end = text.length() - 4;
            SpannableStringBuilder sbr = new SpannableStringBuilder(text);
            sbr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FriendZoneActivity.start((Activity) UserContentAdapter.this.context,
                            "" + dynamicContent.getLiveInfo().getUserSimpleInfo().getUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 3, end, 0);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // coloured.
            sbr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 3, end, 33);
            viewHolder.tvLiveInfoTitle.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.tvLiveInfoTitle.setText(sbr);
        } else {
            // With no live user the title stays visible but empty. A recycled row's old span text
            // is still replaced.
            viewHolder.tvLiveInfoTitle.setText("");
        }
    }

    /**
     * Restores the non-repost state of the media area, share label, deleted notice and publish
     * row, so a recycled row does not keep repost views.
     */
    private void resetForwardViews(ContentViewHolder viewHolder) {
        viewHolder.flPicVideoArea.setVisibility(View.VISIBLE);
        viewHolder.tvShareContent.setVisibility(View.GONE);
        viewHolder.tvDynamicDeleted.setVisibility(View.GONE);
        viewHolder.llSharePublishInfo.setVisibility(View.GONE);
    }

    /**
     * Used when the source post is viewable: the media area is shown and the deleted notice
     * hidden. The flag decides whether the publish-info row is hidden, which the live-info
     * branches need because their title carries the names instead.
     */
    private void setSharePublishVisible(ContentViewHolder holder, boolean hidePublishInfo) {
        holder.flPicVideoArea.setVisibility(View.VISIBLE);
        holder.tvDynamicDeleted.setVisibility(View.GONE);
        if (hidePublishInfo) {
            holder.llSharePublishInfo.setVisibility(View.GONE);
        } else {
            holder.llSharePublishInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for types 1, 2, 4 and 6. The cover URL is always used here at ORG_IMG size, with no
     * fallback to the pictures list.
     */
    private void bindVideoContent(ContentViewHolder viewHolder, final UserContent dynamicContent, boolean isfirst) {
        viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
        viewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
        viewHolder.rlVideoAnim.setVisibility(View.VISIBLE);
        viewHolder.tvDynamicPlayTime.setVisibility(View.VISIBLE);
        bindPlayTime(viewHolder, dynamicContent);
        // The video badge is shown only on a mobile network, whatever the line above set.
        if (playPolicy.isMobileNetwork()) {
            viewHolder.ivVideoIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivVideoIcon.setVisibility(View.GONE);
        }
        viewHolder.ivDynamicPic.setImageURI(Uri
                .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
        viewHolder.ivDynamicPicBg.setImageURI(Uri
                .parse(ImageUrlUtils.getImageUrlBySize(dynamicContent.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
        // A repost with no live info shows the video "shared" label and the source writer. With
        // live info, bindLiveShareInfo writes its non-image wording into the title instead.
        if (!TextFormat.isEmpty(dynamicContent.getForwardContentId())) {
            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvShareContent.setVisibility(View.VISIBLE);
                viewHolder.tvShareContent.setText(ViewResourceUtil.getStringById(R.string.shared_video));
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
                if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                    showDeletedForward(viewHolder);
                } else {
                    setSharePublishVisible(viewHolder, false);
                    viewHolder.tvSrcDynamicWriter.setText(dynamicContent.getForwardContentUserSimpleInfo().getNickName());
                    viewHolder.tvSrcDynamicPublishType.setText(ViewResourceUtil
                            .getStringById(R.string.published_video));
                }
            } else {
                viewHolder.tvShareContent.setVisibility(View.GONE);
                if (dynamicContent.getForwardContentViewState().shortValue() == 0) {
                    showDeletedForward(viewHolder);
                } else {
                    setSharePublishVisible(viewHolder, true);
                    bindLiveShareInfo(viewHolder, dynamicContent, false);
                }
            }
        } else {
            resetForwardViews(viewHolder);
            if (isLiveInfoEmpty(dynamicContent.getLiveInfo())) {
                viewHolder.tvLiveInfoTitle.setVisibility(View.GONE);
            } else {
                bindLiveInfoText(viewHolder, dynamicContent, false);
            }
        }
    }

    /**
     * Hides the media area and the publish row, and shows the deleted notice that a tap sends to
     * openContentMedia. The play time is hidden as well, because bindVideoContent shows it before
     * reaching this branch.
     */
    private void showDeletedForward(ContentViewHolder viewHolder) {
        //源动态不可见，显示动态已被删除
        viewHolder.flPicVideoArea.setVisibility(View.GONE);
        viewHolder.tvDynamicDeleted.setVisibility(View.VISIBLE);
        viewHolder.llSharePublishInfo.setVisibility(View.GONE);
        viewHolder.tvDynamicPlayTime.setVisibility(View.GONE);
    }

    /**
     * 绑定元素
     */
    private void fillViewHolder(final ContentViewHolder viewHolder,
                                final UserContent dynamicContent, boolean isfirst) {
        logger.debug("fillViewHolder: ---->> contentId: -->> " + dynamicContent.getId()
                + "----->> isNewPublish: ---->> " + isfirst);
        bindUserInfo(viewHolder, dynamicContent);
        bindFollowState(viewHolder, dynamicContent);
        bindDescription(viewHolder, dynamicContent);
        // resizeMediaArea reads flPicVideoArea's visibility before the type binders below set it
        // again. It is set here first from this item, so the resize is skipped only when the
        // forwarded source is not viewable.
        viewHolder.flPicVideoArea.setVisibility(isSourceDeleted(dynamicContent) ? View.GONE : View.VISIBLE);
        resizeMediaArea(viewHolder.llVideoParent, viewHolder.flPicVideoArea, dynamicContent);
        // The cover picture is hidden while this item's video is playing, unless it is type 3.
        // Otherwise it is shown for every type except 3 and 5, which the forward binder shows
        // without it.
        if (dynamicContent.getType().shortValue() != 3 && presenter.isPlaying(dynamicContent.getId())) {
            viewHolder.rlPicContent.setVisibility(View.GONE);
        } else if (dynamicContent.getType().shortValue() != 3 && dynamicContent.getType().shortValue() != 5) {
            viewHolder.rlPicContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlPicContent.setVisibility(View.GONE);
        }
        // The background is grey for reposts and white for other items. bindLiveInfoText and
        // bindLiveShareInfo may set grey again later.
        if (!TextFormat.isEmpty(dynamicContent.getForwardContentId())) {
            viewHolder.llVideoParent.setBackgroundColor(context.getResources().getColor(R.color.gray_f9f9f9));
        } else {
            viewHolder.llVideoParent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // These views are shown only by the article and section-video binders, so they are reset
        // on every bind. Otherwise a recycled row would keep them when given a post of another
        // type.
        viewHolder.rlVideoText.setVisibility(View.INVISIBLE);
        viewHolder.articleTitle.setVisibility(View.GONE);
        viewHolder.tvVideoOriText.setVisibility(View.GONE);
        // Types 1, 2, 4 and 6 match isVideoType and are drawn as video. Type 7 depends on whether
        // it has a section id. Types 3, 5 and every other value, including 0, negative values and
        // anything above 7, go to bindForwardContent.
        switch (dynamicContent.getType().shortValue()) {
            case 1:
                bindVideoContent(viewHolder, dynamicContent, isfirst);
                break;
            case 2:
                bindVideoContent(viewHolder, dynamicContent, isfirst);
                break;
            case 3:
                bindForwardContent(viewHolder, dynamicContent, isfirst);
                break;
            case 4:
                bindVideoContent(viewHolder, dynamicContent, isfirst);
                break;
            case 5: // 文章
                bindForwardContent(viewHolder, dynamicContent, isfirst);
                break;
            case 6:
                bindVideoContent(viewHolder, dynamicContent, isfirst);
                break;
            case 7: // 专辑成片
                // The break sits inside the if, so a type 7 item with a section id never reaches
                // bindArticleContent.
                if (!TextFormat.isEmpty(dynamicContent.getSectionIdExt())) {
                    bindSectionVideoContent(viewHolder, dynamicContent, isfirst);
                    break;
                }
                bindArticleContent(viewHolder, dynamicContent, isfirst);
                break;
            default:
                bindForwardContent(viewHolder, dynamicContent, isfirst);
                break;
        }
        // These run after the type binder because they touch parts of the row, such as the privacy
        // icon, comments, counts and more button, that no binder sets.
        bindViewType(viewHolder, dynamicContent);
        bindComments(viewHolder, dynamicContent);
        bindInteractionCounts(viewHolder, dynamicContent);
        updateMoreButton(viewHolder, dynamicContent);
        // Every bind shows the player holder and hides the progress bar, so a recycled row starts
        // with no playback progress.
        viewHolder.playerHolder.setVisibility(View.VISIBLE);
        viewHolder.pbPlay.setVisibility(View.GONE);
        // Listeners are attached again on every bind, so the closures always hold this row's
        // current item and holder.
        setClickListeners(viewHolder, dynamicContent);
    }

    /**
     * 转发直播的信息文本，isImage 为 true 时是图片类型的文案
     */
    private void bindLiveShareInfo(ContentViewHolder viewHolder, final UserContent dynamicContent, boolean isImage) {
        viewHolder.tvLiveInfoTitle.setVisibility(View.VISIBLE);
        viewHolder.llVideoParent.setBackgroundColor(context.getResources().getColor(R.color.gray_f9f9f9));
        String liveUserName;
        if (dynamicContent.getLiveInfo().getUserSimpleInfo() == null) {
            liveUserName = "";
        } else {
            liveUserName = dynamicContent.getLiveInfo().getUserSimpleInfo().getNickName();
        }
        // Names longer than 10 characters are cut to 10 plus "...": "ABCDEFGHIJKL" becomes
        // "ABCDEFGHIJ...", 13 characters. The span offsets below are computed from these shortened
        // names. A missing live user becomes "" instead of null.
        if (liveUserName.length() > 10) {
            liveUserName = liveUserName.substring(0, 10) + "...";
        }
        // The repost's source UserSimpleInfo must be non-null here, since its nickname is read
        // without a check.
        String nickName = dynamicContent.getForwardContentUserSimpleInfo().getNickName();
        if (nickName.length() > 10) {
            nickName = nickName.substring(0, 10) + "...";
        }
        String text;
        if (isImage) {
            text = String.format(ViewResourceUtil.getStringById(R.string.share_publish_live_record_info_img),
                    nickName, liveUserName);
        } else {
            text = String.format(ViewResourceUtil.getStringById(R.string.share_publish_live_record_info),
                    nickName, liveUserName);
        }
        // The writer span covers the first nickName.length() characters. The live-user span ends
        // four characters before the end and starts liveUserName.length() before that. Example: a
        // 30-character text with live user "Bob" gives [23, 26). An empty live user name gives an
        // empty range.
        int writerEnd = nickName.length();
        int liveUserEnd = text.length() - 4;
        int liveUserStart = text.length() - 4 - liveUserName.length();
        SpannableStringBuilder sbr = new SpannableStringBuilder(text);
        sbr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                FriendZoneActivity.start((Activity) UserContentAdapter.this.context,
                        "" + dynamicContent.getForwardContentUserSimpleInfo().getUserId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, writerEnd, 33);
        // 1.12F enlarges the writer's name by 12% over the surrounding text; the live user's name
        // gets the same size below.
        sbr.setSpan(new RelativeSizeSpan(1.12F), 0, writerEnd, 33);
        sbr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 0, writerEnd, 33);
        sbr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The live user may be absent, since the name is then "", so the click checks
                // again before opening a friend zone.
                if (dynamicContent.getLiveInfo().getUserSimpleInfo() != null) {
                    FriendZoneActivity.start((Activity) UserContentAdapter.this.context,
                            "" + dynamicContent.getLiveInfo().getUserSimpleInfo().getUserId());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, liveUserStart, liveUserEnd, 0);
        sbr.setSpan(new RelativeSizeSpan(1.12F), liveUserStart, liveUserEnd, 33);
        sbr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)),
                liveUserStart, liveUserEnd, 33);
        viewHolder.tvLiveInfoTitle.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvLiveInfoTitle.setText(sbr);
    }

    /**
     * The more button is hidden only when the follow state is 1 and the user type is 2. The follow
     * callback in setClickListeners applies the same rule, so the two must change together.
     */
    private void updateMoreButton(ContentViewHolder viewHolder, UserContent content) {
        if (content.getFollowState().intValue() == 1 && content.getUserType().shortValue() == 2) {
            viewHolder.ivDynamicMore.setVisibility(View.GONE);
        } else {
            viewHolder.ivDynamicMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follow state 0 shows the follow button and hides the time row. Any other value makes the
     * button INVISIBLE, which keeps its space, and shows the time row. The relative time text is
     * set in both cases when a create time exists.
     */
    private void bindFollowState(ContentViewHolder viewHolder, UserContent content) {
        if (content.getFollowState().intValue() == 0) {
            viewHolder.btAttention.setVisibility(View.VISIBLE);
            viewHolder.llPbTimeInfo.setVisibility(View.GONE);
            if (content.getCreateTime() != null) {
                viewHolder.tvPbTime.setText(DisplayHelper.getTimeAgo(content.getCreateTime().longValue()));
            }
        } else {
            viewHolder.btAttention.setVisibility(View.INVISIBLE);
            viewHolder.llPbTimeInfo.setVisibility(View.VISIBLE);
            if (content.getCreateTime() != null) {
                viewHolder.tvPbTime.setText(DisplayHelper.getTimeAgo(content.getCreateTime().longValue()));
            }
        }
    }

    /**
     * One listener serves every clickable view in the row and switches on the view id. Most cases
     * run only when ViewUtils.isFastClick() returns false; the media taps go through
     * onMediaClick's own timing instead.
     */
    private void setClickListeners(final ContentViewHolder holder, final UserContent content) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.bt_attention:
                        if (!ViewUtils.isFastClick()) {
                            // The row is updated in place once the follow callback fires: the
                            // model's follow state is set to 1, the button hidden, the time row
                            // shown and the more-button rule applied again.
                            presenter.follow(content.getUserId().longValue(), view,
                                    new ContentVideoPresenter.FollowCallback() {
                                        @Override
                                        public void onFollowed(View followView) {
                                            content.setFollowState(1);
                                            followView.setVisibility(View.GONE);
                                            holder.llPbTimeInfo.setVisibility(View.VISIBLE);
                                            if (content.getFollowState().intValue() == 1
                                                    && content.getUserType().shortValue() == 2) {
                                                holder.ivDynamicMore.setVisibility(View.GONE);
                                            } else {
                                                holder.ivDynamicMore.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                        }
                        break;
                    case R.id.dynamic_comment_list:
                        openCommentList(content);
                        break;
                    case R.id.iv_comment:
                    case R.id.tv_comment_count:
                        // The comment screen opens only when no mobile verification is needed. The
                        // event passed to the verification check is handled by onEventMainThread
                        // when it comes back through EventBus. That handler opens the comment
                        // editor.
                        if (!ViewUtils.isFastClick() && !needMobileVerification(content)) {
                            openComment(content);
                        }
                        break;
                    case R.id.iv_creator_icon:
                        if (!ViewUtils.isFastClick()) {
                            FriendZoneActivity.start((Activity) context, "" + content.getUserId());
                        }
                        break;
                    case R.id.iv_dynamic_more:
                        if (!ViewUtils.isFastClick()) {
                            showMoreDialog(content);
                        }
                        break;
                    // A tap on the picture and a tap on the player holder both go through
                    // onMediaClick, each passing the praise cover that sits over it, so the
                    // double-tap animation plays on the view that was tapped.
                    case R.id.iv_dynamic_pic:
                        onMediaClick(content, holder, holder.praiseCoverPic, false);
                        break;
                    case R.id.iv_share:
                        if (!ViewUtils.isFastClick()) {
                            showShareDialog(content);
                        }
                        break;
                    case R.id.ll_share_publish_info:
                    case R.id.rl_dynamic_detail:
                    case R.id.tv_user_desc:
                        if (!ViewUtils.isFastClick()) {
                            openDetail(content);
                        }
                        break;
                    case R.id.ll_video_parent:
                        if (!ViewUtils.isFastClick()) {
                            openContentMedia(content);
                        }
                        break;
                    case R.id.player_holder:
                        onMediaClick(content, holder, holder.praiseCoverVideo, true);
                        break;
                    // The like is toggled in the model and on screen at once, while the presenter
                    // is told in the background. Example: count 5 and not liked becomes 6 and
                    // liked; a second tap gives 5 and not liked again. The break inside the if
                    // ends the like path.
                    case R.id.rl_praise:
                        if (!ViewUtils.isFastClick()) {
                            if (content.getUserLikeState().shortValue() == 0) {
                                content.setUserLikeState((short) 1);
                                presenter.praise(content.getId(), content.getType().shortValue());
                                ((PraiseButton) view).playPraisedAnimation();
                                content.setLikeCount(content.getLikeCount() + 1L);
                                // The count is written as a plain number here; the next
                                // bindInteractionCounts formats it with formatCountWan again.
                                holder.tvPraiseCount.setText("" + content.getLikeCount());
                                break;
                            }
                            content.setLikeCount(content.getLikeCount() - 1L);
                            holder.tvPraiseCount.setText("" + content.getLikeCount());
                            presenter.unlike(content.getId());
                            content.setUserLikeState((short) 0);
                            ((PraiseButton) view).playUnpraisedAnimation();
                        }
                        break;
                    // The deleted notice opens the same target as a tap on the media area.
                    case R.id.tv_dynamic_deleted:
                        if (!ViewUtils.isFastClick()) {
                            openContentMedia(content);
                        }
                        break;
                    case R.id.tv_src_dynamic_writer:
                        if (!ViewUtils.isFastClick()) {
                            FriendZoneActivity.start((Activity) context,
                                    "" + content.getForwardContentUserSimpleInfo().getUserId());
                        }
                        break;
                    case R.id.tv_video_oritext:
                        BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
                        break;
                    default:
                        break;
                }
            }
        };
        // Each view registered below must have one of the ids handled above; any other id falls to
        // the empty default case.
        holder.rlDynamicDetail.setOnClickListener(listener);
        holder.ivCreatorIcon.setOnClickListener(listener);
        holder.ivDynamicPic.setOnClickListener(listener);
        holder.ivDynamicMore.setOnClickListener(listener);
        holder.praiseButton.setOnClickListener(listener);
        holder.ivComment.setOnClickListener(listener);
        holder.tvCommentCount.setOnClickListener(listener);
        holder.ivShare.setOnClickListener(listener);
        holder.commentListView.setOnClickListener(listener);
        holder.playerHolder.setOnClickListener(listener);
        holder.btAttention.setOnClickListener(listener);
        holder.tvUserDesc.setOnClickListener(listener);
        holder.llSharePublishInfo.setOnClickListener(listener);
        holder.tvSrcDynamicWriter.setOnClickListener(listener);
        holder.tvDynamicDeleted.setOnClickListener(listener);
        holder.llVideoParent.setOnClickListener(listener);
        holder.tvVideoOriText.setOnClickListener(listener);
    }

    /**
     * The event given to MobileVerificationDialog holds this content, so the result handler can
     * open the comment screen for the same item later.
     */
    private boolean needMobileVerification(UserContent content) {
        return MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostCommentState(),
                (FragmentActivity) context,
                new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.COMMENT_FROM_PERSON_DYNAMIC,
                        content));
    }

    /**
     * Routing by type: 5 and 6 open the PC dynamic web page. Type 7 opens the detail screen when
     * it is a repost and the article web page otherwise. Types above 7 show an unknown-type toast,
     * and all lower types, including 0 and negatives, open the detail screen. Example: a type 7
     * item with no forward id opens its article.
     */
    private void openDetail(UserContent content) {
        if (content.getType().shortValue() != 5 && content.getType().shortValue() != 6) {
            if (content.getType().shortValue() == 7) {
                if (!TextFormat.isEmpty(content.getForwardContentId())) {
                    DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
                } else {
                    BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
                }
            } else if (content.getType().shortValue() > 7) {
                ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
            } else {
                DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
            }
        } else {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        }
    }

    /**
     * Uses the same routing as openDetail, except that type 7 picks by section id: with one it
     * opens the video web page, and without one it opens the article web page, whether or not the
     * item is a repost.
     */
    private void openContentMedia(UserContent content) {
        if (content.getType().shortValue() != 5 && content.getType().shortValue() != 6) {
            if (content.getType().shortValue() == 7) {
                if (!TextFormat.isEmpty(content.getSectionIdExt())) {
                    BoxWebViewActivity.launchToVPVideo(context, content.getArticleIdExt(), content.getSectionIdExt());
                } else {
                    BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
                }
            } else if (content.getType().shortValue() > 7) {
                ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
            } else {
                DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
            }
        } else {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        }
    }

    /**
     * Uses the same routing as openDetail, but the detail screen opens with the keyboard up. It is
     * reached from comment taps and from the verification result event.
     */
    private void openComment(UserContent content) {
        if (content.getType().shortValue() != 5 && content.getType().shortValue() != 6) {
            if (content.getType().shortValue() == 7) {
                if (!TextFormat.isEmpty(content.getForwardContentId())) {
                    DynamicDetailActivity.launchWithKeyboard(context, content.getId(), content.getUserType());
                } else {
                    BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
                }
            } else if (content.getType().shortValue() > 7) {
                ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
            } else {
                DynamicDetailActivity.launchWithKeyboard(context, content.getId(), content.getUserType());
            }
        } else {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        }
    }

    /**
     * Uses the same routing as openDetail, but the detail screen is told the total comment count.
     * The count must be non-null, since it is unboxed.
     */
    private void openCommentList(UserContent content) {
        if (content.getType().shortValue() != 5 && content.getType().shortValue() != 6) {
            if (content.getType().shortValue() == 7) {
                if (!TextFormat.isEmpty(content.getForwardContentId())) {
                    DynamicDetailActivity.launchWithTotalComment(context, content.getId(),
                            content.getCommentCount().longValue(), content.getUserType());
                } else {
                    BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
                }
            } else if (content.getType().shortValue() > 7) {
                ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
            } else {
                DynamicDetailActivity.launchWithTotalComment(context, content.getId(),
                        content.getCommentCount().longValue(), content.getUserType());
            }
        } else {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        }
    }

    /**
     * Counts are shown through formatCountWan. The like state is applied in a posted runnable, so
     * reset and setPraised run on a later main-thread turn after this bind returns. If the row is
     * bound twice before then, both runnables run in order and the later one wins.
     */
    private void bindInteractionCounts(final ContentViewHolder holder, final UserContent content) {
        holder.tvPraiseCount.setText(DisplayHelper.formatCountWan(content.getLikeCount().longValue()));
        holder.tvCommentCount.setText(DisplayHelper.formatCountWan(content.getCommentCount().longValue()));
        holder.tvShareCount.setText(DisplayHelper.formatCountWan(content.getForwardCount().longValue()));
        holder.praiseButton.post(new Runnable() {
            @Override
            public void run() {
                holder.praiseButton.reset();
                if (content.getUserLikeState().shortValue() == 1) {
                    logger.debug("praise set praised : ------>> true");
                    logger.debug("iv praise : --->> " + holder.praiseButton);
                    holder.praiseButton.setPraised(true);
                } else {
                    logger.debug("praise set praised : ------>> false");
                    logger.debug("iv praise : --->> " + holder.praiseButton);
                    holder.praiseButton.setPraised(false);
                }
            }
        });
    }

    /**
     * The text is collapsed before new text is set, so a recycled row that was expanded starts
     * collapsed. An empty text hides the view instead.
     */
    private void bindDescription(ContentViewHolder viewHolder, UserContent content) {
        if (TextFormat.isEmpty(content.getText())) {
            viewHolder.tvUserDesc.setVisibility(View.GONE);
        } else {
            viewHolder.tvUserDesc.setVisibility(View.VISIBLE);
            viewHolder.tvUserDesc.collapseText();
            setDescriptionText(viewHolder.tvUserDesc, content);
        }
    }

    /**
     * View type 2 shows the private icon and disables sharing with a different drawable. Every
     * other value restores the share button, so recycled rows do not stay disabled.
     */
    private void bindViewType(ContentViewHolder viewHolder, UserContent content) {
        if (content.getViewType().shortValue() == 2) {
            viewHolder.ivPrivateIcon.setVisibility(View.VISIBLE);
            viewHolder.ivShare.setEnabled(false);
            viewHolder.ivShare.setImageResource(R.drawable.dynamic_share_p);
        } else {
            viewHolder.ivPrivateIcon.setVisibility(View.GONE);
            viewHolder.ivShare.setImageResource(R.drawable.dynamic_share_button);
            viewHolder.ivShare.setEnabled(true);
        }
    }

    /**
     * A null comment list clears and hides the comment area. A non-null list, even an empty one,
     * is shown with the item's total comment count.
     */
    private void bindComments(ContentViewHolder viewHolder, UserContent content) {
        if (content.getComments() != null) {
            viewHolder.llCommentContent.setVisibility(View.VISIBLE);
            viewHolder.commentListView.setVisibility(View.VISIBLE);
            viewHolder.commentListView.setComments(content.getId(), content.getComments(),
                    content.getCommentCount().longValue());
        } else {
            viewHolder.commentListView.clear();
            viewHolder.commentListView.setVisibility(View.GONE);
            viewHolder.llCommentContent.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar, level and VIP images, nickname and identity are set only when UserSimpleInfo exists.
     * The location is always set, and an empty value or the literal string "null" shows the
     * R.string.mars text instead.
     */
    private void bindUserInfo(ContentViewHolder viewHolder, UserContent content) {
        if (content.getUserSimpleInfo() != null) {
            viewHolder.ivCreatorIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(
                    content.getUserSimpleInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
            DisplayHelper.loadImageWithIds(viewHolder.imgUserType, content.getUserSimpleInfo().getLevelImgUrl(),
                    content.getUserSimpleInfo().getVipImgUrl(), content.getUserSimpleInfo().getVip());
            viewHolder.tvNickName.setText(content.getUserSimpleInfo().getNickName());
            viewHolder.tvUserIdentity.showIdentity((short) 2, content.getUserSimpleInfo().createUserInfo());
        }
        if (!TextFormat.isEmpty(content.getPosition()) && !content.getPosition().equals("null")) {
            viewHolder.tvLocation.setText(content.getPosition());
        } else {
            viewHolder.tvLocation.setText(ViewResourceUtil.getStringById(R.string.mars));
        }
    }

    /**
     * Play time is in milliseconds and is shown in seconds: 65000 becomes formatDuration(65). Zero
     * or negative clears the text, so a recycled row shows no stale duration.
     */
    private void bindPlayTime(ContentViewHolder viewHolder, UserContent content) {
        if (content.getVideoPlayTime() > 0L) {
            viewHolder.tvDynamicPlayTime.setText(TextFormat.formatDuration((int) (content.getVideoPlayTime() / 1000L)));
        } else {
            viewHolder.tvDynamicPlayTime.setText("");
        }
    }

    /**
     * 单击打开动态，350ms 内的双击为点赞
     */
    private void onMediaClick(final UserContent content, final ContentViewHolder holder,
                              final PraiseCoverImageView praiseCover, boolean isVideo) {
        lastClickTime = System.currentTimeMillis();
        logger.debug("dynamictime + click ");
        logger.debug("dynamictime + " + lastClickTime + clickPending);
        if (!clickPending) {
            clickPending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null presenter means release() has run; the flag is cleared and the tap is
                    // dropped.
                    if (presenter == null) {
                        clickPending = false;
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        logger.debug("dynamictime endTime + " + currentTimeMillis);
                        logger.debug("dynamictime clicktime + " + (currentTimeMillis - lastClickTime));
                        if (currentTimeMillis - lastClickTime < 350L) {
                            // A double tap that ViewUtils.isFastClick() rejects does nothing, but
                            // clickPending is still cleared so later taps can queue again.
                            if (ViewUtils.isFastClick()) {
                                clickPending = false;
                                return;
                            }
                            lastClickTime = 0L;
                            // A double tap on a post that is already liked only plays the cover
                            // animation. It never unlikes, unlike the like button.
                            if (content.getUserLikeState().shortValue() == 0) {
                                logger.debug(" dynamictime nopraise ");
                                content.setUserLikeState((short) 1);
                                presenter.praise(content.getId(), content.getType().shortValue());
                                praiseCover.playAnimation();
                                holder.praiseButton.playPraisedAnimation();
                                content.setLikeCount(content.getLikeCount() + 1L);
                                holder.tvPraiseCount.setText("" + content.getLikeCount());
                            } else {
                                logger.debug(" dynamictime haspraise ");
                                praiseCover.playAnimation();
                            }
                            clickPending = false;
                        } else {
                            // clickPending is cleared before the media opens, so a tap made while
                            // the new screen starts can queue a fresh runnable.
                            clickPending = false;
                            if (!ViewUtils.isFastClick()) {
                                openContentMedia(content);
                            }
                        }
                        logger.debug("dynamictime + runnable click " + clickPending);
                    }
                }
            }, 350L);
            logger.debug("dynamictime + click " + clickPending);
        }
    }

    /**
     * An existing dialog fragment with the tag is reused, otherwise a new one is made; either way
     * it is kept in shareDialog. A repost whose source is not viewable shows a toast and no
     * dialog. A ShareDynamicPresenter is built with the dialog and a share model for this item,
     * and no reference to it is kept here.
     */
    private void showShareDialog(UserContent content) {
        shareDialog = (ShareDynamicDialog) fragmentManager.findFragmentByTag("ShareDynamicDialogFragment");
        if (shareDialog == null) {
            shareDialog = ShareDynamicDialog.newInstance();
        }
        if (!TextFormat.isEmpty(content.getForwardContentId())
                && content.getForwardContentViewState().shortValue() == 0) {
            ToastHelper.getInstance().showToastRes(R.string.src_dynamic_deleted);
        } else {
            new ShareDynamicPresenter<>((FragmentActivityRoot) context, shareDialog,
                    new DynamicShareModel((FragmentActivityRoot) context, content, 0, -1));
            shareDialog.show(fragmentManager, "ShareDynamicDialogFragment");
        }
    }

    private void showMoreDialog(UserContent content) {
        // Needs a logged-in user, since the user id is read from the login manager's user info
        // without a null check.
        boolean isMine = content.getUserId().equals(userManager.getUserInfo().getUserID());
        boolean showNotInterested = !(content.getFollowState().intValue() == 1
                && content.getUserType().shortValue() == 1);
        boolean canReport = content.getUserType().shortValue() != 2;
        BottomItemDialog dialog = BottomItemDialog.newInstance();
        // Item ids depend on the case. For someone else's post that shows "not interested" and can
        // be reported, 1 is report and 2 is not interested. If it cannot be reported, 1 is not
        // interested. Otherwise 1 is delete for your own post and report for others.
        // MoreDialogListener decodes the ids from the same three flags.
        if (showNotInterested && !isMine) {
            if (canReport) {
                dialog.addItem(1, context.getResources().getString(R.string.room_roomuser_report));
                dialog.addItem(2, context.getResources().getString(R.string.no_interested));
            } else {
                dialog.addItem(1, context.getResources().getString(R.string.no_interested));
            }
        } else {
            dialog.addItem(1, isMine ? context.getResources().getString(R.string.global_delete)
                    : context.getResources().getString(R.string.room_roomuser_report));
        }
        // The listener is created at most once, then pointed at this content before being attached
        // to the new dialog.
        if (moreDialogListener == null) {
            moreDialogListener = new MoreDialogListener();
            moreDialogListener.setContent(content);
        } else {
            moreDialogListener.setContent(content);
        }
        dialog.setListener(moreDialogListener);
        dialog.show(fragmentManager, "ShowDynamicDialog");
    }

    /**
     * Does nothing unless the media view is visible, which fillViewHolder sets from
     * isSourceDeleted just before calling. Width and height must be non-null, since they are
     * unboxed.
     */
    private void resizeMediaArea(View parentView, View mediaView, UserContent content) {
        if (mediaView.getVisibility() == View.VISIBLE) {
            logger.debug("userContent Width: --->> " + content.getWidth());
            logger.debug("userContent Height: --->> " + content.getHeight());
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.show_interaction_bottom_icon_m);
            // With a known size, the longer side is capped at 640 while keeping the ratio, using
            // integer division. Examples: 720×1280 becomes 360×640, 1920×1080 becomes 640×360, a
            // square 800 becomes 640×640, and a square 500 stays 500×500. Sides under 640 are kept
            // as they are.
            if (content.getWidth().longValue() != 0L && content.getHeight().longValue() != 0L) {
                long width = content.getWidth();
                long height = content.getHeight();
                if (content.getHeight() > content.getWidth()) {
                    if (content.getHeight() >= 640L) {
                        height = 640L;
                        width = content.getWidth() * 640L / content.getHeight();
                    }
                } else if (content.getHeight() < content.getWidth()) {
                    if (content.getWidth() >= 640L) {
                        width = 640L;
                        height = content.getHeight() * 640L / content.getWidth();
                    }
                } else if (content.getWidth().longValue() == content.getHeight().longValue()) {
                    if (content.getWidth() >= 640L) {
                        height = 640L;
                    } else {
                        height = content.getWidth();
                    }
                    width = height;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) height);
                // The parent's margins are cleared. A post that is not a repost and has no live
                // info gets the margin on all four sides. Reposts and posts with live info get no
                // top margin.
                if (TextFormat.isEmpty(content.getForwardContentId())) {
                    LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parentView.getLayoutParams();
                    parentParams.setMargins(0, 0, 0, 0);
                    parentView.setLayoutParams(parentParams);
                    if (isLiveInfoEmpty(content.getLiveInfo())) {
                        params.setMargins(margin, margin, margin, margin);
                    } else {
                        params.setMargins(margin, 0, margin, margin);
                    }
                } else {
                    LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parentView.getLayoutParams();
                    parentParams.setMargins(0, 0, 0, 0);
                    parentView.setLayoutParams(parentParams);
                    params.setMargins(margin, 0, margin, margin);
                }
                mediaView.setLayoutParams(params);
            } else {
                // With an unknown size, type 7 uses MATCH_PARENT (-1) for width. Its height is the
                // screen width minus 20 dp times 276/690 for an article, or times 9/16 for a
                // section video. Example: 1080 px screen at 30 px per 10 dp gives 1020, then 408
                // or 573. Other types use 480×640, and type 3 uses 640×640.
                int width;
                int height;
                if (content.getType().shortValue() == 7) {
                    width = -1;
                    height = TextFormat.isEmpty(content.getSectionIdExt())
                            ? (DisplayUtil.getScreenWidth(parentView.getContext())
                            - DisplayUtil.dpToPx(parentView.getContext(), 10.0F) * 2) * 276 / 690
                            : (DisplayUtil.getScreenWidth(parentView.getContext())
                            - DisplayUtil.dpToPx(parentView.getContext(), 10.0F) * 2) * 9 / 16;
                } else {
                    height = 640;
                    width = 480;
                    if (content.getType().shortValue() == 3) {
                        height = 640;
                        width = 640;
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                // Here, unlike the known-size case, a post that is not a repost moves its top
                // margin onto the parent view, while reposts clear the parent's margins and drop
                // the media view's top margin.
                if (TextFormat.isEmpty(content.getForwardContentId())) {
                    params.setMargins(margin, margin, margin, margin);
                    LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parentView.getLayoutParams();
                    parentParams.setMargins(0, margin, 0, 0);
                    parentView.setLayoutParams(parentParams);
                } else {
                    LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) parentView.getLayoutParams();
                    parentParams.setMargins(0, 0, 0, 0);
                    parentView.setLayoutParams(parentParams);
                    params.setMargins(margin, 0, margin, margin);
                }
                mediaView.setLayoutParams(params);
            }
        }
    }

    /**
     * Used by the delayed refreshes when a row view has no holder tag. The new holder is not
     * stored as a tag, so the next refresh of that view builds another one.
     */
    private ContentViewHolder createHolder(View view) {
        ContentViewHolder holder = new ContentViewHolder(view);
        holder.rlDynamicDetail = view.findViewById(R.id.rl_dynamic_detail);
        holder.ivCreatorIcon = (SimpleDraweeView) view.findViewById(R.id.iv_creator_icon);
        holder.imgUserType = (SimpleDraweeView) view.findViewById(R.id.img_user_type);
        holder.tvNickName = (NickNameTextView) view.findViewById(R.id.tv_nick_name);
        holder.tvUserIdentity = (UserIdentityTextView) view.findViewById(R.id.tv_user_identity);
        holder.llLocationInfo = view.findViewById(R.id.ll_loaction_info);
        holder.tvLocation = (TextView) view.findViewById(R.id.tv_location);
        holder.btAttention = (ImageView) view.findViewById(R.id.bt_attention);
        holder.llPbTimeInfo = view.findViewById(R.id.ll_pb_time_info);
        holder.tvPbTime = (TextView) view.findViewById(R.id.tv_pb_time);
        holder.tvUserDesc = (ExpandTextView) view.findViewById(R.id.tv_user_desc);
        holder.rlPicContent = view.findViewById(R.id.rl_pic_content);
        holder.playerHolder = view.findViewById(R.id.player_holder);
        holder.ivDynamicPic = (SimpleDraweeView) view.findViewById(R.id.iv_dynamic_pic);
        holder.ivDynamicPicBg = (SimpleDraweeView) view.findViewById(R.id.iv_dynamic_pic_bg);
        holder.flPicVideoArea = view.findViewById(R.id.fl_pic_video_area);
        holder.ivVideoIcon = (ImageView) view.findViewById(R.id.iv_video_icon);
        holder.praiseButton = (PraiseButton) view.findViewById(R.id.rl_praise);
        holder.ivPrivateIcon = (ImageView) view.findViewById(R.id.iv_private_icon);
        holder.ivComment = (ImageView) view.findViewById(R.id.iv_comment);
        holder.ivShare = (ImageView) view.findViewById(R.id.iv_share);
        holder.tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
        holder.tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        holder.tvShareCount = (TextView) view.findViewById(R.id.tv_share_count);
        holder.ivDynamicMore = (ImageView) view.findViewById(R.id.iv_dynamic_more);
        holder.llCommentContent = view.findViewById(R.id.ll_comment_content);
        holder.commentListView = (CommentListView) view.findViewById(R.id.dynamic_comment_list);
        holder.tvShareContent = (TextView) view.findViewById(R.id.tv_share_content);
        holder.llSharePublishInfo = view.findViewById(R.id.ll_share_publish_info);
        holder.tvSrcDynamicWriter = (TextView) view.findViewById(R.id.tv_src_dynamic_writer);
        holder.tvSrcDynamicPublishType = (TextView) view.findViewById(R.id.tv_src_dynamic_publish_type);
        holder.tvDynamicDeleted = (TextView) view.findViewById(R.id.tv_dynamic_deleted);
        holder.praiseCoverPic = (PraiseCoverImageView) view.findViewById(R.id.rl_dynamic_praise_big);
        holder.rlVideoAnim = view.findViewById(R.id.rl_video_anim);
        holder.praiseCoverVideo = (PraiseCoverImageView) view.findViewById(R.id.rl_dynamic_praise_big_video);
        holder.llVideoParent = view.findViewById(R.id.ll_video_parent);
        holder.tvLiveInfoTitle = (TextView) view.findViewById(R.id.tv_liveinfo_title);
        holder.tvDynamicPlayTime = (TextView) view.findViewById(R.id.tv_dynamic_play_time);
        holder.pbPlay = (SeekBar) view.findViewById(R.id.pb_play);
        holder.ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
        return holder;
    }

    /**
     * The argument must be a DynamicContentPresenter or the cast throws. The constructor depends
     * on this being called before its own presenter.setSource call.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (ContentContract.DynamicContentPresenter) presenter;
    }

    /**
     * On confirm, the dialog is dismissed and the presenter asked to delete the content; the list
     * itself is not changed here. The dialog is shown through the activity's support fragment
     * manager, not the stored fragmentManager.
     */
    private void showDeleteDialog(final UserContent content) {
        NormalDialog dialog = NormalDialog.newInstance(context.getString(R.string.global_tip),
                context.getString(R.string.sure_delete_usercontent), 3);
        dialog.setConfirmText(context.getString(R.string.global_confirm));
        dialog.setCancelText(context.getString(R.string.global_cancel));
        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClickListener<NormalDialog>() {
            @Override
            public void onCancel(NormalDialog cancelDialog) {
                cancelDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(NormalDialog confirmDialog) {
                confirmDialog.dismissAllowingStateLoss();
                presenter.deleteContent(content);
            }
        });
        dialog.show(((FragmentActivityRoot) context).getSupportFragmentManager(), "DeleteUserContentDialog");
    }

    /**
     * The item is removed by equals, then every row is rebound, because positions shift. Playback
     * stops and playingPosition is reset, since the stored position may now point at another item.
     * The host is told only if release() has not cleared it.
     */
    @Override
    public void deleteContent(UserContent content) {
        contents.remove(content);
        notifyDataSetChanged();
        pausePlayVideo();
        if (host != null) {
            host.onContentRemoved();
        }
    }

    /**
     * Called by EventBus on the main thread; the event text is used as a content id. The forward
     * count goes up at once. The row is redrawn 350 ms later straight from its view, without an
     * adapter notify, and only if the row is on screen and the adapter has not been released.
     */
    public void onEventMainThread(ShareText event) {
        final View itemView = host.findViewByContentId(event.text);
        if (itemView != null) {
            final UserContent content = findContentById(event.text);
            if (content != null) {
                content.setForwardCount(content.getForwardCount() + 1L);
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the refresh when release() has run during the 350 ms delay.
                        if (presenter != null) {
                            ContentViewHolder tag = (ContentViewHolder) itemView.getTag();
                            ContentViewHolder holder = tag == null ? createHolder(itemView) : tag;
                            fillViewHolder(holder, content, false);
                        }
                    }
                }, 350L);
            }
        }
    }

    /**
     * Unregistering first stops both event handlers, which use host, from running after host is
     * cleared. The presenter is released before being set to null, which the pending runnables
     * test. A second call would throw, because presenter is already null.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        presenter.release();
        presenter = null;
        fragmentManager = null;
        moreDialogListener = null;
        host = null;
    }

    /**
     * Stops playback only while a presenter exists; playingPosition is reset so the next playVideo
     * call for any position goes ahead.
     */
    public void pausePlayVideo() {
        logger.debug("pausePlayVideo");
        if (presenter != null) {
            presenter.stopPlaying();
            playingPosition = -1;
        }
    }

    /**
     * True only for a repost whose source has view state 0; other items never count as deleted.
     */
    private boolean isSourceDeleted(UserContent content) {
        return !TextFormat.isEmpty(content.getForwardContentId())
                && content.getForwardContentViewState().shortValue() == 0;
    }

    /**
     * Same set of types that fillViewHolder sends to bindVideoContent.
     */
    private boolean isVideoType(short type) {
        boolean isVideo;
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 6:
                isVideo = true;
                break;
            default:
                isVideo = false;
                break;
        }
        return isVideo;
    }

    /**
     * Takes a row view and its adapter position, and returns at once for the position already
     * playing or after release. A video type on Wi-Fi plays only if the presenter accepts the URL
     * and the source is viewable. Any other case, such as a picture post or a video on a mobile
     * network, shows the cover and stops playback.
     */
    public void playVideo(View view, int position) {
        logger.debug("playVideo: ---->> " + position);
        logger.debug("m_nCurrentPlayPos: --->> " + position);
        if (playingPosition != position && presenter != null) {
            View picContent = view.findViewById(R.id.rl_pic_content);
            if (isVideoType(contents.get(position).getType().shortValue()) && playPolicy.isWifiNetwork()) {
                if (!presenter.canPlay(view, contents.get(position).getVideoUrl())) {
                    // Both failure cases reset the position to -1 so a later call for the same row
                    // tries again.
                    playingPosition = -1;
                    logger.error("should play video but videoUrl is invalidate : "
                            + contents.get(position).getVideoUrl());
                } else if (isSourceDeleted(contents.get(position))) {
                    playingPosition = -1;
                    logger.error("current usercontent is shared but src usercontent cannot read");
                } else {
                    if (picContent != null) {
                        picContent.setVisibility(View.GONE);
                    }
                    logger.debug("got play video: --->> pos: " + position + "----videoUrl : --->> "
                            + contents.get(position).getVideoUrl());
                    playingPosition = position;
                    // The current video is stopped before the new one starts, so at most one row
                    // plays at a time through this method.
                    presenter.stopPlaying();
                    presenter.playVideo(view, contents.get(position).getVideoUrl(), contents.get(position).getId());
                }
            } else {
                playingPosition = -1;
                if (picContent != null) {
                    picContent.setVisibility(View.VISIBLE);
                }
                logger.debug("current should play pos is pic dynamic");
                presenter.stopPlaying();
            }
        }
    }

    /**
     * Lets the presenter clear the stored position, so the next playVideo call for that row is not
     * skipped.
     */
    @Override
    public void resetPlayingPosition() {
        playingPosition = -1;
    }

    /**
     * Only request code 5555 with result code 6666 is handled here as a detail-screen result.
     * Every other pair goes to the share dialog if one has been shown; if not, it is only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 5555 && resultCode == 6666) {
            updateFromDetailResult(intent);
        } else if (shareDialog != null) {
            logger.debug("mShareDialogFragment onActivityResult");
            shareDialog.onActivityResult(requestCode, resultCode, intent);
        } else {
            logger.error(" shared dialog fragment is null ");
        }
    }

    /**
     * The intent must carry the "userContent" bundle, because getBundleExtra is dereferenced at
     * once. Like, comment and forward counts and the like state are copied onto the matching item,
     * and the row is redrawn after 350 ms in the same way as onEventMainThread.
     */
    private void updateFromDetailResult(Intent intent) {
        if (intent != null) {
            SimpleUserContent simpleContent = (SimpleUserContent) intent.getBundleExtra("userContent")
                    .getSerializable("simpleUserContentInfo");
            if (simpleContent != null) {
                final View itemView = host.findViewByContentId(simpleContent.getId());
                if (itemView != null) {
                    final UserContent content = findContentById(simpleContent.getId());
                    if (content != null) {
                        content.setLikeCount(simpleContent.getLikeCount());
                        content.setCommentCount(simpleContent.getCommentCount());
                        content.setForwardCount(simpleContent.getForwardCount());
                        content.setUserLikeState(simpleContent.getUserLikeState());
                        itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (presenter != null) {
                                    ContentViewHolder tag = (ContentViewHolder) itemView.getTag();
                                    ContentViewHolder holder = tag == null ? createHolder(itemView) : tag;
                                    fillViewHolder(holder, content, false);
                                }
                            }
                        }, 350L);
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first item whose id equals the argument, or null. Each item
     * in the list must have a non-null id.
     */
    private UserContent findContentById(String contentId) {
        Iterator<UserContent> iterator = contents.iterator();
        UserContent content;
        while (iterator.hasNext()) {
            content = iterator.next();
            if (content.getId().equals(contentId)) {
                return content;
            }
        }
        return null;
    }

    /**
     * Removes every item by this user, stepping i back after each removal so the item that shifted
     * into slot i is checked. Example: [A(u1), B(u1), C(u2)] removing u1 leaves [C]. The adapter
     * is not notified here.
     */
    @Override
    public void deleteById(long userId) {
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getUserId().equals(userId)) {
                contents.remove(i);
                i--;
            }
        }
    }

    /**
     * Opens the comment screen for the content inside the event, but only when the event came from
     * this comment flow. Each registered adapter receives the event.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        if (event.launchType == MobileVerificationDialog.ResultSource.COMMENT_FROM_PERSON_DYNAMIC) {
            openComment((UserContent) event.object);
        }
    }

    /**
     * Looks up every subview of an inflated row once, so binding does not search the view tree
     * again. As an inner class it keeps a reference to the adapter.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        View rlDynamicDetail;
        SimpleDraweeView ivCreatorIcon;
        SimpleDraweeView imgUserType;
        NickNameTextView tvNickName;
        UserIdentityTextView tvUserIdentity;
        View llLocationInfo;
        TextView tvLocation;
        ImageView btAttention;
        View llPbTimeInfo;
        TextView tvPbTime;
        ExpandTextView tvUserDesc;
        View rlPicContent;
        View playerHolder;
        SimpleDraweeView ivDynamicPic;
        SimpleDraweeView ivDynamicPicBg;
        View flPicVideoArea;
        ImageView ivVideoIcon;
        PraiseButton praiseButton;
        ImageView ivPrivateIcon;
        ImageView ivComment;
        ImageView ivShare;
        TextView tvPraiseCount;
        TextView tvCommentCount;
        TextView tvShareCount;
        ImageView ivDynamicMore;
        View llCommentContent;
        CommentListView commentListView;
        TextView tvShareContent;
        View llSharePublishInfo;
        TextView tvSrcDynamicWriter;
        TextView tvSrcDynamicPublishType;
        TextView tvDynamicDeleted;
        PraiseCoverImageView praiseCoverPic;
        View rlVideoAnim;
        PraiseCoverImageView praiseCoverVideo;
        View llVideoParent;
        TextView tvLiveInfoTitle;
        TextView tvDynamicPlayTime;
        SeekBar pbPlay;
        ImageView ivVideoPlay;
        /**
         * This field and the ones after it are set only by the constructor, never by createHolder.
         */
        TextView articleTitle;
        RelativeLayout rlVideoText;
        TextView tvVideoTitle;
        TextView tvVideoPlayCount;
        TextView tvVideoTotalTime;
        TextView tvVideoOriText;

        public ContentViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rlDynamicDetail = itemView.findViewById(R.id.rl_dynamic_detail);
            ivCreatorIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_creator_icon);
            imgUserType = (SimpleDraweeView) itemView.findViewById(R.id.img_user_type);
            tvNickName = (NickNameTextView) itemView.findViewById(R.id.tv_nick_name);
            tvUserIdentity = (UserIdentityTextView) itemView.findViewById(R.id.tv_user_identity);
            llLocationInfo = itemView.findViewById(R.id.ll_loaction_info);
            tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
            btAttention = (ImageView) itemView.findViewById(R.id.bt_attention);
            llPbTimeInfo = itemView.findViewById(R.id.ll_pb_time_info);
            tvPbTime = (TextView) itemView.findViewById(R.id.tv_pb_time);
            tvUserDesc = (ExpandTextView) itemView.findViewById(R.id.tv_user_desc);
            rlPicContent = itemView.findViewById(R.id.rl_pic_content);
            playerHolder = itemView.findViewById(R.id.player_holder);
            ivDynamicPic = (SimpleDraweeView) itemView.findViewById(R.id.iv_dynamic_pic);
            ivDynamicPicBg = (SimpleDraweeView) itemView.findViewById(R.id.iv_dynamic_pic_bg);
            flPicVideoArea = itemView.findViewById(R.id.fl_pic_video_area);
            ivVideoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
            praiseButton = (PraiseButton) itemView.findViewById(R.id.rl_praise);
            ivPrivateIcon = (ImageView) itemView.findViewById(R.id.iv_private_icon);
            ivComment = (ImageView) itemView.findViewById(R.id.iv_comment);
            ivShare = (ImageView) itemView.findViewById(R.id.iv_share);
            tvPraiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);
            tvCommentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            tvShareCount = (TextView) itemView.findViewById(R.id.tv_share_count);
            ivDynamicMore = (ImageView) itemView.findViewById(R.id.iv_dynamic_more);
            llCommentContent = itemView.findViewById(R.id.ll_comment_content);
            commentListView = (CommentListView) itemView.findViewById(R.id.dynamic_comment_list);
            tvShareContent = (TextView) itemView.findViewById(R.id.tv_share_content);
            llSharePublishInfo = itemView.findViewById(R.id.ll_share_publish_info);
            tvSrcDynamicWriter = (TextView) itemView.findViewById(R.id.tv_src_dynamic_writer);
            tvSrcDynamicPublishType = (TextView) itemView.findViewById(R.id.tv_src_dynamic_publish_type);
            tvDynamicDeleted = (TextView) itemView.findViewById(R.id.tv_dynamic_deleted);
            praiseCoverPic = (PraiseCoverImageView) itemView.findViewById(R.id.rl_dynamic_praise_big);
            rlVideoAnim = itemView.findViewById(R.id.rl_video_anim);
            praiseCoverVideo = (PraiseCoverImageView) itemView.findViewById(R.id.rl_dynamic_praise_big_video);
            llVideoParent = itemView.findViewById(R.id.ll_video_parent);
            tvLiveInfoTitle = (TextView) itemView.findViewById(R.id.tv_liveinfo_title);
            tvDynamicPlayTime = (TextView) itemView.findViewById(R.id.tv_dynamic_play_time);
            pbPlay = (SeekBar) itemView.findViewById(R.id.pb_play);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
            articleTitle = (TextView) itemView.findViewById(R.id.tv_vAritcle_title);
            rlVideoText = (RelativeLayout) itemView.findViewById(R.id.rl_video_text);
            tvVideoTitle = (TextView) itemView.findViewById(R.id.tv_video_title);
            tvVideoPlayCount = (TextView) itemView.findViewById(R.id.tv_video_playcount);
            tvVideoTotalTime = (TextView) itemView.findViewById(R.id.tv_video_totaltime);
            tvVideoOriText = (TextView) itemView.findViewById(R.id.tv_video_oritext);
        }
    }

    /**
     * Reads the content it was last given at click time, so it acts on the item of the most
     * recently opened more dialog.
     */
    class MoreDialogListener implements BottomItemDialog.BottomItemListener {
        private UserContent content;

        public void setContent(UserContent content) {
            this.content = content;
        }

        @Override
        public void onCancel() {}

        @Override
        public void onItemClick(BottomItemDialog dialog, int itemId, String text) {
            // The flags are recomputed the same way as in showMoreDialog; showNotInterested here
            // is the same test written in negated form.
            boolean isMine = content.getUserId().equals(userManager.getUserInfo().getUserID());
            boolean canReport = content.getUserType().shortValue() != 2;
            boolean showNotInterested = content.getFollowState().intValue() != 1
                    || content.getUserType().shortValue() != 1;
            switch (itemId) {
                case 1:
                    // Item 1 deletes the post for its owner. Otherwise it reports when both report
                    // and "not interested" were offered. When report was not offered, it removes
                    // the user's posts through deleteById, and when "not interested" was not
                    // offered, it reports if reporting is allowed.
                    dialog.dismissAllowingStateLoss();
                    if (isMine) {
                        showDeleteDialog(content);
                        break;
                    }
                    if (showNotInterested && canReport) {
                        ReportActivity.start((Activity) context, content.getUserId());
                        break;
                    }
                    if (showNotInterested) {
                        presenter.deleteById(content.getUserId().longValue());
                    }
                    if (canReport) {
                        ReportActivity.start((Activity) context, content.getUserId());
                    }
                    break;
                case 2:
                    dialog.dismissAllowingStateLoss();
                    // Item 2 exists only when both report and "not interested" were offered, so it
                    // removes that user's posts only in that case.
                    if (showNotInterested && canReport) {
                        presenter.deleteById(content.getUserId().longValue());
                    }
                    break;
                default:
                    dialog.dismissAllowingStateLoss();
                    break;
            }
        }
    }

    /**
     * Implemented by the screen that owns the list. findViewByContentId gives the row view for an
     * id or null, and null makes the delayed refreshes skip; onContentRemoved is called after
     * deleteContent removes an item.
     */
    public interface ContentHost {
        View findViewByContentId(String contentId);

        void onContentRemoved();
    }
}
