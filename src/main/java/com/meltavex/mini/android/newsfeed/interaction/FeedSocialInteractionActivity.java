/*
 * Hosts a fragment chosen by class name, opening it with one pair of transitions and closing it
 * with another.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

public class FeedSocialInteractionActivity extends TerminalIAcitvity {
    
    public static void launch(Activity context, Class<?> fragment, Bundle args) {
        // A rapid repeat tap returns without starting a second screen.
        if (Methods.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, FeedSocialInteractionActivity.class);
        // The fragment is passed by class name, with its arguments as a separate bundle extra.
        intent.putExtra("the_show_fragment", fragment.getName());
        intent.putExtra("the_fragment_args", args);
        context.startActivity(intent);
        context.overridePendingTransition(2130771995, 2130772060);
    }
    
    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing transition replaces the default one.
        overridePendingTransition(2130772059, 2130771996);
    }
}
