/*
 * Shows a web page in a bridge web view as a dialog fragment, either as a bottom panel or full
 * screen below a title bar with a back button. newInstance packs the url and the fullScreen and
 * isDidClose flags into arguments. onCreateDialog sizes the window, and onViewCreated reads the
 * arguments to set the layout, the closing rules, the JS handlers and cookies, and then loads the
 * url. DialogWebViewClient and the loading layout share loadFailed to drive a retry overlay.
 * onDestroy tears the web view down, and onDismiss notifies the single listener set through
 * setShowHost.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.customview.boxbridgewebview.BoxBridgeWebView;
import com.vv51.vvlive.ui.webviewpage.BoxWebViewActivity;
import com.vv51.vvlive.ui.webviewpage.WebViewJsHandlers;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebViewClient;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class WebViewDialog extends BaseWindowDialog
{
    private RelativeLayout rootLayout;
    private RelativeLayout webViewContainer;
    private BoxBridgeWebView webView;
    private RelativeLayout loadingLayout;
    private LinearLayout titleLayout;
    private View backView;
    private TextView titleView;

    private String url;

    /**
     * Set by onReceivedError and cleared when the user retries. It keeps the onPageFinished that
     * follows a failed load from hiding the overlay.
     */
    private boolean loadFailed = false;


    public interface DismissListener
    {
        void onDismissed();
    }

    private DismissListener dismissListener;

    /**
     * When true, neither touches outside the web container nor the back key close the dialog. This
     * default is replaced from the arguments in onViewCreated.
     */
    private boolean didClose = false;

    // Not full screen; the flag only controls whether touches outside and back may close the dialog
    public static WebViewDialog newInstance(String url, boolean didClose)
    {
        return newInstance(url, false, didClose);
    }

    public static WebViewDialog newInstance(String url, boolean fullScreen, boolean didClose)
    {
        WebViewDialog dialog = new WebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("fullScreen", fullScreen);
        bundle.putBoolean("isDidClose", didClose);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The window fills the whole screen, so there is almost no outside area for the system to
        // detect. Taps beside the visible panel are handled by the root layout's touch listener in
        // onViewCreated.
        Dialog dialog = new ThemedDialog(getActivity(), R.style.RoomShareDialog);
        dialog.setOwnerActivity(getActivity());
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.webview_handle_dialog, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_dialog);
        webViewContainer = (RelativeLayout) view.findViewById(R.id.rl_webview_handle_container);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_webview_load);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // didClose is read at touch time, so the value assigned further down from the
                // arguments takes effect even though this listener is registered first. Returning
                // false leaves the event unconsumed.
                if (!ViewUtils.isTouchInView(event, webViewContainer) && !didClose)
                    dismissAllowingStateLoss();
                return false;
            }
        });
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_webview_dialog_title);
        backView = view.findViewById(R.id.iv_back);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        webView = (BoxBridgeWebView) view.findViewById(R.id.bw_webview_handle);
        // A transparent background and software layer let the dialog's own layout show through
        // behind the page.
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        boolean fullScreen = getArguments().getBoolean("fullScreen", false);
        // In full-screen mode the container fills the parent below a top margin of one title-bar
        // height and gets a white background, with the title bar and its back button shown above
        // it.
        if (fullScreen)
        {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) webViewContainer.getLayoutParams();
            relativeParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            relativeParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            relativeParams.topMargin = getActivity().getResources().getDimensionPixelOffset(R.dimen.head_title_height);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            webViewContainer.setLayoutParams(relativeParams);
            webViewContainer.setBackgroundColor(getResources().getColor(R.color.white));


            titleLayout.setVisibility(View.VISIBLE);
            webView.usePageTitle(titleView, "");
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dismissAllowingStateLoss();
                }
            });
        } else
        {
            titleLayout.setVisibility(View.GONE);
        }

        // Without isDidClose in the arguments this is false, and both outside touches and the back
        // key close the dialog.
        didClose = getArguments().getBoolean("isDidClose", false);
        if (didClose)
        {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key is what blocks closing. Returning false for other
                    // keys leaves their default handling unchanged.
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        return true;
                    return false;
                }
            });
        }

        url = getArguments().getString("url");
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new DialogWebViewClient(webView));
        webView.defaultSettings(getActivity());
        WebViewJsHandlers.registerHandlers(webView);
        webView.setVisibility(View.VISIBLE);
        // Cookies are set before loading, and clearCache(true) also empties the disk cache, so the
        // page is fetched fresh on each open.
        BoxWebViewActivity.setCookies(getContext(), url, webView);
        webView.clearCache(true);
        webView.loadUrl(url);
        // The loading layout doubles as a retry area: onReceivedError shows it and onPageFinished
        // hides it unless the load failed. A click reloads only while it is shown.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(loadingLayout.getVisibility() == View.VISIBLE){
                    loadFailed = false;
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // The null check and the null assignment make a repeated onDestroy skip the teardown. The
        // web view is detached from its parent before destroy is called.
        if (webView != null)
        {
            webView.clearCache(true);
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.freeHandler();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // The listener runs after the base class has handled the dismissal, once for each dismiss.
        if (dismissListener != null)
            dismissListener.onDismissed();
    }


    /**
     * Stores the one dismiss listener; calling again replaces the previous one, and null removes
     * it.
     */
    public void setShowHost(DismissListener dismissListener)
    {
        this.dismissListener = dismissListener;
    }

    private class DialogWebViewClient extends BridgeWebViewClient
    {
        public DialogWebViewClient(BridgeWebView webView)
        {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // After a failed load the overlay stays visible as a tap target for retrying.
            if (!loadFailed)
                loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Showing the overlay here is what arms the retry click in onViewCreated.
            loadFailed = true;
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
