package com.meltavex.mini.android.videochat.flashSession;

import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.Session;

/**
 * 讨论组 (discussion group): the cell shows the members' heads in the group head view, the group name and
 * the unread badge.
 */
public class DiscussGSessionType extends SessionType {
    @Override
    public final void resetHolder(FlashSessionHolder holder, Session session) {
        super.resetHolder(holder, session);
        if (session.headUrls != null && !session.headUrls.isEmpty()) {
            holder.groupHeadView.setUrls(session.headUrls);
        } else {
            holder.groupHeadView.setDefaultBitmap();
        }
    }

    @Override
    final void bindHolder(FlashSessionHolder holder) {
        holder.groupHeadView.setVisibility(View.VISIBLE);
        holder.timeView.setVisibility(View.GONE);
        holder.nameView.setVisibility(View.VISIBLE);
    }
}
