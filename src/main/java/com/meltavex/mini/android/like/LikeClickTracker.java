/*
 * Tracks how fast the user taps a like and shows an on-screen overlay while the pace is high. Each
 * click adds a timestamp to clickTimes and bumps clickCount, and the first click starts a shared
 * single-thread scheduler running the sample task every 150 ms. That task computes clickRate off
 * the UI thread, then either runs the indicator task on the UI thread, which adds the progress
 * indicator and count view to the activity's decor view, or posts resetTask so dismiss runs after
 * a second of low rate. dismiss cancels sampling and removes both overlays, so the next click
 * starts over.
 */
package com.meltavex.mini.android.like;

import android.text.TextUtils;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.LinkedList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LikeClickTracker {
    private static final long SAMPLE_INTERVAL_MS = 150;
    private static final int WINDOW_MS = 5000;
    private static final int CLICK_CAPACITY = 40;

    /**
     * Static and single-threaded, so the sample tasks of every tracker run one at a time on the
     * same thread.
     */
    private static ScheduledThreadPoolExecutor scheduler
            = new ScheduledThreadPoolExecutor(1);

    Activity activity;
    Like like;
    private LikeData likeData;

    FrameLayout decorView;
    private View indicatorView;
    private ImageView iconView;
    private TextView countText;
    private static Typeface typeface;

    private ScheduledFuture<?> scheduledTask;
    private AutoAttachRecyclingImageView imageView;

    /**
     * Fields are set before initViews because it reads this.activity for the handler and like.url
     * for the center layout.
     */
    private LikeClickTracker(Activity activity, Like like, LikeData likeData) {
        this.activity = activity;
        this.like = like;
        this.likeData = likeData;

        initViews(activity);
    }

    /**
     * 单位时间内点击次数
     */
    LinkedList<Long> clickTimes = new LinkedList<>();

    /**
     * 点击次数
     */
    AtomicInteger clickCount = new AtomicInteger(0);

    /**
     * 点击频率指示器
     */
    LikeFrequencyIndicator frequencyIndicator;
    FrameLayout.LayoutParams indicatorParams;
    /**
     * Written by the sample task on the scheduler thread and read from other threads, hence
     * volatile.
     */
    volatile int clickRate;

    /**
     * Rebuilt by initViews on each activity's main looper; the reset task is posted to and removed
     * from it.
     */
    Handler mainHandler;

    /**
     * 1s后没有点击，取消显示频率指示器
     */
    Runnable resetTask = new LikeClickTracker$2(this);

    /**
     * 样本采样任务
     * 1. 每150ms采样一次
     * 2. 统计5秒内的点击频率，当频率大于阈值（暂定10%）时，开始展示进度条
     * 3. 当长期无点击时，清空点击缓存，并取消采样定时器
     */
    private Runnable sampleTask = new LikeClickTracker$3(this);

    /**
     * When the foreground activity has changed, resetTask runs synchronously to dismiss overlays
     * from the old decor view and cancel sampling, then the views are rebuilt for the new
     * activity; because dismiss clears scheduledTask, sampling restarts at the end of this call.
     */
    private void recordClick() {
        if (this.activity != VarComponent.getCurrentActivity()) {
            // 页面切换，销毁之前的Indicator
            resetTask.run();
            this.activity = VarComponent.getCurrentActivity();
            initViews(this.activity);
        }
        // Guarded because the sample task removes old entries from this list on the scheduler
        // thread.
        synchronized (clickTimes) {
            clickTimes.add(System.currentTimeMillis());
            new StringBuilder("size=").append(clickTimes.size());
        }

        clickCount.getAndIncrement();
        // scheduledTask is null before the first click and after dismiss, so only one periodic
        // sample runs per tracker at a time.
        if (scheduledTask == null) {
            startSampling();
        }
    }

    /**
     * 延迟1s重置
     */
    private void scheduleReset() {
        // Same reset path as the sample task's low-rate branch.
        if (!TextUtils.isEmpty(like.url)) {
            clickCount.set(0);
        }
        mainHandler.postDelayed(resetTask, 1000);
    }

    /**
     * 启动采样任务
     */
    private void startSampling() {
        // Zero initial delay, so the first sample runs as soon as the scheduler thread is free.
        scheduledTask = scheduler.scheduleAtFixedRate(sampleTask, 0, SAMPLE_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * 获得点击频率
     */
    private float getClickRate() {
        return clickRate;
    }

    /**
     * 展示进度条
     */
    private void showProgress(final int progress) {
        // Cancelling the pending reset keeps the overlay from being dismissed while clicks are
        // still fast.
        mainHandler.removeCallbacks(resetTask);
        activity.runOnUiThread(new LikeClickTracker$1(this, progress));
    }

    private FrameLayout.LayoutParams countParams;
    private FrameLayout.LayoutParams centerParams;
    private void initViews(Activity activity) {
        // Both call sites pass this.activity, so the handler and the decor view belong to the same
        // activity.
        mainHandler = new Handler(this.activity.getMainLooper());
        // The cast relies on the window's decor view being a FrameLayout; both overlays are added
        // directly to it.
        decorView = (FrameLayout) activity.getWindow().getDecorView();

        indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        indicatorParams.leftMargin = DisplayUtil.dipToPx(40);
        // The count view is 36 dp tall, pinned right and 150 dp from the top.
        countParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dipToPx(36));
        countParams.gravity = Gravity.RIGHT;
        countParams.topMargin = DisplayUtil.dipToPx(150);

        // centerParams is only built for likes with a url; otherwise it keeps any earlier value.
        if (!TextUtils.isEmpty(like.url)) {
            int size = DisplayUtil.dipToPx(150);
            centerParams = new FrameLayout.LayoutParams(size, size);
            centerParams.gravity = Gravity.CENTER;
        }

        // Static, so the font asset is loaded once and shared by all trackers.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(this.activity.getAssets(), "Typeface.ttf");
        }
    }

    /**
     * An existing count view already in the decor view is reused; otherwise one is inflated and
     * added. If the like's bitmap is missing or recycled the method returns before writing the
     * count, but indicatorView stays set, so the next call skips this block and only updates the
     * text.
     */
    public final void showCount() {
        if (indicatorView == null) {
            View view = decorView.findViewById(R.id.like_frequency_show);
            if (view != null) {
                indicatorView = view;
            } else {
                indicatorView = View.inflate(this.activity, R.layout.like_frequency_show, null);

                decorView.addView(indicatorView, countParams);
            }

            iconView = (ImageView) indicatorView.findViewById(R.id.icon);
            countText = (TextView) indicatorView.findViewById(R.id.count);
            countText.setTypeface(typeface);

            Bitmap bmp = LikePkgManager.getLikeBitmap(like.type);
            if (bmp == null || bmp.isRecycled()) {
                return;
            }
            iconView.setImageBitmap(bmp);
        }
        countText.setText("" + likeData.getLikeCount());
    }

    /**
     * Each step is null-checked, so calling it twice is harmless; clearing the view fields makes
     * the indicator task and showCount rebuild them next time.
     */
    public final void dismiss() {
        if (scheduledTask != null) {
            // cancel(true) also interrupts a sample that is running at that moment.
            scheduledTask.cancel(true);
            scheduledTask = null;
        }

        scheduler.remove(sampleTask);

        if (frequencyIndicator != null) {
            decorView.removeView(frequencyIndicator);
            frequencyIndicator = null;
        }
        if (indicatorView != null) {
            decorView.removeView(indicatorView);
            indicatorView = null;
        }
    }
}
