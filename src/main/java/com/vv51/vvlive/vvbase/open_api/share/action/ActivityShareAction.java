/*
 * Base for the share actions: it keeps the Activity they run against and looks up a platform's
 * config, refusing a platform that is not configured.
 */
package com.vv51.vvlive.vvbase.open_api.share.action;

import android.app.Activity;

import com.vv51.vvlive.vvbase.open_api.Platform;
import com.vv51.vvlive.vvbase.open_api.PlatformConfig;
import com.vv51.vvlive.vvbase.open_api.exception.AppKeyMissingException;

class ActivityShareAction {
    private Activity activity;

    public ActivityShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the platform's config entry, or throws AppKeyMissingException when isConfigured() is
     * false, so subclasses use the result without checking it again.
     */
    protected PlatformConfig.ConfigEntry getAvailableAction(Platform platform) {
        PlatformConfig.ConfigEntry config = PlatformConfig.getConfig(platform);
        if (!config.isConfigured()) {
            throw new AppKeyMissingException(platform);
        }
        return config;
    }

    protected Activity getActivity() {
        return activity;
    }
}
