/*
 * A lazily created singleton that shows short messages over the current root activity. Each public
 * entry point checks that activity's orientation. Landscape goes to a top snackbar placed in the
 * ShowActivity root view; portrait goes to a custom-view Toast at the top of the screen with a
 * custom window animation. A NullPointerException, such as one from a missing root activity, is
 * caught and printed. The snackbarShowing flag is set when a snackbar is shown and cleared in its
 * dismiss callback, so only one snackbar is on screen and texts that arrive meanwhile are dropped.
 */
package com.vv51.vvlive.selfview;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.topsnackbar.TSnackbar;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.vvbase.DeviceInfo2;

import java.lang.reflect.Field;

/**
 * Toast辅助类
 */
public class ToastHelper {
    // 唯一实例
    private static ToastHelper instance;

    /**
     * 飘字的窗口对象
     */
    private TSnackbar snackbar;
    /**
     * 标识飘字是否正在显示
     */
    private boolean snackbarShowing;

    private final int mode = 1;
    /**
     * Passed as the snackbar duration by the methods that take no duration; showSnackbar passes
     * 2000 through unchanged.
     */
    private final int longDuration = 2000;
    private final int extraDuration = 5000;

    private ToastHelper() {
    }

    /**
     * The instance is created on the first call. The lock and the second null check stop two
     * threads that race on that first call from each creating an instance.
     */
    public static ToastHelper getInstance() {
        if (null == instance) {
            synchronized (ToastHelper.class) {
                if (null == instance) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only on the device model "M351" is the toast pushed down by the platform status_bar_height
     * dimension. If that resource id is not found, the offset stays -1. Every other model gets
     * offset 0.
     */
    private void setToastGravity(Toast toast) {
        String model = DeviceInfo2.getModel();
        if (model.equals("M351")) {
            int statusBarHeightId = AppCore.getInstance().getRootActivity().getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            int statusBarHeight = -1;
            if (statusBarHeightId > 0) {
                statusBarHeight = AppCore.getInstance().getRootActivity().getResources().getDimensionPixelSize(statusBarHeightId);
            }
            toast.setGravity(Gravity.TOP, 0, statusBarHeight);
        } else {
            toast.setGravity(Gravity.TOP, 0, 0);
        }
    }

    /**
     * The parameter is a string resource id. In portrait, -1 is passed so that showToastView picks
     * Toast.LENGTH_LONG.
     */
    public void showToastRes(int view) {
        try {
            FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
            if (root.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showSnackbar(root.getString(view), longDuration);
            } else {
                showToastView(root.getString(view), -1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as showToastRes, but for literal text.
     */
    public void showToastText(String text) {
        try {
            if (AppCore.getInstance().getRootActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showSnackbar(text, longDuration);
            } else {
                showToastView(text, -1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps Toast.LENGTH_SHORT (0) to -1 and Toast.LENGTH_LONG (1) to 0 before TSnackbar.make; any
     * other value, such as 2000, is passed unchanged.
     */
    private void showSnackbar(String text, int duration) {
        if (duration == 0) {
            duration = -1;
        } else if (duration == 1) {
            duration = 0;
        }

        FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
        // A snackbar is shown only while the root activity is a ShowActivity; otherwise the text
        // is not shown.
        if (root != null && root instanceof ShowActivity) {
            // A new text is ignored while a snackbar is still showing, rather than queued.
            if (!snackbarShowing) {
                snackbar = TSnackbar.make(root.findViewById(R.id.vvp_show_root), text, duration);
                TSnackbar.SnackbarLayout layout = (TSnackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.getLayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
                // The default snackbar content is removed and the shared toast layout is inflated
                // into it. inflate with a root returns that root, so setToastText finds
                // txt_top_toast inside it.
                layout.removeAllViews();
                View layoutChild = LayoutInflater.from(root).inflate(R.layout.show_toast_popupwindow, layout);
                setToastText(layoutChild, text);
                snackbar.setCallback(new TSnackbar.SnackbarCallback() {
                    @Override
                    public void onDismissed(TSnackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        snackbarShowing = false;
                    }
                });
                // The flag is set before show and reset only by onDismissed.
                snackbarShowing = true;
                snackbar.show();
            }
        }
    }

    private void showToastView(String text, int duration) {
        // The view is inflated against the root activity, while the Toast itself is built on the
        // application context.
        View mView = View.inflate(AppCore.getInstance().getRootActivity(), R.layout.show_toast_popupwindow, null);
        Toast customToast = new Toast(AppCore.getInstance().getRootActivity().getApplicationContext());

        setToastGravity(customToast);

        // -1 becomes LENGTH_LONG; any other value goes to setDuration as it is.
        if (duration == -1) {
            duration = Toast.LENGTH_LONG;
        }
        customToast.setDuration(duration);

        customToast.setView(mView);
        setToastText(mView, text);
        //显示Toast信息
        customToast.show();
        // The window animation is written into the Toast's internal window params through
        // reflection after show is called.
        setToastAnimation(customToast);
    }

    private void setToastText(View view, String text) {
        TextView txtTopToast = (TextView) view.findViewById(R.id.txt_top_toast);
        txtTopToast.setText(text);
    }

    /**
     * The same duration goes to both paths. In portrait, 0 and 1 are Toast lengths; in landscape,
     * showSnackbar maps them to -1 and 0.
     */
    public void showToastResDuration(int view, int duration) {
        try {
            FragmentActivityRoot root = AppCore.getInstance().getRootActivity();
            if (root.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showSnackbar(root.getString(view), duration);
            } else {
                showToastView(root.getString(view), duration);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void showToastTextDuration(String text, int duration) {
        try {
            if (AppCore.getInstance().getRootActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showSnackbar(text, duration);
            } else {
                showToastView(text, duration);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setToastAnimation(Toast customToast) {
        try {
            // Reads the platform Toast's private mTN field and then its mParams. If a field is
            // missing or inaccessible, the exception is caught and printed, and the toast keeps
            // its default animation.
            Object mTN = getPrivateField(customToast, "mTN");
            if (mTN != null) {
                Object mParams = getPrivateField(mTN, "mParams");
                if (mParams != null
                        && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = R.style.mypopwindow_anim_style;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getDeclaredField searches only the exact runtime class, not its superclasses, and throws
     * NoSuchFieldException instead of returning null when the field is not there.
     */
    private Object getPrivateField(Object targetObject, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        Field field = targetObject.getClass().getDeclaredField(fieldName);
        if (null != field) {
            field.setAccessible(true);
            return field.get(targetObject);
        }
        return null;
    }
}
