/*
 * Key listener that consumes the back key, so any dialog it is set on ignores back presses, while
 * every other key passes through unhandled.
 */
package com.meltavex.mini.android.live.vip;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LiveVipService$1 implements DialogInterface.OnKeyListener {

        @Override
        public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }

        }
}
