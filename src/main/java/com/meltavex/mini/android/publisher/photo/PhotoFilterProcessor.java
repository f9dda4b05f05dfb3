package com.meltavex.mini.android.publisher.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.invoker.GPUImageInvoker;
import com.meltavex.mini.android.base.RenrenApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders the photo with a filter at a strength (0..1, mixed over the original) and the manual
 * adjustments, on a worker thread; the newest request wins. Levels of style, contrast, blur,
 * opacity and sharpen run 0..100 with 50 meaning no change; saturation, white balance and hue run
 * 0..100 with 0 meaning no change.
 */
public class PhotoFilterProcessor {
    public interface OnPhotoFilterProcessListener {
        void onFilterProcessStart();

        void onFilterProcessed(Bitmap bitmap);

        void onFilterProcessFailed();
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap originBitmap;
    private OnPhotoFilterProcessListener listener;
    private volatile int generation;
    private volatile boolean processing;
    private int styleLevel = 50;
    private int contrastLevel = 50;
    private int blurLevel = 50;
    private int opacityLevel = 50;
    private int sharpenLevel = 50;
    private int saturationLevel;
    private int whiteBalanceLevel;
    private int hueLevel;

    public PhotoFilterProcessor(Bitmap originBitmap) {
        this.originBitmap = originBitmap;
    }

    public void setListener(OnPhotoFilterProcessListener listener) {
        this.listener = listener;
    }

    /**
     * reprocess: the caller re-applies the filter next, so nothing is rendered here either way.
     */
    public void setOriginBitmap(Bitmap bitmap, boolean reprocess) {
        this.originBitmap = bitmap;
    }

    public void setParams(int style, int contrast, int blur, int opacity, int sharpen, int saturation, int whiteBalance, int hue) {
        styleLevel = style;
        contrastLevel = contrast;
        blurLevel = blur;
        opacityLevel = opacity;
        sharpenLevel = sharpen;
        saturationLevel = saturation;
        whiteBalanceLevel = whiteBalance;
        hueLevel = hue;
    }

    public boolean hasAdjustments() {
        return styleLevel != 50 || contrastLevel != 50 || blurLevel != 50 || opacityLevel != 50 || sharpenLevel != 50
                || saturationLevel != 0 || whiteBalanceLevel != 0 || hueLevel != 0;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Starts rendering; the listener hears the start at once and the result on the main thread.
     */
    public void setFilter(final FilterType filterType, final float intensity) {
        final Bitmap source = originBitmap;
        if (source == null) {
            return;
        }
        final int ticket = ++generation;
        processing = true;
        if (listener != null) {
            listener.onFilterProcessStart();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    result = render(source, filterType, intensity);
                } catch (OutOfMemoryError e) {
                    result = null;
                } catch (RuntimeException e) {
                    result = null;
                }
                final Bitmap done = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ticket != generation) {
                            return;
                        }
                        processing = false;
                        if (listener == null) {
                            return;
                        }
                        if (done != null) {
                            listener.onFilterProcessed(done);
                        } else {
                            listener.onFilterProcessFailed();
                        }
                    }
                });
            }
        });
    }

    private Bitmap render(Bitmap source, FilterType filterType, float intensity) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (filterType != null && filterType != FilterType.NORMAL && intensity > 0) {
            Bitmap filtered = new GPUImageInvoker(RenrenApplication.getContext()).applyFilter(source, filterType);
            if (filtered != null) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setAlpha(Math.round(Math.min(1.0f, intensity) * 255));
                canvas.drawBitmap(filtered, null, new android.graphics.Rect(0, 0, result.getWidth(), result.getHeight()), paint);
            }
        }
        if (!hasAdjustments()) {
            return result;
        }
        // Colour adjustments in one matrix: contrast and style (a stronger contrast curve),
        // saturation, white balance (warm) and hue.
        ColorMatrix matrix = new ColorMatrix();
        float contrast = 1.0f + (contrastLevel - 50) / 100.0f + (styleLevel - 50) / 200.0f;
        float offset = 128 * (1 - contrast);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1.0f + saturationLevel / 100.0f);
        matrix.postConcat(saturation);
        float warm = whiteBalanceLevel / 100.0f * 30;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, warm,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, -warm,
                0, 0, 0, 1, 0}));
        if (hueLevel != 0) {
            ColorMatrix hue = new ColorMatrix();
            float degrees = hueLevel / 100.0f * 180;
            hue.setRotate(0, degrees);
            hue.postConcat(rotate(1, degrees));
            hue.postConcat(rotate(2, degrees));
            matrix.postConcat(hue);
        }
        Bitmap adjusted = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas adjustedCanvas = new Canvas(adjusted);
        Paint matrixPaint = new Paint();
        matrixPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        adjustedCanvas.drawBitmap(result, 0, 0, matrixPaint);
        result = adjusted;
        if (blurLevel > 50) {
            result = blur(result, (blurLevel - 50) / 50.0f);
        }
        if (sharpenLevel > 50) {
            result = sharpen(result, (sharpenLevel - 50) / 50.0f);
        }
        if (opacityLevel != 50) {
            // Below 50 the edits fade toward the original photo.
            float amount = Math.min(1.0f, opacityLevel / 50.0f);
            if (amount < 1.0f) {
                Bitmap mixed = source.copy(Bitmap.Config.ARGB_8888, true);
                Paint paint = new Paint();
                paint.setAlpha(Math.round(amount * 255));
                new Canvas(mixed).drawBitmap(result, 0, 0, paint);
                result = mixed;
            }
        }
        return result;
    }

    private static ColorMatrix rotate(int axis, float degrees) {
        ColorMatrix m = new ColorMatrix();
        m.setRotate(axis, degrees);
        return m;
    }

    /**
     * Blur by scaling down and back up; amount 1 scales to an eighth.
     */
    private static Bitmap blur(Bitmap bitmap, float amount) {
        float scale = 1.0f - 0.875f * amount;
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Unsharp mask against the four neighbours.
     */
    private static Bitmap sharpen(Bitmap bitmap, float amount) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    out[i] = in[i];
                    continue;
                }
                int c = in[i];
                int r = channel(c, 16, in[i - 1], in[i + 1], in[i - w], in[i + w], amount);
                int g = channel(c, 8, in[i - 1], in[i + 1], in[i - w], in[i + w], amount);
                int b = channel(c, 0, in[i - 1], in[i + 1], in[i - w], in[i + w], amount);
                out[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int channel(int c, int shift, int l, int r, int t, int b, float amount) {
        int center = (c >> shift) & 0xff;
        int around = ((l >> shift) & 0xff) + ((r >> shift) & 0xff) + ((t >> shift) & 0xff) + ((b >> shift) & 0xff);
        int value = Math.round(center * (1 + 4 * amount) - around * amount);
        return Math.max(0, Math.min(255, value));
    }
}
