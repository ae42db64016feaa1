/*
 * Caches a list of pack configuration items keyed by item ID. The subclass's fetch makes the
 * request and reports back through onPacksLoaded or onLoadFinished. addListenerAndLoad answers an
 * already loaded cache at once through onCached, queues the listener and starts a fetch when none
 * is running. onPacksLoaded replaces the list, answers the queued listeners and saves a JSON copy
 * under spKey in the "PackDataCache" preferences. onLoadFinished answers the listeners with
 * whatever is held, and only when nothing was ever loaded does it read that stored copy back on an
 * AsyncTask, telling no listener.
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
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.vvbase.util.JsonUtils;

import com.vv51.vvlive.ui.show.roomgift.PagedLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PackListCache<T extends PackConfigInfo> {

    private List<T> gifts = new ArrayList<>();
    private Map<String, T> giftMap = new HashMap<>();
    private List<GiftListener> listeners = new ArrayList<>();
    private boolean loading = false;
    private boolean loaded = false;
    private boolean loadingFromCache = false;

    private String prefsName = "PackDataCache";
    /**
     * Each subclass's list is stored under this key in one shared preferences file, so two
     * subclasses with the same key would share a single entry.
     */
    protected String spKey = "base";
    protected Context context;
    private Class<T> itemClass;

    public PackListCache(Context context, Class<T> itemClass) {
        this.context = context;
        this.itemClass = itemClass;
    }

    public void refresh() {
        // Calls fetch directly, without the loading flag, so it can overlap a running fetch and
        // queues no listener.
        fetch();
    }

    public void addListenerAndLoad(GiftListener listener) {
        // A loaded cache answers at once with onCached and still queues the listener. That
        // listener then also gets onSuccess or onFailure when the fetch that is now running ends.
        if(loaded && listener != null && listener.isReady()) {
            listener.onCached(JsonUtils.copyList(gifts));
        }
        addListener(listener);
        if(loading == false) {
            loading = true;
            fetch();
        }
    }

    /**
     * Fills the loader with the list once it is loaded (the stored list first, if there is one).
     */
    public void bindLoader(final PagedLoader<T> loader) {
        addListenerAndLoad(new GiftListener() {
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

    abstract public void fetch();

    public void onPacksLoaded(List<T> list) {
        // loaded stays true from here on, which later makes onLoadFinished report success and
        // stops loadFromCache.
        loading = false;
        loaded = true;
        gifts.clear();
        gifts.addAll(list);
        rebuildMap();
        for(GiftListener listener : listeners) {
            if(listener != null && listener.isReady()) {
                listener.onSuccess(JsonUtils.copyList(gifts));
            }
        }
        clearListeners();
        saveToCache();
    }

    public void onLoadFinished() {
        loading = false;
        // After an earlier successful load, this reports success with the list already held, even
        // when this fetch delivered nothing. Without one, listeners get onFailure, and the stored
        // copy read afterwards reaches none of them.
        if(loaded) {
            for(GiftListener listener : listeners) {
                if(listener != null && listener.isReady()) {
                    listener.onSuccess(JsonUtils.copyList(gifts));
                }
            }
        } else {
            for(GiftListener listener : listeners) {
                if(listener != null && listener.isReady()) {
                    listener.onFailure();
                }
            }
        }

        clearListeners();
        loadFromCache();
    }

    protected MasterApiClient getApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private void addListener(GiftListener listener) {
        if(listener == null) {
            return ;
        }

        // Listeners are compared by identity, so adding the same object twice queues it only once.
        for(GiftListener l : listeners) {
            if(l==listener) {
                return ;
            }
        }

        listeners.add(listener);
    }

    private void clearListeners() {
        listeners.clear();
    }

    private void rebuildMap() {
        giftMap.clear();
        for(T gift : gifts) {
            if(gift == null) {
                continue;
            }

            giftMap.put(gift.getItemID(), gift);
        }
    }

    private void saveToCache() {
        // The background task receives a copy of the list, so a later onPacksLoaded clearing gifts
        // does not change what is written.
        if(gifts != null && gifts.size() > 0) {
            new AsyncTask<List<T>, Void, String>() {
                @Override
                protected String doInBackground(List<T>... lists) {
                    return serialize(lists);
                }

                @Override
                protected void onPostExecute(String json) {
                    saveJson(json);
                }

                protected String serialize(List<T>... lists) {
                    String json = "";
                    try {
                        Gson gson = new Gson();
                        json = gson.toJson(lists[0]);
                    } catch (Exception e) {

                    }
                    // Any serialization exception leaves the empty string, which saveJson skips,
                    // keeping the previously stored copy.
                    return json;
                }

                protected void saveJson(String json) {
                    super.onPostExecute(json);
                    if(json != null && json.length() > 0) {
                        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(spKey, json);
                        // apply queues the disk write asynchronously, unlike the commit used in
                        // GiftListCache.
                        editor.apply();
                    }
                }

            }.execute(new ArrayList<T>(gifts));
        }
    }

    private void loadFromCache() {
        // 正在从缓存读取，或已加载完成时直接返回
        if(loadingFromCache == true || loaded == true) {
            return ;
        }

        loadingFromCache = true;

        // 从 SP 中读取 JSON
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String json = sp.getString(spKey, "");
        if(json.length() == 0) {
            loadingFromCache = false;
            return;
        }

        // 解析 JSON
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
                    return parseJson(json);
                } catch (JsonSyntaxException ex) {
                    return null;
                }
            }

            protected void applyParsed(List<T> gifts) {
                super.onPostExecute(gifts);
                // If a server list arrived while the JSON was being parsed, loaded is already true
                // and the parsed copy is dropped, so it cannot overwrite the newer data.
                if(gifts != null && !loaded) {
                    PackListCache.this.gifts.clear();
                    PackListCache.this.gifts.addAll(gifts);
                    rebuildMap();
                    loadingFromCache = false;
                    loaded = true;
                }
            }

        }.execute(json);

    }

    private List<T> parseJson(String json) {
        List<T> gifts = new ArrayList<>();
        Gson gson = new Gson();
        JsonArray o = new JsonParser().parse(json).getAsJsonArray();
        for(JsonElement jsonElement : o) {
            T obj = gson.fromJson(jsonElement, itemClass);
            gifts.add(obj);
        }

        return gifts;
    }

}
