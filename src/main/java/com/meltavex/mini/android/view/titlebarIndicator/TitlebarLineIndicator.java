/*
 * Draws one rounded bar under a row of tabs and slides it as a bound ViewPager scrolls. The
 * indicator registers itself as the pager's page change listener, records the page index and
 * offset from each callback, redraws, and forwards every callback to an optional outside listener.
 * When fading is on, the bar fades out after scrolling settles, driven by a self-reposting
 * runnable that lowers the paint alpha, and returns to full alpha once the pager moves again. Its
 * color follows the app theme through a refresh listener registered only while attached to a
 * window.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.viewpagerIndicator.PageIndicator;

public class TitlebarLineIndicator extends View implements ThemeManager.IThemeReFreshListener, PageIndicator {
    private static final int FADE_FRAME_DELAY = 30;
    private static final int INVALID_POINTER = -1;
    /**
     * Shared fade runnable; also run directly from onPageSelected, and removed whenever scrolling
     * resumes or fading is turned off.
     */
    final Runnable fadeRunnable;
    boolean fadeEnabled;
    private int fadeLength;
    /**
     * Alpha subtracted on each 30 ms fade frame; derived from fadeLength in setFadeLength.
     */
    int fadeStep;
    private ViewPager.OnPageChangeListener pageChangeListener;
    protected final Paint mPaint;
    private LinearLayout tabLayout;
    /**
     * Last scroll state reported by the pager; 1 is ViewPager's dragging state, during which a
     * settled scroll does not schedule a fade.
     */
    private int mScrollState;
    private ViewPager mViewPager;
    protected int currentPosition;
    /**
     * Fraction of the way from currentPosition to the next page, as reported by onPageScrolled; it
     * shifts the bar by that share of one tab slot.
     */
    protected float positionOffset;
    /**
     * When true, onDraw lays the bar out as if there were exactly two slots and does not consult
     * the pager.
     */
    private boolean isVisitorPage = false;

    private int cornerRadius = Methods.dpToPx(0);
    private int indicatorWidth = Methods.dpToPx(20);
    private int fadeDelay;

    public TitlebarLineIndicator(Context context) {
        this(context, null);
    }

    public TitlebarLineIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The setFades(false) call leaves state unchanged, because fadeEnabled already starts false.
     */
    public TitlebarLineIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.fadeRunnable = new TitlebarLineIndicator$1(this);
        this.mPaint = new Paint(1);
        setFades(false);
        applyThemeColor();
        setFadeDelay(300);
        setFadeLength(400);
    }

    /**
     * Uses the tab line color under the default theme and the theme color otherwise, then requests
     * a redraw.
     */
    private void applyThemeColor() {
        if (ThemeManager.getInstance().isDefaultTheme()) {
            this.mPaint.setColor(getResources().getColor(R.color.card_titlebar_tab_line));
        } else {
            this.mPaint.setColor(getResources().getColor(R.color.theme_color));
        }
        invalidate();
    }

    private int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public final void onThemeRefresh() {
        applyThemeColor();
    }

    public final void notifyDataSetChanged() {
        invalidate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplied on attach because the refresh listener is only registered while attached, so a
        // theme change made while detached would otherwise be missed.
        applyThemeColor();
        ThemeManager.getInstance().addRefreshListener(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ThemeManager.getInstance().removeRefreshListener(this);
    }

    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (this.isVisitorPage) {
                // Visitor mode: each slot is half the view, and the bar is centered in the first
                // slot, then shifted by positionOffset slots; with width 400, bar 40 and offset
                // 0.5, left = 100 - 20 + 0.5 * 200 = 180 and right = 220.
                float width = ((float) getWidth()) / 2.0f;
                RectF rectF = new RectF();
                // Half the bar width is truncated to an int before subtracting, and the final
                // edges are truncated again when the rect is set.
                float f = ((width / 2.0f) - ((float) ((int) (((float) this.indicatorWidth) / 2.0f)))) + ((this.positionOffset + 0.0f) * width);
                float width2 = ((float) this.indicatorWidth) + f;
                float height = (float) getHeight();
                rectF.set((float) ((int) f), 0.0f, (float) ((int) width2), (float) ((int) height));
                canvas.drawRoundRect(rectF, (float) this.cornerRadius, (float) this.cornerRadius, this.mPaint);
            } else if (this.mViewPager != null) {
                if (this.mViewPager == null || this.mViewPager.getAdapter() != null) {
                    int count = this.mViewPager.getAdapter().getCount();
                    if (count != 0) {
                        // A position past the end, for example after the adapter shrank, is moved
                        // to the last page; that call invalidates, so the bar is drawn on the next
                        // pass rather than this one.
                        if (this.currentPosition >= count) {
                            setCurrentItem(count - 1);
                        } else {
                            // The width is split into one equal slot per page; with width 400, 2
                            // pages and bar 40, the slot is 200, and at page 1 with offset 0.25
                            // the left edge is 100 - 20 + 1.25 * 200 = 330 and the right edge 370.
                            float width3 = ((float) getWidth()) / (((float) count) * 1.0f);
                            RectF rectF2 = new RectF();
                            float f2 = ((width3 / 2.0f) - ((float) ((int) (((float) this.indicatorWidth) / 2.0f)))) + (((float) this.currentPosition + this.positionOffset) * width3);
                            float width4 = ((float) this.indicatorWidth) + f2;
                            float height2 = (float) getHeight();
                            rectF2.set((float) ((int) f2), 0.0f, (float) ((int) width4), (float) ((int) height2));
                            canvas.drawRoundRect(rectF2, (float) this.cornerRadius, (float) this.cornerRadius, this.mPaint);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageScrollStateChanged(int state) {
        new StringBuilder("onPageScrollStateChaneged: ").append(state);
        // Stored so that onPageScrolled can tell whether the user is still dragging.
        this.mScrollState = state;
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int i, float f, int i2) {
        new StringBuilder("position = ").append(i).append("  positionOffset = ").append(f).append("  positionOffsetPixels").append(i2);
        this.currentPosition = i;
        this.positionOffset = f;
        if (this.fadeEnabled) {
            // While the page is away from its rest position, any pending fade is cancelled and the
            // bar shown fully opaque; once it settles at zero pixels and the user is not dragging,
            // a fade is scheduled after fadeDelay ms.
            if (i2 > 0) {
                removeCallbacks(this.fadeRunnable);
                this.mPaint.setAlpha(255);
            } else if (this.mScrollState != 1) {
                postDelayed(this.fadeRunnable, (long) this.fadeDelay);
            }
        }
        invalidate();
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(i, f, i2);
        }
    }

    public void onPageSelected(int i) {
        this.currentPosition = i;
        this.positionOffset = 0.0f;
        invalidate();
        // Runs one fade frame at once; this does nothing when fading is off, and otherwise keeps
        // reposting until alpha reaches zero.
        this.fadeRunnable.run();
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(i);
        }
    }

    public void onRestoreInstanceState(Parcelable parcelable) {
        // Only the page index is restored; positionOffset is not saved.
        TitlebarLineIndicator$SavedState titlebarLineIndicator$SavedState = (TitlebarLineIndicator$SavedState) parcelable;
        super.onRestoreInstanceState(titlebarLineIndicator$SavedState.getSuperState());
        this.currentPosition = titlebarLineIndicator$SavedState.scrollPosition;
        requestLayout();
    }

    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        TitlebarLineIndicator$SavedState titlebarLineIndicator$SavedState = new TitlebarLineIndicator$SavedState(onSaveInstanceState);
        titlebarLineIndicator$SavedState.scrollPosition = this.currentPosition;
        return titlebarLineIndicator$SavedState;
    }

    @Override // com.meltavex.mini.android.viewpagerIndicator.PageIndicator
    public void setCurrentItem(int i) {
        // Also moves the pager, which then delivers onPageSelected back to this view; throws if no
        // pager is bound.
        if (this.mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.mViewPager.setCurrentItem(i);
        this.currentPosition = i;
        invalidate();
    }

    public void setFadeDelay(int i) {
        this.fadeDelay = i;
    }

    public void setFadeLength(int i) {
        // The number of frames is fadeLength / 30 in integer math, and fadeStep is 255 divided by
        // that; with 400 ms, 400 / 30 = 13 and 255 / 13 = 19, so alpha reaches 0 after 14 frames.
        // The length must be at least 30, or the divisor becomes zero.
        this.fadeLength = i;
        this.fadeStep = 255 / (this.fadeLength / 30);
    }

    public void setFades(boolean z) {
        // Turning fading on starts a fade immediately; turning it off cancels pending frames and
        // restores full alpha. Repeating the current setting does nothing.
        if (z != this.fadeEnabled) {
            this.fadeEnabled = z;
            if (z) {
                post(this.fadeRunnable);
                return;
            }
            removeCallbacks(this.fadeRunnable);
            this.mPaint.setAlpha(255);
            invalidate();
        }
    }

    @Override // com.meltavex.mini.android.viewpagerIndicator.PageIndicator
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // The single outside listener, which receives each pager callback after this view has
        // handled it.
        this.pageChangeListener = onPageChangeListener;
    }

    public void setTabLayout(LinearLayout linearLayout) {
    }

    @Override // com.meltavex.mini.android.viewpagerIndicator.PageIndicator
    public void setViewPager(ViewPager viewPager) {
        // Rebinding to the same pager is ignored. The previous pager's listener is cleared, and
        // the new pager must already have an adapter or IllegalStateException is thrown. This view
        // then becomes the new pager's single page change listener, and the posted runnable starts
        // fading, if enabled, after queued work has run.
        if (this.mViewPager != viewPager) {
            if (this.mViewPager != null) {
                this.mViewPager.setOnPageChangeListener(null);
            }
            if (viewPager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            this.mViewPager = viewPager;
            this.mViewPager.setOnPageChangeListener(this);
            invalidate();
            post(new TitlebarLineIndicator$2(this));
        }
    }

    @Override // com.meltavex.mini.android.viewpagerIndicator.PageIndicator
    public void setViewPager(ViewPager viewPager, int i) {
        // Binds first so that setCurrentItem finds a pager.
        setViewPager(viewPager);
        setCurrentItem(i);
    }

    public void setmIsVisitorPage(boolean z) {
        // Takes effect at the next redraw, since no invalidate is requested here.
        this.isVisitorPage = z;
    }
}
