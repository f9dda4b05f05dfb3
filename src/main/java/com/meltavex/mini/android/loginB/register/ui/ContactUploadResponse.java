/*
 * Listener for the contact loader's upload result. It switches to the UI thread and there makes
 * the page request its recommended friends.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ContactUploadResponse implements INetResponse {
    final RegisterAddFriend owner;

    ContactUploadResponse(RegisterAddFriend ui) {
        owner = ui;

    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        owner.getHostActivity().runOnUiThread(new ContactUploadRunnable(this));
    }
}
