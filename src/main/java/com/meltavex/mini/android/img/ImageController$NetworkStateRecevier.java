/*
 * Broadcast receiver that ImageController registers for connectivity changes. On every broadcast
 * it makes the singleton read the network type again and recompute the image mode.
 */
package com.meltavex.mini.android.img;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ImageController$NetworkStateRecevier extends BroadcastReceiver {
    private ImageController controller;

    ImageController$NetworkStateRecevier(ImageController controller) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset network state.
        ImageController.getInstance().refreshNetworkState();
    }
}
