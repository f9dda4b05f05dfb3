package com.meltavex.mini.android.friends;

import android.util.Pair;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.android.utils.Methods;

/**
 * Reply to the school info request that follows a school pick. The progress closes whatever the
 * outcome; on success the school's own name replaces the picked one and the list reloads for it.
 */
class FindOtherSchoolFriendsFragment$24 implements INetResponse {
    final FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$24(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue value) {
        this.fragment.setProgressVisible(false);
        Pair<BaseFindSchoolFriendsFragment$NoErrorResult, JsonObject> parseResult = BaseFindSchoolFriendsFragment.parseResult(value);
        if (parseResult.first != BaseFindSchoolFriendsFragment$NoErrorResult.NOERROR) {
            Methods.showToast(2131362564);
            return;
        }
        final String name = parseResult.second.getString("school_name");
        this.fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (name != null && name.length() > 0) {
                    fragment.schoolName = name;
                    FindOtherSchoolFriendsFragment.currentSchoolName = name;
                    fragment.schoolNameText.setText(name);
                }
                fragment.refreshList();
            }
        });
    }
}
