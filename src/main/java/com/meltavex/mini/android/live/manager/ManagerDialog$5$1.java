/*
 * Confirm listener for the gag dialog that ManagerDialog$5 opens; it checks again that ranking is
 * not 1, then calls confirmGag acting as Variables.user_id.
 */
package com.meltavex.mini.android.live.manager;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

class ManagerDialog$5$1 implements View.OnClickListener {
    private ManagerDialog$5 outer;

    ManagerDialog$5$1(ManagerDialog$5 outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // 确定要禁言用户吗？
        if (outer.dialog.audienceModel.ranking != 1) {
            // 现在请求禁言
            ManagerDialog.confirmGag(outer.dialog, outer.dialog.audienceModel, Variables.user_id);
        }
    }
}
