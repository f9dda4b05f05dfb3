/*
 * Handles the reply to a photo download made while importing a contact. If the reply is a JSON
 * object with no error, it reads the image bytes from the img field and applies the assist
 * configuration to the contact. It then stores the photo through ContactManager.savePhoto and
 * reports the device display name with the contact's main URL. An error object reports two nulls.
 * A reply that is not a JSON object reaches no callback, so the listener hears nothing.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ContactManager$ImportPhotoResponse implements INetResponse {
    private ContactManager manager;
    private Contact contact;
    private ContactOperations$ContactAssistConfig config;
    private String localPath;
    private ContactManager$ImportingProgressListner listener;

    ContactManager$ImportPhotoResponse(ContactManager contactManager, Contact contact, ContactOperations$ContactAssistConfig contactAssistConfig, String str, ContactManager$ImportingProgressListner listner) {
        manager = contactManager;
        this.contact = contact;
        config = contactAssistConfig;
        localPath = str;
        listener = listner;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            if (Methods.noError(request, json)) {
                byte[] bitmap = json.getBytes("img");
                ContactManager.assistContact(contact, config);
                manager.savePhoto(bitmap, contact.serialNumber, contact.lastUpdate, localPath);
                String displayName = ContactManager.getDisplayName(contact.serialNumber);
                listener.onImported(displayName, contact.mainUrl);
            } else
                listener.onImported(null, null);
        }
    }
}
