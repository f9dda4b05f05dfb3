/*
 * Click handler for the @ button, which works from the privacy level that AtLogic$4 stores. It
 * first counts the mentions already in the text. Level -1 shows one message and opens nothing.
 * Levels 0 and 1 open AtFriendsFragment with the user id, privacy level, mention count, a "type"
 * value and the ids and names already mentioned. Any other level shows a second message.
 */
package com.meltavex.mini.android.ui.publisher;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.friends.at.AtFriendsFragment;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

class AtLogic$3 implements View.OnClickListener {
    private AtLogic logic;

    @Override
    public void onClick(View view) {
        String inputString = logic.inputEditText.getText().toString();
        logic.currentAtCount = AtFreqFriendsTools.countAtMentions(inputString);
        boolean flag = false;
        if (logic.privacyLevel == -1) {
            Methods.showToast(logic.context.getResources().getString(2131362564), false);
        } else {
            if (logic.currentAtCount >= 10) {
            }
            flag = true;
        }

        if (flag) {
            // Only 0 and 1 reach the picker; any other non-negative level falls through to the
            // second toast.
            if ((logic.privacyLevel == 0 || logic.privacyLevel == 1)) {
                logic.idList = new long[14];
                ArrayList nameList = new ArrayList();
                nameList.clear();
                // Fills the fresh idList and nameList from the mentions already in the text, and
                // both are put into the arguments below.
                AtFreqFriendsTools.parseAtMentionsLimited(inputString, logic.idList, nameList);
                Bundle args = new Bundle();
                args.putLong("userId", logic.userId);
                args.putInt("privacy", logic.privacyLevel);
                args.putInt("currentAtCount", logic.currentAtCount);
                // from_which_activity is 0 when opened from InputPublisherActivity and 1
                // otherwise; AtLogic$FreqFriendReceiver checks the matching "from_which" value, so only
                // the screen that opened the picker takes the result.
                if (logic.context instanceof InputPublisherActivity) {
                    int fromWhichActivity = 0;
                    args.putInt("from_which_activity", fromWhichActivity);
                } else {
                    int fromWhichActivity = 1;
                    args.putInt("from_which_activity", fromWhichActivity);
                }
                args.putInt("type", 8);
                args.putLongArray("idList", logic.idList);
                args.putStringArrayList("nameList", nameList);
                TerminalIAcitvity.startFragment(logic.context, AtFriendsFragment.class, args);
            } else {
                Methods.showToast(logic.context.getResources().getString(2131362767), false);
            }
        }
    }
}
