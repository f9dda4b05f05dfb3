/*
 * Scrolls gift messages and notice banners across rows of a RelativeLayout, using one pooled
 * BarrageItem per message. addGift and addNotice take an item from itemPool, build its text or
 * child views, and store three values on it: speed holds the measured width in pixels,
 * startPosition holds the animation duration in milliseconds, and endPosition holds the top margin
 * of the chosen row. showGiftBarrage and showNoticeBarrage then add the view and animate
 * translationX. When that animation ends, they remove the view and return the item to the pool.
 * Rows are rowHeight tall, and rowCount comes from the measured height, lazily on the first add
 * and again on each window focus change. Notices also drive a LiveNoticeShowManager with a top
 * lane and a bottom lane: the next queued notice is scheduled as each one starts, and the
 * enclosing containers collapse when a lane's shown count reaches zero.
 */
package com.meltavex.mini.android.live.giftShow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.library.apng.AngDrawable;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.VerticalImageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Future;
import android.view.Gravity;

public class GiftBarrageView extends RelativeLayout {
    private static final String TAG = "GiftBarrageView";
    private int lineHeight;
    private Context mContext;
    /**
     * Scroll animator of the most recent notice. showNoticeBarrage assigns it before any entrance
     * animation so that the entrance's end handler can start it.
     */
    ValueAnimator mAnimator;
    private int maxLines;
    private int measuredHeight = 0;
    private String noticeColor;
    private String noticeTitle;
    private TimeInterpolator interpolator = new TimeInterpolator() {
        @Override
        public float getInterpolation(float f) {
            double d = f;
            return (float) (d <= 0.25d ? Math.pow(d, 2.0d) * 8.0d : d >= 0.75d ? Math.pow(d, 2.0d) * 4.0d / 3.0d : f / 2.0f + 0.375d);
        }
    };
    private int scrollSpeed;
    /**
     * Seeded with the current time; it picks a row for items whose requested row lies past
     * rowCount.
     */
    private Random random = new Random(System.currentTimeMillis());
    private int marginTop;
    /**
     * Height of one barrage row in pixels; endPosition is always a multiple of it.
     */
    private int rowHeight = Methods.spToPx(30);
    /**
     * Number of rows that fit in the measured height. Zero means not measured yet, and while it is
     * zero the requested row index is used unchanged.
     */
    private int rowCount = 0;
    /**
     * Set for each gift item as it is shown. Each end handler uses the value its own item had
     * when it was shown.
     */
    boolean isWideItemShowing = false;
    /**
     * Optional; every use of this listener and of noticeClickListener is null-checked.
     */
    GiftBarrageView$LiveYinheClickListener liveYinheClickListener;
    GiftBarrageView$NoticeClickListener noticeClickListener;
    /**
     * Gifts use obtain(false) and recycle(false), and notices use obtain(true) and recycle(true).
     * Each obtain is matched by a recycle either on an early return or when the item's animation
     * ends.
     */
    BarrageItemPool itemPool = new BarrageItemPool();
    /**
     * Set when a gift is added at requested row 0. Cleared when a type-0 gift, or one whose
     * jsonExtra is "1", finishes scrolling. Read through isGiftShowing().
     */
    boolean isGiftShowing;
    /**
     * Futures of icon loads; cancelPendingLoads cancels and empties them each time a notice is
     * added.
     */
    private ArrayList<Future<?>> pendingLoads = new ArrayList<>();

    public GiftBarrageView(Context context) {
        super(context);
        // Every constructor ends in init so the pool is ready before any add call.
        init(context);
    }

    public GiftBarrageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public GiftBarrageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * Returns the pixel width stored in BarrageItem.speed for a gift. It is a fixed 304dp when a
     * custom layout is set, otherwise the text's bounding width plus the icon drawable's bounds
     * width plus 20dp. Example: 200px of text, a 40px icon and 40px for dpToPx(20) give 280.
     */
    private static int measureBarrageWidth(BarrageItem barrageItem, Drawable drawable) {
        Rect rect = new Rect();
        if (barrageItem.viewHolder.customView != null) {
            return Methods.dpToPx(304);
        }
        TextPaint paint = barrageItem.viewHolder.textView.getPaint();
        String charSequence = barrageItem.viewHolder.textView.getText().toString();
        float f = 0.0f;
        // Empty text adds 0, so an item with no text and no icon measures only the 20dp allowance.
        if (!TextUtils.isEmpty(charSequence)) {
            paint.getTextBounds(charSequence, 0, charSequence.length(), rect);
            f = 0.0f + rect.width();
        }
        if (drawable != null) {
            f += drawable.getBounds().width();
        }
        return (int) (f + Methods.dpToPx(20));
    }

    private int bindNoticeText(LiveNoticeData$LiveNoticeDataListItem liveNoticeData$LiveNoticeDataListItem, TextView textView) {
        if (!TextUtils.isEmpty(liveNoticeData$LiveNoticeDataListItem.pureContent)) {
            textView.setText(liveNoticeData$LiveNoticeDataListItem.pureContent);
            textView.setTextSize(liveNoticeData$LiveNoticeDataListItem.size != 0 ? liveNoticeData$LiveNoticeDataListItem.size : 12.0f);
            setTextColorSafe(textView, TextUtils.isEmpty(liveNoticeData$LiveNoticeDataListItem.color) ? "#FFFFFF" : liveNoticeData$LiveNoticeDataListItem.color);
            textView.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            textView.getPaint().getTextBounds(liveNoticeData$LiveNoticeDataListItem.pureContent, 0, liveNoticeData$LiveNoticeDataListItem.pureContent.length(), rect);
            return rect.width();
        }
        textView.setVisibility(View.GONE);
        return 0;
    }

    /**
     * Adds the gift view at row offset endPosition and slides it linearly over startPosition
     * milliseconds. It moves from the right edge to -speed, which is fully past the left edge by
     * its own width. The end handler undoes the add and recycles the item.
     */
    private void showGiftBarrage(final BarrageItem barrageItem, final LiveGiftShowData liveGiftShowData) {
        // Width minus left padding. Example: a 1080px-wide view with no padding starts the item at
        // x = 1080.
        int startX = getRight() - getLeft() - getPaddingLeft();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = barrageItem.endPosition;
        // A custom layout, when present, is what scrolls; the pooled text view is then not shown.
        final View view = barrageItem.viewHolder.customView != null ? barrageItem.viewHolder.customView : barrageItem.viewHolder.textView;
        final boolean z = barrageItem.viewHolder.customView != null;
        // The end handler reads this local, so it removes the scroll container exactly when this
        // call added one.
        final boolean wide = barrageItem.speed > Variables.screenWidthForPortrait;
        // Items wider than the screen scroll inside their own scroll container
        if (barrageItem.speed > Variables.screenWidthForPortrait) {
            this.isWideItemShowing = true;
            barrageItem.viewHolder.scrollView.setHorizontalScrollBarEnabled(false);
            // The inner view gets an explicit width of speed pixels and WRAP_CONTENT height, so
            // the container lays it out at its full measured width.
            view.setLayoutParams(new ViewGroup.LayoutParams(barrageItem.speed, -2));
            barrageItem.viewHolder.scrollView.addView(view);
            addView(barrageItem.viewHolder.scrollView, layoutParams);
            if (this.liveYinheClickListener != null) {
                this.liveYinheClickListener.addView(barrageItem.viewHolder.scrollView);
            }
        } else {
            this.isWideItemShowing = false;
            addView(view, layoutParams);
            if (this.liveYinheClickListener != null) {
                this.liveYinheClickListener.addView(view);
            }
        }
        // translationX is animated on the inner view in both cases, never on the scroll container.
        ValueAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationX", startX, -barrageItem.speed);
        ofFloat.setDuration(barrageItem.startPosition);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (GiftBarrageView.this.liveYinheClickListener != null) {
                    if (wide) {
                        GiftBarrageView.this.liveYinheClickListener.removeView(barrageItem.viewHolder.scrollView);
                    } else {
                        GiftBarrageView.this.liveYinheClickListener.removeView(view);
                        if (z) {
                            barrageItem.viewHolder.customView = null;
                        }
                    }
                }
                if (wide) {
                    GiftBarrageView.this.removeView(barrageItem.viewHolder.scrollView);
                } else {
                    GiftBarrageView.this.removeView(view);
                    // Clearing customView stops the pooled holder from carrying this gift's custom
                    // layout into the next item it serves.
                    if (z) {
                        barrageItem.viewHolder.customView = null;
                    }
                }
                // Recycled only after the views are removed, so the item is detached before the
                // pool can hand it out again.
                GiftBarrageView.this.itemPool.recycle(barrageItem, false);
                // Gifts of other types, or with any other jsonExtra, leave isGiftShowing unchanged
                // when they end.
                if (liveGiftShowData.type == 0 || liveGiftShowData.jsonExtra.equals("1")) {
                    GiftBarrageView.this.isGiftShowing = false;
                }
            }
        });
        ofFloat.start();
    }

    /**
     * Adds the notice row at endPosition and scrolls it from x = 0, its laid-out position, to
     * -speed over startPosition milliseconds; gifts instead start at the right edge. The animator
     * is kept in mAnimator. It is started at once, or after an entrance animation when viewGroup's
     * parent container is hidden.
     */
    private void showNoticeBarrage(final BarrageItem barrageItem, final LiveNoticeData liveNoticeData, final LiveNoticeShowManager liveNoticeShowManager) {
        getRight();
        getLeft();
        getPaddingLeft();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = barrageItem.endPosition;
        if (this.noticeClickListener != null) {
            this.noticeClickListener.addView(barrageItem.noticeHolder.noticeView);
        }
        addView(barrageItem.noticeHolder.noticeView, layoutParams);
        // viewGroup's parent is cast to ViewGroup below. For bottom-lane notices, viewGroup's
        // grandparent must also carry LinearLayout.LayoutParams, or those casts throw.
        final ViewGroup viewGroup = (ViewGroup) getParent();
        this.mAnimator = ObjectAnimator.ofFloat(barrageItem.noticeHolder.noticeView, "translationX", 0.0f, -barrageItem.speed);
        this.mAnimator.setDuration(barrageItem.startPosition);
        this.mAnimator.setInterpolator(new LinearInterpolator());
        this.mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Bottom-lane preemption: on any frame where bottomQueue has entries, this
                // notice's content is cleared and the next bottom notice is scheduled with no
                // delay. The animation keeps running until its end handler removes the emptied
                // row.
                if ("first".equals(liveNoticeData.extendString) && liveNoticeShowManager.bottomQueue.size() > 0) {
                    barrageItem.noticeHolder.noticeView.clearAnimation();
                    if (GiftBarrageView.this.noticeClickListener != null) {
                        GiftBarrageView.this.noticeClickListener.removeView(barrageItem.noticeHolder.noticeView);
                    }
                    barrageItem.noticeHolder.noticeLayout.removeAllViews();
                    liveNoticeShowManager.scheduleBottom(0L);
                }
            }
        });
        this.mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // With a null manager, all lane bookkeeping is skipped, but the view is still made
                // visible.
                if (liveNoticeShowManager != null) {
                    // extendString "first" selects the bottom lane; any other value, including
                    // null, selects the top lane.
                    if (!"first".equals(liveNoticeData.extendString)) {
                        liveNoticeShowManager.topActive = true;
                        if (liveNoticeShowManager.topQueue.size() > 0) {
                            long delay;
                            // The next start waits for this notice's scroll time plus a gap. The
                            // gap is circleTime seconds when circleTime is non-zero and
                            // circleCount > 1, otherwise 300ms. Example: speed 540 with spToPx(12)
                            // = 36 gives 540000 / 108 = 5000ms, so 5300ms, or 7000ms with
                            // circleTime 2.
                            if (liveNoticeData.circleTime != 0L && liveNoticeData.circleCount > 1) {
                                delay = barrageItem.speed * 1000 / (Methods.spToPx(12) * 3) + liveNoticeData.circleTime * 1000L;
                            } else {
                                delay = barrageItem.speed * 1000 / (Methods.spToPx(12) * 3) + 300;
                            }
                            liveNoticeShowManager.scheduleTop(delay);
                        } else {
                            // With nothing queued, the lane records this notice's width instead of
                            // scheduling anything.
                            liveNoticeShowManager.topTotal = barrageItem.speed;
                        }
                    } else {
                        liveNoticeShowManager.bottomActive = true;
                        if (liveNoticeShowManager.bottomQueue.size() > 0) {
                            long delay;
                            if (liveNoticeData.circleTime != 0L && liveNoticeData.circleCount > 1) {
                                // Same delay rule as the top lane.
                                delay = barrageItem.speed * 1000 / (Methods.spToPx(12) * 3) + liveNoticeData.circleTime * 1000L;
                            } else {
                                delay = barrageItem.speed * 1000 / (Methods.spToPx(12) * 3) + 300;
                            }
                            liveNoticeShowManager.scheduleBottom(delay);
                        } else {
                            liveNoticeShowManager.bottomTotal = barrageItem.speed;
                        }
                    }
                }
                GiftBarrageView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Teardown is the same for both lanes. noticeLayout's children are dropped, the
                // row is removed and the item is recycled before the lane counters change.
                barrageItem.noticeHolder.noticeView.clearAnimation();
                if (GiftBarrageView.this.noticeClickListener != null) {
                    GiftBarrageView.this.noticeClickListener.removeView(barrageItem.noticeHolder.noticeView);
                }
                barrageItem.noticeHolder.noticeLayout.removeAllViews();
                GiftBarrageView.this.removeView(barrageItem.noticeHolder.noticeView);
                GiftBarrageView.this.itemPool.recycle(barrageItem, true);
                if (liveNoticeShowManager != null) {
                    if (!"first".equals(liveNoticeData.extendString)) {
                        liveNoticeShowManager.topShownCount--;
                        // When the top count reaches exactly 0, the lane is reset and this view is
                        // hidden. viewGroup's parent is then scaled to zero width over 300ms,
                        // after which viewGroup and that parent are hidden.
                        if (liveNoticeShowManager.topShownCount == 0) {
                            liveNoticeShowManager.topTotal = 0;
                            liveNoticeShowManager.topActive = false;
                            GiftBarrageView.this.setVisibility(View.GONE);
                            if (viewGroup != null && viewGroup.getParent() != null) {
                                Animator duration = ObjectAnimator.ofFloat(viewGroup.getParent(), "scaleX", 1.0f, 0.0f).setDuration(300L);
                                duration.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator2) {
                                        super.onAnimationEnd(animator2);
                                        viewGroup.setVisibility(View.GONE);
                                        ((ViewGroup) viewGroup.getParent()).setVisibility(View.GONE);
                                    }
                                });
                                duration.start();
                            }
                        }
                    } else {
                        // The bottom lane mirrors the top lane. Its collapse also sets the outer
                        // LinearLayout's topMargin back to 0, undoing the -30dp shift made by the
                        // entrance.
                        liveNoticeShowManager.bottomShownCount--;
                        if (liveNoticeShowManager.bottomShownCount == 0) {
                            liveNoticeShowManager.bottomTotal = 0;
                            liveNoticeShowManager.bottomActive = false;
                            GiftBarrageView.this.setVisibility(View.GONE);
                            if (viewGroup != null && viewGroup.getParent() != null) {
                                Animator duration2 = ObjectAnimator.ofFloat(viewGroup.getParent(), "scaleX", 1.0f, 0.0f).setDuration(300L);
                                duration2.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animator2) {
                                        super.onAnimationEnd(animator2);
                                        viewGroup.setVisibility(View.GONE);
                                        ((ViewGroup) viewGroup.getParent()).setVisibility(View.GONE);
                                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((ViewGroup) viewGroup.getParent().getParent()).getLayoutParams();
                                        layoutParams2.topMargin = Methods.dpToPx(0);
                                        ((ViewGroup) viewGroup.getParent().getParent()).setLayoutParams(layoutParams2);
                                    }
                                });
                                duration2.start();
                            }
                        }
                    }
                }
            }
        });
        // A hidden container is first scaled in before the notice starts scrolling
        if (viewGroup != null && viewGroup.getParent() != null && ((ViewGroup) viewGroup.getParent()).getVisibility() == View.GONE) {
            ((ViewGroup) viewGroup.getParent()).setPivotX(Variables.screenWidthForPortrait);
            ((ViewGroup) viewGroup.getParent()).setVisibility(View.VISIBLE);
            // viewGroup stays hidden while its parent grows from zero width over 300ms. The pivot
            // at screen width makes the parent grow leftward from the right edge.
            viewGroup.setVisibility(View.GONE);
            Animator duration = ObjectAnimator.ofFloat(viewGroup.getParent(), "scaleX", 0.0f, 1.0f).setDuration(300L);
            duration.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ValueAnimator next;
                    // The bottom-lane entrance adds a second step: the outer container's topMargin
                    // goes from 0 to -30dp over 500ms, and the notice starts scrolling only after
                    // that step ends.
                    if ("first".equals(liveNoticeData.extendString)) {
                        next = ValueAnimator.ofInt(Methods.dpToPx(0), -Methods.dpToPx(30));
                        next.setDuration(500L);
                        next.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                ((LinearLayout.LayoutParams) ((ViewGroup) viewGroup.getParent().getParent()).getLayoutParams()).topMargin = (Integer) valueAnimator.getAnimatedValue();
                                viewGroup.getParent().getParent().requestLayout();
                            }
                        });
                        next.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationRepeat(Animator animator2) {
                            }

                            @Override
                            public void onAnimationStart(Animator animator2) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator2) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator2) {
                                GiftBarrageView.super.onAnimationEnd();
                                viewGroup.setVisibility(View.VISIBLE);
                                ((ViewGroup) viewGroup.getParent()).setVisibility(View.VISIBLE);
                                // The scroll animator is started from the last step of the
                                // entrance, once both containers are visible again.
                                GiftBarrageView.this.mAnimator.start();
                            }
                        });
                    } else {
                        super.onAnimationEnd(animator);
                        viewGroup.setVisibility(View.VISIBLE);
                        ((ViewGroup) viewGroup.getParent()).setVisibility(View.VISIBLE);
                        // The top lane starts scrolling as soon as the scale-in ends.
                        next = GiftBarrageView.this.mAnimator;
                    }
                    next.start();
                }
            });
            duration.start();
            // Returns here so the scroll animator is not also started immediately by the last
            // line.
            return;
        }
        this.mAnimator.start();
    }

    /**
     * Cancels every pending icon load with interruption, skipping null entries. It then empties
     * the list so each future is cancelled only once.
     */
    private void cancelPendingLoads() {
        for (Future<?> future : this.pendingLoads) {
            if (future != null) {
                future.cancel(true);
            }
        }
        this.pendingLoads.clear();
    }

    /**
     * Attaches one listener to both the text view and any custom layout, so tapping either reports
     * the same gift. Each tap builds a fresh GiftAnimItem: actUrl from actionThreeUrl, loopEnabled
     * from hasBackground, fileType from align, duration from alignRatio, resourceUrl from bgUrl.
     * It passes that item with extraUrl, playerId, extraInfo and timestamp to onGiftAnimClick.
     */
    private void bindGiftClick(BarrageItem barrageItem, final LiveGiftShowData liveGiftShowData) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, so a listener set after the gift was added still receives
                // the tap.
                if (GiftBarrageView.this.liveYinheClickListener != null) {
                    GiftAnimItem giftAnimItem = new GiftAnimItem();
                    giftAnimItem.actUrl = liveGiftShowData.actionThreeUrl;
                    giftAnimItem.loopEnabled = liveGiftShowData.hasBackground;
                    giftAnimItem.fileType = liveGiftShowData.align;
                    giftAnimItem.duration = liveGiftShowData.alignRatio;
                    giftAnimItem.resourceUrl = liveGiftShowData.bgUrl;
                    GiftBarrageView.this.liveYinheClickListener.onGiftAnimClick(liveGiftShowData.extraUrl, liveGiftShowData.playerId, liveGiftShowData.extraInfo, liveGiftShowData.timestamp, giftAnimItem);
                }
            }
        };
        barrageItem.viewHolder.textView.setOnClickListener(onClickListener);
        if (barrageItem.viewHolder.customView != null) {
            barrageItem.viewHolder.customView.setOnClickListener(onClickListener);
        }
    }

    private void loadCompoundIcon(final String url, final TextView textView) {
        Future<?> future = RecyclingImageLoader.loadImage(null, url, null, new BaseImageLoadingListener() {
            @Override
            public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                if (str != null && str.equals(url)) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setCompoundDrawablePadding(Methods.dpToPx(5));
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.pendingLoads.add(future);
    }

    /**
     * Color.parseColor throws on unknown strings; the exception is swallowed, so the text view
     * keeps its previous colour.
     */
    private static void setTextColorSafe(TextView textView, String str) {
        try {
            textView.setTextColor(Color.parseColor(str));
        } catch (Exception unused) {
        }
    }

    /**
     * Applies a colour span when the colour string parses. Otherwise the text is left uncoloured.
     */
    private static void setColorSpanSafe(SpannableStringBuilder builder, String color, int start, int end, int flags) {
        // Only IllegalArgumentException from parsing is caught; a span range outside the text
        // still throws IndexOutOfBoundsException to the caller.
        try {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, flags);
        } catch (IllegalArgumentException unused) {
        }
    }

    private void init(Context context) {
        // 1 is ViewGroup.PERSISTENT_ANIMATION_CACHE. The pool is then initialised with the context
        // before any item is obtained.
        setPersistentDrawingCache(1);
        this.mContext = context;
        this.itemPool.init(context);
    }

    /**
     * Builds a gift item's text according to liveGiftShowData.type; types 0 to 5 have branches,
     * and any other type yields empty text. It then measures the item, sets its duration and row,
     * and shows it. i is the requested row index. Items that fail a type's required-field checks
     * are recycled and nothing is shown.
     */
    public final void addGift(LiveGiftShowData liveGiftShowData, int i) {
        BarrageItem obtain = this.itemPool.obtain(false);
        String text = "";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int paddingBottom;
        int paddingTop;
        Drawable drawable;
        if (liveGiftShowData.type == 0) {
            // Type 0 needs user_name, extraInfo and giftName to be non-empty, and a positive
            // giftCount.
            if (TextUtils.isEmpty(liveGiftShowData.user_name) || TextUtils.isEmpty(liveGiftShowData.extraInfo) || TextUtils.isEmpty(liveGiftShowData.giftName)) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            if (liveGiftShowData.giftCount <= 0) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            bindGiftClick(obtain, liveGiftShowData);
            String str5 = liveGiftShowData.user_name;
            int length = str5.length();
            String str6 = str5 + "\u9001\u7ed9";
            int length2 = str6.length();
            String str7 = str6 + liveGiftShowData.extraInfo;
            int length3 = str7.length();
            // Spans cover the name, [0, length), and extraInfo, [length2, length3). Example: name
            // "Ann" and extraInfo "Bob" with the two-character joiner give [0, 3) and [5, 8). Flag
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.append(str7 + liveGiftShowData.giftCount + "\u4e2a" + liveGiftShowData.giftName + "!\u571f\u8c6a\uff0c\u6211\u4eec\u505a\u670b\u53cb\u5427");
            try {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), 0, length, 33);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), length2, length3, 33);
            } catch (IndexOutOfBoundsException unused) {
                Methods.logInfo(TAG, "弹幕截取出现数组越界 ");
            }
            paddingBottom = 5;
            paddingTop = 5;
            drawable = null;
        } else if (liveGiftShowData.type == 1) {
            if (TextUtils.isEmpty(liveGiftShowData.user_name)) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            // Type 1 needs only user_name and highlights the name after the two-character prefix.
            // Example: a four-character name gives span [2, 6).
            int length25 = "恭喜".length();
            String str23 = "恭喜" + liveGiftShowData.user_name;
            int length26 = str23.length();
            spannableStringBuilder.append(str23 + "，成功升级啦~");
            try {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), length25, length26, 33);
            } catch (IndexOutOfBoundsException unused11) {
                Methods.logInfo(TAG, "弹幕截取出现数组越界 ");
            }
            paddingBottom = 5;
            paddingTop = 5;
            drawable = null;
        } else if (liveGiftShowData.type == 2) {
            if (TextUtils.isEmpty(liveGiftShowData.user_name) || TextUtils.isEmpty(liveGiftShowData.extraInfo)) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            // Type 2 also needs a positive consumeLevel.level. Levels 51 to 75 get the medal
            // bitmap, levels above 75 the diamond bitmap, and levels 1 to 50 no bitmap.
            if (liveGiftShowData.consumeLevel.level <= 0) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            Bitmap bitmap = null;
            if (liveGiftShowData.consumeLevel.level <= 50 || liveGiftShowData.consumeLevel.level > 75) {
                if (liveGiftShowData.consumeLevel.level > 75) {
                    bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.pic_vip_diamond);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.live_medal_lv_50);
            }
            int length4 = "恭喜".length();
            String str10 = "恭喜" + liveGiftShowData.user_name;
            int length5 = str10.length();
            String str11 = str10 + "在";
            int length6 = str11.length();
            String str12 = str11 + liveGiftShowData.extraInfo;
            int length7 = str12.length();
            String str13 = str12 + "的直播间内，成功升级为";
            int length8 = str13.length();
            // With a bitmap, a "%" placeholder at offset length8 precedes the level number and is
            // replaced by the image span below. Without one, levelName is appended as text.
            // Example: level 60 appends "%60", shown as the medal followed by 60.
            if (bitmap != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(str13);
                sb.append("%");
                sb.append(liveGiftShowData.consumeLevel.level);
                str13 = sb.toString();
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str13);
                sb2.append(liveGiftShowData.consumeLevel.levelName);
                str13 = sb2.toString();
            }
            spannableStringBuilder.append(str13 + "级");
            try {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), length4, length5, 33);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), length6, length7, 33);
                if (bitmap != null) {
                    VerticalImageSpan verticalImageSpan = new VerticalImageSpan(this.mContext, bitmap, 1);
                    spannableStringBuilder.setSpan(verticalImageSpan, length8, length8 + 1, 33);
                    // The span's drawable is passed to measureBarrageWidth so the icon counts
                    // toward the width.
                    drawable = verticalImageSpan.getDrawable();
                } else {
                    drawable = null;
                }
            } catch (IndexOutOfBoundsException unused2) {
                Methods.logInfo(TAG, "弹幕截取出现数组越界 ");
                drawable = null;
            }
            paddingBottom = 5;
            paddingTop = 5;
        } else if (liveGiftShowData.type == 3) {
            // Colour strings from auxText5, auxText6 and christmas subTitle that fail to parse
            // leave their text uncoloured.
            String str19 = "#ffd600";
            // Type 3 appends up to five optional parts in order: auxText2, user_name, auxText3,
            // extraInfo, auxText4. text mirrors what has been appended, so its length gives each
            // span's start and end.
            if (!TextUtils.isEmpty(liveGiftShowData.auxText2)) {
                int spanStart;
                // The announcement label gets two leading spaces and one trailing space. Its
                // colour span starts at 2, and the first space, span [0, 1), is replaced by the
                // notification icon.
                if (liveGiftShowData.auxText2.equals("主播公告:")) {
                    text = "  " + liveGiftShowData.auxText2 + " ";
                    spanStart = 2;
                } else {
                    text = "" + liveGiftShowData.auxText2;
                    spanStart = 0;
                }
                int length16 = text.length();
                spannableStringBuilder.append(text);
                if (!TextUtils.isEmpty(liveGiftShowData.auxText6)) {
                    // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    setColorSpanSafe(spannableStringBuilder, liveGiftShowData.auxText6, spanStart, length16, 17);
                }
                if (liveGiftShowData.auxText2.equals("主播公告:")) {
                    spannableStringBuilder.setSpan(new ImageSpan(RenrenApplication.getContext(), R.drawable.chatroom_bg_icon_notification_normal, 1), 0, 1, 17);
                }
            }
            if (!TextUtils.isEmpty(liveGiftShowData.user_name)) {
                int length17 = text.length();
                text = text + liveGiftShowData.user_name;
                int length18 = text.length();
                spannableStringBuilder.append(liveGiftShowData.user_name);
                if (!TextUtils.isEmpty(liveGiftShowData.auxText5)) {
                    str19 = liveGiftShowData.auxText5;
                }
                // user_name and extraInfo use auxText5 when it is set, else #ffd600. The header,
                // auxText3 and auxText4 are coloured only when auxText6 is set.
                setColorSpanSafe(spannableStringBuilder, str19, length17, length18, 33);
            }
            if (!TextUtils.isEmpty(liveGiftShowData.auxText3)) {
                int length19 = text.length();
                text = text + liveGiftShowData.auxText3;
                int length20 = text.length();
                spannableStringBuilder.append(liveGiftShowData.auxText3);
                if (!TextUtils.isEmpty(liveGiftShowData.auxText6)) {
                    setColorSpanSafe(spannableStringBuilder, liveGiftShowData.auxText6, length19, length20, 33);
                }
            }
            if (!TextUtils.isEmpty(liveGiftShowData.extraInfo)) {
                int length21 = text.length();
                text = text + liveGiftShowData.extraInfo;
                int length22 = text.length();
                spannableStringBuilder.append(liveGiftShowData.extraInfo);
                setColorSpanSafe(spannableStringBuilder, TextUtils.isEmpty(liveGiftShowData.auxText5) ? str19 : liveGiftShowData.auxText5, length21, length22, 33);
            }
            if (!TextUtils.isEmpty(liveGiftShowData.auxText4)) {
                int length23 = text.length();
                // text is not extended here because auxText4 is the last part.
                int length24 = (text + liveGiftShowData.auxText4).length();
                spannableStringBuilder.append(liveGiftShowData.auxText4);
                if (!TextUtils.isEmpty(liveGiftShowData.auxText6)) {
                    setColorSpanSafe(spannableStringBuilder, liveGiftShowData.auxText6, length23, length24, 33);
                }
            }
            drawable = null;
            // A non-null auxText1 switches to an inflated layout with an image beside the text.
            // measureBarrageWidth then uses the fixed 304dp width, and showGiftBarrage scrolls
            // this layout.
            if (liveGiftShowData.auxText1 != null) {
                ViewGroup viewGroup = (ViewGroup) inflate(this.mContext, R.layout.live_gift_show_barrage_icon_layout, null);
                TextView textView = (TextView) viewGroup.findViewById(R.id.tv_show_text_layout_text_barrage);
                ImageView imageView = (ImageView) viewGroup.findViewById(R.id.iv_show_text_layout_text_barrage);
                textView.setText(spannableStringBuilder);
                String lowerCase = liveGiftShowData.auxText1.toLowerCase();
                // Files ending in .ang or .apng, in any letter case, play through AngDrawable; any
                // other file is set as a plain image URI. Both read the locally cached copy of
                // auxText1.
                if (lowerCase.endsWith(".ang") || lowerCase.endsWith(".apng")) {
                    AngDrawable angDrawable = new AngDrawable();
                    imageView.setImageDrawable(angDrawable);
                    angDrawable.loadPath(LiveGiftShowManager$BgDownloader.getCachePath(liveGiftShowData.auxText1), Integer.MAX_VALUE);
                } else {
                    imageView.setImageURI(Uri.fromFile(new File(LiveGiftShowManager$BgDownloader.getCachePath(liveGiftShowData.auxText1))));
                }
                obtain.viewHolder.customView = viewGroup;
            }
            // Bound after customView is set, so the inflated layout also receives the click
            // listener.
            bindGiftClick(obtain, liveGiftShowData);
            paddingBottom = 5;
            paddingTop = 5;
        } else if (liveGiftShowData.type == 4) {
            drawable = null;
            // Type 4 needs user_name and giftName to be non-empty, and a positive giftCount.
            if (TextUtils.isEmpty(liveGiftShowData.user_name) || TextUtils.isEmpty(liveGiftShowData.giftName)) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            if (liveGiftShowData.giftCount <= 0) {
                this.itemPool.recycle(obtain, false);
                return;
            }
            String str14 = liveGiftShowData.user_name;
            int length9 = str14.length();
            String str15 = str14 + "送了";
            // When the pool has a bitmap for this count, it replaces a "%" placeholder and top
            // padding is 0. Otherwise the count is written as digits in #35a2e7 with 5dp top
            // padding.
            Bitmap giftBitmap = this.itemPool.getGiftBitmap(liveGiftShowData.giftCount);
            paddingTop = 0;
            try {
                if (giftBitmap != null) {
                    VerticalImageSpan verticalImageSpan2 = new VerticalImageSpan(this.mContext, giftBitmap, 1);
                    int length10 = str15.length();
                    spannableStringBuilder.append(str15 + "%\u4e2a" + liveGiftShowData.giftName);
                    spannableStringBuilder.setSpan(verticalImageSpan2, length10, length10 + 1, 33);
                    drawable = verticalImageSpan2.getDrawable();
                    paddingTop = 0;
                } else {
                    int length11 = str15.length();
                    String str16 = str15 + liveGiftShowData.giftCount;
                    int length12 = str16.length();
                    spannableStringBuilder.append(str16 + "个" + liveGiftShowData.giftName);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#35a2e7")), length11, length12, 33);
                    paddingTop = 5;
                }
                // The name span is set after the branch, so both variants highlight [0, length9).
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd600")), 0, length9, 33);
            } catch (IndexOutOfBoundsException unused3) {
                Methods.logInfo(TAG, "弹幕截取出现数组越界 ");
            }
            paddingBottom = 5;
        } else if (liveGiftShowData.type == 5) {
            drawable = null;
            // Type 5 starts with the pool's default bitmap over a "%" placeholder when one is
            // available, then appends the content of each christmasItems entry.
            Bitmap defaultBitmap = this.itemPool.getDefaultBitmap();
            try {
                if (defaultBitmap != null) {
                    VerticalImageSpan verticalImageSpan3 = new VerticalImageSpan(this.mContext, defaultBitmap, 1);
                    int length13 = text.length();
                    text = text + "%";
                    spannableStringBuilder.append(text);
                    spannableStringBuilder.setSpan(verticalImageSpan3, length13, length13 + 1, 33);
                    drawable = verticalImageSpan3.getDrawable();
                }
                if (liveGiftShowData.christmasItems != null) {
                    int length14 = text.length();
                    // Items with empty content are skipped and do not move length14, so each span
                    // covers only its own content. Example: after the placeholder, contents "A",
                    // "" and "BC" give spans [1, 2) and [2, 4).
                    for (ChristmasItem christmasItem : liveGiftShowData.christmasItems) {
                        if (!TextUtils.isEmpty(christmasItem.content)) {
                            text = text + christmasItem.content;
                            int length15 = text.length();
                            spannableStringBuilder.append(christmasItem.content);
                            if (!TextUtils.isEmpty(christmasItem.subTitle)) {
                                setColorSpanSafe(spannableStringBuilder, christmasItem.subTitle, length14, length15, 33);
                            }
                            length14 = length15;
                        }
                    }
                }
            } catch (IndexOutOfBoundsException unused4) {
                Methods.logInfo(TAG, "弹幕截取出现数组越界 ");
            }
            paddingBottom = 5;
            paddingTop = 0;
        } else {
            // Unknown types get empty text and no vertical padding, and are still shown.
            drawable = null;
            paddingBottom = 0;
            paddingTop = 0;
        }
        obtain.viewHolder.textView.setText(spannableStringBuilder);
        // Type 5 uses a separate background resource; all other types share the gift barrage
        // background.
        if (liveGiftShowData.type != 5) {
            obtain.viewHolder.textView.setBackgroundResource(R.drawable.live_bg_gift_gif_barrage);
        } else {
            obtain.viewHolder.textView.setBackgroundResource(2131232072);
        }
        // Horizontal padding is always 10dp; vertical padding comes from the type branch above.
        obtain.viewHolder.textView.setPadding(Methods.dpToPx(10), Methods.dpToPx(paddingTop), Methods.dpToPx(10), Methods.dpToPx(paddingBottom));
        obtain.viewHolder.textView.setGravity(Gravity.CENTER_VERTICAL);
        obtain.viewHolder.textView.setTextSize(13.0f);
        obtain.viewHolder.textView.setTextColor(Color.WHITE);
        // speed holds the measured width in pixels, which is also how far past the left edge the
        // item travels.
        obtain.speed = measureBarrageWidth(obtain, drawable);
        int duration;
        // startPosition holds the duration in milliseconds. It is mulShowSecond seconds when that
        // is non-zero, else 7000ms for type 4 and 8000ms for the rest. Example: mulShowSecond 5
        // gives 5000.
        if (liveGiftShowData.type == 4) {
            duration = liveGiftShowData.mulShowSecond == 0 ? 7000 : liveGiftShowData.mulShowSecond * 1000;
        } else {
            duration = liveGiftShowData.mulShowSecond == 0 ? 8000 : liveGiftShowData.mulShowSecond * 1000;
        }
        obtain.startPosition = duration;
        // If the view has no measured height yet, rowCount stays 0 and the next add tries again.
        if (this.rowCount == 0) {
            this.measuredHeight = getMeasuredHeight();
            if (this.rowHeight != 0) {
                this.rowCount = this.measuredHeight / this.rowHeight;
            }
        }
        // Rows at or past rowCount are replaced by a random row in [0, rowCount). Example: with 5
        // rows, i = 7 or i = 5 picks 0–4.
        obtain.endPosition = (this.rowCount != 0 && i >= this.rowCount ? this.random.nextInt(this.rowCount) : i) * this.rowHeight;
        // The check uses the requested index, so a gift placed on row 0 by the random pick does
        // not set the flag.
        if (i == 0) {
            this.isGiftShowing = true;
        }
        showGiftBarrage(obtain, liveGiftShowData);
    }

    /**
     * Builds a notice row from noticeItems, sizes it, picks its row and hands it to
     * showNoticeBarrage. i is the requested row index. Pending icon loads are cancelled first.
     */
    public final void addNotice(final LiveNoticeData liveNoticeData, int i, final LiveNoticeShowManager liveNoticeShowManager) {
        cancelPendingLoads();
        BarrageItem obtain = this.itemPool.obtain(true);
        obtain.noticeHolder.noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when there is no listener or manager, or while the manager
                // reports fullScreen.
                if (GiftBarrageView.this.noticeClickListener == null || liveNoticeShowManager == null || liveNoticeShowManager.fullScreen) {
                    return;
                }
                OpLog.forKey("Bl").setAction("Qa").submit();
                // redirectType 1 with a non-zero roomId opens a room: richType 3 goes to
                // onNoticeRoomClick, and any other richType goes to onNoticeClick with only fromId
                // and roomId filled. With roomId 0, the tap is only logged. redirectType 2 opens
                // h5Url when it is non-empty.
                if (liveNoticeData.redirectType == 1) {
                    if (liveNoticeData.roomId != 0L) {
                        if (liveNoticeData.richType == 3) {
                            GiftBarrageView.this.noticeClickListener.onNoticeRoomClick(liveNoticeData.roomId, liveNoticeData.playerId, liveNoticeData.extendString);
                            return;
                        }
                        GiftBarrageView.this.noticeClickListener.onNoticeClick(null, liveNoticeData.fromId, null, liveNoticeData.roomId, null, false);
                        return;
                    }
                } else if (liveNoticeData.redirectType == 2 && !TextUtils.isEmpty(liveNoticeData.h5Url)) {
                    GiftBarrageView.this.noticeClickListener.onNoticeLinkClick(liveNoticeData.h5Url);
                }
            }
        });
        float f = 0.0f;
        int i2 = 0;
        if (liveNoticeData.noticeItems != null && liveNoticeData.noticeItems.size() > 0) {
            for (int i3 = 0; i3 < liveNoticeData.noticeItems.size(); i3++) {
                LiveNoticeData$LiveNoticeDataListItem liveNoticeData$LiveNoticeDataListItem = liveNoticeData.noticeItems.get(i3);
                View view;
                LinearLayout.LayoutParams layoutParams;
                // Type-1 items with a picUrl become 14dp-wide icons with a 2dp right margin and
                // count toward i2. All other items are text, and those with empty pureContent are
                // skipped.
                if (liveNoticeData$LiveNoticeDataListItem.type == 1 && !TextUtils.isEmpty(liveNoticeData$LiveNoticeDataListItem.picUrl)) {
                    i2++;
                    LoadOptions defaultOption = LoadOptions.defaultOption();
                    defaultOption.stubImage = R.drawable.live_guard_wealth;
                    defaultOption.imageOnFail = R.drawable.live_guard_wealth;
                    defaultOption.setSize(Methods.dpToPx(14), Methods.dpToPx(14));
                    AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(this.mContext);
                    view = autoAttachRecyclingImageView;
                    layoutParams = new LinearLayout.LayoutParams(Methods.dpToPx(14), Methods.dpToPx(30));
                    // Gravity 16 is Gravity.CENTER_VERTICAL.
                    layoutParams.gravity = 16;
                    layoutParams.setMargins(0, 0, Methods.dpToPx(2), 0);
                    autoAttachRecyclingImageView.loadImage(liveNoticeData$LiveNoticeDataListItem.picUrl, defaultOption, null);
                } else {
                    if (TextUtils.isEmpty(liveNoticeData$LiveNoticeDataListItem.pureContent)) {
                        continue;
                    }
                    TextView textView = new TextView(this.mContext);
                    view = textView;
                    layoutParams = new LinearLayout.LayoutParams(-2, Methods.dpToPx(30));
                    layoutParams.gravity = 16;
                    textView.setSingleLine();
                    textView.setIncludeFontPadding(false);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(liveNoticeData$LiveNoticeDataListItem.pureContent);
                    // A size of 0 falls back to 12sp, and an empty colour falls back to white.
                    textView.setTextSize(liveNoticeData$LiveNoticeDataListItem.size != 0 ? liveNoticeData$LiveNoticeDataListItem.size : 12.0f);
                    setTextColorSafe(textView, TextUtils.isEmpty(liveNoticeData$LiveNoticeDataListItem.color) ? "#FFFFFF" : liveNoticeData$LiveNoticeDataListItem.color);
                    Rect rect = new Rect();
                    textView.getPaint().getTextBounds(liveNoticeData$LiveNoticeDataListItem.pureContent, 0, liveNoticeData$LiveNoticeDataListItem.pureContent.length(), rect);
                    // Only text widths are summed here; icon widths are added after the loop.
                    f += (float) rect.width();
                }
                obtain.noticeHolder.noticeLayout.addView(view, layoutParams);
            }
        }
        // Width is the summed text widths plus (14dp + 2dp) per icon. Example: 300px of text and
        // two icons at 28px and 4px give 300 + 64 = 364.
        obtain.speed = ((int) f) + ((Methods.dpToPx(14) + Methods.dpToPx(2)) * i2);
        // The notice scrolls at 3 × spToPx(12) pixels per second. Example: 364px with spToPx(12) =
        // 36 gives 364000 / 108 = 3370ms after integer division.
        obtain.startPosition = (obtain.speed * 1000) / (Methods.spToPx(12) * 3);
        if (this.rowCount == 0) {
            this.measuredHeight = getMeasuredHeight();
            if (this.rowHeight != 0) {
                this.rowCount = this.measuredHeight / this.rowHeight;
            }
        }
        // Same row rule as gifts: a requested row at or past rowCount is replaced by a random one.
        obtain.endPosition = (this.rowCount != 0 && i >= this.rowCount ? this.random.nextInt(this.rowCount) : i) * this.rowHeight;
        showNoticeBarrage(obtain, liveNoticeData, liveNoticeShowManager);
    }

    public final boolean isGiftShowing() {
        return this.isGiftShowing;
    }

    public final void release() {
        if (this.itemPool != null) {
            this.itemPool.destroy();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        this.measuredHeight = getMeasuredHeight();
        // Unlike the lazy check in the add methods, the row count is recomputed on every focus
        // change, so rows follow the current height.
        this.rowCount = this.measuredHeight / this.rowHeight;
    }

    public void setLiveYinheClickListener(GiftBarrageView$LiveYinheClickListener liveYinheClickListener) {
        this.liveYinheClickListener = liveYinheClickListener;
    }

    public void setNoticeClickListener(GiftBarrageView$NoticeClickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }
}
