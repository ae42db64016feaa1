/*
 * Base cache for a gift list of one item type. Callers use load or requestGifts; triggerLoad lets
 * only one server fetch run at a time, and the subclass's fetchFromServer reports back through
 * onGiftsLoaded or retryLoad. onGiftsLoaded stores the list, adds its entries to giftMap,
 * registers engine gifts with GiftResourceManager and answers the queued listeners with copies.
 * After three failed retries it falls back to the JSON that saveToCache last wrote to
 * SharedPreferences. That JSON is parsed on an AsyncTask, ending in onGiftsLoaded or onLoadFailed.
 * Most lookups answer only after a list has loaded.
 */
package com.vv51.vvlive.master.gift;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GiftInfo;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.JsonUtils;

import com.vv51.vvlive.ui.show.roomgift.PagedLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取礼物列表的基类。
 */
public abstract class GiftListCache<T extends GiftInfo> {
    /**
     * Worked through: the first request fails and retryLoad raises retryCount to 1, 2 and then 3,
     * fetching again each time. The fourth failure makes it 4, which exceeds this limit, and the
     * stored copy is read instead.
     */
    protected final int maxRetryCount = 3;
    protected String spKeyName = "kGiftJsonSPKeyName";
    /**
     * Named after the runtime subclass, so each manager logs under its own class name.
     */
    protected Logger2 logger = Logger2.getLogger(getClass().getName());
    protected boolean loaded = false;
    /**
     * Set by triggerLoad and cleared by subclass callbacks or when retries run out. While it is
     * true, requestGifts only queues its listener and load does nothing.
     */
    protected boolean loading = false;
    private boolean loadingFromPrefs = false;

    protected Context context;
    private List<T> gifts;
    /**
     * Nothing in this class clears the map, so IDs from an earlier list stay reachable after a new
     * list replaces it.
     */
    protected Map<Integer, T> giftMap = new HashMap<>();

    private List<GiftListener> listeners = new ArrayList<>();
    /**
     * Needed because T is erased at runtime; parseGifts gives Gson this class to build each array
     * element.
     */
    private Class<T> itemClass;
    protected int retryCount = 0;

    public GiftListCache(Context context, Class<T> itemClass) {
        this.context = context;
        this.itemClass = itemClass;
    }

    private void addListener(GiftListener listener) {
        if(listener != null) {
            listeners.add(listener);
        }
    }

    private void clearListeners() {
        listeners.clear();
    }

    private void buildGiftMap() {
        // Does nothing before the first successful load. Null entries are skipped, and a repeated
        // ID keeps the later entry.
        if(loaded == false || gifts == null || giftMap == null) {
            return ;
        }

        for(T t : gifts) {
            if(t != null) {
                giftMap.put(t.giftID, t);
                logger.debug("giftId: " + t.giftID + " giftEngineType: " + t.engineType + " infoName:" + t.name);
            }
        }
    }

    protected void onGiftsLoaded(List<T> gifts) {
        if(gifts != null) {
            logger.debug("load gift success, size: " + gifts.size());
        }

        retryCount = 0;
        this.gifts = gifts;
        loaded = true;
        buildGiftMap();
        EventReporter.reportGiftList(gifts.toString());
        registerEngineGifts();
        // Each ready listener gets its own copy of the list. Listeners that are not ready are
        // discarded along with the rest by clearListeners and never hear about this load.
        for(GiftListener listener : listeners) {
            if (listener != null && listener.isReady()) {
                listener.onSuccess(JsonUtils.copyList(this.gifts));
            }
        }

        clearListeners();
    }

    protected void onLoadFailed() {
        for(GiftListener listener : listeners) {
            if (listener != null && listener.isReady()) {
                listener.onFailure();
            }
        }

        clearListeners();
    }

    /**
     * Fills the loader with the list as soon as it is loaded.
     */
    public void bindLoader(final PagedLoader<T> loader) {
        requestGifts(new GiftListener() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void onSuccess(List items) {
                loader.replaceAll(items);
            }

            @Override
            public void onCached(List items) {
                loader.replaceAll(items);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void load() {
        logger.debug("load, " + this.getClass().toString());
        triggerLoad();
    }

    public void requestGifts(GiftListener listener) {
        // Once loaded, the listener is answered at once with a copy, without checking isReady, and
        // engine gifts are registered again. Otherwise the listener is queued and a fetch starts
        // unless one is already running.
        if(loaded == true) {
            registerEngineGifts();
            if(listener != null) {
                listener.onSuccess(JsonUtils.copyList(gifts));
            }
            return ;
        }

        addListener(listener);
        triggerLoad();
    }

    protected void registerEngineGifts() {
        if(gifts == null || gifts.size() == 0) {
            return ;
        }

        GiftResourceManager manager = GiftResourceManager.getInstance();
        for(T t : gifts) {
            if (t!=null && t.getIsEngine()) {
                manager.addGiftInfo(t);
            }
        }
    }

    private void triggerLoad() {
        // This guard keeps concurrent callers to a single request. The flag must be cleared by a
        // subclass callback or by retryLoad, or later calls will never fetch.
        if (!loading) {
            loading = true;
            fetchFromServer();
        }
    }
    protected abstract void fetchFromServer();

    protected void saveToCache() {
        // Serialization runs on the background thread and the preferences write runs in
        // onPostExecute. An empty or null list is never written, so a stored copy is never
        // replaced with nothing.
        if( gifts != null && gifts.size() > 0) {
            new AsyncTask<List<T>, Void, String >() {
                @Override
                protected String doInBackground(List<T>... lists) {
                    return serialize(lists);
                }

                @Override
                protected void onPostExecute(String json) {
                    saveJson(json);
                }


                protected String serialize(List<T>... lists) {
                    Gson gson = new Gson();
                    return gson.toJson(lists[0]);
                }

                protected void saveJson(String json) {
                    super.onPostExecute(json);
                    if(json != null && json.length() > 0) {
                        SharedPreferences sp = context.getSharedPreferences("kGiftJsonSPName", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(spKeyName, json);
                        // commit writes to disk synchronously, here on the main thread where
                        // onPostExecute runs.
                        editor.commit();
                    }
                }
            }.execute(gifts);
        }
    }

    public List<T> parseGifts(String json) {
        List<T> gifts = new ArrayList<>();
        Gson gson = new Gson();
        // The stored JSON must be an array, and each element is converted separately with
        // itemClass.
        JsonArray o = new JsonParser().parse(json).getAsJsonArray();
        logger.debug("className: " + itemClass);
        for(JsonElement jsonElement : o) {
            T obj = gson.fromJson(jsonElement, itemClass);
            gifts.add(obj);
        }

        return gifts;
    }

    protected void loadFromCache() {
        // Prevents a second read while a parse is pending. Every exit path below clears the flag,
        // so a later fallback can read again.
        if(loadingFromPrefs == true) {
            return ;
        }
        loadingFromPrefs = true;
        SharedPreferences sp = context.getSharedPreferences("kGiftJsonSPName", Context.MODE_PRIVATE);
        String json = sp.getString(spKeyName, "");
        // getString returns this empty default when nothing was saved under spKeyName, and the
        // load fails at once without starting a task.
        if(json.length() == 0) {
            loadingFromPrefs = false;
            onLoadFailed();
            return;
        }

        new AsyncTask<String, Void, List<T>>() {
            @Override
            protected List<T> doInBackground(String... strings) {
                return parseInBackground(strings);
            }

            @Override
            protected void onPostExecute(List<T> ts) {
                applyParsed(ts);
            }

            protected List<T> parseInBackground(String... strings) {
                String json = strings[0];
                try {
                    return parseGifts(json);
                } catch (JsonSyntaxException jnse) {
                    // Malformed JSON becomes null, which applyParsed treats like an empty list and
                    // reports through onLoadFailed.
                    return null;
                }
            }

            protected void applyParsed(List<T> gifts) {
                super.onPostExecute(gifts);
                if(gifts != null) {
                    if(gifts.size() > 0) {
                        loadingFromPrefs = false;
                        onGiftsLoaded(gifts);
                    } else {
                        loadingFromPrefs = false;
                        onLoadFailed();
                    }
                } else {
                    loadingFromPrefs = false;
                    onLoadFailed();
                }
            }

        }.execute(json);
    }

    protected MasterApiClient getApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    public String getViewImage(int giftId) {
        // An ID left over from an earlier list still answers here. An unknown ID, or a cache that
        // has not loaded, gives "".
        if(loaded == true && giftMap.containsKey(giftId)) {
            return giftMap.get(giftId).viewImage;
        }
        return "";
    }

    public String getSmallImage(int giftId) {
        if(loaded == true && giftMap.containsKey(giftId)){
            return giftMap.get(giftId).smallImage;
        }
        return "";
    }

    public String getLargeImage(int giftId) {
        if(loaded == true && giftMap.containsKey(giftId)) {
            return giftMap.get(giftId).largeImage;
        }
        return "";
    }

    public String getUnitName(int giftId) {
        if(loaded == true && giftMap.containsKey(giftId)) {
            return giftMap.get(giftId).unitName;
        }

        return "";
    }

    public T getGift(int giftId) {
        if(loaded == true && giftMap.containsKey(giftId)) {
            return giftMap.get(giftId);
        }
        return null;
    }

    public boolean isEngineGift(int giftId) {
        // Unlike the other lookups, this does not require loaded, though giftMap only gains
        // entries after a load.
        if (giftMap != null) {
            return giftMap.containsKey(giftId) && giftMap.get(giftId).getIsEngine();
        }else {
            return false;
        }
    }

    protected void reportRetry() {
        EventReporter.reportLoadGiftFalseByNetwork(retryCount, spKeyName);
    }

    protected void retryLoad() {
        // Running out of retries clears loading and resets retryCount before the stored copy is
        // read, so the next load starts a fresh round of server requests.
        if(++retryCount > maxRetryCount) {
            reportRetry();
            loading = false;
            retryCount = 0;
            loadFromCache();
        } else {
            reportRetry();
            fetchFromServer();
        }
    }

}
