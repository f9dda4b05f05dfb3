/*
 * Click listener that takes no action when its view is clicked.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContactContentFragment$16 implements View.OnClickListener
{
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$16(ChatContactContentFragment inFragment)
    {
    }

    @Override
    public void onClick(View v)
    {
    }
}
