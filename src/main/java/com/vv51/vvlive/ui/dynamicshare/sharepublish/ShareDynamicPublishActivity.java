/*
 * Lets the user share a piece of user content, an article or a program section to their own feed
 * with a text message, @-mentions and a location, under a view/presenter contract. The intent
 * extra "from" picks which serialized object initViews reads, and the presenter, bound during
 * onCreate, then drives which show* method fills the cover, play icon and location. Keyboard,
 * emoji panel and input bar visibility are switched through presenter callbacks (onActive,
 * onInactive, onPanelOpened, onPanelClosed) plus a root layout listener that infers keyboard show
 * and hide from height jumps. Publishing goes through an optional phone-verification dialog whose
 * result comes back as an EventBus event.
 */
package com.vv51.vvlive.ui.dynamicshare.sharepublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ExpressionEditText;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.publishPage.linkman.ChooseLinkmanDialog;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.ui.show.t.SoftInputUtil;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ChatTextHelper;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 分享内容到我的动态的发布页面
 */
public class ShareDynamicPublishActivity extends FragmentActivityRoot implements View.OnLayoutChangeListener,
        SharePublishContract.SharePublishViewContract, EmojiconBackspaceListener, EmojiconClickListener {

    private FrameLayout transparentLayer;
    private TextView leftTitle;
    private TextView titleView;
    private TextView headRight;
    /**
     * Thumbnail of the shared item; clicking it opens either the video player or the full cover,
     * depending on presenter.isReadOnly().
     */
    private VVDraweeView loadVideoView;
    private EmojiconsFragment emojiconFragment;
    /**
     * Assigned only through bindPresenter, so every use below depends on the presenter having
     * bound itself during onCreate.
     */
    private SharePublishContract.SharePublishPresenterContract presenter;
    private ExpressionEditText contentEdit;
    private ImageView playIcon;
    private View addFriendsView;
    private TextView locationText;
    private View locationView;
    /**
     * Input bar holding the emoji switch; shown and hidden in step with the keyboard by
     * onLayoutChange, touchListener and the presenter callbacks.
     */
    private View chatInputView;
    private ImageView emojiSwitch;
    private FrameLayout emojiLayout;
    private FrameLayout sizeLayout;
    private int screenWidth;
    private int screenHeight;
    /**
     * Cover or media size of the shared item, copied from whichever extra initViews read; a zero
     * in either skips the aspect-ratio sizing of the player.
     */
    private long mediaWidth, mediaHeight;
    private View publishVideoView;
    /**
     * Cover URL picked by the matching show* method and reused by showVideoCover for the full-size
     * view.
     */
    private String coverUrl="";
    /**
     * Whether a location lookup is currently in effect; the location row click toggles between
     * requesting a location and showing the placeholder text.
     */
    private boolean locationRequested = false;
    private RelativeLayout playerHolderLayout;
    private RelativeLayout playerHolder;
    private VVDraweeView watchPhotoView;
    /**
     * A third of the display height, set in onCreate; a change of the root view's bottom larger
     * than this is treated as the keyboard opening or closing.
     */
    private int keyboardThreshold = 0;
    private ChatTextHelper chatTextHelper;
    private UserContent userContent;
    private ArticleInfo articleInfo;
    private SectionInfo sectionInfo;
    private int sourceType = 4; // 1 文章，2 节目，其他为用户内容

    @Override
    public void setPresenter(Object presenter) {
        // The presenter arrives as Object through the contract, so it is cast here; a presenter of
        // another type throws ClassCastException.
        bindPresenter((SharePublishContract.SharePublishPresenterContract) presenter);
    }

    @Override
    public void showPlayer() {
        playerHolder.setVisibility(View.VISIBLE);
        watchPhotoView.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Paired with the enter animation in onCreate so the page slides out to the right on every
        // close path.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.show_activity_in_anim, 0);
        setContentView(R.layout.share_dynamic_publish_layout);
        keyboardThreshold = getWindowManager().getDefaultDisplay().getHeight()/3;
        initViews();
        bindListeners();
        setupEmojicon();
        // No assignment is kept here, so presenter.start() on the next line works only if
        // constructing the presenter has called setPresenter on this view; otherwise the field is
        // still null.
        new SharePublishPresenter(this, this);
        presenter.start();
        // Delayed by 300 ms so the presenter's resume handling, such as bringing up the keyboard,
        // runs after the first layout; the null check covers the runnable firing without a bound
        // presenter.
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != presenter) {
                    presenter.onResume();
                }
            }
        },300);
        // Registered here and removed in onDestroy; while registered, onEventMainThread receives
        // verification results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * show the cover with appropriate screen size
     */
    @Override
    public void showCoverSize(long coverWidth, long coverHeight, boolean mediaType, boolean isAlbum) {
        // The layout params object is changed in place; no setLayoutParams call follows, so the
        // new size takes effect on the next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sizeLayout.getLayoutParams();
        // Media items get fixed sizes: square for albums, the program-style video size for
        // sections (sourceType 2) or when the width is unknown (-1), and the standard video size
        // otherwise.
        if(mediaType){ // display according to video size
            if (isAlbum) {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_img_size);
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_img_size);
            } else if (sourceType == 2
                    || coverWidth == -1) {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_vp_video_width_size);
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_vp_video_height_size);
            } else {
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_video_width);
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_video_height);
            }
        } else {
            // display according to width
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_base_size);
            // Keeps the cover's aspect ratio at the base width; for example, a 300 px base and a
            // 1080x1920 cover give 300*1920/1080 = 533 px. The math is done in long and coverWidth
            // must be nonzero, or the division throws.
            layoutParams.height = (int) (layoutParams.width * coverHeight / coverWidth);
        }
    }

    /**
     * Runs on the main thread under EventBus's naming rule. Only results whose launch type is
     * SHARE_CONTENT continue the publish, which is the event type this page passes in
     * showVerificationIfNeeded.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        if (MobileVerificationDialog.ResultSource.SHARE_CONTENT == event.launchType) {
            sharePublish();
        }
    }

    private void setupEmojicon() {
        emojiLayout = (FrameLayout) findViewById(R.id.fl_public_msg_emoj);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Reuses a fragment already in the container, for example one restored after recreation,
        // so a second copy is never added; commitAllowingStateLoss lets the commit run even after
        // state has been saved.
        emojiconFragment = (EmojiconsFragment) fragmentManager.findFragmentById(R.id.fl_public_msg_emoj);
        if(emojiconFragment == null){
            emojiconFragment = new EmojiconsFragment();
            transaction.add(R.id.fl_public_msg_emoj,emojiconFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true when the verification dialog was shown; the publish then waits for the
     * MobileVerificationResultEvent carried with it instead of running immediately.
     */
    private boolean showVerificationIfNeeded() {
        return MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostContentState(), this,
                new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.SHARE_CONTENT));
    }

    private void sharePublish(){
        // Emoji image spans are turned back into plain text before sending. The location row's
        // current text is sent as is, so it may be the placeholder; articleInfo and sectionInfo
        // are null for the source types that don't use them.
        SpannableString sequence = new SpannableString(contentEdit.getText());
        String content = EmojiTextUtil.toPlainText(sequence);
        presenter.publish(content, locationText.getText().toString(), articleInfo, sectionInfo);
    }

    private void initViews(){
        chatTextHelper = new ChatTextHelper(this);
        transparentLayer = (FrameLayout) findViewById(R.id.rl_transparent);
        leftTitle = (TextView) findViewById(R.id.tv_left_title);
        publishVideoView = findViewById(R.id.ll_publish_video);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(ViewResourceUtil.getStringById(R.string.share_to_my_dynamic));
        headRight = (TextView) findViewById(R.id.tv_head_right);
        loadVideoView = (VVDraweeView) findViewById(R.id.sdv_load_video);
        contentEdit = (ExpressionEditText) findViewById(R.id.et_publish_video);
        playIcon = (ImageView) findViewById(R.id.iv_play_video);
        addFriendsView = findViewById(R.id.ll_add_friends);
        locationView = findViewById(R.id.ll_location);
        locationText = (TextView) findViewById(R.id.tv_location);
        chatInputView = findViewById(R.id.ll_chatmsg_input);
        emojiSwitch = (ImageView) findViewById(R.id.iv_emoji_switch);
        emojiLayout = (FrameLayout)findViewById(R.id.fl_public_msg_emoj);
        sizeLayout = (FrameLayout)findViewById(R.id.fl_publish_size);
        playerHolderLayout = (RelativeLayout) findViewById(R.id.rl_player_holder);
        playerHolder = (RelativeLayout) findViewById(R.id.player_holder);
        watchPhotoView = (VVDraweeView) findViewById(R.id.sdv_watch_photo);
        // finish() only schedules the close and does not return, so onCreate keeps running after
        // each of these branches.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            finish();
        }else {
            // 1 reads "articleInfo" and 2 reads "sectionInfo"; any other value reads
            // "UserContent". The matching object also supplies the media size used for player
            // sizing.
            sourceType = bundle.getInt("from");
            if (sourceType == 1) {
                articleInfo = (ArticleInfo) bundle.getSerializable("articleInfo");
                if (null == articleInfo) {
                    finish();
                } else {
                    mediaHeight = articleInfo.getCoverHeight();
                    mediaWidth = articleInfo.getCoverWidth();
                }
            } else if (sourceType == 2) {
                sectionInfo = (SectionInfo)bundle.getSerializable("sectionInfo");
                if (null == sectionInfo) {
                    finish();
                } else {
                    mediaHeight = sectionInfo.getMediaHeight();
                    mediaWidth = sectionInfo.getMediaWidth();
                }
            } else {
                userContent = (UserContent) bundle.getSerializable("UserContent");
                if (null == userContent) {
                    finish();
                } else {
                    mediaHeight = userContent.getHeight();
                    mediaWidth = userContent.getWidth();
                }
            }
        }
    }

    /**
     * 内容的封面显示
     */
    public void showVideoCover(){
        // Used in read-only mode: the player area shows the original-size cover image instead of
        // playing video.
        playerHolder.setVisibility(View.VISIBLE);
        watchPhotoView.setVisibility(View.VISIBLE);
        watchPhotoView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(coverUrl, ImageUrlUtils.ImageSize.ORG_IMG)));
    }

    private void bindListeners(){
        playerHolder.setOnClickListener(clickListener);
        playerHolderLayout.setOnClickListener(clickListener);
        loadVideoView.setOnClickListener(clickListener);              //点击封面
        leftTitle.setOnClickListener(clickListener);                  //头部标题
        headRight.setOnClickListener(clickListener);
        locationView.setOnClickListener(clickListener);               //位置
        addFriendsView.setOnClickListener(clickListener);             //@好友
        emojiSwitch.setOnClickListener(clickListener);                //表情
        contentEdit.setOnClickListener(clickListener);
        contentEdit.addTextChangedListener(textWatcher);             //输入框监听
        contentEdit.setOnClickListener(clickListener);
        // The edit field renders emoji at 13 dp and checks input length against 500.
        contentEdit.setEmojiconSize(ViewUtils.dpToPx(this, 13.0F));
        contentEdit.setFromWhichPage(2);
        contentEdit.setCheckInputLength(500);
        // Gaining focus asks the presenter to resume, which brings back the input state when the
        // user returns to the text.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    presenter.onResume();
                }
            }
        });
        // A touch outside the publish card stops input, hides the overlay and input bar, and is
        // consumed; a touch inside returns false so the card's own views still receive it.
        transparentLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!ViewUtils.isTouchInView(event, publishVideoView)){
                    presenter.onStop();
                    transparentLayer.setVisibility(View.GONE);
                    chatInputView.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        // Watching the root content view's layout changes is how keyboard show and hide are
        // detected in onLayoutChange.
        findViewById(android.R.id.content).addOnLayoutChangeListener(this);
        addFriendsView.setOnTouchListener(touchListener);
        locationView.setOnTouchListener(touchListener);
        // Copy and paste go through ChatTextHelper so emoji and mention spans survive the
        // clipboard round trip.
        contentEdit.setCopyListener(new EmojiconEditText.OnCopyListener() {
            @Override
            public void onCopy(boolean isCutOperation) {
                chatTextHelper.handleCopy(contentEdit, chatTextHelper, isCutOperation);
            }
        });
        contentEdit.setPasteListener(new EmojiconEditText.OnPasteListener() {
            @Override
            public void onPaste() {
                chatTextHelper.handlePaste(contentEdit, DisplayUtil.dpToPx(getApplicationContext(), 2.0F));
            }
        });

    }

    @Override
    public void showUserContent(UserContent userContent) {
        // Type 3 uses the last picture as the cover and hides the play icon; type 5 hides it as
        // well. Type 7 shows it only when getSectionIdExt is non-empty, and every other type shows
        // it. Type 3 requires a non-empty picture list, or the index is -1.
        if (userContent.getType().shortValue() == 3) {
            playIcon.setVisibility(View.GONE);
            coverUrl = userContent.getPictures().get(userContent.getPictures().size() - 1 );
        } else if (userContent.getType().shortValue() == 5) {
            playIcon.setVisibility(View.GONE);
            coverUrl = userContent.getCoverUrl();
        } else if (userContent.getType().shortValue() == 7) {
            coverUrl = userContent.getCoverUrl();
            if (TextFormat.isEmpty(userContent.getSectionIdExt())) {
                playIcon.setVisibility(View.GONE);
            } else {
                playIcon.setVisibility(View.VISIBLE);
            }
        }else {
            playIcon.setVisibility(View.VISIBLE);
            coverUrl = userContent.getCoverUrl();
        }
        loadVideoView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(coverUrl, ImageUrlUtils.ImageSize.ORG_IMG)));
        // Uses the content's own position when present, otherwise the placeholder string resource.
        if (!TextFormat.isEmpty(userContent.getPosition())) {
            locationText.setText(userContent.getPosition());
        } else {
            ViewResourceUtil.setTextFromRes(locationText, R.string.mars);
        }
    }

    @Override
    public void showArticle(ArticleInfo info) {
        // Articles never show a play icon and always start with the placeholder location.
        playIcon.setVisibility(View.GONE);
        coverUrl = info.getCoverPic();
        loadVideoView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(coverUrl, ImageUrlUtils.ImageSize.ORG_IMG)));
        ViewResourceUtil.setTextFromRes(locationText, R.string.mars);
    }

    @Override
    public void showSection(SectionInfo info) {
        playIcon.setVisibility(View.VISIBLE);
        coverUrl = info.getMediaCover();
        loadVideoView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlBySize(coverUrl, ImageUrlUtils.ImageSize.ORG_IMG)));
        ViewResourceUtil.setTextFromRes(locationText, R.string.mars);
    }

    private void showLinkmanDialog() {
        // Pauses the input state before the dialog takes over; insertMentions resumes it after a
        // confirm, and a cancel leaves it paused.
        presenter.onPause();
        ChooseLinkmanDialog dialog = ChooseLinkmanDialog.newInstance("" + presenter.getUserId(), new ChooseLinkmanDialog.Callback2() {
            @Override
            public void onConfirm(List<Long> userId, List<String> userName) {
                insertMentions(userId, userName);
            }
            @Override
            public void onCancel() {

            }
        }, true);
        dialog.show(getSupportFragmentManager(), "PublishDynamicCommentToSelelctAtFriends");
    }

    /**
     * 把选好的@好友插入到输入框
     */
    private void insertMentions(List<Long> mentionIdList,List<String> mentionNameList) {
        // Each accepted name is appended as an ImageSpan label bitmap covering the name's
        // characters. afterTextChanged later counts these spans against the presenter's mention
        // count to notice a deleted mention.
        Editable editable = contentEdit.getEditableText();
        for (String nickName : mentionNameList) {
            // Names rejected by isNotMentioned get no label, yet addMentions still receives the full
            // id and name lists.
            if (presenter.isNotMentioned(nickName)) {
                SpannableString spannableString = new SpannableString(nickName);
                spannableString.setSpan(new ImageSpan(this , ViewUtils.createLabelBitmap(this, nickName
                    , R.color.white, R.color.gray_5072a1)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editable.append(spannableString);
            }
           
        }
        presenter.addMentions(mentionIdList, mentionNameList);
        // Puts the cursor after the appended labels and refocuses at once, then again after 300
        // ms, so focus and the keyboard return once the dialog has closed.
        int oldLength = contentEdit.getText().toString().length();
        contentEdit.setSelection(oldLength);
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();
        contentEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != presenter) {
                    contentEdit.setFocusable(true);
                    contentEdit.setFocusableInTouchMode(true);
                    contentEdit.requestFocus();
                    presenter.onResume();
                }
            }
        }, 300);
    }

    @Override
    public void restoreKeyboard() {
        // Hides the player area so the input can be shown again.
        playerHolder.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        int top = -1;
        // The status bar height comes from the system "status_bar_height" dimension. If that id is
        // missing, top stays -1 and screenHeight becomes the display height plus 1; for example,
        // 1920 - 72 gives 1848 px.
        int resourceId = AppCore.getInstance().getRootActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            top = AppCore.getInstance().getRootActivity().getResources().getDimensionPixelSize(resourceId);
        }
        screenHeight = wm.getDefaultDisplay().getHeight() - top;
        screenWidth = wm.getDefaultDisplay().getWidth();

        // 在onResume时重新自动定位
        presenter.checkKeyboardState();
        if (presenter.isGpsEnabled()) {
            presenter.requestLocation();
            locationRequested = true;
        } else {
            locationText.setText(ViewResourceUtil.getStringById(R.string.mars));
            locationRequested = false;
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes the character or emoji before the cursor in the edit field.
        EmojiconsFragment.backspace(contentEdit);
    }

    /**
     * Throws NullPointerException on null; otherwise returns the argument unchanged.
     */
    private <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        String fileName = EmojiMapper.getGifName(emojicon.getText());
        // Inserts only when the mapper returns a file name for the emoji's text and
        // isValidEmojiFileName returns false for it; in every other case the click is ignored.
        if (fileName != null && !EmojiMapper.isValidEmojiFileName(fileName)) {
            requireNonNull(emojicon);
            requireNonNull(contentEdit);
            EmojiconsFragment.inputEmojicon(this, contentEdit, emojicon, DisplayUtil.dpToPx(this, 2.0F));
        }
    }

    @Override
    public void showLocation(GetLocationRsp rsp) {
        // A response with no location leaves the current text as is; an empty city falls back to
        // the literal placeholder.
        if (rsp.location != null) {
            if (TextFormat.isEmpty(rsp.location.city)) {
                locationText.setText("火星");
            }else {
                locationText.setText(rsp.location.city);
            }

        }
    }

    @Override
    public void onPublished() {
        // Hides the keyboard and overlay before finishing, so neither is left behind as the page
        // slides out.
        onInactive();
        finish();
    }

    @Override
    public void onActive() {
        // Entering input: focus and the keyboard come first, then the overlay that catches outside
        // touches and the input bar.
        contentEdit.requestFocus();
        InputMethodUtil.showSoftInput(this, contentEdit);
        transparentLayer.setVisibility(View.VISIBLE);
        chatInputView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPanelClosed() {
        // Switching back from emoji to keyboard: the switch icon returns to the emoji glyph and
        // the panel hides as the keyboard opens.
        emojiSwitch.setImageResource(R.drawable.button_emoji_img);
        emojiLayout.setVisibility(View.GONE);
        InputMethodUtil.showSoftInput(this, contentEdit);
        chatInputView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInactive() {
        InputMethodUtil.hideSoftInput(this, contentEdit);
        contentEdit.clearFocus();
        emojiLayout.setVisibility(View.GONE);
        transparentLayer.setVisibility(View.GONE);
    }

    @Override
    public void onPanelOpened() {
        // The keyboard is asked to hide first and the emoji panel appears 50 ms later, so the two
        // are not laid out at the same time; the switch shows a keyboard glyph so the next tap
        // toggles back.
        InputMethodUtil.hideSoftInput(this, contentEdit);
        emojiSwitch.setImageResource(R.drawable.button_room_keyboard);
        emojiLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != emojiLayout) emojiLayout.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.et_publish_video:
                    presenter.onResume();
                    break;
                case R.id.tv_left_title:
                    onInactive();
                    finish();
                    break;
                case R.id.iv_emoji_switch:
                    presenter.togglePanel();
                    break;
                case R.id.ll_add_friends:
                    showLinkmanDialog();
                    break;
                // Opens the player area over the page: read-only items show the full cover, others
                // play the video at full screen width. In both cases the input state is paused
                // afterwards.
                case R.id.sdv_load_video:
                    int tempWidth = screenWidth;
                    int tempHeight = screenHeight;
                    playerHolderLayout.setVisibility(View.VISIBLE);
                    if(presenter.isReadOnly()){
                        showVideoCover();
                    } else {
                        // Only tempHeight feeds the layout; it keeps the media ratio at screen
                        // width. For example, a 1080x1920 clip on a 1080 px wide screen gives
                        // 1920*1080/1080 = 1920 px.
                        if(mediaWidth != 0 && mediaHeight != 0){
                            tempWidth = screenHeight * (int) mediaWidth / (int) mediaHeight;
                            tempHeight = (int)((mediaHeight * screenWidth) / (int) mediaWidth);
                        }
                        final int layoutHeight = tempHeight;
                        // Posted to the view's message queue, so the size change runs after this
                        // click handler has finished and the layout has picked up the new
                        // visibility.
                        playerHolder.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup.LayoutParams layoutParams = playerHolder.getLayoutParams();
                                    layoutParams.height = layoutHeight;
                                layoutParams.width = screenWidth;
                                playerHolder.setLayoutParams(layoutParams);
                                playerHolder.requestLayout();
                            }
                        });

                        presenter.playVideo(playerHolder);
                    }
                    presenter.onPause();
                    break;
                case R.id.ll_location:
                    // With GPS off, the tap starts the locate helper and opens system location
                    // settings. With GPS on, it toggles between requesting a location and showing
                    // the placeholder.
                    if(!presenter.isGpsEnabled()){
                        LocateUtil.startLocate(getApplicationContext());
                        presenter.openLocationSettings();
                    }else {
                        if (!locationRequested) {
                            presenter.requestLocation();
                            locationRequested = true;
                        } else {
                            locationText.setText("火星");
                            locationRequested = false;
                        }
                    }
                    break;
                case R.id.tv_head_right:
                    // Publishes at once unless the verification dialog was shown; in that case
                    // onEventMainThread publishes after the result arrives.
                    if (!showVerificationIfNeeded()) {
                        sharePublish();
                    }
                    break;
                case R.id.rl_player_holder:
                case R.id.player_holder:
                    // Closing the viewer: read-only mode hides the cover image, otherwise the
                    // video player is released.
                    playerHolderLayout.setVisibility(View.GONE);
                    playerHolder.setVisibility(View.GONE);
                    if(presenter.isReadOnly()){
                        watchPhotoView.setVisibility(View.GONE);
                    }else {
                        presenter.releasePlayer();
                    }
                    break;
                case R.id.ll_content:
                    presenter.onStop();
                    transparentLayer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Text before the latest edit, saved in beforeTextChanged.
     */
    private String previousText = "";
    /**
     * Number of characters the latest edit inserts: 1 for a single typed character, 0 for a pure
     * deletion.
     */
    private int afterCount = -1;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            previousText = charSequence.toString();
            afterCount = after;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            SpannableString sequence = new SpannableString(contentEdit.getText());
            ImageSpan[] imageSpans = editable.getSpans(0, sequence.length(), ImageSpan.class);
            // Fewer mention label spans than the presenter's mention count means a label was
            // deleted, so the presenter gets the new text to update its mention list.
            if(imageSpans.length < presenter.getMentionCount()) {
                presenter.onTextChanged(sequence.toString());
            }
            sequence = new SpannableString(editable);
            String stringText = EmojiTextUtil.toPlainText(sequence);
            // Deletions (after 0) skip this block, so the delete made below on "@" does not
            // trigger it again.
            if(afterCount != 0){
                String[] strings = stringText.split("");
                int start = contentEdit.getSelectionStart();
                String text = "";
                for (int i = 0; i < strings.length; i++) {
                    text += strings[i]+",";
                }
                log.debug((Object) ("after = " + afterCount + " strings[] " + text + " start " + start +" length "+strings.length+"selstart"+contentEdit.getSelectionStart()+"selend"+contentEdit.getSelectionEnd()));

                // Only a single inserted character counts as typing "@". When the split plain text
                // has "@" at the cursor index, one character before the cursor is removed and the
                // mention dialog opens; the chosen names are then inserted as labels.
                if(start < strings.length && afterCount == 1) {
                    log.debug((Object)("!mPresenter.isChangeFromTopic()"));
                    log.debug((Object)("strings[start] "+strings[start]));
                    if (strings[start].equals("@")) {
                        log.debug((Object)("@ strings[start] "+strings[start]));
                        editable.delete(start-1, start);
                        showLinkmanDialog();
                    }

                }

            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On press, hides the keyboard and any open emoji panel and hides the input bar after
            // 200 ms. Returning false lets the view's click listener still fire for the same
            // gesture.
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus()!=null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                    if(presenter.isPanelOpen()){
                        onPanelClosed();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            chatInputView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }
            return false;
        }
    };

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Bottom shrinking by more than a third of the display height means the keyboard opened,
        // so the input bar is shown. If the emoji panel is also open, the keyboard is hidden so
        // only one of them stays up. Zero bottoms (the first layout) are ignored.
        if(oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold){
            if(presenter.isPanelOpen()){
                SoftInputUtil.hideKeyboard(contentEdit,this);
            }
            chatInputView.setVisibility(View.VISIBLE);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold){
            if(!presenter.isPanelOpen()){
                chatInputView.setVisibility(View.GONE);
            } else {
                chatInputView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used only for postDelayed runnables; those run through their own callback, so returning true
     * here never blocks them.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    /**
     * The caller's "from" must agree with the object passed: initViews reads the extra that "from"
     * selects, and finishes if that extra is null. For example, passing an ArticleInfo with from 2
     * looks up "sectionInfo", finds null and closes.
     */
    public static void launchWithContent(Activity activity, UserContent obj,int from,
                                         int clickPos) {
        launch(activity, from,clickPos, obj, null, null);
    }

    public static void launchWithArticle(Activity activity, int from,
                                         int clickPos,
                                         ArticleInfo obj) {
        launch(activity, from,clickPos,  null, obj, null);
    }

    public static void launchWithSection(Activity activity, int from,
                                         int clickPos,
                                         SectionInfo obj) {
        launch(activity, from,clickPos,  null, null, obj);
    }

    public static void launch(Activity activity, int from,
                              int clickPos, UserContent obj, ArticleInfo article, SectionInfo section) {
        // All three object extras are always written, with null for the unused ones; "from"
        // decides which one is read, and "clickPos" is also stored.
        Intent intent = new Intent(activity, ShareDynamicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserContent", obj);
        bundle.putSerializable("articleInfo", article);
        bundle.putSerializable("sectionInfo", section);
        bundle.putInt("from", from);
        bundle.putInt("clickPos", clickPos);
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    /**
     * The only assignment of the presenter field; it replaces any earlier presenter.
     */
    public void bindPresenter(SharePublishContract.SharePublishPresenterContract presenter) {
        this.presenter = presenter;
    }
}
