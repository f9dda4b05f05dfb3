/*
 * UI-thread failure cleanup that leaves the selection as it is: it hides the progress bar,
 * re-enables confirm and shows a toast from a resource id.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class ChatContactContentFragment$15$1 implements Runnable
{
    private ChatContactContentFragment$15 holder;

    ChatContactContentFragment$15$1(ChatContactContentFragment$15 inHolder)
    {
        this.holder = inHolder;
    }

    @Override
    public void run() {
        this.holder.fragment.dismissProgressBar();
        this.holder.fragment.confirmButton.setClickable(true);
        Methods.showToast(2131755829, true);
    }
}
