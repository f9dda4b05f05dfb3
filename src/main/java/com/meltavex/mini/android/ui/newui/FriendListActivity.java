/*
 * Lets callers open a fragment class with arguments hosted by FriendListActivity, through
 * TerminalIAcitvity$WrapIntent.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.os.Bundle;

public class FriendListActivity extends TerminalIAcitvity {

    public static void startFragment(Context client, Class<?> fragmentClass, Bundle args) {
        // A null context is ignored.
        if (client != null) {
            TerminalIAcitvity$WrapIntent wrap = new TerminalIAcitvity$WrapIntent(client, fragmentClass, args, null, FriendListActivity.class);
            wrap.show();
        }
    }
}
