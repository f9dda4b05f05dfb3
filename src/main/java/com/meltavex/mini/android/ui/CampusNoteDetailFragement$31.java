/*
 * Handles the server reply to a like request. It re-enables liking on the fragment, then passes
 * the reply to CampusMethods.handleResult with the stored callback.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$31 implements INetResponse {
    private CampusNoteDetailFragement fragment;
    private CampusMethods$EasyResult result;

    CampusNoteDetailFragement$31(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult easyResult) {
        this.fragment = campusNoteDetailFragement;
        this.result = easyResult;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // This runs before the result is handled, so liking is unlocked whether the request
        // succeeded or failed.
        CampusNoteDetailFragement.setCanLike(this.fragment, true);
        CampusMethods.handleResult(iNetRequest, jsonValue, this.result);
    }
}
