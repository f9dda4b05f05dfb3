/*
 * Holds beauty-filter settings for the video encoder. When an object is created, each field reads
 * its current value from SettingManager: the level is rounded from the raw setting, and the other
 * values are divided by 100. The setters then overwrite single values.
 */
package com.meltavex.mini.android.privatechat;

import com.meltavex.mini.android.settingManager.SettingManager;

public class BeautyParameters {
    /**
     * Both the stored filter index and setFilterByIndex must be between 0 and 5.
     */
    private static final String[] filterNames = new String[]{"nature", "pink",
            "delta", "HDR", "sakura", "hongkong"};

    public int encodeType = 3;
    public float scale = 1.0f;
    public String filterName = filterNames[SettingManager.getInstance()
            .getBeautyFilterIndex()];
    /**
     * Example: a stored 50 gives round(50 / 16.666666) = 3, and a stored 100 gives 6.
     */
    public int level = Math.round(SettingManager.getInstance()
            .getBeautyLevel() / 16.666666f);
    /**
     * Stored as a percentage, so 80 becomes 0.8. whitening, ruddiness and saturation are scaled
     * the same way.
     */
    public double sharpness = SettingManager.getInstance()
            .getBeautySharpness() / 100.0f;
    public double whitening = SettingManager.getInstance()
            .getBeautyWhitening() / 100.0f;
    public double ruddiness = SettingManager.getInstance()
            .getBeautyRuddiness() / 100.0f;
    public double saturation = SettingManager.getInstance()
            .getBeautySaturation() / 100.0f;

    public final void setWhitening(double whitening) {
        this.whitening = whitening;
    }

    public final void setRuddiness(double ruddiness) {
        this.ruddiness = ruddiness;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setSharpness(double sharpness) {
        this.sharpness = sharpness;
    }

    public final void setSaturation(double saturation) {
        this.saturation = saturation;
    }

    public final void setFilterByIndex(int index) {
        this.filterName = filterNames[index];
    }
}
