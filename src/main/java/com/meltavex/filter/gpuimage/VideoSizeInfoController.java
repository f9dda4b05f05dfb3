/*
 * Works out frame sizes for a recorder from the screen size and a chosen frame shape, and keeps
 * one shared set of results. Changes to the screen size or the shape both go through updateSizes,
 * which fills the sizePair scratch array, cuts each side down to a multiple of four, and copies
 * the pair into the resized, record and dest fields. computeCropSize and computeFitSize read the
 * same shape to size bounds the caller passes in, without changing any field. A separate pending
 * width, height and flag carry a video size from setVideoSize to later callers of hasVideoSize and
 * the getters.
 */
package com.meltavex.filter.gpuimage;

public class VideoSizeInfoController {
    private static final String TAG = "VideoSizeInfoController";
    private int destVideoHeight;
    private int destVideoWidth;
    /**
     * Set true only by setVideoSize; no method here resets it, so it stays true after the first
     * call while later calls overwrite the pending pair.
     */
    private boolean pendingFlag;
    private int pendingHeight;
    private int pendingWidth;
    /**
     * The half fields are the full sides shifted right by one, so an odd side such as 405 gives
     * 202.
     */
    public int recordHalfHeight;
    public int recordHalfWidth;
    public int recordHeight;
    public int recordWidth;
    /**
     * Resized fields pair sizePair[0] with height and sizePair[1] with width, the reverse of the
     * record and dest fields.
     */
    public int resizedHalfHeight;
    public int resizedHalfWidth;
    public int resizedHeight;
    public int resizedWidth;
    private int screenHeight;
    /**
     * Selects the branch in updateSizes, computeCropSize and computeFitSize; a null here makes
     * each of those switches throw NullPointerException.
     */
    private ScreenSizeState screenSizeState;
    private int screenWidth;
    /**
     * Scratch pair reused by every updateSizes call; indexes 0 and 1 hold the two sides until they
     * are copied out.
     */
    private int[] sizePair;

    /**
     * The first call loads the holder class, which builds the controller; later calls return that
     * same object.
     */
    public static VideoSizeInfoController getInstance() {
        return VideoSizeInfoController$InstanceContol.instance;
    }

    /**
     * Starts from a 720 by 1280 screen in NOCOVER, so updateSizes overwrites the 432 defaults: the
     * pair becomes 432 and 768, already multiples of four, giving recordWidth 432 and recordHeight
     * 768.
     */
    private VideoSizeInfoController() {
        this.screenSizeState = ScreenSizeState.NOCOVER;
        this.screenHeight = 1280;
        this.screenWidth = 720;
        this.recordWidth = 432;
        this.recordHeight = 432;
        this.recordHalfWidth = 216;
        this.recordHalfHeight = 216;
        this.resizedWidth = 432;
        this.resizedHeight = 432;
        this.resizedHalfWidth = 216;
        this.resizedHalfHeight = 216;
        this.destVideoWidth = 432;
        this.destVideoHeight = 432;
        this.sizePair = new int[2];
        this.sizePair[1] = 432;
        this.sizePair[0] = 432;
        updateSizes();
    }

    // Lets the holder class create the singleton.
    VideoSizeInfoController(byte b) {
        this();
    }

    /**
     * The first argument is stored as screenHeight and the second as screenWidth; every cached
     * size is then recomputed.
     */
    public final void setScreenSize(int bottomPanelHeight, int topPanelRightMagin) {
        this.screenHeight = bottomPanelHeight;
        this.screenWidth = topPanelRightMagin;
        updateSizes();
    }

    /**
     * Records the camera preview size chosen for recording (width, height as the camera gives
     * them) until the recorder reads it.
     */
    public final void setVideoSize(int width, int height) {
        this.pendingWidth = width;
        this.pendingHeight = height;
        this.pendingFlag = true;
    }

    public final boolean hasVideoSize() {
        return pendingFlag;
    }

    /**
     * Returns 0 until setVideoSize has run, since the pending fields start at the int default;
     * getVideoHeight behaves the same way.
     */
    public final int getVideoWidth() {
        return pendingWidth;
    }

    public final int getVideoHeight() {
        return pendingHeight;
    }

    /**
     * Recomputes the cached sizes for the new shape at once, so the public fields match it as soon
     * as this returns.
     */
    public final void setScreenSizeState(ScreenSizeState sizeState) {
        this.screenSizeState = sizeState;
        updateSizes();
    }

    /**
     * Each branch starts from a fixed target pair, shrinks it to the screen width while keeping
     * the shape's ratio, then shrinks it again if the height still doesn't fit. For SIXTEEN2NINE
     * on a 720 by 1280 screen, the pair 768, 432 becomes 720 and (int)(720 * 0.5625) = 405, the
     * height check passes, and alignment gives 720 and 404.
     */
    private void updateSizes() {
        int adjustValue;
        switch (this.screenSizeState) {
            case ONE2ONE:
                this.sizePair[1] = 432;
                this.sizePair[0] = 432;
                // ONE2ONE uses the smaller screen side and only ever lowers the 432 target, never
                // raises it.
                adjustValue = Math.min(this.screenWidth, this.screenHeight);
                if (adjustValue < this.sizePair[0]) {
                    this.sizePair[1] = adjustValue;
                    this.sizePair[0] = adjustValue;
                    break;
                }
                break;
            case SIXTEEN2NINE:
                this.sizePair[0] = 768;
                this.sizePair[1] = 432;
                if (this.screenWidth < this.sizePair[0]) {
                    this.sizePair[0] = this.screenWidth;
                    this.sizePair[1] = (int) (this.screenWidth * 0.5625);
                }
                // The height check runs after the width check, so when both sides are too large
                // the height decides the final pair.
                if (this.screenHeight < this.sizePair[1]) {
                    this.sizePair[1] = this.screenHeight;
                    this.sizePair[0] = (int) (this.screenHeight / 0.5625);
                    break;
                }
                break;
            case FOUR2THREE:
                this.sizePair[0] = 768;
                this.sizePair[1] = 576;
                if (this.screenWidth < this.sizePair[0]) {
                    this.sizePair[0] = this.screenWidth;
                    this.sizePair[1] = (int) (this.screenWidth * 0.75);
                }
                if (this.screenHeight < this.sizePair[1]) {
                    this.sizePair[1] = this.screenHeight;
                    this.sizePair[0] = (int) (this.screenHeight / 0.75);
                    break;
                }
                break;
            case THREE2FOUR:
                this.sizePair[0] = 576;
                this.sizePair[1] = 768;
                if (this.screenWidth < this.sizePair[0]) {
                    this.sizePair[0] = this.screenWidth;
                    this.sizePair[1] = (int) (this.screenWidth * 1.3333333730697632);
                }
                if (this.screenHeight < this.sizePair[1]) {
                    this.sizePair[1] = this.screenHeight;
                    this.sizePair[0] = (int) (this.screenHeight / 1.3333333730697632);
                    break;
                }
                break;
            case NOCOVER:
                this.sizePair[0] = 432;
                this.sizePair[1] = 768;
                if (this.screenWidth < this.sizePair[0]) {
                    this.sizePair[0] = this.screenWidth;
                    this.sizePair[1] = (int) (this.screenWidth * 1.7777777910232544);
                }
                if (this.screenHeight < this.sizePair[1]) {
                    this.sizePair[1] = this.screenHeight;
                    this.sizePair[0] = (int) (this.screenHeight / 1.7777777910232544);
                    break;
                }
                break;
            default:
                break;
        }
        // Rounds both sides down before any field is written, so every full size cached below is a
        // multiple of four.
        alignToMultipleOfFour(this.sizePair);
        this.resizedHeight = this.sizePair[0];
        this.resizedHalfHeight = this.resizedHeight >> 1;
        this.resizedWidth = this.sizePair[1];
        this.resizedHalfWidth = this.resizedWidth >> 1;
        new StringBuilder("resizedHeightB==> ").append(this.resizedHeight).append("  resizedWidthB ==> ").append(this.resizedWidth);
        this.recordWidth = this.sizePair[0];
        this.recordHeight = this.sizePair[1];
        this.recordHalfWidth = this.recordWidth >> 1;
        this.recordHalfHeight = this.recordHeight >> 1;
        new StringBuilder("recordHeightB==> ").append(this.recordHeight).append("  recordWidthB ==> ").append(this.recordWidth);
        this.destVideoWidth = this.sizePair[0];
        this.destVideoHeight = this.sizePair[1];
        new StringBuilder("destVideoHeightB==> ").append(this.destVideoHeight).append("  destVideoWidthB ==> ").append(this.destVideoWidth);
    }

    /**
     * result[0] is the width and result[1] the height of a frame with the current shape's ratio
     * inside maxWidth by maxHeight, first sized from the height and then from the width if that
     * overflows. For SIXTEEN2NINE with 600 by 1280, the width 720 exceeds 600, so the height
     * becomes (int)(600 * 1.7777778f) = 1066 and alignment gives 600 by 1064.
     */
    public final int[] computeCropSize(int maxWidth, int maxHeight) {
        int[] result = new int[2];
        switch (this.screenSizeState) {
            case ONE2ONE:
                if (maxWidth > maxHeight) {
                    maxWidth = maxHeight;
                }
                result[0] = maxWidth;
                result[1] = maxWidth;
                break;
            case SIXTEEN2NINE:
                result[0] = (int) (maxHeight * 0.5625);
                result[1] = maxHeight;
                if (result[0] > maxWidth) {
                    result[0] = maxWidth;
                    result[1] = (int) (maxWidth * 1.7777778f);
                    break;
                }
                break;
            case FOUR2THREE:
                result[0] = (int) (maxHeight * 0.75);
                result[1] = maxHeight;
                if (result[0] > maxWidth) {
                    result[0] = maxWidth;
                    result[1] = (int) (maxWidth * 1.3333334f);
                    break;
                }
                break;
            case THREE2FOUR:
                result[0] = (int) (maxHeight * 1.3333333730697632);
                result[1] = maxHeight;
                if (result[0] > maxWidth) {
                    result[0] = maxWidth;
                    result[1] = (int) (maxWidth * 0.75f);
                    break;
                }
                break;
            case NOCOVER:
                // NOCOVER returns the bounds unchanged apart from the rounding to multiples of
                // four.
                result[0] = maxWidth;
                result[1] = maxHeight;
                break;
            default:
                break;
        }
        alignToMultipleOfFour(result);
        return result;
    }

    /**
     * Takes height first, unlike computeCropSize, puts the height in result[0] and the width in
     * result[1], and does no rounding to four. For SIXTEEN2NINE with 1920 by 1000, the width 1080
     * exceeds 1000, so the result is (int)(1000 * 1.7777778f) = 1777 by 1000.
     */
    public final int[] computeFitSize(int maxHeight, int maxWidth) {
        int[] result = new int[2];
        switch (this.screenSizeState) {
            case ONE2ONE:
                if (maxHeight > maxWidth) {
                    maxHeight = maxWidth;
                }
                result[0] = maxHeight;
                result[1] = maxHeight;
                break;
            case SIXTEEN2NINE:
                result[0] = maxHeight;
                result[1] = (int) (maxHeight * 0.5625);
                if (result[1] > maxWidth) {
                    result[0] = (int) (maxWidth * 1.7777778f);
                    result[1] = maxWidth;
                    break;
                }
                break;
            case FOUR2THREE:
                result[0] = maxHeight;
                result[1] = (int) (maxHeight * 0.75);
                if (result[1] > maxWidth) {
                    result[0] = (int) (maxWidth * 1.3333334f);
                    result[1] = maxWidth;
                    break;
                }
                break;
            case THREE2FOUR:
                result[0] = maxHeight;
                result[1] = (int) (maxHeight * 1.3333333730697632);
                if (result[1] > maxWidth) {
                    result[0] = (int) (maxWidth * 0.75f);
                    result[1] = maxWidth;
                    break;
                }
                break;
            case NOCOVER:
                result[0] = maxHeight;
                result[1] = maxWidth;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Works in place on an array of any length, and a null array is left alone. Java's % keeps the
     * sign of the dividend, so values round toward zero: 1066 becomes 1064 and -5 becomes -4.
     */
    private static void alignToMultipleOfFour(int[] sizePair) {
        if (sizePair != null) {
            int length = sizePair.length;
            for (int i = 0; i < length; i++) {
                if (sizePair[i] % 4 != 0) {
                    sizePair[i] -= sizePair[i] % 4;
                }
            }
        }
    }

    /**
     * Sets the record sides and their halves directly, bypassing updateSizes and the rounding to
     * four.
     */
    private void setRecordSize(int recordWidth, int recordHeight) {
        this.recordHeight = recordHeight;
        this.recordWidth = recordWidth;
        this.recordHalfHeight = this.recordHeight >> 1;
        this.recordHalfWidth = this.recordWidth >> 1;
        new StringBuilder("recordHeightB==> ").append(this.recordHeight).append("  recordWidthB ==> ").append(this.recordWidth);
    }

    /**
     * Like setRecordSize but for the resized fields, again with halves from a one-bit right shift.
     */
    private void setResizedSize(int resizedWidth, int resizedHeight) {
        this.resizedHeight = resizedHeight;
        this.resizedHalfHeight = this.resizedHeight >> 1;
        this.resizedWidth = resizedWidth;
        this.resizedHalfWidth = this.resizedWidth >> 1;
        new StringBuilder("resizedHeightB==> ").append(this.resizedHeight).append("  resizedWidthB ==> ").append(this.resizedWidth);
    }

    /**
     * Goes back to NOCOVER but keeps the current screen size, so the cached sizes follow the last
     * setScreenSize call.
     */
    private void resetState() {
        this.screenSizeState = ScreenSizeState.NOCOVER;
        updateSizes();
    }

    /**
     * The first argument is stored in destVideoWidth and the second in destVideoHeight.
     */
    private void setDestVideoSize(int destVideoHeight, int destVideoWidth) {
        this.destVideoHeight = destVideoWidth;
        this.destVideoWidth = destVideoHeight;
        new StringBuilder("destVideoHeightB==> ").append(this.destVideoHeight).append("  destVideoWidthB ==> ").append(this.destVideoWidth);
    }

    /**
     * Frame shapes of the recorder: square, 16:9, 4:3, 3:4, or the full preview with no cover.
     */
    public enum ScreenSizeState {
        ONE2ONE,
        SIXTEEN2NINE,
        FOUR2THREE,
        THREE2FOUR,
        /**
         * NOCOVER is the shape the constructor and resetState set.
         */
        NOCOVER
    }
}
