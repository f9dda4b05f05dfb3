/*
 * Runnable that asks for an album password. It builds a dialog with a masked text field, wires
 * confirm to reload with the entered password and cancel to close the activity, then hides the
 * loading bar.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import android.view.View;

class RenrenPhotoActivity$15 implements Runnable {
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$15(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        RenrenConceptDialog create = new RenrenConceptDialog$Builder(this.activity).create();
        create.setTitle("请输入密码");
        create.setInputText("", "", 2131231226);
        // 129 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD, so typed characters are
        // masked.
        create.getEditText().setInputType(129);
        create.setPositiveButton("确定", new RenrenPhotoActivity$15$1(this, create));
        create.setNegativeButton("取消", new RenrenPhotoActivity$15$2(this));
        // The dialog is skipped on a finishing activity, but the loading bar is hidden in either
        // case.
        if (!this.activity.isFinishing()) {
            create.show();
        }
        this.activity.loadingBar.setVisibility(View.INVISIBLE);
    }
}
