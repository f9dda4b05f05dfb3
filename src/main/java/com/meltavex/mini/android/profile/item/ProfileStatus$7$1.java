/*
 * Runs on the UI thread after a delete response. It shows the result text as a short toast and,
 * only on success, broadcasts the DELETE_PROFILE_STATUS action carrying the item's id and pid to
 * registered receivers.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Intent;
import android.widget.Toast;

import com.meltavex.mini.android.service.VarComponent;

class ProfileStatus$7$1 implements Runnable {
    private ProfileStatus$7 owner;
    private String deleteInfo;
    private boolean deleteSuccess;

    ProfileStatus$7$1(ProfileStatus$7 owner, String deleteInfo, boolean deleteSuccess) {
        this.owner = owner;
        this.deleteInfo = deleteInfo;
        this.deleteSuccess = deleteSuccess;
    }

    @Override
    public void run() {
        Toast.makeText(VarComponent.getCurrentActivity(), this.deleteInfo, Toast.LENGTH_SHORT).show();
        // A failed delete still shows its toast but sends no broadcast.
        if (this.deleteSuccess) {
            Intent intent = new Intent("com.meltavex.mini.android.DELETE_PROFILE_STATUS");
            intent.putExtra("DELETE_PROFILE_STATUS_ID", this.owner.status.mItem.getId());
            intent.putExtra("PID", this.owner.status.mItem.pid);
            VarComponent.getCurrentActivity().sendBroadcast(intent);
        }
    }
}
