/*
 * Extends the bridge WebView with a thin horizontal progress bar drawn inside the page, forwarding
 * of page titles to an outside TextView, file-chooser requests passed to a listener, and back-key
 * handling over the history list. init runs from every constructor, adds the bar and installs one
 * WebChromeClient. That client reads mTitleView, mDefaultTitle and mOnShowFileChooserListener at
 * the moment each event arrives, so usePageTitle and setOnShowFileChooserListener may be called at
 * any time after construction. defaultSettings is separate and must be called with an Activity to
 * turn on database, geolocation and caching settings.
 */
package com.vv51.vvlive.ui.customview.boxbridgewebview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;
import com.vv51.vvlive.vvbase.jsbridge.BridgeWebView;

public class BoxBridgeWebView extends BridgeWebView {

	private TextView mTitleView = null; //title显示控件
	private String mDefaultTitle = "";
	private ProgressBar progressbar;
	private boolean mCanBack = true;

	private OnShowFileChooserListener mOnShowFileChooserListener = null;
	
	public BoxBridgeWebView(Context context) {
		super(context);
		init(context);
	}

	public BoxBridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BoxBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		progressbar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
		// WebView lays out its children as an AbsoluteLayout, so the bar is placed by x and y
		// (here 0,0), fills the width and is 5dp tall after conversion to pixels.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 5.0F), 0, 0));
		addView(progressbar);
		// Stays hidden until the first progress report below 100.
		progressbar.setVisibility(GONE);
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the load is done; any other value shows the bar and sets it directly,
                // since a ProgressBar's default maximum is also 100.
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                	if (progressbar.getVisibility() == GONE) {
						progressbar.setVisibility(VISIBLE);
					}
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
			@Override  
            public void onReceivedTitle(WebView view, String title) {
				//title是页面上<title>标签中的文字
                super.onReceivedTitle(view, title);  
                // Titles are applied only after usePageTitle has set a view; an empty page title
                // falls back to the default title.
                if (mTitleView != null) {
                	if (!TextFormat.isEmpty(title)) {
                		mTitleView.setText(title);
    				} else {
    					mTitleView.setText(mDefaultTitle);
    				}
				}
            }
			@Override 
	        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
	            // Every origin is refused geolocation, and the last argument false means the
	            // refusal is not remembered.
	            callback.invoke(origin, false, false);  
	            super.onGeolocationPermissionsShowPrompt(origin, callback);
	        }


			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returns true whenever a callback exists; with no listener it answers null, which
				// cancels the pick so the page can ask again.
				boolean ret = false;

				if(filePathCallback != null) {
					ret = true;
					if (null != mOnShowFileChooserListener) {
						mOnShowFileChooserListener.onShowFileChooser(filePathCallback);
					} else {
						filePathCallback.onReceiveValue(null);
					}
				}

				return ret;
			}

			// These openFileChooser overloads carry no @Override because older WebView releases
			// find them by signature; both drop acceptType and capture and go through the
			// one-argument form.
			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
				openFileChooser(valueCallback);
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
				openFileChooser(valueCallback);
			}

			public void openFileChooser(ValueCallback<Uri> valueCallback) {
				if(valueCallback != null) {
					if (null != mOnShowFileChooserListener) {
						mOnShowFileChooserListener.onOpenFileChooser(valueCallback);
					} else {
						valueCallback.onReceiveValue(null);
					}
				}
			}

			@Override
			public void onCloseWindow(WebView window) {
				super.onCloseWindow(window);
				freeHandler();
			}

        });
	}
	
	public void defaultSettings(Activity activity) {
        // The geolocation database goes into the app's private "database" directory, and
        // LOAD_NO_CACHE makes each load go to the network.
        getSettings().setDatabaseEnabled(true);
        String dir = activity.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();
        getSettings().setGeolocationDatabasePath(dir);
        //启用地理定位
        getSettings().setGeolocationEnabled(true);  
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
			getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}
	
	/**
	 * 设置progressBar和网页同时滑动
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The cast holds because init gave the bar AbsoluteLayout params; copying the scroll
		// offset keeps the bar at the visible top, e.g. scrolled to t=300 the bar sits at y=300.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams)progressbar.getLayoutParams();
		lp.x=l;
		lp.y=t;
		progressbar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent keyEvent) {
		// With mCanBack false every key returns false, so no key reaches the WebView's own
		// handling.
		if (mCanBack) {
			if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
	            // Returning false with no history lets the activity handle the back key.
	            if (canGoBack() == false) {
					return false;
				}
	            WebBackForwardList wbfList = copyBackForwardList();
	            // With history [A, B] at index 1 showing B, the view goes back to A; if the
	            // previous entry has the same URL as the current page, the key goes to super
	            // instead.
	            if(wbfList.getCurrentIndex() > 0 &&  
	               !wbfList.getItemAtIndex(wbfList.getCurrentIndex() - 1).getUrl().equals(getUrl())){  
	                 goBack();  
	                 return true;
	            } else {
	            	return super.onKeyDown(keyCoder, keyEvent);
	            }
			}
			return super.onKeyDown(keyCoder, keyEvent);
		} else {
			return false;
		}
	}
	
	public void setCanBack(boolean canBack) {
		this.mCanBack = canBack;
	}
	
	/**
	 * The loading text shows at once and is replaced when onReceivedTitle fires.
	 */
	public void usePageTitle(TextView pageTitleView, String defaultTitle) {
		this.mTitleView = pageTitleView;
		this.mDefaultTitle = defaultTitle;
		if (mTitleView != null) {
			mTitleView.setText(getResources().getString(R.string.web_page_title_load));
		}
	}

	/**
	 * Implementations receive the WebView's callback and are expected to answer it with
	 * onReceiveValue.
	 */
	public interface  OnShowFileChooserListener {
		void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
		void onOpenFileChooser(ValueCallback<Uri> valueCallback);
	}

	public void setOnShowFileChooserListener(OnShowFileChooserListener l) {
		mOnShowFileChooserListener =l;
	}

	public void toHeaderPosition() {
		// onScrollChanged then moves the progress bar back to 0,0.
		scrollTo(0, 0);
	}

}
