/*
 * Reacts to a start error code held from construction. For 35005, 35008 and 35002 it shows a
 * non-cancelable RenrenConceptDialog whose buttons are handled by LivePreRoomActivity$3$2 through
 * $3$5. For 35006 and 35007 it opens BindAlipayFragment instead. Any other code does nothing.
 * Every dialog gets the same key listener, which sends the back key to the activity's
 * onBackPressed. Because the dialogs cannot be cancelled or dismissed by an outside tap, their
 * buttons and that back-key path are the only ways out.
 */
package com.meltavex.mini.android.live.preview;

import android.content.DialogInterface;

import com.meltavex.mini.android.setting.alipay.BindAlipayFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class LivePreRoomActivity$3 implements Runnable {
    final LivePreRoomActivity activity;
    private int errorCode;

    LivePreRoomActivity$3(LivePreRoomActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    public void run() {
        // Built once per run and attached to whichever dialog is shown, so each dialog handles the
        // back key the same way.
        DialogInterface.OnKeyListener onKeyListener = new LivePreRoomActivity$3$1(this);
        boolean temp;
        switch (this.errorCode) {
            case 35005:
                // Each branch logs a different code before showing its UI.
                LivePreRoomActivity.logStartError(35006);
                // Only this dialog has two buttons. Positive opens phone binding through $3$4, and
                // negative backs out of the activity through $3$3.
                RenrenConceptDialog bindPhoneDialog = (new RenrenConceptDialog$Builder(this.activity)).setMessage(2131756258).setPositiveButton(2131756403, new LivePreRoomActivity$3$4(this)).setNegativeButton(2131756402, new LivePreRoomActivity$3$3(this)).setCanceledOnTouchOutside(false).create();
                bindPhoneDialog.setCancelable(false);
                bindPhoneDialog.setOnKeyListener(onKeyListener);
                bindPhoneDialog.show();
                break;
            // 35006 has no break and falls into 35007, so both log calls run.
            case 35006:
                LivePreRoomActivity.logStartError(35007);

            case 35007:
                LivePreRoomActivity.logStartError(35008);
                LivePreRoomActivity preRoomActivity = this.activity;
                // The second argument is true only for the fall-through case. For example, 35006
                // logs 35007 and 35008 and then passes true, while 35007 logs only 35008 and
                // passes false.
                if (this.errorCode != 35007) {
                    temp = true;
                } else {
                    temp = false;
                }
                BindAlipayFragment.launchWithPreRoom(preRoomActivity, temp);
                break;
            case 35008:
                LivePreRoomActivity.logStartError(35002);
                RenrenConceptDialog confirmDialog = (new RenrenConceptDialog$Builder(this.activity)).setMessage(2131756248).setPositiveButton(2131756403, new LivePreRoomActivity$3$5(this)).setCanceledOnTouchOutside(false).create();
                // showSingleButton is called on the created dialog before show, so only the
                // positive button is offered.
                confirmDialog.showSingleButton();
                confirmDialog.setCancelable(false);
                confirmDialog.setOnKeyListener(onKeyListener);
                confirmDialog.show();
                break;
            case 35002:
                LivePreRoomActivity.logStartError(35005);
                RenrenConceptDialog alertDialog = (new RenrenConceptDialog$Builder(this.activity)).setMessage(2131756256).setPositiveButton(2131756403, new LivePreRoomActivity$3$2(this)).setCanceledOnTouchOutside(false).create();
                alertDialog.showSingleButton();
                alertDialog.setOnKeyListener(onKeyListener);
                alertDialog.setCancelable(false);
                alertDialog.show();
                break;
        }

    }
}
