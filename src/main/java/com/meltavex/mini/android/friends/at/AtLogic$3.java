/*
 * Handles a click on the @ button. It writes an operation log entry chosen by the source tag and
 * counts the mentions already typed, ignoring a preset suffix. It then checks privacyLevel and
 * stops with a toast unless the level is 0 or 1. Otherwise it collects the existing mention ids
 * and names into AtLogic's atIds and atNames and opens AtFriendsFragment with them in a Bundle.
 */
package com.meltavex.mini.android.friends.at;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;

class AtLogic$3 implements View.OnClickListener
{
    private AtLogic logic;
    /**
     * Kept as a plain Object; it is only acted on when it is a MiniPublisherMode, whose
     * atFriendsOpened flag is set before the fragment opens.
     */
    private Object imageLogic;
    
    AtLogic$3(final AtLogic logic, final Object imageLogic) {
        this.logic = logic;
        this.imageLogic = imageLogic;
    }
    
    @Override
    public void onClick(final View view) {
        // Stays empty when the source tag matches none of the three publisher tags, and in that
        // case no operation log is written.
        String tag = "";
        // 统计
        if (InputPublisherActivity.tagPhoto.equals(this.logic.sourceTag)) {
            StatisticsManager.logPhotoPub("3");
            tag = "Fc";
            PublisherOpLog.logCaEvent(tag);
        }
        else if (InputPublisherActivity.tagShareVideo.equals(this.logic.sourceTag)) {
            tag = "Jb";
            PublisherOpLog.logCaEvent(tag);
        }
        else if (InputPublisherActivity.tagStatus.equals(this.logic.sourceTag)) {
            tag = "Kb";
            PublisherOpLog.logCaEvent(tag);
        }
        String s = this.logic.editText.getText().toString();
        // Everything from the last occurrence of the suffix onward is cut, so the preset text is
        // neither counted nor parsed; "hi @a(1) --sent" with suffix " --sent" leaves "hi @a(1)".
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(this.logic.suffix) && s.lastIndexOf(this.logic.suffix) != -1) {
            s = s.substring(0, s.lastIndexOf(this.logic.suffix));
        }
        this.logic.atCount = AtFreqFriendsTools.countAtMentions(s);
        // -1 means AtLogic$4 has not yet stored a level, so the picker is not opened before the
        // privacy state is known.
        if (this.logic.privacyLevel == -1) {
            Methods.showToast(this.logic.mContext.getResources().getString(R.string.at_unload_data), false);
            return;
        }
        if (this.logic.privacyLevel != 0 && this.logic.privacyLevel != 1) {
            Methods.showToast(this.logic.mContext.getResources().getString(R.string.at_dynamic_over_count), false);
            return;
        }
        // A fresh array and a cleared name list on each click, so the fragment only receives what
        // parseAtMentionsLimited takes from the current text.
        this.logic.atIds = new long[14];
        this.logic.atNames.clear();
        AtFreqFriendsTools.parseAtMentionsLimited(s, this.logic.atIds, this.logic.atNames);
        final Bundle bundle = new Bundle();
        bundle.putLong("userId", this.logic.mUserId);
        bundle.putInt("privacy", this.logic.privacyLevel);
        bundle.putInt("currentAtCount", this.logic.atCount);
        bundle.putInt("type", 8);
        // Tells the picker which kind of host opened it: 0 for InputPublisherActivity, 1
        // otherwise. This is the same split FreqFriendReceiver uses when it checks its from_which
        // extra.
        if (this.logic.mContext instanceof InputPublisherActivity) {
            bundle.putInt("from_which_activity", 0);
        }
        else {
            bundle.putInt("from_which_activity", 1);
        }
        bundle.putLongArray("idList", this.logic.atIds);
        bundle.putStringArrayList("nameList", this.logic.atNames);
        if (this.imageLogic instanceof MiniPublisherMode) {
            ((MiniPublisherMode)this.imageLogic).atFriendsOpened = true;
        }
        TerminalIAcitvity.showFragment(this.logic.mContext, AtFriendsFragment.class, bundle, null);
    }
}
