/*
 * Receives the reply to posting a comment and passes it to CampusMethods.handleResult with a new
 * success handler bound to this callback; that handler reads this callback's fragment field.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$40 implements INetResponse {
    final CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$40(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        CampusMethods.handleResult(iNetRequest, jsonValue, new CampusNoteDetailFragement$40$1(this));
    }
}
