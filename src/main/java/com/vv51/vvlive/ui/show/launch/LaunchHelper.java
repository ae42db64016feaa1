/*
 * Turns a show screen's launch extras into a launcher object and reports where a room entry came
 * from. createLauncher reads an integer source code and an id string from the Bundle and builds
 * the launcher subclass for that code. reportLaunchSource maps the same codes to an event label
 * for EventReporter.
 */
package com.vv51.vvlive.ui.show.launch;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class LaunchHelper {

    /**
     * Bundle key for the id string that is handed to each launcher as its sourceId.
     */
    public static String TAG_KEY = "KeyTag_ShowLauncher";

    public static String SOURCE_KEY = "KeySource_ShowLauncher";

    /**
     * Returns null when the source key is absent (default -1) or holds a code with no case, so
     * callers must check for null. Codes 0 and 1 both build a RoomLauncher.
     */
    public static Launcher createLauncher(FragmentActivity activity, Bundle bundle) {
        BaseLauncher launcher = null;
        int source = bundle.getInt(LaunchHelper.SOURCE_KEY, -1);
        String sourceId = bundle.getString(LaunchHelper.TAG_KEY);

        switch (source) {
            case 7: {
                launcher = new PublishLauncher(activity, sourceId, source);
                break;
            }
            case 4: {
                launcher = new RestoryLauncher(activity, source);
                break;
            }
            case 5: {
                launcher = new LiveIdLauncher(activity, sourceId, source);
                break;
            }
            case 2: {
                launcher = new VShareLauncher(activity, sourceId, source);
                break;
            }
            case 1: {
                // fall through
            }
            case 0: {
                launcher = new RoomLauncher(activity, sourceId, source);
                break;
            }
            case 6: {
                launcher = new ReplayLauncher(activity, sourceId, source);
                break;
            }
            case 3: {
                // The notification launcher gets a new Bundle built from the incoming one, so it
                // can reopen the show screen with the same extras later.
                launcher = new NotificationLauncher(activity, sourceId, source, new Bundle(bundle));
                break;
            }
        }

        return launcher;
    }

    /**
     * Nothing is reported for an unknown code or an empty id. For example, source 6 with id "123"
     * reports type "RePlay" with live id 123, while id "abc" is dropped by the caught
     * NumberFormatException.
     */
    public static void reportLaunchSource(int source, String sourceId) {
        String type = null;
        switch (source) {
            case 7: {
                type = "Publish";
                break;
            }
            case 4: {
                type = "Restory";
                break;
            }
            case 5: {
                type = "Anchor";
                break;
            }
            case 2: {
                type = "VShare";
                break;
            }
            case 1: {
                type = "WebView";
                break;
            }
            case 6: {
                type = "RePlay";
                break;
            }
            case 3: {
                type = "Notification";
                break;
            }
            case 0: {
                type = "WebLaunch";
                break;
            }
        }
        if (type != null && !TextFormat.isEmpty(sourceId)) {
            try {
                EventReporter.reportEnterRoom(type, 0, "", Long.valueOf(sourceId));
            } catch (NumberFormatException e) {
                // id is not numeric, nothing to report
            }
        }
    }
}
