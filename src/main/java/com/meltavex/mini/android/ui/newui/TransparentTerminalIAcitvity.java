/*
 * Opens a fragment named by a string, using a dynamic loader class, in the transparent activity
 * variant. It builds a TerminalIAcitvity$WrapIntent aimed at TerminalIAcitvity, then retargets
 * that intent to TransparentTerminalIAcitvity before showing it, either plainly or for a result.
 */
package com.meltavex.mini.android.ui.newui;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.DexLoadActivity;

import java.util.HashMap;

public class TransparentTerminalIAcitvity extends DexLoadActivity {
    private static void startTerminalActivity(Context context, Class<?> dynamicLoader, String fragmentName, HashMap<String, Object> tmpMap, Bundle args, int tabId, boolean withAnim, boolean isForResult, int reqCode) {
        TerminalIAcitvity$WrapIntent intent = new TerminalIAcitvity$WrapIntent(context, dynamicLoader, fragmentName, args, tmpMap, TerminalIAcitvity.class).setWithAnimation(withAnim).setSelectedTab(tabId);
        // setClass replaces only the target component, so the extras added by the wrapper are
        // kept.
        intent.getIntent().setClass(context, TransparentTerminalIAcitvity.class);
        if (isForResult) {
            intent.showForResult(reqCode);
        } else {
            intent.show();
        }
    }
}
