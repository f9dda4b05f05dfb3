/*
 * Click handler for one feed-type cell. When a listener is set and the position is below
 * enabledCount, it passes that position's type string to the listener and then dismisses the menu.
 */
package com.meltavex.mini.android.profile.sub;

import android.view.View;

class ProfileTypeMenu$FeedTypeAdapter$1 implements View.OnClickListener {
    private ProfileTypeMenu$FeedTypeAdapter adapter;
    private int position;

    ProfileTypeMenu$FeedTypeAdapter$1(ProfileTypeMenu$FeedTypeAdapter feedTypeAdapter, int i) {
        this.adapter = feedTypeAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String str;
        if (this.adapter.menu.onFeedItemClickListener != null && this.position < this.adapter.enabledCount) {
            // Special users read specialTypes. Every other profile, own or not, reads normalTypes,
            // so own and other profiles share the same type order.
            if (this.adapter.menu.isSpecialUser) {
                str = this.adapter.specialTypes[this.position];
            } else {
                str = this.adapter.normalTypes[this.position];
            }
            this.adapter.menu.onFeedItemClickListener.onFeedTypeSelected(str);
            this.adapter.menu.dismissMenu();
        }
    }
}
