/*
 * Item listener for the options dialog. The first row saves the selected item for the current
 * session, the second saves it for all sessions, and any other row does nothing. It relies on
 * selectedItem having been set before the dialog was shown.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

class ChatBackgroundFragment$Event$1 implements AdapterView.OnItemClickListener {
    private ChatBackgroundFragment$Event event;

    ChatBackgroundFragment$Event$1(ChatBackgroundFragment$Event event) {
        this.event = event;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                this.event.fragment.saveBackground(this.event.selectedItem, false);
                return;
            case 1:
                this.event.fragment.saveBackground(this.event.selectedItem, true);
                return;
            default:
                return;
        }
    }
}
