package com.meltavex.addon.base;

import android.content.Context;

/**
 * Gives an activity that hosts an addon the addon's resources. The addons are built into the app
 * (see AddonConstants), so their resources are the app's own package.
 */
public class AddonLoader {
    private final Context context;
    private AddonInfo addonInfo;

    /**
     * May be made while the activity is constructed; the context is read only later.
     */
    public AddonLoader(Context context) {
        this.context = context;
    }

    public synchronized AddonInfo getAddonInfo() {
        if (addonInfo == null) {
            addonInfo = new AddonInfo(context.getApplicationInfo().sourceDir);
        }
        return addonInfo;
    }

    /**
     * Where the addon's resources are read from.
     */
    public static class AddonInfo {
        private final String resourcePath;

        AddonInfo(String resourcePath) {
            this.resourcePath = resourcePath;
        }

        public String getResourcePath() {
            return resourcePath;
        }
    }
}
