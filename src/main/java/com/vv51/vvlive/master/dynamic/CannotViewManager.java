/*
 * Keeps, for the logged-in user, a set of user ids whose dynamics cannot be viewed, along with
 * cached unread-message and new-dynamic state. The id set is filled lazily from the global
 * database row for the current user. That row's reason text holds the ids as "[1,2,3]" and its
 * create time holds the last sync timestamp. A CannotViewUserModifyEvent triggers a server sync
 * from that timestamp, or from zero. The reply's add and remove lists are applied to the set, and
 * the whole set is written back with the server's new timestamp. The onEvent handlers only fire
 * between onCreate, which registers on the default EventBus, and onDestroy.
 */
package com.vv51.vvlive.master.dynamic;

import android.content.Context;

import com.google.gson.Gson;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db_global.entity.CannotReadUsers;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetCannotViewDynamicUsersRsp;
import com.vv51.vvlive.master.proto.rsp.GetUnReadMsgDescRsp;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.model.CannotViewUserModifyEvent;
import com.vv51.vvlive.model.DynamicUnReadMsgEvent;
import com.vv51.vvlive.model.IMUserSimpleInfo;
import com.vv51.vvlive.model.NewDynamicStateEvent;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;

public class CannotViewManager extends BaseService {
    private Logger2 logger = Logger2.getLogger(CannotViewManager.class);

    /**
     * An empty set is treated as not yet loaded, so getCannotViewUserIds and
     * mergeCannotViewsWithLocal reload it from the database whenever it is empty.
     */
    private Set<Long> cannotViewUserIds = new HashSet<>();
    /**
     * The sync timestamp is read from the stored row and sent to the server; it is only reset to 0
     * when a full resync is requested.
     */
    private long timestamp = 0;

    private EventBus eventBus;

    /**
     * The last unread event seen on the bus is kept so that clearUnReadCount can reset and repost
     * the same object.
     */
    private DynamicUnReadMsgEvent unReadMsgEvent;
    private NewDynamicStateEvent newDynamicStateEvent;

    /**
     * This acts as a flag rather than a counter: startPending always leaves it at 1 and
     * clearPending at 0.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);

    private UserContent userContent;

    public CannotViewManager(Context context) {
        super(context);
        eventBus = EventBus.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers by parameter type, so this caches every DynamicUnReadMsgEvent posted while
     * registered, including the ones this class posts itself.
     */
    public void onEvent(DynamicUnReadMsgEvent evt) {
        unReadMsgEvent = evt;
    }

    public void onEvent(NewDynamicStateEvent evt) {
        newDynamicStateEvent = evt;
    }

    /**
     * Resets the cached event in place and reposts it so subscribers see zero unread and no
     * sender; it does nothing if no unread event has arrived yet.
     */
    public void clearUnReadCount() {
        if (null != unReadMsgEvent) {
            unReadMsgEvent.setUnReadCount(0);
            unReadMsgEvent.setUserSimpleInfo(null);
            eventBus.post(unReadMsgEvent);
        }
    }

    public DynamicUnReadMsgEvent getUnReadMsgEvent() {
        return unReadMsgEvent;
    }

    /**
     * Asks the server how many messages about the user's posts are unread (and who sent the
     * newest), and posts the answer as a DynamicUnReadMsgEvent.
     */
    public void requestUnReadMsg() {
        AppCore.getInstance().getAppComponent().getMasterApiClient().requestUnReadDynamicSimpleData(new MasterApiClient.UnReadMsgDescCallback() {
            @Override
            public void onUnReadMsgDescReceived(GetUnReadMsgDescRsp rsp) {
                // Only result 0 produces an event; a failed result, or OnError returning false,
                // posts nothing.
                if (rsp.result == 0) {
                    DynamicUnReadMsgEvent event = new DynamicUnReadMsgEvent();
                    event.setUnReadCount(rsp.getUnReadCount());
                    // The Gson round trip converts the response's user info into an
                    // IMUserSimpleInfo by matching JSON field names.
                    event.setUserSimpleInfo(new Gson().fromJson(new Gson().toJson(rsp.getUserSimpleInfo()), IMUserSimpleInfo.class));
                    eventBus.post(event);
                }
            }

            @Override
            public boolean OnError(int code, int subCode, Throwable e) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public NewDynamicStateEvent getNewDynamicStateEvent() {
        return newDynamicStateEvent;
    }

    /**
     * 加载不可查看的用户
     */
    private void loadCannotViewUsers() {
        // The row is keyed by the current user id, which is 0 when logged out.
        CannotReadUsers cannotViewUsers = AppCore.getInstance().getAppComponent().getGlobalDatabaseApi()
                .getCannotReadUser(getCurrentUserId());
        if (cannotViewUsers != null) {
            timestamp = cannotViewUsers.getCreateTime();
            // Strips the first and last characters, the brackets written by formatIdList; for
            // example "[5,9]" becomes "5,9", and a stored "[]" becomes "" and adds nothing.
            String reason = cannotViewUsers.getReason().substring(1, cannotViewUsers.getReason().length() - 1);
            if (!TextFormat.isEmpty(reason)) {
                String[] reasons = reason.split(",");
                if (null != reasons && reasons.length > 0) {
                    for (String item : reasons) {
                        if (!TextFormat.isEmpty(item)) {
                            // Ids go into the existing set, so loading the same row again adds no
                            // duplicates.
                            cannotViewUserIds.add(Long.valueOf(item));
                        }
                    }
                }
            }
        }
    }

    /**
     * 监测不可查看用户状态的改变，同步不可查看的用户列表
     */
    public void onEvent(CannotViewUserModifyEvent event) {
        // State 1 syncs incrementally from the stored timestamp, -1001 syncs from scratch, and any
        // other value is ignored.
        if (event.unCanListState == 1) {
            syncCannotViewUsers(false);
        } else if (event.unCanListState == -1001) {
            syncCannotViewUsers(true);
        }
    }

    /**
     * 获取不可查看的用户id集合
     */
    public Set<Long> getCannotViewUserIds() {
        // The reload runs on every call while the set is empty, so a user with no stored ids
        // reaches the database each time.
        if (cannotViewUserIds == null || cannotViewUserIds.size() == 0) {
            loadCannotViewUsers();
        }
        return cannotViewUserIds;
    }

    /**
     * 获取当前用户ID，未登录则为0
     */
    private Long getCurrentUserId() {
        LoginManager loginManager = AppCore.getInstance().getAppComponent().getLoginManager();
        long currentUesrId;
        if (loginManager.isLoggedIn()) {
            currentUesrId = loginManager.getUserInfo().getUserID();
        } else {
            currentUesrId = 0;
        }
        return currentUesrId;
    }

    /**
     * 把Set转为"[1,2,3....]"字符串
     */
    private String formatIdList(Set<Long> set) {
        // For example {3, 7} gives "[3,7]", with the order following the HashSet iteration, and an
        // empty or null set gives "[]".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        if (null != set && set.size() > 0) {
            Long[] ids = new Long[set.size()];
            set.toArray(ids);
            for (int i = 0; i < ids.length; i++) {
                stringBuilder.append(ids[i]);
                if (i < set.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * 在线的不可以查看用户列表和本地库中的列表合并
     */
    private void mergeCannotViewsWithLocal(GetCannotViewDynamicUsersRsp getCannotViewDynamicUsersRsp) {
        logger.info("mergeCannotViewsWithLocal");
        if (cannotViewUserIds == null || cannotViewUserIds.size() == 0) {
            loadCannotViewUsers();
        }

        // With local ids present, notViewAddList entries are added and viewAddList entries
        // removed; for example local {1,2}, notViewAdd [3] and viewAdd [2] give {1,3}. An
        // exception while reading either list only skips the rest of that list.
        if (cannotViewUserIds != null && cannotViewUserIds.size() != 0) {
            Set<Long> set = new HashSet<>();

            try {
                for (int i = 0; i < getCannotViewDynamicUsersRsp.notViewAddList.size(); i++) {
                    set.add(getCannotViewDynamicUsersRsp.notViewAddList.get(i).longValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Set<Long> tempSet = new HashSet<>();

            try {
                for (int i = 0; i < getCannotViewDynamicUsersRsp.viewAddList.size(); i++) {
                    tempSet.add(getCannotViewDynamicUsersRsp.viewAddList.get(i).longValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            cannotViewUserIds.addAll(set);

            cannotViewUserIds.removeAll(tempSet);

            saveCannotViewUsers(getCannotViewDynamicUsersRsp.ts);
        } else {
            // With no local ids, only notViewAddList is applied and viewAddList is not read, since
            // there is nothing to remove; an exception here also skips the save.
            try {
                for (int i = 0; i < getCannotViewDynamicUsersRsp.notViewAddList.size(); i++) {
                    cannotViewUserIds.add(getCannotViewDynamicUsersRsp.notViewAddList.get(i));
                }
                saveCannotViewUsers(getCannotViewDynamicUsersRsp.ts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清楚不可查看用户集合
     */
    public void clearCannotViewUsers() {
        cannotViewUserIds.clear();
    }

    /**
     * 存储不可查看的用户到本地库中
     *
     * @param ts（同步的时间戳）
     */
    private void saveCannotViewUsers(long ts) {
        // Stores the full current set, not only the changes, with the server's ts so the next
        // incremental sync continues from that point.
        CannotReadUsers cannotViewUsers = new CannotReadUsers();
        cannotViewUsers.setTargetUserId(getCurrentUserId());
        cannotViewUsers.setReason(formatIdList(cannotViewUserIds));
        cannotViewUsers.setCreateTime(ts);
        AppCore.getInstance().getAppComponent().getGlobalDatabaseApi().addCannotReadUser(cannotViewUsers);
    }

    /**
     * 自动获取当前不可查看用户的列表
     *
     * @param isClear （是否将同步时间戳置0，从头同步）
     */
    private void syncCannotViewUsers(boolean isClear) {
        logger.info("syncCannotViewUsers");
        // The reset happens before the request, so the server is asked with timestamp 0.
        if (isClear) {
            timestamp = 0;
        }
        AppCore.getInstance().getAppComponent().getMasterApiClient().getCannotViewUserList(timestamp, new MasterApiClient.CannotViewDynamicUsersCallback() {
            @Override
            public void onCannotViewDynamicUsersRsp(GetCannotViewDynamicUsersRsp rsp) {
                //获取列表成功
                if (rsp.result == 0) {
                    mergeCannotViewsWithLocal(rsp);
                } else {
                    // A non-zero result shows the default request error and leaves the local set
                    // unchanged.
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int iTag, int eCode, Throwable tr) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    public void startPending() {
        // Setting and then incrementing leaves exactly 1 whatever the previous value was.
        pendingCount.set(0);
        pendingCount.incrementAndGet();
    }

    public void clearPending() {
        pendingCount.set(0);
    }

    public boolean hasPending() {
        return pendingCount.get() > 0;
    }

    /**
     * Holds a single UserContent until it is replaced or cleared; nothing else in this class reads
     * it.
     */
    public void setUserContent(UserContent userContent) {
        this.userContent = userContent;
    }

    public UserContent getUserContent() {
        return this.userContent;
    }

    public void clearUserContent() {
        this.userContent = null;
    }
}
