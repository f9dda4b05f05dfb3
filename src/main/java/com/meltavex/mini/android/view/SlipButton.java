/*
 * Draws an on/off switch from two background bitmaps and two thumb bitmaps, and flips it by a tap
 * or a drag. init loads the bitmaps from resource ids and derives the rest positions, the drag
 * threshold and the vertical offset of the thumb; setBitmap swaps the ids and runs init again.
 * onTouch updates open, moved, sliding and currentX and then invalidates, and onDraw reads those
 * fields to place the thumb. The listener hears the settled state when a gesture ends.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;

public final class SlipButton extends View implements View.OnTouchListener {
    private SlipButton$OnChangedListener onChangedListener;
    /**
     * Rest positions of the thumb: at the left edge for off, and flush with the right edge of the
     * background for on. onDraw reads only their left edges.
     */
    private Rect offRect;
    private Rect onRect;
    /**
     * Vertical offset that centres the thumb on the background; init computes it.
     */
    private int top = 0;
    private Bitmap offBackground;
    private Bitmap onBackground;
    private Bitmap offThumb;
    private Bitmap offThumbPressed;
    private Bitmap onThumb;
    private Bitmap onThumbPressed;
    private Bitmap currentOnThumb;
    private Bitmap currentOffThumb;
    private Context mContext;
    private boolean open;
    /**
     * Set once a gesture passes moveThreshold. It makes release settle by which half the finger is
     * in instead of toggling.
     */
    private boolean moved;
    /**
     * While true, onDraw places the thumb at the finger rather than at a rest position.
     */
    private boolean sliding;
    private float currentX;
    private float downX;
    private int screenWidth;
    /**
     * Horizontal distance from downX that turns a touch into a drag.
     */
    private int moveThreshold;
    private Resources mResources;
    /**
     * Default resource ids. setBitmap replaces all six before init decodes them again.
     */
    private int offBackgroundResId = 2131231266;
    private int onBackgroundResId = 2131231267;
    private int offThumbResId = 2131231268;
    private int offThumbPressedResId = 2131231268;
    private int onThumbResId = 2131231268;
    private int onThumbPressedResId = 2131231268;

    public SlipButton(Context context) {
        super(context);
        this.mContext = context;
        // Bitmaps are decoded from the application-wide resources, while init takes screenWidth
        // from the passed context.
        this.mResources = RenrenApplication.getContext().getResources();
        init();
    }

    public SlipButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        this.mResources = RenrenApplication.getContext().getResources();
        init();
    }

    public final boolean isOpen() {
        return this.open;
    }

    /**
     * Every id must decode to a bitmap, because widths and heights are read straight away. The
     * thumbs are reset to their unpressed bitmaps and the touch listener is registered again on
     * each run.
     */
    private void init() {
        this.offBackground = BitmapFactory.decodeResource(this.mResources, this.offBackgroundResId);
        this.onBackground = BitmapFactory.decodeResource(this.mResources, this.onBackgroundResId);
        this.offThumb = BitmapFactory.decodeResource(this.mResources, this.offThumbResId);
        this.offThumbPressed = BitmapFactory.decodeResource(this.mResources, this.offThumbPressedResId);
        this.onThumb = BitmapFactory.decodeResource(this.mResources, this.onThumbResId);
        this.onThumbPressed = BitmapFactory.decodeResource(this.mResources, this.onThumbPressedResId);
        this.currentOffThumb = this.offThumb;
        this.currentOnThumb = this.onThumb;
        this.offRect = new Rect(0, 0, this.currentOffThumb.getWidth(), this.currentOffThumb.getHeight());
        // With a 100-px background and a 40-px thumb, onRect spans 60 to 100.
        this.onRect = new Rect(this.offBackground.getWidth() - this.currentOnThumb.getWidth(), 0, this.offBackground.getWidth(), this.currentOnThumb.getHeight());
        setOnTouchListener(this);
        // A 100-px background gives a 5-px threshold. Integer division makes it 0 below 20 px, so
        // then any move counts as a drag.
        this.moveThreshold = this.offBackground.getWidth() / 20;
        this.screenWidth = this.mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // A 30-px background and a 20-px thumb give top = (30 - 20) >> 1 = 5.
        this.top = (this.onBackground.getHeight() - this.currentOffThumb.getHeight()) >> 1;
    }

    public final void setOnChangedListener(SlipButton$OnChangedListener slipButton$OnChangedListener) {
        this.onChangedListener = slipButton$OnChangedListener;
    }

    protected final void onDraw(Canvas canvas) {
        float width;
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        // The thumb's centre follows the finger: currentX 50 with a 40-px thumb gives a left edge
        // of 30.
        if (this.sliding) {
            // Past the right edge the value is pinned, and the clamp below tightens it further.
            if (this.currentX >= ((float) this.offBackground.getWidth())) {
                width = (float) (this.offBackground.getWidth() - (this.currentOffThumb.getWidth() / 2));
            } else {
                width = this.currentX - ((float) (this.currentOffThumb.getWidth() / 2));
            }
        } else if (this.open) {
            width = this.onRect.left;
            this.currentX = (float) this.onRect.left;
        } else {
            width = this.offRect.left;
            this.currentX = (float) this.offRect.left;
        }
        // Clamps the left edge to 0 through background width minus thumb width. Widths of 100 and
        // 40 allow 0 to 60.
        if (width < 0.0f) {
            width = 0.0f;
        } else if (width > ((float) (this.offBackground.getWidth() - this.currentOnThumb.getWidth()))) {
            width = (float) (this.offBackground.getWidth() - this.currentOnThumb.getWidth());
        }
        // During a drag open already tracks the half under the finger, so the background swaps
        // live.
        canvas.drawBitmap(this.open ? this.onBackground : this.offBackground, matrix, paint);
        // The thumb bitmap depends only on open; the sliding terms do not change which one is
        // drawn.
        if ((this.sliding && this.open) || (!this.sliding && this.open)) {
            canvas.drawBitmap(this.currentOnThumb, width, (float) this.top, paint);
        } else if ((this.sliding && !this.open) || (!this.sliding && !this.open)) {
            canvas.drawBitmap(this.currentOffThumb, width, (float) this.top, paint);
        }
    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is always exactly the size of the off background, whatever the parent offers.
        setMeasuredDimension(this.offBackground.getWidth(), this.offBackground.getHeight());
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Down: a touch that starts outside the background is left unhandled. Otherwise the
            // start point is recorded and the pressed thumbs are shown.
            case 0:
                // The test uses >, so a touch exactly on the right or bottom edge is still
                // accepted.
                if (motionEvent.getX() > ((float) this.offBackground.getWidth()) || motionEvent.getY() > ((float) this.offBackground.getHeight())) {
                    return false;
                }
                this.downX = motionEvent.getX();
                this.currentX = this.downX;
                this.moved = false;
                this.currentOnThumb = this.onThumbPressed;
                this.currentOffThumb = this.offThumbPressed;
                break;
            // Up: a tap toggles the switch, and a drag settles by the release point; x 60 on a
            // 100-px view opens it. The listener is called on every up, even when open ends
            // unchanged.
            case 1:
                this.sliding = false;
                if (!this.moved) {
                    this.open = !this.open;
                } else if (motionEvent.getX() >= ((float) (this.offBackground.getWidth() / 2))) {
                    this.open = true;
                } else {
                    this.open = false;
                }
                if (this.onChangedListener != null) {
                    this.onChangedListener.onChanged(view, this.open);
                }
                this.currentOnThumb = this.onThumb;
                this.currentOffThumb = this.offThumb;
                invalidate();
                break;
            // Move: once the finger strays past moveThreshold from downX, the gesture stays a drag
            // until the next down. From then on open follows the half under the finger.
            case 2:
                this.currentX = motionEvent.getX();
                if (Math.abs(this.currentX - this.downX) > ((float) this.moveThreshold)) {
                    this.moved = true;
                    this.sliding = true;
                }
                if (this.moved) {
                    if (motionEvent.getX() >= ((float) (this.offBackground.getWidth() / 2))) {
                        this.open = true;
                    } else {
                        this.open = false;
                    }
                }
                invalidate();
                // Returns straight away because this branch has already invalidated.
                return true;
            // Cancel restores the unpressed thumbs, then falls through to the default handling.
            case 3:
                this.currentOnThumb = this.onThumb;
                this.currentOffThumb = this.offThumb;
            default:
                this.sliding = false;
                // A drag is settled by the half of the view the finger is in, as on up. A gesture
                // that never passed the threshold keeps its state and tells no listener.
                if (this.moved) {
                    if (motionEvent.getX() < ((float) (this.offBackground.getWidth() / 2))) {
                        this.open = false;
                    } else {
                        this.open = true;
                    }
                    if (this.onChangedListener != null) {
                        this.onChangedListener.onChanged(view, this.open);
                        break;
                    }
                }
                break;
        }
        // Reached after the down branch, the up branch and the default branch, so each of them
        // redraws.
        invalidate();
        return true;
    }

    /**
     * All six ids must be valid. The view's measured size changes only at its next measure.
     */
    public final void setBitmap(int offBackgroundResId, int onBackgroundResId, int offThumbResId, int offThumbPressedResId, int onThumbResId, int onThumbPressedResId) {
        this.offBackgroundResId = offBackgroundResId;
        this.onBackgroundResId = onBackgroundResId;
        this.offThumbResId = offThumbResId;
        this.offThumbPressedResId = offThumbPressedResId;
        this.onThumbResId = onThumbResId;
        this.onThumbPressedResId = onThumbPressedResId;
        init();
    }

    /**
     * Changes the state without calling the listener. Unless a drag is under way, onDraw replaces
     * this currentX with the rest position.
     */
    public final void setStatus(boolean open) {
        this.open = open;
        if (this.open) {
            this.currentX = (float) this.offBackground.getWidth();
        } else {
            this.currentX = 0.0f;
        }
        invalidate();
    }
}
