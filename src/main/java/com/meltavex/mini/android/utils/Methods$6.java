/*
 * Shows a dialog with the given title and a single confirm button whose click logs out through
 * DesktopService. The builder uses VarComponent.getTopActivity() when the runnable runs, and the
 * click handler calls it again at click time, so the two calls can return different activities.
 */
package com.meltavex.mini.android.utils;

import android.view.View;

import com.meltavex.mini.android.desktop.DesktopService;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

final class Methods$6 implements Runnable {
    private String title;

    Methods$6(String title) {
        this.title = title;
    }

    @Override
    public final void run() {
        RenrenConceptDialog create = new RenrenConceptDialog$Builder(VarComponent.getTopActivity()).setTitle(this.title).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DesktopService.getInstance().logout(VarComponent.getTopActivity());
            }
        }).create();
        // Not cancelable, so the back key and outside touches do not close it.
        create.setCancelable(false);
        create.setAutoDismiss(false);
        create.show();
    }
}
