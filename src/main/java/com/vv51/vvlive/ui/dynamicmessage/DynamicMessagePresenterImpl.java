package com.vv51.vvlive.ui.dynamicmessage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.UnReadDynamic;
import com.vv51.vvlive.master.globaldb.GlobalDatabaseApi;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetUnReadMsgRsp;
import com.vv51.vvlive.master.proto.rsp.UserMsg;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.model.DynamicUnReadMsgEvent;
import com.vv51.vvlive.model.ModelConverter;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.ui.dynamicmessage.DynamicMessageContract.MessagePresenter;
import com.vv51.vvlive.ui.dynamicmessage.DynamicMessageContract.MessageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DynamicMessagePresenterImpl implements MessagePresenter{
    private Logger2 logger = Logger2.getLogger(DynamicMessagePresenterImpl.class);
    private MessageView view;
    private LoginManager userManager;
    private MasterApiClient protoClient;
    private GlobalDatabaseApi messageDao;
    private List<UserMsg> cachedMessages;
    private int retryCount = 0;
    private long lastCreateTime = 0;
    private boolean hasUnread = false;

    /**
     * Registers itself with the view right away, so the view holds this presenter before the
     * constructor returns.
     */
    public DynamicMessagePresenterImpl(MessageView view){
        this.view = view;
        view.setPresenter(this);
        userManager = AppCore.getInstance().getAppComponent().getLoginManager();
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        messageDao = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi();
        cachedMessages = new ArrayList<>();
    }

    @Override
    public void loadMore(long lastTimestamp){
        // From here on, refresh reads local pages instead of server pages.
        hasUnread = false;
        List<UnReadDynamic> unReadDynamics = messageDao.getUnReadDynamicsPage(userManager.getUserInfo().getUserID(), lastTimestamp, 25);
        List<UserMsg> result = new ArrayList<>();
        for (UnReadDynamic item: unReadDynamics) {
            result.add(ModelConverter.convertFromUserMsg(item));
        }
        //过滤掉比缓存首条更新的消息
        if (result != null && result.size() > 0 && cachedMessages != null && cachedMessages.size() > 0){
            long firstDynCachedTime = cachedMessages.get(0).getCreateTime();
            if (result.get(0).getCreateTime() > firstDynCachedTime){
                for (int i = 0; i < result.size(); ++i){
                    if (result.get(i).getCreateTime() > firstDynCachedTime) {
                        // i-- keeps the index on the entry that shifted into the removed slot.
                        result.remove(i--);
                    } else {
                        break;
                    }
                }
            }
        }
        if (result != null && result.size() > 0){
            lastCreateTime = result.get(result.size() - 1).getCreateTime();
        }
        // refresh is true, so the shown list is replaced by this page.
        view.showMessages(result, true);
        view.completeRefresh();
        // A page shorter than 25 means the store has nothing further, so pulling for more is
        // turned off.
        if(result.size() < 25){
            view.setFootRefreshDisabled(true);
        }else{
            view.setFootRefreshDisabled(false);
        }
    }

    @Override
    public void clearAll(){
        if (userManager.isLoggedIn()){
            messageDao.deleteUnReadDynamics(userManager.getUserInfo().getUserID());
            view.clearMessages();
        }
        // Runs whether or not a user is logged in.
        retryFetchUnread();
    }

    private void retryFetchUnread(){
        // retryCount is never reset, so at most four requests go out per presenter. Counts 0 to 3
        // pass and 4 returns.
        if (retryCount++ > 3){
            return;
        }
        protoClient.getUnreadMessageAck(new MasterApiClient.ActionCallback(){
            @Override
            public void onResponse(VVProtoRsp rsp){
                if (rsp.result != 0){
                    retryFetchUnread();
                } else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int errorCode, int responseCode, Throwable rspBodyObj){
                retryFetchUnread();
                return true;
            }

            @Override
            public boolean IsCallable(){return true;}
        });
    }

    @Override
    public void start() {
        DynamicUnReadMsgEvent unReadDynamicInfo = AppCore.getInstance().getAppComponent().getCannotViewManager().getUnReadMsgEvent();
        int unReadDynamicCount = 0;
        if (unReadDynamicInfo != null) {
            unReadDynamicCount = unReadDynamicInfo.getUnReadCount();
        }
        // The unread count is read first and then cleared, so the count resets once this page
        // opens.
        AppCore.getInstance().getAppComponent().getCannotViewManager().clearUnReadCount();
        // With unread items, the first page comes from the server and later pulls fetch further
        // server pages. Otherwise the page comes from the local store.
        if (unReadDynamicCount > 0) {
            hasUnread = true;
            requestUnread(false);
        } else {
            hasUnread = false;
            loadLocalRecords();
            showLocalRecords(true);
        }
    }

    private void loadLocalRecords() {
        logger.info("loadDataFromDBFirst");
        if (userManager.isLoggedIn()) {
            List<UnReadDynamic> unReadDynamics = messageDao.getUnReadDynamicsLimit(userManager.getUserInfo().getUserID(), 25);
            // A null or empty result leaves the previous cache unchanged.
            if (unReadDynamics != null && unReadDynamics.size() > 0) {
                cachedMessages.clear();
                for (UnReadDynamic item : unReadDynamics){
                    cachedMessages.add(ModelConverter.convertFromUserMsg(item));
                }
            }
        }
    }

    private void saveToDb(List<UserMsg> msgs) {
        logger.info("writeToDB");
        if (userManager.isLoggedIn()) {
            for (UserMsg userMsg : msgs) {
                messageDao.addUnReadDynamic(ModelConverter.convertFromUserMsg(userMsg, userManager.getUserInfo().getUserID()));
            }
            // The server is acknowledged only after every message has been written locally.
            sendUnreadAck(msgs);
        }
    }

    private void showLocalRecords(boolean isRefresh) {
        logger.info("refreshLocalRecords");
        view.showMessages(cachedMessages, isRefresh);
        if (cachedMessages != null && cachedMessages.size() > 0) {
            // The last cached item's createTime becomes the cursor. An empty cache turns off
            // pulling for more.
            lastCreateTime = cachedMessages.get(cachedMessages.size() - 1).getCreateTime();
        } else {
            view.setFootRefreshDisabled(true);
        }
    }

    private void sendUnreadAck(final List<UserMsg> msgs) {
        JSONArray ids = new JSONArray();
        for(UserMsg msg : msgs){
            ids.put(msg.getId());
        }
        logger.info("sendUnReadMessageACKToServer : ids --->> " + ids.toString());
        protoClient.requestUnReadMsgAck(ids.toString(), new MasterApiClient.ActionCallback() {
            @Override
            public void onResponse(VVProtoRsp rsp) {
                if (rsp.result != 0) {
                    // A nonzero result or an error resends the same ids.
                    sendUnreadAck(msgs);
                } else {
                    logger.info("sendUnReadMessageACKToServer success ");
                }
            }

            @Override
            public boolean OnError(int errorCode, int responseCode, Throwable rspBodyObj) {
                logger.warn("sendUnReadMessageACKToServer onError ");
                sendUnreadAck(msgs);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private void requestUnread(final boolean isLoadMore){
        logger.info("reqLatestUnReadMessage");
        if (!isLoadMore){
            // Without isLoadMore the cursor resets to 0, so paging starts over.
            lastCreateTime = 0;
        }
        protoClient.requestUnReadMsg(25, lastCreateTime, new MasterApiClient.UnReadMsgCallback(){
            @Override
            public void onUnReadMsgReceived(GetUnReadMsgRsp rsp){
                boolean hasNext = false;
                if (rsp.result == 0) {
                    if (rsp.getUserMsgs() != null && rsp.getUserMsgs().size() > 0) {
                        logger.info("reqLatestUnReadMessage success: count -->> " + rsp.getUserMsgs().size());
                        view.showMessages(rsp.getUserMsgs(), !isLoadMore);//判断为加载更多则追加，否则刷新
                        view.completeRefresh();
                        saveToDb(rsp.getUserMsgs());
                        lastCreateTime = rsp.getUserMsgs().get(rsp.getUserMsgs().size() - 1).getCreateTime();
                        // A full page of 25 means more may follow.
                        hasNext = rsp.getUserMsgs().size() >= 25;
                    }else{
                        logger.info("reqLatestUnReadMessage failed");
                    }
                }else{
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                    logger.info("reqLatestUnReadMessage failed");
                }
                view.completeRefresh();
                // When the server has no further page, pulling is turned off and the look-more
                // footer appears. Tapping it reads older records from the local store through
                // loadMore.
                if(!hasNext){
                    view.setFootRefreshDisabled(true);
                    view.showLoadMoreFooter();
                }else{
                    view.setFootRefreshDisabled(false);
                }
            }

            @Override
            public boolean OnError(int errorCode, int responseCode, Throwable rspBodyObj){
                logger.warn("reqLatestUnReadMessage onError: " + errorCode);
                view.completeRefresh();
                view.setFootRefreshDisabled(true);
                view.showLoadMoreFooter();
                return false;
            }

            @Override
            public boolean IsCallable(){
                return true;
            }
        });
    }

    @Override
    public void deleteMessage(UserMsg message){
        logger.info("deleteUserMsg");
        // Deletes the stored copy for the logged-in user by message id, then drops the message
        // from the cache that the loadMore filter compares against.
        messageDao.deleteUnReadDynamicsByType(userManager.getUserInfo().getUserID(), message.getId());
        if (cachedMessages.contains(message)) {
            cachedMessages.remove(message);
        }
        view.removeMessage(message);
    }

    @Override
    public void refresh(){
        // hasUnread is set by start and cleared by loadMore, so this chooses between server paging
        // and local paging.
        if (hasUnread) {
            requestUnread(true);
        } else {
            loadMore(lastCreateTime);
        }
    }
}
