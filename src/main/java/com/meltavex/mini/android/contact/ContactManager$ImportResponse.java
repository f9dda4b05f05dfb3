/*
 * Handles the reply to an import request that downloads no photo, used when the contact already
 * has one and birthdays are not imported. If the reply is a JSON object with no error, it applies
 * the assist configuration to the contact and reports its device display name and main URL. An
 * error object reports two nulls. A reply that is not a JSON object reaches no callback.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ContactManager$ImportResponse implements INetResponse {
    private ContactManager manager;
    private Contact contact;
    private ContactOperations$ContactAssistConfig config;
    private ContactManager$ImportingProgressListner listener;

    ContactManager$ImportResponse(ContactManager contactManager, Contact ct, ContactOperations$ContactAssistConfig contactAssistConfig, ContactManager$ImportingProgressListner importingProgressListner) {
        manager = contactManager;
        contact = ct;
        config = contactAssistConfig;
        listener = importingProgressListner;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            if (Methods.noError(request, json)) {
                ContactManager.assistContact(contact, config);
                String displayName = ContactManager.getDisplayName(contact.serialNumber);
                listener.onImported(displayName, contact.mainUrl);
            } else
                listener.onImported(null, null);
        }
    }
}
