/*
 * Shows one piece of user content with its cover, pictures or video, description, like avatars and
 * a paged comment list, and lets the viewer like, comment, share, report or delete it. The
 * activity is the view side of DynamicDetailContract: onCreate reads intent extras, builds the
 * views, then asks the object held in the presenter field to load the content, and the contract
 * callbacks such as onContentLoaded, onLikesLoaded, onCommentsLoaded and the player methods fill
 * the screen. Taps go through one shared click listener into togglePraise, the share and more
 * dialogs, the at-friend picker or the presenter's input and player methods. The bottom comment
 * bar is moved between idle, keyboard and emoji positions using keyboardHeight, which the keyboard
 * listener records once. releaseResources sets presenter to null, so delayed runnables and
 * listeners check it before use.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserContentLiveInfo;
import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.master.proto.rsp.UserSimpleInfo;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ExpandTextView;
import com.vv51.vvlive.selfview.ExpressionEditText;
import com.vv51.vvlive.selfview.NickNameTextView;
import com.vv51.vvlive.selfview.PraiseButton;
import com.vv51.vvlive.selfview.PraiseCoverImageView;
import com.vv51.vvlive.selfview.SoftKeyboardListener;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.selfview.UserIdentityTextView;
import com.vv51.vvlive.ui.ThumbupAndForwardList.ThumbupAndForwardListActivity;
import com.vv51.vvlive.ui.adapter.CommentAdapter;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BottomItemDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.dynamicshare.DynamicShareModel;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicDialog;
import com.vv51.vvlive.ui.dynamicshare.ShareDynamicPresenter;
import com.vv51.vvlive.ui.publishPage.linkman.ChooseLinkmanDialog;
import com.vv51.vvlive.ui.show.ReportView.ReportActivity;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.ui.topicdynamic.TopicDynamicActivity;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.utils.ChatTextHelper;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.FooterRefreshListener;
import com.vv51.vvlive.vvbase.customview.pulltorefresh.PullToRefreshForListView;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends SwideBackActivityRoot implements CommentAdapter.OnCommentDeleteListener,
		DynamicDetailContract.DynamicDetailPresenter, EmojiconBackspaceListener,
		EmojiconClickListener {
	private Logger2 logger = Logger2.getLogger(DynamicDetailActivity.class);
	/**
	 * Read from the intent in initData and passed to loadContentDetail, cancelPraise and
	 * showLikeResult; it stays null when the intent has no such extra.
	 */
	private String userContentId;
	/**
	 * Only assigned through setPresenter and bindPresenter, and set back to null by
	 * releaseResources; code that can run after the page is closing checks it for null first.
	 */
	private DynamicDetailContract.DynamicDetailView presenter;
	private ExpandTextView userDescView;

	private ChatTextHelper copyPasteHelper;

	private boolean scrollHeightCalced = false;		// 只需要计算一次

	/**
	 * 最大滚动高度
	 */
	private int maxScrollHeight = 0;

	private boolean showKeyboardOnOpen = false;			// 是否直接显示键盘

	private View playerHolder;								// 视频播放器的容器
	private View deletedView;								// 已被删除的动态容器
	private View transparentLayer;
	private View containerView;								// 图片、视频详情的总容器
	private View picContentView;							// 图片、视频详情区域容器，用于隐藏这些层
	private RelativeLayout videoAnimLayout;							// 视频播放的容器
	private SimpleDraweeView dynamicPic;							// 视频/图片封面的容器，或者图片的容器
	private ImageView videoPlayIcon;
	private SimpleDraweeView dynamicPicBg;						// 视频/图片封面的容器，或者图片的容器的背景
	private PraiseCoverImageView praiseBigCover, praiseVideoCover;
	private NickNameTextView nickNameView;
	private TextView currentPlayTime, totalPlayTime;
	private UserIdentityTextView identityView;
	private TextView shareContent, liveInfoTitle;
	private View watchedCntLayer;
	private TextView watchedCountText, pbTimeText, commentCountText, noCommentText;
	private View praiseContentLayout, praiseCountLayout, sharedSrcWriterInfo;
	private TextView praisedCountText, praiseHintText;
	private List<SimpleDraweeView> praiseHeadIcons, praiseUserTypeIcons;
	private SimpleDraweeView praiseHeadIcon1, praiseHeadIcon2, praiseHeadIcon3, praiseHeadIcon4, praiseHeadIcon5, praiseHeadIcon6, praiseHeadIcon7;
	private SimpleDraweeView praiseUserTypeIcon1, praiseUserTypeIcon2, praiseUserTypeIcon3, praiseUserTypeIcon4, praiseUserTypeIcon5, praiseUserTypeIcon6, praiseUserTypeIcon7;
	private SeekBar playSeekBar;							// 视频播放拖动条
	private SeekBar pbPlaySeekBar;
	private RelativeLayout playProgressLayout, keyboardLayout;
	private ImageView playButton;
	private TextView articleTitle, videoTitle;							// 视频文章时显示的标题
	private TextView videoOriText;									// 原文显示

	private ProgressBar loadingProgress;					// 视频加载时的进度条
	/**
	 * Filled only in onContentLoaded when the content is a forward without live info; the nickname
	 * click opens that user's zone, so before that branch runs the click passes the text "null".
	 */
	private Long forwardUserId;

	private View inputRightContent;
	private RelativeLayout inputLayout;
	private EmojiconsFragment emojiFragment;
	private FrameLayout emojiContainer;
	private SoftKeyboardListener keyboardWatcher;
	private ShareDynamicDialog shareDialogFragment;
	private ShareDynamicPresenter shareHelper;
	private ImageView backButton, attentionButton, commentButton, shareButton, moreButton,
			shareDynamicButton, atFriendButton, emojiSwitchButton;
	private SimpleDraweeView creatorIcon, userTypeIcon;
	private TextView sendButton;
	private ExpressionEditText inputEdit;
	private PraiseButton praiseButton, bottomPraiseButton;
	private View uninputRightContent, commentAboveLayout;
	private PullToRefreshForListView pullRefreshList;
	private ListView commentListView;
	private View headerView;

	private CommentAdapter commentAdapter;
	/**
	 * The same list object is handed to CommentAdapter in initListeners, so it is changed in place
	 * (clear, addAll, add, remove) and followed by notifyDataSetChanged instead of being replaced.
	 */
	private List<UserComment> comments;
	/**
	 * Comes from the "totalComment" extra and is not updated afterwards; it only decides whether
	 * the first comment load scrolls the list so the comments sit at the top.
	 */
	private long totalCommentCount = 0;

	/**
	 * Defaults to 1 when the intent carries no "userType"; it is handed to the presenter's
	 * constructor and, when equal to 2 with follow state 1, hides the more button.
	 */
	private short userType;

	private long lastTapTime = 0;       // 标识上次点击的时间，用于计算双击
	private int tapCount = 0;
	private int lastTapPosition = 0;
	/**
	 * Stays 0 until the keyboard listener reports state -4 with a height above 100 pixels; while
	 * it is 0 the slide animations for the input bar return without doing anything.
	 */
	private int keyboardHeight = 0;
	/**
	 * Set to true when a tap's delayed check is queued and back to false when that check ends,
	 * whichever branch it takes.
	 */
	private boolean tapPending = false;

	/**
	 * Mirrors the activity lifecycle: true between onResume and onPause; isPageResumed exposes it
	 * to the presenter.
	 */
	private boolean resumed = false;

	/**
	 * One listener is shared by every clickable view and dispatches on the view id; ids not listed
	 * fall through the switch and do nothing.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// After releaseResources the presenter is null, so a click that arrives while the page
			// is finishing is dropped here instead of reaching a null reference.
			if (presenter == null) {
				return;
			}

			switch (v.getId()) {
				case R.id.iv_back:
					finishWithResult();
					break;
				case R.id.tv_nick_name:
					if (ViewUtils.isFastClick()) {
						return;
					}
					FriendZoneActivity.start(DynamicDetailActivity.this, String.valueOf(forwardUserId));
					break;
				case R.id.bt_attention:
					presenter.followAuthor();
					break;
				case R.id.rl_praise:
					togglePraise(1);
					break;
				case R.id.bt_btm_dynamic_praise:
					togglePraise(2);
					break;
				case R.id.iv_comment:
					presenter.openInputMode(1);
					break;
				case R.id.iv_share:
					showShareDialog(1);
					break;
				case R.id.iv_dynamic_more:
					showMoreDialog();
					break;
				case R.id.iv_at_friend:
					openAtFriendPicker();
					break;
				case R.id.et_input_comment:
					presenter.openInputMode(2);
					break;
				case R.id.iv_share_dynamic:
					showShareDialog(2);
					break;
				case R.id.iv_creator_icon:
					if (ViewUtils.isFastClick()) {
						return;
					}
					if (presenter.getUserContent() != null) {
						FriendZoneActivity.start(DynamicDetailActivity.this, "" + presenter.getUserContent().getUserId());
					}
					break;
				case R.id.tv_creator_name:
					// Reads the forwarded author's info without a null check on the content, so it
					// relies on the content having been loaded with forward info.
					FriendZoneActivity.start(DynamicDetailActivity.this,
							"" + presenter.getUserContent().getForwardContentUserSimpleInfo().getUserId());
					break;
				case R.id.player_holder:
					handlePicTap(playerHolder, praiseVideoCover);
					break;
				case R.id.iv_emoji_switch:
					presenter.toggleCommentPanel();
					break;

				// The edit text holds ImageSpans for @labels and emoji, so the text is copied into
				// a SpannableString and flattened by EmojiTextUtil before the presenter sends it;
				// the fast-click check stops a double tap from sending twice.
				case R.id.show_send_msg_send_bt:
					if (!ViewUtils.isFastClick()) {
						SpannableString content = new SpannableString(inputEdit.getText());
						presenter.sendComment(EmojiTextUtil.toPlainText(content));
					}
					break;
				case R.id.iv_play:
					// The tag under R.id.tag_first holds whether playback is running; it is set by
					// onPlayStarted, showPlayControls and setPlayDuration, and the cast here needs
					// a Boolean to be present. True means pause and show the play icon, false
					// means resume, show the pause icon and restart the progress updates.
					if ((boolean) playButton.getTag(R.id.tag_first)) {
						playButton.setImageResource(R.drawable.dynamic_detail_play);
						playButton.setTag(R.id.tag_first, false);
						presenter.pausePlayer(true);
					} else {
						playButton.setImageResource(R.drawable.dynamic_detail_pause);
						playButton.setTag(R.id.tag_first, true);
						presenter.resumePlayer();
						presenter.scheduleHandlerMessage();
					}
					break;

				case R.id.iv_video_play:
					BoxWebViewActivity.launchToVPVideo(DynamicDetailActivity.this, presenter.getUserContent().getArticleIdExt(),
							presenter.getUserContent().getSectionIdExt());
					break;
				case R.id.tv_video_oritext:
					BoxWebViewActivity.launchToVPArticle(DynamicDetailActivity.this, presenter.getUserContent().getArticleIdExt());
					break;
				case R.id.iv_dynamic_pic:
					// For content of type 7 a tap opens the web page instead of counting taps: a
					// non-empty section id selects the video page, otherwise the article page. All
					// other types go through the single/double-tap detector with the large praise
					// cover.
					if (presenter.getUserContent() != null && presenter.getUserContent().getType().shortValue() == 7
							&& !ViewUtils.isFastClick()) {
						if (!TextFormat.isEmpty(presenter.getUserContent().getSectionIdExt())) {
							BoxWebViewActivity.launchToVPVideo(DynamicDetailActivity.this, presenter.getUserContent().getArticleIdExt(), presenter.getUserContent().getSectionIdExt());
						} else {
							BoxWebViewActivity.launchToVPArticle(DynamicDetailActivity.this, presenter.getUserContent().getArticleIdExt());
						}
					} else {
						handlePicTap(picContentView, praiseBigCover);
					}
					break;
				case R.id.ll_praise_content:
					if (!ViewUtils.isFastClick()) {
						if (presenter.getUserContent() != null) {
							ThumbupAndForwardListActivity.start(DynamicDetailActivity.this, presenter.getUserContent().getId());
						}
					}
					break;
			}
		}
	};

	/**
	 * Tells a single tap from a double tap with a 350 ms delay. Each tap stores its time and
	 * queues a check 350 ms later. Example: taps at t=1000 and t=1200; the first check runs at
	 * t=1350, sees 1350-1200=150 < 350 and treats it as a double tap (like plus cover animation).
	 * A lone tap at t=1000 is checked at t=1350 with a gap of 350, so it takes the single-tap
	 * path.
	 */
	private void handlePicTap(final View container, final PraiseCoverImageView coverView) {
		lastTapTime = System.currentTimeMillis();        // 保存此次点击的时间点

		// 延迟执行
		container.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (presenter == null) {
					tapPending = false;
					return;
				}

				// lastTapTime is read when the check runs, not when it was queued, so a later tap
				// that updated it shortens the measured gap.
				long preTapTime = lastTapTime;

				long diffTime = System.currentTimeMillis() - preTapTime;

				if (diffTime < 350) {                            // 此时为连续双击了，不再执行单击事件
					if (ViewUtils.isFastClick()) {                // 防止频繁双击
						tapPending = false;
						return;
					}
					// Resetting the stored time after a double tap makes a still-queued check
					// measure a gap from 0, so it cannot be counted as a second double tap.
					lastTapTime = 0;
					togglePraise(3);
					coverView.playAnimation();
					tapPending = false;
				} else {                                        // 此时认为是一次单击
					handleTapTimeout();
				}
			}
		}, 350);

		tapPending = true;
	}

	/**
	 * Single-tap action: start the video when the presenter allows it, otherwise toggle the
	 * playback controls while a video is playing; when nothing applies, only the pending flag is
	 * cleared.
	 */
	private void handleTapTimeout() {

		if (presenter.canPlayVideo()) {
			picContentView.setVisibility(View.GONE);
			presenter.playVideo(containerView);
		} else if (presenter.isPlaying() && playProgressLayout.getVisibility() != View.VISIBLE) {
			showPlayControls();
		} else if (presenter.isPlaying() && playProgressLayout.getVisibility() == View.VISIBLE) {
			hidePlayControls();
		}

		tapPending = false;
	}

	/**
	 * Runs its body once per activity, guarded by scrollHeightCalced; the total is the media
	 * height plus the measured heights of the description, the watched-count row and the like row,
	 * so those views give 0 if they have not been laid out yet.
	 */
	private void calcMaxScrollHeight(int headerHeight, boolean isVideo) {
		if (!scrollHeightCalced) {
			scrollHeightCalced = true;
			if (isVideo) { // 视频
				maxScrollHeight = headerHeight + userDescView.getHeight() + watchedCntLayer.getHeight()
						+ praiseContentLayout.getHeight();
			} else { // 图片
				maxScrollHeight = headerHeight + userDescView.getHeight() + watchedCntLayer.getHeight()
						+ praiseContentLayout.getHeight();
			}

			logger.debug("calced maxScrollHeight: " + maxScrollHeight);
		}
	}

	private void togglePraise(int type) {
		// A double tap never takes a praise back, and a button toggle during a fast repeated click
		// is dropped. The double tap path has already done its own fast-click check.
		if (type == 3 ? presenter.isLiked() : ViewUtils.isFastClick()) {
			return;
		}

		// Liked state decides the direction: both like buttons animate together so the top and
		// bottom buttons stay in step, then the presenter either cancels the like or records it
		// with the type that caused it (1 top button, 2 bottom button, 3 double tap).
		if (presenter.isLiked()) {
			praiseButton.playUnpraisedAnimation();
			bottomPraiseButton.playUnpraisedAnimation();
			presenter.cancelPraise(userContentId);
		} else {
			praiseButton.playPraisedAnimation();
			bottomPraiseButton.playPraisedAnimation();
			presenter.showLikeResult(userContentId, type);
		}
	}

	@Override
	public void onPlayStarted() {
		playButton.setImageResource(R.drawable.dynamic_detail_pause);
		playButton.setTag(R.id.tag_first, true);
	}

	@Override
	public void showProgressBar() {
		if (presenter.hasPlayTime()) {
			pbPlaySeekBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing unless the presenter reports a play time. It swaps the thin progress bar for
	 * the full control row, marks playback as running in the play button tag and restarts the
	 * progress updates.
	 */
	public void showPlayControls() {
		if (presenter.hasPlayTime()) {
			playProgressLayout.setVisibility(View.VISIBLE);
			pbPlaySeekBar.setVisibility(View.INVISIBLE);
			playButton.setImageResource(R.drawable.dynamic_detail_pause);
			playButton.setTag(R.id.tag_first, true);
			playButton.setVisibility(View.VISIBLE);
			presenter.scheduleHandlerMessage();
		}
	}

	/**
	 * Reverse of showPlayControls, but with no play-time check: the full control row becomes
	 * INVISIBLE, keeping its space, while the play button is removed with GONE.
	 */
	@Override
	public void hidePlayControls() {
		playProgressLayout.setVisibility(View.INVISIBLE);
		pbPlaySeekBar.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
	}

	@Override
	public void updatePlayProgress(int progress, int position) {
		playSeekBar.setProgress(position);
		pbPlaySeekBar.setProgress(position);
		currentPlayTime.setText(TextFormat.formatDuration(progress));
	}

	@Override
	public void setPlayDuration(int mediaDuration) {
		totalPlayTime.setText(TextFormat.formatDuration(mediaDuration / 1000));
		playSeekBar.setMax(mediaDuration);
		pbPlaySeekBar.setMax(mediaDuration);
		playButton.setImageResource(R.drawable.dynamic_detail_pause);
		playButton.setTag(R.id.tag_first, true);
	}

	@Override
	public void showVideoLoading() {
		if (presenter.hasPlayTime()) {
			loadingProgress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideVideoLoading() {
		loadingProgress.setVisibility(View.GONE);
	}

	/**
	 * Reuses a dialog fragment already registered under the tag, so after the activity is
	 * recreated the same fragment is wired again. The share model takes the content loaded so far,
	 * so this is called from onContentLoaded.
	 */
	private void initShareDialog() {
		shareDialogFragment = (ShareDynamicDialog) getSupportFragmentManager().findFragmentByTag(
				"ShareDynamicDialogFragment");

		if (shareDialogFragment == null) {
			shareDialogFragment = ShareDynamicDialog.newInstance();
		}

		shareHelper = new ShareDynamicPresenter<>(DynamicDetailActivity.this, shareDialogFragment,
				new DynamicShareModel(DynamicDetailActivity.this, presenter.getUserContent(), 1, -1));
	}

	private void showShareDialog(int mode) {
		// Before onContentLoaded has run, shareHelper is still null and the share buttons do
		// nothing.
		if (shareHelper == null) {
			return;
		}
		if (shareDialogFragment == null) {
			return;
		}
		// When isForwardBlocked returns false, a toast is shown and no dialog opens.
		if (!presenter.isForwardBlocked()) {
			ToastHelper.getInstance().showToastRes(R.string.src_dynamic_deleted);
			return;
		}
		// The mode given by the caller (1 header share button, 2 bottom share button) is written
		// into the share model before the dialog opens.
		if (shareHelper.getShareModel() != null) {
			if (shareHelper.getShareModel() instanceof DynamicShareModel) {
				((DynamicShareModel) shareHelper.getShareModel()).setMode(mode);
			}
		}
		if (shareDialogFragment != null) {
			shareDialogFragment.show(getSupportFragmentManager(), "ShareDynamicDialogFragment");
		}
	}

	/**
	 * The dialog listener receives the dialog itself as its key, so both buttons dismiss it with
	 * state loss allowed; only confirm asks the presenter to delete the content.
	 */
	private void showDeleteConfirm() {
		String title = getString(R.string.global_tip);
		String msg = getString(R.string.sure_delete_usercontent);
		NormalDialog dialog = NormalDialog.newInstance(title, msg, 3);
		dialog.setConfirmText(getString(R.string.global_confirm));
		dialog.setCancelText(getString(R.string.global_cancel));
		dialog.setListener(new NormalDialog.NormalDialogListener() {

			@Override
			public void onConfirm(Object notifyKey) {
				confirmDelete((NormalDialog) notifyKey);
			}

			@Override
			public void onCancel(Object notifyKey) {
				dismissOnly((NormalDialog) notifyKey);
			}

			public void confirmDelete(NormalDialog dialog) {
				dialog.dismissAllowingStateLoss();
				presenter.deleteContent();
			}

			public void dismissOnly(NormalDialog dialog) {
				dialog.dismissAllowingStateLoss();
			}
		});
		dialog.show(getSupportFragmentManager(), "DynamicDetailDeleteUserContentDialog");
	}

	/**
	 * Each picked nickname becomes an ImageSpan label drawn as a bitmap, so it appears as one chip
	 * in the edit text. Names the presenter reports as already present (isNotAtUser false) are
	 * skipped, but the full id and nickname lists still go to addAtUsers.
	 */
	private void insertAtFriends(List<Long> ids, List<String> nicknames) {
		Editable editText = inputEdit.getEditableText();

		for (String nickname : nicknames) {
			if (!presenter.isNotAtUser(nickname)) {
				continue;
			}

			SpannableString ss = new SpannableString(nickname);
			ImageSpan span = new ImageSpan(this, ViewUtils.createLabelBitmap(this, nickname,
					R.color.white, R.color.gray_5072a1));
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right after the chip outside the span, so
			// the label bitmap does not stretch over new characters.
			ss.setSpan(span, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 附加图片
			editText.append(ss);
		}

		presenter.addAtUsers(ids, nicknames);
		// The caret is moved to the end so typing continues after the inserted labels.
		inputEdit.setSelection(inputEdit.getText().toString().length());
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		// Focus is requested again 300 ms later and input mode 2 is opened; the delay gives the
		// picker dialog time to close before the keyboard is requested. The null check covers a
		// page closed in the meantime.
		inputEdit.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (presenter == null) {
					return;
				}

				inputEdit.setFocusable(true);
				inputEdit.setFocusableInTouchMode(true);
				inputEdit.requestFocus();
				presenter.openInputMode(2);
			}
		}, 300);
	}

	/**
	 * The input bar is closed first so the picker dialog opens over an idle page; the current user
	 * id is passed as text and only a confirm with a selection leads to insertAtFriends.
	 */
	private void openAtFriendPicker() {
		presenter.hideInputIfOpen();

		ChooseLinkmanDialog.newInstance("" + presenter.getCurrentUserId(), new ChooseLinkmanDialog.Callback2() {
			@Override
			public void onConfirm(List<Long> ids, List<String> nicknames) {
				insertAtFriends(ids, nicknames);
			}

			@Override
			public void onCancel() {

			}
		}, false).show(getSupportFragmentManager(), "PublishDynamicCommentToSelelctAtFriends");
	}

	/*
	 * 显示更多对话框，和举报的动作
	 */
	private void showMoreDialog() {
		BottomItemDialog dialog = BottomItemDialog.newInstance();

		// The two debug lines only log presenter flags; they do not change which item is added.
		logger.debug("needShowInterested : ---->> " + presenter.canLoadMoreLikes());
		logger.debug("needShowReport : ---->> " + presenter.isSourceAllowed());

		// The content's owner gets a delete item; anyone else gets a report item, and when
		// isSourceAllowed is false the method returns before showing the dialog. Both items use id
		// 1, so moreDialogListener checks ownership again to decide what id 1 means.
		if (presenter.isSelfContent()) {
			dialog.addItem(1, getResources().getString(R.string.global_delete));
		} else {
			if (!presenter.isSourceAllowed()) {
				return;
			}
			dialog.addItem(1, getResources().getString(R.string.room_roomuser_report));
		}
		dialog.setListener(moreDialogListener);
		dialog.show(getSupportFragmentManager(), "DynamicDetailMoreDialog");
	}

	@Override
	public void switchToInputMode() {
		logger.debug("switchToInputMode");
		InputMethodUtil.showSoftInput(this, inputEdit);
		inputEdit.requestFocus();
		uninputRightContent.setVisibility(View.GONE);
		inputRightContent.setVisibility(View.VISIBLE);
		transparentLayer.setVisibility(View.VISIBLE);

		showInputMethodWithAnimation();
	}

	private void showInputMethodWithAnimation() {

		// Without a known height the bar stays put; the keyboard listener calls this again once it
		// has recorded a height and the presenter reports the keyboard as shown.
		if (keyboardHeight == 0) {
			return;
		}

		logger.debug("showInputMethodWithAnimation : " + keyboardHeight);

		final int offset = keyboardHeight;

		// Moves the input bar up by the keyboard height over 150 ms. Example: with keyboardHeight
		// 800 the bar slides 800 px up, then onAnimationEnd gives it a bottom margin of 800 so it
		// stays there.
		final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -offset);
		animation.setDuration(150);
		animation.setFillAfter(true);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				logger.debug("onAnimationStart");
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				logger.debug("onAnimationEnd");

				// The animation only moves the drawing, not the layout, so it is cleared and
				// replaced by real layout params: bar height cell_single_height, aligned to the
				// parent bottom, lifted by the bottom margin.
				inputLayout.clearAnimation();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.cell_single_height));

				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, offset);
				inputLayout.setLayoutParams(params);

				logger.debug("rlInputContent margin btm: --->> " + params.bottomMargin);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		inputLayout.startAnimation(animation);
	}

	/**
	 * Mirror of the show animation: slides the bar down by the keyboard height, then sets the
	 * bottom margin to 0. With keyboardHeight 0 it returns early, so the right-hand content and
	 * emoji panel are not reset here in that case.
	 */
	private void hideInputMethodWithAnimation() {

		if (keyboardHeight == 0) {
			return;
		}

		logger.debug("hideInputMethodWithAnimation : " + keyboardHeight);

		final int offset = keyboardHeight;

		final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
		animation.setDuration(150);
		animation.setFillAfter(true);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				inputLayout.clearAnimation();

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.cell_single_height));

				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, 0);
				inputLayout.setLayoutParams(params);

				// The idle controls come back and the emoji panel is hidden only when the slide
				// ends, so they do not appear while the bar is still moving.
				uninputRightContent.setVisibility(View.VISIBLE);
				inputRightContent.setVisibility(View.GONE);

				emojiContainer.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		inputLayout.startAnimation(animation);
	}

	@Override
	public void switchToUnInputMode() {
		logger.debug("switchToUnInputMode");
		// Focus is cleared as well as the keyboard hidden, so the edit text does not keep the
		// caret while the bar slides down.
		InputMethodUtil.hideSoftInput(this, inputEdit);
		inputEdit.clearFocus();

		hideInputMethodWithAnimation();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the extras must be read before the presenter is built because userType
		// goes to its constructor, views and listeners must exist before loading starts, and the
		// presenter field must already be set through setPresenter when loadContentDetail is
		// called.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_detail_layout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initData();
		new DynamicDetailPresenter(this, this, userType);
		initViews();
		initListeners();
		presenter.loadContentDetail(userContentId);

		if (showKeyboardOnOpen) {
			// When the intent asks for the keyboard, input mode 3 is opened 300 ms after creation,
			// giving the layout a chance to settle first.
			inputEdit.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (presenter == null) {
						return;
					}
					presenter.openInputMode(3);
				}
			}, 300);
		}

		copyPasteHelper = new ChatTextHelper(this);

		inputEdit.setCopyListener(new EmojiconEditText.OnCopyListener() {
			@Override
			public void onCopy(boolean cutOrCopy) {
				copyPasteHelper.handleCopy(inputEdit, copyPasteHelper, cutOrCopy);
			}
		});
		inputEdit.setPasteListener(new EmojiconEditText.OnPasteListener() {
			@Override
			public void onPaste() {
				// Pasted emoji are sized with a 2 dp value, the same one onEmojiconClicked passes
				// when inserting an emoji.
				int iconWidth = DisplayUtil.dpToPx(getApplicationContext(), 2);
				copyPasteHelper.handlePaste(inputEdit, iconWidth);
			}
		});
	}

	// 数据初始化
	private void initData() {
		// Two read paths cover an intent with or without an extras bundle; with no bundle the else
		// branch reads the same intent and gets the defaults: null id, no keyboard, userType 1,
		// total 0.
		if(getIntent().getExtras()!=null) {
			Bundle bundle = getIntent().getExtras();
			userContentId = bundle.getString("UserContentId");
			showKeyboardOnOpen = bundle.getBoolean("isShowKeyboard", false);
			userType = bundle.getShort("userType", (short) 1);
			totalCommentCount = bundle.getLong("totalComment", 0L);
		}else {
			userContentId = getIntent().getStringExtra("UserContentId");
			showKeyboardOnOpen = getIntent().getBooleanExtra("isShowKeyboard", false);
			userType = getIntent().getShortExtra("userType", (short) 1);
			totalCommentCount = getIntent().getLongExtra("totalComment", 0L);
		}
	}

	// 界面绑定
	private void initViews() {

		keyboardLayout = (RelativeLayout) findViewById(R.id.rl_keyboard_layout);
		// The root is sized to the full screen width and screen height minus the status bar;
		// onNavigationBarChanged later adjusts this same height.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) keyboardLayout.getLayoutParams();
		layoutParams.width = DisplayUtil.getScreenWidth(this);
		layoutParams.height = DisplayUtil.getScreenHeight(this) - DisplayUtil.getStatusBarHeight(this);
		keyboardLayout.setLayoutParams(layoutParams);

		initTransparentLayer(); // 初始化透明层

		initHeader(); // 初始化头部布局

		initCommentList(); // 初始化评论列表

		initBottomInput(); // 初始化底部

		initEmojiPanel(); // 初始化表情界面
	}

	// 初始化透明层
	private void initTransparentLayer() {
		transparentLayer = findViewById(R.id.rl_transparent);
		// Touching the transparent layer closes input and hides the layer; returning true consumes
		// the touch so it does not reach the content below.
		transparentLayer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (presenter != null) {
					presenter.closeInput();
				}

				transparentLayer.setVisibility(View.GONE);
				return true;
			}
		});
	}

	// 初始化表情界面
	private void initEmojiPanel() {
		emojiContainer = (FrameLayout) findViewById(R.id.fl_public_msg_emoj);
		// An emoji fragment already in the container after recreation is reused instead of adding
		// a second one; commitAllowingStateLoss lets this run even if state was already saved.
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		emojiFragment = (EmojiconsFragment) manager.findFragmentById(R.id.fl_public_msg_emoj);
		if (emojiFragment == null) {
			emojiFragment = new EmojiconsFragment();
			ft.add(R.id.fl_public_msg_emoj, emojiFragment);
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	public void showEmojiPanel() {
		// The bar is raised by chat_pager_height, the emoji panel's space, instead of the keyboard
		// height; layout params are set in a post so they apply after the current layout pass.
		inputLayout.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.cell_single_height));

				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.chat_pager_height));
				inputLayout.setLayoutParams(params);
			}
		});

		InputMethodUtil.hideSoftInput(this, inputEdit);

		emojiSwitchButton.setImageResource(R.drawable.button_room_keyboard);
		// The emoji panel is shown 50 ms after hiding the keyboard, so the two do not occupy the
		// screen together.
		emojiContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (emojiContainer != null) {
					emojiContainer.setVisibility(View.VISIBLE);
				}
			}
		}, 50);
	}

	@Override
	public void showKeyboardPanel() {
		// Raises the bar by the recorded keyboard height, switches the toggle icon back to emoji
		// and hides the emoji panel before opening the keyboard.
		inputLayout.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.cell_single_height));

				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.setMargins(0, 0, 0, keyboardHeight);
				inputLayout.setLayoutParams(params);
			}
		});

		emojiSwitchButton.setImageResource(R.drawable.button_emoji_img);
		emojiContainer.setVisibility(View.GONE);
		InputMethodUtil.showSoftInput(this, inputEdit);
	}

	// 初始化头部布局
	private void initHeader() {

		// The keyboard watcher is created here but its listener is attached in initListeners.
		keyboardWatcher = new SoftKeyboardListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		attentionButton = (ImageView) findViewById(R.id.bt_attention);
		praiseButton = (PraiseButton) findViewById(R.id.rl_praise);
		commentButton = (ImageView) findViewById(R.id.iv_comment);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		moreButton = (ImageView) findViewById(R.id.iv_dynamic_more);
		creatorIcon = (SimpleDraweeView) findViewById(R.id.iv_creator_icon);

		userTypeIcon = (SimpleDraweeView) findViewById(R.id.img_user_type);
	}

	// 初始化底部
	private void initBottomInput() {
		inputLayout = (RelativeLayout) findViewById(R.id.rl_btm_input);

		atFriendButton = (ImageView) findViewById(R.id.iv_at_friend);
		inputEdit = (ExpressionEditText) findViewById(R.id.et_input_comment);
		// Comment input is capped at 150 characters by the custom edit text.
		inputEdit.setCheckInputLength(150);
		inputEdit.setEmojiconSize(ViewUtils.dpToPx(DynamicDetailActivity.this, 13));
		inputEdit.setFromWhichPage(1);
		uninputRightContent = findViewById(R.id.ll_btm_right_content_uninput);
		bottomPraiseButton = (PraiseButton) findViewById(R.id.bt_btm_dynamic_praise);
		shareDynamicButton = (ImageView) findViewById(R.id.iv_share_dynamic);

		inputRightContent = findViewById(R.id.ll_btm_right_content_input);
		emojiSwitchButton = (ImageView) findViewById(R.id.iv_emoji_switch);
		sendButton = (TextView) findViewById(R.id.show_send_msg_send_bt);
	}

	// 初始化评论列表
	private void initCommentList() {
		pullRefreshList = (PullToRefreshForListView) findViewById(R.id.pullToRefreshview);
		commentListView = pullRefreshList.getRefreshableView();
		// All content above the comments (media, description, likes, comment count) is inflated as
		// a list header, so it scrolls together with the comments.
		headerView = View.inflate(DynamicDetailActivity.this, R.layout.dynamic_detail_content, null);
		commentListView.addHeaderView(headerView);
		commentAboveLayout = headerView.findViewById(R.id.ll_comment_above);

		initMediaViews();    //  播放容器
		initCommentHeader();    //  评论页面设置
		initPraiseViews();    // 初始化点赞列表容器
	}


	// 评论页面设置
	private void initCommentHeader() {
		commentCountText = (TextView) headerView.findViewById(R.id.tv_comment_count);
		noCommentText = (TextView) headerView.findViewById(R.id.tv_no_comment);
	}
	// 初始化播放容器
	private void initMediaViews() {
		playerHolder = headerView.findViewById(R.id.player_holder);
		deletedView = this.findViewById(R.id.rl_dynamic_deleted);
		picContentView = headerView.findViewById(R.id.rl_pic_content);
		videoAnimLayout = (RelativeLayout) headerView.findViewById(R.id.rl_video_anim);
		videoPlayIcon = (ImageView) headerView.findViewById(R.id.iv_video_play);
		dynamicPic = (SimpleDraweeView) headerView.findViewById(R.id.iv_dynamic_pic);
		dynamicPicBg = (SimpleDraweeView) headerView.findViewById(R.id.iv_dynamic_pic_bg);

		userDescView = (ExpandTextView) headerView.findViewById(R.id.tv_user_desc);
		watchedCntLayer = headerView.findViewById(R.id.rl_dynamic_watched_cnt);
		watchedCountText = (TextView) headerView.findViewById(R.id.tv_watched_count);
		pbTimeText = (TextView) headerView.findViewById(R.id.tv_pb_time);
		praiseBigCover = (PraiseCoverImageView) headerView.findViewById(R.id.rl_dynamic_praise_big);
		praiseVideoCover = (PraiseCoverImageView) headerView.findViewById(R.id.rl_dynamic_praise_big_video);
		sharedSrcWriterInfo = headerView.findViewById(R.id.ll_shared_src_writer_info);
		nickNameView = (NickNameTextView) headerView.findViewById(R.id.tv_nick_name);
		identityView = (UserIdentityTextView) headerView.findViewById(R.id.tv_user_identity);
		shareContent = (TextView) headerView.findViewById(R.id.tv_share_content);
		articleTitle = (TextView) headerView.findViewById(R.id.tv_article_title);
		videoTitle = (TextView) headerView.findViewById(R.id.tv_video_title);
		videoOriText = (TextView) headerView.findViewById(R.id.tv_video_oritext);
		articleTitle.setVisibility(View.GONE);
		videoTitle.setVisibility(View.GONE);
		videoPlayIcon.setVisibility(View.GONE);
		liveInfoTitle = (TextView) headerView.findViewById(R.id.tv_liveinfo_title);

		initPlayProgress();
	}

	// 视频播放进度条设置
	private void initPlayProgress() {
		playProgressLayout = (RelativeLayout) headerView.findViewById(R.id.rl_play_progress);
		currentPlayTime = (TextView) headerView.findViewById(R.id.tv_current_play_time);
		totalPlayTime = (TextView) headerView.findViewById(R.id.tv_total_play_time);
		playSeekBar = (SeekBar) headerView.findViewById(R.id.sb_play);
		pbPlaySeekBar = (SeekBar) headerView.findViewById(R.id.pb_play);
		playButton = (ImageView) headerView.findViewById(R.id.iv_play);
		loadingProgress = (ProgressBar) headerView.findViewById(R.id.progress_loading);
	}

	// 初始化点赞列表容器
	private void initPraiseViews() {
		praiseContentLayout = headerView.findViewById(R.id.ll_praise_content);
		praiseCountLayout = headerView.findViewById(R.id.ll_praise_count);
		praiseHintText = (TextView) headerView.findViewById(R.id.tv_praise_hint);
		praiseHeadIcons = new ArrayList<>();

		praiseHeadIcon1 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon1);
		praiseHeadIcons.add(praiseHeadIcon1);
		praiseHeadIcon2 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon2);
		praiseHeadIcons.add(praiseHeadIcon2);
		praiseHeadIcon3 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon3);
		praiseHeadIcons.add(praiseHeadIcon3);
		praiseHeadIcon4 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon4);
		praiseHeadIcons.add(praiseHeadIcon4);
		praiseHeadIcon5 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon5);
		praiseHeadIcons.add(praiseHeadIcon5);
		praiseHeadIcon6 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon6);
		praiseHeadIcons.add(praiseHeadIcon6);
		praiseHeadIcon7 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praised_headicon7);
		praiseHeadIcons.add(praiseHeadIcon7);

		praiseUserTypeIcons = new ArrayList<>();
		praiseUserTypeIcon1 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype1);
		praiseUserTypeIcons.add(praiseUserTypeIcon1);
		praiseUserTypeIcon2 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype2);
		praiseUserTypeIcons.add(praiseUserTypeIcon2);
		praiseUserTypeIcon3 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype3);
		praiseUserTypeIcons.add(praiseUserTypeIcon3);
		praiseUserTypeIcon4 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype4);
		praiseUserTypeIcons.add(praiseUserTypeIcon4);
		praiseUserTypeIcon5 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype5);
		praiseUserTypeIcons.add(praiseUserTypeIcon5);
		praiseUserTypeIcon6 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype6);
		praiseUserTypeIcons.add(praiseUserTypeIcon6);
		praiseUserTypeIcon7 = (SimpleDraweeView) headerView.findViewById(R.id.iv_praise_usertype7);
		praiseUserTypeIcons.add(praiseUserTypeIcon7);

		praisedCountText = (TextView) headerView.findViewById(R.id.tv_praised_count);
	}

	private void initListeners() {
		inputEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
			                              int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start,
			                          int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts the ImageSpans left in the text; when there are fewer than the @users the
				// presenter holds, for example after a chip from insertAtFriends was deleted, the
				// plain text is passed to presenter.onTextChanged so it can update its list.
				SpannableString content = new SpannableString(inputEdit.getText());
				ImageSpan[] spans = s.getSpans(0, content.length(), ImageSpan.class);
				int storeSize = spans.length;

				if (storeSize < presenter.getAtUserCount()) {
					String oralString = content.toString();
					presenter.onTextChanged(oralString);
				}
			}
		});
		keyboardWatcher.setKeyboardListener(keyboardStateListener);
		backButton.setOnClickListener(clickListener);
		attentionButton.setOnClickListener(clickListener);
		praiseButton.setOnClickListener(clickListener);
		commentButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		creatorIcon.setOnClickListener(clickListener);
		atFriendButton.setOnClickListener(clickListener);
		inputEdit.setOnClickListener(clickListener);
		bottomPraiseButton.setOnClickListener(clickListener);
		shareDynamicButton.setOnClickListener(clickListener);
		emojiSwitchButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		dynamicPic.setOnClickListener(clickListener);

		praiseContentLayout.setOnClickListener(clickListener);
		playerHolder.setOnClickListener(clickListener);
		// Pull-down refresh is off and only loading more at the bottom is enabled; the footer
		// refresh is disabled later when no more comments exist.
		pullRefreshList.setDisableHeaderRefresh(true);
		pullRefreshList.setDisableFootRefresh(false);

		playButton.setOnClickListener(clickListener);
		videoOriText.setOnClickListener(clickListener);
		videoPlayIcon.setOnClickListener(clickListener);

		pullRefreshList.setOnFooterRefreshListener(new FooterRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// Paging needs at least one loaded comment, because the next page is requested by
				// the creation time of the last comment shown.
				if (comments == null || comments.size() <= 0) {
					return;
				}

				logger.debug("onFooterRefresh");
				presenter.loadComments(comments.get(comments.size()-1).getCreateTime());
			}
		});

		comments = new ArrayList<>();
		commentAdapter = new CommentAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnItemClickListener(commentItemClickListener);
		nickNameView.setOnClickListener(clickListener);
		dynamicPic.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				showSavePicDialog();
				return true;
			}
		});

		playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// While dragging only the thin bar and the time label follow the thumb; seeking
				// waits for the finger to lift so the player is not asked to seek on every move.
				if (fromUser) {
					pbPlaySeekBar.setProgress(seekBar.getProgress());
					currentPlayTime.setText(TextFormat.formatDuration(seekBar.getProgress() / 1000));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the player seeks to the thumb position in milliseconds and the
				// periodic progress updates are restarted.
				pbPlaySeekBar.setProgress(seekBar.getProgress());
				presenter.seekTo(seekBar.getProgress());
				currentPlayTime.setText(TextFormat.formatDuration(seekBar.getProgress() / 1000));
				presenter.scheduleHandlerMessage();
			}
		});
	}

	private AdapterView.OnItemClickListener commentItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Row index i is shifted by 2 so row 2 maps to comments[0]; smaller rows, which
			// include headerView, fail the range check and are ignored.
			final int position = i - 2;

			if (position >= 0 && position < comments.size()) {
				final UserComment item = comments.get(position);

				if (item != null) {
					inputEdit.setHint(String.format(getString(R.string.replyTo),
							item.getCommentUserSimpleInfo().getNickName()));
					// Selecting a comment turns the next send into a reply: the hint names the
					// comment's author and the presenter stores the comment id, author id and
					// text.
					presenter.setReplyTarget(item.getId(), item.getCommentUserId(), item.getComment());
				}
			}
		}
	};

	private void showSavePicDialog() {
		BottomItemDialog dialog = BottomItemDialog.newInstance().addItem(1, getString(R.string.save_pic));
		dialog.setListener(savePicDialogListener);
		dialog.show(getSupportFragmentManager(), "SavePicDialog");
	}

	private BottomItemDialog.BottomItemListener moreDialogListener = new BottomItemDialog.BottomItemListener() {
		@Override
		public void onItemClick(BottomItemDialog item, int v, String tag) {
			item.dismissAllowingStateLoss();
			switch (v) {
				case 1:
					if (presenter.isSelfContent()) {
						showDeleteConfirm();
					} else if (presenter.isSourceAllowed()) {
						ReportActivity.start(DynamicDetailActivity.this, presenter.getUserContent().getUserId());
					}
					break;
			}
		}

		@Override
		public void onCancel() {

		}
	};

	private BottomItemDialog.BottomItemListener savePicDialogListener = new BottomItemDialog.BottomItemListener() {
		@Override
		public void onItemClick(BottomItemDialog item, int v, String tag) {
			// Only item 1 exists; the presenter saves the picture and reports the outcome through
			// setRefreshing.
			switch (v) {
				case 1:
					item.dismissAllowingStateLoss();
					presenter.savePicture();
					break;
			}
		}

		@Override
		public void onCancel() {

		}
	};

	@Override
	public void hideFollowButton() {
		attentionButton.setVisibility(View.GONE);
	}

	private void bindDescText(ExpandTextView content, UserContent bean) {
		// Empty text hides the view. Otherwise emoji are rendered first, then @names (if any) and
		// topics get click handlers, and the result is set without expanding the text.
		String desc = bean.getText();
		if (TextFormat.isEmpty(desc)) {
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
			SpannableStringBuilder builderTotal = new SpannableStringBuilder(desc);
			DisplayHelper.showSpannable(this, content.getContentView(), builderTotal, new SpannableString(desc), (int) content.getContentView().getTextSize() + DisplayUtil.dpToPx(this, 2));

			if (bean.getAtUserSimpleInfos() == null || bean.getAtUserSimpleInfos().size() == 0) {
				content.setMovementMethod(LinkMovementMethod.getInstance());
				DisplayHelper.linkifyTopicsWithCallback(this, content.getContentView(), desc, builderTotal,
						new DisplayHelper.TopicClickListener() {
							@Override
							public void onTopicClick(String topic) {
								TopicDynamicActivity.start(DynamicDetailActivity.this, topic);
							}
						});

				content.setTextWithOutExpand(builderTotal);
			} else {
				int indexOf = 0;
				// Each @nickname is searched from the previous match position and, when found, is
				// made clickable to that user's zone and coloured; a nickname not found sets the
				// start to -1, which String.indexOf treats as 0 on the next search.
				for (final UserSimpleInfo info : bean.getAtUserSimpleInfos()) {
					String curPlayer = "@" + info.getNickName();
					indexOf = desc.indexOf(curPlayer, indexOf);
					if (indexOf >= 0) {
						int end = curPlayer.length() + indexOf;
								/* 点击事件 */
						builderTotal.setSpan(new ClickableSpan() {

							@Override
							public void onClick(View widget) {
								FriendZoneActivity.start(DynamicDetailActivity.this, "" + info.getUserId());
							}

							@Override
							public void updateDrawState(TextPaint ds) {
								super.updateDrawState(ds);
								ds.setUnderlineText(false);//去掉默认的下划线
								ds.setColor(getResources().getColor(
										R.color.gray_285c95));
							}
						}, indexOf, end, 0);
						builderTotal.setSpan(
								new ForegroundColorSpan(getResources().getColor(
										R.color.gray_285c95)), indexOf, end, 0);
					}
				}
				content.setMovementMethod(LinkMovementMethod.getInstance());
				DisplayHelper.linkifyTopicsWithCallback(this, content.getContentView(), desc, builderTotal,
						new DisplayHelper.TopicClickListener() {
							@Override
							public void onTopicClick(String topic) {
								TopicDynamicActivity.start(DynamicDetailActivity.this, topic);
							}
						});
				content.setTextWithOutExpand(builderTotal);
			}
		}
	}

	/**
	 * 指定图片或视频容器的宽高
	 */
	private void layoutMediaView(UserContent content, boolean isVideo) {
		// Sizes the media container to the screen width. Video: square, except type 7, which is
		// 16:9 with a section id (1080 wide gives 607) or 276:690 without (1080 gives 432). The
		// deleted placeholder is always a width-sized square.
		LinearLayout.LayoutParams defaultBtmParameters = new LinearLayout.LayoutParams(
				DisplayUtil.getScreenWidth(this),
				DisplayUtil.getScreenWidth(this));

		if (isVideo) {
			int videoWidth = DisplayUtil.getScreenWidth(this);
			int videoHeight = DisplayUtil.getScreenWidth(this);

			if (content.getType().shortValue() == 7) {
				if (!TextFormat.isEmpty(content.getSectionIdExt())) {
					videoHeight = videoWidth * 9 / 16;
				} else {
					videoHeight = videoWidth * 276 / 690;
				}
			}

			LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(videoWidth, videoHeight);
			containerView.setLayoutParams(videoParams);
			calcMaxScrollHeight(videoHeight, true);
			deletedView.setLayoutParams(defaultBtmParameters);
		} else {

			if (content.getWidth().longValue() != 0 && content.getHeight().longValue() != 0) {
				// The ratio is width over height; multiplying by 0.01 and then by 100 leaves it
				// unchanged. Example: 800×1000 gives 0.8.
				float fixPicRatio = ((float) content.getWidth().longValue() * 0.01f / (float) content.getHeight()
						.longValue()) * 100;

				// Ratio 0.75 or wider fills the width: 800×1000 on a 1080 screen gives 1080×1350.
				if (fixPicRatio >= 0.75) {
					int picWidth = DisplayUtil.getScreenWidth(this);
					int picHeight = (int) (DisplayUtil.getScreenWidth(this) / fixPicRatio);

					LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(picWidth, picHeight);
					containerView.setLayoutParams(picParams);
					calcMaxScrollHeight(picHeight, false);
					deletedView.setLayoutParams(defaultBtmParameters);
				} else {
					// Narrower pictures are capped at a 3:4 box: height is width*4/3 and width
					// follows the ratio, so 600×1000 on a 1080 screen gives 864×1440.
					int picHeight = DisplayUtil.getScreenWidth(this) * 4 / 3;
					int picWidth = (int) (fixPicRatio * picHeight);

					LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(picWidth, picHeight);
					containerView.setLayoutParams(picParams);
					calcMaxScrollHeight(picHeight, false);
					deletedView.setLayoutParams(defaultBtmParameters);
				}
			} else {
				// Missing dimensions fall back to a 3:4 box: 1080 wide gives 1080×1440, and the
				// same height feeds the scroll calculation.
				LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(
						DisplayUtil.getScreenWidth(this),
						DisplayUtil.getScreenWidth(this) + DisplayUtil
								.getScreenWidth(this) / 3);

				containerView.setLayoutParams(picParams);

				calcMaxScrollHeight(DisplayUtil.getScreenWidth(this) * 4 / 3, false);
				deletedView.setLayoutParams(defaultBtmParameters);
			}
		}
	}

	/**
	 * 判断是否不是直播动态
	 */
	private boolean isLiveInfoEmpty(UserContentLiveInfo liveInfo) {
		// Returns true when there is no live info or its live id is null or 0, and false
		// otherwise.
		if (liveInfo == null || liveInfo.getLiveId() == null || (liveInfo.getLiveId() != null && liveInfo
				.getLiveId()
				.longValue() == 0)) {
			return true;
		}

		boolean haveLiveInfo = false;
		if (liveInfo.getUserSimpleInfo() == null && liveInfo.getLiveId() == null && liveInfo.getUserId() == null) {
			haveLiveInfo = false;
		} else {
			haveLiveInfo = true;
		}

		if (!haveLiveInfo) {
			return true;
		}

		return false;
	}

	/**
	 * 显示转载的直播动态
	 */
	private void bindForwardLiveText(final UserContent content) {
		liveInfoTitle.setVisibility(View.VISIBLE);

		// Both names are cut to 10 characters plus "...", so each shown name is at most 13
		// characters, and the span offsets below use these cut names.
		String houseOwnerName = content.getLiveInfo().getUserSimpleInfo() == null ? ""
				: content.getLiveInfo().getUserSimpleInfo().getNickName();
		if (houseOwnerName.length() > 10) {
			houseOwnerName = houseOwnerName.substring(0, 10) + "...";
		}

		String srcUserName = content.getForwardContentUserSimpleInfo().getNickName();

		if (srcUserName.length() > 10) {
			srcUserName = srcUserName.substring(0, 10) + "...";
		}

		// 为名字加链接
		String roomText;
		boolean isVideo = content.getType().shortValue() != 3;
		if (isVideo) {
			roomText = String.format(ViewResourceUtil.getStringById(R.string.share_publish_live_record_info),
					srcUserName, houseOwnerName);
		} else {
			roomText = String.format(ViewResourceUtil.getStringById(R.string.share_publish_live_record_info_img),
					srcUserName, houseOwnerName);
		}


		// The spans rely on the formatted text starting with the source user's name and ending
		// with the owner's name followed by exactly 4 characters. Example: a 30-character text
		// with a 6-character owner name links characters 20 to 26.
		int firstNameLength = srcUserName.length();
		int secondNameEnd = roomText.length() - 4;
		int secondNameStart = roomText.length() - 4 - houseOwnerName.length();

		SpannableStringBuilder builderTotal = new SpannableStringBuilder(roomText);

		builderTotal.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				FriendZoneActivity.start(DynamicDetailActivity.this, "" + content.getForwardContentUserSimpleInfo()
						.getUserId());
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);//去掉默认的下划线
			}

		}, 0, firstNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builderTotal.setSpan(new RelativeSizeSpan(1.12f), 0, firstNameLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builderTotal.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.gray_285c95)), 0, firstNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builderTotal.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {

				if (content.getLiveInfo().getUserSimpleInfo() != null) {
					FriendZoneActivity.start(DynamicDetailActivity.this, "" + content.getLiveInfo().getUserSimpleInfo()
							.getUserId());
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);//去掉默认的下划线
			}

		}, secondNameStart, secondNameEnd, 0);

		builderTotal.setSpan(new RelativeSizeSpan(1.12f), secondNameStart, secondNameEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builderTotal.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.gray_285c95)), secondNameStart, secondNameEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		liveInfoTitle.setMovementMethod(LinkMovementMethod.getInstance());
		liveInfoTitle.setText(builderTotal);
	}


	/**
	 * 显示直播动态
	 */
	private void bindLiveText(final UserContent content) {
		liveInfoTitle.setVisibility(View.VISIBLE);

		if (content.getLiveInfo().getUserSimpleInfo() != null) {
			// 为名字加链接
			String roomText;
			boolean isVideo = content.getType().shortValue() != 3;
			if (isVideo) {
				roomText = String.format(ViewResourceUtil.getStringById(R.string.publish_live_record_info),
						content.getLiveInfo().getUserSimpleInfo().getNickName());
			} else {
				roomText = String.format(
						ViewResourceUtil.getStringById(R.string.publish_live_screenshot_info),
						content.getLiveInfo().getUserSimpleInfo().getNickName());
			}

			// As in bindForwardLiveText, the name is taken to end 4 characters before the text
			// ends; here it is taken to start at offset 3 of the formatted text.
			int secondNameEnd = roomText.length() - 4;

			SpannableStringBuilder builderTotal = new SpannableStringBuilder(roomText);

			builderTotal.setSpan(new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					FriendZoneActivity.start(DynamicDetailActivity.this, "" + content.getLiveInfo()
							.getUserSimpleInfo().getUserId());
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					ds.setUnderlineText(false);//去掉默认的下划线
				}

			}, 3, secondNameEnd, 0);

			builderTotal.setSpan(new RelativeSizeSpan(1.12f), 3, secondNameEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			builderTotal.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.gray_285c95)), 3, secondNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			liveInfoTitle.setMovementMethod(LinkMovementMethod.getInstance());
			liveInfoTitle.setText(builderTotal);
		}
	}

	@Override
	public void onContentLoaded(final UserContent bean) {
		if (bean == null) {
			return;
		}
		// The share model is built from the content the presenter holds now, so shares made before
		// this call are ignored by showShareDialog.
		initShareDialog();
		if (bean.getUserSimpleInfo() != null) {
			creatorIcon.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(bean.getUserSimpleInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
			DisplayHelper.loadImageWithIds(userTypeIcon, bean.getUserSimpleInfo().getLevelImgUrl(), bean.getUserSimpleInfo().getVipImgUrl(), bean.getUserSimpleInfo().getVip());
		}
		if (bean.getType().shortValue() == 3) {
			containerView = headerView.findViewById(R.id.fl_container);

			if (bean.getLiveInfo() != null && bean.getLiveInfo().getUserSimpleInfo() != null) {
				layoutMediaView(bean, false);
			} else {
				layoutMediaView(bean, true);
			}

			bindPictures(bean);
		} else if (bean.getType().shortValue() == 7) {
			containerView = headerView.findViewById(R.id.fl_container);
			layoutMediaView(bean, true);
			bindCover(bean);
		} else {
			containerView =
					headerView.findViewById(R.id.fl_container);
			layoutMediaView(bean, false);
			bindCover(bean);
		}
		// A forward whose source view state is 1 shows either the source author row or, when it
		// carries live info, the forwarded live text; view state 0 is handled by
		// updateDeletedState as deleted.
		if (!TextFormat.isEmpty(bean.getForwardContentId()) && bean.getForwardContentViewState().shortValue() == 1) {

			// 如果没有直播信息，则为转发说说
			if (isLiveInfoEmpty(bean.getLiveInfo())) {
				sharedSrcWriterInfo.setVisibility(View.VISIBLE);
				liveInfoTitle.setVisibility(View.GONE);
				nickNameView.setText(bean.getForwardContentUserSimpleInfo().getNickName());

				forwardUserId = bean.getForwardContentUserSimpleInfo().getUserId();
				identityView.showIdentity((short) 2,
						bean.getForwardContentUserSimpleInfo().createUserInfo());
				if (bean.getType().shortValue() == 3) {
					shareContent.setText(ViewResourceUtil.getStringById(R.string.published_img));
				} else if (bean.getType().shortValue() == 7) {
					videoOriText.setVisibility(View.VISIBLE);
					if (!TextFormat.isEmpty(bean.getSectionIdExt())) {
						shareContent.setText(ViewResourceUtil.getStringById(R.string.published_video));
						videoPlayIcon.setVisibility(View.VISIBLE);
					} else {
						shareContent.setText(ViewResourceUtil.getStringById(R.string.published_artice));
					}
				} else {
					shareContent.setText(ViewResourceUtil.getStringById(R.string.published_video));
				}
			} else {
				sharedSrcWriterInfo.setVisibility(View.GONE);
				liveInfoTitle.setVisibility(View.VISIBLE);
				bindForwardLiveText(bean);
			}
		} else {
			sharedSrcWriterInfo.setVisibility(View.GONE);
			if (!isLiveInfoEmpty(bean.getLiveInfo())) {
				bindLiveText(bean);
			} else {
				liveInfoTitle.setVisibility(View.GONE);
			}
		}
		commentCountText.setText(String.format(getString(R.string.format_comment_count),
				bean.getCommentCount()));

		bindDescText(userDescView, bean);

		watchedCntLayer.setVisibility(View.VISIBLE);
		pbTimeText.setText(DisplayHelper.getRelativeTime(bean.getCreateTime()));
		watchedCountText.setText(String.format(getString(R.string.format_watched_count),
				bean.getBrowseCount()));

		// The more button is hidden when follow state is 1 and the page was opened with userType
		// 2.
		if (bean.getFollowState() == 1
				&& userType == 2) {
			moreButton.setVisibility(View.GONE);
		} else {
			moreButton.setVisibility(View.VISIBLE);
		}

		if (bean.getUserLikeState().shortValue() == 0) {
			bottomPraiseButton.setPraised(false);
			praiseButton.setPraised(false);
		} else {
			bottomPraiseButton.setPraised(true);
			praiseButton.setPraised(true);
		}

		// The follow button is hidden for followed authors and for the viewer's own content; the
		// presenter can also hide it later through hideFollowButton.
		if (bean.getFollowState() == 1 || presenter.isSelfContent()) {
			attentionButton.setVisibility(View.GONE);
		} else {
			attentionButton.setVisibility(View.VISIBLE);
		}

		// View type 2 disables both share buttons and shows the pressed share icon.
		if (bean.getViewType().shortValue() == 2) {
			shareButton.setEnabled(false);
			shareButton.setImageResource(R.drawable.dynamic_share_p);
			shareDynamicButton.setEnabled(false);
			shareDynamicButton.setImageResource(R.drawable.dynamic_share_p);
		}

		picContentView.setVisibility(View.VISIBLE);
		// Autoplay is checked 300 ms after binding; when playback can start a loading overlay is
		// put on the content root, the picture area is hidden and the video goes into the
		// container, otherwise the picture area stays visible.
		containerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (presenter == null) {
					return;
				}


				if (presenter.canPlayVideo()) {
					LoadingViews.showLoading(DynamicDetailActivity.this, (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
					videoAnimLayout.setVisibility(View.VISIBLE);
					picContentView.setVisibility(View.GONE);

					presenter.playVideo(containerView);

				} else {
					picContentView.setVisibility(View.VISIBLE);
					videoAnimLayout.setVisibility(View.GONE);
				}
			}
		}, 300);

	}

	@Override
	public void hideLoadingDialog() {
		logger.info("hideLoadingDialog");
		LoadingViews.hideLoading((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
	}

	@Override
	public boolean isNotVpContent() {
		// True until content is loaded and for every type except 7.
		if (presenter.getUserContent() == null) {
			return true;
		}

		if (presenter.getUserContent().getType().shortValue() != 7) {
			return true;
		}

		return false;
	}

	/**
	 * 显示点赞头像
	 */
	@Override
	public void onLikesLoaded(List<UserLike> lstUserLike) {
		// 先隐藏所有的头像
		for (int i = 0; i < praiseHeadIcons.size(); i++) {
			praiseHeadIcons.get(i).setVisibility(View.GONE);
		}
		for (int i = 0; i < praiseUserTypeIcons.size(); i++) {
			praiseUserTypeIcons.get(i).setVisibility(View.GONE);
		}

		// Every avatar slot is hidden first, so an empty or null list only shows the hint with no
		// stale avatars.
		if (lstUserLike == null || lstUserLike.size() == 0) {
			praiseCountLayout.setVisibility(View.GONE);
			praiseHintText.setVisibility(View.VISIBLE);
			return;
		}

		// Fills up to 7 slots in order and stops at the list's end; null entries are skipped, so
		// their slot stays hidden. Example: 5 likes fill slots 0 to 4.
		for (int i = 0; i < praiseHeadIcons.size(); i++) {
			if (i == lstUserLike.size()) {
				break;
			}

			if (lstUserLike.get(i) == null) {
				continue;
			}

			praiseHeadIcons.get(i).setVisibility(View.VISIBLE);
			praiseHeadIcons.get(i).setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(
					lstUserLike.get(i).getUserSimpleInfo().getUserImg(), ImageUrlUtils.ImageSize.TINY_IMG)));
			praiseUserTypeIcons.get(i).setVisibility(View.VISIBLE);
			DisplayHelper.loadImageWithIds(praiseUserTypeIcons.get(i), lstUserLike.get(i).getUserSimpleInfo().getLevelImgUrl(), lstUserLike.get(i).getUserSimpleInfo().getVipImgUrl(), lstUserLike.get(i).getUserSimpleInfo().getVip());
		}
		praiseHintText.setVisibility(View.GONE);

		// With more than 7 likes the seventh head icon is hidden again to make room for the count,
		// which comes from the content's like count rather than the list size.
		if (lstUserLike.size() > 7) {
			praiseHeadIcons.get(praiseHeadIcons.size() - 1).setVisibility(View.GONE);
			praiseCountLayout.setVisibility(View.VISIBLE);
			praisedCountText.setText(presenter.getUserContent().getLikeCount() + "");
		} else {
			praiseCountLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// On every resume, including returning from another page, playback restarts when the
		// presenter allows it; otherwise the picture area is shown.
		if (presenter.canPlayVideo()) {
			picContentView.setVisibility(View.GONE);
			presenter.playVideo(containerView);
		} else {
			picContentView.setVisibility(View.VISIBLE);
		}

		resumed = true;
	}

	@Override
	public void showNoWifiHint() {
		ToastHelper.getInstance().showToastRes(R.string.no_wifi_play_hint);
	}

	@Override
	protected void onPause() {
		// The picture area is shown again and the video stopped, so a paused page shows the cover;
		// hiding the keyboard keeps it from lingering over the next page.
		super.onPause();
		resumed = false;
		picContentView.setVisibility(View.VISIBLE);

		if (presenter != null) {
			presenter.stopVideo();
		}

		InputMethodUtil.hideSoftInput(this, inputEdit);
	}

	@Override
	public void onCommentsLoaded(List<UserComment> arrayList, boolean isFirstLoad) {
		// The first page replaces the list and later pages append to it.
		if (isFirstLoad) {
			comments.clear();
		}

		comments.addAll(arrayList);
		commentAdapter.notifyDataSetChanged();

		pullRefreshList.finishFooterRefresh();

		// An empty list after loading disables paging and resets the comment count text to 0.
		if (comments.size() == 0) {
			logger.debug("lstUserComment Size == 0");
			noCommentText.setVisibility(View.VISIBLE);
			pullRefreshList.setDisableFootRefresh(true);
			commentCountText.setText(String.format(getString(R.string.format_comment_count), 0));
		} else {
			noCommentText.setVisibility(View.GONE);
		}

		// 自动滚动评论部分到最上面
		if (isFirstLoad && totalCommentCount > 0) {
			// The scroll waits 300 ms so the new rows are laid out before measuring.
			commentListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollToComments();
				}
			}, 300);
		}
	}

	/**
	 * 滚动到评论部分最上面
	 */
	private void scrollToComments() {
		if (presenter == null || commentAboveLayout == null) {
			return;
		}

		// Scrolling by the measured height of the area above the comments puts the comment section
		// at the top; the null checks cover a page closed during the delay.
		int height = commentAboveLayout.getMeasuredHeight();
		commentListView.smoothScrollBy(height, 150);
	}

	@Override
	public void onKeyboardToggled(boolean hasFocus) {
		// Both like buttons get the state passed in, keeping the top and bottom buttons equal.
		praiseButton.setPraised(hasFocus);
		bottomPraiseButton.setPraised(hasFocus);
	}

	private SoftKeyboardListener.KeyboardStateListener keyboardStateListener = new SoftKeyboardListener.KeyboardStateListener() {
		@Override
		public void onKeyboardStateChanged(int state, int height) {
			logger.debug("onKeyBoardStateChange : --->> " + state + "keyboardHeight =" + height);
			// State -3 opens input mode 2, -2 closes input if open, and -4 reports a keyboard
			// height; other values are ignored.
			if (state == -3) {
				presenter.openInputMode(2);
			} else if (state == -2) {
				presenter.hideInputIfOpen();
			} else if (state == -4) {
				logger.debug("keyboardHeight : " + keyboardHeight);

				// The height is stored once: the first report above 100 pixels while
				// keyboardHeight is still 0 is kept, and later reports are ignored. If input is
				// already open, the bar is moved up now that the height is known.
				if (height > 100 && keyboardHeight == 0) {
					keyboardHeight = height;

					if (presenter.isShowingKeyboard()) {
						showInputMethodWithAnimation();
					}
				}
			}
		}

		@Override
		public void onNavigationBarChanged(boolean isShow, int keyboardHeight) {
			// The parameter named keyboardHeight hides the field here; the root layout height
			// shrinks by that amount when the bar appears and grows by it when the bar goes.
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) keyboardLayout.getLayoutParams();
			if (isShow) {
				lp.height = lp.height - keyboardHeight;
			} else {
				lp.height = lp.height + keyboardHeight;
			}
			keyboardLayout.setLayoutParams(lp);
		}
	};

	public static void launch(Context context, String userContentId, Short userType) {
		// The context must be an Activity because the page is started for a result with request
		// code 5555; finishing sends result code 6666 back.
		Intent intent = new Intent(context, DynamicDetailActivity.class);
		intent.putExtra("UserContentId", userContentId);
		intent.putExtra("isShowKeyboard", false);
		intent.putExtra("userType", userType);
		((Activity) context).startActivityForResult(intent, 5555);
	}

	public static void launchWithKeyboard(Context context, String userContentId, Short userType) {
		Intent intent = new Intent(context, DynamicDetailActivity.class);
		intent.putExtra("UserContentId", userContentId);
		intent.putExtra("isShowKeyboard", true);
		intent.putExtra("userType", userType);
		((Activity) context).startActivityForResult(intent, 5555);
	}

	public static void launchWithTotalComment(Context context, String userContentId, long totalComment, Short userType) {
		Intent intent = new Intent(context, DynamicDetailActivity.class);
		intent.putExtra("UserContentId", userContentId);
		intent.putExtra("isShowKeyboard", false);
		intent.putExtra("totalComment", totalComment);
		intent.putExtra("userType", userType);
		((Activity) context).startActivityForResult(intent, 5555);
	}


	@Override
	public void setPresenter(Object presenter) {
		// The only path that sets the presenter field; the passed object is cast to
		// DynamicDetailContract.DynamicDetailView.
		bindPresenter((DynamicDetailContract.DynamicDetailView) presenter);
	}

	public void bindPresenter(DynamicDetailContract.DynamicDetailView presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showPicContent() {
		picContentView.setVisibility(View.VISIBLE);
	}

	private void releaseResources() {
		// Unregisters the keyboard watcher, stops the video and releases the presenter, then nulls
		// it. It runs from finishWithResult and again from onDestroy; the second run skips the
		// presenter part because the field is already null.
		if (keyboardWatcher != null) {
			keyboardWatcher.unregister();
		}

		if (presenter != null) {
			presenter.stopVideo();
			presenter.release();
			presenter = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	private void setResultData() {
		// Result code 6666 is set either way; only with a live presenter does the intent carry a
		// bundle under "userContent" holding the presenter's simple content under
		// "simpleUserContentInfo".
		if (presenter == null) {
			setResult(6666, null);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("simpleUserContentInfo", presenter.getSimpleUserContent());
			intent.putExtra("userContent", bundle);
			setResult(6666, intent);
		}
	}

	private void finishWithResult() {
		// The result must be built before releaseResources, because setResultData reads from the
		// presenter, which the release sets to null.
		setResultData();
		releaseResources();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is taken over so leaving this way also sets the result and releases the presenter;
		// other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onNoMoreComment() {
		logger.debug("noMoreComment");
		// Stops the footer spinner and turns off further paging.
		pullRefreshList.finishFooterRefresh();
		pullRefreshList.setDisableFootRefresh(true);
	}

	@Override
	public void showNoPraiseHint() {
		praiseHintText.setVisibility(View.VISIBLE);
		praiseCountLayout.setVisibility(View.GONE);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {

		// An emoji is inserted only when its GIF name is non-null and isValidEmojiFileName returns
		// false for it; the 2 dp value matches the one used when pasting.
		String imageSrcName = EmojiMapper.getGifName(emojicon.getText());
		if (imageSrcName != null && !EmojiMapper.isValidEmojiFileName(imageSrcName)) {
			requireNonNull(emojicon);
			requireNonNull(inputEdit);
			EmojiconsFragment.inputEmojicon(DynamicDetailActivity.this, inputEdit, emojicon,
					DisplayUtil.dpToPx(this, 2));
		}
	}

	@Override
	public void onCommentPublished(UserComment comment) {
		// After sending, the text and reply hint are reset and the new comment is put at the top
		// of the list.
		inputEdit.setText("");
		inputEdit.setHint(getString(R.string.comment_input_text));
		comments.add(0, comment);
		commentAdapter.notifyDataSetChanged();
		noCommentText.setVisibility(View.GONE);
	}

	@Override
	public void setCommentTotal(long count) {
		commentCountText.setText(String.format(getString(R.string.format_comment_count), count));
		// A count of 0 or less shows the empty-comment text.
		if (count <= 0) {
			noCommentText.setVisibility(View.VISIBLE);
		} else {
			noCommentText.setVisibility(View.GONE);
		}
	}

	private <T> T requireNonNull(T obj) {
		// Throws NullPointerException without a message for null and returns the object unchanged
		// otherwise.
		if (obj == null) {
			throw new NullPointerException();
		}

		return obj;
	}

	@Override
	public void onEmojiconBackspaceClicked(View view) {
		EmojiconsFragment.backspace(inputEdit);
	}

	@Override
	public void closePage() {
		finishWithResult();
	}

	@Override
	public void onDeleteRequested(UserComment comment) {
		// The comment is removed by equals from the shared list, the list redrawn, and the
		// presenter lowers its comment count.
		comments.remove(comment);
		commentAdapter.notifyDataSetChanged();
		presenter.decreaseCommentCount();
	}

	@Override
	public void setRefreshing(boolean mSuccess) {
		// Reports the result of savePicture with a success or failure toast.
		if (mSuccess) {
			ToastHelper.getInstance().showToastRes(R.string.save_pic_succes);
		} else {
			ToastHelper.getInstance().showToastRes(R.string.save_pic_failed);
		}
	}

	@Override
	public View getPlayerContainer() {
		return containerView;
	}

	@Override
	public void disableLoadMore() {
		pullRefreshList.setDisableFootRefresh(true);
	}

	@Override
	public void onDynamicDeleted() {
		ToastHelper.getInstance().showToastRes(R.string.dynamic_delected);
		switchToUnInputMode();
		finish();
	}


	@Override
	public boolean isPageResumed() {
		return resumed;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with request code 10103 go to the share dialog fragment; other results are left
		// to the default handling.
		if (requestCode == 10103) {
			if (shareDialogFragment != null) {
				shareDialogFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void bindPictures(UserContent bean) {
		// A deleted forward shows the placeholder and skips the pictures.
		if (updateDeletedState(bean)) {
			return;
		}

		if (bean.getPictures() != null && bean.getPictures().size() > 0) {

			// The last picture of the list is used for both the picture and its background, at the
			// big size.
			dynamicPic.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(bean.getPictures().get(bean
							.getPictures()
							.size() - 1),
					ImageUrlUtils.ImageSize.BIG_IMG)));
			dynamicPicBg.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(bean.getPictures().get(bean
							.getPictures()
							.size() - 1),
					ImageUrlUtils.ImageSize.BIG_IMG)));
		}
	}

	private void bindCover(UserContent bean) {
		if (updateDeletedState(bean)) {
			return;
		}

		// Type 7 shows the forwarded text as a video title when a section id is present and as an
		// article title otherwise; the cover is then loaded at the ORG_IMG size into both image
		// views.
		if (bean.getType().shortValue() == 7) {
			if (!TextFormat.isEmpty(bean.getSectionIdExt())) {
				videoTitle.setVisibility(View.VISIBLE);
				videoTitle.setText(bean.getForwardContentText());
			} else {
				articleTitle.setVisibility(View.VISIBLE);
				articleTitle.setText(bean.getForwardContentText());
			}
		}
		dynamicPic.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(bean.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
		dynamicPicBg.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(bean.getCoverUrl(), ImageUrlUtils.ImageSize.ORG_IMG)));
	}

	private boolean updateDeletedState(UserContent content) {
		// Deleted means a forward id is present and the forwarded content's view state is 0; it
		// switches between the placeholder and the media container, so containerView must already
		// be set.
		boolean isDeleted = !TextFormat.isEmpty(content.getForwardContentId()) && content
				.getForwardContentViewState()
				.shortValue() == 0;
		if (isDeleted) {
			deletedView.setVisibility(View.VISIBLE);
			containerView.setVisibility(View.GONE);
		} else {
			deletedView.setVisibility(View.GONE);
			containerView.setVisibility(View.VISIBLE);
		}
		return isDeleted;
	}
}
