package com.meltavex.filter.gpuimage;

import com.meltavex.filter.gpuimage.util.DyStickers;
import com.meltavex.filter.gpuimage.util.FaceRgUtil;

import java.util.Arrays;

/**
 * The state the filter chains are built from: filter type and strength, camera and frame set-up,
 * stickers and the latest face detection. getInstance is the one the live preview shares;
 * newInstance gives a separate copy, e.g. for rendering a saved video.
 */
public class GPUImageTuningParameter {
    private static GPUImageTuningParameter instance;

    private FilterType filterType = FilterType.NORMAL;
    private FilterType currentFilter = FilterType.NORMAL;
    private float filterIntensity = 1.0f;
    private FineTuningParam adjustParams;
    private boolean videoMode;
    private boolean hasBackground;
    private DyStickers dyStickers;
    private DynamicStickersType stickerType = DynamicStickersType.NO_STICKER;
    private int rotation;
    private boolean flipVertical;
    private boolean frontCamera;
    private boolean previewing;
    private boolean fullFrame;
    private boolean squareMode;
    private boolean cameraPreview = true;
    private boolean videoPlayback;
    private int imageWidth;
    private int imageHeight;
    private int frameWidth;
    private int frameHeight;
    private int faceCount;
    private int faceStatus;
    private FaceRgUtil faceDetectResult;
    /**
     * Face box in texture units: x, y, width, height.
     */
    private final float[] facePosition = new float[8];
    private int[] faceLandmarks;
    private int stickerFrame;
    private boolean firstStickerFrame;

    public static synchronized GPUImageTuningParameter getInstance() {
        if (instance == null) {
            instance = new GPUImageTuningParameter();
        }
        return instance;
    }

    public static GPUImageTuningParameter newInstance() {
        return new GPUImageTuningParameter();
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public FilterType getCurrentFilter() {
        return currentFilter;
    }

    /**
     * The filter the live preview shows; it is also the filter type from then on.
     */
    public void setCurrentFilter(FilterType currentFilter) {
        this.currentFilter = currentFilter;
        this.filterType = currentFilter;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(float filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    public FineTuningParam getAdjustParams() {
        return adjustParams;
    }

    public void setAdjustParams(FineTuningParam adjustParams) {
        this.adjustParams = adjustParams;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public boolean hasBackground() {
        return hasBackground;
    }

    public void setHasBackground(boolean hasBackground) {
        this.hasBackground = hasBackground;
    }

    public DyStickers getDyStickers() {
        return dyStickers;
    }

    public DyStickers getStickerInfo() {
        return dyStickers;
    }

    public void setDyStickers(DyStickers dyStickers) {
        this.dyStickers = dyStickers;
    }

    public DynamicStickersType getStickerType() {
        return stickerType;
    }

    public DynamicStickersType getStickersType() {
        return stickerType;
    }

    public void setStickerType(DynamicStickersType stickerType) {
        this.stickerType = stickerType == null ? DynamicStickersType.NO_STICKER : stickerType;
    }

    public void setDynamicStickersType(DynamicStickersType stickerType) {
        setStickerType(stickerType);
    }

    /**
     * A hat or mask sticker needs a face to sit on.
     */
    public boolean isHatEnabled() {
        return stickerType != DynamicStickersType.NO_STICKER && faceCount > 0;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isFlip() {
        return flipVertical;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public boolean isFullFrame() {
        return fullFrame;
    }

    public void setFullFrame(boolean fullFrame) {
        this.fullFrame = fullFrame;
    }

    public boolean isSquareMode() {
        return squareMode;
    }

    public void setSquareMode(boolean squareMode) {
        this.squareMode = squareMode;
    }

    public boolean isCameraPreview() {
        return cameraPreview;
    }

    public void setCameraPreview(boolean cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    public boolean isVideoPlayback() {
        return videoPlayback;
    }

    public void setVideoPlayback(boolean videoPlayback) {
        this.videoPlayback = videoPlayback;
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public int getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(int faceStatus) {
        this.faceStatus = faceStatus;
    }

    public FaceRgUtil getFaceDetectResult() {
        return faceDetectResult;
    }

    /**
     * Keeps the detector whose faces the filters follow, and copies its first face box into
     * facePosition, in units of the image size.
     */
    public void setFaceDetectResult(FaceRgUtil faceDetectResult) {
        this.faceDetectResult = faceDetectResult;
        if (faceDetectResult == null) {
            faceCount = 0;
            return;
        }
        faceCount = faceDetectResult.getFaceCount();
        int[] rects = faceDetectResult.getFaceRects();
        int width = frameWidth > 0 ? frameWidth : imageWidth;
        int height = frameHeight > 0 ? frameHeight : imageHeight;
        if (faceCount > 0 && rects != null && rects.length >= 4 && width > 0 && height > 0) {
            facePosition[0] = rects[0] / (float) width;
            facePosition[1] = rects[1] / (float) height;
            facePosition[2] = rects[2] / (float) width;
            facePosition[3] = rects[3] / (float) height;
        }
    }

    public float[] getFacePosition() {
        return facePosition;
    }

    /**
     * Applies one recorded face to a filter chain: the first face box (frame pixels x, y, width,
     * height) becomes facePosition in units of the frame and is handed to the mask and hat stages
     * of the chain. The landmarks and the sticker frame to show are kept for the sticker stages;
     * the first face of a video also restarts the sticker animation.
     */
    public void applyFaceInfo(GPUImageFilterNew filter, int[] faceRects, int[] landmarks, int stickerFrame, boolean isFirstFrame) {
        this.faceLandmarks = landmarks;
        this.stickerFrame = stickerFrame;
        this.firstStickerFrame = isFirstFrame;
        int width = frameWidth > 0 ? frameWidth : imageWidth;
        int height = frameHeight > 0 ? frameHeight : imageHeight;
        if (faceRects != null && faceRects.length >= 4 && width > 0 && height > 0) {
            facePosition[0] = faceRects[0] / (float) width;
            facePosition[1] = faceRects[1] / (float) height;
            facePosition[2] = faceRects[2] / (float) width;
            facePosition[3] = faceRects[3] / (float) height;
        }
        applyFacePosition(filter);
    }

    private void applyFacePosition(GPUImageFilterNew filter) {
        if (filter instanceof GPUImageFilterGroupNewBlend) {
            for (GPUImageFilterNewBlend child : ((GPUImageFilterGroupNewBlend) filter).getFilters()) {
                applyFacePosition(child);
            }
        } else if (filter instanceof GPUImageAddMaskFilter) {
            ((GPUImageAddMaskFilter) filter).setHatRect(Arrays.copyOf(facePosition, 4));
        } else if (filter instanceof GPUImageAddHatFilter) {
            ((GPUImageAddHatFilter) filter).setHatRect(Arrays.copyOf(facePosition, 4));
        }
    }

    public int[] getFaceLandmarks() {
        return faceLandmarks;
    }

    public int getStickerFrame() {
        return stickerFrame;
    }

    public boolean isFirstStickerFrame() {
        return firstStickerFrame;
    }
}
