/*
 * Runs the profile action buttons, whose Integer view tag selects the action. Most actions log a
 * PPACTION event with their own extra1 and then call menuHelper or the fragment.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

class UserFragment2$19 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$19(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A missing tag fails on intValue and a non-Integer tag fails the cast, so every button
        // must carry an Integer tag.
        int action = ((Integer)view.getTag()).intValue();
        switch (action) {
            case 2: {
                StatisticsLog.PPACTION.log().setExtra1("3").commit();
                // Special user ids get a plain follow; all others go through toggleFollow(1).
                if (Methods.isSpecialUserId(this.fragment.profileModel.uid)) {
                    this.fragment.menuHelper.follow();
                    return;
                }

                this.fragment.menuHelper.toggleFollow(1);
                return;
            }
            case 3: {
                StatisticsLog.PPACTION.log().setExtra1("4").commit();
                this.fragment.menuHelper.openAddFriendValidate(null);
                return;
            }
            case 4: {
                this.fragment.menuHelper.ignoreFriend();
                return;
            }
            default: {
                // Codes 2 to 4 are handled above; this inner switch covers 21 to 23, and any other
                // code does nothing.
                switch (action) {
                    case 21: {
                        StatisticsLog.PPACTION.log().setExtra1("2").commit();
                        UserFragment2.startChatFor(this.fragment);
                        return;
                    }
                    case 22: {
                        // Code 22 opens the message publisher only for special user ids, with
                        // uiHandler receiving the result; for other ids it breaks out and does
                        // nothing.
                        if (Methods.isSpecialUserId(this.fragment.profileModel.uid)) {
                            InputPublisherActivity.showMessagePublisher(this.fragment.getBaseActivity(), UserFragment2.getString(2131756719), "", this.fragment.uiHandler, UserFragment2.getString(2131756747));
                            return;
                        }

                        break;
                    }
                    case 23: {
                        this.fragment.menuHelper.addFriend();
                    }
                }

                return;
            }
        }
    }
}
