/*
 * Payment listener for the path taken when the dialog's pay option is not selected. It always
 * posts the dismiss-and-refresh runnable, logs the "Cc" item on success, and on failure shows the
 * message as a toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class ProfileTaskFragment$5$2 implements IPayListener {
    final ProfileTaskFragment$5 parent;

    ProfileTaskFragment$5$2(
            final ProfileTaskFragment$5 parent) {
        this.parent = parent;
    }

    @Override
    public final void onPayFinished(final boolean isSuccess, final String msg, final int n2) {
        parent.fragment.runOnUiThread(new ProfileTaskFragment$5$2$1(this));
        // A null message, or one containing resultStatus={6001}, produces no toast.
        if (!isSuccess) {
            if (msg == null) {
                return;
            }
            if (msg.contains("resultStatus={6001}")) {
                return;
            }
            Methods.showToast(msg, false);
        } else {
            OpLog.action("Ze").page("Fb").item("Cc").submit();
        }
    }
}
