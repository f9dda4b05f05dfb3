/*
 * Turns GestureDetector callbacks into scrolling of a FlipAdLayout. onScroll moves the content
 * with the finger while dragging, and onFling steps the current index by one item and animates to
 * it. Both read and write the layout's shared fields (isUserScrolling, isFlipping, flipDirection,
 * accumulatedDragX, mCurrentIndex). Both do nothing when the content fits the width or there is at
 * most one item.
 */
package com.meltavex.mini.android.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meltavex.mini.android.utils.Methods;

class FlipAdLayout$GestureListener implements GestureDetector.OnGestureListener {
    private FlipAdLayout flipAdLayout;
    private FlipAdLayout scrollTarget;

    public FlipAdLayout$GestureListener(FlipAdLayout flipAdLayout, FlipAdLayout scrollTarget) {
        this.flipAdLayout = flipAdLayout;
        this.scrollTarget = scrollTarget;
    }

    // 1 when the finger moved right, otherwise 2.
    private static int getSwipeDirection(MotionEvent motionEvent, MotionEvent motionEvent2) {
        return motionEvent2.getRawX() - motionEvent.getRawX() > 0.0f ? 1 : 2;
    }

    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.flipAdLayout.contentWidth <= this.flipAdLayout.mWidth || this.flipAdLayout.mCount <= 1) {
            return false;
        }
        this.flipAdLayout.flipDirection = getSwipeDirection(motionEvent, motionEvent2);
        // isFlipping is set when the release snap in onTouchEvent has already changed the index
        // for this gesture, so the fling does not step a second time.
        if (!this.flipAdLayout.isFlipping) {
            // A finger moving left (2) advances to the next item and a finger moving right goes
            // back one; the result is then clamped to 0..maxIndex.
            int i = this.flipAdLayout.flipDirection == 2 ? -1 : 1;
            FlipAdLayout layout = this.flipAdLayout;
            layout.mCurrentIndex += i * -1;
            if (this.flipAdLayout.mCurrentIndex < 0) {
                this.flipAdLayout.mCurrentIndex = 0;
            }
            if (this.flipAdLayout.mCurrentIndex > this.flipAdLayout.maxIndex) {
                this.flipAdLayout.mCurrentIndex = this.flipAdLayout.maxIndex;
            }
            // Duration is the remaining distance in items divided by scrollSpeed; for example,
            // half an item away gives 0.5 / 0.0013, about 384 ms.
            this.flipAdLayout.smoothScrollTo(this.flipAdLayout.mCurrentIndex * (FlipAdLayout.itemSpacing + this.flipAdLayout.itemWidth), (int) (Math.abs(this.flipAdLayout.getScrollPosition() - ((float) this.flipAdLayout.mCurrentIndex)) / this.flipAdLayout.scrollSpeed));
            this.flipAdLayout.isUserScrolling = false;
            Methods.log("mCurrentIndex:" + this.flipAdLayout.mCurrentIndex);
            if (this.flipAdLayout.onFlipListener != null) {
                this.flipAdLayout.onFlipListener.onAdFlipped(this.flipAdLayout.mCurrentIndex);
            }
        }
        return true;
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (this.flipAdLayout.contentWidth <= this.flipAdLayout.mWidth) {
            return true;
        }
        if (this.flipAdLayout.mCount <= 1) {
            return true;
        }
        if (!this.flipAdLayout.isUserScrolling) {
            this.flipAdLayout.startScrollX = this.flipAdLayout.getScrollX();
            this.flipAdLayout.isFlipping = false;
        }
        this.flipAdLayout.flipDirection = getSwipeDirection(motionEvent, motionEvent2);
        if (!this.flipAdLayout.isUserScrolling) {
            // Only the first onScroll of a drag folds in the movement that onInterceptTouchEvent
            // collected before it claimed the gesture.
            f += this.flipAdLayout.accumulatedDragX;
            this.flipAdLayout.accumulatedDragX = 0.0f;
        }
        this.flipAdLayout.isUserScrolling = true;
        int i = (int) f;
        int maxScrollX = this.scrollTarget.maxIndex * (FlipAdLayout.itemSpacing + this.scrollTarget.itemWidth);
        int scrollX = this.scrollTarget.getScrollX() + i;
        // A step that would pass either end is dropped whole. With a pitch of 1100 and maxIndex 2
        // the limit is 2200, so a step of 10 from 2195 is ignored.
        if (scrollX >= 0 && scrollX <= maxScrollX) {
            this.scrollTarget.scrollBy(i, 0);
        }
        return true;
    }
}
