/*
 * Runs the screen where a user writes a caption for one recorded video (with its cover image) or
 * one photo, and posts it, optionally to one external share target. readIntentExtras picks the
 * mode from launch extras or from a recovered PublishDynamicStoreModel. initViews then wires only
 * that mode's widgets and starts the upload through MediaUploader. On publish, the returned URLs
 * go to the PublishContract.PublishView presenter together with the caption, topics, @ mentions,
 * visibility and location. A shared TextWatcher colours #topic# runs, turns a typed # or @ into
 * the topic or friend picker, and drops mention records whose names get deleted. Once
 * onDataBackupNotify has attached a backup model, edits are written into it as they happen.
 */
package com.vv51.vvlive.ui.publishPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.backup.DataBackupManager;
import com.vv51.vvlive.master.backup.DataBackupNotifyEvent;
import com.vv51.vvlive.master.backup.DataBackupProvideEvent;
import com.vv51.vvlive.master.proto.rsp.AddFriendEditInfo;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.model.MinVideoBgMusicParam;
import com.vv51.vvlive.model.PublishDynamicStoreModel;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ExpressionEditText;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.beginlive.LocateUtil;
import com.vv51.vvlive.ui.customview.RectImageProgressView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.publishPage.linkman.ChooseLinkmanDialog;
import com.vv51.vvlive.ui.show.chat.EmojiTextUtil;
import com.vv51.vvlive.ui.show.chat.message.BaseChatMessage;
import com.vv51.vvlive.ui.show.t.SoftInputUtil;
import com.vv51.vvlive.ui.topicdynamic.TopicName;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.ChatTextHelper;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.MediaUploader;
import com.vv51.vvlive.utils.PublishContentStore;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublishPageActivity extends FragmentActivityRoot implements View.OnLayoutChangeListener, PublishContract.PublishPresenter, EmojiconBackspaceListener, EmojiconClickListener
{
    /**
     * Sizes in dp. videoPreviewWidth and videoPreviewHeight size the video frame only when the
     * video dimensions are unknown; photoPreviewWidth is the fixed width of both photo and video
     * frames when width and height are known.
     */
    private static int   videoPreviewWidth  = 117;
    private static int   videoPreviewHeight = 153;
    private static int   photoPreviewWidth  = 100;


    private RelativeLayout qqShareLayout;
    private RelativeLayout qqZoneShareLayout;


    private ImageView sinaShareIcon;
    private ImageView weixinCircleShareIcon;
    private ImageView weixinShareIcon;
    private ImageView qqShareIcon;
    private ImageView qqZoneShareIcon;


    private TextView locationText;
    private String    province;
    private String    country;

    private TextView publicText;
    private ImageView publicIcon;

    /**
     * Filled in beforeTextChanged and compared with the new text in afterTextChanged to work out
     * which substring a deletion removed.
     */
    private String lastText; // 保存变化前的字符
    private LinearLayout chatInputLayout;
    private EmojiconsFragment emojiFragment;
    private ImageView emojiSwitchIcon;
    private FrameLayout emojiContainer;

    private String photoPath;
    private String videoPath;
    private String coverPath; // 封面本地地址
    private String coverUrl;  // 封面网络地址
    private View rootContent;
    private LinearLayout contentLayout;
    private FrameLayout videoFrame;
    private FrameLayout photoFrame;
    private int viewHeight;
    private int viewWidth;
    private short videoType;

    private ChatTextHelper clipboardHelper;

    private String videoUrl;
    private RelativeLayout playerHolder;

    private RelativeLayout playerHolderRoot;

    private SimpleDraweeView photoPreview;
    private boolean isDeleteVideo;

    private ImageView playVideoIcon;
    /**
     * Cursor position read in insertAtNames, where the @ name labels are inserted.
     */
    private int selectionEnd;
    /**
     * Index into addFriendInfos of the mention removed by the current deletion, or -1 when none
     * matched; reset at the start of every handled change.
     */
    private int atPosition;
    /**
     * Takes the after count from beforeTextChanged: 0 means the edit only removed text, and 1
     * means exactly one character was typed, the only case in which the # and @ shortcuts run.
     */
    private int textAfterCount = -1; // 记录文本变换的长度信息
    private DataBackupManager dataStore;
    private PublishDynamicStoreModel publishModel;//存储发表动态的实体数据
    private String topicText; //话题标签内容
    private boolean isFromRoom;//是否在房间中发布识别符
    private long liveUserId;
    private long liveId;//房间id
    private long videoWidth;//视频宽度
    private long videoHeight;//视频高度
    private MinVideoBgMusicParam bgMusicParam; //存储选择的背景音乐的参数


    private View rootView;

    private PublishContract.PublishView presenter;

    private TextView leftTitle;
    private TextView headRight;

    private LinearLayout photoLayout;
    private LinearLayout videoLayout;
    private RectImageProgressView photoProgress;

    private RectImageProgressView videoProgress;
    private VVDraweeView photoImage;
    private VVDraweeView videoImage;
    private RelativeLayout photoLoadingLayout;
    private RelativeLayout videoLoadingLayout;
    private RelativeLayout photoFailedLayout;
    private RelativeLayout videoFailedLayout;
    private ExpressionEditText photoEditText;
    private ExpressionEditText videoEditText;
    private LinearLayout topicLayout;
    private LinearLayout friendsLayout;
    private LinearLayout publicLayout;
    private LinearLayout locationLayout;

    private RelativeLayout sinaLayout;
    private RelativeLayout weixinCircleLayout;
    private RelativeLayout weixinLayout;


    /**
     * Taken from the isLoadPhoto extra. It decides which of the two edit texts, frames, progress
     * views and upload paths are looked up, so the fields of the other mode are never assigned.
     */
    private boolean isPhotoPublish     = false;
    private boolean isFromChooseList   = false;
    /**
     * isSharing tells whether a share target is selected, isPrivate blocks sharing, and
     * isLocationEnabled tracks whether the location row shows a picked place or the placeholder
     * text.
     */
    private boolean isSharing          = false;
    private boolean isPrivate          = false;
    private boolean isLocationEnabled  = false;

    /**
     * Code of the last selected share target. selectShareTarget maps codes 4, 2, 5, 6 and 3 to
     * icons and sets 10 again when sharing is tried on a private post.
     */
    private int     shareType          = 10;
    /**
     * True while the emoji panel is meant to be visible; the click, touch and layout handlers read
     * it to choose between hiding the keyboard and hiding the input bar.
     */
    private boolean isEmojiShowing     = false;

    /**
     * Entries are stored wrapped in double quotes, so List.toString produces a JSON-style array
     * string: one URL u gives ["u"]. photoUrls gains one entry per successful photo upload;
     * topicNames is rebuilt by every parseTopics call.
     */
    private List<String> photoUrls    = new ArrayList<String>();
    private List<String> topicNames   = new ArrayList<String>();

    /**
     * Comma-separated topic names without quotes, rebuilt by parseTopics; empty when no pair of #
     * closed.
     */
    private String       topicsJoined = "";

    /**
     * Spans set by highlightTopics, kept so that the next pass removes exactly these before it
     * colours again.
     */
    List<ForegroundColorSpan> topicSpans      = new ArrayList<ForegroundColorSpan>();
    /**
     * True only when launched through startRecoveredPublish; it only steers whether
     * readIntentExtras reads the backup model or the separate extras.
     */
    private boolean           isFromRecover   = false;

    private List<SpannableString> atSpans     = new ArrayList<SpannableString>();
    private List<AddFriendEditInfo> addFriendInfos = new ArrayList<AddFriendEditInfo>();

    /**
     * Set by onDataBackupNotify once publishModel is attached. While it is true, caption, mentions
     * and video details are written back into that model as they change.
     */
    private boolean           isRecovered;
    /**
     * Set by setTopicDynamic. initViews then prefills the caption with topicText, and the text
     * watcher skips the # and @ shortcuts while it is true.
     */
    private boolean           hasTopicText    = false;

    /**
     * screenHeight is read once in onCreate. maxKeyboardHeight, one third of it, is how far the
     * layout bottom must move before onLayoutChange treats the change as the keyboard opening or
     * closing.
     */
    private int               screenHeight    = 0;
    private int               maxKeyboardHeight = 0;
    /**
     * Duration in seconds. The backup model stores it in milliseconds, so it is multiplied by 1000
     * when stored or published and divided by 1000 when recovered.
     */
    private long recordTime = 0;//录制的视频时长
    private long pendingTime = 0;

    /**
     * 跳转发布页面
     * @param act
     * @param videoFilePath  视频路径
     * @param coverFilePath 预览图片
     * @param time 视频录制时长秒
     * @param liveUserId
     * @param liveId
     * @param width 视频宽度
     * @param height 视频高度
     * @param updateCover 是否发布图片
     * @param isFromRoom 是否在房间中发布动态
     * @param isDeleteFile 是否删除视频文件
     */
    public static void startVideoPublish(Activity act, String videoFilePath, String coverFilePath, long time, long liveUserId,
                                         long liveId, long width, long height, boolean updateCover, boolean isFromRoom, boolean isDeleteFile, MinVideoBgMusicParam param, short videoType)
    {
        // Packs every argument into extras under the keys readIntentExtras reads back; when
        // updateCover is true, coverAddress carries the photo path and no cover is used.
        Intent intent = new Intent(act, PublishPageActivity.class);
        Bundle bundle = new Bundle();
        Logger2.getLogger(PublishPageActivity.class.getName()).info("bundle" + bundle);
        bundle.putString("videoAddress", videoFilePath);
        bundle.putString("coverAddress", coverFilePath);
        bundle.putBoolean("isLoadPhoto", updateCover);
        bundle.putBoolean("isFromRecover", false); // 是否恢复本页面
        bundle.putBoolean("isFromRoom", isFromRoom);
        bundle.putLong("recordTimes", time);
        bundle.putLong("liveUserId", liveUserId);
        bundle.putLong("liveId", liveId);
        bundle.putBoolean("isDeleteVideo", isDeleteFile);
        bundle.putLong("videoWidth", width);
        bundle.putLong("videoHeight", height);
        bundle.putSerializable("MinVideoBgMusicParam", param);
        bundle.putShort("videoType", videoType);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    /**
     * 恢复动态发布页面
     * @param act
     * @param publishModel 存储数据
     * @param updateCover  是否发布图片
     * @param isFromRoom   是否在房间中发布动态
     */
    public static void startRecoveredPublish(Activity act,
            PublishDynamicStoreModel publishModel, boolean updateCover,
            boolean isFromRoom, short videoType)
    {
        // Passes the whole backup model as a Serializable; readIntentExtras then takes paths,
        // size, duration and room ids from it instead of from separate extras.
        Intent intent = new Intent(act, PublishPageActivity.class);
        Bundle bundle = new Bundle();
        Logger2.getLogger(PublishPageActivity.class.getName()).info("bundle" + bundle);
        bundle.putSerializable("publishModel", publishModel);
        bundle.putBoolean("isLoadPhoto", updateCover);
        bundle.putBoolean("isFromRecover", true); // 是否恢复本页面
        bundle.putBoolean("isFromRoom", isFromRoom);
        bundle.putShort("videoType", videoType);
        intent.putExtras(bundle);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.show_activity_in_anim, 0);
        rootView = View.inflate(this, R.layout.fragment_publish_page, null);
        setContentView(rootView);

        // Must run before the presenter is built, because the presenter constructor takes the
        // mode, duration, size, room flag, music parameter and videoType that readIntentExtras
        // fills in.
        readIntentExtras();

        rootContent = findViewById(R.id.ll_content);

        // Display.getHeight is the full display height in pixels; for 1920 the keyboard threshold
        // becomes 640.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        maxKeyboardHeight = screenHeight / 3;

        presenter = new PublishPresenter(this, this, isPhotoPublish, recordTime, videoWidth, videoHeight, isFromRoom, bgMusicParam, videoType);
        // Passes photoPath, or coverPath when photoPath is empty, as it is in video mode.
        presenter.showMessage(TextFormat.isEmpty(photoPath) ? coverPath : photoPath);
        dataStore = AppCore.getInstance().getAppComponent().getDataBackupManager();
        // 通知备份发布数据
        DataBackupProvideEvent dataEvent = new DataBackupProvideEvent();
        dataEvent.setType(PublishDynamicStoreModel.class);
        // 100 is the same value that onDataBackupNotify checks before it attaches the backup
        // model.
        dataEvent.setValue(100);
        EventBus.getDefault().post(dataEvent);
        // initViews checks isRecovered, so the caption is restored from publishModel only if
        // onDataBackupNotify ran before this call.
        initViews(rootView);

        // Registration lets onEventMainThread receive the verification result; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void finish()
    {
        // The exit animation is replaced by a slide-out to the right; overridePendingTransition
        // has to follow super.finish for this to take effect.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * 解析页面传递的参数
     */
    private void readIntentExtras()
    {
        // Reads extras without a null check; startVideoPublish and startRecoveredPublish both set
        // isFromRecover, isLoadPhoto, isFromRoom and videoType.
        Bundle bundle = getIntent().getExtras();
        isFromRecover = bundle.getBoolean("isFromRecover");
        isPhotoPublish = bundle.getBoolean("isLoadPhoto");
        isFromRoom = bundle.getBoolean("isFromRoom");
        videoType = bundle.getShort("videoType");
        if (isFromRecover)
        {
            // In recovery, the fromRoom flag stored in the model replaces the one from the extras.
            publishModel = (PublishDynamicStoreModel) bundle.getSerializable("publishModel");
            isFromRoom = publishModel.isFromRoom();
            if (isPhotoPublish)
            {
                photoPath = publishModel.getPictures();

            }
            else
            {
                bgMusicParam = publishModel.getBgMusicParam();
                videoPath = publishModel.getVideoFilePath();
                coverPath = publishModel.getCoverFilePath();
            }
            videoWidth = publishModel.getWidth();
            videoHeight = publishModel.getHeight();
            // The model keeps milliseconds, so for example 15000 becomes 15 seconds here.
            recordTime = publishModel.getRecordTime() / 1000;
            if (isFromRoom)
            {
                liveId = publishModel.getLiveId();
                liveUserId = publishModel.getLiveUserId();
            }
        }
        else
        {
            if (isPhotoPublish)
            {
                // In photo mode the coverAddress extra holds the photo itself.
                photoPath = bundle.getString("coverAddress");
            }
            else
            {
                coverPath = bundle.getString("coverAddress");
                videoPath = bundle.getString("videoAddress");
                // isDeleteVideo and the music parameter are read only for video; in photo mode
                // they keep their defaults.
                isDeleteVideo = bundle.getBoolean("isDeleteVideo");
                bgMusicParam = (MinVideoBgMusicParam) bundle.getSerializable("MinVideoBgMusicParam");
            }
            videoWidth = bundle.getLong("videoWidth");
            videoHeight = bundle.getLong("videoHeight");
            recordTime = bundle.getLong("recordTimes");
            // Room ids are read only for posts made from a room; otherwise they stay 0.
            if (isFromRoom)
            {
                liveUserId = bundle.getLong("liveUserId");
                liveId = bundle.getLong("liveId");
            }
        }
    }

    private void initViews(View rootView)
    {
        clipboardHelper = new ChatTextHelper(this);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        leftTitle = (TextView) rootView.findViewById(R.id.tv_left_title);
        headRight = (TextView) rootView.findViewById(R.id.tv_head_right);
        // Publishing stays disabled until an upload success callback enables it.
        headRight.setEnabled(false);
        videoLayout = (LinearLayout) rootView.findViewById(R.id.ll_publish_video);
        photoLayout = (LinearLayout) rootView.findViewById(R.id.ll_publish_photo);
        topicLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_topic);
        friendsLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_friends);
        publicLayout = (LinearLayout) rootView.findViewById(R.id.ll_publish_public);
        locationLayout = (LinearLayout) rootView.findViewById(R.id.ll_location);

        locationText = (TextView) rootView.findViewById(R.id.tv_location);

        publicIcon = (ImageView) rootView.findViewById(R.id.iv_publish_public);
        publicText = (TextView) rootView.findViewById(R.id.tv_publish_public);

        sinaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sina);
        weixinCircleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_share_weixin_circle);
        weixinLayout = (RelativeLayout) rootView.findViewById(R.id.rl_weixin_share);


        qqShareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_qq_share);
        qqZoneShareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_qq_zone_share);

        sinaShareIcon = (ImageView) rootView.findViewById(R.id.iv_sina_share);
        weixinCircleShareIcon = (ImageView) rootView.findViewById(R.id.iv_weixin_circle_share);
        weixinShareIcon = (ImageView) rootView.findViewById(R.id.iv_weixin_share);

        qqShareIcon = (ImageView) rootView.findViewById(R.id.iv_qq_share);
        qqZoneShareIcon = (ImageView) rootView.findViewById(R.id.iv_qq_zone_share);

        chatInputLayout = (LinearLayout) rootView.findViewById(R.id.ll_chatmsg_input);
        emojiContainer = (FrameLayout) rootView.findViewById(R.id.fl_public_msg_emoj);
        emojiSwitchIcon = (ImageView) rootView.findViewById(R.id.iv_emoji_switch);

        playerHolder = (RelativeLayout) rootView.findViewById(R.id.player_holder);
        playerHolderRoot = (RelativeLayout) rootView.findViewById(R.id.rl_player_holder);
        photoPreview = (SimpleDraweeView) rootView.findViewById(R.id.sdv_watch_photo);
        playerHolder.setOnClickListener(clickListener); // 预览中点击关闭预览
        playerHolderRoot.setOnClickListener(clickListener); // 预览中点击关闭预览
        // Only the widgets of the chosen mode are looked up and wired here; every later handler
        // branches on isPhotoPublish to reach the same set.
        if (isPhotoPublish)
        {
            photoLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            photoProgress = (RectImageProgressView) rootView.findViewById(R.id.rc_loading_photo);
            photoImage = (VVDraweeView) rootView.findViewById(R.id.sdv_load_photo);
            photoLoadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading_photo);
            photoFailedLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading_photo_failed);

            photoEditText = (ExpressionEditText) rootView.findViewById(R.id.et_publish_photo);

            photoFrame = (FrameLayout) rootView.findViewById(R.id.fl_publish_photo);
            // 设置预览区域尺寸
            setPreviewLayout(videoWidth, videoHeight, photoFrame, isFromRoom,
                    false);

            photoFailedLayout.setOnClickListener(clickListener);
            photoEditText.addTextChangedListener(textWatcher);
            photoEditText.setOnClickListener(clickListener);

            // Both edit texts get the same setup: a 13 dp emoji size, page id 2 and an input
            // length check of 500.
            photoEditText.setEmojiconSize(ViewUtils.dpToPx(this, 13.0F));
            photoEditText.setFromWhichPage(2);
            photoEditText.setCheckInputLength(500);

            // Disabled until the photo upload succeeds, so tapping the thumbnail to preview only
            // works after that.
            photoProgress.setEnabled(false);
            photoProgress.setOnClickListener(clickListener);
            photoProgress.setOnTouchListener(touchListener);// 触摸时隐藏键盘
            // The cached image for this file URI is evicted first, so that Fresco does not show an
            // older bitmap that was loaded from the same path.
            FrescoImageUtils.evictImageCache(Uri.fromFile(new File(photoPath)));
            FrescoImageUtils.setLocalFileImage(photoImage, photoPath);

            photoProgress.setProgress(0.0F);
            // Progress starts from 0, and from here the upload callbacks drive it.
            startPhotoUpload();

            if (hasTopicText)
            {
                photoEditText.setText(topicText);
                // The selection is set in a posted Runnable, after the text change has been
                // processed, which puts the cursor after the prefilled topic.
                photoEditText.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        photoEditText.setSelection(topicText.length());
                    }
                });
            }
            // Recovered content replaces any prefilled topic text.
            if (isRecovered)
            {

                photoEditText.setText(publishModel.getContent());
            }
            // Focus is requested here so that the delayed showKeyboard call further down has a
            // target.
            photoEditText.requestFocus();
            photoEditText.requestFocusFromTouch();
            // Copy and paste go through ChatTextHelper with this edit text; paste uses 2 dp
            // spacing.
            photoEditText.setCopyListener(new EmojiconEditText.OnCopyListener()
            {

                @Override
                public void onCopy(boolean isCopy)
                {
                    clipboardHelper.handleCopy(photoEditText, clipboardHelper, isCopy);
                }
            });
            photoEditText.setPasteListener(new EmojiconEditText.OnPasteListener()
            {

                @Override
                public void onPaste()
                {

                    clipboardHelper.handlePaste(photoEditText, DisplayUtil
                            .dpToPx(getApplicationContext(), 2.0F));
                }
            });
        }
        else
        {
            photoLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoProgress = (RectImageProgressView) rootView.findViewById(R.id.rc_loading_video);
            videoImage = (VVDraweeView) rootView.findViewById(R.id.sdv_load_video);
            videoLoadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading_video);
            videoFailedLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading_video_failed);

            videoEditText = (ExpressionEditText) rootView.findViewById(R.id.et_publish_video);
            playVideoIcon = (ImageView) rootView.findViewById(R.id.iv_play_video);

            videoFrame = (FrameLayout) rootView.findViewById(R.id.fl_publish_video);
            // 设置预览区域尺寸
            setPreviewLayout(videoWidth, videoHeight, videoFrame, isFromRoom,
                    true);
            // The play icon is wired here, but onFileSuccess is what later makes it visible and
            // enabled.
            playVideoIcon.setOnClickListener(clickListener);
            videoFailedLayout.setOnClickListener(clickListener);
            videoEditText.addTextChangedListener(textWatcher);
            videoEditText.setOnClickListener(clickListener);
            playVideoIcon.setOnTouchListener(touchListener);
            videoEditText.setEmojiconSize(ViewUtils.dpToPx(this, 13.0F));
            videoEditText.setFromWhichPage(2);
            videoEditText.setCheckInputLength(500);
            // Same cache eviction as in the photo path, applied to the cover file.
            FrescoImageUtils
                    .evictImageCache(Uri.fromFile(new File(coverPath)));
            FrescoImageUtils.setLocalFileImage(videoImage, coverPath);

            videoProgress.setProgress(0.0F);
            startVideoUpload();
            if (hasTopicText)
            {
                videoEditText.setText(topicText);
                videoEditText.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // The cursor goes to the end of the whole text here, while the photo
                        // branch uses the topic length; right after the prefill both give the same
                        // position.
                        videoEditText.setSelection(videoEditText.getText().length());
                    }
                });
            }
            if (isRecovered)
            {
                videoEditText.setText(publishModel.getContent());
            }
            videoEditText.requestFocus();
            videoEditText.requestFocusFromTouch();
            videoEditText.setCopyListener(new EmojiconEditText.OnCopyListener()
            {

                @Override
                public void onCopy(boolean isCopy)
                {
                    clipboardHelper.handleCopy(videoEditText, clipboardHelper, isCopy);
                }
            });
            videoEditText.setPasteListener(new EmojiconEditText.OnPasteListener()
            {

                @Override
                public void onPaste()
                {

                    clipboardHelper.handlePaste(videoEditText, DisplayUtil
                            .dpToPx(getApplicationContext(), 2.0F));
                }
            });
        }

        // The fragment is looked up by its container id first, so a recreated activity reuses a
        // restored instance instead of adding a second one.
        emojiFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_public_msg_emoj);
        if (emojiFragment == null)
        {
            emojiFragment = EmojiconsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_public_msg_emoj, emojiFragment).commit();
        }
        emojiSwitchIcon.setOnClickListener(clickListener);
        emojiSwitchIcon.setTag(0); // 0为默认值

        leftTitle.setOnClickListener(clickListener);// 添加头部点击事件
        headRight.setOnClickListener(clickListener);// 头部发表按钮添加点击事件监听器
        topicLayout.setOnClickListener(clickListener); // 添加话题
        friendsLayout.setOnClickListener(clickListener);// 添加@点击事件
        publicLayout.setOnClickListener(clickListener);// 公开/私密切换
        locationLayout.setOnClickListener(clickListener);// 地理位置

        /* 分享 */
        sinaLayout.setOnClickListener(clickListener);
        weixinCircleLayout.setOnClickListener(clickListener);
        weixinLayout.setOnClickListener(clickListener);
        qqShareLayout.setOnClickListener(clickListener);
        qqZoneShareLayout.setOnClickListener(clickListener);

        // Touching the friends row hides the keyboard; the touch listener returns false, so the
        // click that opens the friend picker still fires.
        friendsLayout.setOnTouchListener(touchListener); // 设置隐藏键盘

        if (isPhotoPublish)
        {
            // The keyboard is requested 100 ms later through a post on the focused edit text.
            photoEditText.postDelayed(new Runnable()
            {

                @Override
                public void run() {
                    SoftInputUtil.showKeyboard(photoEditText,
                            getApplicationContext());

                }
            }, 100);
        }
        else
        {
            videoEditText.postDelayed(new Runnable()
            {

                @Override
                public void run() {
                    SoftInputUtil.showKeyboard(videoEditText,
                            getApplicationContext());

                }
            }, 100);
        }
        // A touch anywhere on the content layout hides the keyboard, the emoji panel and the input
        // bar.
        contentLayout.setOnTouchListener(touchListener);

    }

    /**
     * 设置图片或视频预览区域的尺寸
     */

    private void setPreviewLayout(final long lWidth, final long lHeight, final View view,
            final boolean fFromRoom, final boolean fIsVideo)
    {
        log.info("recovery setPreviewLayout  width" + lWidth + " height = " + lHeight + " fromroom  = "
                + fFromRoom + " isvideo =" + fIsVideo);
        // Runs in a post, then casts the frame's params to LinearLayout.LayoutParams, so the frame
        // must sit in a LinearLayout or the cast throws.
        view.post(new Runnable()
        {

            @Override
            public void run() {
                final int widthDP = photoPreviewWidth;
                int pixel = DisplayUtil.dpToPx(getApplicationContext(),
                        widthDP);
                LinearLayout.LayoutParams params = null;
                // 设置统一图片或者视频大小
                params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // An unknown size (either side 0) falls back to fixed sizes: a square dimen for
                // photos, 117 by 153 dp for video.
                if (lWidth == 0 || lHeight == 0)
                {
                    if (!fIsVideo)
                    { // is photo
                        params.width = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_img_size);
                        params.height = getResources().getDimensionPixelOffset(R.dimen.share_dynamic_publish_img_size);
                    }
                    else
                    {
                        params.height = DisplayUtil.dpToPx(
                                getApplicationContext(), videoPreviewHeight);
                        params.width = DisplayUtil.dpToPx(
                                getApplicationContext(), videoPreviewWidth);
                    }
                }
                else
                {
                    // A known size keeps the aspect ratio at a width of 100 dp: a 720 by 1280
                    // source on a 3x screen gives 300 px wide and 300 * 1280 / 720 = 533 px high.
                    params.width = pixel;
                    params.height = (int) ((params.width * lHeight) / lWidth);
                }
                view.setLayoutParams(params);
                view.requestLayout();
            }
        });

    }

    /**
     * 视频及封面上传
     */

    private void startVideoUpload()
    {
        // Cover and video go up in one call, but the callback reports them separately; only
        // success of the file unlocks publishing and playback.
        MediaUploader.getInstance().uploadMinVideo(coverPath, videoPath, new MediaUploader.VideoUploadCallback()
        {

            @Override
            public void onSuccess(int iType, long lFileLength, long lTime,
                    String sIP, String urlForImage)
            {
                EventReporter.reportVideoUploadSuccess(iType, lFileLength, lTime, sIP);
                // coverUrl is later passed to presenter.publish together with videoUrl.
                coverUrl = urlForImage;
            }

            @Override
            public void onFileSuccess(int iType, long lFileLength, long lTime,
                    String sIP, String urlForFile)
            {
                EventReporter.reportVideoUploadSuccess(iType, lFileLength, lTime, sIP);
                videoUrl = urlForFile;
                videoProgress.setProgress(0.0F);
                videoLoadingLayout.setVisibility(View.GONE);
                headRight.setEnabled(true);
                playVideoIcon.setVisibility(View.VISIBLE);
                playVideoIcon.setEnabled(true);
            }

            @Override
            public void onError(int type, long fileLength, long time,
                    int errorcode, String sIP, String sFilePath, String sVid
                    , int fileorImage)
            {
                // A failure shows the failed layout, whose click runs retryVideoLoad; the progress
                // reset is posted through handler.
                log.warn("type " + type + " fileLength " + fileLength + " time " + time + " errorcode " + errorcode + " ip " + sIP);
                EventReporter.reportVideoUploadFailed(type, fileLength, time, errorcode, sIP, sFilePath, sVid, fileorImage);
                videoLoadingLayout.setVisibility(View.GONE);
                videoFailedLayout.setVisibility(View.VISIBLE);
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        videoProgress.setProgress(0.0F);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                log.info("progress int " + progress);
                // Progress goes through handler.post, so the view update runs on the thread the
                // handler was built on, which is the main thread for a field set up while the
                // activity is constructed.
                handler.post(new Runnable()
                {

                    @Override
                    public void run() {
                        videoProgress.setProgress(progress);
                    }
                });
            }
        });
    }

    /**
     * 图片上传
     */

    private void startPhotoUpload()
    {
        // Uploads photoPath through MediaUploader; success unlocks publishing and the thumbnail
        // preview.
        MediaUploader.getInstance().uploadPic(photoPath, 1, new MediaUploader.PicUploadCallback()
        {

            @Override
            public void onSuccess(final int iType, final long lFileLength, long lTime,
                    String sIP, final String urlForFile)
            {
                EventReporter.reportVideoUploadSuccess(iType, lFileLength, lTime, sIP);
                log.info("loadPhoto " + urlForFile);
                // Quoting the URL makes photoUrls.toString() a JSON-style array string when
                // publish sends it.
                String uploadUrl = "\"" + urlForFile + "\"";
                log.info("loadPhoto " + urlForFile);
                photoUrls.add(uploadUrl);
                photoProgress.setProgress(0.0F);
                photoLoadingLayout.setVisibility(View.GONE);
                headRight.setEnabled(true);
                photoProgress.setEnabled(true);
            }

            @Override
            public void onError(int type, long fileLength, long time,  int errorcode
                    , String sIP, String sFilePath, String sVid, int fileorImage)
            {
                // A failure shows the failed layout, whose click runs retryPhotoLoad.
                EventReporter.reportVideoUploadFailed(type, fileLength, time, errorcode, sIP, sFilePath, sVid, fileorImage);
                photoLoadingLayout.setVisibility(View.GONE);
                photoFailedLayout.setVisibility(View.VISIBLE);
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        photoProgress.setProgress(0.0F);
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                log.info("progress int " + progress);
                handler.post(new Runnable()
                {

                    @Override
                    public void run() {
                        photoProgress.setProgress(progress);
                    }
                });
            }
        });
    }

    /**
     * Used only through post and postDelayed; the callback consumes any Message without acting on
     * it.
     */
    private Handler handler = new Handler(new Handler.Callback()
                            {
                                @Override
                                public boolean handleMessage(Message msg)
                                {

                                    return true;
                                }
                            });

    @Override
    public void onResume()
    {

        super.onResume();

        // Recomputes the usable window size on every resume for the video preview: display height
        // minus status bar height, and display width.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Stays -1 if the status_bar_height dimen is not found, in which case viewHeight becomes
        // the display height plus 1.
        int mStatusBarHeight = -1;
        int resourceId = AppCore.getInstance().getRootActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            mStatusBarHeight = AppCore.getInstance().getRootActivity().getResources()
                    .getDimensionPixelSize(resourceId);
        }
        viewHeight = wm.getDefaultDisplay().getHeight() - mStatusBarHeight;
        viewWidth = wm.getDefaultDisplay().getWidth();
        log.info("view width = m_viewheight = " + viewHeight + " statusBarHeight  = " + mStatusBarHeight);
        // Keyboard show and hide detection in onLayoutChange depends on this listener.
        rootContent.addOnLayoutChangeListener(this);

        // With location permission, the presenter's location picker opens on every resume and
        // onLocationLoaded later fills locationText; without permission the placeholder text is
        // shown.
        if (presenter.checkPermission(this))
        {
            presenter.openLocationPicker();
            isLocationEnabled = true;
        }
        else
        {
            locationText.setText("火星");
            isLocationEnabled = false;
        }
    }

    /**
     * 解析文本中的话题
     * @param text
     */
    private List<String> parseTopics(String text)
    {
        // Pairs # characters in order: one # opens a topic and the next one closes it, so the text
        // between them, hashes included, becomes one topic.
        topicNames.clear();
        int len = text.length();
        // Marks each position with 1 for a # and 0 for anything else.
        int[] topics = new int[len];
        for (int i = 0; i < text.length(); i++)
        {
            char spec = text.charAt(i);
            if (spec == '#')
            {
                topics[i] = 1;
            }
            else
            {
                topics[i] = 0;
            }
        }

        StringBuilder joiner = new StringBuilder("");
        int leftSign = -1;
        int i = 0;
        for (i = 0; i < topics.length; i++)
        {
            if (topics[i] == 1)
            {
                if (leftSign == -1)
                {
                    leftSign = i;
                }
                // For the opening # of a pair, i equals leftSign, so this test fails and leftSign
                // is only set; the next # closes the pair. Tracing a #x# b #y#: hashes at 2, 4, 8
                // and 10 give #x# and #y#, topicNames ["#x#", "#y#"] and topicsJoined #x#,#y#. Two
                // adjacent hashes also form a topic, and an unpaired last # is dropped.
                if (i - leftSign >= 1)
                {
                    String topicName = "\"" + text.substring(leftSign, i + 1) + "\"";
                    String originalTopicName = text.substring(leftSign, i + 1);
                    topicNames.add(topicName);
                    joiner.append(originalTopicName);
                    joiner.append(",");
                    leftSign = -1;
                }
                else
                {
                    leftSign = i;
                }
            }
        }
        // 去除最后一个逗号
        if (joiner.length() <= 0)
        {
            // Empty when no pair closed; otherwise the names are left separated by commas.
            topicsJoined = "";
        }
        else
        {
            joiner.delete(joiner.length() - 1, joiner.length());
            topicsJoined = joiner.toString();
        }
        return topicNames;

    }

    /**
     * 点击发表 判断验证手机状态
     */
    private boolean checkVerification()
    {
        // Returns whatever showIfAllowed returns. The click handler publishes at once only when
        // the result is false; otherwise publishing waits for the MobileVerificationResultEvent
        // built here, which onEventMainThread receives with source CONTENT.
        return MobileVerificationDialog.showIfAllowed(
                CfgInfoUtil.getPostContentState(),
                this,
                new MobileVerificationResultEvent(
                        MobileVerificationDialog.ResultSource.CONTENT));
    }

    /**
     * 点击发表
     */
    private void publish()
    {
        // Visibility code sent to the presenter: 2 for private, 1 for public.
        Short visiType = isPrivate ? (short) 2 : (short) 1;
        if (!TextFormat.isEmpty(topicsJoined))
        {
            topicsJoined = topicsJoined.substring(0,
                    topicsJoined.length() - 1);
        }
        if (isPhotoPublish)
        {
            // The keyboard is hidden and the caption is turned into plain text before it is sent.
            SoftInputUtil.hideKeyboard(photoEditText, getApplicationContext());
            String desc = EmojiTextUtil.toPlainText(new SpannableString(photoEditText.getText()));
            // With a backup model attached, the final caption and mentions are stored in it before
            // the presenter call.
            if (isRecovered)
            {
                publishModel.setContent(desc);
                publishModel.setAddFriendEditInfos(addFriendInfos);
            }
            log.info(">>>>>>>>>>>>> " + BaseChatMessage.replaceEmojiTags(desc));
            log.info(">>>>>  " + parseTopics(EmojiTextUtil.toPlainText(new SpannableString(photoEditText.getText()))).toString());
            // Photo posts send photoUrls as a quoted array string, with empty video and cover
            // URLs. Java evaluates arguments left to right, so the parseTopics call inside this
            // list refreshes topicsJoined before the later topicsJoined argument is read. Duration
            // is sent in milliseconds.
            presenter.publish(isSharing, shareType, desc, photoUrls.toString(),
                    "", "", (locationText.getText().toString()), visiType,
                    parseTopics(EmojiTextUtil.toPlainText(new SpannableString(
                            photoEditText.getText()))).toString(), false, null,
                    addFriendInfos, topicsJoined, liveUserId, liveId,
                    recordTime * 1000, videoWidth, videoHeight);
        }
        else
        {
            SoftInputUtil
                    .hideKeyboard(videoEditText, getApplicationContext());
            String desc = EmojiTextUtil.toPlainText(new SpannableString(
                    videoEditText.getText()));
            if (isRecovered)
            {
                publishModel.setContent(desc);
                publishModel.setAddFriendEditInfos(addFriendInfos);
                publishModel.setBgMusicParam(bgMusicParam);
                publishModel.setRecordTime(recordTime * 1000);
            }
            // Video posts send an empty photo list, the uploaded video and cover URLs, and the
            // local video path with isDeleteVideo; topics are refreshed the same way as for
            // photos.
            presenter.publish(isSharing, shareType, desc, "", videoUrl,
                    coverUrl, (locationText.getText().toString()), visiType, parseTopics(
                            EmojiTextUtil.toPlainText(new SpannableString(
                                    videoEditText.getText()))).toString(),
                    isDeleteVideo, videoPath, addFriendInfos, topicsJoined,
                    liveUserId, liveId, recordTime * 1000, videoWidth,
                    videoHeight);
        }
    }

    private void insertAtNames(EditText et, List<Long> m_sFriendIDs,
            List<String> m_sFridendNames)
    {
        // Builds one labelled span per chosen name and inserts them all together at the cursor.
        // The id and name lists are read by the same index, so they must be the same length.
        Editable edit = et.getEditableText();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        selectionEnd = et.getSelectionEnd();
        for (int i = 0; i < m_sFridendNames.size(); i++)
        {
            AddFriendEditInfo addFriendEditInfo = new AddFriendEditInfo();
            String text = m_sFridendNames.get(i);
            SpannableString span = new SpannableString(text);
            // The label bitmap is drawn over the name's own characters, so the text still holds
            // the plain name; this is what the deletion check in afterTextChanged compares with
            // getAtName.
            Bitmap d = ViewUtils.createSmallLabelBitmap(this, text, R.color.white, R.color.gray_5072a1);
            span.setSpan(new ImageSpan(this, d), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span);

            log.info("setDrawable " + m_sFridendNames.get(i) + " i " + i);
            atSpans.add(span);
            addFriendEditInfo.setUserId(m_sFriendIDs.get(i));
            addFriendEditInfo.setAtName(m_sFridendNames.get(i));
            addFriendInfos.add(addFriendEditInfo);
            log.info("after setDrawable " + m_sFridendNames.get(i) + " i " + i);
        }
        if (isRecovered)
        {
            publishModel.setAddFriendEditInfos(addFriendInfos);
        }
        // Inserts at the cursor when it lies inside the text; a negative cursor, or one at the
        // very end, appends instead. For example, selectionEnd 5 in a 5-character text appends.
        if (!(selectionEnd < 0 || selectionEnd >= edit.length()))
        {
            edit.insert(selectionEnd, builder);
        }
        else
        {
            edit.append(builder);
        }
    }

    @Override
    public void setPresenter(Object presenter)
    {
        // Casts the generic presenter to the view-side contract and stores it, replacing the one
        // created in onCreate.
        bindPresenter((PublishContract.PublishView) presenter);
    }

    public void bindPresenter(PublishContract.PublishView presenter)
    {
        this.presenter = presenter;
    }

    private void chooseAtFriends(final EditText editText)
    {

        ChooseLinkmanDialog dialog;

        // Opens the contact picker for the logged-in user's id. On confirm, the chosen ids and
        // names go to insertAtNames for the given edit text; cancel leaves the text unchanged.
        dialog = ChooseLinkmanDialog.newInstance(
                String.valueOf(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID()),
                new ChooseLinkmanDialog.Callback2()
                {

                    @Override
                    public void onConfirm(List<Long> userIDs, List<String> names)
                    {
                        insertAtNames(editText, userIDs, names);

                    }

                    @Override
                    public void onCancel()
                    {

                    }

                }, true
        );

        dialog.show(getSupportFragmentManager(), "ChooseLinkmanDialogFragment");

    }

    private void retryPhotoLoad()
    {
        // Retries only when there is a network: it swaps the failed layout for the loading layout
        // and starts the same upload again. Without a network it shows the no-network toast and
        // leaves the failed layout tappable.
        if (NetworkUtils.isNetworkAvailable(PublishPageActivity.this))
        {
            photoFailedLayout.setVisibility(View.GONE);
            photoLoadingLayout.setVisibility(View.VISIBLE);
            startPhotoUpload();
        }
        else
        {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        }
    }

    private void retryVideoLoad()
    {
        // Same flow as retryPhotoLoad, applied to the video and cover upload.
        if (NetworkUtils.isNetworkAvailable(PublishPageActivity.this))
        {
            videoFailedLayout.setVisibility(View.GONE);
            videoLoadingLayout.setVisibility(View.VISIBLE);
            startVideoUpload();
        }
        else
        {
            ToastHelper.getInstance().showToastRes(R.string.no_net_work);
        }
    }

    private void showEmojiPanel()
    {
        // Set first, so a layout change caused by the keyboard closing sees the panel as showing
        // and keeps the input bar visible.
        isEmojiShowing = true;
        if (isPhotoPublish)
        {
            SoftInputUtil.hideKeyboard(photoEditText, (Context) PublishPageActivity.this);
        }
        else
        {
            SoftInputUtil.hideKeyboard(videoEditText, (Context) PublishPageActivity.this);
        }

        // The panel, sized by setEmojiHeight, and the input bar appear 200 ms after the keyboard
        // is asked to hide; the switch icon then turns into a keyboard icon.
        emojiContainer.postDelayed(new Runnable()
        {

            @Override
            public void run() {
                emojiContainer.setVisibility(View.VISIBLE);
                chatInputLayout.setVisibility(View.VISIBLE);
                PublishPageActivity.this.setEmojiHeight(getResources()
                        .getDimensionPixelSize(
                        R.dimen.publish_chat_pager_height));
                emojiSwitchIcon.setImageResource(R.drawable.button_room_keyboard);

            }
        }, 200);
    }

    private void hideEmojiPanel(boolean fShowKeyboard)
    {
        // Does nothing unless isEmojiShowing is set; callers that always want the keyboard back,
        // such as the edit text clicks, set the flag to true first.
        if (isEmojiShowing)
        {
            isEmojiShowing = false;
            emojiContainer.setVisibility(View.GONE);

            // true brings the keyboard back and keeps the input bar; false leaves the keyboard
            // closed and also hides the input bar.
            if (fShowKeyboard)
            {
                emojiContainer.post(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        if (isPhotoPublish)
                        {
                            SoftInputUtil.showKeyboard(photoEditText,
                                    getApplicationContext());
                        }
                        else
                        {
                            SoftInputUtil.showKeyboard(videoEditText,
                                    getApplicationContext());
                        }
                        emojiSwitchIcon.setImageResource(R.drawable.button_emoji_img);

                    }
                });
            }
            else
            {
                emojiContainer.post(new Runnable()
                {

                    @Override
                    public void run()
                    {

                        emojiSwitchIcon.setImageResource(R.drawable.button_emoji_img);// 软键盘按钮功能
                        chatInputLayout.setVisibility(View.GONE);

                    }
                });
            }
        }
    }

    public void setEmojiHeight(int height)
    {
        // Only the height changes; the width keeps the container's layout value.
        ViewGroup.LayoutParams params = emojiContainer.getLayoutParams();
        params.height = height;
        emojiContainer.setLayoutParams(params);
    }

    /**
     * 用户点击事件处理
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
                                  {

                                      @Override
                                      public void onClick(View v)
                                      {
                                          // One listener serves every clickable view and
                                          // dispatches on the view id.
                                          switch (v.getId())
                                          {
                                          case R.id.tv_left_title:
                                              // The title back button and the hardware back key
                                              // both call presenter.dismissDialog.
                                              presenter.dismissDialog();
                                              break;
                                          case R.id.ll_add_topic:// 添加话题
                                              if (isPhotoPublish)
                                              {
                                                  // Adding a topic calls presenter.setEditTextEnabled
                                                  // with true, the same call the text watcher makes
                                                  // when # is typed.
                                                  presenter.setEditTextEnabled(photoEditText, true);
                                              }
                                              else
                                              {
                                                  presenter.setEditTextEnabled(videoEditText, true);
                                              }
                                              break;

                                          case R.id.et_publish_photo:
                                              log.info("editinput height " + chatInputLayout.getHeight());
                                              // isEmojiShowing is forced so that hideEmojiPanel
                                              // always runs: tapping the text closes the panel and
                                              // reopens the keyboard.
                                              isEmojiShowing = true;
                                              hideEmojiPanel(true);
                                              break;
                                          case R.id.et_publish_video:
                                              isEmojiShowing = true;
                                              hideEmojiPanel(true);
                                              break;

                                          case R.id.ll_add_friends: // 添加@
                                              if (isPhotoPublish)
                                              {
                                                  chooseAtFriends(photoEditText);
                                              }
                                              else
                                              {
                                                  chooseAtFriends(videoEditText);
                                              }
                                              break;

                                          case R.id.tv_head_right: // 检测用户手机验证
                                              if (!checkVerification())
                                              {
                                                  publish();
                                               }
                                              break;

                                          case R.id.iv_emoji_switch:
                                              // Toggles the panel: it is shown when hidden, and
                                              // otherwise hidden with the keyboard brought back.
                                              if (!isEmojiShowing)
                                              {
                                                  showEmojiPanel();
                                              }
                                              else
                                              {
                                                  hideEmojiPanel(true);
                                              }
                                              break;
                                          case R.id.ll_publish_public:// 设置公开/私密
                                              // Going private clears the selected share target and
                                              // its icon; going public again does not reselect
                                              // one.
                                              if (!isPrivate)
                                              {
                                                  isPrivate = true;
                                                  isSharing = false;
                                                  updatePublicState(isPrivate);
                                                  resetShareTargets();
                                              }
                                              else
                                              {
                                                  isPrivate = false;
                                                  updatePublicState(isPrivate);

                                              }
                                              break;

                                          case R.id.ll_location: // 位置开关
                                              // With permission, the row toggles between the
                                              // location picker and the placeholder text. Without
                                              // it, LocateUtil.startLocate runs and
                                              // presenter.clearInput is called, and
                                              // isLocationEnabled stays as it was.
                                              if (presenter.checkPermission(getApplicationContext()))
                                              {
                                                  if (!isLocationEnabled)
                                                  {
                                                      presenter.openLocationPicker();
                                                      isLocationEnabled = true;
                                                  }
                                                  else
                                                  {
                                                      locationText.setText("火星");
                                                      isLocationEnabled = false;
                                                  }
                                              }
                                              else
                                              {
                                                  LocateUtil.startLocate(getApplicationContext());
                                                  presenter.clearInput();
                                              }

                                              break;
                                          case R.id.rl_sina: // 设置分享状态
                                              // Each share row passes its own code to
                                              // selectShareTarget, which lights the matching icon.
                                              selectShareTarget(4);
                                              break;

                                          case R.id.rl_share_weixin_circle: // 设置分享状态
                                              selectShareTarget(2);
                                              break;

                                          case R.id.rl_weixin_share: // 设置分享状态
                                              selectShareTarget(5);
                                              break;

                                          case R.id.rl_qq_share: // 设置分享状态
                                              selectShareTarget(6);
                                              break;

                                          case R.id.rl_qq_zone_share: // 设置分享状态
                                              selectShareTarget(3);
                                              break;
                                          case R.id.iv_play_video:

                                              // Opens the player over the screen and hands
                                              // playerHolder and the uploaded videoUrl to
                                              // presenter.setLayoutTitle; the play icon is only
                                              // enabled after the video upload succeeds.
                                              playerHolderRoot.setVisibility(View.VISIBLE);
                                              playerHolder.setVisibility(View.VISIBLE);
                                              final int height = (int) videoHeight == 0 ? viewHeight : viewHeight * (int) videoWidth / (int) videoHeight;
                                              final int width = (videoWidth == 0 || videoHeight == 0) ? viewHeight : (int) ((videoHeight * viewWidth) / videoWidth);
                                              playerHolder.post(new Runnable()
                                              {

                                                  @Override
                                                  public void run() {
                                                      ViewGroup.LayoutParams params = playerHolder.getLayoutParams();
                                                      params.height = width;
                                                      params.width = viewWidth;
                                                      playerHolder.setLayoutParams(params);
                                                      playerHolder.requestLayout();
                                                  }
                                              });
                                              presenter.setLayoutTitle(playerHolder, videoUrl);
                                              break;
                                          case R.id.rc_loading_photo:
                                              // 点击预览图片
                                              playerHolderRoot.setVisibility(View.VISIBLE);
                                              playerHolder.setVisibility(View.VISIBLE);
                                              // The preview shows the local photoPath, not the
                                              // uploaded URL.
                                              presenter.showAvatar(photoPreview, photoPath);
                                              break;
                                          case R.id.rl_loading_photo_failed:
                                              retryPhotoLoad();
                                              break;
                                          case R.id.rl_loading_video_failed:
                                              retryVideoLoad();
                                              break;
                                          case R.id.rl_player_holder:
                                          case R.id.player_holder:
                                              // Tapping the dimmed area or the player closes the
                                              // preview. The photo branch hides the image view;
                                              // the video branch calls presenter.openCamera.
                                              playerHolderRoot.setVisibility(View.GONE);
                                              playerHolder.setVisibility(View.GONE);
                                              if (isPhotoPublish)
                                              {
                                                  photoPreview
                                                          .setVisibility(View.GONE);
                                              }
                                              else
                                              {

                                                  presenter.openCamera();
                                              }
                                              break;
                                          default:
                                              break;
                                          }
                                      }
                                  };
    /**
     * 触摸事件隐藏键盘
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener()
                                   {

                                       @Override
                                       public boolean onTouch(View v, MotionEvent event)
                                       {

                                           // Acts only on ACTION_DOWN, and only when some view has
                                           // focus.
                                           switch (event.getAction())
                                           {
                                           case MotionEvent.ACTION_DOWN:
                                               InputMethodManager imm = (InputMethodManager) getSystemService(
                                                       Context.INPUT_METHOD_SERVICE);
                                               if (getCurrentFocus() != null)
                                               {
                                                   // Hides the keyboard through the focused view's
                                                   // window token, closes the emoji panel without
                                                   // reopening the keyboard, and hides the input bar
                                                   // 200 ms later.
                                                   imm.hideSoftInputFromWindow(
                                                           getCurrentFocus()
                                                           .getWindowToken(),
                                                           0);// 强制隐藏键盘
                                                   if (isEmojiShowing)
                                                   {
                                                       hideEmojiPanel(false);
                                                   }
                                                   handler.postDelayed(new Runnable()
                                                   {

                                                       @Override
                                                       public void run()
                                                       {

                                                           chatInputLayout.setVisibility(View.GONE);
                                                       }
                                                   }, 200);

                                               }
                                               break;
                                           default:
                                               break;
                                           }
                                           // Returning false leaves the event unconsumed, so the
                                           // touched view still runs its click; the photo preview
                                           // and the play icon depend on this.
                                           return false;
                                       }

                                   };
    /**
     * EditText 增加文本改变的监听器
     */
    private final TextWatcher     textWatcher = new TextWatcher()
                                  {

                                      private int lastLength = 0;

                                      @Override
                                      public void beforeTextChanged(
                                              CharSequence s, int start, int count, int after)
                                      {
                                          log.info("delete beforeTextChanged CharSequence=" + s + " start " + start + " count=" + count + " after=" + after);

                                          lastText = s.toString();// 存取更改前字符

                                          textAfterCount = after;
                                      }

                                      @Override
                                      public void onTextChanged(
                                              CharSequence s, int start, int before, int count)
                                      {
                                          log.info("delete onTextChanged star=" + start
                                                  + " count=" + count + " CharSequence=" + s);
                                              // Every change colours the topics of the active edit
                                              // text again.
                                              if (isPhotoPublish)
                                              {

                                                  highlightTopics(s, photoEditText);
                                              }
                                              else
                                              {

                                                  highlightTopics(s, videoEditText);
                                              }

                                      }

                                      @Override
                                      public void afterTextChanged(Editable s)
                                      {
                                      if (s.length() != lastLength)
                                      {
                                          log.info("delete afterTextChanged " + s + " m_BIsFromChooseList "
                                                  + isFromChooseList);

                                          // Reset, so that only a match found in this change
                                          // removes a mention.
                                          atPosition = -1;
                                          EditText contentEditText = null;
                                          if (isPhotoPublish)
                                          {
                                              contentEditText = photoEditText;
                                          }
                                          else
                                          {
                                              contentEditText = videoEditText;
                                          }
                                          // after 0 means text was removed and nothing was typed
                                          // in its place.
                                          if (textAfterCount == 0)
                                          {
                                              // 找出被删除的文本，若是@的好友名则移除对应记录
                                              String deleteName = "";
                                              // Number of characters removed.
                                              int length = lastText.length() - s.length();
                                              log.info("delete length = " + length);
                                              // Tries each cut point j and keeps the first one
                                              // where removing length characters from lastText
                                              // gives the new text. Example: lastText hi Bob! and
                                              // new text hi ! give length 3; j = 3 matches and
                                              // deleteName is Bob. j stops at s.length(), where j
                                              // + length equals lastText.length(), so substring
                                              // stays in range.
                                              for (int j = 0; j < s.length() + 1; j++)
                                              {
                                                  log.info(" delete string " + lastText.substring(0, j) + "  " + lastText.substring(j + length, lastText.length()));
                                                  String deletestring = lastText.substring(0, j)
                                                          + lastText.substring(j + length, lastText.length());
                                                  log.info(" delete deletestring " + deletestring + " s =  " + s);
                                                  if (deletestring.equals(s.toString()))
                                                  {
                                                      deleteName = lastText.substring(j, j + length);

                                                      log.info(" delete deleteName " + deleteName);
                                                      break;
                                                  }
                                              }
                                              // Removes only the first record whose name equals
                                              // the whole removed text. Deleting part of a name
                                              // removes none, and when two mentions share a name
                                              // only the first is removed.
                                              for (int j = 0; j < addFriendInfos.size(); j++)
                                              {
                                                  log.info("delete befoetext  "
                                                          + lastText);
                                                  log.info("delete  sublenth "
                                                          + deleteName
                                                          + "  a  "
                                                          + addFriendInfos
                                                          .get(j).getAtName());
                                                  if (deleteName.equals(addFriendInfos
                                                          .get(j).getAtName()))
                                                  {
                                                      atPosition = j;
                                                      break;
                                                  }

                                              }
                                              log.info("positon" + atPosition);
                                              if (atPosition != -1)
                                              {
                                                  log.info("delete start" + addFriendInfos.get(atPosition).getStart()
                                                          + "  delete end" + addFriendInfos.get(atPosition).getEnd()
                                                          + "  " + contentEditText.getSelectionStart() + "position" + atPosition);
                                                  addFriendInfos.remove(atPosition);
                                                  // Keeps the backup model's mention list the same as
                                                  // addFriendInfos.
                                                  if (isRecovered)
                                                  {
                                                      publishModel.setAddFriendEditInfos(addFriendInfos);
                                                  }
                                              }
                                          }
                                          String toPlainText = EmojiTextUtil.toPlainText(new SpannableString(s));
                                          // A non-zero after means characters were inserted; the
                                          // shortcut check below needs exactly one.
                                          if (textAfterCount != 0)
                                          {
                                              // Splits the plain text into one-character strings.
                                              // The check reads strings[start] as the character
                                              // just typed at the cursor and removes the single
                                              // character before the cursor.
                                              String[] strings = toPlainText.split("");
                                              int start = contentEditText.getSelectionStart();
                                              String str = "";
                                              for (int k = 0; k < strings.length; k++)
                                              {
                                                  str += strings[k] + ",";
                                              }
                                              log.info("after = " + textAfterCount
                                                      + " strings[] " + str
                                                      + " start " + start + " length " + strings.length + "selstart" + contentEditText.getSelectionStart() + "selend" + contentEditText.getSelectionEnd());
                                              // Shortcuts run only when presenter.isInputValid()
                                              // is false, no topic was prefilled, the cursor index
                                              // is inside the array and exactly one character was
                                              // inserted.
                                              if (!presenter
                                                   .isInputValid() && !hasTopicText
                                                      && start < strings.length && textAfterCount == 1)
                                              {
                                                  log.info("!mPresenter.isChangeFromTopic()");
                                                  log.info("strings[start] " + strings[start]);
                                                  // A typed # is removed and handled like the
                                                  // add-topic row, with presenter.setLoading(true). A
                                                  // typed @ is removed and opens the friend picker
                                                  // like the friends row. Every other case calls
                                                  // setLoading(false).
                                                  if (strings[start].equals("#") && start < strings.length)
                                                  {
                                                      log.info("strings[start] " + strings[start]);
                                                      // Deleting from s inside afterTextChanged makes the
                                                      // watcher fire again for that removal, and that pass
                                                      // takes the deletion branch.
                                                      s.delete(start - 1, start);
                                                      presenter.setEditTextEnabled(contentEditText, true);
                                                      presenter.setLoading(true);
                                                  }
                                                  else if (strings[start].equals("@"))
                                                  {
                                                      log.info("@ strings[start] " + strings[start]);
                                                      s.delete(start - 1, start);
                                                      chooseAtFriends(contentEditText);
                                                      presenter.setLoading(false);
                                                      log.info("@ strings[start] end ");
                                                  }
                                                  else
                                                  {
                                                      log.info("@ strings[start] else ");
                                                      presenter.setLoading(false);
                                                  }

                                              }
                                              else
                                              {
                                                  log.info("mPresenter.isChangeFromTopic()");
                                                  presenter.setLoading(false);
                                              }
                                          }
                                          else
                                          {
                                              log.info("iAfter = 0");
                                              presenter.setLoading(false);
                                          }
                                      // Each handled change writes the plain caption into the
                                      // attached backup model.
                                      if (isRecovered)
                                      {
                                          publishModel.setContent(EmojiTextUtil.toPlainText(new SpannableString(s)));
                                      }

                                  }
                                  }
                                  };

    private ArrayList<String> findTopics(String text) {
        ArrayList<String> list = null;
        // Finds non-overlapping runs that begin and end with # and hold at least one non-#
        // character, scanning left to right. #x##y# gives #x# and #y#; for ## alone it finds
        // nothing, while parseTopics would count ## as a topic.
        Pattern p = Pattern.compile("#([^#]+?)#");
        Matcher m = p.matcher(text);
        list = new ArrayList<String>();
        while (m.find())
        {
            list.add(m.group());
        }
        return list;
    }

    /**
     * 话题标签字体高亮处理
     */
    private void highlightTopics(CharSequence s, EditText contentEditText)
    {
        log.info("changeLiveTitleColor");
        // Empty text is skipped and its spans are left as they are.
        if (!TextUtils.isEmpty(s))
        {
            List<String> topicStrings = new ArrayList<String>();
            topicStrings.clear();
            String text = s.toString();
            topicStrings.addAll(findTopics(text));
            // Spans go onto the edit text's Editable while positions come from s; when called from
            // onTextChanged both hold the current text.
            Editable ss = contentEditText.getText();
            ForegroundColorSpan noClickableSpan = new ForegroundColorSpan(
                    getResources().getColor(
                            R.color.gray_3e4746));
            ForegroundColorSpan clickableSpan = new ForegroundColorSpan(
                    getResources().getColor(
                            R.color.color_ff8a43));
            // The two spans added here were never set, so removing them does nothing; what the
            // loop really does is remove the spans set by the previous pass.
            topicSpans.add(noClickableSpan);
            topicSpans.add(clickableSpan);
            for (int i = 0; i < topicSpans.size(); i++)
            {
                ss.removeSpan(topicSpans.get(i));
                log.info("removeSpan " + i);
            }
            topicSpans.clear();// 清除基本topic的css
            int topicCount = topicStrings.size();// 每次都把全部清除，格式统一一下
            // With no topic, the whole text gets the gray span, which the next pass removes again.
            if (topicCount <= 0)
            {
                log.info("delete topic begin");
                noClickableSpan = new ForegroundColorSpan(getResources()
                        .getColor(R.color.gray_3e4746));
                ss.setSpan(noClickableSpan, 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                topicSpans.add(noClickableSpan);
                log.info("delete topic end");
            }
            int from = 0;
            for (int i = 0; i < topicCount; i++)
            {
                log.info("遍历话题");
                String str = topicStrings.get(i);
                // The search starts at the end of the previous topic, so repeated identical topics
                // are matched in order.
                int start = text.indexOf(str, from);
                if (start != -1)
                {

                    noClickableSpan = new ForegroundColorSpan(
                            getResources().getColor(
                                    R.color.gray_3e4746));
                    clickableSpan = new ForegroundColorSpan(
                            getResources().getColor(
                                    R.color.color_ff8a43));
                    // Gray runs from the topic start to the end of the text and orange covers only
                    // the topic, so text after a topic stays gray until the next topic. For hi #a#
                    // x, the topic sits at 3 to 6: gray covers 3 to 8 and orange covers 3 to 6.
                    ss.setSpan(noClickableSpan, start, ss.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int end = start + str.length();
                    ss.setSpan(clickableSpan, start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    topicSpans.add(noClickableSpan);
                    topicSpans.add(clickableSpan);
                    from = end;
                }
                else
                {
                    from = start;
                }
            }
        }

    }

    /**
     * 點擊更改圖標被選中色
     */
    private void selectShareTarget(int iType)
    {
        // Works as a single choice. With nothing selected, it stores the code and lights its icon:
        // 4 sinaShareIcon, 2 weixinCircleShareIcon, 5 weixinShareIcon, 6 qqShareIcon, 3
        // qqZoneShareIcon. With one already selected, it clears all icons and turns sharing off.
        if (!isPrivate)
        {
            if (!isSharing)
            {
                isSharing = true;
                shareType = iType;
                if (shareType == 4)
                {
                    setCommentEnabled(true);
                }
                else if (shareType == 2)
                {
                    setLocationEnabled(true);
                }
                else if (shareType == 5)
                {
                    setTopicEnabled(true);
                }
                else if (shareType == 6)
                {
                    setFriendEnabled(true);
                }
                else if (shareType == 3)
                {
                    setVisibilityEnabled(true);
                }
            }
            else
            {
                resetShareTargets();
                isSharing = false;
                // Tapping a different target recurses once, now with isSharing false, and selects
                // it; tapping the same one leaves nothing selected. For example, 4 then 2 ends on
                // 2, while 2 then 2 ends on none and shareType keeps 2.
                if (shareType != iType)
                {
                    selectShareTarget(iType);
                }
            }
        }
        else
        {
            // Private posts cannot be shared: a toast is shown and shareType goes back to 10.
            ToastHelper.getInstance().showToastRes(R.string.private_no_report_share);
            shareType = 10;
        }
    }

    private void resetShareTargets()
    {
        // Sets every share icon back to its default drawable; isSharing and shareType are not
        // touched.
        setCommentEnabled(false);
        setFriendEnabled(false);
        setVisibilityEnabled(false);
        setLocationEnabled(false);
        setTopicEnabled(false);
    }

    @Override
    public void onLocationLoaded(GetLocationRsp locParam)
    {
        // A response without a location changes nothing, and an empty city shows the placeholder;
        // province and country are stored alongside.
        if (locParam.location != null)
        {
            if (TextFormat.isEmpty(locParam.location.city))
            {
                locationText.setText("火星");
            }
            else
            {
                locationText.setText(locParam.location.city);
            }
            province = locParam.location.province;
            country = locParam.location.country;
        }
    }


    @Override
    public void setCommentEnabled(boolean fEnabled)
    {
        // Called by selectShareTarget with code 4 and by resetShareTargets; it only swaps
        // sinaShareIcon between its click and default drawables.
        if (fEnabled)
        {
            sinaShareIcon.setImageResource(R.drawable.sinaicon_click);
        }
        else
        {
            sinaShareIcon.setImageResource(R.drawable.sinaicon_default);
        }
    }

    @Override
    public void setLocationEnabled(boolean fEnabled)
    {
        // Called for share code 2 and on reset; it only swaps weixinCircleShareIcon between its
        // click and default drawables.
        if (fEnabled)
        {
            weixinCircleShareIcon
                    .setImageResource(R.drawable.circleicon_click);
        }
        else
        {
            weixinCircleShareIcon
                    .setImageResource(R.drawable.circleicon_default);
        }
    }

    @Override
    public void setTopicEnabled(boolean fEnabled)
    {
        // Called for share code 5 and on reset; it only swaps weixinShareIcon between its click
        // and default drawables.
        if (fEnabled)
        {
            weixinShareIcon.setImageResource(R.drawable.wechaticon_click);
        }
        else
        {
            weixinShareIcon.setImageResource(R.drawable.wechaticon_default);
        }
    }

    @Override
    public void setFriendEnabled(boolean fEnabled)
    {
        // Called for share code 6 and on reset; it only swaps qqShareIcon between its click and
        // default drawables.
        if (fEnabled)
        {
            qqShareIcon.setImageResource(R.drawable.qqicon_click);
        }
        else
        {
            qqShareIcon.setImageResource(R.drawable.qqicon_default);
        }
    }

    @Override
    public void setVisibilityEnabled(boolean fEnabled)
    {
        // Called for share code 3 and on reset; it only swaps qqZoneShareIcon between its click
        // and default drawables.
        if (fEnabled)
        {
            qqZoneShareIcon.setImageResource(R.drawable.qzoneicon_click);
        }
        else
        {
            qqZoneShareIcon.setImageResource(R.drawable.qzoneicon_default);
        }
    }

    @Override
    public void setTagEnabled(boolean fEnabled)
    {
        // Sets isSharing directly, without touching the icons or shareType.
        isSharing = fEnabled;
    }

    @Override
    public void onDataBackupNotify(DataBackupNotifyEvent event)
    {
        log.info("getEventMsg -->> " + event.getValue());
        // Only the value 100, the one onCreate posts, attaches the model; other values are
        // ignored.
        if (event.getValue() == 100)
        {
            isRecovered = true;
            log.info("do backup data");
            // Takes the provider's model and copies the current mode, size, duration in
            // milliseconds, room ids and media paths into it; after this, isRecovered makes later
            // edits update it as well.
            publishModel = (PublishDynamicStoreModel) dataStore.getProvider(PublishDynamicStoreModel.class);
            publishModel.setLoadPhoto(isPhotoPublish);
            log.info("recovery hasgetevent");
            publishModel.setWidth(videoWidth);
            publishModel.setHeight(videoHeight);
            publishModel.setRecordTime(recordTime * 1000);
            publishModel.setFromRoom(isFromRoom);
            publishModel.setVideoType(videoType);
            if (isFromRoom)
            {
                publishModel.setLiveId(liveId);
                publishModel.setLiveUserId(liveUserId);
            }
            if (isPhotoPublish)
            {
                publishModel.setPictures(photoPath);
            }
            else
            {
                publishModel.setCoverFilePath(coverPath);
                publishModel.setVideoFilePath(videoPath);
                publishModel.setDeleteVideo(isDeleteVideo);
                publishModel.setBgMusicParam(bgMusicParam);
            }
        }
    }

    @Override
    public void setTopicDynamic(TopicName topicName)
    {
        // An empty name leaves hasTopicText false. Otherwise the name is wrapped in #, so dance
        // becomes #dance#, which both parseTopics and findTopics recognise.
        if (!TextFormat.isEmpty(topicName.getName()))
        {
            hasTopicText = true;
            topicText = "#" + topicName.getName() + "#";
        }
    }

    private void updatePublicState(boolean fIsPrivate)
    {
        // Only updates the icon, label and colour; the caller sets isPrivate itself.
        if (fIsPrivate)
        {
            publicIcon.setImageResource(R.drawable.closed_lock);
            publicText.setText("私密");
            publicText.setTextColor(getResources().getColor(R.color.gray_ee5c5c));
        }
        else
        {
            publicIcon.setImageResource(R.drawable.opened_lock);
            publicText.setText("公开");
            publicText.setTextColor(getResources().getColor(R.color.gray_7b7f7c));
        }
    }

    // EmojiconsFragment callbacks
    @Override
    public void onEmojiconBackspaceClicked(View v)
    { // 表情删除键
        // Deletes through EmojiconsFragment.backspace on the edit text of the active mode.
        if (isPhotoPublish)
        {
            EmojiconsFragment.backspace(photoEditText);
        }
        else
        {
            EmojiconsFragment.backspace(videoEditText);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon)
    { // 点击表情事件
        String fileName = EmojiMapper.getGifName(emojicon.getText());
        // Inserts only emojis that have no mapped GIF name or an invalid one; emojis mapping to a
        // valid GIF file are ignored on this page. Insertion uses 2 dp spacing.
        if (fileName == null || !EmojiMapper.isValidEmojiFileName(fileName))
        {
            if (isPhotoPublish)
            {
                EmojiconsFragment.inputEmojicon(
                        PublishPageActivity.this,
                        photoEditText,
                        emojicon,
                        DisplayUtil.dpToPx(
                                PublishPageActivity.this,
                                2.0F));
            }
            else
            {
                EmojiconsFragment.inputEmojicon(
                        PublishPageActivity.this,
                        videoEditText,
                        emojicon,
                        DisplayUtil.dpToPx(
                                PublishPageActivity.this,
                                2.0F));
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregisters first, then hides the keyboard of the active edit text and calls
        // presenter.openAlbum before super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (isPhotoPublish)
        {
            SoftInputUtil.hideKeyboard(photoEditText,
                    (Context) PublishPageActivity.this);
        }
        else
        {
            SoftInputUtil.hideKeyboard(videoEditText,
                    (Context) PublishPageActivity.this);
        }
        presenter.openAlbum();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = true;
        switch (keyCode)
        {

        // Back goes to presenter.dismissDialog and skips super.onKeyDown; all other keys keep
        // their default handling.
        case KeyEvent.KEYCODE_BACK:
            presenter.dismissDialog();
            ret = false;
            break;
        default:
            ret = super.onKeyDown(keyCode, event);
            break;
        }

        return ret;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        log.info("onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Besides the standard state, the activity is handed to
        // PublishContentStore.savePublishContent.
        PublishContentStore.savePublishContent(
                PublishPageActivity.this
                );
    }

    /**
     * 监测软键盘的弹起
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Only real changes count: both bottoms must be non-zero and the shift must exceed a third
        // of the screen, for example more than 640 px on a 1920 screen. A bottom that moves up by
        // that much means the keyboard opened: it is hidden again if the emoji panel is up, and
        // the input bar is shown.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > maxKeyboardHeight)
        {
            if (isEmojiShowing)
            {
                if (isPhotoPublish)
                {
                    SoftInputUtil.hideKeyboard(photoEditText, (Context) PublishPageActivity.this);
                }
                else
                {
                    SoftInputUtil.hideKeyboard(videoEditText, (Context) PublishPageActivity.this);
                }
            }
            chatInputLayout.setVisibility(View.VISIBLE);
        }
        else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > maxKeyboardHeight)
        {
            if (isEmojiShowing)
            {
                chatInputLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                chatInputLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread; only the CONTENT source, the
     * one checkVerification passes, leads to publishing.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        if (MobileVerificationDialog.ResultSource.CONTENT == event.launchType) {
            publish();
        }
    }
}
