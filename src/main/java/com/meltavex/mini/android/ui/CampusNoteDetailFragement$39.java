/*
 * Sends every network reply it gets to CampusMethods.handleResult along with the EasyResult given
 * at construction, without inspecting the reply or changing fragment state.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$39 implements INetResponse {
    /**
     * The callback that handleResult receives for each reply; it is fixed when this object is
     * built.
     */
    private CampusMethods$EasyResult result;

    CampusNoteDetailFragement$39(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult easyResult) {
        this.result = easyResult;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        CampusMethods.handleResult(iNetRequest, jsonValue, this.result);
    }
}
