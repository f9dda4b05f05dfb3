/*
 * Handles the server reply to a contact synchronize request and routes it to the sync callbacks.
 * If the reply is a JSON object with no error, the progress listener first hears that the sync
 * succeeded. The parsed contacts then go to the sync response, together with that same listener.
 * If the JSON object carries an error, its code and message go to the sync response before the
 * listener hears of the failure. Any other reply, including null, reports code -1 to the sync
 * response only.
 */
package com.meltavex.mini.android.contact;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class ContactManager$ContactResponse implements INetResponse {
    private ContactManager manager;
    private ContactManager$ContactSyncResponse syncResponse;
    private ContactManager$ContactSyncProgressListener listener;

    public ContactManager$ContactResponse(ContactManager contactManager, ContactManager$ContactSyncResponse contactSyncResponse, ContactManager$ContactSyncProgressListener progressListener) {
        syncResponse = contactSyncResponse;
        listener = progressListener;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {

        if (response != null && response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            Methods.logDebugMessage(null,"synContact","contact.synchronize----"+response.toString());
            if (Methods.noError(request, jsonObject)) {
                listener.onSyncSucceeded();
                ArrayList<Contact> contacts = Contact.parseAll(jsonObject);
                this.syncResponse.onSyncResult(contacts, this.listener);
            } else {
                int errorCode = (int) jsonObject.getNum("error_code");
                String errorMsg = jsonObject.getString("error_msg");
                syncResponse.onSyncError(errorCode, errorMsg);
                listener.onSyncFailed();
            }
        } else {
            syncResponse.onSyncError(-1, "unexpected error");
        }
    }
}
