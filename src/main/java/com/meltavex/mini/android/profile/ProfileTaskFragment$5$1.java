/*
 * Payment listener for the path taken when the dialog's pay option is selected. It always posts
 * the dismiss-and-refresh runnable and logs the "Cc" item only on success, showing no message on
 * failure.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileTaskFragment$5$1 implements IPayListener {
    final ProfileTaskFragment$5 parent;

    ProfileTaskFragment$5$1(
            final ProfileTaskFragment$5 parent) {
        this.parent = parent;
    }

    @Override
    public final void onPayFinished(boolean isSuccess, String msg, int n) {
        parent.fragment.runOnUiThread(new ProfileTaskFragment$5$1$1(this));
        if (isSuccess) {
            OpLog.action("Ze").page("Fb").item("Cc").submit();

        }
    }
}
