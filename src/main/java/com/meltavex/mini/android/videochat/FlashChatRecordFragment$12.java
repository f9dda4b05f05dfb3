package com.meltavex.mini.android.videochat;

import android.os.Bundle;

import com.meltavex.mini.android.chat.ChatSettingFragment;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * The chat partner is not stored locally: the fetched user opens the chat settings, as a stored
 * contact would.
 */
class FlashChatRecordFragment$12 implements INetResponse {
    private FlashChatRecordFragment fragment;
    private ArrayList contactList;

    FlashChatRecordFragment$12(FlashChatRecordFragment fragment, ArrayList contactList) {
        this.fragment = fragment;
        this.contactList = contactList;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (!(response instanceof JsonObject) || !Methods.noError(request, (JsonObject) response)) {
            return;
        }
        JsonObject user = (JsonObject) response;
        if (fragment.getActivity() == null) {
            return;
        }
        // The chat settings take the chat library's contact; the fetched user is stored as one.
        final Contact contact = Contact.getOrCreate(String.valueOf(user.getNum("user_id")),
                user.getString("user_name"), user.getString("head_url"));
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("contact", contact);
                bundle.putSerializable("contactlist", contactList);
                bundle.putInt("type", 110);
                ChatSettingFragment.startForResult(fragment.getActivity(), bundle);
            }
        });
    }
}
