/*
 * Drives a detail page that shows one piece of content inside a bridged web view, where
 * contentType picks the model: 1 uses articleOutline, 2 uses sectionInfo, and any other value uses
 * userContent from loadDetail. Praise, cancel-praise and comment requests go to the network
 * client. On success the presenter notifies the web page through a named bridge handler with the
 * scene id, then updates the local like state, counters and view. Two flags, m_bIsInputMode and
 * m_bShowExtraPanel, mirror the view's keyboard and emoji panel, and every input method keeps them
 * in step. The constructor registers with EventBus, and onDestroy must be called to unregister.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.DynamicDetailContentRsp;
import com.vv51.vvlive.master.proto.rsp.MobileVerificationResultEvent;
import com.vv51.vvlive.master.proto.rsp.PraiseUserContentRsp;
import com.vv51.vvlive.master.proto.rsp.PublishCommentRsp;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.status.NetworkStatusManager;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.ui.login2.MobileVerificationDialog;
import com.vv51.vvlive.ui.publishPage.linkman.ChooseLinkmanDialog;
import com.vv51.vvlive.ui.webviewpage.WebViewJsHandlers;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailPresenter2 implements DynamicDetailContract2.Presenter {
   // 处理日志
   private Logger2 logger = Logger2.getLogger(DynamicDetailPresenter2.class);

   public static final WebViewJsHandlers.StateJson sDefaultHolder = new WebViewJsHandlers.StateJson();

   /**
    * Service objects fetched once from the application component in the constructor.
    */
   private MasterApiClient networkApi;
   private ContactMaster sessionManager;
   private LoginManager userInfoManager;
   private NetworkStatusManager statusManager;

   /**
    * The view receives this presenter through setPresenter as the first step of the constructor.
    */
   private DynamicDetailContract2.View2 view;
   private FragmentActivityRoot activity;
   private BoxBridgeWebView webView;
   /**
    * Sent to the web page as the "scenceId" field of every bridge handler payload and passed to
    * each share call.
    */
   private String sceneId;
   /**
    * Filled only by a successful loadDetail, and used whenever contentType is neither 1 nor 2.
    */
   private UserContent userContent;
   private ArticleOutline articleOutline;
   private SectionInfo sectionInfo;
   /**
    * Maps each @-mentioned user id to the nickname inserted into the text. Entries whose nickname
    * no longer appears are pruned before a top-level comment, and only the keys are sent.
    */
   private Map<Long, String> atUserNames = new HashMap<>();
   /**
    * Bracketed, comma-separated ids such as "[12,34]", or "[]" when the map is empty. It is reset
    * to "" after a successful top-level comment.
    */
   private String atUserIdList = "";

   /**
    * Copied into the comment returned for a successful reply, then set to "".
    */
   private String parentComment;
   /**
    * An empty id or a zero user id means the next submitted comment targets the content itself.
    * Both are cleared after a successful reply.
    */
   private String replyTargetId = "";
   private long replyTargetUserId;
   /**
    * Records the source of the last call to openCommentInput that actually opened input, starting
    * at 2.
    */
   private int commentSource = 2;


   // 记录输入状态
   private boolean m_bShowExtraPanel = false;
   /**
    * True while the view is in input mode.
    */
   private boolean m_bIsInputMode = false;

   /**
    * The same value also picks the model read by isLiked, praise, cancelPraise, sendComment and
    * submitComment.
    */
   private int contentType = 4; //页面类型：1 文章；2 栏目；其他 用户发表（默认）

   /**
    * articleOutline and sectionInfo may be null when the page is of another type; only the model
    * matching mType is dereferenced by the type-specific branches.
    */
   public DynamicDetailPresenter2(DynamicDetailContract2.View2 view2, FragmentActivityRoot activity, BoxBridgeWebView webView, String sceneId, ArticleOutline articleOutline, SectionInfo sectionInfo, int mType) {
      view = view2;
      view.setPresenter(this);
      this.activity = activity;
      this.webView = webView;
      this.sceneId = sceneId;
      this.articleOutline = articleOutline;
      this.contentType = mType;
      this.sectionInfo = sectionInfo;
      networkApi = AppCore.getInstance().getAppComponent().getMasterApiClient();
      sessionManager = AppCore.getInstance().getAppComponent().getContactMaster();
      userInfoManager = AppCore.getInstance().getAppComponent().getLoginManager();
      statusManager = AppCore.getInstance().getAppComponent().getNetworkStatusManager();
      // Registration lets onEventMainThread receive verification results on the main thread.
      // Without the matching unregister in onDestroy, the bus keeps a reference to this presenter.
      EventBus.getDefault().register(this);
   }

   @Override
   public void loadDetail(String id) {
       networkApi.getDynamicDetail(id,new MasterApiClient.DynamicDetailCallback() {

           @Override
           public void onResponse(DynamicDetailContentRsp content_rsp) {
               if (content_rsp.result == 0 && content_rsp.getUserContent() != null && view != null) {
                   userContent = content_rsp.getUserContent();
                   view.setCommentCount(content_rsp.getUserContent().getCommentCount());
                   userContent.setUserLikeState(content_rsp.getUserContent().getUserLikeState());
                   view.setPraiseState(isLiked());
                   view.setUserId(content_rsp.getUserContent().getUserId());
               } else {
                   NetErrorHandler.showRequestErrorDefault(content_rsp.result, 0);
               }
           }

           @Override
           public boolean OnError(int subcmd, int errorCode, Throwable tr) {
               return false;
           }

           @Override
           public boolean IsCallable() {
               return true;
           }
       });
   }

    @Override
    public void bindArticleInfo(ArticleInfo articleInfo) {
        view.setCommentCount(articleInfo.getCommentCount());
        view.setPraiseState(isLiked());
        view.setUserId(articleInfo.getUserId());
    }

    @Override
    public void bindSectionInfo(SectionInfo sectionInfo) {
        view.setCommentCount(sectionInfo.getCommentCount());
        view.setPraiseState(isLiked());
        view.setUserId(sectionInfo.getUserInfo().getUserId());
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean isLiked() {
        if (contentType == 1) {
            return articleOutline == null? false : articleOutline.getInfo().getUserLikeState().shortValue() == 1;
        }
        if (contentType == 2) {
            return sectionInfo == null? false : sectionInfo.getUserLikeState().shortValue() == 1;
        }
        return userContent == null? false : userContent.getUserLikeState().shortValue() == 1;
    }

    @Override
    public void cancelPraise(String id) {
        networkApi.requestCancelPraise(id, new MasterApiClient.ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (rsp.result == 0) {
                    // 取消点赞
                   JSONObject jResponseValue = new JSONObject();
                   // JSONObject.put declares JSONException. If it is thrown, the payload goes out
                   // as an empty object.
                   try {
                       jResponseValue.put("scenceId", sceneId);
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }

                    webView.callHandler("vvScenceDetailLikeCallHandle",
                            jResponseValue.toString(),
                            new BridgeCallback() {
                                @Override
                                public void onCallback(String data) {
                                }
                            }
                    );

                    if (view != null) {
                        view.setPraised(false);
                        if (contentType == 1) {
                            articleOutline.getInfo().setUserLikeState((short) 0);
                            articleOutline.getInfo().setPraiseCount(articleOutline.getInfo().getPraiseCount() - 1);
                        } else if (contentType == 2) {
                            sectionInfo.setUserLikeState((short) 0);
                            sectionInfo.setPraiseCount(sectionInfo.getPraiseCount() - 1);
                        } else {
                            userContent.setUserLikeState((short) 0);
                            userContent.setLikeCount(userContent.getLikeCount() - 1);
                        }
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int subCmd, int error, Throwable e) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void openCommentInput(int source) {
        logger.info("VVScenceDetailClickCommentHandle openInputMode m_bIsInputMode" + m_bIsInputMode);
        if (view.isShowing()) {
            if (!checkMobileVerification(source)) {
                commentSource = source;
                // 显示软键盘
                if (!m_bIsInputMode) {
                    m_bIsInputMode = true;
                    view.switchToInputMode();
                }

                // 隐藏"更多"边栏
                if (m_bShowExtraPanel) {
                    m_bShowExtraPanel = false;
                    view.hideEmojiView();
                }
            }
        }
    }

    /**
     * Builds the result event with COMMENT_FROM_H5_DYNAMIC_DETAIL and the source, which is the
     * pair onEventMainThread filters and unpacks.
     */
    private boolean checkMobileVerification(int source) {
        return MobileVerificationDialog.showIfAllowed(CfgInfoUtil.getPostCommentState(), activity,
                new MobileVerificationResultEvent(MobileVerificationDialog.ResultSource.COMMENT_FROM_H5_DYNAMIC_DETAIL, source));
    }

    @Override
    public void toggleExtraPanel() {
        if(!m_bShowExtraPanel) {
            m_bShowExtraPanel = true;
            view.showEmojiView();
        } else {
            m_bShowExtraPanel = false;
            view.hideEmojiView();
        }
    }

    /**
     * Section info counts here as well, so comments on contentType 2 are sent when the section
     * is set.
     */
    private boolean hasContent(){
        return userContent != null || articleOutline != null || sectionInfo != null;
    }

    /**
     * Reply path. It passes "" as the @ list and true for fromRelyCommentor, so mentions are
     * neither pruned nor sent. Nothing is posted when no model is loaded.
     */
    public void sendComment(final String text, final String id, long replyUserId) {
        if (hasContent()) {
            if (contentType == 1) {
                publishComment(articleOutline.getInfo().getContentId(), text, id, replyUserId, "", true);
            } else if (contentType == 2) {
                publishComment(sectionInfo.getContentId(), text, id, replyUserId, "", true);
            } else {
                publishComment(userContent.getId(), text, id, replyUserId, "", true);
            }
        }
    }

    /**
     * Ids are collected first and removed afterwards, because removing from the map while
     * iterating its entry set would throw ConcurrentModificationException. For example, {7:"Ann"}
     * with text "hi Ann" keeps 7, while text "hi" drops it. The match is a plain substring search.
     */
    private void removeStaleAtUsers(String text) {
        List<Long> stalelUid = new ArrayList<>();
        // 文本中已删掉的@名字，不再作为@对象
        for (Map.Entry<Long, String> entry : atUserNames.entrySet()) {
            if(text.indexOf(entry.getValue()) < 0) {
                stalelUid.add(entry.getKey());
            }
        }
        for(Long dold : stalelUid ) {
            atUserNames.remove(dold);
        }
    }

    @Override
    public void setReplyTarget(String id, long userId) {
        replyTargetId = id;
        replyTargetUserId = userId;
        openCommentInput(2);
    }

    @Override
    public void share(int shareMedia) {
        if (shareMedia == 1) {
            WebViewJsHandlers.shareWebPageWithArticle(webView.getUrl(), webView.getTitle(), shareMedia, 0L, sceneId, true,articleOutline.getInfo());//动态id设为0
        } else if (shareMedia == 2) {
            WebViewJsHandlers.shareWebPageWithSection(webView.getUrl(), webView.getTitle(), shareMedia, 0L, sceneId, true,sectionInfo); //动态id设为0
        } else {
            WebViewJsHandlers.shareWebPage(webView.getUrl(), webView.getTitle(), shareMedia, 0L, sceneId, true); //动态id设为0
        }
    }

    @Override
    public void notifyCommentClick() {
        JSONObject jResponseValue = new JSONObject();
        try {
            jResponseValue.put("scenceId", sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.callHandler("vvScenceDetailCommentClickCallHandle",
                jResponseValue.toString(),
                new BridgeCallback() {
                    @Override
                    public void onCallback(String data) {

                    }
                }
        );
    }

    @Override
    public void submitComment(final String text) {
        if (TextFormat.isEmpty(replyTargetId) || replyTargetUserId == 0) { // 回复动态
            // Pruning runs before the list is built so that only mentions still present in the
            // text are sent.
            removeStaleAtUsers(text);
            buildAtUserIdList();
            if (hasContent()) {
                if(contentType == 1){
                    publishComment(articleOutline.getInfo().getContentId(), text, "", articleOutline.getInfo().getUserId(), atUserIdList, false);
                } else if (contentType == 2) {
                    publishComment(sectionInfo.getContentId(), text, "", sectionInfo.getUserInfo().getUserId(), atUserIdList, false);
                } else {
                    publishComment(userContent.getId(), text, "", userContent.getUserId(), atUserIdList, false);
                }
            }
        } else { // 回复评论中的人
            sendComment(text, replyTargetId, replyTargetUserId);
        }
    }

    public long getCurrentUserId() {
        return userInfoManager.getUserInfo().getUserID();
    }

    @Override
    public boolean canAtUser(String friendName) {
        return !atUserNames.containsValue(friendName);
    }

    @Override
    public void addAtUsers(List<Long> userIds, List<String> userNames) {
        for (int i = 0; i < userIds.size(); i++) {
            if (!atUserNames.containsKey(userIds.get(i))) {
                atUserNames.put(userIds.get(i), userNames.get(i));
            }
        }
    }

    /**
     * Rebuilds atUserIdList from the map keys. For example, keys 5 and 9 give "[5,9]" or "[9,5]",
     * since the order follows HashMap iteration, and an empty map gives "[]".
     */
    public void buildAtUserIdList() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (Map.Entry<Long, String> entry : atUserNames.entrySet()) {
            stringBuilder.append(entry.getKey() + ",");
        }
        String ids = stringBuilder.toString();
        // 去掉末尾多余的逗号
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        atUserIdList = ids + "]";
    }


    @Override
    public UserContent getUserContent() {
        return userContent;
    }

    @Override
    public ArticleInfo getArticleInfo() {
        return articleOutline.getInfo();
    }

    @Override
    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    @Override
    public void showAtFriendsDialog() {
        hideCommentInput();
        ChooseLinkmanDialog.newInstance(getCurrentUserId()+"", new ChooseLinkmanDialog.Callback2() {

            @Override
            public void onConfirm(List<Long> userIds, List<String> nickNames) {
                view.setAtFriends(userIds, nickNames);

            }

            @Override
            public void onCancel() {
            }

        }, false).show(activity.getSupportFragmentManager(), "PublishDynamicCommentToSelelctAtFriends");
    }

    @Override
    public void hideCommentInput(){

        if (m_bIsInputMode && !m_bShowExtraPanel) {


            // 隐藏键盘
            m_bIsInputMode = false;

            view.switchToUnInputMode();
        }
    }

    @Override
    public void praise(String contentId) {
        networkApi.requestPraise(contentId, new MasterApiClient.PraiseUserContentCallback() {
            @Override
            public void onPraiseUserContentReceived(PraiseUserContentRsp praise_rsp) {
                if (praise_rsp.result == 0 && view != null) {
                    // 点赞
                    JSONObject jResponseValue = new JSONObject();
                    try {
                        jResponseValue.put("scenceId", sceneId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.callHandler("vvScenceDetailLikeCallHandle",
                            jResponseValue.toString(),
                            new BridgeCallback() {
                                @Override
                                public void onCallback(String data) {
                                }
                            }
                    );

                    view.setPraised(true);

                    if (contentType == 1) {
                        if(articleOutline != null){
                            articleOutline.getInfo().setUserLikeState((short) 1);
                            articleOutline.getInfo().setPraiseCount(articleOutline.getInfo().getPraiseCount() + 1);
                        }
                    }else if (contentType == 2) {
                        if(sectionInfo != null){
                            sectionInfo.setUserLikeState((short) 1);
                            sectionInfo.setPraiseCount(sectionInfo.getPraiseCount() + 1);
                        }
                    }else {
                        if(userContent != null){
                            userContent.setUserLikeState((short) 1);
                            userContent.setLikeCount(userContent.getLikeCount() + 1);
                        }
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(praise_rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int subCmd, int error, Throwable e) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    /**
     * A non-empty replyId selects the reply handler on the web page, and otherwise the
     * send-comment handler. The caller's flag decides which pending state is cleared after
     * success.
     */
    private void publishComment(String contentId, String text, String replyId, long userId, String atUserIds, final boolean fromRelyCommentor) {
        networkApi.publishComment(contentId, text, replyId, userId, atUserIds, new MasterApiClient.PublishCommentCallback() {
            @Override
            public void onPublishCommentReceived(PublishCommentRsp publish_comment_rsp) {
                if (publish_comment_rsp.result == 0) {
                    // 评论动态或评论评论
                    JSONObject jResponseValue = new JSONObject();
                    try {
                        jResponseValue.put("scenceId", sceneId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (replyId != null && replyId.length() > 0) {
                        webView.callHandler("vvScenceDetailReplyCommentCallHandle",
                                jResponseValue.toString(),
                                new BridgeCallback() {
                                    @Override
                                    public void onCallback(String data) {
                                    }
                                }
                        );
                    } else {
                        webView.callHandler("vvScenceDetailSendCommentCallHandle",
                                jResponseValue.toString(),
                                new BridgeCallback() {
                                    @Override
                                    public void onCallback(String data) {
                                    }
                                }
                        );
                    }

                    // When sensitiveState equals 10025, only the hint toast is shown: the reply
                    // target, the @ list and the input state stay as they are.
                    if (publish_comment_rsp.sensitiveState == 10025) {
                        ToastHelper.getInstance().showToastRes(R.string.sensitive_comment_hint);
                    } else {
                        // A reply clears the reply target. A top-level comment clears only the
                        // serialized id list, while the atUserNames map keeps its entries.
                        if (fromRelyCommentor) {
                            replyTargetId = "";
                            replyTargetUserId = 0;
                        }
                        else {
                            atUserIdList = "";
                        }

                        // The comment count is raised and reported only when userContent is set.
                        // Input is reset only after a comment object arrives and a view exists.
                        if (publish_comment_rsp.userComment != null) {
                            if (view != null) {
                                if (fromRelyCommentor) {
                                    publish_comment_rsp.userComment.setParentComment(parentComment);
                                    publish_comment_rsp.userComment.setParentCommentDelState((short) 0);
                                    parentComment = "";
                                }
                                view.onCommentSent(publish_comment_rsp.userComment);
                                if(userContent != null){
                                    userContent.setCommentCount(userContent.getCommentCount() + 1);
                                    view.onCommentCountChanged(userContent.getCommentCount());
                                }
                                resetInputState();
                            }
                        }

                    }

                } else {
                    NetErrorHandler.showRequestErrorDefault(publish_comment_rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int subCmd, int error, Throwable e) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }



    @Override
    public void resetInputState(){
        if(m_bShowExtraPanel){
            m_bShowExtraPanel = false;
            view.hideEmojiView();
        }
        if(m_bIsInputMode){
            m_bIsInputMode = false;
            view.switchToUnInputMode();
        }
    }

    @Override
    public boolean isInputShown() {
        return m_bIsInputMode;
    }

    /**
     * EventBus delivers this by its onEventMainThread name. event.object must hold an Integer
     * source, or the cast throws ClassCastException.
     */
    public void onEventMainThread(MobileVerificationResultEvent event) {
        if(event.launchType == MobileVerificationDialog.ResultSource.COMMENT_FROM_H5_DYNAMIC_DETAIL) {
            openCommentInput((Integer) event.object);
        }
    }
}
