/*
 * A photo view that turns vertical drags into show or hide requests for an info panel and still
 * passes the base view's touch-move callbacks on to an outside listener. Each constructor
 * registers the view itself with the base as its touch-move listener. The overridden setter stores
 * any outside listener locally, and onPhotoTouchMove first decides between show and hide and then
 * forwards the event to that listener. The attacher it supplies is a RenrenPhotoViewAttacher.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 主要的地方有： 1.使用RenrenPhotoViewAttacher而非默认的PhotoViewAttacher
 * 2.可以获得上滑和下滑事件
 *
 */
public class RenrenPhotoView extends RenrenPhotoBaseView implements
        PhotoViewAttacher.OnPhotoTouchMoveListener {
    private final static float swipeThresholdX = 30f;
    private final static float swipeThresholdY = 30f;
    private PhotoViewAttacher.OnPhotoTouchMoveListener touchMoveListener;
    private IShowOrHideInfoListener infoListener;

    public RenrenPhotoView(Context context) {
        super(context);
        super.setOnPhotoTouchMoveListener(this);
    }

    public RenrenPhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        super.setOnPhotoTouchMoveListener(this);
    }

    public RenrenPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        super.setOnPhotoTouchMoveListener(this);
    }

    @Override
    public final void onPhotoTouchMove(View view, float dx, float dy,
                                       boolean reachedTop, boolean reachedBottom) {
        new StringBuilder("dx = ").append(dx).append(" dy = ").append(dy)
                .append(" isTopEdge = ").append(reachedTop)
                .append(" isBottomEdge = ").append(reachedBottom);
        // A drag counts only if its horizontal movement is within 30 and its vertical movement is
        // larger. dx=10, dy=40 at the bottom edge shows the info; dy=40 away from the bottom, or
        // dy=-35, hides it; dx=31 changes nothing.
        if (infoListener != null && dx >= -swipeThresholdX && dx <= swipeThresholdX
                && Math.abs(dy) > Math.abs(dx)) {
            if (dy >= swipeThresholdY && reachedBottom) {
                infoListener.onShowInfo();
            } else if ((dy >= swipeThresholdY && !reachedBottom)
                    || dy <= -swipeThresholdY) {
                infoListener.onHideInfo();
            }
        }
        if (touchMoveListener != null) {
            touchMoveListener.onPhotoTouchMove(view, dx, dy, reachedTop,
                    reachedBottom);
        }
    }

    @Override
    protected final PhotoViewAttacher createAttacher() {
        return new RenrenPhotoViewAttacher(this);
    }

    public void setIShowOrHideInfoListener(IShowOrHideInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void setOnPhotoTouchMoveListener(
            PhotoViewAttacher.OnPhotoTouchMoveListener touchMoveListener) {
        // This does not call super, so the base keeps this view as its listener and the given
        // listener only receives forwarded events.
        this.touchMoveListener = touchMoveListener;
    }

    public static interface IShowOrHideInfoListener {
        public void onShowInfo();

        public void onHideInfo();
    }

}
