/*
 * Runnable that takes a network result on the UI thread. On a successful response it stores
 * privacy_level as the fragment's privacyLevel and, if mCheckBox is checked, makes privacyView
 * unclickable.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class InputPublisherFragment$7$1 implements Runnable {
    private InputPublisherFragment$7 response;
    private INetRequest request;
    private JsonObject jsonObject;

    InputPublisherFragment$7$1(InputPublisherFragment$7 inputPublisherFragment_7, INetRequest iNetRequest, JsonObject jsonObject) {
        this.response = inputPublisherFragment_7;
        this.request = iNetRequest;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run() {
        if (Methods.noError(this.request, this.jsonObject)) {
            // The value is converted to text and parsed with Integer.valueOf, so text that is not
            // an integer throws NumberFormatException.
            this.response.fragment.privacyLevel = Integer.valueOf(this.jsonObject.getValue("privacy_level").toString());
            if (this.response.fragment.views.mCheckBox.isChecked()) {
                this.response.fragment.views.privacyView.setClickable(false);
            }
        }
    }
}
