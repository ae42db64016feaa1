/*
 * Binds a list of UserContent items to recycled rows of item_dynamic_detail_layout in an Android
 * BaseAdapter. It picks a media layout for each item from its type code, its forward id and its
 * live info, and sends taps to detail pages, profiles, share and more-menu dialogs, or the
 * presenter. getView reuses a ViewHolder stored as the row tag and calls fillViewHolder, which
 * binds the header, text, media size, type-specific media, counts and click listeners in a fixed
 * order. The adapter is also the presenter's view: playVideoAt and stopPlaying drive playback
 * through the presenter, and deleteContent and deleteById remove items from the caller's list in
 * place. EventBus events and activity results find a row through ViewLocator and rebind it 350 ms
 * later, until release unregisters the adapter and drops the presenter.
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
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.show.ReportView.ReportActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity;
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

import java.util.List;

/**
 * Acts both as the list adapter and as the view side of the content contract, taking presenter
 * callbacks such as deleteContent, deleteById, resetPlayingPosition and setPresenter. The two
 * onEventMainThread methods are EventBus subscribers, active from the constructor until release.
 */
public class DynamicAdapter extends BaseAdapter implements ContentContract.DynamicContentView {

    private Logger2 logger = Logger2.getLogger(DynamicAdapter.class);
    private LoginManager userAccount;
    /**
     * Network state source: isMobileNetwork toggles videoIcon on video rows, and isWifiNetwork
     * gates playback in playVideoAt.
     */
    private NetworkStatusManager playSettings;
    private FragmentManager fragmentManager;
    private Context context;
    private ContentContract.DynamicContentPresenter presenter;
    /**
     * The caller's list itself, not a copy, so likes, count syncs and removals made here change it
     * in place, and getCount and getItem read it directly.
     */
    private List<UserContent> contents;
    private ViewLocator viewLocator;
    /**
     * Index in contents of the row whose video is playing, or -1 when none. playVideoAt compares
     * against it to skip a repeated start, and stopPlaying, resetPlayingPosition and the
     * non-playing branches of playVideoAt set it back to -1.
     */
    private int playingPosition = -1;

    private MoreMenuListener moreMenuListener;
    /**
     * Last share dialog fragment used, kept so onActivityResult can forward share results to it.
     * It is null until the first share tap.
     */
    private ShareDynamicDialog shareDialog;

    /**
     * Time of the most recent media tap, rewritten by every tap in handleMediaClick. The delayed
     * check there measures from it to tell a double tap from a single one, and it is set to 0
     * after a double tap is handled.
     */
    private long lastClickTime = 0l;
    /**
     * True while one handleMediaClick check is scheduled. Further taps in that window only move
     * lastClickTime and schedule nothing, and every exit path of the check clears the flag.
     */
    private boolean clickPending = false;
    /**
     * Holds a UserContent that getView compares with the first row by id. On a match that row is
     * bound with isNewPublish true and the held item is cleared, so the flag applies to a single
     * bind.
     */
    private CannotViewManager showState;

    /**
     * Bound to the looper of the thread that builds the adapter, and used only to post the delayed
     * double-tap check. Its callback returns false, so any message sent to it falls through to
     * Handler's default handling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Stores the caller's list and locator, then builds a ContentVideoPresenter with this adapter
     * as its view. Only setPresenter or bindPresenter assign this.presenter, and the next line
     * dereferences it, so one of them must already have run. context is cast to Activity,
     * FragmentActivity and FragmentActivityRoot in various places, so it has to be an activity of
     * those types.
     */
    public DynamicAdapter(Context context, List<UserContent> contents, FragmentManager fragmentManager, ViewLocator viewLocator, int source) {
        this.context = context;
        this.viewLocator = viewLocator;
        this.contents = contents;
        new ContentVideoPresenter((Activity) context, this);
        this.presenter.setSource(source);
        userAccount = AppCore.getInstance().getAppComponent().getLoginManager();
        playSettings = AppCore.getInstance().getAppComponent().getNetworkStatusManager();
        this.fragmentManager = fragmentManager;
        this.showState = AppCore.getInstance().getAppComponent().getCannotViewManager();
        //注册事件
        EventBus.getDefault().register(this);

    }

    /**
     * True for type codes 1, 2, 4 and 6, the codes that fillViewHolder routes to
     * bindLiveVideoContent. playVideoAt starts playback only for these types; any other type, type
     * 7 included, gets its cover shown and playback stopped.
     */
    private boolean isVideoType(short type){
        switch (type){
            case 1:
            case 2:
            case 4:
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * True when the item forwards another item (non-empty forward id) whose view state is 0. Such
     * a row gets videoArea hidden in fillViewHolder, and playVideoAt refuses to play it. An item
     * with no forward id never counts as missing, whatever its view state.
     */
    private boolean isSharedSourceMissing(UserContent content){
        return !TextFormat.isEmpty(content.getForwardContentId()) && content.getForwardContentViewState() == 0;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView is inflated and given a new holder stored as its tag; a recycled view
     * reuses the holder from its tag. Either way every bind step below runs again for the item at
     * position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        logger.info("getView : ----->> " + position);
        ViewHolder h;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dynamic_detail_layout, null);
            h = createViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // Clears any tag left on the video parent by an earlier use of this recycled row before
        // the new item is bound.
        convertView.findViewById(R.id.ll_video_parent).setTag(null);

        // Only row 0 can be bound as new. For example, if showState holds id a1 and contents[0]
        // has id a1, this bind passes true and clears showState, so scrolling back to row 0 later
        // binds it normally. A held item whose id differs from row 0 stays held.
        if(position == 0 && showState.getUserContent() != null &&
                showState.getUserContent().getId().equals(((UserContent) getItem(position)).getId())){
            fillViewHolder(h, (UserContent) getItem(position),true);
            showState.clearUserContent();
        }else{
            fillViewHolder(h, (UserContent) getItem(position),false);
        }


        return convertView;
    }

    private void bindContentText(final ExpandTextView target, final UserContent content){
        final String text = content.getText();
        final SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
        SpannableString emoSpannable = new SpannableString(text);

        DisplayHelper.showSpannable(context, target.getContentView(), spannableStr, emoSpannable,
                (int)target.getContentView().getTextSize() + DisplayUtil.dpToPx(context, 2.0F));

        if(content.getAtUserSimpleInfos() != null){
            int currentInx = 0;
            for(final UserSimpleInfo atUser : content.getAtUserSimpleInfos()){
                String atName = "@" + atUser.getNickName();
                // Each mention is searched from the end of the previous match, so repeated names
                // map to later occurrences in order. With the text @Ann hi @Ann and two Ann
                // entries, the spans cover 0..4 and 8..12. A name that is not found, or appears
                // only before the previous match, gets no span and leaves currentInx unchanged.
                int startInx = text.indexOf(atName, currentInx);
                if(startInx >= 0) {
                    int endInx = startInx + atName.length();
                    currentInx = endInx;
                    // The ClickableSpan handles the tap and draws the range without underline in
                    // the link color; the separate ForegroundColorSpan applies the same color to
                    // the range.
                    spannableStr.setSpan(
                            new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    FriendZoneActivity.start((Activity) context, "" + atUser.getUserId());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                    ds.setColor(context.getResources().getColor(R.color.gray_285c95));
                                }
                            }, startInx, endInx, 0
                    );
                    spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), startInx, endInx
                            , 0);
                }
            }
            // LinkMovementMethod makes the ClickableSpans respond to taps. This method sets it
            // only here, when the mention list is non-null.
            target.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Topic links go onto the same builder after the mention spans, located in the original
        // text, so both kinds of span are on the text set below.
        DisplayHelper.linkifyTopicsWithCallback(context, target.getContentView(), text, spannableStr,
                new DisplayHelper.TopicClickListener() {
                    @Override
                    public void onTopicClick(String topic) {
                        TopicDynamicActivity.start(context, topic);
                    }
                });

        target.setText(spannableStr);
    }

    /**
     * liveinfo 是否为空（无有效的直播 ID）
     */
    private boolean isLiveInfoEmpty(UserContentLiveInfo liveInfo){
        // For example, live ID 0 with a user set counts as empty, while live ID 42 with no user
        // and no user ID counts as not empty.
        if(liveInfo == null
                || liveInfo.getLiveId() == null || (liveInfo.getLiveId() != null && liveInfo.getLiveId() == 0l)){
            return true;
        }

        // The live ID is non-null once the check above is passed, so this OR always holds and the
        // method returns false. The result depends only on liveInfo and its live ID.
        boolean isLiveInfoNotEmpty = (liveInfo.getUserSimpleInfo() != null
                || liveInfo.getLiveId() != null
                || liveInfo.getUserId() != null);
        return !isLiveInfoNotEmpty;
    }

    /**
     * Binds the still-image media used for types 3, 5 and any unknown type. It hides every video
     * overlay, loads the same URL into picImage and its background, then sets the forward and
     * live-info captions.
     */
    private void bindSharedPicture(ViewHolder holder, UserContent content, boolean isNewPublisher){

        holder.picContent.setVisibility(View.GONE);
        holder.videoAnimView.setVisibility(View.GONE);
        holder.videoIcon.setVisibility(View.GONE);
        holder.playTimeText.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.GONE);
        // Type 3 shows the last entry of the picture list. A new publish uses that URL as stored,
        // and any other bind asks ImageUrlUtils for its BIG_IMG size. With an empty list no image
        // is set here.
        if(content.getType() == 3){
            if(content.getPictures().size() > 0){
                if(isNewPublisher){
                    holder.picImage.setImageURI(Uri.parse(content.getPictures().get(content.getPictures().size() - 1)));
                    holder.picBackground.setImageURI(Uri.parse(content.getPictures().get(content.getPictures().size() - 1)));
                }else{
                    holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getPictures().get(content.getPictures().size() - 1), ImageUrlUtils.ImageSize.BIG_IMG)));
                    holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getPictures().get(content.getPictures().size() - 1), ImageUrlUtils.ImageSize.BIG_IMG)));
                }
            }
        }else{
            // Other types prefer the cover URL and fall back to the first picture, both at ORG_IMG
            // size. When the cover is empty the picture list must hold at least one entry, or
            // get(0) throws.
            if(TextFormat.isEmpty(content.getCoverUrl())) {
                holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
                holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
            }else{
                holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
                holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
            }
        }

        //转发
        if(!TextFormat.isEmpty(content.getForwardContentId())) {
            // A forwarded item with no live info gets the shared caption for its kind: type 5 uses
            // the article strings and all others the image strings. It also shows the source
            // author's name, which needs non-null forward user info. View state 0 shows the
            // deleted notice instead.
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.liveInfoText.setVisibility(View.GONE);
                holder.shareContentText.setVisibility(View.VISIBLE);
                if(content.getType() == 5){
                    holder.shareContentText.setText(ViewResourceUtil.getStringById(R.string.shared_artice));
                } else{
                    holder.shareContentText.setText(ViewResourceUtil.getStringById(R.string.shared_img));
                }
                if(content.getForwardContentViewState() == 0){
                    showDeletedState(holder);
                }else{
                    setShareState(holder, false);
                    holder.forwardWriter.setText(content.getForwardContentUserSimpleInfo().getNickName());
                    if (content.getType() == 5) {
                        holder.publishTypeText.setText(ViewResourceUtil.getStringById(R.string.published_artice));
                    } else {
                        holder.publishTypeText.setText(ViewResourceUtil.getStringById(R.string.published_img));
                    }

                }
            }else {
                // A forwarded item with live info hides the share caption. Unless the source is
                // deleted, it shows bindLiveShareText's two-name line with the image wording
                // (isImg true) and no author bar.
                holder.shareContentText.setVisibility(View.GONE);

                if(content.getForwardContentViewState() == 0){
                    showDeletedState(holder);
                }else{
                    setShareState(holder, true);
                    bindLiveShareText(holder, content, true);
                }
            }
        } else {
            // A non-forwarded item restores videoArea and hides the forward widgets, then shows
            // the live-info line only when the live ID is set.
            resetShareArea(holder);
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.liveInfoText.setVisibility(View.GONE);
            }else {
                bindLiveInfoText(holder, content, true);
            }
        }
    }

    /**
     * Binds type 7 items that have no section id. It hides the video overlays and, when forward
     * text exists, shows it as the article title; fillViewHolder hid the title just before, so an
     * empty text keeps it hidden.
     */
    private void bindArticleContent(ViewHolder holder, UserContent content, boolean isNewPublisher){
        holder.picContent.setVisibility(View.GONE);
        holder.videoAnimView.setVisibility(View.GONE);
        holder.videoIcon.setVisibility(View.GONE);
        holder.playTimeText.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.GONE);
        if(!TextFormat.isEmpty(content.getForwardContentText())){
            holder.articleTitle.setVisibility(View.VISIBLE);
            holder.articleTitle.setText(content.getForwardContentText());
        }

        // An empty cover falls back to the first picture at ORG_IMG, which needs a non-empty
        // picture list, while a cover URL is loaded at BIG_IMG.
        if(TextFormat.isEmpty(content.getCoverUrl())) {
            holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
            holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getPictures().get(0), ImageUrlUtils.ImageSize.ORG_IMG)));
        }else{
            holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
            holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
        }

        // Unlike the picture and video binders, a forwarded article ignores live info and always
        // shows the shared-article caption. Its author line reads forward user info, which must be
        // non-null unless the view state is 0.
        if(!TextFormat.isEmpty(content.getForwardContentId())) {
            holder.liveInfoText.setVisibility(View.GONE);
            holder.shareContentText.setVisibility(View.VISIBLE);
            holder.shareContentText.setText(ViewResourceUtil.getStringById(R.string.shared_artice));
            if(content.getForwardContentViewState() == 0){
                showDeletedState(holder);
            }else{
                setShareState(holder, false);

                holder.forwardWriter.setText(content.getForwardContentUserSimpleInfo().getNickName());
                holder.publishTypeText.setText(ViewResourceUtil.getStringById(R.string.published_artice));
            }
        } else {
            resetShareArea(holder);
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.liveInfoText.setVisibility(View.GONE);
            }else {
                bindLiveInfoText(holder, content, true);
            }
        }
    }

    /**
     * Binds type 7 items that have a section id as a video card. It shows the overlays, the
     * original-text link and the title, count and duration strip, and loads the cover at BIG_IMG.
     * Media taps on these rows reach launchToVPVideo through openVideoDetail.
     */
    private void bindVideoContent(ViewHolder holder, UserContent content, boolean isNewPublisher){
        holder.videoIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.videoAnimView.setVisibility(View.VISIBLE);
        holder.playTimeText.setVisibility(View.GONE);

        holder.originalTextView.setVisibility(View.VISIBLE);
        // A null section watch count is shown as 0 through formatCountLong.
        long viewCount = content.getSectionWatchCount() == null ? 0 : content.getSectionWatchCount();

        long totalSeconds = content.getVideoPlayTime();

        holder.videoTextLayout.setVisibility(View.VISIBLE);
        holder.videoTitle.setText(content.getForwardContentText());
        holder.playCountText.setText(TextFormat.formatCountLong(viewCount));
        holder.totalTimeText.setText(TextFormat.formatDuration((int)totalSeconds));

        // videoIcon is shown only on a mobile network; this overrides the VISIBLE set at the top
        // of the method.
        if (playSettings.isMobileNetwork()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        }else{
            holder.videoIcon.setVisibility(View.GONE);
        }

        holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));
        holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.BIG_IMG)));

        // Forward handling matches bindLiveVideoContent. With no live info it shows the
        // shared-video caption and author bar; with live info it shows bindLiveShareText with
        // isImg false. View state 0 shows the deleted notice in both cases.
        if(!TextFormat.isEmpty(content.getForwardContentId())){
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.shareContentText.setVisibility(View.VISIBLE);
                holder.shareContentText.setText(ViewResourceUtil.getStringById(R.string.shared_video));
                holder.liveInfoText.setVisibility(View.GONE);
                if(content.getForwardContentViewState() == 0){
                    showDeletedState(holder);
                }else{
                    setShareState(holder,false);
                    holder.forwardWriter.setText(content.getForwardContentUserSimpleInfo().getNickName());
                    holder.publishTypeText.setText(ViewResourceUtil.getStringById(R.string.published_video));
                }
            }else{
                holder.shareContentText.setVisibility(View.GONE);

                if(content.getForwardContentViewState() == 0){
                    showDeletedState(holder);
                }else{
                    setShareState(holder,true);
                    bindLiveShareText(holder, content, false);
                }
            }

        } else{
            resetShareArea(holder);
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.liveInfoText.setVisibility(View.GONE);
            }else {
                bindLiveInfoText(holder, content, false);
            }
        }
    }

    /**
     * Shows the live-source caption for a non-forwarded item and tints the media container gray;
     * isImg chooses the screenshot wording over the recording wording. Callers reach it only after
     * isLiveInfoEmpty returned false, so getLiveInfo() is non-null here.
     */
    private void bindLiveInfoText(ViewHolder holder, final UserContent content, boolean isImg){
        holder.liveInfoText.setVisibility(View.VISIBLE);
        holder.videoParent.setBackgroundColor(context.getResources().getColor(R.color.gray_f9f9f9));
        String text;
        if(content.getLiveInfo().getUserSimpleInfo() != null) {
            if(isImg){
                text = String.format(ViewResourceUtil.getStringById(R.string.publish_live_screenshot_info),
                        content.getLiveInfo().getUserSimpleInfo().getNickName());
            }else {
                text = String.format(ViewResourceUtil.getStringById(R.string.publish_live_record_info),
                        content.getLiveInfo().getUserSimpleInfo().getNickName());
            }
            // The format string is assumed to have a 3-char prefix and a 4-char suffix around the
            // nickname. The clickable span covers exactly the name: for "Ann" inside a 10-char
            // text, it covers 3..6. With no live user info, the text is cleared.
            int offset = 4;
            int strEnd = text.length() - offset;
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
            spannableStr.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            FriendZoneActivity.start((Activity) context, "" + content.getLiveInfo().getUserSimpleInfo().getUserId());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, 3, strEnd, 0
            );
            spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), 3, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.liveInfoText.setMovementMethod(LinkMovementMethod.getInstance());

            holder.liveInfoText.setText(spannableStr);
        } else {
            holder.liveInfoText.setText("");
        }
    }

    /**
     * Layout for an item that forwards nothing: media visible, and the share caption, deleted
     * notice and source-author bar hidden. The live-info line is left for the caller to set.
     */
    private void resetShareArea(ViewHolder holder){
        holder.videoArea.setVisibility(View.VISIBLE);
        holder.shareContentText.setVisibility(View.GONE);
        holder.deletedText.setVisibility(View.GONE);
        holder.shareArea.setVisibility(View.GONE);
    }

    /**
     * Layout for a forwarded item whose source can be viewed: media visible and deleted notice
     * hidden. The source-author bar is shown unless the forward carries live info, where
     * bindLiveShareText's line names the author instead.
     */
    private void setShareState(ViewHolder holder, boolean showLiveShare){
        holder.videoArea.setVisibility(View.VISIBLE);
        holder.deletedText.setVisibility(View.GONE);
        // 如果，是转发的直播信息，则不展示原动态作者信息
        if(showLiveShare){
            holder.shareArea.setVisibility(View.GONE);
        }else {
            holder.shareArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the video types 1, 2, 4 and 6. It shows the overlays and play time and loads the cover
     * at ORG_IMG, then applies the same forward and live caption rules as bindVideoContent, with
     * isImg false.
     */
    private void bindLiveVideoContent(ViewHolder holder, UserContent content, boolean isNewPublisher){
        holder.videoIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.videoAnimView.setVisibility(View.VISIBLE);
        holder.playTimeText.setVisibility(View.VISIBLE);
        // bindPlayTime fills the duration label. If the source is deleted, showDeletedState hides
        // the label again further down.
        bindPlayTime(holder, content);
        if (playSettings.isMobileNetwork()) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else{
            holder.videoIcon.setVisibility(View.GONE);
        }

        holder.picImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
        holder.picBackground.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));

        if(!TextFormat.isEmpty(content.getForwardContentId())) {
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.shareContentText.setVisibility(View.VISIBLE);
                holder.shareContentText.setText(ViewResourceUtil.getStringById(R.string.shared_video));
                holder.liveInfoText.setVisibility(View.GONE);
                if(content.getForwardContentViewState() == 0){
                    showDeletedState(holder);
                } else{
                    setShareState(holder,false);
                    holder.forwardWriter.setText(content.getForwardContentUserSimpleInfo().getNickName());
                    holder.publishTypeText.setText(ViewResourceUtil.getStringById(R.string.published_video));
                }
            } else{
                holder.shareContentText.setVisibility(View.GONE);

                if(content.getForwardContentViewState() == 0){
                    showDeletedState(holder);
                } else{
                    setShareState(holder,true);
                    bindLiveShareText(holder, content, false);
                }
            }
        } else {
            resetShareArea(holder);
            if(isLiveInfoEmpty(content.getLiveInfo())){
                holder.liveInfoText.setVisibility(View.GONE);
            }else {
                bindLiveInfoText(holder, content, false);
            }
        }

    }

    /**
     * Replaces the media with the deleted notice and hides the author bar, play time and live
     * line. The notice stays clickable and opens openVideoDetail through bindClickListeners.
     */
    private void showDeletedState(ViewHolder holder){
        holder.videoArea.setVisibility(View.GONE);
        holder.deletedText.setVisibility(View.VISIBLE);
        holder.shareArea.setVisibility(View.GONE);
        holder.playTimeText.setVisibility(View.GONE);
        holder.liveInfoText.setVisibility(View.GONE);
    }

    /**
     * Binds one row in a fixed order: header and text, media size, cover visibility, defaults for
     * the optional widgets, the type-specific binder, then view type, comments, counts, the more
     * button and click listeners. Each type binder relies on the defaults set just before it, so
     * it only turns on what it needs.
     */
    private void fillViewHolder(ViewHolder holder, UserContent content, boolean isNewPublish){
        logger.info("fillViewHolder: ---->> contentId: -->> " + content.getId() + "----->> isNewPublish: ---->> " + isNewPublish);
        bindUserInfo(holder, content);
        bindFollowState(holder, content);
        bindDescription(holder, content);
        // This runs before the type switch, which sets videoArea's visibility again. It is set
        // here first from this item, so layoutMedia skips the layout only when the forwarded
        // source is not viewable.
        holder.videoArea.setVisibility(isSharedSourceMissing(content) ? View.GONE : View.VISIBLE);
        // Sizes videoArea from the item's width and height, with each side capped at 640 px when
        // both are known, and sets the margins on videoParent.
        layoutMedia(holder.videoParent, holder.videoArea, content);

        // A non-type-3 item that the presenter reports as playing hides its cover so the video
        // shows through. Types 3 and 5 always hide picContent, and every other type shows it.
        // Without a presenter, after release, the earlier visibility stays.
        if(presenter != null){
            if(content.getType() != 3 && presenter.isPlaying(content.getId())){
                holder.picContent.setVisibility(View.GONE);
            }else if(content.getType() != 3 && content.getType() != 5){
                holder.picContent.setVisibility(View.VISIBLE);
            }else{
                holder.picContent.setVisibility(View.GONE);
            }
        }

        // Forwarded items get a gray container and all others white. bindLiveInfoText and
        // bindLiveShareText may turn it gray again later in this bind.
        if(!TextFormat.isEmpty(content.getForwardContentId())){
            holder.videoParent.setBackgroundColor(context.getResources().getColor(R.color.gray_f9f9f9));
        }else{
            holder.videoParent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // These defaults are reset on every bind because rows are recycled. Only bindVideoContent
        // and bindArticleContent turn the strip, title or original-text link back on.
        holder.videoTextLayout.setVisibility(View.INVISIBLE);
        holder.articleTitle.setVisibility(View.GONE);
        holder.originalTextView.setVisibility(View.GONE);

        // Types 1, 2, 4 and 6 use bindLiveVideoContent, types 3 and 5 and any unknown code use
        // bindSharedPicture, and type 7 is split on its section id.
        switch (content.getType()){
            case 1:
                bindLiveVideoContent(holder, content, isNewPublish);
                break;
            case 2:
                bindLiveVideoContent(holder, content, isNewPublish);
                break;
            case 3:
                bindSharedPicture(holder, content, isNewPublish);
                break;
            case 4:
                bindLiveVideoContent(holder, content, isNewPublish);
                break;
            case 5:
                bindSharedPicture(holder, content, isNewPublish);
                break;
            case 6:
                bindLiveVideoContent(holder, content, isNewPublish);
                break;
            case 7:
                // 有视频段落时按视频展示，否则按文章展示
                if(!TextFormat.isEmpty(content.getSectionIdExt())){
                    bindVideoContent(holder, content, isNewPublish);
                    break;
                }
                bindArticleContent(holder, content, isNewPublish);
                break;
            default:
                bindSharedPicture(holder, content, isNewPublish);
                break;
        }

        // These steps run after the type binder. bindClickListeners runs last, so its listeners
        // capture this content.
        bindViewType(holder, content);
        bindComments(holder, content);
        bindCounts(holder, content);
        setMoreButtonVisible(holder, content);
        // The player holder is shown and the progress bar hidden on every bind, whatever the type.
        holder.playerHolder.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        bindClickListeners(holder, content);
    }

    /**
     * View type 2 shows privateIcon and disables the share button with the alternate drawable. Any
     * other value restores the normal, enabled share button.
     */
    private void bindViewType(ViewHolder holder, UserContent content){
        if(content.getViewType() == 2){
            holder.privateIcon.setVisibility(View.VISIBLE);
            holder.shareButton.setEnabled(false);
            holder.shareButton.setImageResource(R.drawable.dynamic_share_p);
        } else {
            holder.privateIcon.setVisibility(View.GONE);
            holder.shareButton.setImageResource(R.drawable.dynamic_share_button);
            holder.shareButton.setEnabled(true);
        }
    }

    /**
     * Builds the forwarded-live caption with two tappable names: the source author at the start
     * and the live user near the end, each enlarged 1.12x and colored. getLiveInfo() and the
     * forward user info must both be non-null.
     */
    private void bindLiveShareText(ViewHolder holder, final UserContent content, boolean isImg){
        holder.liveInfoText.setVisibility(View.VISIBLE);
        holder.videoParent.setBackgroundColor(context.getResources().getColor(R.color.gray_f9f9f9));
        String text;
        //liveinfo 可能的情况是无主播信息
        String liveUserName;
        // With no live user the name is empty, so the second span has zero length and its click
        // does nothing.
        if(content.getLiveInfo().getUserSimpleInfo() == null){
            liveUserName = "";
        }else{
            liveUserName = content.getLiveInfo().getUserSimpleInfo().getNickName();
        }
        // For example, a 12-character name keeps its first 10 characters and becomes 13 with the
        // ellipsis; names of 10 characters or fewer are unchanged. The spans below use these cut
        // lengths, so they match the formatted text.
        if(liveUserName.length() > 10){
            liveUserName = liveUserName.substring(0, 10) + "...";
        }

        String srcName = content.getForwardContentUserSimpleInfo().getNickName();
        if(srcName.length() > 10){
            srcName = srcName.substring(0, 10) + "...";
        }

        if(isImg){
            text = String.format(ViewResourceUtil.getStringById(R.string.share_publish_live_record_info_img), srcName, liveUserName);
        }else{
            text = String.format(ViewResourceUtil.getStringById(R.string.share_publish_live_record_info), srcName, liveUserName);
        }

        // The first span assumes the format string puts srcName at index 0, so it covers
        // 0..srcName.length().
        int upPdStart = 0;
        int upPdEnd = srcName.length();

        // The second span assumes exactly 4 characters follow the live user's name. For a
        // 20-character text and the name Amy, it covers 13..16.
        int downPdEnd = text.length() - 4;
        int downPdStart = text.length() - 4 - liveUserName.length();

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);

        spannableStr.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        FriendZoneActivity.start((Activity) context, "" + content.getForwardContentUserSimpleInfo().getUserId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, upPdStart, upPdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableStr.setSpan(new RelativeSizeSpan(1.12f),upPdStart, upPdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), upPdStart, upPdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStr.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The null check is repeated because the span exists even when the live
                        // user is missing and the click runs later.
                        if(content.getLiveInfo().getUserSimpleInfo() != null) {
                            FriendZoneActivity.start((Activity) context, "" + content.getLiveInfo().getUserSimpleInfo().getUserId());
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, downPdStart, downPdEnd, 0
        );
        spannableStr.setSpan(new RelativeSizeSpan(1.12f),downPdStart, downPdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_285c95)), downPdStart, downPdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.liveInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        holder.liveInfoText.setText(spannableStr);
    }

    /**
     * Order matters: a type 7 item owned by the signed-in user always shows the more button,
     * before the rule that hides it for followed items of user type 2. Every other item shows it.
     * getUserId() must be non-null because equals is called on it.
     */
    private void setMoreButtonVisible(ViewHolder holder, UserContent content){
        if(content.getType() == 7
                && content.getUserId().equals(userAccount.getUserInfo().getUserID())) {
            holder.moreButton.setVisibility(View.VISIBLE);
        } else if(content.getFollowState() == 1 && content.getUserType() == 2){
            holder.moreButton.setVisibility(View.GONE);
        } else{
            holder.moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follow state 0 shows the follow button and hides the time row. Any other state makes the
     * button INVISIBLE, which keeps its space, and shows the time row. The relative time is set in
     * both cases when createTime is non-null; otherwise the recycled row keeps its old text.
     */
    private void bindFollowState(ViewHolder holder, UserContent content){
        if (content.getFollowState() == 0) {
            holder.attentionButton.setVisibility(View.VISIBLE);
            holder.timeInfo.setVisibility(View.GONE);
            if(content.getCreateTime() != null) {
                holder.timeText.setText(DisplayHelper.getTimeAgo(content.getCreateTime()));
            }
        } else {
            holder.attentionButton.setVisibility(View.INVISIBLE);
            holder.timeInfo.setVisibility(View.VISIBLE);
            if(content.getCreateTime() != null) {
                holder.timeText.setText(DisplayHelper.getTimeAgo(content.getCreateTime()));
            }

        }
    }

    /**
     * Builds one listener per bind that dispatches on view id, and sets it on all 17 views so a
     * recycled row acts on the current content. Most branches are guarded by
     * ViewUtils.isFastClick; the media taps use handleMediaClick's timing, and the comment list
     * and original-text link have no guard.
     */
    private void bindClickListeners(final ViewHolder holder, final UserContent content) {

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_dynamic_detail:
                    case R.id.ll_share_publish_info:
                    case R.id.tv_user_desc:
                        if(!ViewUtils.isFastClick()){
                            openDetail(content);
                        }
                        break;
                    case R.id.ll_video_parent:
                        if(!ViewUtils.isFastClick()){
                            openVideoDetail(content);
                        }
                        break;
                    case R.id.iv_share:
                        if(!ViewUtils.isFastClick()){
                            showShareDialog(content);
                        }
                        break;
                    case R.id.iv_creator_icon:
                        if(!ViewUtils.isFastClick()) {
                            FriendZoneActivity.start((Activity) context, "" + content.getUserId());
                        }
                        break;
                    // The praise toggle uses the longer isFastClickSlow guard and updates the item
                    // locally along with the presenter call. State 0 becomes 1 with one more like;
                    // any other state becomes 0 with one fewer.
                    case R.id.rl_praise:
                        if(!ViewUtils.isFastClickSlow()){
                            if (content.getUserLikeState() == 0) {
                                content.setUserLikeState((short) 1);
                                presenter.praise(content.getId(), content.getType());
                                ((PraiseButton) v).playPraisedAnimation();
                                content.setLikeCount(content.getLikeCount() + 1);
                                holder.praiseCountText.setText(content.getLikeCount() + "");
                            } else {
                                content.setLikeCount(content.getLikeCount() - 1);
                                holder.praiseCountText.setText(content.getLikeCount() + "");
                                presenter.unlike(content.getId());
                                content.setUserLikeState((short) 0);
                                ((PraiseButton) v).playUnpraisedAnimation();
                            }
                        }
                        break;
                    case R.id.iv_comment:
                    case R.id.tv_comment_count:
                        //评论前可能需要弹出手机验证
                        if(!ViewUtils.isFastClick() && !checkCommentLogin(content)) {
                            // A true result from checkCommentLogin skips opening here. In that
                            // case the MobileVerificationResultEvent handler at the end of the
                            // class opens the detail when a COMMENT_FROM_DYNAMIC result arrives.
                            openDetailNoComments(content);
                        }
                        break;
                    case R.id.iv_dynamic_more:
                        if(!ViewUtils.isFastClick()) {
                            showMoreMenu(content);
                        }
                        break;
                    case R.id.bt_attention:
                        if(!ViewUtils.isFastClick()) {
                            // On success the callback marks the item followed, sets the follow
                            // button to GONE, shows the time row and reapplies the follow and
                            // user-type rule for the more button. It does not apply
                            // setMoreButtonVisible's check for type 7 items owned by the signed-in
                            // user.
                            presenter.follow(content.getUserId(), v, new ContentVideoPresenter.FollowCallback() {
                                @Override
                                public void onFollowed(View v) {
                                    content.setFollowState(1);
                                    v.setVisibility(View.GONE);
                                    holder.timeInfo.setVisibility(View.VISIBLE);
                                    if(content.getFollowState() == 1 && content.getUserType() == 2){
                                        holder.moreButton.setVisibility(View.GONE);
                                    }else{
                                        holder.moreButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        break;
                    // Player and picture taps skip isFastClick because handleMediaClick needs each
                    // tap's time to spot a double tap. Each passes its own praise overlay to
                    // animate.
                    case R.id.player_holder:
                        handleMediaClick(content, holder, holder.bigPraiseVideo, true);
                        break;
                    case R.id.iv_dynamic_pic:
                        handleMediaClick(content, holder, holder.bigPraiseCover, false);
                        break;
                    case R.id.dynamic_comment_list:
                        openDetailWithComments(content);
                        break;
                    case R.id.tv_src_dynamic_writer:
                        if(!ViewUtils.isFastClick()) {
                            FriendZoneActivity.start((Activity) context, "" + content.getForwardContentUserSimpleInfo().getUserId());
                        }
                        break;
                    // The original-text link always opens the article page for articleIdExt, with
                    // no tap debounce.
                    case R.id.tv_video_oritext:
                        BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
                        break;
                    case R.id.tv_dynamic_deleted:
                        if(!ViewUtils.isFastClick()){
                            openVideoDetail(content);
                        }
                        break;

                }
            }
        };
        holder.itemRoot.setOnClickListener(click);
        holder.creatorIcon.setOnClickListener(click);
        holder.picImage.setOnClickListener(click);
        holder.moreButton.setOnClickListener(click);
        holder.praiseButton.setOnClickListener(click);
        holder.commentButton.setOnClickListener(click);
        holder.commentCountText.setOnClickListener(click);
        holder.shareButton.setOnClickListener(click);
        holder.commentList.setOnClickListener(click);
        holder.playerHolder.setOnClickListener(click);
        holder.attentionButton.setOnClickListener(click);
        holder.descText.setOnClickListener(click);
        holder.shareArea.setOnClickListener(click);
        holder.deletedText.setOnClickListener(click);
        holder.forwardWriter.setOnClickListener(click);
        holder.videoParent.setOnClickListener(click);
        holder.originalTextView.setOnClickListener(click);
    }

    /**
     * Calls MobileVerificationDialog with the post-comment setting, the activity as host and an
     * event that carries this item, so the follow-up handler can open it. context must be a
     * FragmentActivity.
     */
    private boolean checkCommentLogin(UserContent item){
        return MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostCommentState(), (FragmentActivity) context,
                new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.COMMENT_FROM_DYNAMIC, item));
    }

    /**
     * Types 5 and 6 open the web view by id. Type 7 opens the native detail when it forwards
     * something and the article page otherwise. Types above 7 only show a toast, and all lower
     * codes open the native detail. openDetailNoComments and openDetailWithComments route the same
     * way, each with its own native launch.
     */
    private void openDetail(UserContent content){
        if (content.getType() == 5 || content.getType() == 6) {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        } else if (content.getType() == 7) {

            if(!TextFormat.isEmpty(content.getForwardContentId())){
                DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
            }else {
                BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
            }
        } else if (content.getType() > 7){ //未知的新的类型
            ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
        }else {
            DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
        }
    }
    /**
     * 分享结构点击播放
     */
    private void openVideoDetail(UserContent content){
        // Differs from openDetail only for type 7: a section id opens that section of the article,
        // and without one the article page opens, with no forward check. Media taps and the
        // deleted notice use this route.
        if (content.getType() == 5 || content.getType() == 6) {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        } else if (content.getType() == 7) {

            if(!TextFormat.isEmpty(content.getSectionIdExt())){
                BoxWebViewActivity.launchToVPVideo(context, content.getArticleIdExt(), content.getSectionIdExt());
            }else {
                BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
            }
        } else if (content.getType() > 7){ //未知的新的类型
                ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
        }else {
            DynamicDetailActivity.launch(context, content.getId(), content.getUserType());
        }
    }

    /**
     * Same routing as openDetail, except that the native detail opens with the keyboard for
     * writing a comment.
     */
    private void openDetailNoComments(UserContent content){
        if (content.getType() == 5 || content.getType() == 6) {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        } else if (content.getType() == 7){

            if(!TextFormat.isEmpty(content.getForwardContentId())){
                DynamicDetailActivity.launchWithKeyboard(context, content.getId(), content.getUserType());
            }else {
                BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
            }
        } else if (content.getType() > 7){ //未知的新的类型
            ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
        }else {
            DynamicDetailActivity.launchWithKeyboard(context, content.getId(), content.getUserType());
        }
    }

    /**
     * Same routing as openDetail, passing the item's current comment count to the native detail.
     */
    private void openDetailWithComments(UserContent content){

        if (content.getType() == 5 || content.getType() == 6) {
            BoxWebViewActivity.launchToPCDynamic(context, content.getId());
        } else if (content.getType() == 7) {

            if(!TextFormat.isEmpty(content.getForwardContentId())) {
                DynamicDetailActivity.launchWithTotalComment(context, content.getId(), content.getCommentCount(), content.getUserType());
            }else {
                BoxWebViewActivity.launchToVPArticle(context, content.getArticleIdExt());
            }
        } else if (content.getType() > 7){ //未知的新的类型
            ToastHelper.getInstance().showToastRes(R.string.unknown_dynamic_type);
        }else {
            DynamicDetailActivity.launchWithTotalComment(context, content.getId(), content.getCommentCount(), content.getUserType());
        }
    }

    /**
     * Counts are shown through formatCountWan. The praise state is applied in a runnable posted on
     * the button, so it runs after this bind returns; reset clears any earlier state, then
     * userLikeState 1 shows praised and any other value not praised.
     */
    private void bindCounts(final ViewHolder holder, final UserContent content) {

        holder.praiseCountText.setText(DisplayHelper.formatCountWan(content.getLikeCount()));
        holder.commentCountText.setText(DisplayHelper.formatCountWan(content.getCommentCount()));
        holder.shareCountText.setText(DisplayHelper.formatCountWan(content.getForwardCount()));
        holder.praiseButton.post(new Runnable() {
            @Override
            public void run() {
                holder.praiseButton.reset();
                if (content.getUserLikeState() == 1) {
                    logger.info("praise set praised : ------>> true");
                    logger.info("iv praise : --->> " + holder.praiseButton);
                    holder.praiseButton.setPraised(true);
                } else {
                    logger.info("praise set praised : ------>> false");
                    logger.info("iv praise : --->> " + holder.praiseButton);
                    holder.praiseButton.setPraised(false);
                }
            }
        });
    }

    /**
     * Empty text hides the description. Otherwise the view is collapsed first, so a recycled row
     * does not keep an earlier item's expanded state, and bindContentText then rebuilds the text.
     */
    private void bindDescription(ViewHolder holder, final UserContent content) {

        if (TextFormat.isEmpty(content.getText())) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.collapseText();
            bindContentText(holder.descText, content);
        }
    }

    /**
     * A null comment list clears and hides the comment area. A non-null list, even an empty one,
     * shows the area with the list and the total comment count.
     */
    private void bindComments(ViewHolder holder, UserContent content) {
        if (content.getComments() != null) {
            holder.commentContainer.setVisibility(View.VISIBLE);
            holder.commentList.setVisibility(View.VISIBLE);
            holder.commentList.setComments(content.getId(), content.getComments(), content.getCommentCount());
        } else {
            holder.commentList.clear();
            holder.commentList.setVisibility(View.GONE);
            holder.commentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Avatar, badge, name and identity are loaded only when user info is present; when it is null
     * those widgets keep what the recycled row showed. The location falls back to R.string.mars
     * when it is empty or the literal text null.
     */
    private void bindUserInfo(ViewHolder holder, UserContent content) {
        if (content.getUserSimpleInfo() != null) {
            holder.creatorIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(content.getUserSimpleInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
            DisplayHelper.loadImageWithIds(holder.userTypeIcon, content.getUserSimpleInfo().getLevelImgUrl(),
                    content.getUserSimpleInfo().getVipImgUrl(),
                    content.getUserSimpleInfo().getVip());
            holder.nickNameText.setText(content.getUserSimpleInfo().getNickName());
            holder.identityText.showIdentity((short) 2, content.getUserSimpleInfo().createUserInfo());
        }
        if(TextFormat.isEmpty(content.getPosition()) || content.getPosition().equals("null")){
            holder.locationText.setText(ViewResourceUtil.getStringById(R.string.mars));
        }else {
            holder.locationText.setText(content.getPosition());
        }
    }

    /**
     *  初始化播放时间
     */
    private void bindPlayTime(ViewHolder holder, UserContent content){
        // Treats the play time as milliseconds, so 95000 is formatted as 95 seconds. Zero or
        // negative values clear the label.
        if(content.getVideoPlayTime() > 0l){
            holder.playTimeText.setText(TextFormat.formatDuration((int)(content.getVideoPlayTime()/1000)));
        }else{
            holder.playTimeText.setText("");
        }
    }

    /**
     * Tells a single tap from a double tap with one check run 350 ms after the first tap. Every
     * tap stamps lastClickTime, and only a tap with no check pending schedules one. If the check
     * finds a tap within the last 350 ms it praises; otherwise it opens the detail.
     */
    private void handleMediaClick(final UserContent content, final ViewHolder holder, final PraiseCoverImageView cover, boolean isVideo) {
        lastClickTime = System.currentTimeMillis();

        logger.info("dynamictime + click ");
        logger.info("dynamictime + " + lastClickTime + clickPending);

        // For example, with taps at t=0 and t=200 ms the check runs near t=350, computes
        // 350-200=150, which is below 350, and praises. A single tap at t=0 gives 350 or more when
        // the check runs, since a posted runnable is never early, so it opens the detail.
        if (!clickPending) {
            clickPending = true;
            // 350ms 内再次点击视为双击点赞，否则按单击打开详情
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // After release the presenter is null, so a pending check only clears the
                    // flag.
                    if(presenter == null){
                        clickPending = false;
                        return;
                    }

                    long endTime = System.currentTimeMillis();
                    logger.info("dynamictime endTime + " + endTime);
                    logger.info("dynamictime clicktime + " + (endTime - lastClickTime));
                    if (endTime - lastClickTime < 350) {
                        // isFastClickSlow drops a double tap that comes too soon after the
                        // previous praise action; the flag is still cleared.
                        if(ViewUtils.isFastClickSlow()){
                            clickPending = false;
                            return;
                        }

                        // A double tap only likes. An unliked item becomes liked with one more
                        // like and both animations play; an already liked item just replays the
                        // cover animation and is never unliked here.
                        lastClickTime = 0;
                        if (content.getUserLikeState() == 0) {
                            logger.info(" dynamictime nopraise ");
                            content.setUserLikeState((short) 1);
                            presenter.praise(content.getId(), content.getType());
                            cover.playAnimation();
                            holder.praiseButton.playPraisedAnimation();
                            content.setLikeCount(content.getLikeCount() + 1);
                            holder.praiseCountText.setText(content.getLikeCount() + "");
                        } else {
                            logger.info(" dynamictime haspraise ");
                            cover.playAnimation();
                        }
                        clickPending = false;
                    } else {
                        // A single tap opens through openVideoDetail, still subject to the
                        // isFastClick guard.
                        clickPending = false;
                        if(!ViewUtils.isFastClick()) {
                            openVideoDetail(content);
                        }
                    }
                    logger.info("dynamictime + runnable click " + clickPending);

                }

            }, 350);
            logger.info("dynamictime + click " + clickPending);
        }
    }


    /**
     * Reuses a dialog fragment already attached under the tag, if any, and keeps it in shareDialog
     * for onActivityResult. A forward whose source view state is 0 only shows a toast. Otherwise a
     * new ShareDynamicPresenter is wired to the dialog with a model for this item before show, and
     * context must be a FragmentActivityRoot.
     */
    private void showShareDialog(final UserContent content) {

        shareDialog =  (ShareDynamicDialog) fragmentManager.findFragmentByTag("ShareDynamicDialogFragment");
        if (shareDialog == null) {
            shareDialog = ShareDynamicDialog.newInstance();
        }

        //已经不能查看
        if(!TextFormat.isEmpty(content.getForwardContentId()) &&
                content.getForwardContentViewState() == 0){
            ToastHelper.getInstance().showToastRes(R.string.src_dynamic_deleted);
        } else {
            new ShareDynamicPresenter<>((FragmentActivityRoot) context, shareDialog,
                    new DynamicShareModel((FragmentActivityRoot) context, content, 0, -1));

            shareDialog.show(fragmentManager, "ShareDynamicDialogFragment");
        }
    }

    /**
     * Item codes depend on ownership and the follow and user-type pair. Own item: 1 is delete.
     * User type other than 2 and showDialog: 1 is report and 2 is not interested. User type 2: 1
     * is not interested. Followed user type 1: 1 is report. MoreMenuListener recomputes the same
     * flags on click to map each code back.
     */
    private void showMoreMenu(UserContent content) {
        BottomItemDialog dialog;
        boolean showDeleteDialog = content.getUserId().equals(userAccount.getUserInfo().getUserID());
        boolean showDialog = !(content.getFollowState() == 1 && content.getUserType() == 1);
        boolean showReport =  content.getUserType() != 2;

        dialog = BottomItemDialog.newInstance();

        if(showDialog && !showDeleteDialog){
            //是否可以举报
            if(showReport){
                dialog.addItem(1, context.getResources().getString(R.string.room_roomuser_report));
                dialog.addItem(2, context.getResources().getString(R.string.no_interested));
            }else {
                dialog.addItem(1, context.getResources().getString(R.string.no_interested));
            }
        } else {
            dialog.addItem(1,
                    showDeleteDialog ? context.getResources().getString(R.string.global_delete)
                   : context.getResources().getString(R.string.room_roomuser_report));
        }

        // One MoreMenuListener is reused across menus; setContent on each show points it at this
        // item.
        if (moreMenuListener == null) {
            moreMenuListener = new MoreMenuListener();
            moreMenuListener.setContent(content);
        } else{
            moreMenuListener.setContent(content);
        }

        dialog.setListener(moreMenuListener);
        dialog.show(fragmentManager, "ShowDynamicDialog");
    }

    /**
     * 下面的按钮在视频和照片的高低情况下边距是变化的，但是有最大的限制，大于限制按照限制处理
     */
    private void layoutMedia(View picContent, View media, UserContent content) {

        // Returns without changes when the media area is hidden, so its earlier layout params
        // stay.
        if(media.getVisibility() != View.VISIBLE){
            return;
        }

        logger.info("userContent Width: --->> " + content.getWidth());
        logger.info("userContent Height: --->> " + content.getHeight());

        //视频的间隔距离
        int dis = context.getResources().getDimensionPixelOffset(R.dimen.show_interaction_bottom_icon_m_new);
        // picContent here is the container passed in, videoParent at the call site, and media is
        // videoArea. picContent's params are cast to LinearLayout.LayoutParams, so its parent must
        // be a LinearLayout.
        int dis2 = context.getResources().getDimensionPixelOffset(R.dimen.show_interaction_bottom_icon_m);

        //有宽高的情况，按照比例展示
        if(content.getWidth() != 0 && content.getHeight() != 0) {

            // With both sizes known, the longer side is capped at 640 px and the ratio kept, using
            // integer math. 1080x1920 becomes 360x640, 1920x1080 becomes 640x360, 800x800 becomes
            // 640x640, and 500x300 stays as it is.
            long finalWidth = content.getWidth();
            long finalHeight = content.getHeight();

            //竖屏
            if (content.getHeight() > content.getWidth()) {
                if (content.getHeight() >= 640) {
                    finalHeight = 640;
                    finalWidth = 640 * content.getWidth() / content.getHeight();
                }
                // 横屏
            } else if (content.getHeight() < content.getWidth()) {
                if (content.getWidth() >= 640) {
                    finalWidth = 640;
                    finalHeight = 640 * content.getHeight() / content.getWidth();
                }
                // 等宽高
            } else if (content.getWidth() == content.getHeight()) {
                if (content.getWidth() >= 640) {
                    finalWidth = finalHeight = 640;
                } else {
                    finalWidth = finalHeight = content.getWidth();
                }
            }

            // The long sizes are narrowed to int for the layout params. When both sizes are
            // positive, each side is at most 640 after capping.
            int width = new Long(finalWidth).intValue();
            int height = new Long(finalHeight).intValue();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

            // The container's margins are zeroed in both branches. A non-forwarded item without
            // live info gets top margin dis2 on the media; with live info, or when forwarded, the
            // media gets bottom margin dis2 instead.
            if(TextFormat.isEmpty(content.getForwardContentId())) {

                LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) picContent.getLayoutParams();
                picParams.setMargins(0, 0, 0, 0);
                picContent.setLayoutParams(picParams);

                if(isLiveInfoEmpty(content.getLiveInfo())){
                    layoutParams.setMargins(dis, dis2, dis2, 0);
                }else {
                    layoutParams.setMargins(dis, 0, dis2, dis2);
                }
            }else {
                LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) picContent.getLayoutParams();
                picParams.setMargins(0, 0, 0, 0);
                picContent.setLayoutParams(picParams);
                layoutParams.setMargins(dis, 0, dis2, dis2);
            }
            media.setLayoutParams(layoutParams);
        } else {
            // Without sizes the media defaults to 480 wide by 640 high. Type 7 fills the width (-1
            // is MATCH_PARENT) and takes its height from the screen width minus 15 sp on each
            // side. On a 1080 px screen where 15 sp is 45 px, that is 990*276/690 = 396 for an
            // article and 990*9/16 = 556 for a video section. Type 3 uses 640x640.
            int height = 640;
            int width = 480;
            if(content.getType() == 7){
                height = TextFormat.isEmpty(content.getSectionIdExt()) ?
                        (DisplayUtil.getScreenWidth(picContent.getContext()) - 2 * DisplayUtil.spToPx(picContent.getContext(),15))*276/690
                        : (DisplayUtil.getScreenWidth(picContent.getContext()) - 2 * DisplayUtil.spToPx(picContent.getContext(),15))*9/16;
                width = -1;
            }else if(content.getType() == 3){
                height = 640;
                width =  640;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            // Here a non-forwarded item moves its top spacing to the container with top margin
            // dis2. A forwarded item zeroes the container and gives the media bottom margin dis2.
            if(TextFormat.isEmpty(content.getForwardContentId())) {
                layoutParams.setMargins(dis, 0, dis2, 0);
                LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) picContent.getLayoutParams();
                picParams.setMargins(0, dis2, 0, 0);
                picContent.setLayoutParams(picParams);
            } else {
                LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) picContent.getLayoutParams();
                picParams.setMargins(0, 0, 0, 0);
                picContent.setLayoutParams(picParams);

                layoutParams.setMargins(dis, 0, dis2, dis2);
            }
            media.setLayoutParams(layoutParams);
        }

    }

    /**
     * Looks up every widget once per inflated row so that binds do not repeat findViewById; each
     * cast requires the layout id to hold that view class. The delayed rebinds also use it when a
     * found row has no holder tag, without storing the result as the tag.
     */
    private ViewHolder createViewHolder(View convertView) {
        ViewHolder h = new ViewHolder();
        h.itemRoot = convertView.findViewById(R.id.rl_dynamic_detail);
        h.creatorIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_creator_icon);
        h.userTypeIcon = (SimpleDraweeView) convertView.findViewById(R.id.img_user_type);
        h.nickNameText = (NickNameTextView) convertView.findViewById(R.id.tv_nick_name);
        h.identityText = (UserIdentityTextView) convertView.findViewById(R.id.tv_user_identity);
        h.locationInfo = convertView.findViewById(R.id.ll_loaction_info);
        h.locationText = (TextView) convertView.findViewById(R.id.tv_location);
        h.attentionButton = (ImageView) convertView.findViewById(R.id.bt_attention);
        h.timeInfo = convertView.findViewById(R.id.ll_pb_time_info);
        h.timeText = (TextView) convertView.findViewById(R.id.tv_pb_time);
        h.descText = (ExpandTextView) convertView.findViewById(R.id.tv_user_desc);
        h.picContent = convertView.findViewById(R.id.rl_pic_content);
        h.playerHolder = convertView.findViewById(R.id.player_holder);
        h.picImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_dynamic_pic);
        h.picBackground = (SimpleDraweeView) convertView.findViewById(R.id.iv_dynamic_pic_bg);
        h.videoArea = convertView.findViewById(R.id.fl_pic_video_area);
        h.videoIcon = (ImageView) convertView.findViewById(R.id.iv_video_icon);
        h.praiseButton = (PraiseButton) convertView.findViewById(R.id.rl_praise);
        h.privateIcon = (ImageView) convertView.findViewById(R.id.iv_private_icon);
        h.commentButton = (ImageView) convertView.findViewById(R.id.iv_comment);
        h.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
        h.praiseCountText = (TextView) convertView.findViewById(R.id.tv_praise_count);
        h.commentCountText = (TextView) convertView.findViewById(R.id.tv_comment_count);
        h.shareCountText = (TextView) convertView.findViewById(R.id.tv_share_count);
        h.moreButton = (ImageView) convertView.findViewById(R.id.iv_dynamic_more);
        h.commentContainer = convertView.findViewById(R.id.ll_comment_content);
        h.commentList = (CommentListView) convertView.findViewById(R.id.dynamic_comment_list);
        h.shareContentText = (TextView) convertView.findViewById(R.id.tv_share_content);
        h.shareArea = convertView.findViewById(R.id.ll_share_publish_info);
        h.forwardWriter = (TextView) convertView.findViewById(R.id.tv_src_dynamic_writer);
        h.publishTypeText = (TextView) convertView.findViewById(R.id.tv_src_dynamic_publish_type);
        h.deletedText = (TextView) convertView.findViewById(R.id.tv_dynamic_deleted);
        h.bigPraiseCover = (PraiseCoverImageView) convertView.findViewById(R.id.rl_dynamic_praise_big);
        h.videoAnimView = convertView.findViewById(R.id.rl_video_anim);
        h.bigPraiseVideo = (PraiseCoverImageView) convertView.findViewById(R.id.rl_dynamic_praise_big_video);
        h.videoParent = convertView.findViewById(R.id.ll_video_parent);
        h.liveInfoText = (TextView) convertView.findViewById(R.id.tv_liveinfo_title);
        h.playTimeText = (TextView) convertView.findViewById(R.id.tv_dynamic_play_time);
        h.progressBar = (SeekBar) convertView.findViewById(R.id.pb_play);
        h.playIcon = (ImageView) convertView.findViewById(R.id.iv_video_play);
        h.articleTitle = (TextView) convertView.findViewById(R.id.tv_vAritcle_title);
        h.videoTextLayout = (RelativeLayout) convertView.findViewById(R.id.rl_video_text);
        h.videoTitle = (TextView) convertView.findViewById(R.id.tv_video_title);
        h.playCountText = (TextView) convertView.findViewById(R.id.tv_video_playcount);
        h.totalTimeText = (TextView) convertView.findViewById(R.id.tv_video_totaltime);
        h.originalTextView = (TextView) convertView.findViewById(R.id.tv_video_oritext);

        return h;
    }

    /**
     * Sets the presenter used for playback, likes, follows and deletions. Several paths check it
     * for null, and release sets it back to null.
     */
    public void bindPresenter(ContentContract.DynamicContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows a confirm dialog whose listener dismisses it and, on the deleting path, asks the
     * presenter to delete this item. context must be a FragmentActivityRoot.
     */
    private void confirmDeleteContent(final UserContent content) {
        NormalDialog dialog = NormalDialog.newInstance(context.getString(R.string.global_tip),
                context.getString(R.string.sure_delete_usercontent), 3);

        dialog.setConfirmText(context.getString(R.string.global_confirm));
        dialog.setCancelText(context.getString(R.string.global_cancel));

        dialog.setListener(new NormalDialog.NormalDialogListener() {
            public void deleteAndDismiss(NormalDialog dialog) {
                dialog.dismissAllowingStateLoss();
                presenter.deleteContent(content);
            }

            public void dismissDialog(NormalDialog dialog) {
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onSelected(Object data) {
                dismissDialog((NormalDialog) data);
            }

            @Override
            public void onCancelled(Object data) {
                deleteAndDismiss((NormalDialog) data);
            }
        });

        dialog.show(((FragmentActivityRoot)context).getSupportFragmentManager(), "DeleteUserContentDialog");
    }

    /**
     * Contract entry point where the presenter registers itself; the argument must be a
     * DynamicContentPresenter or the cast throws.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((ContentContract.DynamicContentPresenter) presenter);
    }

    /**
     * Removes the item from the caller's list by equals, refreshes the rows, stops playback (which
     * resets playingPosition) and calls release on the locator if it is set.
     */
    @Override
    public void deleteContent(UserContent content) {
        this.contents.remove(content);
        notifyDataSetChanged();
        stopPlaying();
        if(viewLocator != null) {
            viewLocator.release();
        }
    }

    /**
     * After a share, adds one to the shared item's forward count and rebinds its row 350 ms later.
     * shareText.text is used as the item id, and nothing changes when no row is found for it or no
     * item has that id. viewLocator is read without a null check, which holds because release
     * unregisters before clearing it.
     */
    public void onEventMainThread(ShareText shareText) {
        final View itemView = viewLocator.findItemView(shareText.text);
        if (itemView != null) {
            final UserContent content = unlike(shareText.text);
            if (content != null) {
                content.setForwardCount(content.getForwardCount() + 1);
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHolder holder = (ViewHolder) itemView.getTag();
                        if (holder == null) {
                            holder = createViewHolder(itemView);
                        }
                        fillViewHolder(holder, content,false);
                    }
                }, 350);
            }
        }
    }

    /**
     * Tears down in order: stop receiving events, release and drop the presenter, then drop the
     * fragment manager, menu listener and locator. It expects the presenter to be set, so it runs
     * once; afterwards the paths that check the presenter do nothing.
     */
    public void release() {
        // 注销事件
        EventBus.getDefault().unregister(this);

        presenter.release();
        presenter = null;
        fragmentManager = null;
        moreMenuListener = null;
        viewLocator = null;
    }

    /**
     * Does nothing without a presenter, and playingPosition is reset only when the presenter
     * exists.
     */
    public void stopPlaying() {
        logger.info("pausePlayVideo");
        if(presenter != null){
            presenter.stopPlaying();
            playingPosition = -1;
        }
    }

    /**
     * Starts or stops playback for the row at position shown in target. A call for the position
     * already playing, or with no presenter, does nothing.
     */
    public void playVideoAt(View target, int position) {
        logger.info("playVideo: ---->> " + position);
        logger.info("m_nCurrentPlayPos: --->> " + position);

        if (playingPosition != position && presenter != null) {
            View picContent = target.findViewById(R.id.rl_pic_content);
            // Only video types on Wi-Fi play, and only if canPlay accepts the URL and the
            // forwarded source is viewable; otherwise the position is reset and nothing else
            // changes. Every other case resets the position, shows the cover and stops playback.
            if (isVideoType(contents.get(position).getType()) && playSettings.isWifiNetwork()) {
                if (!presenter.canPlay(target, contents.get(position).getVideoUrl())) {
                    playingPosition = -1;
                    logger.warn("should play video but videoUrl is invalidate : " + contents.get(position).getVideoUrl());
                    return;
                }else if(isSharedSourceMissing(contents.get(position))){
                    playingPosition = -1;
                    logger.warn("current usercontent is shared but src usercontent cannot read");
                    return;
                }
                if(picContent != null) {
                    picContent.setVisibility(View.GONE);
                }
                logger.info("got play video: --->> pos: " + position +"----videoUrl : --->> " + contents.get(position).getVideoUrl());
                // The position is recorded before the presenter's own stopPlaying, not this
                // class's, so the stop does not reset it.
                playingPosition = position;
                presenter.stopPlaying();
                presenter.playVideo(target, contents.get(position).getVideoUrl(), contents.get(position).getId());
            } else {
                playingPosition = -1;
                if(picContent != null) {
                    picContent.setVisibility(View.VISIBLE);
                }
                logger.info("current should play pos is pic dynamic");
                presenter.stopPlaying();
            }
        }
    }

    /**
     * Called through the contract to forget the playing row without stopping anything, so the next
     * playVideoAt for any position acts again.
     */
    @Override
    public void resetPlayingPosition() {
        playingPosition = -1;
    }



    /**
     * findItemView maps an item id to its row view, or returns null when there is none; the share
     * and result handlers use it to rebind one row. deleteContent calls release.
     */
    public interface ViewLocator {
        public View findItemView(String id);

        public void release();
    }


    /**
     * Widget cache for one row, stored as the row view's tag by getView. createViewHolder fills it
     * once, and fillViewHolder rebinds it for each item.
     */
    class ViewHolder {
        View itemRoot;
        SimpleDraweeView creatorIcon;
        SimpleDraweeView userTypeIcon;
        NickNameTextView nickNameText;
        UserIdentityTextView identityText;

        View locationInfo;
        TextView locationText;
        ImageView attentionButton;
        View timeInfo;
        TextView  timeText;
        ExpandTextView descText;
        View picContent;
        View playerHolder;
        SimpleDraweeView picImage;
        SimpleDraweeView picBackground;
        View videoArea;
        ImageView videoIcon;
        ImageView privateIcon;

        PraiseButton praiseButton;
        ImageView commentButton;
        ImageView shareButton;
        TextView praiseCountText;
        TextView commentCountText;
        TextView shareCountText;
        ImageView moreButton;
        View commentContainer;
        CommentListView commentList;
        TextView shareContentText;
        View shareArea;
        TextView forwardWriter;
        TextView publishTypeText;
        TextView deletedText;
        PraiseCoverImageView bigPraiseCover;
        View videoAnimView;
        PraiseCoverImageView bigPraiseVideo;

        View videoParent;
        TextView liveInfoText;
        TextView playTimeText;
        SeekBar progressBar;
        ImageView playIcon;
        TextView articleTitle;
        RelativeLayout videoTextLayout;
        TextView videoTitle;
        TextView playCountText;
        TextView totalTimeText;
        TextView originalTextView;
    }

    /**
     * Handles the chosen more-menu item for the content set by setContent. It recomputes
     * showMoreMenu's flags so each code maps back to the action it was labelled with.
     */
    class MoreMenuListener implements BottomItemDialog.BottomItemListener {
        private UserContent content;

        public void setContent(UserContent content){
            this.content = content;
        }

        @Override
        public void onItemClick(BottomItemDialog dialog, int item_code, String item) {
            boolean showDeleteDialog = content.getUserId().equals(DynamicAdapter.this.userAccount.getUserInfo().getUserID());
            boolean showReportDialog = content.getUserType() != 2;
            boolean showDialog = !(content.getFollowState() == 1 && content.getUserType() == 1);
            // Code 1 is delete for the owner, and report when both report and not-interested were
            // offered. Otherwise code 1 is the one action offered: not interested (deleteById for
            // the user) when showDialog holds, or report when showReportDialog holds. Code 2 is
            // not interested, only in the two-item menu, and every code dismisses the dialog
            // first.
            switch (item_code) {
                case 1:
                    dialog.dismissAllowingStateLoss();
                    if(showDeleteDialog) {
                        confirmDeleteContent(this.content);
                    }else if(showDialog && showReportDialog){
                        ReportActivity.start((Activity) context, this.content.getUserId());
                    }else {
                        if(showDialog){
                            presenter.deleteById(this.content.getUserId());
                        }
                        if(showReportDialog) {
                            ReportActivity.start((Activity) context, this.content.getUserId());
                        }
                    }
                    break;
                case 2:
                    dialog.dismissAllowingStateLoss();
                    if(showDialog && showReportDialog) {
                        presenter.deleteById(this.content.getUserId());
                    }
                    break;
                default:
                    dialog.dismissAllowingStateLoss();
                    break;
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * The host activity has to forward its results here. Any other request code, or 10103 before a
     * share dialog was created, is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从详情页返回时同步点赞、评论、转发数
        if (requestCode == 5555
                && resultCode == 6666) {
            handleSimpleContentResult(data);
        } else if (shareDialog != null && requestCode == 10103) {
            logger.info("mShareDialogFragment onActivityResult");
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSimpleContentResult(Intent data) {
        if (data == null) {
            return;
        }
        // A non-null Intent must carry the userContent bundle, or getBundleExtra returns null and
        // this line throws. A null serializable inside it just ends the sync.
        final SimpleUserContent content = (SimpleUserContent) data.getBundleExtra("userContent").getSerializable("simpleUserContentInfo");
        if (content != null) {
            final View itemView = viewLocator.findItemView(content.getId());
            if (itemView != null) {
                // Copies the like count, comment count, forward count and like state onto the
                // matching item in contents. The row is rebound 350 ms later unless release has
                // run by then.
                final UserContent temp = unlike(content.getId());
                if (temp != null) {
                    temp.setLikeCount(content.getLikeCount());
                    temp.setCommentCount(content.getCommentCount());
                    temp.setForwardCount(content.getForwardCount());
                    temp.setUserLikeState(content.getUserLikeState());
                    itemView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if(presenter != null) {
                                ViewHolder holder = (ViewHolder) itemView.getTag();
                                if (holder == null) {
                                    holder = createViewHolder(itemView);
                                }
                                fillViewHolder(holder, temp,false);
                            }
                        }
                    }, 350);
                }
            }
        }
    }

    /**
     * Returns the first item in contents whose id equals id, or null, and changes nothing. getId()
     * must be non-null for each item scanned.
     */
    private UserContent unlike(String id){
        for (UserContent content : contents) {
            if (content.getId().equals(id)) {
                return content;
            }
        }
        return null;
    }

    @Override
    public void deleteById(long userId) {
        for(int i = 0 ; i < contents.size(); i++){
            if(contents.get(i).getUserId().equals(userId)){
                contents.remove(i);
                // The index steps back after a removal so the item shifted into that slot is
                // checked. For [A(u1), B(u1), C(u2)] and u1, A and B are removed and C stays.
                i--;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * After a successful verification from a comment tap, the detail opens with the comment
     * editor, as the tap does without verification.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        // Events from other sources are ignored here. event.object must be the UserContent that
        // checkCommentLogin attached, since it is cast back for opening.
        if (event.launchType == MobileVerificationDialog.ResultSource.COMMENT_FROM_DYNAMIC) {
            openDetailNoComments((UserContent) event.object);
        }
    }
}
