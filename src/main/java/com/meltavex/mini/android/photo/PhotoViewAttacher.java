package com.meltavex.mini.android.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Adds zoom (pinch and double tap), pan and fling to an ImageView by driving its image matrix. The
 * base matrix fits the drawable into the view by the chosen scale type; the supp matrix holds the
 * user's zoom and pan on top of it. Subclasses may change the fit through resetToFit.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;

    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private static final long ZOOM_DURATION = 200L;

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;

    private boolean allowParentInterceptOnEdge = true;
    private boolean canMoveFreedom;
    private boolean enabledForTouch = true;
    private boolean touchable = true;
    private boolean zoomEnabled = true;

    private WeakReference<ImageView> imageViewRef;
    private ViewTreeObserver viewTreeObserver;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private int lastTop, lastRight, lastBottom, lastLeft;
    private int scrollEdge = EDGE_BOTH;
    private boolean topEdge;
    private boolean bottomEdge;

    private float lastTouchX;
    private float lastTouchY;
    private boolean dragging;

    private OnMatrixChangedListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnDoubleTapListener doubleTapListener;
    private OnPhotoFlingListener photoFlingListener;
    private OnPhotoScaleListener photoScaleListener;
    private OnPhotoTouchMoveListener photoTouchMoveListener;
    private View.OnLongClickListener longClickListener;

    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public PhotoViewAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        imageView.setOnTouchListener(this);
        viewTreeObserver = imageView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
        setImageViewScaleTypeMatrix(imageView);
        if (imageView.isInEditMode()) {
            return;
        }
        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                onScaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(getImageView());
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onSingleTap(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleTapZoom(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (photoFlingListener != null) {
                    photoFlingListener.onPhotoFling(getImageView(), velocityX, velocityY);
                }
                return false;
            }
        });
        zoomEnabled = true;
        update();
    }

    public ImageView getImageView() {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView == null) {
            cleanup();
            throw new IllegalStateException("ImageView no longer exists. You should not use this PhotoViewAttacher any more.");
        }
        return imageView;
    }

    /** Detaches from the view: the layout listener and the listeners go. */
    public void cleanup() {
        if (imageViewRef == null) {
            return;
        }
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.removeGlobalOnLayoutListener(this);
            }
            imageView.setOnTouchListener(null);
        }
        if (gestureDetector != null) {
            gestureDetector.setOnDoubleTapListener(null);
        }
        matrixChangeListener = null;
        photoTapListener = null;
        viewTapListener = null;
        doubleTapListener = null;
        photoFlingListener = null;
        photoScaleListener = null;
        photoTouchMoveListener = null;
        imageViewRef = null;
    }

    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMidScale() {
        return midScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMidScale(float midScale) {
        this.midScale = midScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** The user's zoom on top of the fit. */
    public float getScale() {
        return (float) Math.sqrt(Math.pow(getValue(suppMatrix, Matrix.MSCALE_X), 2) + Math.pow(getValue(suppMatrix, Matrix.MSKEW_Y), 2));
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null || scaleType == ImageView.ScaleType.MATRIX || scaleType == this.scaleType) {
            return;
        }
        this.scaleType = scaleType;
        update();
    }

    public boolean isZoomable() {
        return zoomEnabled;
    }

    public void setZoomable(boolean zoomable) {
        zoomEnabled = zoomable;
        update();
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    /** Lets the photo be dragged past its edges, e.g. to pull it down. */
    public void setCanMoveFreedom(boolean canMove) {
        canMoveFreedom = canMove;
    }

    public void setEnabledForTouch(boolean enabled) {
        enabledForTouch = enabled;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setOnPhotoFlingListener(OnPhotoFlingListener listener) {
        photoFlingListener = listener;
    }

    public void setOnPhotoScaleListener(OnPhotoScaleListener listener) {
        photoScaleListener = listener;
    }

    public void setOnPhotoTouchMoveListener(OnPhotoTouchMoveListener listener) {
        photoTouchMoveListener = listener;
    }

    /**
     * For a leftward drag by dx (dx &lt;= 0): 0 when the photo can take the whole drag, the part it
     * can still take when that is less than the drag, -1 when it can take none (or for other drags).
     */
    public float computeScaleFor(float dx) {
        if (dx > 0) {
            return -1.0f;
        }
        RectF rect = getDisplayRect();
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (rect == null || imageView == null) {
            return -1.0f;
        }
        float room = rect.right - getImageViewWidth(imageView);
        if (room <= 0.5f) {
            return -1.0f;
        }
        return room >= -dx ? 0.0f : room;
    }

    /** As computeScaleFor, for a rightward drag by dx (dx &gt; 0). */
    public float computeRotationFor(float dx) {
        if (dx <= 0) {
            return -1.0f;
        }
        RectF rect = getDisplayRect();
        if (rect == null) {
            return -1.0f;
        }
        float room = -rect.left;
        if (room <= 0.5f) {
            return -1.0f;
        }
        return room >= dx ? 0.0f : room;
    }

    /** Zooms so that the user's scale becomes scale, around the focal point. */
    public void zoomTo(float scale, float focalX, float focalY) {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView != null) {
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        }
    }

    /** Fits the current drawable again and drops the user's zoom. */
    public void update() {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView == null) {
            return;
        }
        if (zoomEnabled) {
            setImageViewScaleTypeMatrix(imageView);
            updateBaseMatrix(imageView.getDrawable());
        } else {
            resetMatrix();
        }
    }

    /** Applies the current matrices to the view again, keeping the user's zoom. */
    public void refreshDisplay() {
        if (imageViewRef == null || imageViewRef.get() == null) {
            return;
        }
        checkAndDisplayMatrix();
    }

    protected Matrix getBaseMatrix() {
        return baseMatrix;
    }

    protected Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Shows the base and supp matrices now, after a subclass changed the base one. */
    protected void updateDisplayMatrix() {
        resetMatrix();
    }

    @Override
    public void onGlobalLayout() {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView == null || !zoomEnabled) {
            return;
        }
        int top = imageView.getTop();
        int right = imageView.getRight();
        int bottom = imageView.getBottom();
        int left = imageView.getLeft();
        if (top != lastTop || bottom != lastBottom || left != lastLeft || right != lastRight) {
            updateBaseMatrix(imageView.getDrawable());
            lastTop = top;
            lastRight = right;
            lastBottom = bottom;
            lastLeft = left;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!touchable || !enabledForTouch || !zoomEnabled || !hasDrawable((ImageView) v)) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                    lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1 && !scaleGestureDetector.isInProgress()) {
                    float dx = ev.getX() - lastTouchX;
                    float dy = ev.getY() - lastTouchY;
                    if (!dragging) {
                        dragging = Math.sqrt(dx * dx + dy * dy) >= 4;
                    }
                    if (dragging) {
                        onDrag(dx, dy);
                        lastTouchX = ev.getX();
                        lastTouchY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Back into range after a pinch past the limits, or after a free move.
                if (getScale() < minScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        v.post(new AnimatedZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
                    }
                } else if (canMoveFreedom) {
                    checkAndDisplayMatrix();
                }
                dragging = false;
                break;
            default:
                break;
        }
        if (ev.getPointerCount() > 1) {
            lastTouchX = ev.getX(ev.getActionIndex() == 0 ? 1 : 0);
            lastTouchY = ev.getY(ev.getActionIndex() == 0 ? 1 : 0);
        }
        scaleGestureDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    private void onDrag(float dx, float dy) {
        ImageView imageView = getImageView();
        suppMatrix.postTranslate(dx, dy);
        if (canMoveFreedom) {
            setImageViewMatrix(getDrawMatrix());
        } else {
            checkAndDisplayMatrix();
        }
        if (photoTouchMoveListener != null) {
            photoTouchMoveListener.onPhotoTouchMove(imageView, dx, dy, topEdge, bottomEdge);
        }
        // At an edge the parent (a pager) may take the drag over.
        ViewParent parent = imageView.getParent();
        if (allowParentInterceptOnEdge && !scaleGestureDetector.isInProgress() && parent != null) {
            if (scrollEdge == EDGE_BOTH || (scrollEdge == EDGE_LEFT && dx >= 1f) || (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    private void onScaleBy(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale * 0.5f || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
            if (photoScaleListener != null) {
                photoScaleListener.onPhotoScale(getImageView(), getScale());
            }
        }
    }

    private boolean onSingleTap(MotionEvent e) {
        ImageView imageView = getImageView();
        if (photoTapListener != null) {
            RectF rect = getDisplayRect();
            if (rect != null && rect.contains(e.getX(), e.getY())) {
                float xResult = (e.getX() - rect.left) / rect.width();
                float yResult = (e.getY() - rect.top) / rect.height();
                photoTapListener.onPhotoTap(imageView, xResult, yResult);
                return true;
            }
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, e.getX(), e.getY());
        }
        return false;
    }

    // Double taps step the zoom min -> mid -> max -> min.
    private boolean onDoubleTapZoom(MotionEvent e) {
        float previous = getScale();
        float target;
        if (previous < midScale) {
            target = midScale;
        } else if (previous < maxScale) {
            target = maxScale;
        } else {
            target = minScale;
        }
        getImageView().post(new AnimatedZoomRunnable(previous, target, e.getX(), e.getY()));
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap(getImageView(), previous, target);
        }
        return true;
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            setImageViewMatrix(getDrawMatrix());
        }
    }

    // Keeps the image inside the view: centred when smaller, edge to edge when larger.
    private boolean checkMatrixBounds() {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView == null) {
            return false;
        }
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getImageViewHeight(imageView);
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
            topEdge = true;
            bottomEdge = true;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
            topEdge = true;
            bottomEdge = false;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
            topEdge = false;
            bottomEdge = true;
        } else {
            topEdge = rect.top >= 0;
            bottomEdge = rect.bottom <= viewHeight;
        }
        int viewWidth = getImageViewWidth(imageView);
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            scrollEdge = EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private RectF getDisplayRect(Matrix matrix) {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null) {
                displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(displayRect);
                return displayRect;
            }
        }
        return null;
    }

    private float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    private void resetMatrix() {
        suppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private void setImageViewMatrix(Matrix matrix) {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView != null) {
            imageView.setImageMatrix(matrix);
            if (matrixChangeListener != null) {
                RectF rect = getDisplayRect(matrix);
                if (rect != null) {
                    matrixChangeListener.onMatrixChanged(rect);
                }
            }
        }
    }

    private void updateBaseMatrix(Drawable d) {
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView == null || d == null) {
            return;
        }
        resetToFit(d);
    }

    /** Sets the base matrix so that the drawable fits the view by the scale type, and shows it. */
    protected void resetToFit(Drawable d) {
        ImageView imageView = getImageView();
        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        baseMatrix.reset();
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        if (scaleType == ImageView.ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else {
            RectF tempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF tempDst = new RectF(0, 0, viewWidth, viewHeight);
            switch (scaleType) {
                case FIT_START:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        resetMatrix();
    }

    private static boolean hasDrawable(ImageView imageView) {
        return imageView != null && imageView.getDrawable() != null;
    }

    private static void setImageViewScaleTypeMatrix(ImageView imageView) {
        if (imageView != null && !(imageView instanceof IPhotoView)
                && imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    private static int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private static int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private class AnimatedZoomRunnable implements Runnable {
        private final float focalX;
        private final float focalY;
        private final long startTime;
        private final float zoomStart;
        private final float zoomEnd;
        private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
            if (imageView == null) {
                return;
            }
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = zoomStart + interpolator.getInterpolation(t) * (zoomEnd - zoomStart);
            float deltaScale = scale / getScale();
            suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndDisplayMatrix();
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    /** Told whenever the shown rectangle of the photo changes. */
    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    /** A tap on the photo, at x and y as fractions of its width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap on the view (outside the photo when a photo tap listener is set). */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** A double tap, with the zoom before it and the zoom it goes to. */
    public interface OnDoubleTapListener {
        void onDoubleTap(View view, float previousScale, float currentScale);
    }

    public interface OnPhotoFlingListener {
        void onPhotoFling(View view, float velocityX, float velocityY);
    }

    public interface OnPhotoScaleListener {
        void onPhotoScale(View view, float scale);
    }

    /** A drag of the photo by dx and dy, and whether it shows its top and bottom edges. */
    public interface OnPhotoTouchMoveListener {
        void onPhotoTouchMove(View view, float dx, float dy, boolean reachedTop, boolean reachedBottom);
    }
}
