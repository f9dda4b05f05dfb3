package com.meltavex.mini.android.ui.emotion.privacyimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a doodle into an image file: the photo, the strokes over it and the typed text are drawn
 * as they are laid out on screen into one bitmap, which is saved as a JPEG.
 */
class DoodleUtil {
    private static final int JPEG_QUALITY = 90;

    static Bitmap createDoodleBitmap(DoodlePreViewImage preview, CanvasView canvasView,
            DoodleInputTextView inputText, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        drawView(canvas, preview);
        drawView(canvas, canvasView);
        drawView(canvas, inputText);
        return bitmap;
    }

    private static void drawView(Canvas canvas, View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        canvas.save();
        canvas.translate(location[0], location[1]);
        view.draw(canvas);
        canvas.restore();
    }

    /** The path of the saved file, or null when it could not be written. */
    static String saveToLocal(Bitmap bitmap) {
        File dir = FileUtil.getInstance().getDoodleDir();
        if (bitmap == null || dir == null) {
            return null;
        }
        File file = new File(dir, "doodle_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
