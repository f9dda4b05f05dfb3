/*
 * Forwards a network reply unchanged to CampusMethods.handleResult together with the EasyResult
 * given at construction, and leaves success and failure handling to that method.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$35 implements INetResponse {
    /**
     * The callback passed on for every reply; this class adds no checks and changes no fragment
     * state of its own.
     */
    private CampusMethods$EasyResult result;

    CampusNoteDetailFragement$35(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult easyResult) {
        this.result = easyResult;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        CampusMethods.handleResult(iNetRequest, jsonValue, this.result);
    }
}
