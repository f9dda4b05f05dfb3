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

    void setOnDoubleTapListener(PhotoViewAttacher.OnDoubleTapListener paramOnDoubleTapListener);

    void setOnLongClickListener(View.OnLongClickListener paramOnLongClickListener);

    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener paramOnMatrixChangedListener);

    void setOnPhotoFlingListener(PhotoViewAttacher.OnPhotoFlingListener paramOnPhotoFlingListener);

    void setOnPhotoScaleListener(PhotoViewAttacher.OnPhotoScaleListener paramOnPhotoScaleListener);

    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener paramOnPhotoTapListener);

    void setOnPhotoTouchMoveListener(PhotoViewAttacher.OnPhotoTouchMoveListener paramOnPhotoTouchMoveListener);

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener paramOnViewTapListener);

    void setScaleType(ImageView.ScaleType paramScaleType);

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
