/*
 * A ViewGroup that places its children side by side, each one container-width wide, and scrolls
 * horizontally between them to animate a push or pop. addView reads the type stored by
 * setAnimationType. For PUSH or POP it keeps the outgoing children in viewsToRemove, inserts the
 * new child at the right or left end, and flags a scroll. computeScroll then runs a 300 ms linear
 * Scroller across one width. Once the Scroller has finished, a posted task removes the queued
 * views, resets scroll and type, and notifies each registered AnimationRunningListener. With
 * NOTHING, addView swaps the children at once.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager$AnimationRunningListener;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager$AnimationType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class StackLayout extends ViewGroup {
    /**
     * Set only when the context is a BaseActivity; setAnimationType relies on it to resolve the
     * requested type.
     */
    private FragmentManager fragmentManager;
    private BaseActivity baseActivity = null;
    private boolean animationEnabled = true;
    /**
     * Read by addView to choose where the child goes and by computeScroll to choose the scroll
     * direction; the posted cleanup task resets it to NOTHING.
     */
    FragmentManager$AnimationType animationType = FragmentManager$AnimationType.NOTHING;
    /**
     * Stays null until the first PUSH or POP scroll; a new instance is created for each
     * transition.
     */
    Scroller scroller = null;
    /**
     * Raised by addView for PUSH and POP and consumed by the next computeScroll, which starts the
     * Scroller.
     */
    private boolean startScrollPending = false;
    private StackLayout$ViewAnimationSetListener viewAnimationSetListener = null;
    /**
     * Listeners are notified once, in the posted cleanup task, and the set is then cleared.
     */
    Set<FragmentManager$AnimationRunningListener> runningListeners = new HashSet<>();
    /**
     * Outgoing children stay attached, so they remain visible while scrolling, until the cleanup
     * task removes them.
     */
    Set<View> viewsToRemove = new HashSet<>();

    public StackLayout(Context context) {
        this(context, null, 0);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
            this.fragmentManager = this.baseActivity.getFragmentStack();
        }
    }

    private void init(Context context) {
        if (context instanceof BaseActivity) {
            this.baseActivity = (BaseActivity) context;
            this.fragmentManager = this.baseActivity.getFragmentStack();
        }
    }

    /**
     * Any previous child is not removed here but queued, so that the old and new children can both
     * be shown during the scroll.
     */
    @Override
    public void addView(View child) {
        new StringBuilder("addView ").append(child);
        // A View can have only one parent, so the child is first detached from any current parent.
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            parent.removeView(child);
        }
        // Stops a transition that is still running, so the new one starts from a fresh Scroller.
        if (this.scroller != null) {
            this.scroller.forceFinished(true);
        }
        // An empty layout has nothing to animate from, so the first child always goes in without
        // an animation.
        if (getChildCount() <= 0) {
            this.animationType = FragmentManager$AnimationType.NOTHING;
        } else {
            // Each existing child loses any running view animation, and every child other than the
            // incoming one is queued for removal.
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (c != null) {
                    c.clearAnimation();
                }
                if (child != c) {
                    this.viewsToRemove.add(c);
                }
            }
        }
        // Keeps re-adding a child that is already present from queuing that child for its own
        // removal.
        this.viewsToRemove.remove(child);
        new StringBuilder("animType=").append(this.animationType);
        // POP inserts at index 0, so the incoming child sits to the left of the outgoing one; PUSH
        // appends it on the right.
        if (this.animationType == FragmentManager$AnimationType.POP) {
            super.addView(child, 0);
            this.startScrollPending = true;
        } else if (this.animationType == FragmentManager$AnimationType.PUSH) {
            super.addView(child);
            this.startScrollPending = true;
        } else {
            // With no animation, the old children are dropped right away and nothing stays queued.
            removeAllViews();
            this.viewsToRemove.clear();
            super.addView(child);
            this.startScrollPending = false;
        }
    }

    /**
     * Starts the pending Scroller, and while it runs maps its offset to scrollX each frame. When
     * it is idle and there is work left, it posts the cleanup.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        int count = getChildCount();
        int scrollX;
        if (this.startScrollPending) {
            // Scrolls one full container width over 300 ms at constant speed.
            this.scroller = new Scroller(getContext(), new LinearInterpolator());
            this.scroller.startScroll(0, 0, getWidth(), 0, 300);
            this.startScrollPending = false;
        }
        if (this.scroller != null && this.scroller.computeScrollOffset()) {
            if (this.animationType == FragmentManager$AnimationType.POP) {
                // POP runs the scroll backwards. With a width of 1080, currX goes from 0 to 1080
                // and scrollX from 1080 to 0, moving the view from the old child at x=1080 to the
                // new child at x=0.
                scrollX = getWidth() - this.scroller.getCurrX();
                scrollTo(scrollX, 0);
            } else if (this.animationType == FragmentManager$AnimationType.PUSH) {
                scrollX = this.scroller.getCurrX();
                scrollTo(scrollX, 0);
            }
            // Asks for another frame, so computeScroll keeps being called until the Scroller
            // finishes.
            postInvalidate();
        } else if (this.runningListeners.size() > 0 || this.viewsToRemove.size() > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Views are removed only after a real scroll has finished with more than one
                    // child. The type reset and the listener callbacks happen in every case.
                    if (StackLayout.this.getChildCount() > 1 && StackLayout.this.scroller != null && StackLayout.this.scroller.isFinished()) {
                        Iterator<View> viewIterator = StackLayout.this.viewsToRemove.iterator();
                        while (viewIterator.hasNext()) {
                            StackLayout.this.removeView(viewIterator.next());
                        }
                        StackLayout.this.viewsToRemove.clear();
                        // After removal the remaining child is at index 0, that is x=0, so the
                        // scroll offset goes back to 0.
                        StackLayout.this.scrollTo(0, 0);
                    }
                    StackLayout.this.animationType = FragmentManager$AnimationType.NOTHING;
                    Iterator<FragmentManager$AnimationRunningListener> listenerIterator = StackLayout.this.runningListeners.iterator();
                    while (listenerIterator.hasNext()) {
                        listenerIterator.next().onAnimationEnd();
                    }
                    StackLayout.this.runningListeners.clear();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * When false, setAnimationType forces every later transition to NOTHING.
     */
    public final void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    /**
     * Child i is laid out at x = i·w. With w=1080, two children take 0–1080 and 1080–2160, and the
     * scroll offset decides which one is visible.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        int count = getChildCount();
        int i;
        if (count != 0) {
            for (i = 0; i < count; i++) {
                getChildAt(i).layout(i * w, 0, (i + 1) * w, h);
            }
        }
    }

    /**
     * Each child's LayoutParams is replaced with the container's full size, and the container
     * takes exactly the specified size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setLayoutParams(new LayoutParams(specWidth, specHeight));
            measureChild(getChildAt(i), specWidth, specHeight);
        }
        setMeasuredDimension(specWidth, specHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Order of steps: fragmentManager resolves the type, the listener is registered, the
     * viewAnimationSetListener may replace the type, and then a disabled animation overrides
     * everything. A registered listener is still notified when the type ends up as NOTHING,
     * because computeScroll posts the cleanup whenever listeners are pending.
     */
    public void setAnimationType(FragmentManager$AnimationType animType, FragmentManager$AnimationRunningListener listener) {
        this.animationType = this.fragmentManager.resolveAnimationType(animType);
        if (listener != null) {
            this.runningListeners.add(listener);
        }
        if (this.viewAnimationSetListener != null) {
            this.animationType = this.viewAnimationSetListener.adjustAnimationType(this.animationType);
        }
        // Checked last, so a disabled animation wins over anything the adjust hook returned.
        if (!this.animationEnabled) {
            this.animationType = FragmentManager$AnimationType.NOTHING;
        }
        if (this.animationType == FragmentManager$AnimationType.NOTHING) {
        }
    }

    public void setViewAnimationSetListener(StackLayout$ViewAnimationSetListener listener) {
        this.viewAnimationSetListener = listener;
    }
}
