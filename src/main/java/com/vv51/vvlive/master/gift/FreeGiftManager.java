/*
 * Holds the list of free gifts and, separately, a per-user list of free-gift items carrying
 * remaining counts and countdowns, each with a map keyed by gift ID. Gifts arrive from getFreeGift
 * through FreeGiftCallback, which stores the list, builds freeGiftMap and registers engine gifts
 * with GiftResourceManager. Items arrive from loadFreeGiftItems, which rebuilds the item map and
 * copies each remaining count onto the matching gift. The lookups it overrides read freeGiftMap
 * instead of the inherited map, and its retries stop at the limit without falling back to stored
 * preferences.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.FreeGiftInfo;
import com.vv51.vvlive.master.proto.rsp.FreeGiftItemInfo;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftItemRsp;
import com.vv51.vvlive.master.proto.rsp.GetFreeGiftRsp;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeGiftManager extends GiftListCache {

    /**
     * Nothing in this class calls onGiftsLoaded, so the inherited list and map stay empty and
     * every lookup goes through these fields instead.
     */
    private List<FreeGiftInfo> freeGifts;
    private Map<Integer, FreeGiftInfo> freeGiftMap;

    private List<FreeGiftItemInfo> freeGiftItems;
    private Map<Integer, FreeGiftItemInfo> freeGiftItemMap;

    /**
     * Default interval in seconds; the class only stores and returns it.
     */
    private int refreshSeconds = 90;

    public FreeGiftManager(Context context) {
        super(context, FreeGiftInfo.class);
        spKeyName = "kGiftJsonSPKeyNameFreeGift";
    }

    private void registerEngineFreeGifts() {
        if(freeGifts == null) {
            return ;
        }
        GiftResourceManager manager = GiftResourceManager.getInstance();
        for(FreeGiftInfo freeGiftInfo : freeGifts) {
            // Engine gifts are converted with toGiftInfo before registration; null entries and
            // non-engine gifts are skipped.
            if(freeGiftInfo != null && freeGiftInfo.getIsEngine()) {
                manager.addGiftInfo(freeGiftInfo.toGiftInfo());
            }
        }
    }

    private void buildFreeGiftMap() {
        if(freeGifts == null) {
            return ;
        }

        if(freeGiftMap == null) {
            freeGiftMap = new HashMap<>();
        }

        // The map is cleared before refilling, so IDs missing from the new response do not
        // survive. When an ID appears twice, the later entry wins.
        freeGiftMap.clear();

        for(FreeGiftInfo info : freeGifts) {

            if(info == null) {
                continue;
            }

            freeGiftMap.put(info.giftID, info);
            logger.debug("giftId: " + info.giftID + " giftUrl: "+info.smallImage);
        }

        logger.debug("giftSize: "+freeGifts.size());

        registerEngineFreeGifts();
    }

    @Override
    protected void retryLoad() {
        // Uses the same limit as the inherited version, three retries and so four requests in all.
        // When they run out, it only reports and resets the counters, keeping the previous
        // freeGifts and never reading the stored JSON.
        if(++retryCount > maxRetryCount) {
            reportRetry();
            loading = false;
            retryCount = 0;
        } else {
            reportRetry();
            fetchFromServer();
        }
    }

    @Override
    protected void fetchFromServer() {
        getApi().getFreeGift(new FreeGiftCallback());
    }

    @Override
    public void requestGifts(GiftListener listener) {
        // Always asks the server, even while a request is running or after loading. The listener
        // is neither stored nor called, so base bindLoader gets nothing through it and callers
        // must read results through the getters.
        fetchFromServer();
    }

    @Override
    public String getSmallImage(int giftId) {
        // Unlike the other lookups here, this one also requires a successful load before
        // answering.
        if(loaded == true && freeGifts != null && freeGiftMap.containsKey(giftId) == true) {
            String str = freeGiftMap.get(giftId).smallImage;
            if(!TextFormat.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }


    private class FreeGiftCallback implements MasterApiClient.FreeGiftCallback {

        @Override
        public void onFreeGift(GetFreeGiftRsp rsp) {
            loading = false;
            // Any non-zero result is retried. A zero result is accepted even when gifts is null;
            // freeGifts then becomes null, buildFreeGiftMap returns early, and the old map entries
            // remain.
            if(rsp.result != 0) {
                retryLoad();
                return ;
            }

            if(rsp.gifts != null) {
                logger.debug("load gift success, size: " + rsp.gifts.size());
            }

            freeGifts = rsp.gifts;
            loaded = true;
            retryCount = 0;
            buildFreeGiftMap();
        }

        @Override
        public boolean OnError(int code, int subCode, Throwable r) {
            logger.warn("loadFreeGift Error Code = " + code);
            retryLoad();
            return true;
        }

        @Override
        public boolean IsCallable() {
            return true;
        }
    }

    /**
     * The argument is looked up as a gift ID key, not a position; getFreeGiftAt is the positional
     * lookup.
     */
    public FreeGiftInfo getFreeGift(int index) {
        if(freeGiftMap != null && freeGiftMap.containsKey(index)) {
            return freeGiftMap.get(index);
        }

        return null;
    }

    private void buildItemMap() {
        if(freeGiftItems == null) {
            return ;
        }

        if(freeGiftItemMap == null) {
            freeGiftItemMap = new HashMap<>();
        }

        freeGiftItemMap.clear();

        for(FreeGiftItemInfo info : freeGiftItems) {

            // Counts are copied only onto gifts already in freeGiftMap. Items loaded before the
            // gift list therefore leave those gifts' giftCount unchanged.
            freeGiftItemMap.put(info.GiftID, info);

            FreeGiftInfo freeGiftInfo = getFreeGift(info.GiftID);
            if(freeGiftInfo != null) {
                freeGiftInfo.giftCount =  info.GiftLeft;
            }
        }
    }

    public FreeGiftInfo getFreeGiftAt(int index) {
        if(freeGifts != null && freeGifts.size() > index) {
            return freeGifts.get(index);
        }

        return null;
    }

    /**
     * Keyed by gift ID like getFreeGift, while getFreeGiftItemAt indexes the list.
     */
    public FreeGiftItemInfo getFreeGiftItem(int index) {
        if(freeGiftItemMap != null && freeGiftItemMap.containsKey(index)) {
            return freeGiftItemMap.get(index);
        }

        return null;
    }

    public FreeGiftItemInfo getFreeGiftItemAt(int index) {
        if(freeGiftItems != null && freeGiftItems.size() > index) {
            return freeGiftItems.get(index);
        }

        return null;
    }

    public List<FreeGiftInfo> getFreeGifts() {
        return freeGifts;
    }

    public List<FreeGiftItemInfo> getFreeGiftItems() {
        return freeGiftItems;
    }

    /**
     * 判断是否可以刷新
     */
    public boolean canRefresh() {
        if(getFreeGifts() == null || getFreeGifts().size() == 0 || getFreeGiftItems() == null || getFreeGifts() == null) {
            return false;
        }

        // 只要有免费礼物的冷却时间大于0，则可以刷新
        int readyCount = 0;
        // Example: countdowns of 0, 0 and 15 give readyCount 2 against a size of 3, so it returns
        // true. When every countdown is 0 or below, or the item list is empty, the two numbers
        // match and it returns false.
        for(FreeGiftItemInfo info : getFreeGiftItems()) {
            if(info.CountDown <= 0) {
                ++readyCount;
            }
        }

        if(readyCount != getFreeGiftItems().size()) {
            return true;
        }

        return false;
    }

    /**
     * 获取礼物刷新间隔
     */
    public int getRefreshSeconds() {
        return refreshSeconds;
    }

    public void setRefreshSeconds(int seconds) {
        refreshSeconds = seconds;
    }

    public interface FreeGiftItemLoadListener {
        void onSuccess();
        void onFailure();
    }

    public void loadFreeGiftItems(long userID, final FreeGiftItemLoadListener listener) {
        getApi().getFreeGiftItem(userID, new MasterApiClient.FreeGiftItemCallback() {
            @Override
            public void onFreeGiftItem(GetFreeGiftItemRsp rsp) {
                // The item list is replaced and the map rebuilt before the listener is told, so
                // onSuccess can already read the new counts.
                if(rsp.result == 0) {
                    freeGiftItems = rsp.giftList;
                    buildItemMap();

                    if(listener != null){
                        listener.onSuccess();
                    }
                } else {
                    logger.warn("loadFreeGiftItems Error ResultCode = " + rsp.result + " " + rsp.resMsg);
                    if(listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public boolean OnError(int code, int subCode, Throwable r) {
                logger.warn("loadFreeGiftItems Error Code = " + code);

                // Returns true only when a listener was present to be told of the failure.
                boolean isConsumed = false;
                if(listener != null) {
                    listener.onFailure();
                    isConsumed = true;
                }

                return isConsumed;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public GiftInfo getGift(int giftId) {
        if(freeGiftMap != null && freeGiftMap.containsKey(giftId)) {
            // A fresh conversion with toGiftInfo runs on each call. Like the lookups below it,
            // this one does not require loaded.
            return freeGiftMap.get(giftId).toGiftInfo();
        }
        return null;
    }

    @Override
    public boolean isEngineGift(int giftId) {
        if (freeGiftMap != null) {
            return freeGiftMap.containsKey(giftId) && freeGiftMap.get(giftId).getIsEngine();
        }else {
            return false;
        }
    }


    @Override
    public String getUnitName(int giftId) {
        if(freeGiftMap == null) {
            return "";
        }

        if (freeGiftMap.containsKey(giftId)) {
            return freeGiftMap.get(giftId).unitName;
        }
        return "";
    }

    @Override
    public String getLargeImage(int giftId) {
        if(freeGiftMap == null) {
            return "";
        }

        if(freeGiftMap.containsKey(giftId)) {
            return freeGiftMap.get(giftId).largeImage;
        }
        return "";
    }

    @Override
    public String getViewImage(int giftId) {
        if(freeGiftMap == null) {
            return "";
        }

        if(freeGiftMap.containsKey(giftId)) {
            return freeGiftMap.get(giftId).viewImage;
        }
        return "";
    }

}
