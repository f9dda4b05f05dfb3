/*
 * Handles a tap on a group mention by opening that group's member screen from the top activity.
 * addMentionSpans creates one of these for ids starting with '0' and passes the id without that
 * '0', so "@G(0789)" gives group id "789".
 */
package com.meltavex.mini.android.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupMembersFragmentProxy;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.VarComponent;

class RichTextParser$MentionGroupClickImpl implements View.OnClickListener {
    private RichTextParser parser;
    private String groupId;

    RichTextParser$MentionGroupClickImpl(RichTextParser parser, String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        GroupInfo info = GroupManager.INSTANCE.getLocalGroupInfo(Long
                .valueOf(groupId));
        // When the group is not cached locally, a bare GroupInfo that carries only the id is
        // passed, so the launch still happens.
        if (info == null) {
            info = new GroupInfo();
            info.groupId = Long.valueOf(groupId);
        }
        LbsGroupMembersFragmentProxy.launch(VarComponent.getTopActivity(), info,
                4);
    }
}
