/*
 * Click handler for the default header's guard button: it logs the click, marks the owner for a
 * refetch and opens the buy-guard page. Unlike the page type 3 action button, it does no login
 * check.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;

import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class GuardianListUtil$2 implements View.OnClickListener {
    private GuardianListUtil owner;

    GuardianListUtil$2(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Bq").secondKey("Ac").thirdKey("Ac").fourthKey("OPENGUARD").submit();
        this.owner.needRefresh = true;
        UrlConcatUtil.showBuyGuard(this.owner.mContext, Variables.user_id, this.owner.profileUserId, 3);
    }
}
