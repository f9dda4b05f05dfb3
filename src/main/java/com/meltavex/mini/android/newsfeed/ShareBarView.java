/*
 * Shows a dismissable share bar in the news feed for a photo whose details are stored as a JSON
 * string in SettingManager. After inflation the view loads that JSON into shareData, wires its
 * buttons and registers a broadcast receiver for shareAction. It then shows itself with a timed
 * auto-hide, and each later broadcast reloads the stored JSON and shows the bar again with a
 * longer delay. The stored JSON is the shared state: an empty value keeps the bar hidden, and
 * hide() clears it. A button tap turns shareData into a Bundle and opens WXEntryActivity.
 */
package com.meltavex.mini.android.newsfeed;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.concurrent.TimeUnit;

public class ShareBarView extends LinearLayout implements View.OnClickListener {
    /**
     * Action the receiver listens for; it is read when onFinishInflate registers the receiver, so
     * changing this field later does not alter an existing registration.
     */
    public static String shareAction = "com.meltavex.mini.android.newsfeed.sharebarview";
    /**
     * Created and registered in onFinishInflate and null until then, which unregisterReceiver
     * checks.
     */
    private BroadcastReceiver shareReceiver;
    private AutoAttachRecyclingImageView imageView;
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * Created eagerly with field defaults (null strings, zero counts), so before initData fills it
     * the empty imageUrl makes updateView hide the bar.
     */
    ShareBarView$ShareData shareData = new ShareBarView$ShareData(this, (byte) 0);
    /**
     * Bound to the main looper and used for the auto-hide timer, so the timer runs on the UI
     * thread and removeCallbacksAndMessages(null) cancels it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The receiver is registered with and unregistered from this same context.
     */
    private Context mContext;

    public ShareBarView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShareBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    /**
     * The annotation only silences lint for the three-argument LinearLayout constructor, which
     * needs API 11.
     */
    @TargetApi(11)
    public ShareBarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
    }

    /**
     * An empty stored string returns early and leaves earlier field values in place. Otherwise the
     * string must parse to a JSON object, since the result is cast to JsonObject.
     */
    final void initData() {
        Methods.log("initData()");
        if (TextUtils.isEmpty(SettingManager.getInstance().getShareBarData())) {
            return;
        }
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(SettingManager.getInstance().getShareBarData());
        this.shareData.imageUrl = jsonObject.getString("img_url");
        this.shareData.totalCount = jsonObject.getNum("total_count");
        this.shareData.title = jsonObject.getString("title");
        this.shareData.photoTag = jsonObject.getString("photo_tag");
        this.shareData.photoId = jsonObject.getNum("photo_id");
    }

    private void initViews() {
        this.imageView = (AutoAttachRecyclingImageView) findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_img);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_wb).setOnClickListener(this);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_pyq).setOnClickListener(this);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_wx).setOnClickListener(this);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_close).setOnClickListener(this);
        setOnClickListener(null);
    }

    /**
     * Type 1 is RELATIVE_TO_SELF, so both animations move by a fraction of the view's own height.
     * Slide-in goes from -1.0 to 0 and comes down from above, and slide-out goes back up. Each
     * runs 350 ms and holds its end position. Clearing the animation when slide-out ends drops
     * that held translation.
     */
    private void initAnimations() {
        this.slideInAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        this.slideInAnimation.setDuration(350L);
        this.slideInAnimation.setFillAfter(true);
        this.slideInAnimation.setFillEnabled(true);
        this.slideOutAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        this.slideOutAnimation.setDuration(350L);
        this.slideOutAnimation.setFillAfter(true);
        this.slideOutAnimation.setFillEnabled(true);
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ShareBarView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Clearing the stored JSON first means later broadcasts and inflations find nothing and keep
     * the bar hidden until new data is saved. The view is set GONE right after slide-out starts.
     */
    final void hide() {
        SettingManager.getInstance().setShareBarData("");
        startAnimation(this.slideOutAnimation);
        setVisibility(View.GONE);
    }

    // The first showing after a new share broadcast stays longer; the flag is consumed here.
    static long getDismissDelay() {
        TimeUnit timeUnit;
        long seconds;
        if (SettingManager.getInstance().isShareBarLongDelay()) {
            SettingManager.getInstance().setShareBarLongDelay(false);
            timeUnit = TimeUnit.SECONDS;
            seconds = 30;
        } else {
            timeUnit = TimeUnit.SECONDS;
            seconds = 15;
        }
        // With the flag set, the first call returns 30000 ms and resets it, so the next call
        // returns 15000 ms.
        return timeUnit.toMillis(seconds);
    }

    /**
     * Shows the bar for j milliseconds. Without an image URL it only hides, and any pending timer
     * stays in place.
     */
    final void updateView(long j) {
        Methods.log("updateView dismissDelay = " + j);
        if (this.shareData == null || TextUtils.isEmpty(this.shareData.imageUrl)) {
            setVisibility(View.GONE);
            return;
        }
        LoadOptions loadOptions = new LoadOptions();
        // The thumbnail is requested at 30 dp square, converted to pixels for the current density,
        // with the default image shown while loading and on failure.
        loadOptions.setSize(Methods.dpToPx(30), Methods.dpToPx(30));
        loadOptions.stubImage = R.drawable.common_default_image;
        loadOptions.imageOnFail = R.drawable.common_default_image;
        this.imageView.loadImage(this.shareData.imageUrl, loadOptions, null);
        setVisibility(View.VISIBLE);
        // Cancelling before posting keeps a single timer, so a broadcast that re-shows the bar
        // restarts the countdown and an older timer cannot hide it early.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The close button may already have hidden the bar, in which case hide is skipped.
                if (getVisibility() == View.VISIBLE) {
                    hide();
                }
            }
        }, j);
    }

    /**
     * Builds share parameters for channel str and opens WXEntryActivity through the fallback
     * activity; with no image URL nothing happens.
     */
    private void shareTo(String str) {
        if (this.shareData == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.shareData.imageUrl)) {
            String str2 = this.shareData.imageUrl;
            Bundle bundle = new Bundle();
            // A totalCount of 3 gives mphotos, while 1 or 0 gives photo.
            bundle.putString("type", this.shareData.totalCount > 1 ? "mphotos" : "photo");
            // Only wb gets share_type 7 and no share_to key; pyq and wx get 8 plus their channel
            // string in share_to.
            if ("wb".equals(str)) {
                bundle.putInt("share_type", 7);
            } else {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", str);
            }
            bundle.putString("from", "xssy");
            bundle.putString("title", this.shareData.title);
            bundle.putString("photo_tag", this.shareData.photoTag);
            bundle.putString("img_url", str2);
            // The image URL goes under both img_url and share_bitmap, and photoId under both
            // photo_id and source_id.
            bundle.putString("share_bitmap", str2);
            bundle.putLong("photo_id", this.shareData.photoId);
            bundle.putLong("source_id", this.shareData.photoId);
            bundle.putLong("onwerid", Variables.user_id);
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }

    private void registerReceiver() {
        Methods.log("registerReceiver()");
        this.shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Methods.log("onReceive()");
                // Checking the stored JSON before initData means a broadcast with nothing saved
                // leaves the current bar untouched.
                if (TextUtils.isEmpty(SettingManager.getInstance().getShareBarData())) {
                    return;
                }
                ShareBarView.this.initData();
                if (TextUtils.isEmpty(ShareBarView.this.shareData.imageUrl)) {
                    return;
                }
                SettingManager.getInstance().setShareBarLongDelay(true);
                ShareBarView.this.updateView(ShareBarView.getDismissDelay());
            }
        };
        this.mContext.registerReceiver(this.shareReceiver, new IntentFilter(shareAction));
    }

    /**
     * Must be called before the view is dropped, to release the registration on mContext. The
     * field is not cleared, and Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is no longer registered, so call it once per registration.
     */
    public final void unregisterReceiver() {
        if (this.shareReceiver != null) {
            this.mContext.unregisterReceiver(this.shareReceiver);
        }
    }

    @Override
    public void onClick(View view) {
        String str;
        // Each share button maps to its channel string for shareTo, close hides the bar, and any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.newsfeed_newsfeed_newyear_sharebar_pyq /* 2131301663 */:
                Methods.log("pyq onClick()");
                str = "pyq";
                break;
            case R.id.newsfeed_newsfeed_newyear_sharebar_wb /* 2131301664 */:
                Methods.log("wb onClick()");
                str = "wb";
                break;
            case R.id.newsfeed_newsfeed_newyear_sharebar_wx /* 2131301665 */:
                Methods.log("wx onClick()");
                str = "wx";
                break;
            case R.id.newsfeed_newsfeed_newyear_sharebar_close /* 2131301660 */:
                Methods.log("close btn onClick()");
                hide();
                return;
            default:
                return;
        }
        shareTo(str);
    }

    @Override
    protected void onFinishInflate() {
        Methods.log("onFinishInflate()");
        // initData runs before the children are looked up, so shareData is ready for the
        // updateView call at the end.
        initData();
        super.onFinishInflate();
        // The children exist only once inflation has finished, so lookups and click wiring happen
        // here rather than in the constructors.
        this.imageView = (AutoAttachRecyclingImageView) findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_img);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_wb).setOnClickListener(this);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_pyq).setOnClickListener(this);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_wx).setOnClickListener(this);
        findViewById(R.id.newsfeed_newsfeed_newyear_sharebar_close).setOnClickListener(this);
        // A null listener still makes the bar clickable, so taps on its background are consumed
        // rather than passed to views beneath it.
        setOnClickListener(null);
        // Same animation setup as initAnimations.
        this.slideInAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        this.slideInAnimation.setDuration(350L);
        this.slideInAnimation.setFillAfter(true);
        this.slideInAnimation.setFillEnabled(true);
        this.slideOutAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        this.slideOutAnimation.setDuration(350L);
        this.slideOutAnimation.setFillAfter(true);
        this.slideOutAnimation.setFillEnabled(true);
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ShareBarView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        Methods.log("registerReceiver()");
        this.shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Methods.log("onReceive()");
                if (TextUtils.isEmpty(SettingManager.getInstance().getShareBarData())) {
                    return;
                }
                ShareBarView.this.initData();
                if (TextUtils.isEmpty(ShareBarView.this.shareData.imageUrl)) {
                    return;
                }
                // The flag must be set before getDismissDelay runs, because that call consumes it;
                // this makes a broadcast-driven show last 30 s instead of 15 s.
                SettingManager.getInstance().setShareBarLongDelay(true);
                ShareBarView.this.updateView(ShareBarView.getDismissDelay());
            }
        };
        this.mContext.registerReceiver(this.shareReceiver, new IntentFilter(shareAction));
        // Shows the bar at once if JSON is already stored; the delay is 30 s only if the
        // long-delay flag is still set.
        updateView(getDismissDelay());
    }
}
