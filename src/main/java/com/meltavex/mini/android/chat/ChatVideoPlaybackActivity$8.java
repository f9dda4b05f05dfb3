/*
 * Cancel listener for the external-player chooser dialog. Dismissing the dialog without a choice
 * finishes the activity instead of leaving an empty player screen.
 */
package com.meltavex.mini.android.chat;

import android.content.DialogInterface;

class ChatVideoPlaybackActivity$8 implements DialogInterface.OnCancelListener
{
    private ChatVideoPlaybackActivity activity;
    
    ChatVideoPlaybackActivity$8(final ChatVideoPlaybackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
