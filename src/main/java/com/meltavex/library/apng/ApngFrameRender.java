package com.meltavex.library.apng;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Composes APNG frames onto the full canvas: each frame image is drawn at its offset with its
 * blend op, and the region is then disposed as the frame asks before the next one is drawn.
 */
public class ApngFrameRender {
    private Bitmap renderBitmap;
    private Bitmap previousBitmap;
    private Canvas renderCanvas;
    private final Paint srcPaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Rect disposeRect = new Rect();
    private byte lastDisposeOp = ApngFrame.DISPOSE_OP_NONE;

    public ApngFrameRender() {
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Makes the canvas the frames are composed on; the size is the APNG's full size.
     */
    public void init(int width, int height) {
        recycle();
        renderBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        renderCanvas = new Canvas(renderBitmap);
        lastDisposeOp = ApngFrame.DISPOSE_OP_NONE;
        disposeRect.setEmpty();
    }

    public void prepare(int width, int height) {
        init(width, height);
    }

    public void setSize(int width, int height) {
        init(width, height);
    }

    /**
     * Draws the frame's decoded image and returns the composed canvas bitmap (owned by this
     * renderer and reused for the next frame).
     */
    public Bitmap render(ApngFrame frame, Bitmap frameBitmap) {
        if (frame == null || frameBitmap == null) {
            return renderBitmap;
        }
        if (renderBitmap == null) {
            init(frame.getxOffset() + frame.getWidth(), frame.getyOffset() + frame.getHeight());
        }
        // Dispose of the previous frame's region first.
        if (lastDisposeOp == ApngFrame.DISPOSE_OP_BACKGROUND) {
            renderCanvas.drawRect(disposeRect, clearPaint);
        } else if (lastDisposeOp == ApngFrame.DISPOSE_OP_PREVIOUS && previousBitmap != null) {
            renderCanvas.drawBitmap(previousBitmap, 0, 0, srcPaint);
        }
        if (frame.getDisposeOp() == ApngFrame.DISPOSE_OP_PREVIOUS) {
            if (previousBitmap == null || previousBitmap.getWidth() != renderBitmap.getWidth()
                    || previousBitmap.getHeight() != renderBitmap.getHeight()) {
                previousBitmap = renderBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                new Canvas(previousBitmap).drawBitmap(renderBitmap, 0, 0, srcPaint);
            }
        }
        int left = frame.getxOffset();
        int top = frame.getyOffset();
        disposeRect.set(left, top, left + frame.getWidth(), top + frame.getHeight());
        if (frame.getBlendOp() == ApngFrame.BLEND_OP_SOURCE) {
            renderCanvas.drawRect(disposeRect, clearPaint);
        }
        renderCanvas.drawBitmap(frameBitmap, left, top, null);
        lastDisposeOp = frame.getDisposeOp();
        return renderBitmap;
    }

    public void recycle() {
        if (renderBitmap != null) {
            renderBitmap.recycle();
            renderBitmap = null;
        }
        if (previousBitmap != null) {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        renderCanvas = null;
    }
}
