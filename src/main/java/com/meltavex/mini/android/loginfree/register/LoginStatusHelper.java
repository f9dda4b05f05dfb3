/*
 * Keeps a login verification code in shared preferences. A non-empty stored value marks the
 * current login as verification-code based.
 */
package com.meltavex.mini.android.loginfree.register;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.SharedPrefHelper;

/**
 * 保存有关登陆状态的 辅助类
 * 
 */
public final class LoginStatusHelper {
    // 登陆时是以验证码的方式登陆，供更改登陆
    private static String LOGIN_VERIFY_KEY = "has_login_with_verify_code";

    /**
     * 这次登陆是以验证码的方式登陆，方便更改密码时使用验证码
     */
    public static boolean isLoginWithVerifyCode() {
        // Null and empty values both count as no verification-code login.
        return !TextUtils.isEmpty(SharedPrefHelper.getStringPref(LOGIN_VERIFY_KEY));
    }

    public static String getLoginVerifyCode() {
        return SharedPrefHelper.getStringPref(LOGIN_VERIFY_KEY);
    }

    /**
     * Removing the key makes isLoginWithVerifyCode return false.
     */
    public static void clearLoginVerifyCode() {
        SharedPrefHelper.removeStringPref(LOGIN_VERIFY_KEY);
    }

    public static void saveLoginVerifyCode(String loginVerifyCode) {
        SharedPrefHelper.saveStringToDefault(LOGIN_VERIFY_KEY, loginVerifyCode);
    }
}
