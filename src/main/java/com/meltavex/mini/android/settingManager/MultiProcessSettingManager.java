/*
 * Gives callers one shared manager instance through a holder class, and opens a private
 * preferences file that more than one app process uses.
 */
package com.meltavex.mini.android.settingManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;

public class MultiProcessSettingManager {
    
    /**
     * Computed once at class load from Variables.user_id, so later changes to that value do not
     * reach this key.
     */
    public static final String newUserKey = Variables.user_id + "_new_user";

    private MultiProcessSettingManager() {
    }

    MultiProcessSettingManager(byte unused) {
        this();
    }

    public static MultiProcessSettingManager getInstance() {
        return MultiProcessSettingManager$Singleton.INSTANCE;
    }

    public static SharedPreferences getSettingPreferences() {
        // MODE_MULTI_PROCESS makes Android reload the file when another process has changed it.
        return RenrenApplication.getContext().getSharedPreferences("multi_process_setting", Context.MODE_PRIVATE
        | Context.MODE_MULTI_PROCESS);
    }
}
