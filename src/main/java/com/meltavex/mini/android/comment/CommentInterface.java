/*
 * Operations a comment screen provides: adding items, building and sending requests, setting the
 * loading state, and giving access to its activity and list.
 */
package com.meltavex.mini.android.comment;

import android.app.Activity;
import android.widget.ListView;

import com.meltavex.mini.net.INetRequest;

public interface CommentInterface {
    void addComment(CommentItem commentItem);

    INetRequest createRequest(boolean z);

    Activity getActivity();

    ListView getListView();

    void sendComment(String str, long j, long j2, int i);

    void setLoading(boolean z);
}
