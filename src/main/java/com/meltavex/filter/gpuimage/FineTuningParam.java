/*
 * Keeps the settings for a set of image adjustments, keyed by FilterType. Each adjustment has
 * three parts: an integer slider level, a float amount derived from it, and an enabled flag.
 * setFilterLevel takes a level, normally 0 to 100, for one adjustment. It stores the level, maps
 * it linearly onto that adjustment's own range to get the amount, and turns the adjustment on
 * unless the level equals its neutral position. The neutral position is 50 for two-sided
 * adjustments and 0 for one-sided ones. Callers read amounts through the public getters and flags
 * through the public boolean fields, and ask hasAnyFilter whether any tracked adjustment is
 * active. resetAll, which the constructor also runs, puts every adjustment back to its default
 * level and amount with its flag off.
 */
package com.meltavex.filter.gpuimage;

/**
 * Each adjustment uses a trio of fields: xxxLevel records the slider position, xxxAmount is what
 * the getters hand out, and xxxEnabled says whether it applies. The enabled flags are public
 * fields. A caller can therefore set or clear one directly without changing the level or amount,
 * and such a write is seen by hasRotation and hasAnyFilter. Instances are mutable and every method
 * works on the fields in place.
 */
public class FineTuningParam {
    private float exposureAmount;
    private float blendMax;
    private float fadeAmount;
    private float contrastAmount;
    private float shadowAmount;
    private float sharpenAmount;
    private int faceliftLevel;
    private int colorShadowLevel;
    private float rotate3dHorizontalAmount;
    private float colorHighlightAmount;
    private boolean luxBlendEnabled;
    /**
     * Set true by applyColorFilter whenever a color index from 1 to 8 is given, even at level 50.
     * colorShadowFlag, by contrast, is true only when the level also differs from 50, and
     * hasAnyFilter reads that flag instead of this one.
     */
    public boolean colorShadowEnabled;
    public boolean fadeEnabled;
    private float blendA;
    public boolean saturationEnabled;
    private float faceliftAmount;
    private int lightShadowLevel;
    private int beautyWhiteLevel;
    public boolean dermabrasionEnabled;
    public boolean acneRemoveEnabled;
    private float dermabrasionAmount;
    public boolean beautyWhiteEnabled;
    public boolean darkCornerEnabled;
    private float lightShadowAmount;
    /**
     * The triple-blend flag and blendA, blendB and blendC are assigned only by the reset paths
     * shown here. After a reset they read false and 0.5, 0.5, 0.5, and getBlendA to getBlendC
     * report those values.
     */
    private boolean tripleBlendEnabled;
    private int colorHighlightIndex;
    private boolean blendEnabled;
    /**
     * True only when a valid color index was applied at a level other than 50. It is the
     * color-highlight input that hasAnyFilter uses.
     */
    private boolean colorHighlightFlag;
    public boolean contrastEnabled;
    public boolean highlightEnabled;
    private int shadowLevel;
    private int contrastLevel;
    /**
     * Three components, each 0, 0.5 or 1 once a preset is loaded. The array is allocated once in
     * the constructor and later changed only element by element. Any reference obtained from
     * getColorShadowRgb therefore follows later preset changes.
     */
    private float[] colorShadowRgb;
    private float colorShadowAmount;
    public boolean colorHighlightEnabled;
    private float highlightAmount;
    private static int reservedE = 50;
    private int colorTempLevel;
    public boolean eyesBeautyEnabled;
    private static int reservedC = 50;
    private int colorHighlightLevel;
    private float acneRemoveAmount;
    private float luxBlendAmount;
    public boolean rotate3dVerticalEnabled;
    public boolean rotateEnabled;
    public boolean rotate3dHorizontalEnabled;
    private int darkCornerLevel;
    private boolean colorShadowFlag;
    private static int reservedM = 50;
    private static int reservedX = 50;
    private static int reservedQ;
    private float blendC;
    public boolean exposureEnabled;
    private int eyesBeautyLevel;
    private static int reservedP;
    private static int reservedN;
    private static int reservedO;
    private static int reservedD;
    private static int reservedK = 50;
    private static int reservedH = 50;
    private float blendMin;
    private int saturationLevel;
    private float saturationAmount;
    private static int reservedJ;
    private int colorShadowIndex;
    private static int reservedW = 50;
    private static int reservedB;
    private static int reservedT = 50;
    private float rotateAmount;
    private float[] colorHighlightRgb;
    private float eyesBeautyAmount;
    private static int reservedF = 50;
    public boolean eyeBiggerEnabled;
    private int fadeLevel;
    private int luxBlendLevel;
    private float blendB;
    private static int reservedY;
    private static int reservedR;
    private static int reservedG = 50;
    public boolean brightnessEnabled;
    private float brightnessAmount;
    private float colorTempAmount;
    private float eyeBiggerAmount;
    private float rotate3dVerticalAmount;
    public boolean sharpenEnabled;
    private float darkCornerAmount;
    public boolean lightShadowEnabled;
    private static int reservedS;
    private int eyeBiggerLevel;
    private int rotate3dHorizontalLevel;
    public boolean faceliftEnabled;
    public boolean dermabrasionSimplifiedEnabled;
    private static int reservedI = 50;
    private static int reservedZ = 50;
    private int rotateLevel;
    private int rotate3dVerticalLevel;
    private int brightnessLevel;
    private static int reservedL = 50;
    public boolean shadowEnabled;
    public boolean colorTempEnabled;
    private int acneRemoveLevel;
    private int dermabrasionLevel;
    private int dermabrasionSimplifiedLevel;
    private static int reservedA;
    private int exposureLevel;
    private int highlightLevel;
    private int sharpenLevel;
    private float dermabrasionSimplifiedAmount;
    /**
     * Unlike most amounts this is an int. setFilterLevel truncates the interpolated float into it,
     * so it carries whole steps only.
     */
    private int beautyWhiteAmount;

    /**
     * Allocates both RGB arrays as three zeros with index 0 before resetAll runs. resetAll assigns
     * the indices but never creates or replaces the arrays, so the arrays created here are the
     * ones the object keeps for its whole life.
     */
    public FineTuningParam() {
        this.colorShadowRgb = new float[] { 0.0f, 0.0f, 0.0f };
        this.colorShadowIndex = 0;
        this.colorHighlightRgb = new float[] { 0.0f, 0.0f, 0.0f };
        this.colorHighlightIndex = 0;
        this.resetAll();
    }

    /**
     * Like the other private setAmount helpers below, this stores a raw amount without updating
     * the matching level or enabled flag. After such a call, the level no longer describes the
     * amount that the getter returns.
     */
    private void setRotate3dHorizontalAmount(final float rotate3dHorizontalAmount) {
        this.rotate3dHorizontalAmount = rotate3dHorizontalAmount;
    }

    private void setRotate3dVerticalAmount(final float rotate3dVerticalAmount) {
        this.rotate3dVerticalAmount = rotate3dVerticalAmount;
    }

    private void setRotateAmount(final float rotateAmount) {
        this.rotateAmount = rotateAmount;
    }

    private void setLuxBlendAmount(final float luxBlendAmount) {
        this.luxBlendAmount = luxBlendAmount;
    }

    private void setFadeAmount(final float fadeAmount) {
        this.fadeAmount = fadeAmount;
    }

    private void setLightShadowAmount(final float lightShadowAmount) {
        this.lightShadowAmount = lightShadowAmount;
    }

    private void setFaceliftAmount(final float faceliftAmount) {
        this.faceliftAmount = faceliftAmount;
    }

    private void setEyeBiggerAmount(final float eyeBiggerAmount) {
        this.eyeBiggerAmount = eyeBiggerAmount;
    }

    private void setEyesBeautyAmount(float eyesBeautyAmount) {
        this.eyesBeautyAmount = eyesBeautyAmount;
    }

    private void setDermabrasionAmount(float dermabrasionAmount) {
        this.dermabrasionAmount = dermabrasionAmount;
    }

    private void setDermabrasionSimplifiedAmount(float dermabrasionSimplifiedAmount) {
        this.dermabrasionSimplifiedAmount = dermabrasionSimplifiedAmount;
    }

    private void setAcneRemoveAmount(float acneRemoveAmount) {
        this.acneRemoveAmount = acneRemoveAmount;
    }

    // Maps a 0..100 level linearly onto the range [from, to].
    private static float interpolateLinear(final int level, final float from, final float to) {
        // Example: level 75 over -1..1 gives 2 * 75 / 100 - 1 = 0.5. Nothing clamps the level, so
        // level 120 over the same range extrapolates to 1.4 and a negative level falls below from.
        // The product is computed in float because (to - from) is float.
        return (to - from) * level / 100.0f + from;
    }

    /**
     * Returns the stored slider level for one adjustment. A FilterType without a case here falls
     * through to 0, which is also the neutral level of the one-sided adjustments. A caller
     * therefore cannot tell an unhandled type from a level of 0.
     */
    private int getLevel(final FilterType filterType) {
        switch (filterType) {
            case BRIGHTNESS: {
                return this.brightnessLevel;
            }
            case CONTRAST: {
                return this.contrastLevel;
            }
            case SATURATION: {
                return this.saturationLevel;
            }
            case COLORTEMP: {
                return this.colorTempLevel;
            }
            case HIGHLIGHT: {
                return this.highlightLevel;
            }
            case SHADOW: {
                return this.shadowLevel;
            }
            case SHARPEN: {
                return this.sharpenLevel;
            }
            case DRAKCORNER: {
                return this.darkCornerLevel;
            }
            case EXPOSURE: {
                return this.exposureLevel;
            }
            case ROTATE3D_HORIZONTAL: {
                return this.rotate3dHorizontalLevel;
            }
            case ROTATE3D_VERTICAL: {
                return this.rotate3dVerticalLevel;
            }
            case ROTATE: {
                return this.rotateLevel;
            }
            case LUX_BLEND: {
                return this.luxBlendLevel;
            }
            case FADE: {
                return this.fadeLevel;
            }
            case LIGHT_SHADOW: {
                return this.lightShadowLevel;
            }
            case FACELIFT: {
                return this.faceliftLevel;
            }
            case EYEBIGGER: {
                return this.eyeBiggerLevel;
            }
            case EYESBEAUTY: {
                return this.eyesBeautyLevel;
            }
            case BEAUTYWHITE: {
                return this.beautyWhiteLevel;
            }
            case DERMABRASION_SIMPLIFIED: {
                return this.dermabrasionSimplifiedLevel;
            }
            case DERMABRASION: {
                return this.dermabrasionLevel;
            }
            case ACNE_REMOVE: {
                return this.acneRemoveLevel;
            }
            case COLOR_SHADOW: {
                return this.colorShadowLevel;
            }
            case COLOR_HIGHLIGHT: {
                return this.colorHighlightLevel;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Stores the given amount as it is and selects a color preset, but leaves colorShadowLevel,
     * colorShadowEnabled and colorShadowFlag untouched. The index is clamped into 0..8 first, so
     * -3 becomes 0 and 12 becomes 8, and the switch always finds a case.
     */
    private void applyColorShadowPreset(final float colorShadowAmount, final int colorShadowIndex) {
        this.colorShadowAmount = colorShadowAmount;
        if (colorShadowIndex < 0) {
            this.colorShadowIndex = 0;
        }
        else if (colorShadowIndex <= 8) {
            this.colorShadowIndex = colorShadowIndex;
        }
        else {
            this.colorShadowIndex = 8;
        }
        // Nine fixed presets are written into the existing array in place. Index 0 writes all
        // zeros. The other eight combine the component values 0, 0.5 and 1.
        switch (this.colorShadowIndex) {
            case 0: {
                this.colorShadowRgb[0] = 0.0f;
                this.colorShadowRgb[1] = 0.0f;
                this.colorShadowRgb[2] = 0.0f;
                break;
            }
            case 1: {
                this.colorShadowRgb[0] = 1.0f;
                this.colorShadowRgb[1] = 1.0f;
                this.colorShadowRgb[2] = 0.0f;
                break;
            }
            case 2: {
                this.colorShadowRgb[0] = 1.0f;
                this.colorShadowRgb[1] = 0.5f;
                this.colorShadowRgb[2] = 0.0f;
                break;
            }
            case 3: {
                this.colorShadowRgb[0] = 1.0f;
                this.colorShadowRgb[1] = 0.0f;
                this.colorShadowRgb[2] = 0.0f;
                break;
            }
            case 4: {
                this.colorShadowRgb[0] = 1.0f;
                this.colorShadowRgb[1] = 0.0f;
                this.colorShadowRgb[2] = 1.0f;
                break;
            }
            case 5: {
                this.colorShadowRgb[0] = 0.5f;
                this.colorShadowRgb[1] = 0.0f;
                this.colorShadowRgb[2] = 1.0f;
                break;
            }
            case 6: {
                this.colorShadowRgb[0] = 0.0f;
                this.colorShadowRgb[1] = 0.0f;
                this.colorShadowRgb[2] = 1.0f;
                break;
            }
            case 7: {
                this.colorShadowRgb[0] = 0.0f;
                this.colorShadowRgb[1] = 1.0f;
                this.colorShadowRgb[2] = 1.0f;
                break;
            }
            case 8: {
                this.colorShadowRgb[0] = 0.0f;
                this.colorShadowRgb[1] = 1.0f;
                this.colorShadowRgb[2] = 0.0f;
                break;
            }
        }
    }

    /**
     * Only COLOR_SHADOW and COLOR_HIGHLIGHT change anything here; any other type leaves the object
     * as it was. A color index from 1 to 8 enables that color adjustment, stores the level, and
     * derives the amount over 0..1. The flag becomes true only when the level is not 50.
     */
    private void applyColorFilter(final int level, final FilterType filterType, final int colorIndex) {
        if (filterType == FilterType.COLOR_SHADOW) {
            if (colorIndex > 0 && colorIndex <= 8) {
                this.colorShadowEnabled = true;
                if (50 == level) {
                    this.colorShadowFlag = false;
                }
                else {
                    this.colorShadowFlag = true;
                }
                this.colorShadowLevel = level;
                // Level 50 gives 0.5, the same amount that resetAll and resetColorShadow store,
                // while level 100 gives 1.0.
                this.colorShadowAmount = interpolateLinear(level, 0.0f, 1.0f);
                if (colorIndex < 0) {
                    this.colorShadowIndex = 0;
                }
                else if (colorIndex <= 8) {
                    this.colorShadowIndex = colorIndex;
                }
                else {
                    this.colorShadowIndex = 8;
                }
                // Same nine-entry table as applyColorShadowPreset, written into colorShadowRgb in
                // place. The two copies must be kept in step if a preset changes.
                switch (this.colorShadowIndex) {
                    case 0: {
                        this.colorShadowRgb[0] = 0.0f;
                        this.colorShadowRgb[1] = 0.0f;
                        this.colorShadowRgb[2] = 0.0f;
                        break;
                    }
                    case 1: {
                        this.colorShadowRgb[0] = 1.0f;
                        this.colorShadowRgb[1] = 1.0f;
                        this.colorShadowRgb[2] = 0.0f;
                        break;
                    }
                    case 2: {
                        this.colorShadowRgb[0] = 1.0f;
                        this.colorShadowRgb[1] = 0.5f;
                        this.colorShadowRgb[2] = 0.0f;
                        break;
                    }
                    case 3: {
                        this.colorShadowRgb[0] = 1.0f;
                        this.colorShadowRgb[1] = 0.0f;
                        this.colorShadowRgb[2] = 0.0f;
                        break;
                    }
                    case 4: {
                        this.colorShadowRgb[0] = 1.0f;
                        this.colorShadowRgb[1] = 0.0f;
                        this.colorShadowRgb[2] = 1.0f;
                        break;
                    }
                    case 5: {
                        this.colorShadowRgb[0] = 0.5f;
                        this.colorShadowRgb[1] = 0.0f;
                        this.colorShadowRgb[2] = 1.0f;
                        break;
                    }
                    case 6: {
                        this.colorShadowRgb[0] = 0.0f;
                        this.colorShadowRgb[1] = 0.0f;
                        this.colorShadowRgb[2] = 1.0f;
                        break;
                    }
                    case 7: {
                        this.colorShadowRgb[0] = 0.0f;
                        this.colorShadowRgb[1] = 1.0f;
                        this.colorShadowRgb[2] = 1.0f;
                        break;
                    }
                    case 8: {
                        this.colorShadowRgb[0] = 0.0f;
                        this.colorShadowRgb[1] = 1.0f;
                        this.colorShadowRgb[2] = 0.0f;
                        break;
                    }
                }
            }
            else {
                this.colorShadowEnabled = false;
                this.colorShadowLevel = 50;
            }
        }
        // This is a separate if rather than else-if. Because filterType is a single value, at most
        // one of the two blocks runs per call.
        if (filterType == FilterType.COLOR_HIGHLIGHT) {
            if (colorIndex > 0 && colorIndex <= 8) {
                this.colorHighlightEnabled = true;
                if (50 == level) {
                    this.colorHighlightFlag = false;
                }
                else {
                    this.colorHighlightFlag = true;
                }
                this.colorHighlightLevel = level;
                // Level 50 gives 0.5, the same as the reset amount. Level 20 gives 0.2.
                this.colorHighlightAmount = interpolateLinear(level, 0.0f, 1.0f);
                if (colorIndex < 0) {
                    this.colorHighlightIndex = 0;
                }
                else if (colorIndex <= 8) {
                    this.colorHighlightIndex = colorIndex;
                }
                else {
                    this.colorHighlightIndex = 8;
                }
                // Highlight copy of the nine-entry preset table, written into colorHighlightRgb in
                // place.
                switch (this.colorHighlightIndex) {
                    case 0: {
                        this.colorHighlightRgb[0] = 0.0f;
                        this.colorHighlightRgb[1] = 0.0f;
                        this.colorHighlightRgb[2] = 0.0f;
                        break;
                    }
                    case 1: {
                        this.colorHighlightRgb[0] = 1.0f;
                        this.colorHighlightRgb[1] = 1.0f;
                        this.colorHighlightRgb[2] = 0.0f;
                        break;
                    }
                    case 2: {
                        this.colorHighlightRgb[0] = 1.0f;
                        this.colorHighlightRgb[1] = 0.5f;
                        this.colorHighlightRgb[2] = 0.0f;
                        break;
                    }
                    case 3: {
                        this.colorHighlightRgb[0] = 1.0f;
                        this.colorHighlightRgb[1] = 0.0f;
                        this.colorHighlightRgb[2] = 0.0f;
                        break;
                    }
                    case 4: {
                        this.colorHighlightRgb[0] = 1.0f;
                        this.colorHighlightRgb[1] = 0.0f;
                        this.colorHighlightRgb[2] = 1.0f;
                        break;
                    }
                    case 5: {
                        this.colorHighlightRgb[0] = 0.5f;
                        this.colorHighlightRgb[1] = 0.0f;
                        this.colorHighlightRgb[2] = 1.0f;
                        break;
                    }
                    case 6: {
                        this.colorHighlightRgb[0] = 0.0f;
                        this.colorHighlightRgb[1] = 0.0f;
                        this.colorHighlightRgb[2] = 1.0f;
                        break;
                    }
                    case 7: {
                        this.colorHighlightRgb[0] = 0.0f;
                        this.colorHighlightRgb[1] = 1.0f;
                        this.colorHighlightRgb[2] = 1.0f;
                        break;
                    }
                    case 8: {
                        this.colorHighlightRgb[0] = 0.0f;
                        this.colorHighlightRgb[1] = 1.0f;
                        this.colorHighlightRgb[2] = 0.0f;
                        break;
                    }
                }
            }
            else {
                this.colorHighlightEnabled = false;
                this.colorHighlightLevel = 50;
            }
        }
    }

    // Maps a 0..100 level quadratically onto the range [from, to].
    private static float interpolateQuadratic(final int level, final float from, final float to) {
        // Squaring in float keeps large levels from overflowing an int. Example: level 50 over
        // 0..1 gives 0.5 * 0.5 = 0.25, where the linear mapping would give 0.5.
        final float value = level;
        return (to - from) * value * value / 10000.0f + from;
    }

    /**
     * Highlight counterpart of applyColorShadowPreset. It stores the amount directly, clamps the
     * index into 0..8 and loads the matching preset components. Level, enabled flag and
     * colorHighlightFlag are left alone.
     */
    private void applyColorHighlightPreset(final float colorHighlightAmount, final int colorHighlightIndex) {
        this.colorHighlightAmount = colorHighlightAmount;
        if (colorHighlightIndex < 0) {
            this.colorHighlightIndex = 0;
        }
        else if (colorHighlightIndex <= 8) {
            this.colorHighlightIndex = colorHighlightIndex;
        }
        else {
            this.colorHighlightIndex = 8;
        }
        switch (this.colorHighlightIndex) {
            case 0: {
                this.colorHighlightRgb[0] = 0.0f;
                this.colorHighlightRgb[1] = 0.0f;
                this.colorHighlightRgb[2] = 0.0f;
                break;
            }
            case 1: {
                this.colorHighlightRgb[0] = 1.0f;
                this.colorHighlightRgb[1] = 1.0f;
                this.colorHighlightRgb[2] = 0.0f;
                break;
            }
            case 2: {
                this.colorHighlightRgb[0] = 1.0f;
                this.colorHighlightRgb[1] = 0.5f;
                this.colorHighlightRgb[2] = 0.0f;
                break;
            }
            case 3: {
                this.colorHighlightRgb[0] = 1.0f;
                this.colorHighlightRgb[1] = 0.0f;
                this.colorHighlightRgb[2] = 0.0f;
                break;
            }
            case 4: {
                this.colorHighlightRgb[0] = 1.0f;
                this.colorHighlightRgb[1] = 0.0f;
                this.colorHighlightRgb[2] = 1.0f;
                break;
            }
            case 5: {
                this.colorHighlightRgb[0] = 0.5f;
                this.colorHighlightRgb[1] = 0.0f;
                this.colorHighlightRgb[2] = 1.0f;
                break;
            }
            case 6: {
                this.colorHighlightRgb[0] = 0.0f;
                this.colorHighlightRgb[1] = 0.0f;
                this.colorHighlightRgb[2] = 1.0f;
                break;
            }
            case 7: {
                this.colorHighlightRgb[0] = 0.0f;
                this.colorHighlightRgb[1] = 1.0f;
                this.colorHighlightRgb[2] = 1.0f;
                break;
            }
            case 8: {
                this.colorHighlightRgb[0] = 0.0f;
                this.colorHighlightRgb[1] = 1.0f;
                this.colorHighlightRgb[2] = 0.0f;
                break;
            }
        }
    }

    /**
     * Takes an int, matching the int field that setFilterLevel fills by truncation.
     */
    private void setBeautyWhiteAmount(int beautyWhiteAmount) {
        this.beautyWhiteAmount = beautyWhiteAmount;
    }

    private void setBrightnessAmount(final float brightnessAmount) {
        this.brightnessAmount = brightnessAmount;
    }

    private void setContrastAmount(final float contrastAmount) {
        this.contrastAmount = contrastAmount;
    }

    private void setHighlightAmount(final float highlightAmount) {
        this.highlightAmount = highlightAmount;
    }

    private void setShadowAmount(final float shadowAmount) {
        this.shadowAmount = shadowAmount;
    }

    private void setSaturation(final float saturationAmount) {
        this.saturationAmount = saturationAmount;
    }

    private void setSharpenAmount(final float sharpenAmount) {
        this.sharpenAmount = sharpenAmount;
    }

    /**
     * Each single-adjustment reset below sets the same values as the matching lines of resetAll. A
     * changed default must be made in both places, or a full reset and a single reset will
     * disagree.
     */
    private void resetBrightness() {
        this.brightnessAmount = 0.0f;
        this.brightnessLevel = 50;
        this.brightnessEnabled = false;
    }

    private void resetContrast() {
        this.contrastAmount = 0.0f;
        this.contrastLevel = 50;
        this.contrastEnabled = false;
    }

    /**
     * Amount 1.0 is what setFilterLevel produces for highlight level 0, so the reset state matches
     * its own level.
     */
    private void resetHighlight() {
        this.highlightAmount = 1.0f;
        this.highlightLevel = 0;
        this.highlightEnabled = false;
    }

    private void resetSaturation() {
        this.saturationAmount = 0.0f;
        this.saturationLevel = 50;
        this.saturationEnabled = false;
    }

    /**
     * The shadow, sharpen and fade resets use level 0, their neutral position, unlike the 50 used
     * by the two-sided adjustments.
     */
    private void resetShadow() {
        this.shadowAmount = 0.0f;
        this.shadowLevel = 0;
        this.shadowEnabled = false;
    }

    private void resetSharpen() {
        this.sharpenAmount = 0.0f;
        this.sharpenLevel = 0;
        this.sharpenEnabled = false;
    }

    /**
     * Amount 3.0 is the level-0 end of the falling 3.0..0.685 mapping in setFilterLevel.
     */
    private void resetDarkCorner() {
        this.darkCornerAmount = 3.0f;
        this.darkCornerLevel = 0;
        this.darkCornerEnabled = false;
    }

    private void resetColorTemp() {
        this.colorTempAmount = 5000.0f;
        this.colorTempLevel = 50;
        this.colorTempEnabled = false;
    }

    private void resetExposure() {
        this.exposureAmount = 0.0f;
        this.exposureLevel = 50;
        this.exposureEnabled = false;
    }

    /**
     * Only the reset paths assign blendEnabled, blendMin and blendMax here. getBlendMin and
     * getBlendMax return 0.5 and 1.0 after any reset.
     */
    private void resetBlend() {
        this.blendEnabled = false;
        this.blendMin = 0.5f;
        this.blendMax = 1.0f;
    }

    private void resetBlendTriple() {
        this.tripleBlendEnabled = false;
        this.blendA = 0.5f;
        this.blendB = 0.5f;
        this.blendC = 0.5f;
    }

    /**
     * Amount 1.0 is what setFilterLevel gives at level 50 on the 0.8..1.2 range, so level and
     * amount agree after the reset. The vertical reset uses the same values.
     */
    private void resetRotate3dHorizontal() {
        this.rotate3dHorizontalEnabled = false;
        this.rotate3dHorizontalAmount = 1.0f;
        this.rotate3dHorizontalLevel = 50;
    }

    private void resetRotate3dVertical() {
        this.rotate3dVerticalEnabled = false;
        this.rotate3dVerticalAmount = 1.0f;
        this.rotate3dVerticalLevel = 50;
    }

    private void setDarkCornerAmount(final float darkCornerAmount) {
        this.darkCornerAmount = darkCornerAmount;
    }

    private float getLuxBlendAmount() {
        return this.luxBlendAmount;
    }

    private int getColorShadowIndex() {
        return this.colorShadowIndex;
    }

    private int getColorHighlightIndex() {
        return this.colorHighlightIndex;
    }

    /**
     * True when any of the three rotation flags is set. It reads the public fields, so a flag
     * written directly by a caller also counts.
     */
    private boolean hasRotation() {
        return this.rotateEnabled || this.rotate3dHorizontalEnabled || this.rotate3dVerticalEnabled;
    }

    /**
     * Amount 0 is the midpoint of the -0.5..0.5 rotate range, matching level 50.
     */
    private void resetRotate() {
        this.rotateEnabled = false;
        this.rotateAmount = 0.0f;
        this.rotateLevel = 50;
    }

    /**
     * Amount 0 matches level 50 on the -1..1 range used for this adjustment.
     */
    private void resetLuxBlend() {
        this.luxBlendEnabled = false;
        this.luxBlendAmount = 0.0f;
        this.luxBlendLevel = 50;
    }

    private void resetFade() {
        this.fadeEnabled = false;
        this.fadeAmount = 0.0f;
        this.fadeLevel = 0;
    }

    /**
     * Amount 0 matches level 50 on the -0.4..0.4 range.
     */
    private void resetLightShadow() {
        this.lightShadowEnabled = false;
        this.lightShadowAmount = 0.0f;
        this.lightShadowLevel = 50;
    }

    /**
     * Only the index returns to 0 here. The RGB components keep whatever preset was last loaded,
     * and colorShadowFlag is not touched.
     */
    private void resetColorShadow() {
        this.colorShadowEnabled = false;
        this.colorShadowAmount = 0.5f;
        this.colorShadowLevel = 50;
        this.colorShadowIndex = 0;
    }

    /**
     * As with the shadow reset, the RGB components and colorHighlightFlag keep their previous
     * values.
     */
    private void resetColorHighlight() {
        this.colorHighlightEnabled = false;
        this.colorHighlightAmount = 0.5f;
        this.colorHighlightLevel = 50;
        this.colorHighlightIndex = 0;
    }

    private void resetFacelift() {
        this.faceliftEnabled = false;
        this.faceliftAmount = 1.4f;
        this.faceliftLevel = 0;
    }

    private void resetEyeBigger() {
        this.eyeBiggerEnabled = false;
        this.eyeBiggerAmount = 0.2f;
        this.eyeBiggerLevel = 0;
    }

    private void resetEyesBeauty() {
        this.eyesBeautyEnabled = false;
        this.eyesBeautyAmount = 1.0f;
        this.eyesBeautyLevel = 0;
    }

    private void resetBeautyWhite() {
        this.beautyWhiteEnabled = false;
        this.beautyWhiteAmount = 0;
        this.beautyWhiteLevel = 0;
    }

    private void resetDermabrasion() {
        this.dermabrasionEnabled = false;
        this.dermabrasionAmount = 0.5f;
        this.dermabrasionLevel = 0;
    }

    private void resetDermabrasionSimplified() {
        this.dermabrasionSimplifiedEnabled = false;
        this.dermabrasionSimplifiedAmount = 0.5f;
        this.dermabrasionSimplifiedLevel = 0;
    }

    /**
     * Acne removal treats 50 as neutral, so the reset uses level 50 and amount 0.5, the value
     * setFilterLevel gives at 50.
     */
    private void resetAcneRemove() {
        this.acneRemoveEnabled = false;
        this.acneRemoveAmount = 0.5f;
        this.acneRemoveLevel = 50;
    }

    private void setColorTempAmount(final float colorTempAmount) {
        this.colorTempAmount = colorTempAmount;
    }

    private void setExposureAmount(final float exposureAmount) {
        this.exposureAmount = exposureAmount;
    }

    public final boolean isLegacyMode() {
        return false;
    }

    public final boolean isUnusedMode() {
        return false;
    }

    /**
     * Central entry point for slider changes. For the given type it stores the level, computes the
     * amount with interpolateLinear over that type's range, and sets the enabled flag by comparing
     * the raw level with the neutral value. It does not compare the amount. COLOR_SHADOW and
     * COLOR_HIGHLIGHT have no case and are ignored. A null filterType throws NullPointerException
     * from the enum switch.
     */
    public final void setFilterLevel(final int level, final FilterType filterType) {
        switch (filterType) {
            // Two-sided over -1..1: level 25 gives -0.5 and level 50 gives 0 with the flag off.
            case BRIGHTNESS: {
                this.brightnessLevel = level;
                this.brightnessAmount = interpolateLinear(level, -1.0f, 1.0f);
                if (50 == level) {
                    this.brightnessEnabled = false;
                    break;
                }
                this.brightnessEnabled = true;
                break;
            }
            // One-sided over 0..100. The float result is truncated to int, so for levels 0 to 100
            // the amount equals the level; level 37 gives 37. Only level 0 disables it.
            case BEAUTYWHITE: {
                this.beautyWhiteLevel = level;
                this.beautyWhiteAmount = (int)interpolateLinear(level, 0.0f, 100.0f);
                if (this.beautyWhiteLevel == 0) {
                    this.beautyWhiteEnabled = false;
                    break;
                }
                this.beautyWhiteEnabled = true;
                break;
            }
            case CONTRAST: {
                this.contrastLevel = level;
                this.contrastAmount = interpolateLinear(level, -1.0f, 1.0f);
                if (50 == level) {
                    this.contrastEnabled = false;
                    break;
                }
                this.contrastEnabled = true;
                break;
            }
            // Same -1..1 mapping as brightness. Level 80 gives 0.6, and only level 50 leaves the
            // flag off.
            case COLORTEMP: {
                this.colorTempLevel = level;
                this.colorTempAmount = interpolateLinear(level, -1.0f, 1.0f);
                if (50 == level) {
                    this.colorTempEnabled = false;
                    break;
                }
                this.colorTempEnabled = true;
                break;
            }
            // Wider two-sided range: level 75 gives 20 * 0.75 - 10 = 5.0, level 0 gives -10 and
            // level 50 gives 0.
            case EXPOSURE: {
                this.exposureLevel = level;
                this.exposureAmount = interpolateLinear(level, -10.0f, 10.0f);
                if (50 == level) {
                    this.exposureEnabled = false;
                    break;
                }
                this.exposureEnabled = true;
                break;
            }
            // Falling range from 1.0 to 0.5. Level 40 gives -0.5 * 0.4 + 1 = 0.8 and level 100
            // gives 0.5. Only level 0 counts as off.
            case HIGHLIGHT: {
                this.highlightLevel = level;
                this.highlightAmount = interpolateLinear(level, 1.0f, 0.5f);
                if (level == 0) {
                    this.highlightEnabled = false;
                    break;
                }
                this.highlightEnabled = true;
                break;
            }
            // Level 50 gives 1.0. Levels 0 and 100 give 0.8 and 1.2, so this amount is a factor
            // around 1 rather than an offset around 0.
            case ROTATE3D_HORIZONTAL: {
                this.rotate3dHorizontalLevel = level;
                this.rotate3dHorizontalAmount = interpolateLinear(level, 0.8f, 1.2f);
                if (50 == level) {
                    this.rotate3dHorizontalEnabled = false;
                    break;
                }
                this.rotate3dHorizontalEnabled = true;
                break;
            }
            case ROTATE3D_VERTICAL: {
                this.rotate3dVerticalLevel = level;
                this.rotate3dVerticalAmount = interpolateLinear(level, 0.8f, 1.2f);
                if (50 == level) {
                    this.rotate3dVerticalEnabled = false;
                    break;
                }
                this.rotate3dVerticalEnabled = true;
                break;
            }
            case SATURATION: {
                this.saturationLevel = level;
                this.saturationAmount = interpolateLinear(level, -1.0f, 1.0f);
                if (50 == level) {
                    this.saturationEnabled = false;
                    break;
                }
                this.saturationEnabled = true;
                break;
            }
            // Level 50 gives 0, level 100 gives 0.5 and level 0 gives -0.5.
            case ROTATE: {
                this.rotateLevel = level;
                this.rotateAmount = interpolateLinear(level, -0.5f, 0.5f);
                if (50 == level) {
                    this.rotateEnabled = false;
                    break;
                }
                this.rotateEnabled = true;
                break;
            }
            // Two-sided -1..1 like brightness. The flag is what hasAnyFilter reads for this
            // adjustment.
            case LUX_BLEND: {
                this.luxBlendLevel = level;
                this.luxBlendAmount = interpolateLinear(level, -1.0f, 1.0f);
                if (50 == level) {
                    this.luxBlendEnabled = false;
                    break;
                }
                this.luxBlendEnabled = true;
                break;
            }
            // One-sided over 0..1. Level 30 gives 0.3, and any non-zero level, including 50, turns
            // it on.
            case FADE: {
                this.fadeLevel = level;
                this.fadeAmount = interpolateLinear(level, 0.0f, 1.0f);
                if (level == 0) {
                    this.fadeEnabled = false;
                    break;
                }
                this.fadeEnabled = true;
                break;
            }
            // Level 75 gives 0.8 * 0.75 - 0.4 = 0.2, and level 25 gives -0.2.
            case LIGHT_SHADOW: {
                this.lightShadowLevel = level;
                this.lightShadowAmount = interpolateLinear(level, -0.4f, 0.4f);
                if (50 == level) {
                    this.lightShadowEnabled = false;
                    break;
                }
                this.lightShadowEnabled = true;
                break;
            }
            // One-sided over 0..0.6. Level 50 gives 0.3.
            case SHADOW: {
                this.shadowLevel = level;
                this.shadowAmount = interpolateLinear(level, 0.0f, 0.6f);
                if (level == 0) {
                    this.shadowEnabled = false;
                    break;
                }
                this.shadowEnabled = true;
                break;
            }
            // One-sided over 0..0.4. Level 25 gives 0.1.
            case SHARPEN: {
                this.sharpenLevel = level;
                this.sharpenAmount = interpolateLinear(level, 0.0f, 0.4f);
                if (level == 0) {
                    this.sharpenEnabled = false;
                    break;
                }
                this.sharpenEnabled = true;
                break;
            }
            // Falling range: level 0 gives 3.0, level 50 gives 3 - 2.315 * 0.5 = 1.8425 and level
            // 100 gives 0.685. Only level 0 leaves it off.
            case DRAKCORNER: {
                this.darkCornerLevel = level;
                this.darkCornerAmount = interpolateLinear(level, 3.0f, 0.685f);
                if (level == 0) {
                    this.darkCornerEnabled = false;
                    break;
                }
                this.darkCornerEnabled = true;
                break;
            }
            // Rising range 0.5..3.3. Level 50 gives 1.9, and only level 0 disables it.
            case FACELIFT: {
                this.faceliftLevel = level;
                this.faceliftAmount = interpolateLinear(level, 0.5f, 3.3f);
                if (this.faceliftLevel == 0) {
                    this.faceliftEnabled = false;
                    break;
                }
                this.faceliftEnabled = true;
                break;
            }
            // Level 40 gives 0.2. The flag test reads the field that was just assigned, which is
            // the same as testing level.
            case EYEBIGGER: {
                this.eyeBiggerLevel = level;
                this.eyeBiggerAmount = interpolateLinear(level, 0.0f, 0.5f);
                if (this.eyeBiggerLevel == 0) {
                    this.eyeBiggerEnabled = false;
                    break;
                }
                this.eyeBiggerEnabled = true;
                break;
            }
            // Level 50 gives 0.3 + 1.4 * 0.5 = 1.0, the midpoint of 0.3..1.7.
            case EYESBEAUTY: {
                this.eyesBeautyLevel = level;
                this.eyesBeautyAmount = interpolateLinear(level, 0.3f, 1.7f);
                if (this.eyesBeautyLevel == 0) {
                    this.eyesBeautyEnabled = false;
                    break;
                }
                this.eyesBeautyEnabled = true;
                break;
            }
            // Falling range 1.0..0.0, so a stronger slider gives a smaller amount. Level 30 gives
            // 0.7 and level 100 gives 0.
            case DERMABRASION_SIMPLIFIED: {
                this.dermabrasionSimplifiedLevel = level;
                this.dermabrasionSimplifiedAmount = interpolateLinear(level, 1.0f, 0.0f);
                if (this.dermabrasionSimplifiedLevel == 0) {
                    this.dermabrasionSimplifiedEnabled = false;
                    break;
                }
                this.dermabrasionSimplifiedEnabled = true;
                break;
            }
            // Same falling 1.0..0.0 mapping as the simplified variant. Level 0 is off even though
            // its amount, 1.0, is the largest.
            case DERMABRASION: {
                this.dermabrasionLevel = level;
                this.dermabrasionAmount = interpolateLinear(level, 1.0f, 0.0f);
                if (this.dermabrasionLevel == 0) {
                    this.dermabrasionEnabled = false;
                    break;
                }
                this.dermabrasionEnabled = true;
                break;
            }
            // Neutral point is 50 even though the range is 0..1. Level 50 gives 0.5 with the flag
            // off, and every other level, including 0, turns it on.
            case ACNE_REMOVE: {
                this.acneRemoveLevel = level;
                this.acneRemoveAmount = interpolateLinear(level, 0.0f, 1.0f);
                if (this.acneRemoveLevel == 50) {
                    this.acneRemoveEnabled = false;
                    break;
                }
                this.acneRemoveEnabled = true;
                break;
            }
        }
    }

    /**
     * The three blend getters return what the reset paths stored, 0.5 each.
     */
    public final float getBlendA() {
        return this.blendA;
    }

    public final float getBlendB() {
        return this.blendB;
    }

    public final float getBlendC() {
        return this.blendC;
    }

    /**
     * Values near 1.0 come from setFilterLevel's 0.8..1.2 mapping, and 1.0 is also the reset
     * value.
     */
    public final float getRotate3dHorizontalAmount() {
        return this.rotate3dHorizontalAmount;
    }

    public final float getRotate3dVerticalAmount() {
        return this.rotate3dVerticalAmount;
    }

    public final float getRotateAmount() {
        return this.rotateAmount;
    }

    public final float getFadeAmount() {
        return this.fadeAmount;
    }

    public final float getLightShadowAmount() {
        return this.lightShadowAmount;
    }

    public final float getColorShadowAmount() {
        return this.colorShadowAmount;
    }

    public final float getColorHighlightAmount() {
        return this.colorHighlightAmount;
    }

    /**
     * Returns the object's own array, not a copy. Writing into it changes this object's colors,
     * and a held reference sees later presets.
     */
    public final float[] getColorShadowRgb() {
        return this.colorShadowRgb;
    }

    /**
     * Same sharing rule as getColorShadowRgb: the live highlight array is returned.
     */
    public final float[] getColorHighlightRgb() {
        return this.colorHighlightRgb;
    }

    public final float getFaceliftAmount() {
        return this.faceliftAmount;
    }

    public final float getEyeBiggerAmount() {
        return this.eyeBiggerAmount;
    }

    public final float getEyesBeautyAmount() {
        return this.eyesBeautyAmount;
    }

    /**
     * Whole number, 0 to 100 for in-range levels, because setFilterLevel truncates the
     * interpolated value.
     */
    public final int getBeautyWhiteAmount() {
        return this.beautyWhiteAmount;
    }

    public final float getDermabrasionAmount() {
        return this.dermabrasionAmount;
    }

    public final float getDermabrasionSimplifiedAmount() {
        return this.dermabrasionSimplifiedAmount;
    }

    public final float getAcneRemoveAmount() {
        return this.acneRemoveAmount;
    }

    /**
     * Sets every level, amount and enabled flag to the defaults that the single resets use, and
     * the color indices to 0. The RGB arrays keep their contents and are not reallocated, so
     * references handed out earlier stay valid. The blend fields are covered here as well.
     */
    public final void resetAll() {
        this.brightnessAmount = 0.0f;
        this.brightnessLevel = 50;
        this.brightnessEnabled = false;
        this.contrastAmount = 0.0f;
        this.contrastLevel = 50;
        this.contrastEnabled = false;
        this.highlightAmount = 1.0f;
        this.highlightLevel = 0;
        this.highlightEnabled = false;
        this.saturationAmount = 0.0f;
        this.saturationLevel = 50;
        this.saturationEnabled = false;
        this.shadowAmount = 0.0f;
        this.shadowLevel = 0;
        this.shadowEnabled = false;
        this.sharpenAmount = 0.0f;
        this.sharpenLevel = 0;
        this.sharpenEnabled = false;
        this.darkCornerAmount = 3.0f;
        this.darkCornerLevel = 0;
        this.darkCornerEnabled = false;
        this.colorTempAmount = 5000.0f;
        this.colorTempLevel = 50;
        this.colorTempEnabled = false;
        this.exposureAmount = 0.0f;
        this.exposureLevel = 50;
        this.exposureEnabled = false;
        this.blendEnabled = false;
        this.blendMin = 0.5f;
        this.blendMax = 1.0f;
        this.tripleBlendEnabled = false;
        this.blendA = 0.5f;
        this.blendB = 0.5f;
        this.blendC = 0.5f;
        this.rotate3dHorizontalEnabled = false;
        this.rotate3dHorizontalAmount = 1.0f;
        this.rotate3dHorizontalLevel = 50;
        this.rotate3dVerticalEnabled = false;
        this.rotate3dVerticalAmount = 1.0f;
        this.rotate3dVerticalLevel = 50;
        this.rotateEnabled = false;
        this.rotateAmount = 0.0f;
        this.rotateLevel = 50;
        this.luxBlendEnabled = false;
        this.luxBlendAmount = 0.0f;
        this.luxBlendLevel = 50;
        this.fadeEnabled = false;
        this.fadeAmount = 0.0f;
        this.fadeLevel = 0;
        this.lightShadowEnabled = false;
        this.lightShadowAmount = 0.0f;
        this.lightShadowLevel = 50;
        this.colorShadowEnabled = false;
        this.colorShadowAmount = 0.5f;
        this.colorShadowLevel = 50;
        this.colorShadowIndex = 0;
        this.colorHighlightEnabled = false;
        this.colorHighlightAmount = 0.5f;
        this.colorHighlightLevel = 50;
        this.colorHighlightIndex = 0;
        this.faceliftEnabled = false;
        this.faceliftAmount = 1.4f;
        this.faceliftLevel = 0;
        this.eyeBiggerEnabled = false;
        this.eyeBiggerAmount = 0.2f;
        this.eyeBiggerLevel = 0;
        this.eyesBeautyEnabled = false;
        this.eyesBeautyAmount = 1.0f;
        this.eyesBeautyLevel = 0;
        this.beautyWhiteEnabled = false;
        this.beautyWhiteAmount = 0;
        this.beautyWhiteLevel = 0;
        this.dermabrasionEnabled = false;
        this.dermabrasionAmount = 0.5f;
        this.dermabrasionLevel = 0;
        this.dermabrasionSimplifiedEnabled = false;
        this.dermabrasionSimplifiedAmount = 0.5f;
        this.dermabrasionSimplifiedLevel = 0;
        this.acneRemoveEnabled = false;
        this.acneRemoveAmount = 0.5f;
        this.acneRemoveLevel = 50;
    }

    /**
     * Returns true if any of 15 enabled flags or either color flag is set. The 15 flags are
     * brightness, contrast, highlight, saturation, shadow, sharpen, color temperature, dark
     * corner, exposure, lux blend, the two 3D rotations, rotate, fade and light shadow. The two
     * color flags are colorShadowFlag and colorHighlightFlag. Facelift, eye, beauty-white,
     * dermabrasion and acne flags are not part of the test, so a state with only those on gives
     * false.
     */
    public final boolean hasAnyFilter() {
        return this.brightnessEnabled || this.contrastEnabled || this.highlightEnabled || this.saturationEnabled || this.shadowEnabled || this.sharpenEnabled || this.colorTempEnabled || this.darkCornerEnabled || this.exposureEnabled || this.luxBlendEnabled || this.rotate3dHorizontalEnabled || this.rotateEnabled || this.fadeEnabled || this.rotate3dVerticalEnabled || this.lightShadowEnabled || this.colorShadowFlag || this.colorHighlightFlag;
    }

    /**
     * The amount getters return the last stored value. That may come from setFilterLevel, a reset,
     * or one of the private setters that bypass the level.
     */
    public final float getBrightnessAmount() {
        return this.brightnessAmount;
    }

    public final float getContrastAmount() {
        return this.contrastAmount;
    }

    public final float getHighlightAmount() {
        return this.highlightAmount;
    }

    public final float getSaturationAmount() {
        return this.saturationAmount;
    }

    public final float getShadowAmount() {
        return this.shadowAmount;
    }

    public final float getSharpenAmount() {
        return this.sharpenAmount;
    }

    /**
     * Falls between 3.0 and 0.685 for levels 0 to 100, and is 3.0 after a reset.
     */
    public final float getDarkCornerAmount() {
        return this.darkCornerAmount;
    }

    public final float getColorTempAmount() {
        return this.colorTempAmount;
    }

    public final float getExposureAmount() {
        return this.exposureAmount;
    }

    public final float getBlendMax() {
        return this.blendMax;
    }

    /**
     * Only the reset paths assign this field, so it reads 0.5 after any reset.
     */
    public final float getBlendMin() {
        return this.blendMin;
    }
}
