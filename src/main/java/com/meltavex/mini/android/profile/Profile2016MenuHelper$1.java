/*
 * Turns numeric status codes, posted by the menu helper's network callbacks, into UI updates on
 * the profile screen. Callbacks send empty messages whose what field carries the code. This
 * handler changes flags on the helper's shared profile model, rebuilds the header menu through
 * refreshMenu, tells the list adapter to redraw and shows or hides the progress indicator. Every
 * message runs on the looper this handler was bound to when the helper was constructed, so model
 * changes from different requests are applied one at a time, in arrival order.
 */
package com.meltavex.mini.android.profile;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

class Profile2016MenuHelper$1 extends Handler {
    /**
     * Outer helper whose fragment, model and adapter every branch reads; the handler holds it for
     * as long as the handler lives.
     */
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$1(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    // 24 shows the progress indicator, 9 hides it; the other codes also update the model
    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive once the fragment or model is gone are dropped, including hide
        // requests, so a late reply never touches a torn-down screen.
        if (this.helper.profileFragment != null) {
            if (this.helper.profileModel != null) {
                switch (msg.what) {
                    // Code 1 is sent by the add-special-follow reply. It turns the flag on and
                    // refreshes the menu before hiding the indicator.
                    case 1:
                        Methods.showToast("添加特别关注成功", false);
                        this.helper.profileModel.isSpecialFollow = true;
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        this.helper.profileFragment.dismissProgressBar();
                        return;
                    // Code 2 is sent by the remove-special-follow reply and clears the same flag
                    // in the same order as code 1.
                    case 2:
                        Methods.showToast(this.helper.getString(2131756590), false);
                        this.helper.profileModel.isSpecialFollow = false;
                        new StringBuilder().append(this.helper.profileModel.isSpecialFollow);
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        this.helper.profileFragment.dismissProgressBar();
                        return;
                    // Code 3 follows a successful friend deletion. Besides clearing both relation
                    // flags it sets relationType to 3, which refreshMenu then copies into the
                    // helper's menu type used by onItemClick.
                    case 3:
                        this.helper.profileFragment.dismissProgressBar();
                        this.helper.profileModel.isSpecialFollow = false;
                        this.helper.profileModel.isFriend = false;
                        this.helper.profileModel.relationType = 3;
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        return;
                    // Code 7 does everything code 3 does and also sets blacklistState to 1, so
                    // refreshMenu switches the first entry to its unblock label.
                    case 7:
                        this.helper.profileFragment.dismissProgressBar();
                        this.helper.profileModel.isSpecialFollow = false;
                        this.helper.profileModel.isFriend = false;
                        this.helper.profileModel.blacklistState = 1;
                        this.helper.profileModel.relationType = 3;
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        return;
                    case 9:
                        this.helper.profileFragment.dismissProgressBar();
                        return;
                    // Codes 18 and 19 set menuOptionEnabled off and on respectively, and each then
                    // redraws the same way as the other codes.
                    case 18:
                        this.helper.profileFragment.dismissProgressBar();
                        this.helper.profileModel.menuOptionEnabled = false;
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        return;
                    case 19:
                        this.helper.profileFragment.dismissProgressBar();
                        this.helper.profileModel.menuOptionEnabled = true;
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        return;
                    // Code 20 follows a successful news feed mute. Setting feedShieldState to 1
                    // makes refreshMenu offer the unmute label, and the toast text includes the
                    // user's name.
                    case 20:
                        this.helper.profileFragment.dismissProgressBar();
                        Methods.showToast("已屏蔽" + this.helper.profileModel.user_name + "的新鲜事", false);
                        this.helper.profileModel.feedShieldState = 1;
                        this.helper.refreshMenu(this.helper.profileModel);
                        this.helper.menuAdapter.notifyDataSetChanged();
                        return;
                    case 24:
                        this.helper.profileFragment.showProgressBar();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
