// Stand-in for the cocos2d-x engine (a renderer, which is not rebuilt): Cocos2dxHelper, the
// engine's process-wide state. The engine plays while it is initialised and not paused or
// destroyed.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static boolean onPlay;

    /** What the engine asks of the view that hosts it. */
    public interface Cocos2dxHelperListener {
        void runOnGLThread(Runnable runnable);
    }

    public static void init(Activity activity, Cocos2dxHelperListener listener) {
        onPlay = true;
    }

    public static boolean isOnPlay() {
        return onPlay;
    }

    public static void onResume() {
        onPlay = true;
    }

    public static void onPause() {
        onPlay = false;
    }

    public static void onDestroy() {
        onPlay = false;
    }
}
