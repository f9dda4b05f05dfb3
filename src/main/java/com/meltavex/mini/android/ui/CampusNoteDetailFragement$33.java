/*
 * Receives the post-detail network reply and hands the reply and the request to a Runnable, run
 * through the host activity's runOnUiThread, where all view changes happen.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$33 implements INetResponse {
    final CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$33(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        String str = "content::";
        String stringBuilder = new StringBuilder(String.valueOf(str)).append(jsonValue.toJsonString()).toString();
        this.fragment.getHostActivity().runOnUiThread(new CampusNoteDetailFragement$33$1(this, jsonValue, iNetRequest));
    }
}
