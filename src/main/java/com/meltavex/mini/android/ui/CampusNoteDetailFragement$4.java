/*
 * Network callback for the hot comments request. It does no parsing itself and moves the reply and
 * the request onto the UI thread through the host activity, where the Runnable updates fragment
 * state.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$4 implements INetResponse {
    final CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$4(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.getHostActivity().runOnUiThread(new CampusNoteDetailFragement$4$1(this, jsonValue, iNetRequest));
    }
}
