/*
 * Shows one bitmap that the user can drag, rotate and scale inside its parent, with a stroked
 * frame and a corner control icon while editing is on. updateTransform turns the current scale,
 * angle, padding and control size into four rotated frame corners, a bounding size and the image
 * matrix. updateLayout then sizes the view to that bounding box plus the control and places it so
 * its middle sits on centerPoint, in parent coordinates. onTouchEvent feeds both: a touch on the
 * control icon changes angle and scale, and any other touch moves centerPoint. Setters that call
 * updateTransform need a bitmap already set, because it reads the bitmap's size.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChartRotateView extends View {

    /**
     * Unchecked exception thrown by setImageDrawable when the drawable is not a BitmapDrawable.
     */
    public static class NotSupportedException extends RuntimeException {
        private static final long serialVersionUID = 1674773263868453754L;

        public NotSupportedException() {
            super();
        }

        public NotSupportedException(String detailMessage) {
            super(detailMessage);
        }
    }

    private static int defaultFrameColor = Color.WHITE;
    /**
     * defaultFrameWidth and defaultFramePadding are in dp; the constructor converts them to pixels
     * with the display density before XML attributes can override them.
     */
    private static int defaultFrameWidth = 2;
    private static final int defaultFramePadding = 8;
    private static final float defaultScale = 1.0f;
    private static final float defaultRotation = 0.0f;
    /**
     * Bounds for the scale set by dragging the control; setImageScale does not clamp to them.
     */
    private static final float maxScale = 10.0f;
    private static final float minScale = 0.3f;
    private static final boolean defaultEditable = true;

    /**
     * Touch modes: set on ACTION_DOWN by checkControlHit, read on ACTION_MOVE, and reset to
     * flagNone on ACTION_UP.
     */
    private static int flagNone = 0;
    private static int statusMoveCenter = 1;
    private static int statusRotateScale = 2;
    private int mStatus = flagNone;

    /**
     * Corner indices accepted by controlLocation and getCorner; any other value falls back to
     * top-left, and the default 2 puts the control at bottom-right.
     */
    private static int locationTopLeft = 0;
    private static int locationTopRight = 1;
    private static int locationBottomRight = 2;
    private static int locationBottomLeft = 3;
    private static int defaultControlLocation = 2;
    private int controlLocation = 2;

    /**
     * centerPoint is the view's desired centre in the parent's coordinates, set by onMeasure,
     * setCenterPoint or dragging; downPoint and movePoint hold touch positions converted to the
     * same parent coordinates.
     */
    private PointF centerPoint = new PointF();
    private PointF downPoint = new PointF();
    private PointF movePoint = new PointF();
    /**
     * Size of the axis-aligned box around the rotated frame, before the control margin is added.
     */
    private int boundsWidth;
    private int boundsHeight;
    /**
     * Shift that moves the rotated frame so its bounding box starts at 0,0; updateTransform
     * applies it to the corners and to imageMatrix.
     */
    private int centerOffsetX;
    private int centerOffsetY;

    private int controlWidth;
    private int controlHeight;

    private int framePadding = defaultFramePadding;
    private int frameWidth = defaultFrameWidth;
    private int frameColor = defaultFrameColor;
    private Paint framePaint;
    private DisplayMetrics displayMetrics;

    /**
     * Frame corners in view-local coordinates after rotation and offset; controlPoint refers to
     * one of these same objects, chosen by controlLocation.
     */
    private Point cornerBottomLeft;
    private Point cornerTopLeft;
    private Point cornerBottomRight;
    private Point cornerTopRight;
    private Point controlPoint = new Point();
    private Path framePath = new Path();
    private Drawable controlDrawable;
    private Bitmap mBitmap;
    private float imageScale = defaultScale;
    private float imageDegree = defaultRotation;
    private Matrix imageMatrix = new Matrix();
    private boolean editable = defaultEditable;

    /**
     * View's left and top in the parent, set by updateLayout and added to touch positions to turn
     * them into parent coordinates.
     */
    private int offsetX;
    private int offsetY;

    public ChartRotateView(Context context) {
        this(context, null);
    }

    public ChartRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        displayMetrics = getContext().getResources().getDisplayMetrics();
        // Density-scaled defaults, kept only when the XML omits the matching attribute.
        framePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                defaultFramePadding, displayMetrics);
        frameWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                defaultFrameWidth, displayMetrics);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartRotateView);
        Drawable imageDrawable = typedArray.getDrawable(R.styleable.ChartRotateView_pv_Image);
        // Only a BitmapDrawable yields a bitmap; any other drawable leaves mBitmap null, and
        // onDraw draws nothing until a setter supplies one.
        if (imageDrawable instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) imageDrawable).getBitmap();
        }
        framePadding = typedArray.getDimensionPixelSize(R.styleable.ChartRotateView_pv_FramePadding,
                framePadding);
        frameWidth = typedArray.getDimensionPixelSize(R.styleable.ChartRotateView_pv_FrameWidth,
                frameWidth);
        frameColor = typedArray.getColor(R.styleable.ChartRotateView_pv_FrameColor,
                defaultFrameColor);
        imageScale = typedArray.getFloat(R.styleable.ChartRotateView_pv_ImageScale, defaultScale);
        imageDegree = typedArray.getFloat(R.styleable.ChartRotateView_pv_ImageDegree,
                defaultRotation);
        controlDrawable = typedArray.getDrawable(R.styleable.ChartRotateView_pv_ControlImage);
        controlLocation = typedArray.getInt(R.styleable.ChartRotateView_pv_ControlLocation,
                defaultControlLocation);
        editable = typedArray.getBoolean(R.styleable.ChartRotateView_pv_Editable, defaultEditable);
        typedArray.recycle();

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(frameColor);
        framePaint.setStrokeWidth(frameWidth);
        framePaint.setStyle(Paint.Style.STROKE);
        // Falls back to the bundled control icon; its intrinsic size sets both the margin around
        // the frame and the hit radius.
        if (controlDrawable == null) {
            controlDrawable = getContext().getResources().getDrawable(R.drawable.chart_rotate_control);
        }
        controlWidth = controlDrawable.getIntrinsicWidth();
        controlHeight = controlDrawable.getIntrinsicHeight();
        // This needs mBitmap to be non-null, so it is skipped when pv_Image supplies no
        // BitmapDrawable. It also runs after controlWidth and controlHeight are set, because the
        // corner offsets depend on them.
        if (mBitmap != null) {
            updateTransform();
        }
    }

    private static float distance(PointF p1, PointF p2) {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static double degreesToRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    private static double radiansToDegrees(double radians) {
        return radians * 180 / Math.PI;
    }

    // Rotates target around origin by angle degrees; a target equal to origin returns origin itself.
    private static Point rotatePoint(Point origin, Point target, float angle) {
        Point result = origin;
        Point baseLinePoint = new Point();
        baseLinePoint.x = target.x - origin.x;
        baseLinePoint.y = target.y - origin.y;

        Point tmpPoint = new Point();
        double rotateAngle = 0;
        double distance = Math.sqrt((baseLinePoint.x * baseLinePoint.x + baseLinePoint.y
                * baseLinePoint.y));
        if (baseLinePoint.x != 0 || baseLinePoint.y != 0) {
            // Finds the target's polar angle from the +x axis toward +y, quadrant by quadrant, so
            // each asin argument stays in 0..1. With y pointing down on screen, a positive angle
            // turns clockwise. Example: origin 0,0, target 10,0 and angle 90 give base angle 0,
            // new angle 90 degrees, result 0,10.
            if (baseLinePoint.x >= 0 && baseLinePoint.y >= 0) {
                rotateAngle = Math.asin(baseLinePoint.y / distance);
            } else if (baseLinePoint.x < 0 && baseLinePoint.y >= 0) {
                rotateAngle = Math.PI / 2 + Math.asin(Math.abs(baseLinePoint.x) / distance);
            } else if (baseLinePoint.x < 0 && baseLinePoint.y < 0) {
                rotateAngle = Math.PI + Math.asin(Math.abs(baseLinePoint.y) / distance);
            } else {
                rotateAngle = 3 * Math.PI / 2 + Math.asin(baseLinePoint.x / distance);
            }

            rotateAngle = radiansToDegrees(rotateAngle);
            rotateAngle += angle;
            rotateAngle = degreesToRadians(rotateAngle);

            // Rounded back to integer pixels, so each corner can be off by up to half a pixel per
            // axis.
            tmpPoint.x = (int) Math.round(distance * Math.cos(rotateAngle));
            tmpPoint.y = (int) Math.round(distance * Math.sin(rotateAngle));

            tmpPoint.x += origin.x;
            tmpPoint.y += origin.y;
            result = tmpPoint;
        }

        return result;
    }

    /**
     * Computes the same corners, bounds, offsets and control point as updateTransform, but for a
     * given rectangle and angle, and without touching imageMatrix or invalidating.
     */
    private void updateCorners(int left, int top, int right, int bottom, float degree) {
        Point ltPoint = new Point(left, top);
        Point rtPoint = new Point(right, top);
        Point rbPoint = new Point(right, bottom);
        Point lbPoint = new Point(left, bottom);
        Point centerPoint = new Point((left + right) / 2, (top + bottom) / 2);

        cornerTopLeft = rotatePoint(centerPoint, ltPoint, degree);
        cornerTopRight = rotatePoint(centerPoint, rtPoint, degree);
        cornerBottomRight = rotatePoint(centerPoint, rbPoint, degree);
        cornerBottomLeft = rotatePoint(centerPoint, lbPoint, degree);

        int tmpWidth;
        tmpWidth = maxOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        int minX = minOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        boundsWidth = tmpWidth - minX;
        int tmpHeight;
        tmpHeight = maxOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        int minY = minOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        boundsHeight = tmpHeight - minY;
        Point panelCenterPoint = new Point((tmpWidth + minX) / 2,
                (tmpHeight + minY) / 2);

        centerOffsetX = boundsWidth / 2 - panelCenterPoint.x;
        centerOffsetY = boundsHeight / 2 - panelCenterPoint.y;

        int controlWidth2 = controlWidth / 2;
        int controlHeight2 = controlHeight / 2;
        cornerTopLeft.x += centerOffsetX + controlWidth2;
        cornerTopRight.x += centerOffsetX + controlWidth2;
        cornerBottomRight.x += centerOffsetX + controlWidth2;
        cornerBottomLeft.x += centerOffsetX + controlWidth2;
        cornerTopLeft.y += centerOffsetY + controlHeight2;
        cornerTopRight.y += centerOffsetY + controlHeight2;
        cornerBottomRight.y += centerOffsetY + controlHeight2;
        cornerBottomLeft.y += centerOffsetY + controlHeight2;

        switch (controlLocation) {
            case 0:
                controlPoint = cornerTopLeft;
                break;
            case 1:
                controlPoint = cornerTopRight;
                break;
            case 2:
                controlPoint = cornerBottomRight;
                break;
            case 3:
                controlPoint = cornerBottomLeft;
                break;
            default:
                controlPoint = cornerTopLeft;
        }
    }

    private void updateTransform() {
        // The frame is the scaled image grown by framePadding on every side, with the image's
        // top-left at 0,0 before the offset is applied.
        final int imageWidth = (int) (mBitmap.getWidth() * imageScale);
        final int imageHeight = (int) (mBitmap.getHeight() * imageScale);
        final int paddingLeft = -framePadding;
        final int paddingTop = -framePadding;
        final int paddingRight = framePadding + imageWidth;
        final int paddingBottom = framePadding + imageHeight;
        final float degree = imageDegree;

        Point ltPoint = new Point(paddingLeft, paddingTop);
        Point rtPoint = new Point(paddingRight, paddingTop);
        Point rbPoint = new Point(paddingRight, paddingBottom);
        Point lbPoint = new Point(paddingLeft, paddingBottom);
        Point centerPoint = new Point((paddingLeft + paddingRight) / 2,
                (paddingTop + paddingBottom) / 2);

        // Each corner is rotated by imageDegree about the frame centre.
        cornerTopLeft = rotatePoint(centerPoint, ltPoint, degree);
        cornerTopRight = rotatePoint(centerPoint, rtPoint, degree);
        cornerBottomRight = rotatePoint(centerPoint, rbPoint, degree);
        cornerBottomLeft = rotatePoint(centerPoint, lbPoint, degree);

        int tmpWidth;
        // Axis-aligned box of the four rotated corners. Example: a 100 by 50 image at scale 1,
        // padding 8 and angle 0 gives corners from -8,-8 to 108,58, so boundsWidth is 116 and
        // boundsHeight is 66.
        tmpWidth = maxOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        int minX = minOf(cornerTopLeft.x, cornerTopRight.x, cornerBottomRight.x, cornerBottomLeft.x);
        boundsWidth = tmpWidth - minX;
        int tmpHeight;
        tmpHeight = maxOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        int minY = minOf(cornerTopLeft.y, cornerTopRight.y, cornerBottomRight.y, cornerBottomLeft.y);
        boundsHeight = tmpHeight - minY;
        Point panelCenterPoint = new Point((tmpWidth + minX) / 2,
                (tmpHeight + minY) / 2);

        // Moves the box's centre to the middle of a box starting at 0,0; in the example that is
        // 116/2 - 50 = 8 and 66/2 - 25 = 8.
        centerOffsetX = boundsWidth / 2 - panelCenterPoint.x;
        centerOffsetY = boundsHeight / 2 - panelCenterPoint.y;

        // Half the control size is added so the icon drawn on a corner stays inside the view; with
        // a 40 by 40 icon the example's top-left corner lands at 20,20.
        int controlWidth2 = controlWidth / 2;
        int controlHeight2 = controlHeight / 2;
        cornerTopLeft.x += centerOffsetX + controlWidth2;
        cornerTopRight.x += centerOffsetX + controlWidth2;
        cornerBottomRight.x += centerOffsetX + controlWidth2;
        cornerBottomLeft.x += centerOffsetX + controlWidth2;
        cornerTopLeft.y += centerOffsetY + controlHeight2;
        cornerTopRight.y += centerOffsetY + controlHeight2;
        cornerBottomRight.y += centerOffsetY + controlHeight2;
        cornerBottomLeft.y += centerOffsetY + controlHeight2;

        // controlPoint is the chosen corner object itself, and an unknown location falls back to
        // top-left.
        switch (controlLocation) {
            case 0:
                controlPoint = cornerTopLeft;
                break;
            case 1:
                controlPoint = cornerTopRight;
                break;
            case 2:
                controlPoint = cornerBottomRight;
                break;
            case 3:
                controlPoint = cornerBottomLeft;
                break;
            default:
                controlPoint = cornerTopLeft;
        }

        // The bitmap gets the same transform: scale, then rotate about the scaled image centre,
        // which matches the frame centre, then the offset. In the example at angle 0 the image's
        // top-left ends at 28,28, 8 px inside the frame corner at 20,20. The modulo keeps the
        // matrix angle small while imageDegree keeps accumulating.
        imageMatrix.setScale(imageScale, imageScale);
        imageMatrix.postRotate(imageDegree % 360, imageWidth / 2, imageHeight / 2);
        imageMatrix.postTranslate(centerOffsetX + controlWidth / 2,
                centerOffsetY + controlHeight / 2);

        // Only requests a redraw; the view's size and position change in onDraw through
        // updateLayout.
        invalidate();
    }

    private void updateLayout() {
        // View size is the bounding box plus one full control size, half on each side. In the
        // earlier example with a 40 px icon that is 156 by 106, and a centre of 200,300 gives left
        // 122 and top 247.
        final int width = boundsWidth + controlWidth;
        final int height = boundsHeight + controlHeight;
        final int l = (int) (centerPoint.x - width / 2);
        final int t = (int) (centerPoint.y - height / 2);

        // layout() is called only when the view's current bounds differ from the target. offsetX
        // and offsetY are kept in step with the view's real position.
        offsetX = l;
        offsetY = t;
        if (getLeft() != l || getTop() != t || getWidth() != width || getHeight() != height) {

            layout(l, t, l + width, t + height);
        }

    }

    /**
     * Rebuilds the frame paint and control size from the current fields and recomputes the
     * transform, so mBitmap must already be set.
     */
    private void init() {
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(frameColor);
        framePaint.setStrokeWidth(frameWidth);
        framePaint.setStyle(Paint.Style.STROKE);
        if (controlDrawable == null) {
            controlDrawable = getContext().getResources().getDrawable(R.drawable.chart_rotate_control);
        }
        controlWidth = controlDrawable.getIntrinsicWidth();
        controlHeight = controlDrawable.getIntrinsicHeight();
        updateTransform();
    }

    /**
     * Reads the same attributes as the constructor into the fields, without building paints or
     * recomputing the transform.
     */
    private void loadAttributes(AttributeSet attrs) {
        displayMetrics = getContext().getResources().getDisplayMetrics();
        framePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                defaultFramePadding, displayMetrics);
        frameWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                defaultFrameWidth, displayMetrics);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChartRotateView);
        Drawable imageDrawable = typedArray.getDrawable(R.styleable.ChartRotateView_pv_Image);
        if (imageDrawable instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) imageDrawable).getBitmap();
        }
        framePadding = typedArray.getDimensionPixelSize(R.styleable.ChartRotateView_pv_FramePadding,
                framePadding);
        frameWidth = typedArray.getDimensionPixelSize(R.styleable.ChartRotateView_pv_FrameWidth,
                frameWidth);
        frameColor = typedArray.getColor(R.styleable.ChartRotateView_pv_FrameColor,
                defaultFrameColor);
        imageScale = typedArray.getFloat(R.styleable.ChartRotateView_pv_ImageScale, defaultScale);
        imageDegree = typedArray.getFloat(R.styleable.ChartRotateView_pv_ImageDegree,
                defaultRotation);
        controlDrawable = typedArray.getDrawable(R.styleable.ChartRotateView_pv_ControlImage);
        controlLocation = typedArray.getInt(R.styleable.ChartRotateView_pv_ControlLocation,
                defaultControlLocation);
        editable = typedArray.getBoolean(R.styleable.ChartRotateView_pv_Editable, defaultEditable);
        typedArray.recycle();
    }

    /**
     * Boxes and sorts the arguments and takes the largest; Arrays.asList wraps the varargs array,
     * so sorting it in place is allowed. Callers here always pass four corner coordinates.
     */
    private static int maxOf(Integer... x) {

        List<Integer> tmp = Arrays.asList(x);

        Collections.sort(tmp);

        return tmp.get(tmp.size() - 1);
    }

    /**
     * Same sort as maxOf, taking the first element as the smallest.
     */
    private static int minOf(Integer... x) {

        List<Integer> tmp = Arrays.asList(x);

        Collections.sort(tmp);

        return tmp.get(0);
    }

    private float getImageScale() {
        return imageScale;
    }

    private PointF getCenterPoint() {
        return centerPoint;
    }

    private int getFrameColor() {
        return frameColor;
    }

    private int getFrameWidth() {
        return frameWidth;
    }

    private int getControlLocation() {
        return controlLocation;
    }

    private float getImageDegree() {
        return imageDegree;
    }

    private Drawable getControlDrawable() {
        return controlDrawable;
    }

    private int getFramePadding() {
        return framePadding;
    }

    private boolean isEditable() {
        return editable;
    }

    /**
     * Uses the same index-to-corner mapping as the switch in updateTransform.
     */
    private Point getCorner(int location) {
        Point corner;
        switch (location) {
            case 0:
                corner = cornerTopLeft;
                break;
            case 1:
                corner = cornerTopRight;
                break;
            case 2:
                corner = cornerBottomRight;
                break;
            case 3:
                corner = cornerBottomLeft;
                break;
            default:
                corner = cornerTopLeft;

        }
        return corner;
    }

    /**
     * Both the touch and controlPoint are in view-local coordinates. The hit radius is half the
     * smaller control dimension, so a 40 by 30 icon gives 15 px, and touches at or beyond it count
     * as moving the view.
     */
    private int checkControlHit(float x, float y) {
        PointF point = new PointF(x, y);
        PointF controller = new PointF(controlPoint);
        float distance = distance(point, controller);
        int controlRadius = Math.min(controlWidth / 2, controlHeight / 2);
        if (distance < controlRadius) {
            return statusRotateScale;
        }
        return statusMoveCenter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reapplies position and size on every draw, because updateTransform only invalidates
        // while the bounds may have changed.
        updateLayout();
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, imageMatrix, null);

            if (editable) {
                framePath.reset();
                framePath.moveTo(cornerTopLeft.x, cornerTopLeft.y);
                framePath.lineTo(cornerTopRight.x, cornerTopRight.y);
                framePath.lineTo(cornerBottomRight.x, cornerBottomRight.y);
                framePath.lineTo(cornerBottomLeft.x, cornerBottomLeft.y);
                framePath.lineTo(cornerTopLeft.x, cornerTopLeft.y);
                // Retraces the first edge so the path passes through the top-left corner and the
                // stroke draws a join there rather than two open ends.
                framePath.lineTo(cornerTopRight.x, cornerTopRight.y);
                canvas.drawPath(framePath, framePaint);

                // Centres the icon on controlPoint using its intrinsic size.
                controlDrawable.setBounds(controlPoint.x - controlWidth / 2, controlPoint.y
                        - controlHeight / 2, controlPoint.x + controlWidth / 2, controlPoint.y
                        + controlHeight / 2);
                controlDrawable.draw(canvas);
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resets centerPoint to the parent's middle each time measure runs, using the parent's
        // current size, including after the user has dragged the view; the cast expects a
        // ViewGroup parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();
            centerPoint.set(parentWidth / 2, parentHeight / 2);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (!editable) {
            result = super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Positions are stored in parent coordinates by adding the view's offset,
                    // because the view moves while dragging and its local coordinates would shift
                    // under the finger.
                    downPoint.set(event.getX() + offsetX, event.getY() + offsetY);

                    // The hit test uses raw local coordinates, matching controlPoint.
                    mStatus = checkControlHit(event.getX(), event.getY());

                    result = true;
                    break;

                case MotionEvent.ACTION_MOVE:

                    movePoint.set(event.getX() + offsetX, event.getY() + offsetY);

                    if (mStatus == statusRotateScale) {
                        // Scale is the finger's distance from the centre over the bitmap's
                        // unscaled half-diagonal. Example: a 200 by 150 bitmap has half-diagonal
                        // 125, so a finger 250 px from the centre gives scale 2.0, then clamped to
                        // minScale..maxScale.
                        int width = mBitmap.getWidth() / 2;
                        int height = mBitmap.getHeight() / 2;

                        float radius = (float) Math.sqrt(width * width + height * height);
                        float currentRadius = distance(centerPoint, movePoint);

                        float tempScale = currentRadius / radius;
                        tempScale = tempScale <= minScale ? minScale : tempScale >= maxScale ? maxScale
                                : tempScale;

                        // The angle turned since the last event comes from the law of cosines on
                        // the triangle of centre, previous point and current point; cos is capped
                        // at 1 so rounding just above 1 does not make acos return NaN.
                        double a = distance(centerPoint, downPoint);
                        double b = distance(downPoint, movePoint);
                        double c = distance(centerPoint, movePoint);

                        double cos = (a * a + c * c - b * b) / (2 * a * c);
                        cos = cos >= 1 ? 1 : cos;
                        float degree = (float) radiansToDegrees(Math.acos(cos));

                        PointF v1 = new PointF(downPoint.x - centerPoint.x, downPoint.y
                                - centerPoint.y);
                        PointF v2 = new PointF(movePoint.x - centerPoint.x, movePoint.y
                                - centerPoint.y);
                        // 向量叉乘
                        float cross = v1.x * v2.y - v1.y * v2.x;
                        // acos only gives 0..180, so the sign of the cross product of the two
                        // centre-relative vectors sets the direction; a positive value is
                        // clockwise on screen, matching postRotate.
                        degree = cross < 0 ? -degree : degree;

                        // The angle accumulates across events, while the scale is replaced
                        // outright.
                        imageDegree += degree;
                        imageScale = tempScale;

                        updateTransform();
                    } else if (mStatus == statusMoveCenter) {
                        // Moves the centre by the finger's step and relays out the view, which
                        // also updates offsetX and offsetY for the next event.
                        centerPoint.x += movePoint.x - downPoint.x;
                        centerPoint.y += movePoint.y - downPoint.y;
                        updateLayout();
                    }

                    // Each MOVE is measured from the previous event, not from the first touch.
                    downPoint.set(movePoint);

                    result = true;
                    break;

                case MotionEvent.ACTION_UP:
                    mStatus = flagNone;
                    break;
            }
        }

        return result;
    }

    public void setCenterPoint(PointF centerPoint) {
        // Keeps the given object rather than a copy, so later drags and measure passes change the
        // caller's PointF.
        this.centerPoint = centerPoint;
        updateLayout();
    }

    /**
     * The control size drives both the frame margin and the hit radius, so the transform is
     * recomputed; the drawable must be non-null and a bitmap already set.
     */
    public void setControlDrawable(Drawable controlDrawable) {
        this.controlDrawable = controlDrawable;

        controlWidth = controlDrawable.getIntrinsicWidth();
        controlHeight = controlDrawable.getIntrinsicHeight();

        updateTransform();
    }

    public void setControlLocation(int location) {
        // Does nothing when the location is unchanged.
        if (this.controlLocation != location) {
            this.controlLocation = location;
            updateTransform();
        }
    }

    /**
     * The frame and control are drawn, and touches handled here, only while editable; otherwise
     * touches go to View's default handling.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public void setFrameColor(int frameColor) {
        if (this.frameColor != frameColor) {
            this.frameColor = frameColor;
            // Only the paint changes, so a redraw is enough.
            framePaint.setColor(frameColor);
            invalidate();
        }
    }

    public void setFramePadding(int framePadding) {
        // The argument is in dp and converted to pixels before comparing; padding changes the
        // frame size, so the transform is recomputed.
        final int paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                framePadding, displayMetrics);
        if (this.framePadding != paddingPx) {
            this.framePadding = paddingPx;
            updateTransform();
        }
    }

    public void setFrameWidth(int frameWidth) {
        // The argument is in dp; stroke width does not affect geometry, so only a redraw follows.
        final int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                frameWidth, displayMetrics);
        if (this.frameWidth != widthPx) {
            this.frameWidth = widthPx;
            framePaint.setStrokeWidth(this.frameWidth);
            invalidate();
        }
    }

    public void setImageBitamp(Bitmap bitmap) {
        // The bitmap must be non-null, because updateTransform reads its width and height.
        mBitmap = bitmap;
        updateTransform();
    }

    public void setImageDegree(float imageDegree) {
        // Sets the angle outright, where dragging adds to it.
        if (this.imageDegree != imageDegree) {
            this.imageDegree = imageDegree;
            updateTransform();
        }
    }

    public void setImageDrawable(Drawable image) {
        // Anything that is not a BitmapDrawable, null included, throws NotSupportedException and
        // keeps the current bitmap.
        if (image instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) image).getBitmap();
            updateTransform();
        } else {
            throw new NotSupportedException("ChartRotateView not support this Drawable " + image);
        }

    }

    public void setImageResource(int resource) {
        // Goes through setImageDrawable, so the resource must load as a BitmapDrawable.
        setImageDrawable(getContext().getResources().getDrawable(resource));
    }

    public void setImageScale(float imageScale) {
        // Not clamped to minScale..maxScale, unlike scaling by touch.
        if (this.imageScale != imageScale) {
            this.imageScale = imageScale;
            updateTransform();
        }
    }
}
