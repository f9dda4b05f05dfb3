package com.meltavex.mini.android.photo;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Contract for a zoomable photo view. Scale limits, touch handling and PhotoViewAttacher listener
 * types are all configured through it.
 */
public interface IPhotoView {
    float getMaxScale();

    float getMidScale();

    float getMinScale();

    float getScale();

    ImageView.ScaleType getScaleType();

    boolean isZoomable();

    void setAllowParentInterceptOnEdge(boolean paramBoolean);

    void setCanMoveFreedom(boolean paramBoolean);

    void setEnabledForTouch(boolean paramBoolean);

    void setMaxScale(float paramFloat);

    void setMidScale(float paramFloat);

    void setMinScale(float paramFloat);

    void setOnDoubleTapListener(PhotoViewAttacher.OnDoubleTapListener onDoubleTapListener);

    void setOnLongClickListener(View.OnLongClickListener longClickListener);

    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener onMatrixChangedListener);

    void setOnPhotoFlingListener(PhotoViewAttacher.OnPhotoFlingListener onPhotoFlingListener);

    void setOnPhotoScaleListener(PhotoViewAttacher.OnPhotoScaleListener onPhotoScaleListener);

    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener);

    void setOnPhotoTouchMoveListener(PhotoViewAttacher.OnPhotoTouchMoveListener onPhotoTouchMoveListener);

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener onViewTapListener);

    void setScaleType(ImageView.ScaleType scaleType);

    void setTouchable(boolean paramBoolean);

    void setZoomable(boolean paramBoolean);

    /**
     * Takes three float arguments in the order given.
     */
    void zoomTo(float paramFloat1, float paramFloat2, float paramFloat3);

    /**
     * public abstract adds nothing here, since interface methods already are.
     */
    public abstract RectF getDisplayRect();
}
