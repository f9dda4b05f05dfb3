/*
 * Places an animated sticker over a camera preview. handleFrame acts only after setPreviewSize has
 * set a nonzero size and setFilters has set a non-empty list. It then passes the face data to the
 * subclass's processFrame. When the decoder has a background, it also feeds the decoded background
 * frame to the hat filter, stretched over the whole output. Subclasses share texWidth/texHeight,
 * read lazily from a filter's texture, and a cached display size. That size fits the texture's
 * aspect ratio inside the rotated preview; setPreviewSize clears it.
 */
package com.meltavex.mini.android.videochat.dysticker.logic;

import android.graphics.Bitmap;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.meltavex.filter.gpuimage.util.DyStickerFrameDecoder;
import com.meltavex.filter.gpuimage.util.FlvDyStickerDecoder;
import com.meltavex.library.ksyfilter.KSYImageAddHatFilter;
import com.meltavex.library.ksyfilter.KSYImageTwoInputFilter;
import com.meltavex.mini.android.videochat.dysticker.AngDyStickerDecoder;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;

public abstract class KSYDyStickerLogic {

    private static String TAG = "KSYDyStickerLogic";

    /**
     * Preview size in pixels. It stays zero until setPreviewSize is called, and handleFrame does
     * nothing while either value is zero.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Cached fitted display size. Zero means it has not been computed yet, so the getters compute
     * it on next use.
     */
    private int displayWidth;
    private int displayHeight;
    /**
     * Texture size, copied once from whichever filter's getTextureWidth/Height first returns
     * nonzero values; it is never reset afterwards.
     */
    protected int texWidth;
    protected int texHeight;

    protected List<ImgTexFilter> filters;

    /**
     * Sticker center in texture coordinates from 0 to 1, filled by subclasses before they call
     * setCenter.
     */
    protected float[] texCenter = new float[]{0.5f, 0.5f};

    /**
     * Filled by subclasses: indices 0 and 1 hold the sticker origin and indices 2 and 3 its scale,
     * all in texture coordinates.
     */
    protected float[] transformParams = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    private float[] overlayParams = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    protected DyStickerFrameDecoder frameDecoder;

    public KSYDyStickerLogic(DyStickerFrameDecoder frameDecoder) {
        this.frameDecoder = frameDecoder;
    }

    /**
     * 处理每一帧(由子类自己实现)
     */
    protected abstract void processFrame(int[] faceRect, int[] factPts, int resFrameIdx, boolean resetVideo, int rotation, int phoneDirection);

    /**
     * 更新面具
     */
    protected final void applyFrame(KSYImageTwoInputFilter filter) {
        // The decoder's concrete type decides whether the frame arrives as an IntBuffer or a
        // Bitmap. A null frame or any other decoder type leaves the filter's input unchanged.
        if (frameDecoder instanceof FlvDyStickerDecoder) {
            IntBuffer ir = frameDecoder.getFrameBuffer();
            if (ir != null) {
                filter.setInputBuffer(ir, frameDecoder.getFrameWidth(), frameDecoder.getFrameHeight());
            }
        } else if (frameDecoder instanceof AngDyStickerDecoder) {
            Bitmap bmp = frameDecoder.getFrameBitmap();
            if (bmp != null) {
                filter.setInputBitmap(bmp);
            }
        }
    }

    /**
     * 更新背景帧
     */
    private void applyBackgroundFrame(KSYImageTwoInputFilter filter) {
        if (frameDecoder instanceof FlvDyStickerDecoder) {
            IntBuffer ir = frameDecoder.getBackgroundBuffer();
            if (ir != null) {
                filter.setInputBuffer(ir, frameDecoder.getBackgroundWidth(),
                        frameDecoder.getBackgroundHeight());
            }
        } else if (frameDecoder instanceof AngDyStickerDecoder) {
            Bitmap bmp = frameDecoder.getBackgroundBitmap();
            if (bmp != null) {
                filter.setInputBitmap(bmp);
            }
        }
    }

    /**
     * 更新帽子滤镜
     */
    private void updateHatFilter(int frameIdx, boolean resetVideo) {
        KSYImageAddHatFilter hatFilter = null;
        // 获取到hat filter
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (filters.get(i) instanceof KSYImageAddHatFilter) {
                hatFilter = (KSYImageAddHatFilter) filters.get(i);
                break;
            }
        }
        int uu = frameIdx;
        if (hatFilter != null) {
            // Returns before the draw flag is set, and before the modulo below could divide by
            // zero.
            if (frameDecoder.getBackgroundResNum() == 0) return;
            if (texWidth == 0 || texHeight == 0) {
                texWidth = hatFilter.getTextureWidth();
                texHeight = hatFilter.getTextureHeight();
            }
            if (texWidth != 0 && texHeight != 0) {
                hatFilter.setDrawFlag(1);
                // Decodes only when the index wraps to zero or on a reset. With 10 background
                // resources, frames 0, 10 and 20 decode index 0, and frame 23 with a reset decodes
                // index 3. Other frames reuse the last decoded background.
                if ((uu % frameDecoder.getBackgroundResNum() == 0) || resetVideo) {
                    frameDecoder.decodeBackground(uu % frameDecoder.getBackgroundResNum());
                }
                if (frameDecoder instanceof FlvDyStickerDecoder) {
                    IntBuffer ir = frameDecoder.getBackgroundBuffer();
                    if (ir != null) {
                        hatFilter.setInputBuffer(ir, frameDecoder.getBackgroundWidth(),
                                frameDecoder.getBackgroundHeight());
                    }
                } else if (frameDecoder instanceof AngDyStickerDecoder) {
                    Bitmap bmp = frameDecoder.getBackgroundBitmap();
                    if (bmp != null) {
                        hatFilter.setInputBitmap(bmp);
                    }
                }
                // Origin 0,0 with scale 1,1 makes the background cover the whole output.
                overlayParams[3] = 1.0f;
                overlayParams[2] = 1.0f;
                overlayParams[0] = 0.0f;
                overlayParams[1] = 0.0f;
                hatFilter.setTransform(overlayParams);
            }
        }

    }

    /**
     * Horizontal space left beside the fitted display area. For rotations 90 and 270 the preview's
     * height serves as its width.
     */
    private int getXMargin(int rotation) {
        if (rotation == 90 || rotation == 270) {
            return previewHeight - getDisplayWidth(rotation);
        }
        return previewWidth - getDisplayWidth(rotation);
    }

    private int getYMargin(int rotation) {
        if (rotation == 90 || rotation == 270) {
            return previewWidth - getDisplayHeight(rotation);
        }
        return previewHeight - getDisplayHeight(rotation);
    }

    /**
     * Fits the texture's aspect ratio inside the preview, with axes swapped for 90/270. Example:
     * preview 720x1280 at rotation 90 becomes 1280x720 (ratio 1.78); a 720x1280 texture (ratio
     * 0.5625) is narrower, so the height stays 720 and the width becomes 405.
     */
    private void computeDisplaySize(int rotation) {
        int width = previewWidth;
        int height = previewHeight;
        if (rotation == 90 || rotation == 270) {
            width = previewHeight;
            height = previewWidth;
        }

        float previewRatio = (float) width / height;
        float texRatio = (float) texWidth / texHeight;

        if (previewRatio < texRatio) {
            displayWidth = width;
            displayHeight = (int) (displayWidth / texRatio);
        } else {
            displayHeight = height;
            displayWidth = (int) (displayHeight * texRatio);
        }
    }

    /**
     * 设置滤镜
     */
    public final void setFilters(List<ImgTexFilter> filters) {
        this.filters = filters;
    }

    /**
     * A new size clears the cached display size, so it is computed again on next use.
     */
    public final void setPreviewSize(int width, int height) {
        // An unchanged size returns early, so the cached display size survives.
        if (previewWidth == width && previewHeight == height) {
            return;
        }
        previewWidth = width;
        previewHeight = height;
        displayWidth = 0;
        displayHeight = 0;
    }

    /**
     * 处理帧
     */
    public final void handleFrame(int[] FaceRect,
                                  int[] FactPts,
                                  int resFrameIdx,
                                  boolean resetVideo,
                                  boolean isFlipVertical,
                                  int rotation,
                                  int phoneDirection) {
        new StringBuilder("**  FaceRect = ").append(Arrays.toString(FaceRect));
        new StringBuilder("**  FactPts = ").append(Arrays.toString(FactPts));
        new StringBuilder("**  resFrameIdx = ").append(resFrameIdx);
        new StringBuilder("**  resetVideo = ").append(false);
        new StringBuilder("**  isFlipVertical = ").append(isFlipVertical);
        new StringBuilder("**  rotation = ").append(rotation);
        new StringBuilder("**  phoneDirection = ").append(phoneDirection);
        new StringBuilder("**  mPreFrameWidth = ").append(previewWidth).append(" mPreFrameHeight = ").append(previewHeight);
        new StringBuilder("**  mTexFrameWidth = ").append(texWidth).append(" mTexFrameHeight = ").append(texHeight);
        // Nothing is drawn until the preview size and the filters are set.
        if (previewWidth != 0
                && previewHeight != 0
                && filters != null
                && !filters.isEmpty()) {
            processFrame(FaceRect, FactPts, resFrameIdx, false, rotation, phoneDirection);
            // The hat filter is updated after the subclass, and only for stickers with a
            // background.
            if (frameDecoder.hasBackground()) {
                updateHatFilter(resFrameIdx, false);
            }
        }
    }

    /**
     * Rotation 270 mirrors the x center, for example 0.3 becomes 0.7.
     */
    protected final void mirrorTexCenterX(int rotation) {
        if (rotation == 270) {
            texCenter[0] = 1.0f - texCenter[0];
        }
    }

    protected final int getXOffset(int rotation) {
        int margin = getXMargin(rotation);
        // Half the margin centers the display area. Continuing the 1280x720 example: 1280 - 405 =
        // 875, giving an offset of 437 pixels.
        int result = margin / 2;
        new StringBuilder("getXOffset: result = ").append(result);
        return result;
    }

    protected final int getYOffset(int rotation) {
        int margin = getYMargin(rotation);
        int result = margin / 2;
        new StringBuilder("getYOffset: result = ").append(result);
        return result;
    }

    protected final int getDisplayWidth(int rotation) {
        // The rotation is used only when the size is first computed. Later calls return the cached
        // value for any rotation until setPreviewSize clears it.
        if (displayWidth != 0) {
            return displayWidth;
        }
        computeDisplaySize(rotation);
        return displayWidth;
    }

    protected final int getDisplayHeight(int rotation) {
        if (displayHeight != 0) {
            return displayHeight;
        }
        computeDisplaySize(rotation);
        return displayHeight;
    }
}
