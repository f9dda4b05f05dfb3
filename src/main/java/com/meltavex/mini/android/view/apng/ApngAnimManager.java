package com.meltavex.mini.android.view.apng;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The APNG animations of a chat screen: their files are fetched ahead into the APNG cache, so
 * that an animation plays at once when its message is opened.
 */
public class ApngAnimManager {
    private final WeakReference<Activity> activityRef;

    public ApngAnimManager(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Downloads each file that is not cached yet on a background thread: to a temp file first,
     * moved into the cache when complete.
     */
    public static void preloadApngList(final List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                for (final String url : urls) {
                    if (TextUtils.isEmpty(url) || ApngDownloadUtil.isCached(url)) {
                        continue;
                    }
                    final String tempPath = ApngDownloadUtil.createTempFilePath(url);
                    ApngDownloadUtil.download(url, tempPath, new FileHttpResponseHandler() {
                        public final void onSuccess(Object obj) {
                            ApngDownloadUtil.moveToCache(new File(tempPath), url);
                        }
                    }, new IRequestHost() {
                        public final boolean isActive() {
                            return true;
                        }
                    });
                }
            }
        }).start();
    }
}
