/*
 * Positive-button handler for the type 2 update dialog, with the same checks as the type 1
 * handler: a null or empty URL is skipped; otherwise the page opens in the activity held by
 * UpdateCheckResponse.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class UpdatePositiveOpenUrlListener implements View.OnClickListener {
    private UpdateCheckTask owner;
    private String url;

    UpdatePositiveOpenUrlListener(UpdateCheckTask updateCheckTask, String url) {
        this.owner = updateCheckTask;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.url != null && !this.url.equals("")) {
            Methods.openWebPage(this.url, this.owner.owner.activity);
        }
    }
}
