/*
 * Acts on a create-group reply that $3 has already checked and posted to the application handler.
 * A code of 1 plays the default back animation and opens the next screen. In public mode that is
 * the new group's feed on its members tab; in private mode it is the create-complete screen with
 * the server summary. 500 ms later $3$1$1 clears the transition flag, and any other code shows the
 * summary as a short toast.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.os.Bundle;
import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupTab;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.utils.json.JsonObject;

class LbsGroupCreateFragment$3$1 implements Runnable {
    final LbsGroupCreateFragment$3 response;
    private JsonObject result;

    LbsGroupCreateFragment$3$1(LbsGroupCreateFragment$3 response, JsonObject jsonObject) {
        this.response = response;
        this.result = jsonObject;
    }

    @Override
    public void run() {
        if (this.result != null) {
            // The numeric code is narrowed to int, so only a value of exactly 1 counts as success;
            // for example, code 0 falls through to the toast.
            int code = (int) this.result.getNum("code");
            String summary = this.result.getString("summary");
            if (code == 1) {
                AnimationManager.applyActivityAnimation(this.response.fragment.activity, true, AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
                if (this.response.fragment.isPublicMode) {
                    // group_id is read from the same reply and names the group whose feed is
                    // opened.
                    long groupId = this.result.getNum("group_id");
                    LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(groupId);
                    paramsBuilder.setTab(LbsGroupTab.GROUP_MEMBERS);
                    LbsGroupFeedFragment.start(this.response.fragment.activity, paramsBuilder);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("summary", summary);
                    bundle.putInt("user_type", 1);
                    // The complete screen receives the summary, a fixed user_type of 1 and the
                    // fragment's isFromNearGroup flag.
                    bundle.putBoolean("is_from_neargroup", this.response.fragment.isFromNearGroup);
                    LbsGroupCreateCompleteFragment.launch(this.response.fragment.activity, bundle);
                }
                RenrenApplication.getApplicationHandler().postDelayed(new LbsGroupCreateFragment$3$1$1(this), 500L);
                return;
            }
            Toast.makeText(this.response.fragment.activity, summary, Toast.LENGTH_SHORT).show();
        }
    }
}
