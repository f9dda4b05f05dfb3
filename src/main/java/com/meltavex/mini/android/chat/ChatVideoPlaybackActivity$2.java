/*
 * Click listener for the forward button in the message flow. It builds a dialog whose rows come
 * from a string array resource, and each tap on a row is routed to the item listener that holds
 * this object.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class ChatVideoPlaybackActivity$2 implements View.OnClickListener
{
    /**
     * Package-visible and final so the item listener can reach the activity through this field.
     */
    final ChatVideoPlaybackActivity activity;

    ChatVideoPlaybackActivity$2(ChatVideoPlaybackActivity act) {
	activity = act;
    }

    @Override
    public void onClick(final View view) {
	new RenrenConceptDialog$Builder(this.activity).setItems(this.activity.getResources()
		.getStringArray(2130903046),
		new ChatVideoPlaybackActivity$2$1(this))
		.create().show();
    }
}
