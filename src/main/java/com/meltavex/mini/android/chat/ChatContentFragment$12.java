/*
 * Forwards a location broadcast to the fragment's sendPoiMessage, passing latitude, longitude,
 * address text and map URL from the intent extras; missing coordinates arrive as 0 and missing
 * strings as null.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatContentFragment$12 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$12(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        double lat = intent.getDoubleExtra("lat", 0);
        double lon = intent.getDoubleExtra("lon", 0);
        String address = intent.getStringExtra("address");
        String mapUrl = intent.getStringExtra("mapurl");
        fragment.sendPoiMessage(lat, lon, address, mapUrl);
    }
}
