package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.loginB.register.ui.NameCardFragment;

import java.util.HashMap;

/**
 * Fixed page ids for the register screens that log a page view.
 */
final class BaseRegisterFragment$1 extends HashMap {
    BaseRegisterFragment$1() {
        put(InputPhoneFragment.class, 350);
        put(InputVerifyCodeFragment.class, 360);
        put(NameCardFragment.class, 370);
        put(RecommendFriendFragment.class, 400);
    }
}
