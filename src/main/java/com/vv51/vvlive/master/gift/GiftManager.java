/*
 * Fronts eight gift list caches and two pack caches, so callers can look gifts up by id without
 * knowing which cache holds them. onCreate fills sources in a fixed order. That order is the index
 * scheme used by sendGift, getGiftInfo and getBagSource. It is also the priority of every lookup
 * that walks the list and returns the first non-empty hit. Until onCreate runs, sources is empty
 * and both pack caches are null, so lookups fall through to their defaults. requestConfig fetches
 * the group level config asynchronously, and getGroupLevelConfig returns the last one that arrived
 * with result 0.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetConfigGroupLevelParamRsp;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.roots.BaseService;
import com.vv51.vvlive.ui.show.roomgift.PagedLoader;

import java.util.ArrayList;
import java.util.List;

public class GiftManager extends BaseService {
    Context context;

    public GiftManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Indices follow insertion order: 0 NormalGiftManager, 1 FreeGiftManager, 2 GuestGiftSource, 7
     * SpecialGiftSource. Inserting or reordering here shifts the numbers that sendGift and
     * getBagSource depend on, and changes which cache wins a lookup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.sources.add(new NormalGiftManager(this.context));
        this.sources.add(new FreeGiftManager(this.context));
        this.sources.add(new GuestGiftSource(this.context));
        this.sources.add(new SpecialGiftManager(this.context));
        this.sources.add(new LoginSpecialGiftManager(this.context));
        this.sources.add(new BulletGiftManager(this.context));
        this.sources.add(new OtherGiftManager(this.context));
        this.sources.add(new SpecialGiftSource(this.context));
        this.luckySource = new KnapsackManager(this.context);
        this.bagSource = new PackShopManager(this.context);
    }

    /**
     * Only sources is emptied; luckySource and bagSource keep their objects, so the pack methods
     * still work while the id lookups return their defaults.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.sources.clear();
    }

    /**
     * Calls load on every gift cache in list order, then refresh on each pack cache that exists;
     * before onCreate only the null checks run.
     */
    public void release() {
        for (GiftListCache giftListCache : this.sources) {
            giftListCache.load();
        }
        PackListCache packListCache = this.luckySource;
        if (packListCache != null) {
            packListCache.refresh();
        }
        PackListCache packListCache2 = this.bagSource;
        if (packListCache2 != null) {
            packListCache2.refresh();
        }
    }

    /**
     * source is either a sources index (0 to 4, or 7) or 1001 or 1002 for the lucky and bag pack
     * caches. Every other value, including 5 and 6, is ignored.
     */
    public void sendGift(PagedLoader pagedLoader, int source) {
        // The indexed cases also go through isValidIndex, so nothing is bound before onCreate, and
        // a null loader is skipped there; the 1001 and 1002 cases pass the loader on even when it
        // is null.
        switch (source) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                if (isValidIndex(source) && pagedLoader != null) {
                    getSource(source).bindLoader(pagedLoader);
                }
                break;
            case 1001:
                PackListCache packListCache = this.luckySource;
                if (packListCache != null) {
                    packListCache.bindLoader(pagedLoader);
                }
                break;
            case 1002:
                PackListCache packListCache2 = this.bagSource;
                if (packListCache2 != null) {
                    packListCache2.bindLoader(pagedLoader);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null until a requestConfig reply arrives with result 0.
     */
    public final GetConfigGroupLevelParamRsp getGroupLevelConfig() {
        return this.groupLevelConfig;
    }

    /**
     * A nonzero result shows the default request error for that code and keeps the previously
     * stored config; OnError stores nothing either.
     */
    public void requestConfig() {
        getProtoService().requestConfigGroupLevel(new MasterApiClient.ConfigGroupLevelCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int code, int subCode, Throwable e) {
                return false;
            }

            @Override
            public void onSuccess(GetConfigGroupLevelParamRsp getConfigGroupLevelParamRsp) {
                if (getConfigGroupLevelParamRsp.result == 0) {
                    GiftManager.this.saveConfig(getConfigGroupLevelParamRsp);
                } else {
                    NetErrorHandler.showRequestErrorDefault(getConfigGroupLevelParamRsp.result, 0);
                }
            }
        });
    }

    private MasterApiClient getProtoService() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private GetConfigGroupLevelParamRsp groupLevelConfig;
    /**
     * Both are created in onCreate, where luckySource is always a KnapsackManager, which the lucky
     * methods rely on when they cast it.
     */
    private PackListCache luckySource, bagSource;

    /**
     * Returns the first non-empty view image in source order, calling getViewImage a second time
     * for the hit. equals is called on each result, so every cache must return a non-null string.
     */
    public String getGiftPath(int giftId) {
        for (GiftListCache giftListCache : this.sources) {
            if (!giftListCache.getViewImage(giftId).equals("")) {
                return giftListCache.getViewImage(giftId);
            }
        }
        return "";
    }

    public String getSmallImage(int giftId) {
        for (GiftListCache giftListCache : this.sources) {
            if (!giftListCache.getSmallImage(giftId).equals("")) {
                return giftListCache.getSmallImage(giftId);
            }
        }
        return "";
    }

    public String getLargeImage(int giftId) {
        for (GiftListCache giftListCache : this.sources) {
            if (!giftListCache.getLargeImage(giftId).equals("")) {
                return giftListCache.getLargeImage(giftId);
            }
        }
        return "";
    }

    /**
     * Returns the first non-empty unit name in source order, or "一个" when no cache has one, so the
     * result is never empty.
     */
    public String getGiftUnit(int giftId) {
        for (GiftListCache giftListCache : this.sources) {
            if (!giftListCache.getUnitName(giftId).equals("")) {
                return giftListCache.getUnitName(giftId);
            }
        }
        return "一个";
    }

    /**
     * Takes the second character of the unit: "一个" yields "个", while a one-character unit yields
     * "".
     */
    public String getUnitSuffix(int giftId) {
        String giftUnit = getGiftUnit(giftId);
        return giftUnit.length() >= 2 ? giftUnit.substring(1, 2) : "";
    }

    /**
     * True as soon as any source's isEngineGift accepts the id; this is the answer
     * GiftAvailability reports.
     */
    public boolean hasGift(int giftId) {
        for (GiftListCache giftListCache : this.sources) {
            if (giftListCache.isEngineGift(giftId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An index out of range returns null.
     */
    public GiftInfo getGiftInfo(int giftId, int sourceIndex) {
        // Unlike findGiftInfo, only the cache at sourceIndex is asked, so a gift held by another
        // cache gives null here.
        if (!isValidIndex(sourceIndex)) {
            return null;
        }
        return getSource(sourceIndex).getGift(giftId);
    }

    /**
     * Returns the first non-null getGift result in source order, asking the winning cache twice;
     * null when no cache knows the id.
     */
    public GiftInfo findGiftInfo(int giftId) {
        for (GiftListCache giftListCache : this.sources) {
            if (giftListCache.getGift(giftId) != null) {
                return giftListCache.getGift(giftId);
            }
        }
        return null;
    }

    /**
     * Returns index 1, the FreeGiftManager added second in onCreate; with sources empty,
     * ArrayList.get throws IndexOutOfBoundsException.
     */
    public FreeGiftManager getBagSource() {
        return (FreeGiftManager) this.sources.get(1);
    }

    /**
     * The valid range follows the current list size: 0 to 7 after onCreate, and none before it or
     * after onDestroy.
     */
    private boolean isValidIndex(int index) {
        return index < this.sources.size() && index >= 0;
    }

    private GiftListCache getSource(int index) {
        if (!isValidIndex(index)) {
            return null;
        }
        return this.sources.get(index);
    }

    /**
     * False when the pack cache is missing; otherwise returns whatever
     * KnapsackManager.clearListeners returns.
     */
    public boolean isLuckyReady() {
        PackListCache packListCache = this.luckySource;
        if (packListCache == null) {
            return false;
        }
        return ((KnapsackManager) packListCache).clearListeners();
    }

    public void reloadLucky() {
        PackListCache packListCache = this.luckySource;
        if (packListCache != null) {
            ((KnapsackManager) packListCache).rebuildMap();
        }
    }

    /**
     * 0 when the pack cache is missing; otherwise returns the value of
     * KnapsackManager.saveToCache.
     */
    public long getLuckyValue() {
        PackListCache packListCache = this.luckySource;
        if (packListCache == null) {
            return 0L;
        }
        return ((KnapsackManager) packListCache).saveToCache();
    }

    /**
     * A null response is ignored and the earlier config survives; any other response replaces it
     * whole.
     */
    private void saveConfig(GetConfigGroupLevelParamRsp getConfigGroupLevelParamRsp) {
        if (getConfigGroupLevelParamRsp == null) {
            return;
        }
        this.groupLevelConfig = getConfigGroupLevelParamRsp;
    }

    private List<GiftListCache> sources = new ArrayList<>();
}
