/*
 * Runnable that showError posts with a failed POI response and its error_msg, so the error reaches
 * poiListView or a toast in one UI-thread step.
 */
package com.meltavex.mini.android.lbsgroup.neargroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class LbsGroupNearGroupFragment$22 implements Runnable {
    private JsonObject result;

    private String message;

    private LbsGroupNearGroupFragment fragment;

    LbsGroupNearGroupFragment$22(LbsGroupNearGroupFragment fragment, JsonObject result, String msg) {
        this.fragment = fragment;
        this.result = result;
        this.message = msg;
    }

    @Override
    public void run() {
        // A general error shows the network-exception text in the list; any other error toasts the
        // server message and resets the pull-down state.
        if (Methods.isGeneralError(this.result)) {
            fragment.poiListView
                    .showInfo(fragment.getResources().getString(R.string.network_exception));
        } else {
            Methods.showToast(this.message, false);
            fragment.poiListView.resetStateDelayed();
        }
    }
}
