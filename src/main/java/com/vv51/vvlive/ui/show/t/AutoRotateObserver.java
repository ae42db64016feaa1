/*
 * Watches the system auto-rotate setting and calls the listener each time that setting changes.
 * registerObserver and unregisterObserver bracket the watch, and isAutoRotateEnabled reads the
 * current value. Change callbacks are posted through the Handler given to the constructor.
 */
package com.vv51.vvlive.ui.show.t;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

/**
 * 监听系统设置中的自动旋转属性
 */
public class AutoRotateObserver extends ContentObserver{
    private OnRotationChangedListener listener;
    private Context context;
    private ContentResolver resolver;

    public AutoRotateObserver(Context context, Handler handler, OnRotationChangedListener listener) {
        super(handler);
        this.context = context;
        resolver = context.getContentResolver();
        this.listener = listener;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Only this two-argument form notifies the listener. It passes no value, so the listener
        // reads it back through isAutoRotateEnabled.
        super.onChange(selfChange, uri);
        if (listener != null) {
            listener.onRotationChanged();
        }
    }

    public void registerObserver() {
        // notifyForDescendants is false, so only the exact accelerometer-rotation URI triggers
        // onChange.
        resolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false,
                this);
    }

    public void unregisterObserver() {
        resolver.unregisterContentObserver(this);
        // Clearing context makes isAutoRotateEnabled return 0 from here on.
        context = null;
    }

    /**
     * 查询系统是否开启了自动旋转
     * @return
     */
    public int isAutoRotateEnabled() {
        // Returns 0 when the observer has been unregistered or the setting is missing; otherwise
        // it returns the raw stored setting value.
        int defVal = 0;
        try {
            if (context != null) {
                defVal = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return defVal;
    }

    public interface OnRotationChangedListener {
        public void onRotationChanged();
    }
}
