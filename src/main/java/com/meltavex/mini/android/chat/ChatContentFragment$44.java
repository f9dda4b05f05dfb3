/*
 * Resets the fragment's count label and sets emotionShown to true. It clears the label's
 * animation, moves it back to aboveOffset on newer SDKs, shows the count icon when the label is
 * visible, and fills the label with spaces.
 */
package com.meltavex.mini.android.chat;

import android.annotation.SuppressLint;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;
import android.view.View;

class ChatContentFragment$44 implements Runnable
{
    private ChatContentFragment mThis;
    
    ChatContentFragment$44(final ChatContentFragment mThis) {
        this.mThis = mThis;
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public void run() {
        this.mThis.countText.clearAnimation();
        // View.setX exists only from API level 11, hence the SDK check and the NewApi suppression;
        // on older devices the label keeps its position.
        if (Methods.isSdkAtLeast(11)) {
            this.mThis.countText.setX(ChatContentFragment.aboveOffset);
        }
        // The icon is only made visible here, never hidden.
        if (this.mThis.countText.getVisibility() == View.VISIBLE) {
            this.mThis.countIcon.setVisibility(View.VISIBLE);
        }
        this.mThis.countText.setText("           ");
        this.mThis.emotionShown = true;
    }
}
