/*
 * Listener contract for CSubject watchers: general change, message event, subject swap and numeric
 * state change.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mobile.android.network.talk.db.MessageDirection;

public interface CObserver {
    void onChanged();

    void onMessageEvent(int i, MessageDirection messageDirection);

    void onSubjectChanged(CSubject cSubject);

    void onStateChanged(int i, int i2);
}
