/*
 * A fixed-height bar with three LinearLayout slots, left, middle and right, whose content comes
 * from an ITitleBar listener. setTitleBarListener clears the slots, asks the listener for each
 * slot's view, puts each non-null view in its slot, and calls the listener's bind hooks around
 * that step. onMeasure sizes the left slot first, then the right slot within the width that is
 * left, then the middle slot to the width between the wider side mirrored on both ends. onLayout
 * pins left and right to the edges and centers the middle slot. The bar's height comes from the
 * fragment_maintain_height dimension.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import android.view.Gravity;

public class TitleBar extends ViewGroup {
    private static final String TAG = "TitleBar";
    private ITitleBar titleBarListener;
    /**
     * The 100 is replaced in the constructor by the dimension resource, which sets the height of
     * the bar and of every slot.
     */
    private int titleBarHeight = 100;
    private LinearLayout leftContainer;
    private LinearLayout midContainer;
    private LinearLayout rightContainer;
    /**
     * Slot views as returned by the listener: createCenterView fills leftView, createRightView
     * fills midView and createLeftView fills rightView. A slot whose view is null is not measured.
     */
    private View leftView;
    private View midView;
    private View rightView;

    public TitleBar(Context context) {
        this(context, null, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new StringBuilder("mITitleBar ").append(this.titleBarListener);
        // The dimension resolves to pixels and is truncated to an int.
        this.titleBarHeight = (int) context.getApplicationContext().getResources().getDimension(R.dimen.fragment_maintain_height);
        new StringBuilder("titlebarheight ").append(this.titleBarHeight);
        ThemeManager.getInstance().applyNode(this, "setBackgroundDrawable", R.raw.theme_navbar_bg_raw, Drawable.class);
        this.leftContainer = new LinearLayout(context);
        this.midContainer = new LinearLayout(context);
        this.rightContainer = new LinearLayout(context);
        // 19 is Gravity.LEFT (3) | CENTER_VERTICAL (16); 21 below is RIGHT (5) | CENTER_VERTICAL.
        this.leftContainer.setGravity(19);
        this.midContainer.setGravity(Gravity.CENTER);
        this.rightContainer.setGravity(21);
        addView(this.leftContainer);
        addView(this.midContainer);
        addView(this.rightContainer);
        if (this.titleBarListener != null) {
            this.leftView = this.titleBarListener.createCenterView(context, this.leftContainer);
            this.midView = this.titleBarListener.createRightView(context, this.midContainer);
            this.rightView = this.titleBarListener.createLeftView(context, this.rightContainer);
        }
        new StringBuilder("left ").append(this.leftContainer).append(" mid ").append(this.midContainer).append(" right ").append(this.rightContainer);
    }

    private void initViews(Context context) {
        new StringBuilder("mITitleBar ").append(this.titleBarListener);
        this.titleBarHeight = (int) context.getApplicationContext().getResources().getDimension(R.dimen.fragment_maintain_height);
        new StringBuilder("titlebarheight ").append(this.titleBarHeight);
        ThemeManager.getInstance().applyNode(this, "setBackgroundDrawable", R.raw.theme_navbar_bg_raw, Drawable.class);
        this.leftContainer = new LinearLayout(context);
        this.midContainer = new LinearLayout(context);
        this.rightContainer = new LinearLayout(context);
        this.leftContainer.setGravity(19);
        this.midContainer.setGravity(Gravity.CENTER);
        this.rightContainer.setGravity(21);
        addView(this.leftContainer);
        addView(this.midContainer);
        addView(this.rightContainer);
        if (this.titleBarListener != null) {
            this.leftView = this.titleBarListener.createCenterView(context, this.leftContainer);
            this.midView = this.titleBarListener.createRightView(context, this.midContainer);
            this.rightView = this.titleBarListener.createLeftView(context, this.rightContainer);
        }
        new StringBuilder("left ").append(this.leftContainer).append(" mid ").append(this.midContainer).append(" right ").append(this.rightContainer);
    }

    public final ViewGroup getLeftContainer() {
        return this.leftContainer;
    }

    /**
     * Example with width 1080, left 200, right 150 and middle 680: left spans 0–200, right spans
     * 930–1080, and the middle spans 540−340=200 to 540+340=880.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewWidth = r - l;
        if (this.leftContainer != null) {
            this.leftContainer.layout(0, 0, this.leftContainer.getMeasuredWidth(), this.titleBarHeight);
        }
        if (this.rightContainer != null) {
            this.rightContainer.layout(viewWidth - this.rightContainer.getMeasuredWidth(), 0, viewWidth, this.titleBarHeight);
        }
        if (this.midContainer != null) {
            this.midContainer.layout((viewWidth / 2) - (this.midContainer.getMeasuredWidth() / 2), 0, (viewWidth / 2) + (this.midContainer.getMeasuredWidth() / 2), this.titleBarHeight);
        }
        new StringBuilder("mRightContainer ").append(this.rightContainer.getMeasuredWidth()).append(" mMidContainer ").append(this.midContainer.getMeasuredWidth()).append(" mLeftContainer ").append(this.leftContainer.getMeasuredWidth());
    }

    /**
     * The height is always titleBarHeight, whatever heightMeasureSpec asks for; only the width
     * comes from the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mSpecWidth = MeasureSpec.getSize(widthMeasureSpec);
        int rightContainerWidth = mSpecWidth;
        new StringBuilder("onMeasure   left ").append(this.leftContainer).append(" mid ").append(this.midContainer).append(" right ").append(this.rightContainer);
        if (this.leftView != null) {
            // Integer.MIN_VALUE is the AT_MOST mode bit and 1073741824 (1<<30) is EXACTLY, so the
            // left slot may take up to the full width at exactly the bar height.
            this.leftContainer.measure(Integer.MIN_VALUE + mSpecWidth, 1073741824 + this.titleBarHeight);
            rightContainerWidth -= this.leftContainer.getMeasuredWidth();
        }
        if (this.rightView != null) {
            // The right slot is capped by the width the left slot left over. For example, 1080 −
            // 200 leaves at most 880.
            this.rightContainer.measure(Integer.MIN_VALUE + rightContainerWidth, 1073741824 + this.titleBarHeight);
            this.rightContainer.getMeasuredWidth();
        }
        if (this.midView != null) {
            // The middle slot gets exactly the total width minus twice the wider side, so it stays
            // centered. For example, 1080 − 2·200 = 680.
            this.midContainer.measure((mSpecWidth - (Math.max(this.leftContainer.getMeasuredWidth(), this.rightContainer.getMeasuredWidth()) * 2)) + 1073741824, 1073741824 + this.titleBarHeight);
        }
        setMeasuredDimension(mSpecWidth, this.titleBarHeight);
    }

    /**
     * Passing the listener that is already set does nothing; use the forcible variant to rebuild.
     */
    public void setTitleBarListener(ITitleBar titleBarListener) {
        setTitleBarListener(titleBarListener, false);
    }

    public void setTitleBarListener(ITitleBar titleBarListener, boolean forced) {
        if (forced || this.titleBarListener != titleBarListener) {
            // Old slot content is cleared before the new listener creates views, so nothing from
            // the previous listener stays.
            this.leftContainer.removeAllViews();
            this.midContainer.removeAllViews();
            this.rightContainer.removeAllViews();
            this.titleBarListener = titleBarListener;
            Context context = getContext();
            this.leftView = null;
            this.midView = null;
            this.rightView = null;
            if (this.titleBarListener != null) {
                this.leftView = this.titleBarListener.createCenterView(context, this.leftContainer);
                this.midView = this.titleBarListener.createRightView(context, this.midContainer);
                this.rightView = this.titleBarListener.createLeftView(context, this.rightContainer);
            }
            // bindLeftView runs after the views are created but before they are attached;
            // bindCenterView runs only after they are in their slots.
            if (this.titleBarListener != null) {
                this.titleBarListener.bindLeftView(this);
            }
            // Each returned view becomes the only child of its slot.
            if (this.leftView != null) {
                this.leftContainer.removeAllViews();
                this.leftContainer.addView(this.leftView);
            }
            if (this.midView != null) {
                this.midContainer.removeAllViews();
                this.midContainer.addView(this.midView);
            }
            if (this.rightView != null) {
                this.rightContainer.removeAllViews();
                this.rightContainer.addView(this.rightView);
            }
            if (this.titleBarListener != null) {
                this.titleBarListener.bindCenterView(this);
            }
            // New content can change the slot widths, so the bar is measured and laid out again.
            requestLayout();
        }
    }

    /**
     * Rebuilds the slots even when the same listener is passed again.
     */
    public void setTitleBarListenerForcible(ITitleBar titleBarListener) {
        setTitleBarListener(titleBarListener, true);
    }
}
