/*
 * Passes each network reply straight to CampusMethods.handleResult with the EasyResult supplied at
 * construction; unlike the like handlers, it does not touch the like flag.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$36 implements INetResponse {
    /**
     * The callback handed to handleResult on every reply; it is fixed at construction.
     */
    private CampusMethods$EasyResult result;

    CampusNoteDetailFragement$36(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult easyResult) {
        this.result = easyResult;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        CampusMethods.handleResult(iNetRequest, jsonValue, this.result);
    }
}
