/*
 * Routes gift animation items to one of two players: GiftAnimManager for normal items and
 * GiftApngAnimManager for APNG items. The APNG player exists only when the constructor is given
 * two surface views. Each public post method switches to the activity's UI thread and drops a null
 * item or one with an empty actUrl. It then passes the item to a private play method that also
 * checks the player exists. A batch must hold more than one item and is dropped whole if any item
 * lacks an actUrl. fetchAnimationType separately reads a remote config value and stores it as an
 * integer in a shared static variable.
 */
package com.meltavex.mini.android.live.giftanim;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class GiftAnim {
    private static String TAG = "GiftAnim";
    private Activity mActivity;
    /**
     * Always created by both constructors.
     */
    GiftAnimManager normalManager;
    /**
     * Null when built with the one-argument constructor, which turns every APNG call into a no-op.
     */
    GiftApngAnimManager apngManager;

    public GiftAnim(Activity act) {
        this.mActivity = act;
        this.normalManager = new GiftAnimManager(act);
    }

    public GiftAnim(Activity act, ApngSurfaceView view1, ApngSurfaceView view2) {
        this.mActivity = act;
        this.normalManager = new GiftAnimManager(act);
        this.apngManager = new GiftApngAnimManager(act, view1, view2);
    }

    /**
     * Builds two items sharing a name with duration 0.3 and sampleSize 256; two items pass the
     * batch size check in playApngBatch.
     */
    private void showTestAnimations() {
        GiftAnimItem[] testBatch = new GiftAnimItem[]{new GiftAnimItem(), new GiftAnimItem()};
        testBatch[0].name = "i love";
        testBatch[0].actUrl = "http://images.example/gift/anim1.ang";
        testBatch[0].duration = 0.3f;
        testBatch[0].sampleSize = 256;
        testBatch[1].name = "i love";
        testBatch[1].actUrl = "http://images.example/gift/anim2.ang";
        testBatch[1].duration = 0.3f;
        testBatch[1].sampleSize = 256;
        playApngBatch(testBatch);
    }

    /**
     * Reads the config key with the default "default", and updates the shared variable only when
     * the response has no error and its content is non-empty.
     */
    public static void fetchAnimationType() {
        ServiceProvider.getConfigValue(false, "android_gift_anim_type", "default", new INetResponse() {
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // The cast assumes the response body is a JSON object.
                JsonObject repsObj = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, repsObj)) {
                    String typeStr = repsObj.getString("content");
                    if (GiftAnim.isNotEmpty(typeStr)) {
                        try {
                            Methods.logInfo(GiftAnim.TAG, "礼物动效类型:" + typeStr);
                            // A non-numeric value such as "abc" throws NumberFormatException,
                            // which is logged and leaves the variable unchanged.
                            Variables.secondaryAccessLevel = Integer.valueOf(typeStr);
                        } catch (NumberFormatException e) {
                            Methods.logInfo(GiftAnim.TAG, "获取礼物动效类型出错");
                        }
                    }
                }
            }
        });
    }

    private void playApngBatch(GiftAnimItem[] items) {
        // Arrays of one item are ignored here; single items go through playApng instead.
        if (this.apngManager != null && items != null && items.length > 1) {
            this.apngManager.playMultiple(items);
        }
    }

    private void playNormal(GiftAnimItem item) {
        if (this.normalManager != null && item != null) {
            this.normalManager.enqueue(item);
        }
    }

    private void playApng(GiftAnimItem item) {
        if (this.apngManager != null && item != null) {
            this.apngManager.playItem(item);
        }
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public final void postApngBatch(final GiftAnimItem[] items) {
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (items != null && items.length > 1) {
                        for (GiftAnimItem item : items) {
                            // Returns from the whole runnable, so one empty actUrl cancels the
                            // entire batch rather than skipping that item.
                            if (!isNotEmpty(item.actUrl)) {
                                return;
                            }
                        }
                        playApngBatch(items);
                    }
                }
            });
        }
    }

    public final void cancelApng() {
        if (this.apngManager != null) {
            this.apngManager.cancelAll();
        }
    }

    /**
     * Null elements are skipped, and each remaining item is posted to the UI thread separately.
     */
    public final void postNormalItems(GiftAnimItem[] items) {
        if (items != null) {
            for (GiftAnimItem item : items) {
                if (item != null) {
                    postNormalItem(item);
                }
            }
        }
    }

    public final void postApngItem(final GiftAnimItem item) {
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (item != null && isNotEmpty(item.actUrl)) {
                        playApng(item);
                    }
                }
            });
        }
    }

    public final void postNormalItem(final GiftAnimItem item) {
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (item != null && isNotEmpty(item.actUrl)) {
                        playNormal(item);
                    }
                }
            });
        }
    }

    /**
     * Wraps the URL in an item with default settings; an empty URL is dropped later by the
     * UI-thread check.
     */
    public final void postApngUrl(String url) {
        GiftAnimItem item = new GiftAnimItem();
        item.actUrl = url;
        postApngItem(item);
    }

    public final void postNormalUrl(String url) {
        GiftAnimItem item = new GiftAnimItem();
        item.actUrl = url;
        postNormalItem(item);
    }
}
