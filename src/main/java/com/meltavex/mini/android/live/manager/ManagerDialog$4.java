package com.meltavex.mini.android.live.manager;

import android.view.View;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.GagService;

// 在这里实现一个View.OnClickListener的子类
class ManagerDialog$4 implements View.OnClickListener {
    private ManagerDialog dialog;

    // 构造方法的参数一般就是外层对象。像下面引用的其他对象都可以通过外层对象去调用获取。
    ManagerDialog$4(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // An admin target goes to managerHelper.postCancelAdminDialog. Any other target is added
        // as a helper right away through managerHelper.setAdmin.
        if (dialog.audienceModel.isAdmin) {
            dialog.managerHelper.postCancelAdminDialog(dialog.audienceModel);
        } else {
            dialog.managerHelper.setAdmin(dialog.audienceModel);

        }
    }
}
