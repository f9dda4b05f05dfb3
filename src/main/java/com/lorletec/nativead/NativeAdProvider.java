/*
 * Turns one ad reply into ad content for a ViewLoader and handles its exposure and click
 * reporting. onAdLoaded parses the reply and arms a timeout through NativeAdProvider$1. For a gdt
 * slot it then hands the request to the com.qq.e NativeAD library, whose result arrives in
 * NativeAdProvider$2; for any other slot it builds the ad JSON itself. skipFlag is shared with
 * both helpers so that listener2 is not sent a repeated onNoAd. expose and click2 take the gdt
 * path only after NativeAdProvider$2 has set adDataRef.
 */
package com.lorletec.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;

import com.lorletec.ViewLoader;
import com.lorletec.adcore.net.HttpUtils;
import com.lorletec.utils.AdView;
import com.lorletec.utils.DeviceUtils;
import com.lorletec.utils.TrackingReporter;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native ad provider
 */
public final class NativeAdProvider extends AdView {
    JSONObject adJson;
    NativeADDataRef adDataRef;

    private String appId = null;
    private String positionId = null;
    /**
     * Posts to the main looper, so the timeout callback and listener2 run on the UI thread.
     * scheduleTimedImpressions sets it to null, after which no timeout is armed.
     */
    private Handler timeoutHandler = new NativeAdProvider$1(this, Looper.getMainLooper());
    /**
     * Receives onLoaded and onNoAd; it is separate from the listener field that click2 uses.
     */
    ViewLoader listener2 = null;

    /**
     * Construct by listener
     * @param listener
     */
    public NativeAdProvider(Activity activity, ViewLoader listener) {
        super(activity);
        // When the base constructor sets errored, listener2 is left unset.
        if (errored) {
            return;
        }
        this.listener2 = listener;
    }

    /**
     * Reset timeout
     */
    final void resetTimeout() {
        // Only message 0, the no-ad timeout, is removed. reportDownload then runs after each
        // successful load, whether or not the timeout was still pending.
        if (this.timeoutHandler != null && this.timeoutHandler.hasMessages(0)) {
            this.timeoutHandler.removeMessages(0);
        }
        reportDownload();
    }

    /**
     * Cancel the pending timeout and release the handler
     */
    public final void scheduleTimedImpressions() {
        if (this.timeoutHandler != null) {
            // Passing null removes every queued message and callback on this handler.
            this.timeoutHandler.removeCallbacksAndMessages(null);
            this.timeoutHandler = null;
        }
    }

    public final void expose(ViewGroup viewGroup) {
        if (this.unionId.equalsIgnoreCase("gdt") && this.adDataRef != null) {
            // On the gdt path each call reports a show event, with no shown check.
            this.adDataRef.onExposured(viewGroup);
            TrackingReporter.getInstance().reportEvent(this.slotId, "show", this.adId, this.pvId, this.unionId, this.activity);
            this.container = viewGroup;
            reportImpressions();
        } else {
            this.container = viewGroup;
            // Outside gdt the impression counts once per load: onAdLoaded resets shown, and shown
            // is set here after the first visible exposure.
            if (isViewVisible(viewGroup, this.activity) && !this.shown) {
                TrackingReporter.getInstance().reportEvent(this.slotId, "show", this.adId, this.pvId, this.unionId, this.activity);
                reportImpressions();
                this.shown = true;
            }
        }
    }

    /**
     * A view counts as visible when it is attached and laid out, its top edge y is less than the
     * screen height, and the activity has window focus. For example, with a screen height of 1920
     * a view whose top is at y 2000 is not visible. Any exception counts as not visible.
     */
    private static boolean isViewVisible(ViewGroup view, Activity activity) {
        boolean showed = false;
        try {
            if (ViewCompat.isAttachedToWindow(view) && ViewCompat.isLaidOut(view)) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (location[1] < DeviceUtils.getScreenHeight(activity) && activity.hasWindowFocus()) {
                    showed = true;
                }
            }
        } catch (Exception e) {
            HttpUtils.logError(e.getMessage());
        }
        return showed;
    }

    /**
     * Load the ad from the given ad data
     * @param adData
     */
    public final void onAdLoaded(JSONObject adData) {
        this.adData = adData;
        // Per-load state is reset before parsing so that a provider reused for a new reply starts
        // clean.
        this.showConfirm = true;
        this.skipFlag = false;
        this.shown = false;
        parseAdData();
        // When no content was parsed, the load ends with onNoAd unless skipFlag is already set.
        if (this.content == null) {
            if (!this.skipFlag) {
                this.listener2.onNoAd();
                this.skipFlag = true;
                return;
            }
            return;
        }
        if (this.timeout > 0 && this.timeoutHandler != null) {
            // timeout is in seconds: a value of 3 posts message 0 after 3000 ms, which
            // NativeAdProvider$1 turns into onNoAd unless resetTimeout removes it first. A zero or
            // negative value arms no timeout.
            this.timeoutHandler.sendEmptyMessageDelayed(0, this.timeout * 1000);
        }

        //If tencent ad
        if (this.unionId.equalsIgnoreCase("gdt")) {
            this.appId = this.content.optString("appID");
            this.positionId = this.content.optString("positionID");
            NativeAD nad = new NativeAD(this.activity, this.appId, this.positionId, new NativeAdProvider$2(this));
            // Only one ad is requested, and the result comes back through NativeAdProvider$2.
            nad.loadAD(1);
            nad.setBrowserType(BrowserType.Inner);
            nad.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            return;
        }
        try {
            // Non-gdt ads are built from the parsed title, desc, url and iconUrl under the same
            // keys that NativeAdProvider$2 uses.
            this.adJson = new JSONObject();
            this.adJson.put("title", this.title);
            this.adJson.put("desc", this.desc);
            this.adJson.put("image", this.url);
            this.adJson.put("icon", this.iconUrl);
            this.listener2.onLoaded(this.adJson);
            resetTimeout();
        } catch (JSONException e2) {
            if (!this.skipFlag) {
                this.listener2.onNoAd();
                this.skipFlag = true;
            }
        }
    }

    public final void click2(ViewGroup viewGroup) {
        // Until NativeAdProvider$2 supplies adDataRef, a gdt click falls through to the generic
        // path below.
        if (this.unionId.equalsIgnoreCase("gdt") && this.adDataRef != null) {
            this.adDataRef.onClicked(viewGroup);
            reportClick();
            return;
        }
        if (this.showConfirm && this.action == 0) {
            showDownloadConfirm();
        }
        // A non-null confirmDialog takes the click instead, so listener.onAdClicked and
        // handleClick do not run here.
        if (this.confirmDialog != null) {
            this.confirmDialog.show();
        } else {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
            handleClick();
        }
    }
}
