package com.meltavex.mini.android.videochat.flashSession;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.meltavex.mobile.android.network.talk.db.module.Session;

/**
 * How one kind of chat session (single, LBS group, discussion group) is drawn in the flash chat
 * session grid. View changes from network callbacks go through mHandler, on the main thread.
 */
public abstract class SessionType {
    final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Clears what a recycled cell may still show from another session. */
    public void resetHolder(FlashSessionHolder holder, Session session) {
        holder.nameView.setText(session.name);
        holder.subtitleView.setVisibility(View.GONE);
    }

    /** Shows the session's unread count, or hides the badge when there is none. */
    public void updateBadge(FlashSessionHolder holder, Session session) {
        int unread = session.unreadCount == null ? 0 : session.unreadCount;
        if (unread > 0) {
            holder.badgeView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
    }

    /** Shows the views this kind of session uses and hides the others. */
    abstract void bindHolder(FlashSessionHolder holder);
}
