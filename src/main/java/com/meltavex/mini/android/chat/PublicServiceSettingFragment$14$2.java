/*
 * Posted to mHandler when room creation fails; it dismisses the progress bar and shows a toast,
 * and no card is sent.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class PublicServiceSettingFragment$14$2 implements Runnable {
    private PublicServiceSettingFragment$14 outer;
    private Iq iq;

    PublicServiceSettingFragment$14$2(PublicServiceSettingFragment$14 outer,
            Iq iq) {
        this.outer = outer;
        this.iq = iq;
    }

    @Override
    public void run() {
        outer.fragment.dismissProgressBar();
        Methods.showToast(null, true);
    }
}
