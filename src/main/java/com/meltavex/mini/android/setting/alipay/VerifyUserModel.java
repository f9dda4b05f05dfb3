/*
 * Turns a verification result code into the next UI step for an activity: a notice dialog, or a
 * launch of BindAlipayFragment. onVerifyResult can be called from any thread because it posts all
 * of its work to the activity's UI thread. The optional close callback, set through
 * setCloseCallBack, is invoked only after a BindAlipayFragment launch.
 */
package com.meltavex.mini.android.setting.alipay;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.reward.bindphone.RewardBindPhoneFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

public class VerifyUserModel
{
    /**
     * Host activity, used to reach the UI thread and as the context for every dialog and fragment
     * launch.
     */
    BaseActivity activity;
    /**
     * Null until setCloseCallBack is called, so it is checked before use.
     */
    OnCloseCallBack closeCallback;
    
    public VerifyUserModel(BaseActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Result codes not listed in the switch do nothing. flag is used only for codes 35006 and
     * 35007, where it is passed on to BindAlipayFragment.
     */
    public final void onVerifyResult(final int resultCode, final boolean flag) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (resultCode) {
                    case 35005: {
                        // Code 35005 shows a two-button dialog that neither the back key nor an
                        // outside touch can dismiss. Its positive button opens
                        // RewardBindPhoneFragment with type 3 and request code 2.
                        final RenrenConceptDialog create = new RenrenConceptDialog$Builder(VerifyUserModel.this.activity).setMessage(2131755411).setPositiveButton(2131755649, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                final Bundle bundle = new Bundle();
                                bundle.putInt("type", 3);
                                TerminalIAcitvity.startFragmentForResult(VerifyUserModel.this.activity, RewardBindPhoneFragment.class, bundle, 2);
                            }
                        }).setNegativeButton(2131755655, new View.OnClickListener() {
                            // The negative button has no action of its own.
                            @Override
                            public void onClick(final View view) {
                            }
                        }).setCanceledOnTouchOutside(false).create();
                        create.setCancelable(false);
                        create.show();
                        return;
                    }
                    case 35006:
                    case 35007: {
                        // resultCode != 35007 passes true for 35006 and false for 35007.
                        BindAlipayFragment.launch(VerifyUserModel.this.activity, resultCode != 35007, flag);
                        // Runs after the launch has been started. Without a callback the case just
                        // breaks.
                        if (VerifyUserModel.this.closeCallback != null) {
                            VerifyUserModel.this.closeCallback.onClose();
                            return;
                        }
                        break;
                    }
                    case 35002: {
                        // Codes 35002 and 35008 show the same single-button, non-cancelable
                        // notice, differing only in the message resource. The button has no action
                        // of its own.
                        final RenrenConceptDialog create2 = new RenrenConceptDialog$Builder(VerifyUserModel.this.activity).setMessage(2131756256).setPositiveButton(2131756403, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                            }
                        }).setCanceledOnTouchOutside(false).create();
                        create2.setSingleButtonStyle();
                        create2.setCancelable(false);
                        create2.show();
                        break;
                    }
                    case 35008: {
                        final RenrenConceptDialog create3 = new RenrenConceptDialog$Builder(VerifyUserModel.this.activity).setMessage(2131756248).setPositiveButton(2131756403, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                            }
                        }).setCanceledOnTouchOutside(false).create();
                        create3.setSingleButtonStyle();
                        create3.setCancelable(false);
                        create3.show();
                        return;
                    }
                }
            }
        });
    }
    
    public final void setCloseCallBack(final OnCloseCallBack closeCallback) {
        this.closeCallback = closeCallback;
    }
    
    public interface OnCloseCallBack
    {
        void onClose();
    }
}
