/*
 * Contract for a zoomable image view, with calls that read and set the minimum, middle and maximum
 * scale limits and the current scale and scale type. It also has switches for zooming, touch, free
 * movement and letting the parent intercept at edges. Callbacks for taps, long clicks, flings,
 * scaling, touch moves and matrix changes all use PhotoViewAttacher's nested listener types.
 * zoomTo takes a scale plus a focal point.
 */
package com.meltavex.mini.android.photo;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public interface IPhotoView {
    float getMaxScale();

    float getMidScale();

    float getMinScale();

    float getScale();

    ImageView.ScaleType getScaleType();

    boolean isZoomable();

    void setAllowParentInterceptOnEdge(boolean allow);

    void setCanMoveFreedom(boolean canMove);

    void setEnabledForTouch(boolean enabled);

    void setMaxScale(float maxScale);

    void setMidScale(float midScale);

    void setMinScale(float minScale);

    void setOnDoubleTapListener(PhotoViewAttacher.OnDoubleTapListener onDoubleTapListener);

    void setOnLongClickListener(View.OnLongClickListener longClickListener);

    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener onMatrixChangedListener);

    void setOnPhotoFlingListener(PhotoViewAttacher.OnPhotoFlingListener onPhotoFlingListener);

    void setOnPhotoScaleListener(PhotoViewAttacher.OnPhotoScaleListener onPhotoScaleListener);

    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener);

    void setOnPhotoTouchMoveListener(PhotoViewAttacher.OnPhotoTouchMoveListener onPhotoTouchMoveListener);

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener onViewTapListener);

    void setScaleType(ImageView.ScaleType scaleType);

    void setTouchable(boolean touchable);

    void setZoomable(boolean zoomable);

    void zoomTo(float scale, float focalX, float focalY);

    /**
     * The public abstract modifiers add nothing, since interface methods already carry them
     * implicitly; getDisplayRect is declared like the other methods.
     */
    public abstract RectF getDisplayRect();
}
