/*
 * Shows a full-screen guide overlay over an Activity: a RelativeLayout inflated in the
 * constructor, onto which callers place images or views by gravity and margins before show
 * attaches it to a parent FrameLayout. The overlay's tag points back to its owner, so hasGuideView
 * can find any guide overlay, including the register-task one, and refuse to stack a second. A
 * background tap runs the guide click listener and, unless disabled, dismisses. dismiss detaches
 * the view and drops the reference; after that isShowing is false and the null-guarded methods do
 * nothing.
 */
package com.meltavex.mini.android.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class FullScreenGuideView
{
    /**
     * The background tap handler reads this; when it is null, a tap only dismisses.
     */
    View.OnClickListener guideClickListener;

    public RelativeLayout guideView;
    
    private Activity mActivity;

    private FullScreenGuideView$ViewDismissListener dismissListener;

    private FullScreenGuideView$ViewShowListener showListener;

    /**
     * Null until set, in which case show falls back to the window's decor root view.
     */
    private View parentView;

    boolean dismissOnClick = true;

    public FullScreenGuideView(Activity activity)
    {
        this.mActivity = activity;
        this.guideView = ((RelativeLayout) LayoutInflater.from(this.mActivity).inflate(R.layout.full_screen_guide_view, null));
        // The tag lets hasGuideView recognise this overlay among a FrameLayout's children.
        this.guideView.setTag(this);
        this.guideView.setOnClickListener(new FullScreenGuideView$1(this));
    }

    // 把 Gravity 的纵向、横向位置转换成 RelativeLayout 的对齐规则
    private static RelativeLayout.LayoutParams applyGravity(int gravity, RelativeLayout.LayoutParams layoutParams) {
      // Params supplied by the caller are changed in place, and any rules they already hold stay.
      if (null == layoutParams) {
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      }
      // 0x70 keeps the vertical Gravity bits: CENTER_VERTICAL (16) maps to rule 15
      // CENTER_VERTICAL, BOTTOM (80) to 12 ALIGN_PARENT_BOTTOM and TOP (48) to 10
      // ALIGN_PARENT_TOP; any other value adds no rule.
      switch (gravity & 0x70) {
      default:
        break;
      case 16:
        layoutParams.addRule(15);
        break;
      case 80:
        layoutParams.addRule(12);
        break;
      case 48:
        layoutParams.addRule(10);
      }
      // 0x7 keeps the horizontal bits: LEFT (3) maps to 9 ALIGN_PARENT_LEFT, CENTER_HORIZONTAL (1)
      // to 14 and RIGHT (5) to 11 ALIGN_PARENT_RIGHT. For example, 81 (BOTTOM|CENTER_HORIZONTAL)
      // splits into 80 and 1, giving rules 12 and 14; with no match the view stays top left.
      switch (gravity & 0x7) {
      default:
        break;
      case 3:
        layoutParams.addRule(9);
        break;
      case 1:
        layoutParams.addRule(14);
        break;
      case 5:
        layoutParams.addRule(11);
      }

      return layoutParams;
    }

    private void addImageResource(int imageRes, RelativeLayout.LayoutParams layoutParams, int gravity, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, View.OnClickListener onClickListener)
    {
        AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(this.mActivity);
        RelativeLayout.LayoutParams params = applyGravity(gravity, null);
        params.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.guideView.addView(imageView, params);
        imageView.setImageResource(imageRes);
        if (onClickListener != null)
            imageView.setOnClickListener(onClickListener);
    }

    public static boolean hasGuideView(FrameLayout frameLayout)
    {
        // Only direct children are scanned, and a child tagged with either overlay type counts, so
        // the two overlay kinds block each other.
        int childCount = frameLayout.getChildCount();
        for (int i = 0; ; i++)
        {
            View childAt;
            if (i >= childCount)
                return false;
            childAt = frameLayout.getChildAt(i);
            if ((!(childAt.getTag() instanceof FullScreenGuideView)) && (!(childAt.getTag() instanceof FullScreenViewForNewRegisterTask)))
                continue;
            new StringBuilder("isExistGuideView = true , childCount = ").append(childCount).append("  ");
            return true;
        }
    }

    public final void setGuideClickListener(View.OnClickListener guideClickListener) {
      this.guideClickListener = guideClickListener;
    }

    /**
     * Margins offset the image from the edge or centre chosen by gravity, and each new image is
     * drawn above the earlier children.
     */
    public final void addImage(int imageRes, int gravity, int left, int top, int right, int bottom, View.OnClickListener onClickListener)
    {
        AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(this.mActivity);
        RelativeLayout.LayoutParams params = applyGravity(gravity, null);
        params.setMargins(left, top, right, bottom);
        this.guideView.addView(imageView, params);
        imageView.setImageResource(imageRes);
        if (onClickListener != null)
            imageView.setOnClickListener(onClickListener);
    }

    public final void addView(View view, int gravity, int left, int top, int right, int bottom, View.OnClickListener onClickListener)
    {
        // guideView is null after dismiss, so later adds are ignored here.
        if(this.guideView == null){
            return;
        }
        RelativeLayout.LayoutParams layoutParams = applyGravity(gravity, null);
        layoutParams.setMargins(left, top, right, bottom);
        this.guideView.addView(view, layoutParams);
        if (onClickListener != null)
            view.setOnClickListener(onClickListener);
    }

    /**
     * Forwards unchanged to addView, as addGuideView does.
     */
    public final void addView2(View view, int gravity, int left, int top, int right, int bottom, View.OnClickListener onClickListener) {
        addView(view, gravity, left, top, right, bottom, onClickListener);
    }

    public final void addGuideView(View view, int gravity, int left, int top, int right, int bottom, View.OnClickListener onClickListener) {
        addView(view, gravity, left, top, right, bottom, onClickListener);
    }

    /**
     * Forwards unchanged to addImage.
     */
    public final void addGuideImage(int imageRes, int gravity, int left, int top, int right, int bottom, View.OnClickListener onClickListener) {
        addImage(imageRes, gravity, left, top, right, bottom, onClickListener);
    }

    /**
     * Null params are replaced by new WRAP_CONTENT ones; supplied params receive the gravity rules
     * and have their margins replaced by the padding arguments.
     */
    public final void addViewWithParams(View view, int gravity, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, View.OnClickListener onClickListener, RelativeLayout.LayoutParams params)
    {
        RelativeLayout.LayoutParams layoutParams = applyGravity(gravity, params);
        layoutParams.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.guideView.addView(view, layoutParams);
        if (onClickListener != null)
            view.setOnClickListener(onClickListener);
    }

    public final void setOnDismissListener(FullScreenGuideView$ViewDismissListener viewDismissListener)
    {
        this.dismissListener = viewDismissListener;
    }

    public final void setOnShowListener(FullScreenGuideView$ViewShowListener viewShowListener)
    {
        this.showListener = viewShowListener;
    }

    public final void setParentView(View view)
    {
        this.parentView = view;
    }

    public final boolean show()
    {
        if(this.mActivity == null){
            return false;
        }
        // The show listener fires before any check, so it runs even when show returns false.
        if(showListener != null){
            showListener.onShow();
        }
        if(this.parentView == null){
            this.parentView = this.mActivity.getWindow().getDecorView().getRootView();
        }
        // Returns false without attaching when the parent is not a FrameLayout or already holds a
        // guide overlay of either type.
        if ((!(this.parentView instanceof FrameLayout)) || (hasGuideView((FrameLayout) this.parentView)))
            return false;
        ((FrameLayout) this.parentView).addView(this.guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    public final void dismiss()
    {
        if(this.mActivity == null){
            return;
        }
        if(this.guideView == null){
            return;
        }
        // The view is removed from whatever parent holds it, which need not be parentView.
        ViewParent parent = this.guideView.getParent();
        if (parent != null && ( parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.guideView);
        }
        // Both the listener and the reference are dropped; afterwards isShowing returns false and
        // addView and setBackgroundColor do nothing.
        this.guideView.setOnClickListener(null);
        this.guideView = null;
        // Reached only when an overlay existed, and only after it is removed.
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    public final boolean isShowing()
    {
        // Showing means the overlay still exists, has a parent and is VISIBLE.
        if(this.guideView != null){
            if(this.guideView.getParent() != null){
                if(this.guideView.getVisibility() == View.VISIBLE){
                    return true;
                }
            }
        }
        return false;
    }

    public final void setDismissOnClick(boolean dismissOnClick) {
      this.dismissOnClick = dismissOnClick;
    }

    /**
     * This method and setTouchDismiss only set dismissOnClick.
     */
    public final void setCancelOnTouchOutside(boolean dismissOnClick) {
        setDismissOnClick(dismissOnClick);
    }

    public final void setTouchDismiss(boolean dismissOnClick) {
        setDismissOnClick(dismissOnClick);
    }

    /**
     * Same as setGuideClickListener.
     */
    public final void setOnGuideClickListener(View.OnClickListener guideClickListener) {
        setGuideClickListener(guideClickListener);
    }

    /** The listener runs on a tap of the overlay background, before it dismisses itself. */
    public final void setOnDismissCallback(View.OnClickListener guideClickListener) {
        setGuideClickListener(guideClickListener);
    }

    public final void setBackgroundColor(int color)
    {
        // Has no effect once the overlay is dismissed.
        if (this.guideView != null)
            this.guideView.setBackgroundColor(color);
    }
}
