/*
 * A comment bar laid over a BoxBridgeWebView, which switches between a resting row (praise, share,
 * comment count, comment button) and an input row (text field, emoji switch, send). One of
 * showOutlineArticle, showSection or showContent must be called first: each records the source and
 * calls initView, which inflates the layout, creates a DynamicDetailPresenter2 with this view,
 * finds the child views and attaches listeners. Taps, soft-keyboard events and emoji panel events
 * are forwarded to the presenter, and the View2 methods here (switchToInputMode, showEmojiView,
 * hideEmojiView, setCommentCount and the rest) move and relayout the bar. A transparent layer
 * shown during input catches outside touches and resets the input state, and release destroys the
 * presenter.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailContract2;
import com.vv51.vvlive.ui.dynamicdetail.DynamicDetailPresenter2;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.utils.BadgeUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.List;

public class DynamicPCCommitView extends FrameLayout implements DynamicDetailContract2.View2, EmojiconBackspaceListener, EmojiconClickListener {
    private Logger2 logger = Logger2.getLogger(DynamicPCCommitView.class);
    private RelativeLayout inputBar;
    private ImageView atFriendButton;
    private ExpressionEditText inputEditText;
    private View uninputContent;
    private View inputContent;
    private PraiseButton praiseButton;
    private ImageView shareButton;
    private ImageView emojiSwitch;
    private FrameLayout emojiContainer;
    private TextView sendButton;
    private PointTextView commentCountView;
    private ImageView commentButton;
    /**
     * Null until initView or setPresenter runs; release and the delayed and touch callbacks check
     * it, but the click and keyboard handlers assume it is set.
     */
    private DynamicDetailContract2.Presenter presenter;
    private FragmentActivityRoot activity;
    private EmojiconsFragment emojiFragment;
    // 软键盘监听器
    private SoftKeyboardListener keyboardMonitor;
    /**
     * Id of the shown content, sent with praise and cancelPraise requests.
     */
    private String contentId;
    /**
     * Keyboard height in pixels, 0 until the keyboard listener reports one; while it is 0,
     * hideInputWithAnimation does nothing.
     */
    private int keyboardHeight = 0;
    /**
     * Changed only through setIsShow and reported to the presenter through isShowing.
     */
    private boolean isShow = false;
    private boolean hasOutline = false;
    /**
     * Set by the presenter through setUserId and read back by getUserId.
     */
    private long userId;
    /**
     * Decides in initView how the presenter gets its data, and is passed to share: the caller's
     * from value for articles and sections, and always 3 for showContent.
     */
    private int source;
    private View transparentLayer;

    public DynamicPCCommitView(@NonNull Context context) {
        super(context);
    }

    public DynamicPCCommitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicPCCommitView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsShow(boolean isShow){
        this.isShow = isShow;
    }

    /**
     * articleOutline and its info must be non-null, because the content id is read from them here;
     * the article is bound directly only when from is 1.
     */
    public void showOutlineArticle(BoxBridgeWebView webView, ArticleOutline articleOutline, int from) {
        this.source = from;
        hasOutline = true;
        initView(webView, articleOutline.getInfo().getContentId(), articleOutline, null);
    }

    /**
     * sectionInfo must be non-null for its content id; it is bound directly only when from is 2,
     * otherwise the detail is loaded by id.
     */
    public void showSection(BoxBridgeWebView webView, SectionInfo sectionInfo, int from) {
        this.source = from;
        hasOutline = true;
        initView(webView, sectionInfo.getContentId(), null, sectionInfo);
    }

    public void showContent(BoxBridgeWebView webView, String contentId) {
        this.source = 3;
        hasOutline = false;
        initView(webView, contentId, null, null);
    }

    /**
     * The host context must be a FragmentActivityRoot or the cast throws. The order matters:
     * children exist only after inflate, bindViews needs them, and setListeners needs both the
     * activity and the presenter.
     */
    public void initView(BoxBridgeWebView webView, String contentId, ArticleOutline articleOutline, SectionInfo sectionInfo) {
        this.contentId = contentId;
        activity = (FragmentActivityRoot) getContext();
        inflate(getContext(), R.layout.item_pc_commit_layout, this);

        presenter = new DynamicDetailPresenter2(this, activity, webView, contentId, articleOutline, sectionInfo, source);
        bindViews();


        // source 1 reads articleOutline and source 2 uses sectionInfo, so those arguments must
        // match the source; for example, showContent sets 3 and falls through to loadDetail.
        if (source == 1){
            presenter.bindArticleInfo(articleOutline.getInfo());
        } else if (source == 2) {
            presenter.bindSectionInfo(sectionInfo);
        }else {
            presenter.loadDetail(this.contentId);
        }

        setListeners();
        // A click listener makes the bar clickable, so taps on the bar's background are consumed
        // here instead of reaching the web view underneath.
        inputBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logger.debug("commit view");
            }
        });
    }

    /**
     * Safe to call before initView; it only reaches the presenter once one exists.
     */
    public void release() {
        if (presenter != null){
            presenter.onDestroy();
        }
    }

    private void bindViews() {
        inputBar = (RelativeLayout) findViewById(R.id.rl_btm_input);
        atFriendButton = (ImageView) findViewById(R.id.iv_at_friend);
        inputEditText = (ExpressionEditText) findViewById(R.id.et_input_comment);
        // The limit is applied by ExpressionEditText.onTextChanged to the plain-text length, and
        // page 1 selects the comment-limit toast shown there.
        inputEditText.setCheckInputLength(150);
        inputEditText.setEmojiconSize(ViewUtils.dpToPx(getContext(), 13.0F));
        inputEditText.setFromWhichPage(1);
        uninputContent = findViewById(R.id.ll_btm_right_content_uninput);

        praiseButton = (PraiseButton) findViewById(R.id.bt_btm_dynamic_praise);
        shareButton = (ImageView) findViewById(R.id.iv_share_dynamic);

        inputContent = findViewById(R.id.ll_btm_right_content_input);
        emojiSwitch = (ImageView) findViewById(R.id.iv_emoji_switch);
        sendButton = (TextView) findViewById(R.id.show_send_msg_send_bt);

        commentCountView = (PointTextView) findViewById(R.id.tv_comment_count);
        commentButton = (ImageView) findViewById(R.id.iv_comment);
        initTransparentLayer();
    }

    private void setListeners() {
        keyboardMonitor = new SoftKeyboardListener(activity);
        keyboardMonitor.setKeyboardListener(keyboardListener);
        initEmojiFragment();

        atFriendButton.setOnClickListener(clickListener);
        inputEditText.setOnClickListener(clickListener);
        praiseButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        emojiSwitch.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);
    }

    /**
     * Reuses an emoji fragment already attached to the container, for example after the activity
     * is recreated, and adds a new one otherwise. commitAllowingStateLoss means the commit does
     * not throw after the activity state is saved, but then it may not be restored.
     */
    private void initEmojiFragment() {
        emojiContainer = (FrameLayout) findViewById(R.id.fl_public_msg_emoj);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        emojiFragment = (EmojiconsFragment) fragmentManager.findFragmentById(R.id.fl_public_msg_emoj);
        if (emojiFragment == null) {
            emojiFragment = new EmojiconsFragment();
            fragmentTransaction.add(R.id.fl_public_msg_emoj, emojiFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only changes the hint and records the reply target in the presenter; it does not open the
     * keyboard.
     */
    public void openReplyCommit(String name, String contentId, long userId) {
        logger.info("VVScenceDetailClickCommentHandle openReplayCommitOperation");
        inputEditText.setHint(String.format(ViewResourceUtil.getStringById(R.string.replyTo), name));
        presenter.setReplyTarget(contentId, userId);
    }

    @Override
    public void setCommentCount(long count){
        // The badge flag is false only for a count of zero; every other count, negatives included,
        // passes true.
        if (count == 0){
            BadgeUtils.setUnreadBadge(activity, commentCountView, count, false);
        }else {
            BadgeUtils.setUnreadBadge(activity, commentCountView, count, true);
        }
    }

    @Override
    public void setPraiseState(boolean isPraised) {
        praiseButton.setPraised(isPraised);
    }

    @Override
    public void setUserId(long userId){
        this.userId = userId;
    }

    public UserContent getUserContent() {
        return presenter.getUserContent();
    }

    public ArticleInfo getArticleInfo() {
        return presenter.getArticleInfo();
    }

    public SectionInfo getSectionInfo() {
        return presenter.getSectionInfo();
    }

    @Override
    public boolean isShowing() {
        return isShow;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Each name that canAtUser accepts is appended as an ImageSpan label drawn over the name's own
     * characters, so the text still holds the name. Every id and name is passed to addAtUsers,
     * including names skipped here.
     */
    @Override
    public void setAtFriends(List<Long> userIds, List<String> users) {
        Editable editableText = inputEditText.getEditableText();
        for (String friend : users) {
            if (presenter.canAtUser(friend)) {
                ImageSpan imageSpan = null;
                SpannableString spannableString = null;
                imageSpan = new ImageSpan(getContext(), ViewUtils.createLabelBitmap(getContext(), friend, R.color.white,
                        R.color.gray_5072a1));
                spannableString = new SpannableString(friend);
                spannableString.setSpan(imageSpan, 0, friend.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editableText.append(spannableString);
            }
        }

        presenter.addAtUsers(userIds, users);
        // Moves the caret to the end, after the appended labels.
        inputEditText.setSelection(inputEditText.getText().toString().length());
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        // Repeats the focus request 300 ms later and then opens comment input; this is skipped if
        // presenter is null by then.
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter !=null){
                    inputEditText.setFocusable(true);
                    inputEditText.setFocusableInTouchMode(true);
                    inputEditText.requestFocus();
                    presenter.openCommentInput(2);
                }
            }
        },300);
    }

    /**
     * The bar's layout change is posted, the keyboard is hidden at once, and the emoji container
     * is shown 200 ms later, so the keyboard starts closing before the panel appears.
     */
    @Override
    public void showEmojiView() {
        logger.info("showEmojiView");
        inputBar.post(new Runnable() {
            @Override
            public void run() {
                logger.info("m_rlInputContent showEmojiView run");
                transparentLayer.setVisibility(VISIBLE);
                // The bar keeps cell_comment_height and is lifted off the bottom by a bottom
                // margin equal to the chat_pager_height dimension.
                int padding = getResources().getDimensionPixelOffset(R.dimen.chat_pager_height);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT , ViewResourceUtil.getDimensionPixelOffset(R.dimen.cell_comment_height));
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.setMargins(0, 0, 0, padding);
                inputBar.setLayoutParams(lp);
                logger.info("m_rlInputContent showEmojiView after");
            }
        });

        logger.info("m_rlInputContent showEmojiView InputMethodManagerUtil");
        InputMethodUtil.hideSoftInput(getContext(), inputEditText);
        emojiSwitch.setImageResource(R.drawable.button_room_keyboard);
        emojiContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                logger.info("m_flEmojiContent showEmojiView run");
                if (emojiContainer != null){
                    emojiContainer.setVisibility(View.VISIBLE);
                }
                logger.info("m_flEmojiContent showEmojiView after");
            }
        }, 200);
        logger.info("showEmojiView params");
    }

    /**
     * Reverses showEmojiView: the bar returns to the bottom with zero margin and padding, the
     * panel is hidden immediately, and the keyboard is requested.
     */
    @Override
    public void hideEmojiView() {
        inputBar.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT , getResources().getDimensionPixelOffset(R.dimen.cell_comment_height));
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.setMargins(0, 0, 0, 0);
                inputBar.setPadding(0,0,0,0);
                inputBar.setLayoutParams(lp);
            }
        });
        emojiSwitch.setImageResource(R.drawable.button_emoji_img);
        emojiContainer.setVisibility(View.GONE);
        InputMethodUtil.showSoftInput(activity, inputEditText);
    }

    @Override
    public void switchToInputMode() {
        logger.info("switchToInputMode");
        InputMethodUtil.showSoftInput(activity, inputEditText);
        inputEditText.requestFocus();

        // The row swap and the transparent layer are posted, so they take effect after the
        // keyboard request made above.
        uninputContent.post(new Runnable() {
            @Override
            public void run() {
                uninputContent.setVisibility(GONE);
                inputContent.setVisibility(VISIBLE);
                transparentLayer.setVisibility(View.VISIBLE);
            }
        });
        logInputMethodState();

    }

    /**
     * The touch listener returns true, so the touch that hides the layer does not reach the views
     * beneath it; the input state is reset only when a presenter exists.
     */
    private void initTransparentLayer() {
        transparentLayer = findViewById(R.id.rl_transparent);
        transparentLayer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (presenter != null){
                    presenter.resetInputState();
                }
                transparentLayer.setVisibility(GONE);
                return true;
            }
        });
    }

    /**
     * Unlike switchToInputMode, the rows and emoji panel change immediately, and then the bar
     * slides down.
     */
    @Override
    public void switchToUnInputMode() {
        logger.info("switchToUnInputMode");
        InputMethodUtil.hideSoftInput(activity, inputEditText);
        inputEditText.clearFocus();
        uninputContent.setVisibility(VISIBLE);
        inputContent.setVisibility(GONE);
        emojiContainer.setVisibility(GONE);
        hideInputWithAnimation();
    }

    /**
     * Slides the bar down by the stored keyboard height over 150 ms; for a height of 800, it moves
     * from 0 to 800 px. fillAfter is false, so the bar snaps back when the animation ends, and the
     * posted params then pin it to the bottom with no margin.
     */
    private void hideInputWithAnimation() {
        logger.info("hideInputMethodWithAnimation");
        if (keyboardHeight != 0) {
            final int height = keyboardHeight;

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, height);
            translateAnimation.setDuration(150);
            translateAnimation.setFillAfter(false);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    inputBar.clearAnimation();
                    inputBar.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT , getResources().getDimensionPixelOffset(R.dimen.cell_comment_height));
                            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            lp.setMargins(0, 0, 0, 0);
                            inputBar.setLayoutParams(lp);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            inputBar.startAnimation(translateAnimation);
        }
    }

    /**
     * Also replaces any reply hint set by openReplyCommit with the default comment hint.
     */
    @Override
    public void onCommentSent(UserComment comment) {
        inputEditText.setText("");
        inputEditText.setHint(ViewResourceUtil.getStringById(R.string.comment_input_text));
    }

    @Override
    public void onCommentCountChanged(long count) {

    }

    @Override
    public void setPraised(boolean isPraised) {
        praiseButton.setPraised(isPraised);
    }

    /**
     * Throws ClassCastException for anything that is not a DynamicDetailContract2.Presenter; a
     * later initView replaces this presenter.
     */
    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (DynamicDetailContract2.Presenter) presenter;
    }

    /**
     * Rapid taps are dropped by isFastClickSlow. The animation is chosen from the presenter's
     * current like state and plays before the request is sent.
     */
    private void onPraiseClicked() {
        if (!ViewUtils.isFastClickSlow()) {
            if (presenter.isLiked()) {
                praiseButton.playUnpraisedAnimation();
                presenter.cancelPraise(contentId);
            } else {
                praiseButton.playPraisedAnimation();
                presenter.praise(contentId);
            }
        }
    }

    /**
     * One listener shared by all buttons, dispatching on view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_share_dynamic:
                    presenter.share(source);
                    break;
                case R.id.bt_btm_dynamic_praise:
                    onPraiseClicked();
                    break;
                case R.id.iv_at_friend:
                    presenter.showAtFriendsDialog();
                    break;
                case R.id.et_input_comment:
                    presenter.openCommentInput(2);
                    break;
                case R.id.iv_emoji_switch:
                    presenter.toggleExtraPanel();
                    break;
                case R.id.show_send_msg_send_bt:
                    // A second tap within the fast-click window returns without sending.
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    // The editor text, including emoji and at-friend label spans, is converted by
                    // EmojiTextUtil into the plain string that is submitted.
                    SpannableString spannableString = new SpannableString(inputEditText.getText());
                    String str = EmojiTextUtil.toPlainText(spannableString);
                    presenter.submitComment(str);
                    break;
                case R.id.iv_comment:
                    presenter.notifyCommentClick();
                    break;
            }
        }
    };

    private void logInputMethodState() {
        logger.info("showInputMethodWithAnimation: --->> " + keyboardHeight);
    }

    /**
     * Only states -3, -2 and -4 are handled, and others are ignored. The keyboardHeight parameter
     * shadows the field, so the field is reached through DynamicPCCommitView.this.
     */
    private SoftKeyboardListener.KeyboardStateListener keyboardListener = new SoftKeyboardListener.KeyboardStateListener() {
        @Override
        public void onKeyboardStateChanged(int state, int keyboardHeight) {
            if (state == -3) {
                presenter.openCommentInput(2);
            } else if (state == -2) {
                presenter.hideCommentInput();
            } else if (state == -4) {
                // only the first reported keyboard height above 100px is kept
                if (keyboardHeight > 100 && DynamicPCCommitView.this.keyboardHeight == 0) {
                    DynamicPCCommitView.this.keyboardHeight = keyboardHeight;
                    // The stored height is only logged, and only while the presenter reports the
                    // input as shown.
                    if (presenter.isInputShown()) {
                        logInputMethodState();
                    }
                }
            }
        }

        @Override
        public void onNavigationBarChanged(boolean isShow, int barHeight) {

        }
    };

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputEditText);
    }

    /**
     * Throws a NullPointerException with no message; otherwise returns its argument unchanged.
     */
    private <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    /**
     * Inserts the emoji with a 2 dp size argument only when EmojiMapper returns a gif name and
     * isValidEmojiFileName returns false for it; in every other case the click leaves the text
     * unchanged.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        String gifName = EmojiMapper.getGifName(emojicon.getText());
        if (gifName != null && !EmojiMapper.isValidEmojiFileName(gifName)) {
            requireNonNull(emojicon);
            requireNonNull(inputEditText);
            EmojiconsFragment.inputEmojicon(activity, inputEditText, emojicon, DisplayUtil.dpToPx(activity, 2f));
        }
    }

}
