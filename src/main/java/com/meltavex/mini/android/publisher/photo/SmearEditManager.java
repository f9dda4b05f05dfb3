package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.SmearFilter.DaubFilter;
import com.meltavex.filter.gpuimage.SmearFilter.SlidePiece;
import com.meltavex.filter.gpuimage.SmearFilter.SlidePiece$SlideType;

import java.util.LinkedList;

/**
 * Smear (daub) editing on a copy of the source bitmap. Strokes drawn on the touch view are mapped
 * to bitmap coordinates and painted with DaubFilter; the eraser paints the source back in. The
 * seek bar sets the brush width and the eraser icon toggles the eraser.
 */
public class SmearEditManager implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final int MIN_BRUSH_WIDTH = 5;
    private static final int MAX_BRUSH_WIDTH = 80;

    private final DaubFilter daubFilter;
    private final TextView brushSizeText;
    private final TextView hardnessText;
    private final TextView opacityText;
    private final TextView colorText;
    private final TextView alphaText;
    private final TextView flowText;
    private final ImageView colorPreview;
    private final ImageView eraserIcon;
    private final SeekBar brushSeekBar;
    private View touchView;

    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;
    private final LinkedList<SlidePiece> pieces = new LinkedList<SlidePiece>();
    private SlidePiece currentPiece;
    /** The painting brush picked by the smear setting; the eraser icon switches away from it. */
    private SlidePiece$SlideType brushType = SlidePiece$SlideType.OilPaintPen;
    private boolean eraserOn;
    private int brushWidth = 30;
    private boolean modified;
    private SmearEditManager$OnSmearProcessListener listener;

    public SmearEditManager(Context context, View touchView, TextView brushSizeText, TextView hardnessText,
            TextView opacityText, TextView colorText, TextView alphaText, TextView flowText, ImageView colorPreview,
            ImageView eraserIcon, SeekBar brushSeekBar) {
        this.daubFilter = new DaubFilter(context);
        this.brushSizeText = brushSizeText;
        this.hardnessText = hardnessText;
        this.opacityText = opacityText;
        this.colorText = colorText;
        this.alphaText = alphaText;
        this.flowText = flowText;
        this.colorPreview = colorPreview;
        this.eraserIcon = eraserIcon;
        this.brushSeekBar = brushSeekBar;
        if (brushSeekBar != null) {
            brushSeekBar.setMax(MAX_BRUSH_WIDTH - MIN_BRUSH_WIDTH);
            brushSeekBar.setProgress(brushWidth - MIN_BRUSH_WIDTH);
            brushSeekBar.setOnSeekBarChangeListener(this);
        }
        if (eraserIcon != null) {
            eraserIcon.setOnClickListener(this);
        }
        bindView(touchView);
        updateTexts();
    }

    /**
     * Starts over from this bitmap: strokes are dropped and the result is a fresh mutable copy.
     */
    public final void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        resultBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The eraser brush is the source itself, so erasing paints the original back.
        daubFilter.setDefaultBrush(bitmap);
        pieces.clear();
        currentPiece = null;
        modified = false;
    }

    /**
     * The saved setting picks the painting brush: 0 oil paint, 1 gingham, 2 gingham 2, 3 splash,
     * 4 mosaic. Other values keep oil paint.
     */
    public final void setSmearSetting(int setting) {
        SlidePiece$SlideType[] brushes = {SlidePiece$SlideType.OilPaintPen, SlidePiece$SlideType.Gingham,
                SlidePiece$SlideType.Gingham2, SlidePiece$SlideType.Splash, SlidePiece$SlideType.Mosaic};
        brushType = setting >= 0 && setting < brushes.length ? brushes[setting] : SlidePiece$SlideType.OilPaintPen;
        updateTexts();
    }

    public final void setOnSmearProcessListener(SmearEditManager$OnSmearProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the touch handling to this view; null only detaches the old one.
     */
    public final void bindView(View view) {
        if (touchView != null) {
            touchView.setOnTouchListener(null);
        }
        touchView = view;
        if (touchView != null) {
            touchView.setOnTouchListener(this);
        }
    }

    public final boolean isEmpty() {
        return pieces.isEmpty();
    }

    public final boolean isModified() {
        return modified;
    }

    public final Bitmap getResultBitmap() {
        return resultBitmap;
    }

    private SlidePiece$SlideType currentType() {
        return eraserOn ? SlidePiece$SlideType.Eraser : brushType;
    }

    /**
     * Maps a touch on the view to the bitmap, which is shown scaled to fit and centred.
     */
    private Point toBitmapPoint(View view, float x, float y) {
        float scale = Math.min((float) view.getWidth() / resultBitmap.getWidth(), (float) view.getHeight() / resultBitmap.getHeight());
        if (scale <= 0) {
            scale = 1.0f;
        }
        float left = (view.getWidth() - resultBitmap.getWidth() * scale) / 2.0f;
        float top = (view.getHeight() - resultBitmap.getHeight() * scale) / 2.0f;
        return new Point((int) ((x - left) / scale), (int) ((y - top) / scale));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        Point point = toBitmapPoint(view, event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPiece = new SlidePiece(currentType(), brushWidth);
                currentPiece.addPoint(point);
                drawLastSegment();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPiece != null) {
                    currentPiece.addPoint(point);
                    drawLastSegment();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPiece != null) {
                    pieces.add(currentPiece);
                    currentPiece = null;
                    modified = true;
                    if (listener != null) {
                        listener.onSmearResult(resultBitmap);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Paints the newest segment of the current stroke (a dot for its first point).
     */
    private void drawLastSegment() {
        LinkedList<Point> segment = new LinkedList<Point>();
        int size = currentPiece.points.size();
        if (size > 1) {
            segment.add(currentPiece.points.get(size - 2));
        }
        segment.add(currentPiece.points.getLast());
        daubFilter.drawPath(resultBitmap, segment, currentPiece.slideType, currentPiece.mWidth);
        if (touchView != null) {
            touchView.invalidate();
        }
    }

    private void updateTexts() {
        if (brushSizeText != null) {
            brushSizeText.setText(String.valueOf(brushWidth));
        }
        if (colorText != null) {
            colorText.setText(currentType().name());
        }
        if (eraserIcon != null) {
            eraserIcon.setSelected(eraserOn);
        }
        if (colorPreview != null) {
            colorPreview.setSelected(!eraserOn);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == eraserIcon) {
            eraserOn = !eraserOn;
            updateTexts();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        brushWidth = MIN_BRUSH_WIDTH + progress;
        updateTexts();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
