/*
 * Static helpers for the login B flow that store and read privacy and setting choices through
 * SettingManager and open the phone input page. The setting type readers fall back in order: the
 * stored value, then the default value, then 1.
 */
package com.meltavex.mini.android.loginB;

import android.content.Context;

import com.meltavex.mini.android.loginB.register.ui.InputPhoneFragmentLogB;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.settingManager.SettingManager;

public class LoginUtils {
    private static int ANCHOR_TYPE = 1;
    private static int CODE_EIGHT = 8;
    private static int CODE_FIVE = 5;
    private static int CODE_FOUR = 4;
    private static int CODE_ONE = 1;
    private static int CODE_SEVEN = 7;
    private static int CODE_SIX = 6;
    private static int CODE_THREE = 3;
    private static int CODE_TWO = 2;
    private static int KIND_ZERO;
    private static int KIND_ONE = 1;
    private static int KIND_TWO = 2;
    private static int LEVEL_ZERO;
    private static int LEVEL_ONE = 1;
    private static int LEVEL_TWO = 2;
    private static int NO_VALUE = -1;
    private static int ORDER_ZERO;
    private static int ORDER_ONE = 1;
    private static int ORDER_TWO = 2;
    private static String REGISTER_CLOSE_ACTION = "action.yanzhi.register.close";
    private static boolean flagSet;
    private static int offset;

    public static void savePrivacy(ProfileModel profileModel) {
        // Anchor wins over verified: an anchor gives 1, a verified non-anchor gives 2, and neither
        // gives 0.
        int state = profileModel.isVerified ? 2 : 0;
        int privacy = profileModel.isAnchor ? 1 : state;
        SettingManager.getInstance().setPrivacyState(profileModel.uid, privacy);
    }

    /**
     * Only 0, 1 and 2 are saved; any other value returns without changing the stored type.
     */
    public static void setSettingType(int settingType) {
        switch (settingType) {
            case 0:
                SettingManager.getInstance().saveSettingType(0);
                return;
            case 1:
                SettingManager.getInstance().saveSettingType(1);
                return;
            case 2:
                SettingManager.getInstance().saveSettingType(2);
                return;
            default:
                return;
        }
    }

    /**
     * A stored 0 counts as unset, so the default is used, and a default of 0 also counts as unset
     * and yields 1. For example, stored 0 with default 2 gives 2, and both 0 gives 1.
     */
    public static int getSettingType() {
        int type = SettingManager.getInstance().getStoredSettingType();
        if (type != 0) {
            return type;
        }
        type = SettingManager.getInstance().getDefaultSettingType();
        if (type == 0) {
            return 1;
        }
        return type;
    }

    private static int getDefaultType() {
        return 1;
    }

    /**
     * Reads the stored type directly, without the fallback in getSettingType. A stored 0 returns
     * the stored sub type, 2 returns 1, and any other value returns 0.
     */
    public static int getSettingSubType() {
        int type = SettingManager.getInstance().getStoredSettingType();
        switch (type) {
            case 0:
                return SettingManager.getInstance().getStoredSettingSubType();
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The register flow variant in use, 0 or 1 (the sub type above): 1 goes through the name
     * card page, 0 through the friend pages.
     */
    public static int getStoredType() {
        return getSettingSubType();
    }

    // True when the last decimal digit is 7 or 9
    private static boolean endsWithSevenOrNine(long value) {
        long lastDigit = value % 10L;
        return lastDigit == 7L || lastDigit == 9L;
    }

    public static void openPhoneInput(Context context) {
        InputPhoneFragmentLogB.startWithTaskStep(context, 4, 0);
    }

    /**
     * Writes the level as given, with no range check.
     */
    private static void setSettingLevel(int settingLevel) {
        SettingManager.getInstance().saveSettingLevel(settingLevel);
    }
}
