/*
 * Dismiss listener whose onDismiss is empty, so closing the dialog it is attached to triggers no
 * further action.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.DialogInterface;

class UserGroupsFragment2015$11 implements DialogInterface.OnDismissListener {
    private UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$11(UserGroupsFragment2015 fragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
