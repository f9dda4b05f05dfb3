/*
 * HashMap subclass whose constructor puts the single entry RewardBindPhoneFragment → 440, serving
 * as a class-to-page-id table.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.ui.base.MiniPublishFragment;

import java.util.HashMap;

@SuppressWarnings("serial")
final class BaseRegisterFragment$1 extends HashMap<Class<? extends MiniPublishFragment>, Integer> {
    BaseRegisterFragment$1() {
        put(RewardBindPhoneFragment.class, 440);
    }
}
