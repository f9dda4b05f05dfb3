package com.meltavex.mini.android.publisher.photo.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.publisher.photo.DiyStampFont;

/**
 * One stamp on the photo: its image (and text for text stamps) drawn at a centre point with a
 * scale and a rotation. While it has the focus it can be dragged with one finger and scaled and
 * turned with two. The placement is kept in the stamp (mMatrixValues) so the stamp can be drawn
 * onto the saved photo later.
 */
public class StampEditView extends View implements TextWatcher {
    private final Stamp stamp;
    private final StampEditViewStatusListener statusListener;
    private Bitmap bitmap;
    private final PointF center = new PointF();
    private float scale = 1.0f;
    private float rotation;
    private boolean editable;
    private boolean disabled;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final PointF lastTouch = new PointF();
    private float lastDistance;
    private float lastAngle;

    /**
     * Taps that land on no stamp.
     */
    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    public StampEditView(Context context, Stamp stamp, StampEditViewStatusListener statusListener) {
        super(context);
        this.stamp = stamp;
        this.statusListener = statusListener;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2.0f);
        if (!TextUtils.isEmpty(stamp.localPath)) {
            bitmap = BitmapFactory.decodeFile(stamp.localPath);
        }
        if (bitmap != null && stamp.hasFilter == 1) {
            bitmap = applyFilter(bitmap, stamp);
        }
        scale = stamp.scale > 0 ? stamp.scale : 1.0f;
        setDiyFont(stamp.fontIndex);
    }

    public Stamp getStamp() {
        return stamp;
    }

    public PointF getCenterPoint() {
        return new PointF(center.x, center.y);
    }

    public void setCenterPoint(PointF point) {
        center.set(point.x, point.y);
        updateLayout();
    }

    public float getScale() {
        return scale;
    }

    public void setImageScale(float scale) {
        this.scale = scale;
        updateLayout();
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Uses font ordinal index of DiyStampFont for the stamp's text.
     */
    public void setDiyFont(int index) {
        stamp.fontIndex = index;
        Typeface typeface = null;
        if (index > 0 && index < DiyStampFont.values().length) {
            try {
                typeface = Typeface.createFromFile(DiyStampFont.values()[index].localPath);
            } catch (Exception e) {
                typeface = null;
            }
        }
        textPaint.setTypeface(typeface);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The text input of a text stamp: what is typed becomes the stamp's text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        stamp.text = s == null ? null : s.toString();
        invalidate();
    }

    /**
     * Takes the text colour and size from the stamp again.
     */
    public void updateDiyText() {
        textPaint.setColor(stamp.textColor);
        textPaint.setTextSize(stamp.textSize > 0 ? stamp.textSize : 32);
        invalidate();
    }

    /**
     * Stores the placement in the stamp and redraws.
     */
    public void updateLayout() {
        matrix.reset();
        if (bitmap != null) {
            matrix.postTranslate(-bitmap.getWidth() * scale / 2, -bitmap.getHeight() * scale / 2);
        }
        matrix.postRotate(rotation);
        matrix.postTranslate(center.x, center.y);
        float[] values = new float[9];
        matrix.getValues(values);
        stamp.mMatrixValues = values;
        Matrix flip = new Matrix(matrix);
        if (bitmap != null) {
            flip.preScale(-1, 1, bitmap.getWidth() * scale / 2, 0);
        }
        float[] flipValues = new float[9];
        flip.getValues(flipValues);
        stamp.flipMatrixValues = flipValues;
        stamp.scale = scale;
        stamp.offsetX = center.x;
        stamp.offsetY = center.y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        if (stamp.isFlipped) {
            canvas.scale(-1, 1, bitmap.getWidth() * scale / 2, 0);
        }
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.restore();
        if (stamp.hasText == 1 && !TextUtils.isEmpty(stamp.text)) {
            canvas.drawText(stamp.text, stamp.textPaddingX * scale, stamp.textPaddingY * scale + textPaint.getTextSize(), textPaint);
        }
        if (editable) {
            canvas.drawRect(0, 0, bitmap.getWidth() * scale, bitmap.getHeight() * scale, framePaint);
        }
        canvas.restore();
    }

    private boolean contains(float x, float y) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() * scale && point[1] <= bitmap.getHeight() * scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!contains(event.getX(), event.getY())) {
                    return false;
                }
                setFocus(this, (ViewGroup) getParent());
                lastTouch.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastTouch.set(event.getX(remaining), event.getY(remaining));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    float a = angle(event);
                    if (lastDistance > 0) {
                        scale *= d / lastDistance;
                    }
                    rotation += a - lastAngle;
                    lastDistance = d;
                    lastAngle = a;
                } else {
                    center.offset(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    lastTouch.set(event.getX(), event.getY());
                }
                updateLayout();
                return true;
            case MotionEvent.ACTION_UP:
                if (statusListener != null) {
                    statusListener.onEditViewChanged(this, editable);
                }
                return true;
            default:
                return true;
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /**
     * Adds a stamp view centred in the container; false when its image cannot be loaded.
     */
    public static boolean addStamp(ViewGroup container, Stamp stamp, StampEditViewStatusListener listener, int width, int height) {
        StampEditView view = new StampEditView(container.getContext(), stamp, listener);
        if (view.bitmap == null) {
            return false;
        }
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (stamp.scale <= 0 && view.bitmap.getWidth() > 0) {
            // New stamps start at a third of the container width.
            view.scale = width / 3.0f / view.bitmap.getWidth();
        }
        view.center.set(width / 2.0f, height / 2.0f);
        view.updateDiyText();
        view.updateLayout();
        setFocus(view, container);
        if (listener != null) {
            listener.onEditViewReady(view);
        }
        return true;
    }

    /**
     * Gives the focus (the editing frame) to view and takes it from every other stamp; null
     * clears it.
     */
    public static void setFocus(StampEditView view, ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof StampEditView) {
                StampEditView stampView = (StampEditView) child;
                boolean focus = stampView == view;
                if (stampView.editable != focus) {
                    stampView.editable = focus;
                    stampView.invalidate();
                    if (stampView.statusListener != null) {
                        stampView.statusListener.onEditViewChanged(stampView, focus);
                    }
                }
            }
        }
        if (view != null) {
            view.bringToFront();
        }
    }

    public static void setAllDisabled(boolean disabled, ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof StampEditView) {
                ((StampEditView) child).disabled = disabled;
            }
        }
    }

    public static StampEditView findEditableStamp(ViewGroup container) {
        if (container == null) {
            return null;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof StampEditView && ((StampEditView) child).editable) {
                return (StampEditView) child;
            }
        }
        return null;
    }

    /**
     * The focused stamp when it carries text.
     */
    public static StampEditView findEditableTextStamp(ViewGroup container) {
        StampEditView view = findEditableStamp(container);
        return view != null && view.stamp.hasText == 1 ? view : null;
    }

    public static int countStampViews(ViewGroup container) {
        int count = 0;
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof StampEditView) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Writes every stamp's placement and layer order into its Stamp.
     */
    public static void refreshStampInfo(ViewGroup container) {
        if (container == null) {
            return;
        }
        int layer = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof StampEditView) {
                StampEditView view = (StampEditView) child;
                view.updateLayout();
                view.stamp.layerIndex = layer++;
            }
        }
    }

    /**
     * The placement matrix for drawing on a canvas. A matrix whose last value is not 1 holds its
     * translation in units of 1/value (e.g. of the target width): the translation is scaled out
     * and the last value set to 1.
     */
    public static Matrix toCanvasMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        if (values[8] != 0.0f && values[8] != 1.0f) {
            values[2] /= values[8];
            values[5] /= values[8];
            values[8] = 1.0f;
        }
        Matrix result = new Matrix();
        result.setValues(values);
        return result;
    }

    /**
     * Tints the stamp image with its text colour (kept on the image's own shape).
     */
    public static Bitmap applyFilter(Bitmap source, Stamp stamp) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(stamp.textColor, PorterDuff.Mode.SRC_ATOP));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
