/*
 * UI-thread cleanup posted when an iq message reaches status 3 or 5: for type 3 it takes the
 * single contact out of both selection lists, then hides the progress bar, re-enables confirm and
 * shows a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class ChatContactContentFragment$13$1 implements Runnable
{
    private ChatContactContentFragment$13 holder;

    ChatContactContentFragment$13$1(ChatContactContentFragment$13 inHolder)
    {
        this.holder = inHolder;
    }

    @Override
    public void run() {
        if (this.holder.fragment.actionType == 3) {
            // The id set and the contact list are both updated so they stay in step.
            this.holder.fragment.selectedIds.remove(Long.valueOf(Long.parseLong(this.holder.fragment.singleContact.userId)));
            ChatContactContentFragment.removeContactById(this.holder.fragment.selectedContacts, this.holder.fragment.singleContact.userId);
        }

        this.holder.fragment.dismissProgressBar();
        this.holder.fragment.confirmButton.setClickable(true);
        Methods.showToast(RenrenApplication.getContext(), 2131755829, true);
    }
}
