/*
 * Tracks repeated taps on one like and draws feedback over the activity's window. Each recordClick
 * call bumps a counter and plays a one-shot GIF when the counter equals a painted egg's num. It
 * then shows or refreshes a tip view that displays likeData's reply count. A fade animator removes
 * the tip one second after the latest call. init builds the layout params, the shared typeface and
 * that animator, and runs again whenever the fallback activity changes, so the overlays attach to
 * the current window. The tip, the egg view and the pending fade runnable are instance state
 * changed by recordClick, the fade runnable and the animator listener.
 */
package com.meltavex.mini.android.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.Like$PaintedEgg;
import com.meltavex.mini.android.like.type.LikeLoader;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Counts repeated clicks on one like, shows a fading tip with the like data's count and plays a
 * painted egg animation when the click count reaches an egg's number.
 */
public class LikeSimpleClickTracker {
    /**
     * Static, so it is loaded from the asset once by the first init and then shared by every
     * tracker instance.
     */
    private static Typeface typeface;

    /**
     * Never reset, not even when init reruns for a new activity, so egg matching counts every
     * click this tracker has recorded.
     */
    private AtomicInteger clickCount = new AtomicInteger(0);
    /**
     * The window's decor view, which hosts both the tip and the egg overlay; init replaces it when
     * the activity changes.
     */
    FrameLayout decorView;
    AutoAttachRecyclingImageView gifView;
    /**
     * Built in init only when the like has painted eggs: a 150dp square centered in the window.
     */
    FrameLayout.LayoutParams centerLayoutParams;
    private FrameLayout.LayoutParams tipLayoutParams;
    private FrameLayout.LayoutParams spareLayoutParams;
    private LikeData likeData;
    Like like;
    Activity mActivity;
    View tipView;
    private Handler handler;
    ObjectAnimator fadeAnimator;
    private ImageView tipImage;
    private TextView clickCountView;
    private TextView prefixView;
    /**
     * Shown beside the count only when non-empty, and cleared once the tip fades out, so it
     * applies only to the tip that is showing.
     */
    String prefix;

    /**
     * The animator's target is set here rather than in init because tipView is still null when
     * init builds the animator, and it changes each time the tip is recreated.
     */
    private Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipView != null) {
                fadeAnimator.setTarget(tipView);
                fadeAnimator.start();
            }
        }
    };

    /**
     * Runs init at once, so the activity's window and decor view must already exist.
     */
    public LikeSimpleClickTracker(Activity activity, Like like, LikeData likeData) {
        mActivity = activity;
        this.like = like;
        this.likeData = likeData;
        init(activity);
    }

    private void showTip(Bitmap bitmap) {
        if (tipView == null) {
            View findView = decorView.findViewById(R.id.feed_like_tip);
            if (null != findView) {
                tipView = findView;
            } else {
                tipView = View.inflate(mActivity, R.layout.layout_feed_like_tip, null);
                decorView.addView(tipView, tipLayoutParams);
            }
            tipImage = (ImageView) tipView.findViewById(R.id.action_image);
            clickCountView = (TextView) tipView.findViewById(R.id.click_count);
            prefixView = (TextView) tipView.findViewById(R.id.action_text);
            if (!TextUtils.isEmpty(prefix)) {
                prefixView.setText(prefix);
                prefixView.setVisibility(View.VISIBLE);
            } else {
                prefixView.setVisibility(View.GONE);
            }

            clickCountView.setTypeface(typeface);
            if (bitmap == null) {
                return;
            }
            if (bitmap.isRecycled()) {
                return;
            }
            tipImage.setImageBitmap(bitmap);
        }
        clickCountView.setText(likeData.getReplyCount() + "");
        RenrenApplication.getApplicationHandler().removeCallbacks(fadeRunnable);
        RenrenApplication.getApplicationHandler().postDelayed(fadeRunnable, 1000);
    }

    private void showMatchingEgg() {
        Like$PaintedEgg eggToShow = findEggForClickCount();
        if (eggToShow != null) {
            showEgg(eggToShow);
        }
    }

    private void scheduleFade() {
        RenrenApplication.getApplicationHandler().removeCallbacks(fadeRunnable);
        RenrenApplication.getApplicationHandler().postDelayed(fadeRunnable, 1000);
    }

    /**
     * Find matching PaintedEgg of current click count.
     * @return Null if no egg matches the click count.
     */
    private Like$PaintedEgg findEggForClickCount() {
        Like$PaintedEgg eggToShow = null;
        if (!Methods.isCollectionEmpty(like.paintedEggs)) {
            for (Like$PaintedEgg paintedEgg : like.paintedEggs) {
                Methods.logInfo("tracker", "mClickCount:" + clickCount.get() + ", egg.num:" + paintedEgg.num);
                // Exact equality against the count after this click's increment, so an egg with
                // num 3 fires only on the third click. When several eggs share a num, the first in
                // list order wins.
                if (paintedEgg.num == clickCount.get()) {
                    eggToShow = paintedEgg;
                    break;
                }
            }
        }
        return eggToShow;
    }

    private void showEgg(final Like$PaintedEgg eggToShow) {
        // Posts the view work to the UI thread; if already there, runOnUiThread runs it
        // immediately.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GifDrawable gif;
                    // A downloaded egg file is used when it exists. Otherwise the bundled
                    // like_click GIF plays now and LikeLoader.loadPaintedEgg is asked to load this
                    // egg.
                    if (!TextUtils.isEmpty(eggToShow.localPath)
                            && new File(eggToShow.localPath).exists()) {
                        gif = new GifDrawable(eggToShow.localPath);
                    } else {
                        gif = new GifDrawable(RenrenApplication.getContext().getResources(),
                                R.drawable.like_click);
                        LikeLoader.loadPaintedEgg(like, eggToShow);
                    }
                    // Plays once; the completion listener then takes the egg view off the decor
                    // view.
                    gif.setLoopCount(1);
                    gif.addAnimationListener(new AnimationListener() {
                        @Override
                        public final void onAnimationCompleted(int loopNumber) {
                            decorView.removeView(gifView);
                        }
                    });

                    // One image view per tracker is reused for every egg. It is detached from any
                    // current parent first, because addView throws for a view that already has a
                    // parent.
                    if (gifView == null) {
                        gifView = new AutoAttachRecyclingImageView(mActivity);
                        gifView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                    gifView.setImageDrawable(gif);
                    if (gifView.getParent() != null) {
                        ((ViewGroup) gifView.getParent()).removeView(gifView);
                    }
                    decorView.addView(gifView, centerLayoutParams);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void init(Activity activity) {
        handler = new Handler(mActivity.getMainLooper());

        // Overlays go straight onto the window's decor view, so they sit above the activity's
        // content.
        decorView = (FrameLayout) activity.getWindow().getDecorView();

        // Prepare tip layout
        tipLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dipToPx(36));
        tipLayoutParams.gravity = Gravity.RIGHT;
        // The tip hugs the right edge, 150dp from the top and 36dp tall.
        tipLayoutParams.topMargin = DisplayUtil.dipToPx(150);

        // Prepare gifView's layout
        if (!Methods.isCollectionEmpty(like.paintedEggs)) {
            int dimen = DisplayUtil.dipToPx(150);
            centerLayoutParams = new FrameLayout.LayoutParams(dimen, dimen);
            centerLayoutParams.gravity = Gravity.CENTER;
        }

        if (typeface == null) {
            typeface = Typeface.createFromAsset(mActivity.getAssets(), "Typeface.ttf");
        }

        // Built with the current tipView, often null; fadeRunnable retargets it before each start.
        fadeAnimator = ObjectAnimator.ofFloat(tipView, View.ALPHA, 1.0f, 0.0f);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing tipView makes the next click look up or inflate a fresh tip; clearing
                // the prefix stops it carrying over to that tip.
                if (tipView != null) {
                    decorView.removeView(tipView);
                    tipView = null;
                    prefix = null;
                }
            }
        });
        // With the one-second delay, the tip disappears about 1.3s after the last click.
        fadeAnimator.setDuration(300);
    }

    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Must be called in UI thread.
     * @param bitmap The tip's icon
     */
    public final void recordClick(Bitmap bitmap) {
        // When the fallback activity has changed, the tip is taken off the old window and init
        // rebuilds decorView, the params and the animator for the new one; the click count carries
        // over.
        if (mActivity != VarComponent.getFallbackActivity()) {
            if (tipView != null) {
                decorView.removeView(tipView);
                tipView = null;
            }
            mActivity = VarComponent.getFallbackActivity();
            init(mActivity);
        }
        clickCount.getAndIncrement();
        // Runs after the increment, so the first call is checked against count 1.
        showMatchingEgg();

        if (tipView == null) {
            // A tip already in the decor view under R.id.feed_like_tip is reused rather than
            // stacking a second one on top.
            View findView = decorView.findViewById(R.id.feed_like_tip);
            if (null != findView) {
                tipView = findView;
            } else {
                tipView = View.inflate(mActivity, R.layout.layout_feed_like_tip, null);
                decorView.addView(tipView, tipLayoutParams);
            }
            tipImage = (ImageView) tipView.findViewById(R.id.action_image);
            clickCountView = (TextView) tipView.findViewById(R.id.click_count);
            prefixView = (TextView) tipView.findViewById(R.id.action_text);
            if (!TextUtils.isEmpty(prefix)) {
                prefixView.setText(prefix);
                prefixView.setVisibility(View.VISIBLE);
            } else {
                prefixView.setVisibility(View.GONE);
            }

            // Typeface, prefix and image are applied only when the tip is first acquired; later
            // clicks while it is visible only update the count text.
            clickCountView.setTypeface(typeface);
            // A null or recycled bitmap leaves the tip without an image.
            if (bitmap != null && !bitmap.isRecycled()) {
                tipImage.setImageBitmap(bitmap);
            }
        }
        // Shows the like data's reply count, not clickCount.
        clickCountView.setText(likeData.getReplyCount() + "");
        // Removing the pending fade before reposting restarts the one-second wait, so steady
        // tapping keeps the tip up. For example, clicks at 0ms and 600ms start the fade at 1600ms.
        RenrenApplication.getApplicationHandler().removeCallbacks(fadeRunnable);
        RenrenApplication.getApplicationHandler().postDelayed(fadeRunnable, 1000);
    }
}
