/*
 * Positive-button handler for the type 1 update dialog. It opens the reply's URL in the activity
 * reached through UpdateCheckTask and UpdateCheckResponse, and does nothing when the URL is null
 * or empty.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class UpdateOpenUrlListener implements View.OnClickListener {
    private UpdateCheckTask owner;
    private String url;

    UpdateOpenUrlListener(UpdateCheckTask updateCheckTask, String url) {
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
