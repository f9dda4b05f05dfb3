/*
 * Network callback that behaves the same as the other like reply handler. It unlocks liking on the
 * fragment, then hands the reply and the stored EasyResult to CampusMethods.handleResult.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$32 implements INetResponse {
    private CampusNoteDetailFragement fragment;
    private CampusMethods$EasyResult result;

    CampusNoteDetailFragement$32(CampusNoteDetailFragement campusNoteDetailFragement, CampusMethods$EasyResult easyResult) {
        this.fragment = campusNoteDetailFragement;
        this.result = easyResult;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Unlocking first means a failed or malformed reply still lets the user tap like again.
        CampusNoteDetailFragement.setCanLike(this.fragment, true);
        CampusMethods.handleResult(iNetRequest, jsonValue, this.result);
    }
}
