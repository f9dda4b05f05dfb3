/*
 * Sets the activity's dismissed flag when the stop-push dialog closes, so the activity can tell
 * the dialog has been closed at least once.
 */
package com.meltavex.mini.android.demo;

import android.content.DialogInterface;

class QuickDevelopActivity$4$1$2 implements DialogInterface.OnDismissListener
{

    private QuickDevelopActivity$4$1 outer;

    QuickDevelopActivity$4$1$2(QuickDevelopActivity$4$1 outer)
    {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        outer.outer.activity.dismissed = true;
        new StringBuilder().append(outer.outer.activity.dismissed).append("关闭对话框");

    }
}
