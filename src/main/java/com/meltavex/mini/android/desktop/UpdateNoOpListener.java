/*
 * Click handler with an empty body, attached to the negative button of the type 2 update dialog in
 * UpdateCheckTask.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

class UpdateNoOpListener implements View.OnClickListener {
    private UpdateCheckTask owner;

    UpdateNoOpListener(UpdateCheckTask updateCheckTask) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
