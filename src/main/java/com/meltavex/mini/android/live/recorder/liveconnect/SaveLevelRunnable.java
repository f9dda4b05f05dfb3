/*
 * On the UI thread, shows a short toast that says whether the level save succeeded, chosen by the
 * flag from the server reply.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;

import android.widget.Toast;

class SaveLevelRunnable implements Runnable {
    private boolean checked;
    private SaveLevelCallback outer;

    SaveLevelRunnable(SaveLevelCallback o, boolean checked) {
        this.outer = o;
        this.checked = checked;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both outcomes use the activity as context and LENGTH_SHORT; only the message resource
        // differs.
        if (this.checked) {
            Toast.makeText(this.outer.dialog.mActivity, this.outer.dialog.mActivity.getString(R.string.live_connect_level_saved), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.outer.dialog.mActivity, this.outer.dialog.mActivity.getString(R.string.live_connect_level_save_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
