/*
 * Shows a toast from any thread by starting a thread that posts the work to the main looper's
 * handler. One Toast is shared: the first call creates it from the application context, and later
 * calls change its text and duration and show it again.
 */
package com.vv51.vvlive.vvbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;
    private static Object toastLock = new Object();

    public static void showToast(final Context context, final String message, final int duration){

        new Thread(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the main thread, and the lock guards reads and writes of
                        // the shared toast field.
                        synchronized (toastLock) {
                            if (toast != null) {
                                toast.setText(message);
                                toast.setDuration(duration);
                            } else {
                                toast = Toast.makeText(context.getApplicationContext(), message, duration);
                            }

                            toast.show();
                        }
                    }
                });
            }
        }).start();
    }
}
