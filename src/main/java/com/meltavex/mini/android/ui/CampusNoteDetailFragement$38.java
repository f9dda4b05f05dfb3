/*
 * Relays a network reply and its request to CampusMethods.handleResult with the stored EasyResult,
 * so all of this reply's handling happens in that callback.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$38 implements INetResponse {
    /**
     * Set once at construction and passed on with every reply, unchanged.
     */
    private CampusMethods$EasyResult result;

    CampusNoteDetailFragement$38(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult easyResult) {
        this.result = easyResult;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        CampusMethods.handleResult(iNetRequest, jsonValue, this.result);
    }
}
