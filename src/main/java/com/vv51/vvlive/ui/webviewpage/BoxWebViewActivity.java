/*
 * Hosts a WebView screen whose static launch methods pass a Bundle of extras (title, url, share
 * flag, anim engine, pack, VP or content id), and onCreate reads these to pick one of three modes:
 * a plain page, a dynamic page with a comment bar, or an article/video page whose author header is
 * filled by presenter callbacks. Before the first load, session cookies carrying client identity
 * values are written for the page's parent domain. The share button chooses its action from an
 * integer tag set on it during setup. onResume publishes the instance and its comment view through
 * static fields so static helpers can reach them, and rebuilds the gift animation view that
 * onPause destroys. Photo picker results are routed back to the page's pending file-chooser
 * callback.
 */
package com.vv51.vvlive.ui.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.gift.GiftResourceManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.SectionInfoRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.model.SimpleUserContent;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.DynamicPCCommitView;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.ui.photogallery.PhotoGalleryActivity;
import com.vv51.vvlive.ui.photogallery.crop.BitmapUtil;
import com.vv51.vvlive.ui.show.chat.RankIconManager;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.utils.DomainsMatchUtil;
import com.vv51.vvlive.utils.FrescoImageUtils;
import com.vv51.vvlive.utils.GiftDownloadRequestClient;
import com.vv51.vvlive.utils.ImageUrlUtils;
import com.vv51.vvlive.vvbase.Md5Utils;
import com.vv51.vvlive.vvbase.StorageUtils;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.GiftAnimView;
import org.cocos2dx.lib.IAnimEndCallBack;

/**
 * Implements the article view contract so outline and section data can fill the header and comment
 * bar, and forwards emoji keyboard clicks to the comment view.
 */
public class BoxWebViewActivity extends SwideBackActivityRoot implements ArticleContract.View2, EmojiconBackspaceListener, EmojiconClickListener {

    /**
     * Values 1 and 2 do double duty: they are the "type" extra for VP pages and also the
     * share-button tags that pick the article or video share path. 200 marks the dynamic page with
     * comments; the share dispatch compares against the literals 200 and 202.
     */
    private static final int VP_Article_TAG = 1;
    private static final int VP__VIDEO_TAG = 2;
    private static final int PC_DYNAMIC_TAG = 200;

    /**
     * Compared with getAuthStatus() in setVpMsg: 0 hides both comments and sharing, 1 hides only
     * comments, and any other value shows the comment bar.
     */
    private final int PRIVATE = 0;
    private final int ENCRYPT = 1;
    private final int PUBLIC = 2;
    private final int DRAFT = 2;
    /**
     * True while the error page replaces the WebView; it is cleared when the error page is tapped
     * or when any key is pressed.
     */
    private boolean mIsNone = false;
    /**
     * Set by setNeedReload, or by onResume while the pack URL is showing; the next onResume
     * reloads the page and clears it.
     */
    private boolean mNeedReload = false;
    /**
     * Request code for the photo picker opened by the file chooser; onActivityResult matches on
     * it.
     */
    private final int SelectPhotoRequestCode = 1111;
    /**
     * True only for VP pages, so onCreate skips usePageTitle and the title keeps the author
     * nickname set in setVpMsg/setVpVideoMsg.
     */
    private boolean m_bShowAuthorName = false;
    /**
     * Both are stored by the presenter setters and read later when the share button or the author
     * header is tapped.
     */
    private SectionInfoRsp mSectionInfo;
    private ArticleOutline mArticleOutline;
    /**
     * Comes from the "contentId" extra for dynamic pages and is replaced by the article or section
     * content id in setVpMsg/setVpVideoMsg.
     */
    private String m_strContentID;
    private long m_userID;
    /**
     * Static, so it is shared by every instance. It points at the comment view of the most
     * recently resumed instance, which lets openReplayCommit and updateCommitCount reach it;
     * onDestroy clears it only when it still holds that instance's view.
     */
    private static DynamicPCCommitView mDynamicPCCommitView;
    /**
     * Most recently resumed instance, set in onResume and returned by getTopBoxWebViewActivity;
     * cleared in onDestroy only when it is this instance.
     */
    private static BoxWebViewActivity mTopWebViewActivity = null;
    private BoxBridgeWebView webView;
    private View m_contentView;
    //title
    private TextView mTitle;
    private VVDraweeView mAuthorHead;
    private LinearLayout mVpAuthor;
    private View mIvBack, mTVClose;
    private View mShareBtn;
    private ImageView mIvShare;
    private TextView mTvShare;
    /**
     * Error layout shown by onReceivedError in place of the WebView.
     */
    private View mNonePage;
    private ArticlePresenter mPresenter;
    private static Logger2 log = Logger2.getLogger(BoxWebViewActivity.class);

    /**
     * vp type
     */
    private int m_iVpType;

    /**
     * animengine
     */
    private FrameLayout mFlAnimView;
    /**
     * Created anew on each resume when the animEngine extra is true, and destroyed in onPause.
     */
    private GiftAnimView mGiftAnimView;

    /**
     * Default entry: share is shown, and the anim engine runs only when GiftAnimView.IN_ADDED is
     * false.
     */
    public static void launch(Context context, String title, String url) {
        launch(context, title, url, false, true);
    }

    public static void launch(Context context, String title, String url, boolean isStartAnimEngine, boolean isShowShare) {
        Intent intent = new Intent(context, BoxWebViewActivity.class);
        // The engine is on when the caller asks for it; otherwise it is on only when IN_ADDED is
        // false. Example: false with IN_ADDED true gives false.
        isStartAnimEngine = isStartAnimEngine ? true : !GiftAnimView.IN_ADDED;
        // NEW_TASK lets a non-Activity context such as the application context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("animEngine", isStartAnimEngine);
        bundle.putBoolean("showShare", isShowShare);
        bundle.putBoolean("isToVp", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the pack page from configuration with share off; the isPack extra makes
     * initPackPageAndAnimEngine turn the right button into a text button tagged 202.
     */
    public static void launchToKnapsack(Context context) {
        String title = "";
        String url = AppCore.getInstance().getAppComponent().getConfMaster().getMyPackUrl();
        Intent intent = new Intent(context, BoxWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("animEngine", false);
        bundle.putBoolean("isPack", true);
        bundle.putBoolean("showShare", false);
        bundle.putBoolean("isToVp", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity context because it is cast for startActivityForResult with code 5555;
     * the contentId extra selects the comment-bar mode in onCreate, and the result comes back
     * through setResult as code 6666.
     */
    public static void launchToPCDynamic(Context context, String contentID) {
        String title = "";
        Intent intent = new Intent(context, BoxWebViewActivity.class);
        String url = AppCore.getInstance().getAppComponent().getConfMaster().getPcDynamicUrl(contentID);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("animEngine", false);
        bundle.putBoolean("isPack", false);
        bundle.putBoolean("showShare", true);
        bundle.putBoolean("isToVp", false);
        bundle.putString("contentId", contentID);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 5555);
    }

    public static void launchToVPArticle(Context context, String articleId) {
        launchToVP(context, articleId, VP_Article_TAG, null);
    }

    public static void launchToVPVideo(Context context, String articleId, String sectionId) {
        launchToVP(context, articleId, VP__VIDEO_TAG, sectionId);
    }

    /**
     * An article URL is built from articleId and a video URL from sectionId; any other type leaves
     * the URL empty. Both ids and the type travel as extras so onCreate knows which presenter load
     * to start.
     */
    private static void launchToVP(Context context, String articleId, int type, String sectionId) {
        String title = "";
        Intent intent = new Intent(context, BoxWebViewActivity.class);
        String url = "";
        if (type == VP_Article_TAG) {
            url = AppCore.getInstance().getAppComponent().getConfMaster().getVpUrl(articleId, false);
        } else if (type == VP__VIDEO_TAG) {
            url = AppCore.getInstance().getAppComponent().getConfMaster().getVpVideoUrl(sectionId, false);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("animEngine", false);
        bundle.putBoolean("isPack", false);
        bundle.putBoolean("showShare", true);
        bundle.putBoolean("isToVp", true);
        bundle.putString("articleIdExt", articleId);
        bundle.putString("sectionIdExt", sectionId);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 5555);
    }

    /**
     * Reports result code 6666 to the opener. With no comment view it returns no data. On a non-VP
     * page that has a content id, it returns the comment view's counts. VP pages return no data.
     * If the content id is empty, or the comment view has no UserContent, no result is set here.
     */
    private void setResult() {
        if (mDynamicPCCommitView == null) {
            setResult(6666, null);
        } else if (!TextFormat.isEmpty(m_strContentID)) {
            Intent backIntent = new Intent();
            Bundle backBundle = new Bundle();
            SimpleUserContent simpleUserContentInfo = new SimpleUserContent();
            if (m_iVpType != VP_Article_TAG && m_iVpType != VP__VIDEO_TAG) {
                UserContent userContent = mDynamicPCCommitView.getUserContent();
                if (userContent != null) {
                    if (userContent.getCommentCount() != null) {
                        simpleUserContentInfo.setCommentCount(userContent.getCommentCount());
                    }
                    if (userContent.getForwardCount() != null) {
                        simpleUserContentInfo.setForwardCount(userContent.getForwardCount());
                    }
                    if (userContent.getId() != null) {
                        simpleUserContentInfo.setId(userContent.getId());
                    }
                    if (userContent.getLikeCount() != null) {
                        simpleUserContentInfo.setLikeCount(userContent.getLikeCount());
                    }
                    if (userContent.getUserId() != null) {
                        simpleUserContentInfo.setUserId(userContent.getUserId());
                    }
                    simpleUserContentInfo.setUserLikeState(userContent.getUserLikeState());
                    backBundle.putSerializable("simpleUserContentInfo", simpleUserContentInfo);
                    backIntent.putExtra("userContent", backBundle);
                    setResult(6666, backIntent);
                }
            } else {
                setResult(6666, null);
            }
        }
    }

    /**
     * 进入背包商店背景页
     */
    public static void launchToPackShop(Context context) {
        // Routes through launch with the engine flag true and share false, so the shop page gets
        // the gift animation view but no share button.
        String title = "";
        String url = AppCore.getInstance().getAppComponent().getConfMaster().getMyPackShopUrl();
        launch(context, title, url, true, false);
    }

    /**
     * Setup order matters: the client, settings, file chooser, JS interface and bridge handlers
     * are all attached before loadUrl, and cookies are written just before it, so the first
     * request already carries them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_contentView = View.inflate(this, R.layout.activity_box_webview, null);
        setContentView(m_contentView);
        // On API 21 and higher the layout may extend under the navigation bar.
        if (Build.VERSION.SDK_INT >= 21)
            m_contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        webView = (BoxBridgeWebView) findViewById(R.id.wv_web_view);
        webView.setWebViewClient(new BoxWebViewClient(webView));
        // Clears the WebView cache on every open, so pages are fetched fresh.
        webView.clearCache(true);
        webView.defaultSettings(this);
        webView.setOnShowFileChooserListener(mOnShowFileChooserListener);
        webView.addJavascriptInterface(new JsToJava(), "callJava");
        registerBridgeHandler();

        //title
        mTitle = (TextView) findViewById(R.id.tv_title);
        mAuthorHead = (VVDraweeView) findViewById(R.id.iv_vp_author);
        mVpAuthor = (LinearLayout) findViewById(R.id.ll_vp_author);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(mTitleClickListener);
        mTVClose = findViewById(R.id.tv_close);
        mTVClose.setOnClickListener(mTitleClickListener);
        mTVClose.setVisibility(View.INVISIBLE);
        mShareBtn = findViewById(R.id.ll_head_right);
        // Tag 0 is the default and leads to the generic shareWebPage; later branches overwrite it
        // with 200, 202, 1 or 2.
        mShareBtn.setTag(0);
        mShareBtn.setOnClickListener(mTitleClickListener);
        mIvShare = (ImageView) findViewById(R.id.tv_head_right);
        mTvShare = (TextView) findViewById(R.id.tv_head_right_text);
        mTvShare.setVisibility(View.GONE);
        mDynamicPCCommitView = (DynamicPCCommitView) findViewById(R.id.dynamicPcCommitView);
        mDynamicPCCommitView.setVisibility(View.GONE);

        mPresenter = new ArticlePresenter(this, this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            m_strContentID = bundle.getString("contentId");
            // A missing showShare extra counts as true; checkLetShare then shows the button only
            // for matching domains.
            if (bundle.getBoolean("showShare", true)) {
                checkLetShare(url);
            } else {
                mShareBtn.setVisibility(View.INVISIBLE);
            }
            // A content id takes priority over isToVp, so a dynamic page never starts an article
            // or section load.
            if (!TextFormat.isEmpty(m_strContentID)) {
                mShareBtn.setTag(PC_DYNAMIC_TAG);
                mDynamicPCCommitView.setVisibility(View.VISIBLE);
                mDynamicPCCommitView.showContent(webView, m_strContentID);
                mAuthorHead.setVisibility(View.GONE);
            }else if (bundle.getBoolean("isToVp")) {
                m_bShowAuthorName = true;
                // m_iVpType stays 0 on non-VP pages; here it becomes 1 or 2, and any value other
                // than 1 takes the section branch.
                m_iVpType = bundle.getInt("type"); // 1:文章 ；2：视频
                if (m_iVpType == VP_Article_TAG) {
                    String articleID = bundle.getString("articleIdExt");
                    mPresenter.loadArticleOutline(articleID);
                } else {
                    String sectionID = bundle.getString("sectionIdExt");
                    mPresenter.loadSectionInfo(sectionID);
                }
            }else {
                mAuthorHead.setVisibility(View.GONE);
            }

            // On VP pages the title is left for setVpMsg/setVpVideoMsg to fill with the author
            // nickname.
            if (!m_bShowAuthorName)
                webView.usePageTitle(mTitle, title);

            setCookies(this, url, webView);
            webView.loadUrl(url);
        }

        mNonePage = findViewById(R.id.ll_box_error_page);
        // Tapping the error page restores the WebView if it was hidden, then reloads in either
        // case.
        mNonePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsNone) {
                    webView.setVisibility(View.VISIBLE);
                    mNonePage.setVisibility(View.GONE);
                    mIsNone = false;
                }
                webView.reload();
            }
        });

        // The header double-tap listener consumes every touch on the header bar.
        findViewById(R.id.ll_box_header).setOnTouchListener(new DoubleTapListener());
    }

    /**
     * 呼起除发表评论的评论框
     */
    public static void openReplayCommit(String replyName, String replyContent, long replyUserId) {
        // Static, so it is a no-op until some instance has resumed and stored its comment view.
        log.info("VVScenceDetailClickCommentHandle openReplayCommit");
        if (mDynamicPCCommitView != null) {
            mDynamicPCCommitView.openReplyCommit(replyName, replyContent, replyUserId);
        }
    }

    /**
     * 更新评论数量
     */
    public static void updateCommitCount(long count) {
        // Writes the count into the comment view of the most recently resumed instance, if there
        // is one.
        if (mDynamicPCCommitView != null) {
            mDynamicPCCommitView.setCommentCount(count);
        }
    }

    /**
     * 进入商城、背包的动画和按钮
     */
    private void initPackPageAndAnimEngine() {
        // Runs on every onResume. The animation container is looked up once, but a new
        // GiftAnimView is built each time because onPause destroys the old one and removes it from
        // the container.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("isPack", false)) {
                mShareBtn.setVisibility(View.VISIBLE);
                mShareBtn.setTag(202);
                mIvShare.setVisibility(View.GONE);
                mTvShare.setVisibility(View.VISIBLE);
            }

            if (getIntent().getBooleanExtra("animEngine", false)) {
                if (mFlAnimView == null) {
                    mFlAnimView = (FrameLayout) findViewById(R.id.fl_anim_view);
                    mFlAnimView.setVisibility(View.VISIBLE);
                    mFlAnimView.setOnTouchListener(mTouchAnimFlListener);
                }
                // Tag false means nothing is playing, so mTouchAnimFlListener lets touches pass
                // through until playGiftAnimation sets it to true.
                mFlAnimView.setTag(false);
                mGiftAnimView = new GiftAnimView(this);
                // Detaches the view from any existing parent, since addView throws when a child
                // already has one.
                ViewGroup parent = ((ViewGroup) mGiftAnimView.getParent());
                if (parent != null) {
                    parent.removeView(mGiftAnimView);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mGiftAnimView.setLayoutParams(layoutParams);
                mFlAnimView.addView(mGiftAnimView);
                mGiftAnimView.init(this, GiftDownloadRequestClient.getInstance());
                mGiftAnimView.addAnimEndCallBack(mAnimEndCallback);
                mGiftAnimView.onResume();
                mGiftAnimView.clearAnim();
            }
        }
    }

    /**
     * Returns false without touching cookies when the URL matches no known domain. Otherwise it
     * wipes every stored cookie and writes the client identity values on the URL's last two host
     * labels. If the URL is malformed, the cookies are already cleared, none are written, and it
     * still returns true.
     */
    public static boolean setCookies(Context context, String url, WebView webView) {
        String host = DomainsMatchUtil.matchDomain(url);
        log.info("setCookie host = " + host);
        if (TextFormat.isEmpty(host)) {
            return false;
        }
        log.info("setCookie to set");
        // createInstance must run before the CookieSyncManager.getInstance().sync() call below.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        cookieManager.setAcceptCookie(true);
        // All existing cookies are removed first, so values from an earlier account or page cannot
        // linger.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        //set cookie
        MasterApiClient masterApiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // The token is masked in the log, while the other values are logged in full.
        log.info("setCookie X-TOKEN=***");
        log.info("setCookie X-CID="+masterApiClient.getCid());
        log.info("setCookie X-PRODUCT="+masterApiClient.getProduct());
        log.info("setCookie X-VER="+masterApiClient.getVersion());
        log.info("setCookie X-OS="+masterApiClient.getOs());
        log.info("setCookie X-MODEL="+masterApiClient.getModel());
        try {
            URL urlTemp = new URL(url);
            host = urlTemp.getHost();
            // Reduces the host to its last two labels. Example: "m.shop.example.com" becomes
            // ".example.com", so the cookies cover sibling subdomains. A single-label host is kept
            // unchanged.
            String[] array = host.split("\\.");
            if (array != null && array.length >= 2) {
                host = "." + array[array.length - 2] + "." + array[array.length - 1];
            }
            // Only the token cookie is marked httponly and secure, so page scripts cannot read it
            // and it is sent only over HTTPS.
            cookieManager.setCookie(host, "X-TOKEN=" + masterApiClient.getToken() + ";httponly;secure");
            cookieManager.setCookie(host, "X-CID=" + masterApiClient.getCid());
            cookieManager.setCookie(host, "X-PRODUCT=" + masterApiClient.getProduct());
            cookieManager.setCookie(host, "X-VER=" + masterApiClient.getVersion());
            cookieManager.setCookie(host, "X-OS=" + masterApiClient.getOs());
            cookieManager.setCookie(host, "X-MODEL=" + masterApiClient.getModel());
            cookieManager.setCookie(host, "X-PLATFORM=Android");
            CookieSyncManager.getInstance().sync();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows share only when the given URL matches a known domain and every history entry before
     * the current one matches too. Example: with history [match, other, match(current)], the loop
     * reaches index 1, finds "other", and hides the button.
     */
    public void checkLetShare(String url) {
        if (DomainsMatchUtil.matchDomain(url) != null) {
            if (webView.canGoBack()) {
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                if (webBackForwardList.getCurrentIndex() > 0) {
                    // Walks backwards from the entry just before the current one down to index 0,
                    // and stops at the first foreign URL.
                    for (int i = webBackForwardList.getCurrentIndex() - 1; i >= 0; i--) {
                        String itemUrl = webBackForwardList.getItemAtIndex(i).getUrl();
                        if (DomainsMatchUtil.matchDomain(itemUrl) == null) {
                            mShareBtn.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                }
            }
            mShareBtn.setVisibility(View.VISIBLE);
        } else {
            mShareBtn.setVisibility(View.INVISIBLE);
        }
    }

    public BoxBridgeWebView getWebView() {
        return webView;
    }

    /**
     * Detects a double tap on the header from two ACTION_DOWN events and scrolls the page back to
     * its header position.
     */
    class DoubleTapListener implements View.OnTouchListener {
        int tapCount = 0;
        long firstTapTime = 0;
        long secondTapTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tapCount++;
                if (tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    // Only a second tap within 1000 ms scrolls. Example: taps at 0 ms and 1500 ms
                    // do nothing.
                    if (secondTapTime - firstTapTime < 1000) {//判断俩次点击的时间间隔（单位：毫秒）
                        if (webView != null) {
                            webView.toHeaderPosition();
                            log.debug("toHeaderPosition");
                        }
                    }
                    // Counters reset after every second tap, whether or not it was fast enough, so
                    // a slow pair needs two new taps.
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            // Returning true consumes every header touch, including moves and ups.
            return true;
        }
    }

    /**
     * Title bar clicks. Back steps through WebView history and finishes only when there is none.
     * Close finishes without setResult. The share button acts on its int tag, and the author
     * header opens the author's profile.
     */
    private View.OnClickListener mTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (webView.canGoBack()) {
                        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                        if (webBackForwardList.getCurrentIndex() > 0) {
                            String URL = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
                            // goBack runs only when the previous entry's URL differs from the
                            // current one; the share visibility is re-checked against that
                            // previous URL either way.
                            if (!URL.equals(webView.getUrl())) {
                                webView.goBack();
                            }
                            checkLetShare(URL);
                        }
                    } else {
                        // The bridge handlers are freed and the result is set before finish,
                        // because this is the last exit through the title bar.
                        webView.freeHandler();
                        setResult();
                        finish();
                    }
                    break;
                case R.id.tv_close:
                    finish();
                    break;
                case R.id.ll_head_right:
                    // The tag is always an Integer: 0 from onCreate, 200 from onCreate, 202 from
                    // initPackPageAndAnimEngine, or 1/2 from setVpMsg and setVpVideoMsg.
                    int type = (int) v.getTag();
                    if (type == 202) {
                        launchToPackShop(BoxWebViewActivity.this);
                    } else if (type == 200) {
                        sharePcWebPage();
                    } else if (type == VP_Article_TAG) {
                        // Tags 1 and 2 are set only inside the presenter callbacks, after
                        // mArticleOutline or mSectionInfo has been stored.
                        shareVpArticleWebPage(type, mArticleOutline.getInfo());
                    } else if (type == VP__VIDEO_TAG) {
                        shareVpVideoWebPage(type, mSectionInfo.getInfo());
                    } else {
                        shareWebPage();
                    }
                    break;
                // This listener is attached to the author area only in setVpMsg and setVpVideoMsg.
                case R.id.ll_vp_author:
                    if (m_iVpType == VP_Article_TAG) {
                        FriendZoneActivity.start(BoxWebViewActivity.this, String.valueOf(mArticleOutline.getInfo().getUserId()));
                    }else {
                        FriendZoneActivity.start(BoxWebViewActivity.this, String.valueOf(mSectionInfo.getInfo().getUserId()));
                    }
                    break;
            }
        }
    };

    /**
     * Builds the same identity values that setCookies writes, plus channel and push id, as a
     * header map.
     */
    private Map<String, String> getHeader() {
        Map<String, String> headDatas = new HashMap<>();
        MasterApiClient masterApiClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        headDatas.put("X-TOKEN", masterApiClient.getToken());
        headDatas.put("X-CID", masterApiClient.getCid());
        headDatas.put("X-PRODUCT", masterApiClient.getProduct());
        headDatas.put("X-VER", masterApiClient.getVersion());
        headDatas.put("X-OS", masterApiClient.getOs());
        headDatas.put("X-CHANNEL", masterApiClient.getChannel());
        headDatas.put("X-MODEL", masterApiClient.getModel());
        headDatas.put("X-PUSHCID", masterApiClient.getPushCid());
        headDatas.put("X-PLATFORM", "Android");
        return headDatas;
    }

    private void shareWebPage() {
        if (webView != null) {
            // Generic share uses content type 4, user id 0 and no content id.
            WebViewJsHandlers.shareWebPage(webView.getUrl(), webView.getTitle(), 4, 0, null, true);
        }
    }

    private void sharePcWebPage() {
        if (webView != null) {
            m_userID = mDynamicPCCommitView.getUserId();
            // A dynamic-page share uses content type 3 with the author id from the comment view
            // and the page's content id.
            WebViewJsHandlers.shareWebPage(webView.getUrl(), webView.getTitle(), 3, m_userID, m_strContentID, false);
        }
    }
    /**
     * The contentType is the share tag, 1 or 2, passed on together with the article or section
     * details.
     */
    private void shareVpArticleWebPage(int contentType, ArticleInfo articleInfo ) {
        if (webView != null) {
            m_userID = mDynamicPCCommitView.getUserId();
            WebViewJsHandlers.shareWebPageWithArticle(webView.getUrl(), webView.getTitle(), contentType, m_userID, m_strContentID, false, articleInfo);
        }
    }
    private void shareVpVideoWebPage(int contentType, SectionInfo sectionInfo) {
        if (webView != null) {
            m_userID = mDynamicPCCommitView.getUserId();
            WebViewJsHandlers.shareWebPageWithSection(webView.getUrl(), webView.getTitle(), contentType, m_userID, m_strContentID, false, sectionInfo);
        }
    }

    /**
     * 标记需要刷新
     */
    public void setNeedReload() {
        // Defers the reload to the next onResume instead of reloading right away.
        mNeedReload = true;
    }

    /**
     * 涉及的JsBridge Handler请保存在{@link WebViewJsHandlers#registerHandlers(BridgeWebView)}
     */
    private void registerBridgeHandler() {
        // Registers a "test" handler that toasts the page's data and answers on the UI thread with
        // a rising counter, then adds the shared handlers from WebViewJsHandlers.
        webView.registerHandler("test", new BridgeHandler() {
            @Override
            public void handle(String data, BridgeCallback callback) {
                ToastUtil.showToast(BoxWebViewActivity.this, data, Toast.LENGTH_SHORT);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each reply increments okCount, so successive calls get "okok 0",
                                // "okok 1", and so on.
                                callback.onCallback("okok " + okCount++);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void destroy() {
            }
        });
        WebViewJsHandlers.registerHandlers(webView);
    }

    private int okCount = 0;

    private View.OnClickListener mOtherClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_anim_view:
                    if (mGiftAnimView != null) {
                        mGiftAnimView.stopAnim();
                    }
                    break;
            }
        }
    };

    /**
     * Consumes only ACTION_DOWN, and only while the tag is true, which stops the playing
     * animation; every other touch falls through to the page underneath. The tag is set before
     * this listener can fire.
     */
    private View.OnTouchListener mTouchAnimFlListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && ((Boolean) (v.getTag()))) {
                if (mGiftAnimView != null) {
                    mGiftAnimView.stopAnim();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 分享
     */
    private class BoxWebViewClient extends com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient {

        /**
         * Page-load hooks clear stale share data, size the title around the back and close
         * buttons, and request the page's share URL. VP pages skip all of this except the
         * share-data clear.
         */
        public BoxWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Share info is cleared before each page finishes loading, so the previous page's data
            // is never shared.
            WebViewJsHandlers.clearShareInfo();
            super.onPageFinished(view, url);
            if(m_iVpType != BoxWebViewActivity.VP_Article_TAG && m_iVpType != BoxWebViewActivity.VP__VIDEO_TAG) {
                if (view.canGoBack()) {
                    WebBackForwardList webBackForwardList = view.copyBackForwardList();
                    if (webBackForwardList.getCurrentIndex() > 0) {
                        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                        // Subtracts twice the combined width of the back and close buttons, so the
                        // title stays centered. Example: a 1080 px screen with a 120 px back and a
                        // 150 px close leaves 1080 - 540 = 540 px.
                        screenWidth -= (mTVClose.getWidth() + mIvBack.getWidth()) * 2;
                        mTitle.setMaxWidth(screenWidth);
                        mTVClose.setVisibility(View.VISIBLE);
                    }
                    checkLetShare(url);
                } else {
                    int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                    // With no history the close button is hidden, so only twice the back width is
                    // reserved.
                    screenWidth -= mIvBack.getWidth() * 2;
                    mTitle.setMaxWidth(screenWidth);
                    mTVClose.setVisibility(View.INVISIBLE);
                }
                // Asks the page's bridge script for its share URL after each non-VP load.
                bridgeWebView.loadUrl("javascript:WebViewJavascriptBridge.getShareUrl()");
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Shows the error page instead of the WebView; a tap on the error page or any key
            // press restores the WebView.
            mIsNone = true;
            mNonePage.setVisibility(View.VISIBLE);
            bridgeWebView.setVisibility(View.GONE);
        }
    }

    /**
     * 选择文件回调
     */
    private ValueCallback<Uri[]> mFilemUploadMessag = null;
    /**
     * Holds the pending chooser callback, for either the array or the single-Uri form, until
     * onActivityResult answers and clears it.
     */
    private ValueCallback<Uri> mFilemUploadMessagOld = null;
    private BoxBridgeWebView.OnShowFileChooserListener mOnShowFileChooserListener = new BoxBridgeWebView.OnShowFileChooserListener() {
        @Override
        public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {
            mFilemUploadMessag = valueCallback;
            // Opens the photo picker under SelectPhotoRequestCode; the chosen path returns through
            // onActivityResult.
            PhotoGalleryActivity.startPickerWithOptions(BoxWebViewActivity.this, SelectPhotoRequestCode, true, true);
        }

        @Override
        public void onOpenFileChooser(ValueCallback<Uri> valueCallback) {
            mFilemUploadMessagOld = valueCallback;
            PhotoGalleryActivity.startPickerWithOptions(BoxWebViewActivity.this, SelectPhotoRequestCode, true, true);
        }
    };


    /**
     * animengine
     * mFlAnimView的tag表示是否正在播放动画：开始播放时设置为true，动画结束回调中重置为false。
     */
    private IAnimEndCallBack mAnimEndCallback = new IAnimEndCallBack() {
        // Every end-of-animation callback resets the container tag, so touches pass through to the
        // page again.
        @Override
        public void onEffectAnimEnd() {
            resetAnimTag();
        }

        @Override
        public void onBroadcaseAnimEnd() {
            resetAnimTag();
        }

        @Override
        public void onRoomEnterAnimEnd() {
            resetAnimTag();
        }

        /**
         * 重置动画标志
         */
        private void resetAnimTag() {
            if (mFlAnimView != null) {
                mFlAnimView.setTag(false);
            }
        }
    };

    /**
     * Does nothing unless the anim engine view exists and the gift's resources are present. It
     * clears any current animation, then picks the broadcast, room-enter or regular animation from
     * the "broad_" or "enter_" name prefix.
     */
    public void playGiftAnimation(int giftId) {
        if (mGiftAnimView != null) {
            mGiftAnimView.clearAnim();
            GiftResourceManager resourceManager = GiftResourceManager.getInstance();
            if (resourceManager.hasResources(giftId)) {
                String animName = resourceManager.getAnimName(giftId);
                String animPath = resourceManager.getAnimPath(giftId);
                UserInfo userInfo = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo();
                // The tag is set to true before playback starts, so a tap can stop the animation
                // until an end callback resets it.
                if (animName.startsWith("broad_")) {
                    mFlAnimView.setTag(true);
                    mGiftAnimView.playBroadcastAnimation(animName, animPath, userInfo.getNickName());
                } else if (animName.startsWith("enter_")) {
                    mFlAnimView.setTag(true);
                    playRoomEnterAnimation(animName, animPath, userInfo.getNickName(),
                            RankIconManager.getInstance().getRankIcon(userInfo.getLevel().shortValue()),
                            ImageUrlUtils.getImageUrlBySize(userInfo.getUserImg(), ImageUrlUtils.ImageSize.MEDIUM_IMG), "");
                } else {
                    mFlAnimView.setTag(true);
                    mGiftAnimView.playGiftAnimation(animName, animPath, userInfo.getNickName());
                }
            }
        }
    }


    /**
     * Caches the level icon as a PNG, then plays the room-enter animation with a scale set by the
     * screen's shorter side. If the cache root is missing or the cache directory cannot be
     * created, it only logs and plays nothing.
     */
    private void playRoomEnterAnimation(String animFileName, String animDir, String userName, int levelIcon, String userHead, String guard) {
        if (mGiftAnimView != null) {
            String cacheRoot = StorageUtils.getCacheRoot(AppCore.getInstance().getContext());
            if (cacheRoot == null) {
                log.warn("playRoomEnterAnimation get path error");
            } else {
                // Cache path for gift assets, created on demand under the storage cache root.
                String cacheDir = cacheRoot + "/Cache/.gift/";
                File headIcon = new File(cacheDir);
                if (!headIcon.exists() && !headIcon.mkdirs()) {
                    log.warn("playRoomEnterAnimation create cache dir fail");
                } else {
                    String headIconString = "";
                    Drawable drawable = getResources().getDrawable(levelIcon);
                    if (drawable != null) {
                        Bitmap userIconBitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (userIconBitmap != null) {
                            // Names the file after the MD5 of its PNG bytes, so an identical icon
                            // is written once and reused; if the drawable is null, the path stays
                            // empty.
                            String userIconMd5 = Md5Utils.md5Bytes(BitmapUtil.bitmapToPngBytes(userIconBitmap));
                            headIconString = String.format("%s%s", cacheDir, userIconMd5);
                            File file = new File(headIconString);
                            if (file.exists()) {
                                log.debug("playRoomEnterAnimation file " + headIconString + " exist");
                            } else {
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    userIconBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }

                    // 屏幕宽度
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);

                    // Landscape uses the height and 110 dp, portrait uses the width and 200 dp.
                    // Example: portrait at 1080 px wide, with dpToPx giving 600, gives 600 × 720 /
                    // 1080 = 400.
                    int min_length = dm.heightPixels;
                    float dp;
                    if (dm.widthPixels > min_length) {
                        dp = 110f;
                    } else {
                        min_length = dm.widthPixels;
                        dp = 200f;
                    }
                    // Normalizes the size to a 720 px reference width for the animation engine.
                    float scale = ViewUtils.dpToPx(this, dp) * (720f / min_length);
                    mGiftAnimView.playRoomEnterAnimation(animFileName, animDir, userName, scale, userHead, guard, headIconString);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Marks the comment view hidden and closes the soft keyboard before leaving.
        mDynamicPCCommitView.setIsShow(false);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The gift view is destroyed and removed here, and onResume builds a new one through
        // initPackPageAndAnimEngine.
        if (mGiftAnimView != null) {
            mGiftAnimView.clearAnim();
            mGiftAnimView.onDestroy();
        }
        if (mFlAnimView != null) {
            mFlAnimView.removeAllViews();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The static fields are cleared only if they still point at this instance, so a newer
        // instance keeps its own references.
        if (mTopWebViewActivity == this) {
            mTopWebViewActivity = null;
        }
        // The WebView is removed from its parent before destroy, and the field is nulled so later
        // callbacks see no view.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.freeHandler();
            webView.destroy();
            webView = null;
        }
        WebViewJsHandlers.clearShareInfo();
        super.onDestroy();
        // The comment view is looked up again and released after super.onDestroy; the static
        // reference is dropped only if it is this instance's view.
        DynamicPCCommitView commitView = (DynamicPCCommitView) findViewById(R.id.dynamicPcCommitView);
        commitView.release();
        if (mDynamicPCCommitView == commitView) {
            mDynamicPCCommitView = null;
        }
    }

    /**
     * Makes this instance and its comment view the static targets, applies any pending reload, and
     * rebuilds the pack button and anim engine.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDynamicPCCommitView = (DynamicPCCommitView) findViewById(R.id.dynamicPcCommitView);
        mDynamicPCCommitView.setIsShow(true);
        mTopWebViewActivity = this;
        if (webView != null && mNeedReload) {
            webView.reload();
        }
        // A pending reload is used up here. Without one, a resume that finds the pack URL arms a
        // reload for the next resume, so returning to the pack page refreshes it.
        if (mNeedReload) {
            mNeedReload = false;
        } else if (webView != null && !TextFormat.isEmpty(webView.getUrl())
                && webView.getUrl().equals(AppCore.getInstance().getAppComponent().getConfMaster().getMyPackUrl())) {
            mNeedReload = true;
        }
        initPackPageAndAnimEngine();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key restores the WebView if the error page is showing.
        if (mIsNone) {
            webView.setVisibility(View.VISIBLE);
            mNonePage.setVisibility(View.GONE);
            mIsNone = false;
        }
        // If the WebView consumes the key, the activity does nothing more; otherwise the result is
        // set before default handling, which finishes the activity on back.
        if (webView.onKeyDown(keyCode, event)) {
            return true;
        }
        setResult();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivers the picked image as a file Uri only for a successful picker result with extras.
     * Every other case passes null, so the page's chooser always completes. Each callback is
     * nulled after one delivery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == SelectPhotoRequestCode) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The picker returns the image path under "img_path", which is turned into a file
                // Uri.
                String photoUrl = bundle.getString("img_path");
                Uri resultUri = Uri.fromFile(new File(photoUrl));
                if (mFilemUploadMessag != null) {
                    mFilemUploadMessag.onReceiveValue(new Uri[]{resultUri});
                    mFilemUploadMessag = null;
                }

                if (mFilemUploadMessagOld != null) {
                    mFilemUploadMessagOld.onReceiveValue(resultUri);
                    mFilemUploadMessagOld = null;
                }
            } else {
                if (mFilemUploadMessag != null) {
                    mFilemUploadMessag.onReceiveValue(null);
                    mFilemUploadMessag = null;
                }

                if (mFilemUploadMessagOld != null) {
                    mFilemUploadMessagOld.onReceiveValue(null);
                    mFilemUploadMessagOld = null;
                }
            }
        } else {
            // Any other request or result code also cancels pending choosers with null, so the
            // page is not left waiting.
            if (mFilemUploadMessag != null) {
                mFilemUploadMessag.onReceiveValue(null);
                mFilemUploadMessag = null;
            }

            if (mFilemUploadMessagOld != null) {
                mFilemUploadMessagOld.onReceiveValue(null);
                mFilemUploadMessagOld = null;
            }
        }
    }

    /**
     * Forwards emoji input to the comment view when one is attached.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        if (mDynamicPCCommitView != null) {
            mDynamicPCCommitView.onEmojiconClicked(emojicon);
        }
    }

    /**
     * Forwards backspace from the emoji keyboard to the comment view.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        if (mDynamicPCCommitView != null) {
            mDynamicPCCommitView.onEmojiconBackspaceClicked(v);
        }
    }

    /**
     * Left empty because onCreate creates the presenter directly.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * Stored for the share and author-header clicks that come later.
     */
    @Override
    public void setArticleOutline(ArticleOutline articleOutline) {
        mArticleOutline = articleOutline;
    }

    @Override
    public void setSectionInfo(SectionInfoRsp sectionInfo) {
        mSectionInfo = sectionInfo;
    }

    /**
     * Attaches the author-click listener, shows the avatar or a default head, sets the title to
     * the nickname, takes over the content id and sets the share tag from the VP type. Visibility
     * then follows the state and auth status.
     */
    @Override
    public void setVpMsg(ArticleOutline articleOutline) {
        ArticleInfo articleInfo = articleOutline.getInfo();
        mVpAuthor.setOnClickListener(mTitleClickListener);
        mAuthorHead.setVisibility(View.VISIBLE);
        if (articleInfo.getUserInfo() != null && !TextFormat.isEmpty(articleInfo.getUserInfo().getUserImg()))
            mAuthorHead.setImageURI(articleInfo.getUserInfo().getUserImg());
        else {
            FrescoImageUtils.setResourceImage(mAuthorHead, R.drawable.default_head);
        }
        mTitle.setText(articleInfo.getUserInfo() != null ? articleInfo.getUserInfo().getNickName() : "");
        m_strContentID = articleInfo.getContentId();
        if(m_iVpType == BoxWebViewActivity.VP_Article_TAG) {
            mShareBtn.setTag(1);
        }else {
            mShareBtn.setTag(2);
        }

        // State 2 hides both comments and sharing whatever the auth status is; otherwise auth 0
        // hides both and auth 1 hides only comments.
        if(articleInfo.getState() == 2) {
            mDynamicPCCommitView.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
        } else if (articleInfo.getAuthStatus() == PRIVATE) {    // 私密
            mDynamicPCCommitView.setVisibility(View.GONE);
            mShareBtn.setVisibility(View.GONE);
        } else if (articleInfo.getAuthStatus() == ENCRYPT) {    // 加密
            mDynamicPCCommitView.setVisibility(View.GONE);
        } else {
            // Only this public branch binds the outline into the comment bar.
            mDynamicPCCommitView.setVisibility(View.VISIBLE);
            mDynamicPCCommitView.showOutlineArticle(webView, articleOutline, m_iVpType);
        }
    }

    /**
     * Same header setup as setVpMsg, but with no state or auth checks, so the comment bar is
     * always shown for sections.
     */
    @Override
    public void setVpVideoMsg(SectionInfoRsp sectionInfoRsp) {
        SectionInfo sectionInfo = sectionInfoRsp.getInfo();
        mVpAuthor.setOnClickListener(mTitleClickListener);
        mAuthorHead.setVisibility(View.VISIBLE);
        if (sectionInfo.getUserInfo() != null && !TextFormat.isEmpty(sectionInfo.getUserInfo().getUserImg()))
            mAuthorHead.setImageURI(sectionInfo.getUserInfo().getUserImg());
        else {
            FrescoImageUtils.setResourceImage(mAuthorHead, R.drawable.default_head);
        }
        mTitle.setText(sectionInfo.getUserInfo() != null ? sectionInfo.getUserInfo().getNickName() : "");
        m_strContentID = sectionInfo.getContentId();
        if(m_iVpType == BoxWebViewActivity.VP_Article_TAG) {
            mShareBtn.setTag(1);
        }else {
            mShareBtn.setTag(2);
        }

        mDynamicPCCommitView.setVisibility(View.VISIBLE);
        mDynamicPCCommitView.showSection(webView, sectionInfo, m_iVpType);
    }

    public void setHidePcCommitView() {
        // Hides the comment bar and makes share invisible while keeping its layout space.
        mDynamicPCCommitView.setVisibility(View.GONE);
        mShareBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * May return null before any resume and after the top instance is destroyed.
     */
    public static BoxWebViewActivity getTopBoxWebViewActivity() {
        return mTopWebViewActivity;
    }
}
