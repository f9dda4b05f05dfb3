/*
 * Key listener that returns true only for the back key, which consumes it. Other keys pass on to
 * normal handling.
 */
package com.meltavex.mini.android.video.edit.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MergeVideoWaitDialog$1 implements DialogInterface.OnKeyListener {
    MergeVideoWaitDialog$1() {
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }
}
