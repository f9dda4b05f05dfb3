/*
 * Runs on the UI thread from confirmExit. If the text was edited, it opens a dialog that asks
 * whether to save or discard; otherwise it closes at once.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class LbsGroupInfoEditFragment$13 implements Runnable {
    final LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$13(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.hasChanged()) {
            new RenrenConceptDialog$Builder(this.fragment.getBaseActivity()).setTitle(2131756073).setPositiveButton(2131756070, new LbsGroupInfoEditFragment$13$2(this)).setNegativeButton(2131756069, new LbsGroupInfoEditFragment$13$1(this)).create(2131820763).show();
        } else {
            // -1 is Activity.RESULT_OK, which tells the caller that covers changed.
            if (this.fragment.coverChanged) {
                this.fragment.setResult(-1);
            }
            this.fragment.close();
        }
    }
}
