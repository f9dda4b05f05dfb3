/*
 * Broadcasts the item's id and current voice count under a fixed action. onEvent posts this
 * runnable to the event's handler, so the broadcast is sent when that handler runs it, not inline
 * in the caller.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Intent;

import com.meltavex.mini.android.service.VarComponent;

class ProfileSharePhoto$9 implements Runnable {
    private ProfileSharePhoto photo;

    ProfileSharePhoto$9(ProfileSharePhoto photo) {
        this.photo = photo;
    }

    @Override
    public void run() {
        Intent intent = new Intent("UPDATE_FEED_VOICE_COUNT_ACTION");
        intent.putExtra("UPDATE_FEED_ID", this.photo.mItem.getId());
        intent.putExtra("UPDATE_FEED_VOICE_COUNT", this.photo.mItem.getVoiceCount());
        VarComponent.getTopActivity().sendBroadcast(intent);
    }
}
