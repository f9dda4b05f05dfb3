/*
 * Stores one qualification reply from the server in the MY_PREF shared preferences. It writes the
 * raw flags and counts as they came, plus three derived values: has_profile_completed, can_create
 * and a remaining-creation count. Each key gets its own synchronous commit, with the derived flags
 * written before the raw ones.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.utils.json.JsonObject;

public class LbsGroupCreateUtil {
    public static void saveQualifyInfo(JsonObject jo) {
        SharedPreferences prefs = RenrenApplication.getContext().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        long isRealName = jo.getNum("is_real_name");
        long realHeadImgFlag = jo.getNum("is_real_head_img");
        long hasGender = jo.getNum("has_gender");
        long hasSchool = jo.getNum("has_school");
        long hasMobileBinded = jo.getNum("has_mobile_binded");
        long groupCreatedCount = jo.getNum("group_created_count");
        long canCreateCount = jo.getNum("can_create_count");
        long auditGroupCount = jo.getNum("audit_group_count");
        new StringBuilder("is_real_name = ").append(isRealName).append(":has_school = ").append(hasSchool).append(":");
        // The profile counts as complete only when all four flags are positive; can_create also
        // needs a positive phone flag. A reply missing any profile flag stores 0 for both.
        if (realHeadImgFlag > 0 && isRealName > 0 && hasGender > 0 && hasSchool > 0) {
            prefs.edit().putLong("has_profile_completed", 1).commit();
            if (hasMobileBinded > 0) {
                prefs.edit().putLong("can_create", 1).commit();
            } else {
                prefs.edit().putLong("can_create", 0).commit();
            }

        } else {
            prefs.edit().putLong("has_profile_completed", 0).commit();
            prefs.edit().putLong("can_create", 0).commit();
        }
        // Each key is committed on its own, so if one commit returns false, the keys before it
        // stay written and the later ones are still tried.
        prefs.edit().putLong("is_real_name", isRealName).commit();
        prefs.edit().putLong("is_real_head_img", realHeadImgFlag).commit();
        prefs.edit().putLong("has_gender", hasGender).commit();
        prefs.edit().putLong("has_school", hasSchool).commit();
        prefs.edit().putLong("has_mobile_binded", hasMobileBinded).commit();
        prefs.edit().putLong("group_created_count", groupCreatedCount).commit();
        prefs.edit().putLong("can_create_count", canCreateCount).commit();
        prefs.edit().putLong("audit_group_count", auditGroupCount).commit();
        // Example: a can-create count of 5, 2 created and 1 under audit stores 5 - 2 - 1 = 2; with
        // more groups created or audited than allowed, the result is negative and is stored as it
        // is.
        prefs.edit().putLong("can_create_remain_count", canCreateCount - groupCreatedCount - auditGroupCount).commit();
    }
}
