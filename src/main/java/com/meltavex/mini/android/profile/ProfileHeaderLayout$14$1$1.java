/*
 * Handles the head-upload response on the application handler. Only a JsonObject that passes
 * Methods.noError and whose result equals 1 counts as success: it shows a success toast and, for
 * the own profile, requests the new head url with headUrlCallback, which then stores it and
 * refreshes the avatar. This class does nothing for any other response.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderLayout$14$1$1 implements Runnable {
    private ProfileHeaderLayout$14$1 uploadResponse;
    private JsonValue value;
    private INetRequest request;

    ProfileHeaderLayout$14$1$1(ProfileHeaderLayout$14$1 profileHeaderLayout$14$1, JsonValue jsonValue, INetRequest iNetRequest) {
        this.uploadResponse = profileHeaderLayout$14$1;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.value instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) this.value;
            if (Methods.noError(this.request, jsonObject) && jsonObject.getNum("result") == 1L) {
                Methods.showToastWithResStr(R.string.upload_head_success);
                if (this.uploadResponse.cropListener.layout.isSelf) {
                    ServiceProvider.getHeadUrlbyUid(this.uploadResponse.cropListener.layout.profileModel.uid, 4, this.uploadResponse.cropListener.layout.headUrlCallback);
                }
            }
        }
    }
}
