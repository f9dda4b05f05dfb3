/*
 * Join click for the owner section. It only shows a fixed toast and takes no other action.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class UserFragment$29$1$2 implements View.OnClickListener {
    private UserFragment$29$1 task;

    UserFragment$29$1$2(UserFragment$29$1 userFragment$29$1) {
        this.task = userFragment$29$1;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserFragment fragment = this.task.outer.owner;
        long userId = this.task.userId;
        String name = this.task.name;
        int index = this.task.index;
        Methods.showToast("\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd", false);
    }
}
