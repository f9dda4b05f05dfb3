package com.meltavex.mini.android.loginB.bindphone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * Static helpers that keep the bind-phone state in SettingManager and show the prompt to bind a
 * phone.
 */
public class BindPhoneUtils {
    private BindPhoneUtils() {
    }

    /**
     * Enables the view once the bind status has been checked, whether or not a phone is bound.
     */
    public static void syncBindButton(final View view) {
        view.setEnabled(SettingManager.getInstance().isBindStatusChecked());
    }

    /**
     * A null object leaves both stored flags unchanged. Otherwise the check is recorded as done
     * and the bound flag is taken from "bindMobile".
     */
    public static void saveBindStatus(JsonObject jsonObject) {
        if (jsonObject != null) {
            final boolean bindMobile = jsonObject.getBool("bindMobile");
            SettingManager.getInstance().setBindStatusChecked(true);
            SettingManager.getInstance().setPhoneBound(bindMobile);
        }
    }

    /**
     * Acts only when a user id is set, and then always records a bound phone.
     */
    public static void markBindPhone(boolean flag) {
        if (Variables.user_id != 0) {
            SettingManager.getInstance().setBindStatusChecked(true);
            SettingManager.getInstance().setPhoneBound(true);
        }
    }

    /**
     * Does nothing for a null activity. The dialog is shown only while the activity is not
     * finishing.
     */
    public static void showBindPhoneDialog(final Activity activity) {
        if (activity != null) {
            final RenrenConceptDialog create = new RenrenConceptDialog$Builder(activity).setMessage(RenrenApplication.getContext().getResources().getString(2131755411)).setMessageGravity(1).create();
            create.setNegativeButton(RenrenApplication.getContext().getResources().getString(2131755655), new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    if (create != null) {
                        create.dismiss();
                    }
                }
            });
            create.setPositiveButton(RenrenApplication.getContext().getResources().getString(2131755649), new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    final Bundle bundle = new Bundle();
                    bundle.putInt("bind_from_type", 2);
                    BindPhoneNumFragment.start(activity, bundle);
                    if (create != null) {
                        create.dismiss();
                    }
                }
            });
            if (activity != null && !activity.isFinishing()) {
                create.show();
            }
        }
    }

    /**
     * Returns false only when the status was checked and a phone is bound. A checked but unbound
     * status shows the dialog and returns true. An unchecked status returns true with no dialog.
     */
    public static boolean checkBindPhone(final Activity activity) {
        if (SettingManager.getInstance().isBindStatusChecked()) {
            if (SettingManager.getInstance().isPhoneBound()) {
                return false;
            }
            showBindPhoneDialog(activity);
        }
        return true;
    }
}
