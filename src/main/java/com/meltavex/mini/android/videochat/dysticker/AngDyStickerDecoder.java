/*
 * Decodes animated PNG sticker frames, and an optional background animation, into bitmaps for the
 * sticker filter. releaseResources opens an ApngReader and prepares an ApngFrameRender for each
 * track it loads, replacing the configured frame counts with the counts read from each file.
 * getFrameBitmap and getBackgroundBitmap then take the next frame from a reader, decode it with
 * BitmapFactory and pass it through the matching renderer. decodeFrame and decodeBackground reset
 * a reader, and releaseFrames drops the readers and recycles the renderers. The bitmap getters
 * return null until releaseResources has created their readers.
 */
package com.meltavex.mini.android.videochat.dysticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.filter.gpuimage.DynamicStickersType;
import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.library.apng.ApngFrame;
import com.meltavex.library.apng.ApngFrameRender;
import com.meltavex.library.apng.ApngReader;
import com.meltavex.library.apng.FormatNotSupportException;

import java.io.IOException;
import java.nio.IntBuffer;

public class AngDyStickerDecoder extends DyStickerFrameDecoder {
    private static final String TAG = "AngDyStickerDecoder";
    /**
     * Renderer for the main sticker track, prepared at frameWidth by frameHeight in
     * releaseResources and recycled in releaseFrames.
     */
    private ApngFrameRender resRender;
    /**
     * Stays null when the sticker type is BACK_GROUND_N, and getFrameBitmap then returns null.
     */
    private ApngReader resReader;
    /**
     * Renderer for the background track, prepared at backgroundWidth by backgroundHeight.
     */
    private ApngFrameRender bgRender;
    /**
     * Created only when hasBackground() is true; otherwise getBackgroundBitmap returns null.
     */
    private ApngReader bgReader;

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final void decodeFrame(int i) {
        // The index argument is ignored. Only the main reader is reset, and nothing happens before
        // releaseResources has created it.
        if (this.resReader != null) {
            this.resReader.reset();
        }
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final void decodeBackground(int i) {
        if (this.bgReader != null) {
            this.bgReader.reset();
        }
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final void releaseResources() {
        try {
            // A BACK_GROUND_N sticker skips the main track entirely, so only its background can be
            // opened.
            if (this.stickerType != DynamicStickersType.BACK_GROUND_N) {
                this.resReader = new ApngReader(this.resName);
                this.resRender = new ApngFrameRender();
                this.resRender.prepare(this.frameWidth, this.frameHeight);
                new StringBuilder("Config resFrameNum = ").append(this.resNum);
                new StringBuilder("Reader resFrameNum = ").append(this.resReader.getActlChunk().getFrameCount());
                // The count read from the file overrides resNum from the config. For example, a
                // config saying 20 for a file holding 24 frames leaves resNum at 24.
                this.resNum = this.resReader.getActlChunk().getFrameCount();
            }
            if (hasBackground()) {
                this.bgReader = new ApngReader(this.bkName);
                this.bgRender = new ApngFrameRender();
                this.bgRender.prepare(this.backgroundWidth, this.backgroundHeight);
                new StringBuilder("Config bgFrameNum = ").append(this.backgroundResNum);
                new StringBuilder("Reader bgFrameNum = ").append(this.bgReader.getActlChunk().getFrameCount());
                this.backgroundResNum = this.bgReader.getActlChunk().getFrameCount();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (FormatNotSupportException e) {
            e.printStackTrace();
        }
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final void releaseFrames() {
        // Readers are nulled so the getters stop producing frames. Renderers are recycled but stay
        // referenced.
        this.resReader = null;
        this.bgReader = null;
        if (this.resRender != null) {
            this.resRender.recycle();
        }
        if (this.bgRender != null) {
            this.bgRender.recycle();
        }
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final IntBuffer getFrameBuffer() {
        // Frames are delivered only as bitmaps, so both buffer getters return null.
        return null;
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final IntBuffer getBackgroundBuffer() {
        return null;
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final Bitmap getFrameBitmap() {
        if (this.resReader != null) {
            try {
                // Each call advances the reader by one frame. A null frame, an image BitmapFactory
                // cannot decode, or any Throwable all give a null result.
                ApngFrame nextFrame = this.resReader.nextFrame();
                if (nextFrame != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(nextFrame.getImageStream());
                    if (bitmap != null) {
                        new StringBuilder("bmp.width = ").append(bitmap.getWidth()).append(" bmp.Height = ").append(bitmap.getHeight());
                        new StringBuilder("mResWidth = ").append(this.frameWidth).append(" mResHeight = ").append(this.frameHeight);
                        // The renderer receives both the frame's APNG data and its decoded bitmap,
                        // and its output is what the caller gets.
                        return this.resRender.render(nextFrame, bitmap);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override // com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder
    public final Bitmap getBackgroundBitmap() {
        if (this.bgReader != null) {
            try {
                // Same path as getFrameBitmap, but using the background reader and renderer.
                ApngFrame nextFrame = this.bgReader.nextFrame();
                if (nextFrame != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(nextFrame.getImageStream());
                    if (bitmap != null) {
                        new StringBuilder("bg bmp.width = ").append(bitmap.getWidth()).append(" bmp.Height = ").append(bitmap.getHeight());
                        new StringBuilder("mBgWidth = ").append(this.backgroundWidth).append(" mBgHeight = ").append(this.backgroundHeight);
                        return this.bgRender.render(nextFrame, bitmap);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
