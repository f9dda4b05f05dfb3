/*
 * Click handler for a visitor cell in normal mode. It holds the uid, name and avatar URL captured
 * when the cell was bound, and on click opens that user's profile through UserFragment2 with the
 * adapter's activity.
 */
package com.meltavex.mini.android.profile.model;

import android.view.View;

import com.meltavex.mini.android.profile.UserFragment2;

class DetailVisitorAdapter$1 implements View.OnClickListener {
    private DetailVisitorAdapter adapter;
    private String headUrl;
    private String visitorName;
    private long visitorUid;

    DetailVisitorAdapter$1(DetailVisitorAdapter adapter, long visitorUid,
            String visitorName, String headUrl) {
        this.adapter = adapter;
        this.visitorUid = visitorUid;
        this.visitorName = visitorName;
        this.headUrl = headUrl;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        UserFragment2.startProfileWithHeadUrl(this.adapter.activity,
                this.visitorUid, this.visitorName, this.headUrl);
    }
}
