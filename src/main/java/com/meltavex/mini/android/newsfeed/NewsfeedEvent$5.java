/*
 * Click handler that opens the report screen. It holds nine report values captured at
 * construction. On each click it packs them with InformFragment.buildReportBundle and starts
 * InformFragment inside TerminalIAcitvity.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.inform.InformFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

/**
 * NewsfeedEvent的内嵌类 举报功能
 *
 */
final class NewsfeedEvent$5 implements View.OnClickListener {
    private int informType;
    private Long informUserId;
    private String content;
    private String url;
    private String informExtra;
    private Long informOwnerId;
    private Long informSourceId;
    private String informSourceType;
    private String informTag;

    NewsfeedEvent$5(int informType, Long informUserId,
                           String content, String url, String informExtra,
                           Long informOwnerId, Long informSourceId, String informSourceType,String informTag) {
        this.informType = informType;
        this.informUserId = informUserId;
        this.content = content;
        this.url = url;
        this.informExtra = informExtra;
        this.informOwnerId = informOwnerId;
        this.informSourceId = informSourceId;
        this.informSourceType = informSourceType;
        this.informTag = informTag;
    }

    @Override
    public final void onClick(View v) {
        // Arguments are passed in the same order the constructor received them, and no value is
        // checked or changed here.
        Bundle bundle = InformFragment.buildReportBundle(informType, informUserId,
                content, url, informExtra, informOwnerId ,informSourceId, informSourceType,informTag);
        // Started over the current top activity, so the report screen opens above whatever screen
        // is in front.
        TerminalIAcitvity.startFragment(VarComponent.getTopActivity(),
                InformFragment.class, bundle);
    }
}
