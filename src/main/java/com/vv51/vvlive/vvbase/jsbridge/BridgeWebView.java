package com.vv51.vvlive.vvbase.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view whose pages and native code call each other by name. The page gets
 * window.WebViewJavascriptBridge with registerHandler(name, fn) and callHandler(name, data,
 * callback); native code has registerHandler and callHandler. Messages are JSON objects:
 * {handlerName, data, callbackId} for a call and {responseId, responseData} for its answer. Pages
 * post them through the "VVJsBridge" interface, native code delivers them by running
 * WebViewJavascriptBridge._handleMessageFromNative in the page. BridgeWebViewClient puts the
 * script only into pages of a legal domain; while the page shown has none, its messages reach no
 * handler and native messages to it are dropped. Messages sent before the first page has the
 * script wait until BridgeWebViewClient puts it in.
 */
public class BridgeWebView extends WebView {
    static final String JS_INTERFACE = "VVJsBridge";

    static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + JS_INTERFACE + ".postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='js_'+(++uid);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Map<String, BridgeCallback> callbacks = new HashMap<String, BridgeCallback>();
    private List<JSONObject> startupMessages = new ArrayList<JSONObject>();
    private BridgeHandler defaultHandler;
    private long uniqueId = 0;
    private boolean bridged = false;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Receiver(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Takes the page's calls whose name has no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Calls the page's handler of that name; callback, if given, gets the page's answer.
     */
    public void callHandler(String handlerName, String data, BridgeCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String callbackId = "native_cb_" + (++uniqueId);
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        deliver(message);
    }

    /**
     * Destroys and drops every handler and forgets the answers still awaited.
     */
    public void freeHandler() {
        for (BridgeHandler handler : handlers.values()) {
            handler.destroy();
        }
        if (defaultHandler != null && !handlers.containsValue(defaultHandler)) {
            defaultHandler.destroy();
        }
        handlers.clear();
        callbacks.clear();
        defaultHandler = null;
    }

    /**
     * Runs the bridge script in the current page, then sends what waited for it.
     */
    void injectBridge() {
        loadUrl("javascript:" + BRIDGE_SCRIPT);
        bridged = true;
        List<JSONObject> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                deliver(message);
            }
        }
    }

    /**
     * The page shown is left for another, which has no bridge until it gets the script.
     */
    void leavePage() {
        bridged = false;
    }

    private void deliver(final JSONObject message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (startupMessages != null) {
                    startupMessages.add(message);
                } else if (bridged) {
                    loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative("
                            + JSONObject.quote(message.toString()) + ");");
                }
            }
        });
    }

    private void onMessageFromPage(String json) {
        if (!bridged) {
            return;
        }
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            BridgeCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onCallback(stringOf(message.opt("responseData")));
            }
            return;
        }
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        handler.handle(stringOf(message.opt("data")), new BridgeCallback() {
            @Override
            public void onCallback(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                deliver(response);
            }
        });
    }

    private static String stringOf(Object value) {
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * The object the page posts its messages to; calls arrive on a binder thread.
     */
    private class Receiver {
        @JavascriptInterface
        public void postMessage(final String json) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    onMessageFromPage(json);
                }
            });
        }
    }
}
