/*
 * Handles the server reply to submitChanges. On success it copies the fragment's working values
 * into the shared profile model and the cache, then schedules closing the screen. On failure it
 * schedules only dismissal of the progress dialog. Every path ends by posting a Runnable to the
 * application handler instead of touching the dialog directly.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class EditBaseInfoFragment$4 implements INetResponse {
    final EditBaseInfoFragment fragment;

    EditBaseInfoFragment$4(EditBaseInfoFragment editBaseInfoFragment) {
        this.fragment = editBaseInfoFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.isResponseOk(iNetRequest, jsonObject)) {
            // A reply that passes isResponseOk still needs result 1 to count as saved; any other
            // number shows the failure toast.
            if (((int) jsonObject.getNum("result")) == 1) {
                this.fragment.profile.birthDay = this.fragment.birthDay;
                this.fragment.profile.birthYear = this.fragment.birthYear;
                this.fragment.profile.birthMonth = this.fragment.birthMonth;
                this.fragment.profile.gender = this.fragment.gender;
                this.fragment.profile.homeProvince = this.fragment.homeProvince;
                this.fragment.profile.homeCity = this.fragment.homeCity;
                // regionInfo is only assigned in onCreateView, where it is always made; its
                // toString form is what profile.regionInfo stores and later parses back.
                if (this.fragment.regionInfo != null) {
                    this.fragment.regionInfo.provinceName = this.fragment.regionProvince;
                    this.fragment.regionInfo.cityName = this.fragment.regionCity;
                    this.fragment.regionInfo.regionId = this.fragment.regionId;
                    this.fragment.profile.regionInfo = this.fragment.regionInfo.toString();
                }
                // The cache gets the model only after every edited field has been copied in.
                this.fragment.profileDataHelper.updateCachedModel(this.fragment.profile);
                Methods.showToast("修改完成", false);
                RenrenApplication.getHandler().post(new EditBaseInfoFragment$4$1(this));
                return;
            }
            Methods.showToast("修改失败", false);
            RenrenApplication.getHandler().post(new EditBaseInfoFragment$4$2(this));
            return;
        }
        // A failure toast is shown only when the reply has no error_msg; with one present nothing
        // is shown here.
        String msg = jsonObject.getString("error_msg");
        if (msg == null) {
            Methods.showToast("修改失败", false);
        }
        RenrenApplication.getHandler().post(new EditBaseInfoFragment$4$3(this));
    }
}
