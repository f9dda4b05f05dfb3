/*
 * Queues live-stream gift animations and shows them one at a time as GIFs laid over the activity's
 * window decor view. Callers hand items to enqueue, which starts play only when the queue was
 * empty. Each shown item ends by calling playNext, which drops the finished head and plays the new
 * head, so the queue's head is always the item on screen. An item's sampleSize picks the layout:
 * 256 reuses one shared full-screen view looping maxPlays times, while 1 and 16 build a fresh
 * layout per item that plays once. Image loads report back off the main thread, so every view
 * change is posted to the UI thread first.
 */
package com.meltavex.mini.android.live.giftanim;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Holds the queue and the views it draws into; one instance is tied to one activity, whose decor
 * view receives every overlay.
 */
public class GiftAnimManager {
    private String actUrl;
    Activity mActivity;
    /**
     * Created once in the constructor and reused for every full-screen item, so it may already be
     * attached when the next one arrives.
     */
    AutoAttachRecyclingImageView gifView;
    /**
     * Match-parent and centered, used when an overlay layout is added to the decor view on most
     * devices.
     */
    FrameLayout.LayoutParams fullScreenParams;
    FrameLayout decorView;
    private float offsetX;
    private float offsetY;
    /**
     * Shared load settings for every queued load; loadGifInto builds its own copy without the
     * failure image.
     */
    private LoadOptions options;
    private String TAG;

    /**
     * pendingItems为礼物动画队列，队首为正在播放的礼物，播放完毕后取出下一条播放。
     */
    List<GiftAnimItem> pendingItems = Collections
            .synchronizedList(new LinkedList<GiftAnimItem>());

    /**
     * The queue is a new field at this point, so the emptiness check never finds items; the
     * constructor's real work is capturing the activity, its decor view and the load settings.
     */
    public GiftAnimManager(Activity activity) {
        // 清空礼物队列
        if (pendingItems != null && pendingItems.size() > 0) {
            pendingItems.clear();
        }
        // Screen size is read here but the pixel values are only kept in locals.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        mActivity = activity;
        // 全屏添加所需参数准备
        decorView = (FrameLayout) activity.getWindow().getDecorView();
        fullScreenParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        fullScreenParams.gravity = Gravity.CENTER;
        // 图片加载参数,webp换为false
        options = new LoadOptions();
        options.setRequestWebp(false);
        options.imageOnFail = 2131234419;
        options.resContext = RenrenApplication.getContext();
        options.isGif = true;
        options.noCache = true;
        // 全屏动画复用同一个视图
        gifView = new AutoAttachRecyclingImageView(activity);
    }

    /**
     * 取出下一条礼物动画
     */
    private void playNext() {
        // Guarding on size keeps a stray callback on an empty queue from throwing on remove(0).
        if (pendingItems.size() > 0) {
            // The head is removed first, so the size read next counts only items still waiting;
            // with three items queued, removing one leaves two and the new head plays.
            pendingItems.remove(0);// 移除正在播放
            if (pendingItems.size() > 0) {
                // The head is played but left in the list, so enqueue keeps seeing a non-empty
                // queue and only appends until this item also finishes.
                GiftAnimItem item = pendingItems.get(0);// 取下一条播放
                String tag = item.actUrl + ": " + pendingItems.size();
                play(item);
            }
        }
    }

    /**
     * 对类型为1时的图片进行处理
     *
     * @param layout
     * @param drawableView
     * @param item
     */
    private void addLayoutToDecor(LinearLayout layout, ImageView drawableView,
            GiftAnimItem item) {
        // The image fills the overlay below a 40dp top margin, converted to pixels for the current
        // screen density.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, Methods.dpToPx(40), 0, 0);

        // The background color has alpha 0x7F, about half opacity, and is applied only to looping
        // items.
        if (item.loopEnabled) {
            // 半透明黑色背景
            layout.setBackgroundColor(Color.parseColor("#7F000000"));
        }
        layout.addView(drawableView, layoutParams);
        // For this one device model the layout is added with the decor view's default params
        // instead of the shared full-screen params.
        if (Build.MODEL.equals("SM-N9006")) {// 三星
            decorView.addView(layout);
        } else {
            decorView.addView(layout, fullScreenParams);
        }
    }

    /**
     * 对类型为16时的图片进行处理
     *
     * @param layout
     * @param drawableView
     * @param item
     */
    private void showImageWithText(LinearLayout layout, ImageView drawableView,
            GiftAnimItem item) {
        // Wrap-content and centered, so the image keeps its own size and the text can sit under it
        // in the vertical layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        drawableView.setLayoutParams(layoutParams);
        // Vertical orientation stacks the image on top and the optional caption below it.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(drawableView);
        if (Build.MODEL.equals("SM-N9006")) {
            decorView.addView(layout);
        } else {
            decorView.addView(layout, fullScreenParams);
        }

        // The caption is added only when extraData has text; null or empty strings show the image
        // alone.
        if (!TextUtils.isEmpty(item.extraData)) {
            TextView textView = new TextView(mActivity);
            textView.setText(item.extraData);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            textView.setLayoutParams(layoutParams);
            layout.addView(textView);

            // 文字动画
            Animation an = AnimationUtils.loadAnimation(mActivity,
                    com.meltavex.mini.android.R.anim.gift_combo_scale_anim /* 2130772018 */);
            // The scale animation runs on the caption only, while the GIF plays on its own.
            textView.startAnimation(an);
        }
    }

    /**
     * 清空礼物队列
     */
    private void clear() {
        // Empties the queue in one call; the null check guards the field, which is otherwise set
        // at construction.
        if (pendingItems != null && pendingItems.size() > 0) {
            pendingItems.clear();
        }
    }

    /**
     * 挂载View
     *
     * @param drawableView
     */
    private void addViewIfNeeded(ImageView drawableView) {
        // Full-size centered params with a zero top margin, used only when the view is not already
        // in the decor view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, Methods.dpToPx(0), 0, 0);
        // Re-adding a view that already has this parent would throw, so the shared full-screen
        // view is attached once and skipped on later items until it is removed.
        if (drawableView != null && drawableView.getParent() == decorView) {
            return;
        } else {
            decorView.addView(drawableView, layoutParams);
        }
    }

    /**
     * 加载网络图片
     *
     * @param imageView
     * @param url
     */
    private static void loadGifInto(final AutoAttachRecyclingImageView imageView,
            String url) {
        // Builds its own settings rather than the shared field, so no failure image is set for
        // these loads.
        LoadOptions options = new LoadOptions();
        options.setRequestWebp(false);
        options.isGif = true;
        options.resContext = RenrenApplication.getContext();
        options.noCache = true;
        // The listener's progress overrides just defer to the base class; only completion and
        // failure change the view.
        imageView.loadImage(url, options, new BaseImageLoadingListener() {
            @Override
            public final boolean onNeedProgress() {
                return super.onNeedProgress();
            }

            @Override
            public final void onLoadingProgress(int current, int total) {
                super.onLoadingProgress(current, total);
            }

            @Override
            public final void onLoadingComplete(final String url,
                    final RecyclingImageView view, final LoadOptions options,
                    final Drawable drawable, boolean fromCache) {
                // Results are posted to the application's main handler, since the load callback
                // may arrive off the UI thread.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) drawable;
                            // A loop count of one makes the GIF play a single pass; its completion
                            // listener then hides the view.
                            gifDrawable.setLoopCount(1);
                            gifDrawable
                                    .addAnimationListener(new AnimationListener() {
                                        @Override
                                        public final void onAnimationCompleted(int loopNumber) {
                                            imageView
                                                    .setVisibility(View.INVISIBLE);
                                        }
                                    });
                            view.setImageDrawable(gifDrawable);
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

            @Override
            public final void onLoadingFailed(String url,
                    RecyclingImageView view, LoadOptions options,
                    FailReason failReason) {
                // A failed load hides the view rather than removing it, so the view stays in the
                // layout but draws nothing.
                super.onLoadingFailed(url, view, options, failReason);
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Entry point for showing the queue head; every path ends either in an animation listener or a
     * failure callback that calls playNext, which keeps the queue moving.
     */
    final void play(final GiftAnimItem item) {
        if (item == null) {
            return;
        }
        // Value 256 selects the full-screen path, which loads into the shared gifView and returns
        // early.
        if (item.sampleSize == 256) {// 全屏
            if (item != null) {
                String url = item.actUrl;
                gifView.loadImage(url, options, new BaseImageLoadingListener() {
                    @Override
                    public final void onLoadingComplete(String imageUri,
                            final RecyclingImageView view, LoadOptions options,
                            final Drawable drawable, boolean fromCache) {
                        // View updates and listener setup run on the UI thread because the load
                        // result may be delivered on a worker thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (drawable instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) drawable;
                                    gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    if (gifView.getVisibility() == View.GONE) {
                                        gifView.setVisibility(View.VISIBLE);
                                    }
                                    // The GIF loops maxPlays times, and the completion listener
                                    // below fires after each pass.
                                    gifDrawable.setLoopCount(item.maxPlays);
                                    gifDrawable
                                            .addAnimationListener(new AnimationListener() {
                                                @Override
                                                public final void onAnimationCompleted(int loopNumber) {
                                                    // Only once isFinished() reports true does the queue
                                                    // move on; the shared view is detached only when
                                                    // playedOnce is set, otherwise it stays attached for
                                                    // the next full-screen item.
                                                    if (item.isFinished()) {
                                                        if (item.playedOnce)
                                                            decorView.removeView(gifView);
                                                        playNext();
                                                    } else {
                                                        // Each pass that does not finish the item raises
                                                        // playCount, which is the count the item's own
                                                        // finish check can compare against.
                                                        if (!item
                                                                .isFinished())
                                                            item.playCount++;
                                                    }
                                                }
                                            });
                                    // The drawable is set before the view is attached, so the
                                    // first frame is ready when it appears.
                                    view.setImageDrawable(gifDrawable);
                                    // Attaches gifView on first use or after a previous item
                                    // removed it; otherwise the existing attachment is kept.
                                    addViewIfNeeded(view);
                                } else {
                                    // A result that is not a GIF cannot play, so the item is
                                    // skipped at once.
                                    playNext();
                                }

                            }
                        });
                    }

                    @Override
                    public final void onLoadingFailed(String imageUri,
                            final RecyclingImageView view,
                            LoadOptions options, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, options,
                                failReason);
                        // On failure the view is hidden and the queue advances, so one bad URL
                        // does not block later gifts.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                                // 取下一条动画播放
                                playNext();
                            }
                        });
                    }

                    @Override
                    public final void onLoadingProgress(int current, int total) {
                        super.onLoadingProgress(current, total);
                    }

                    @Override
                    public final boolean onNeedProgress() {
                        return super.onNeedProgress();
                    }
                });
            }
            return;
        }
        if (item != null) {
            String actUrl = item.actUrl;
            // A new view and layout are made per item, so each overlay can be removed on its own
            // when its single pass ends.
            final AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(
                    mActivity);
            // The layout is created before loading so both the completion and failure callbacks
            // can reach it.
            final LinearLayout layout = new LinearLayout(mActivity);
            imageView.loadImage(actUrl, options, new BaseImageLoadingListener() {
                @Override
                public final void onLoadingProgress(int current, int total) {
                    super.onLoadingProgress(current, total);
                }

                @Override
                public final boolean onNeedProgress() {
                    return super.onNeedProgress();
                }

                @Override
                public final void onLoadingComplete(final String url,
                        final RecyclingImageView view, final LoadOptions options,
                        final Drawable drawable, boolean fromCache) {
                    // Switching to the UI thread is needed before touching views or the decor
                    // view.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (drawable instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                imageView
                                        .setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // Non-full-screen gifts always play exactly one pass, whatever
                                // maxPlays holds.
                                gifDrawable.setLoopCount(1);
                                gifDrawable
                                        .addAnimationListener(new AnimationListener() {
                                            @Override
                                            public final void onAnimationCompleted(int loopNumber) {
                                                // The layout is removed before playNext so the next
                                                // gift's overlay does not stack on top of this one.
                                                decorView.removeView(layout);
                                                playNext();
                                            }
                                        });
                                view.setImageDrawable(gifDrawable);
                                // Only values 1 and 16 attach the layout; 1 shows the image alone
                                // and 16 adds the caption.
                                if (item.sampleSize == 1) {// 单纯礼物
                                    addLayoutToDecor(layout, view, item);
                                } else if (item.sampleSize == 16) {
                                    showImageWithText(layout, view, item);
                                }
                            } else {// 资源类型不匹配
                                // A non-GIF result skips straight to the next queued item.
                                playNext();
                            }
                        }
                    });
                }

                @Override
                public final void onLoadingFailed(String url,
                        final RecyclingImageView view,
                        LoadOptions options, FailReason failReason) {
                    super.onLoadingFailed(url, view, options,
                            failReason);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the layout, which was never attached, is hidden along
                            // with the image view before the queue advances.
                            layout.setVisibility(View.GONE);
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            playNext();
                        }
                    });
                }
            });
        }
    }

    /**
     * Follows the same per-item path as the non-full-screen branch of play: a fresh view and
     * layout, one pass, then removal and playNext.
     */
    private void loadAndShow(final GiftAnimItem item) {
        if (item == null) {
            return;
        }
        String actUrl = item.actUrl;
        final AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(
                mActivity);
        final LinearLayout layout = new LinearLayout(mActivity);
        imageView.loadImage(actUrl, options, new BaseImageLoadingListener() {
            @Override
            public final void onLoadingProgress(int current, int total) {
                super.onLoadingProgress(current, total);
            }

            @Override
            public final boolean onNeedProgress() {
                return super.onNeedProgress();
            }

            @Override
            public final void onLoadingComplete(final String url,
                    final RecyclingImageView view, final LoadOptions options,
                    final Drawable drawable, boolean fromCache) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) drawable;
                            imageView
                                    .setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // One pass, so the listener runs once, removes this item's layout and
                            // advances the queue.
                            gifDrawable.setLoopCount(1);
                            gifDrawable
                                    .addAnimationListener(new AnimationListener() {
                                        @Override
                                        public final void onAnimationCompleted(int loopNumber) {
                                            decorView.removeView(layout);
                                            playNext();
                                        }
                                    });
                            view.setImageDrawable(gifDrawable);
                            if (item.sampleSize == 1) {// 单纯礼物
                                addLayoutToDecor(layout, view, item);
                            } else if (item.sampleSize == 16) {
                                showImageWithText(layout, view, item);
                            }
                        }// 资源类型不匹配
                    }
                });
            }

            @Override
            public final void onLoadingFailed(String url,
                    final RecyclingImageView view, LoadOptions options,
                    FailReason failReason) {
                super.onLoadingFailed(url, view, options, failReason);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layout.setVisibility(View.GONE);
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        playNext();
                    }
                });
            }
        });
    }

    /**
     * Follows the same path as play's full-screen branch, loading into the shared gifView and
     * looping maxPlays times.
     */
    private void loadToGifView(final GiftAnimItem item) {
        if (item == null) {
            return;
        }
        String actUrl = item.actUrl;
        gifView.loadImage(actUrl, options, new BaseImageLoadingListener() {
            @Override
            public final void onLoadingProgress(int current, int total) {
                super.onLoadingProgress(current, total);
            }

            @Override
            public final boolean onNeedProgress() {
                return super.onNeedProgress();
            }

            @Override
            public final void onLoadingComplete(final String url,
                    final RecyclingImageView view, final LoadOptions options,
                    final Drawable drawable, boolean fromCache) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (drawable instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) drawable;
                            gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            if (gifView.getVisibility() == View.GONE) {
                                gifView.setVisibility(View.VISIBLE);
                            }
                            // The item's maxPlays sets the pass count; the listener then counts
                            // passes through playCount until isFinished() is true.
                            gifDrawable.setLoopCount(item.maxPlays);
                            gifDrawable
                                    .addAnimationListener(new AnimationListener() {
                                        @Override
                                        public final void onAnimationCompleted(int loopNumber) {
                                            // When the item is done, the shared view is detached
                                            // only if playedOnce is set before the queue moves on.
                                            if (item.isFinished()) {
                                                if (item.playedOnce)
                                                    decorView.removeView(gifView);
                                                playNext();
                                            } else {
                                                if (!item.isFinished())
                                                    item.playCount++;
                                            }
                                        }
                                    });
                            view.setImageDrawable(gifDrawable);
                            // Skips the add when gifView is already a child of the decor view.
                            addViewIfNeeded(view);
                        }

                    }
                });
            }

            @Override
            public final void onLoadingFailed(String url,
                    final RecyclingImageView view, LoadOptions options,
                    FailReason failReason) {
                super.onLoadingFailed(url, view, options,
                        failReason);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        // 取下一条动画播放
                        playNext();
                    }
                });
            }
        });
    }

    /**
     * Accepts a gift to show; the item is either appended behind the one playing or, if nothing is
     * queued, appended and started at once.
     */
    public final void enqueue(final GiftAnimItem item) {
        // Null items and any call while the activity is not in portrait are dropped, so nothing is
        // queued in landscape.
        if (item == null || !LiveVideoUtils.isPortrait(mActivity)) {
            return;
        }
        // 队列中有礼物在播放的话只添加
        if (pendingItems.size() > 0) {
            pendingItems.add(item);
        } else {
            // 队列中无礼物播放,放入并启动
            pendingItems.add(item);
            // The item is added before play so that playNext, run when it finishes, removes this
            // item as the head.
            play(item);
        }
    }

}
