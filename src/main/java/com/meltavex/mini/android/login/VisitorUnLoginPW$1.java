/*
 * Runnable that sets whether the owning VisitorUnLoginPW shows its wechatButton and qqButton. When
 * Methods.tw(14) is true, each button is shown or hidden by its own Methods.pP check. Otherwise
 * both are hidden.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class VisitorUnLoginPW$1 implements Runnable {
    private VisitorUnLoginPW owner;

    VisitorUnLoginPW$1(VisitorUnLoginPW owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (Methods.tw(14)) {
            if (Methods.pP("com.tencent.mm")) {
                owner.wechatButton.setVisibility(View.VISIBLE);
            } else {
                owner.wechatButton.setVisibility(View.GONE);
                // A button hidden here also loses its click listener. The outer else branch only
                // hides both buttons and leaves their listeners in place.
                owner.wechatButton.setOnClickListener(null);
            }
            if (Methods.pP("com.tencent.mobileqq")) {
                owner.qqButton.setVisibility(View.VISIBLE);
            } else {
                owner.qqButton.setVisibility(View.GONE);
                owner.qqButton.setOnClickListener(null);
            }
        } else {
            owner.wechatButton.setVisibility(View.GONE);
            owner.qqButton.setVisibility(View.GONE);
        }
    }
}
