/*
 * Handles a tap in the forward button's item dialog. Position 0 passes the activity,
 * Variables.user_id and the message to ChatListAdapter.forwardMessage and then finishes. Position
 * 1 shows a toast made of a string resource followed by the video URI. Any other position does
 * nothing.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class ChatVideoPlaybackActivity$2$1 implements AdapterView.OnItemClickListener
{
    private ChatVideoPlaybackActivity$2 clickListener;
    
    ChatVideoPlaybackActivity$2$1(final ChatVideoPlaybackActivity$2 clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        switch (n) {
            case 0: {
                // With no message attached, nothing is forwarded and the player stays open.
                if (this.clickListener.activity.messageHistory != null) {
                    ChatListAdapter.forwardMessage(this.clickListener.activity, Variables.user_id, this.clickListener.activity.messageHistory);
                    this.clickListener.activity.finish();
                    return;
                }
                return;
            }
            case 1: {
                // The URI is appended directly after the resource text, with no separator added
                // here.
                Methods.showToast(RenrenApplication.getContext().getResources().getString(2131755248) + this.clickListener.activity.mUri, true);
            }
            default: {}
        }
    }
}
