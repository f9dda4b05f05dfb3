/*
 * Plays a two-part animated sticker into a bottom-image filter while recording. When a face first
 * appears, a show clip is decoded frame by frame for showFrameCount frames. After that a loop clip
 * is decoded and rewound at a fixed interval. Both clips come from an asset zip unpacked into a
 * local directory the first time they are needed. drawSticker advances one step per call;
 * startRecord and stopRecord reset the frame counter, and stopRecord stops both decoders and hides
 * the image.
 */
package com.meltavex.mini.android.videochat.dysticker;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.meltavex.library.ksyfilter.KSYImageAddBottomFilter;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class KSYExtraStickerProcessor {
    private static final String TAG = "KSYExtraSticker";

    private static final String ZIP_NAME = "fc_red_sticker.zip";
    private static final String FILE_NAME = "fc_red_sticker";

    private KSYImageAddBottomFilter bottomFilter;

    private String stickerDir;

    private boolean resourceReady = false;

    private int previewWidth;
    private int previewHeight;

    private int filterWidth;
    private int filterHeight;

    private int frameIndex;

    /**
     * The show and loop sizes are both 334x347, and pixels is allocated from the show size, so the
     * loop size must not exceed it.
     */
    private int showWidth = 334;
    private int showHeight = 347;

    private int loopWidth = 334;
    private int loopHeight = 347;

    private int curWidth;
    private int curHeight;

    /**
     * frameIndex values 1 to 27 play the show clip, and from 28 onward the loop clip plays.
     */
    private int showFrameCount = 27;
    private int loopResetInterval = 15;

    /**
     * Given to setBottomRect, with index 1 as the vertical position and indexes 2 and 3 as half
     * the sticker's width and height relative to the filter frame.
     */
    private float[] layoutParams = {0, 0, 0, 0};

    private AtomicBoolean recording = new AtomicBoolean(false);

    private String showFlvPath;
    private String loopFlvPath;

    /**
     * Allocated when the show clip starts and nulled by stopRecord; decoding is skipped while it
     * is null.
     */
    private int[] pixels = null;

    public KSYExtraStickerProcessor() {
        stickerDir = DyStickerUtil.getLocalPath(FILE_NAME);
        showFlvPath = stickerDir + File.separator + "show.flv";
        loopFlvPath = stickerDir + File.separator + "loop.flv";
    }

    private void setFilter(ImgTexFilter filter) {
        if (filter instanceof KSYImageAddBottomFilter) {
            bottomFilter = (KSYImageAddBottomFilter) filter;
        }
    }

    /**
     * Nothing happens unless recording is on, a bottom filter is set and a preview size is known.
     */
    private void drawSticker(int[] faceRects,
                                   boolean isFlipVertical, int cameraRotation) {
        if (!recording.get()) return;
        if (bottomFilter == null || previewWidth == 0 || previewHeight == 0) return;
        // The filter size is re-read on each call because the layout ratios below depend on it.
        filterWidth = bottomFilter.getFrameWidth();
        filterHeight = bottomFilter.getFrameHeight();
        bottomFilter.setFlip(isFlipVertical ? 1 : 0);
        bottomFilter.setRotation(cameraRotation);

        // Unzipping happens at most once; if it throws, resourceReady stays false and the next
        // call retries.
        if (!resourceReady) {
            if (new File(showFlvPath).exists()) {
                resourceReady = true;
            } else {
                try {
                    DyStickerUtil.unzipStream(RenrenApplication.getContext().getAssets()
                            .open(ZIP_NAME), stickerDir);
                    resourceReady = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (resourceReady) {
            // The image is hidden by default on each call, and only the branches below re-enable
            // it, so nothing shows before a face appears.
            bottomFilter.setBottomEnabled(0);
            new StringBuilder("frame index = ").append(frameIndex);
            // frameIndex stays 0 until a call passes non-null faceRects, which starts the show
            // decoder and allocates pixels.
            if (frameIndex == 0 && faceRects != null) {
                frameIndex = 1;
                int[] ret = FFMpegManager.getInstance().startDecodeFlvSaveRes(
                        showFlvPath, showWidth, showHeight);
                pixels = new int[showWidth * showHeight];
                new StringBuilder("has face start ret = ").append(ret[0]);
            }
            if (frameIndex > 0 && frameIndex <= showFrameCount) {
                bottomFilter.setBottomEnabled(1);
                curWidth = showWidth;
                curHeight = showHeight;
                if (pixels != null) {
                    int ret = FFMpegManager.getInstance().decodingFlvSaveRes(
                            pixels);
                    new StringBuilder("decode res 1 ret = ").append(ret);
                    // Any nonzero decode result hides the image for this frame.
                    if (ret == 0) {
                        IntBuffer intBuffer = IntBuffer.wrap(pixels);
                        bottomFilter.setBottomImage(intBuffer,
                                curWidth, curHeight);
                    } else {
                        bottomFilter.setBottomEnabled(0);
                    }
                }
                // Example: a filter 720 wide gives 334 / 720 / 2, about 0.232.
                layoutParams[2] = (float) curWidth / filterWidth / 2;
                layoutParams[3] = (float) curHeight / filterHeight / 2;
                layoutParams[0] = 0f;
                layoutParams[1] = 0.2f;//小人的位置高度
                bottomFilter.setBottomRect(layoutParams);
                frameIndex += 1;
            } else if (frameIndex > showFrameCount) {
                bottomFilter.setBottomEnabled(1);
                // On the first loop frame, 28, the show decoder stops and the loop decoder starts,
                // reusing pixels because both clips are the same size.
                if (frameIndex == showFrameCount + 1) {
                    FFMpegManager.getInstance().stopDecodeFlvSaveRes();
                    int[] ret = FFMpegManager.getInstance().startDecodeFlvSaveBk(loopFlvPath, loopWidth, loopHeight);
                    new StringBuilder("start decode res2 ret = ").append(ret[0]);
                }
                // The loop decoder is rewound at frameIndex 42, 57, 72 and so on, each time
                // frameIndex minus 27 is a multiple of 15.
                if ((frameIndex - showFrameCount) % loopResetInterval == 0) {
                    FFMpegManager.getInstance().resetDecodeFlvSaveBk(0);
                }
                curWidth = loopWidth;
                curHeight = loopHeight;
                if (pixels != null) {
                    int ret = FFMpegManager.getInstance().decodingFlvSaveBk(
                            pixels);
                    new StringBuilder("decode res 2 ret = ").append(ret);
                    if (ret == 0) {
                        IntBuffer intBuffer = IntBuffer.wrap(pixels);
                        bottomFilter.setBottomImage(intBuffer,
                                curWidth, curHeight);
                    } else {
                        bottomFilter.setBottomEnabled(0);
                    }
                }
                layoutParams[2] = (float) curWidth / filterWidth / 2;
                layoutParams[3] = (float) curHeight / filterHeight / 2;
                layoutParams[0] = 0f;
                layoutParams[1] = 0.2f;
                bottomFilter.setBottomRect(layoutParams);
                frameIndex += 1;
            }
        }
    }

    /**
     * Marks resources ready if show.flv already exists and otherwise unzips the asset; an
     * IOException leaves resourceReady false.
     */
    private void extractAssetsIfNeeded() {
        if (new File(showFlvPath).exists()) {
            resourceReady = true;
        } else {
            try {
                DyStickerUtil.unzipStream(RenrenApplication.getContext().getAssets()
                        .open(ZIP_NAME), stickerDir);
                resourceReady = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A zero width or height keeps drawSticker from drawing.
     */
    private void setPreviewSize(int width, int height) {
        if (previewWidth != width || previewHeight != height) {
            previewWidth = width;
            previewHeight = height;
        }
    }

    /**
     * Resetting frameIndex to 0 makes drawSticker wait for a face before starting the show clip.
     */
    private void startRecord() {
        recording.set(true);
        frameIndex = 0;
    }

    /**
     * Stops both decoders, drops pixels and hides the image, so the next recording begins with the
     * show clip again.
     */
    private void stopRecord() {
        recording.set(false);
        frameIndex = 0;
        FFMpegManager.getInstance().stopDecodeFlvSaveRes();
        FFMpegManager.getInstance().stopDecodeFlvSaveBk();
        pixels = null;
        if (bottomFilter != null) {
            bottomFilter.setBottomEnabled(0);
        }
    }
}
