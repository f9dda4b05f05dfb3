package com.meltavex.mini.android.loginfree.register;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.TerminalIndependenceActivity;

/**
 * Collects extras for a register screen launch. By default the launch is animated, with request
 * code -1 and flags -1.
 */
class BaseRegisterFragment$Builder {
    private boolean animated = true;
    private boolean clearTop = false;
    private Context context;
    private Bundle extras = null;
    private int flags = -1;
    private int requestCode = -1;
    private Class targetClass;

    BaseRegisterFragment$Builder(Context context, Class cls) {
        this.context = context;
        this.targetClass = cls;
    }

    /**
     * Creates the bundle on first use. If no with* method is called, extras stays null and null is
     * passed to startWithMap.
     */
    private Bundle getBundle() {
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public final BaseRegisterFragment$Builder withSchoolId(int schoolId) {
        getBundle().putInt("school_id", schoolId);
        return this;
    }

    public final BaseRegisterFragment$Builder withSchoolName(String schoolName) {
        getBundle().putString("school_name", schoolName);
        return this;
    }

    public final BaseRegisterFragment$Builder withResponseJson(String responseJson) {
        getBundle().putString("response_json_str", responseJson);
        return this;
    }

    public final BaseRegisterFragment$Builder withYear(String year) {
        getBundle().putString("year", year);
        return this;
    }

    public final BaseRegisterFragment$Builder withPhoneNumber(String phoneNumber) {
        getBundle().putString("phoneNumber", phoneNumber);
        return this;
    }

    public final void start() {
        // Starts the target fragment with the collected extras, request code, animation setting
        // and flags.
        TerminalIndependenceActivity.startWithMap(this.context, this.targetClass, null, this.extras, this.requestCode, this.animated, false, this.flags);
    }
}
