/*
 * Handler owned by a ProfileDetailMenuHelper that turns numbered messages into changes to the
 * helper's ProfileModel. Most of these messages come from the network reply callbacks. Each
 * relation case edits flags on the model, hands it back to updateProfile so the menu labels are
 * rebuilt, and then notifies the adapter. Message 0 is different: it carries a comment text in obj
 * and a source in arg1, and it submits them through ServiceProvider.saveUserComment. Codes 10 and
 * 11 also broadcast a friend-request-handled intent that carries a type and the user id.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class ProfileDetailMenuHelper$1 extends Handler {
    /**
     * Back-reference used to reach the model, adapter, activity and fragment of the helper that
     * created this handler.
     */
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$1(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing is processed until both the fragment and the model exist, because the cases
        // below read and write profileModel.
        if (helper.userGroupsFragment == null || helper.profileModel == null) {
        } else {
            String comment;
            switch (msg.what) {
                case 0:
                    comment = (String) msg.obj;
                    int source = msg.arg1;
                    // A null or zero-length comment only shows a toast and sends no request.
                    if (TextUtils.isEmpty(comment) && helper.userGroupsFragment != null) {
                        Methods.showToast(helper.getString(R.string.profile_guest_leave_none), false);
                        return;
                    }
                    // The second argument is passed as 0L. ProfileDetailMenuHelper$18 handles the
                    // reply and reports success or failure.
                    ServiceProvider.saveUserComment(helper.profileModel.uid, 0L, comment, source, new ProfileDetailMenuHelper$18(helper));
                    return;
                case 1:
                    // ProfileDetailMenuHelper$8 sends this after adding special care succeeds.
                    Methods.showToast(helper.getString(R.string.room_set_special_care_success), false);
                    helper.profileModel.isSpecialFollow = true;
                    helper.updateProfile(helper.profileModel);
                    helper.adapter.notifyDataSetChanged();
                    return;
                case 2:
                    // ProfileDetailMenuHelper$11 sends this after removing special care succeeds.
                    Methods.showToast(helper.getString(R.string.profile_detail_cancel_special_care_success), false);
                    helper.profileModel.isSpecialFollow = false;
                    helper.updateProfile(helper.profileModel);
                    helper.adapter.notifyDataSetChanged();
                    return;
                case 3:
                    // ProfileDetailMenuHelper$16 sends this after a friend is deleted. With
                    // relationType 3 and blacklistState 0, updateProfile lists view details, the
                    // follow toggle for user types 2 and 3, add friend and add to blacklist.
                    helper.profileModel.isSpecialFollow = false;
                    helper.profileModel.isFriend = false;
                    helper.profileModel.relationType = 3;
                    helper.updateProfile(helper.profileModel);
                    helper.adapter.notifyDataSetChanged();
                    return;
                case 10:
                    // ProfileDetailMenuHelper$9 sends this after adding a friend succeeds.
                    // relationType 2 makes updateProfile list block feed and delete friend.
                    helper.profileModel.isFriend = true;
                    helper.profileModel.relationType = 2;
                    helper.updateProfile(helper.profileModel);
                    helper.adapter.notifyDataSetChanged();
                    Intent intent = new Intent("com.meltavex.mini.android.action.friendRequestHandled");
                    // Type 1 marks an accepted request in the broadcast. Case 11 sends type 0 for
                    // an ignored one.
                    intent.putExtra("type", 1);
                    intent.putExtra("user_id", helper.profileModel.uid);
                    helper.activity.sendBroadcast(intent);
                    return;
                case 11:
                    helper.profileModel.isFriend = false;
                    helper.profileModel.relationType = 3;
                    // Clearing requestState removes the pending request together with the
                    // friendship.
                    helper.profileModel.requestState = 0;
                    helper.updateProfile(helper.profileModel);
                    helper.adapter.notifyDataSetChanged();
                    Intent deleteSendIntent = new Intent("com.meltavex.mini.android.action.friendRequestHandled");
                    deleteSendIntent.putExtra("type", 0);
                    deleteSendIntent.putExtra("user_id", helper.profileModel.uid);
                    helper.activity.sendBroadcast(deleteSendIntent);
                    return;
                // Codes 9 and 18, which the callbacks and menu actions also send, land here and
                // have no effect in this handler.
                default:
                    return;
            }
        }
    }
}
