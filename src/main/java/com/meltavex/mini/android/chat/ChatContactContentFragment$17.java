/*
 * Smoothly scrolls the selected-contacts scroll view horizontally to the grid's right edge,
 * bringing the end of the strip into view.
 */
package com.meltavex.mini.android.chat;

class ChatContactContentFragment$17 implements Runnable
{
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$17(ChatContactContentFragment inFragment)
    {
        this.fragment = inFragment;
    }

    @Override
    public void run() {
        this.fragment.selectedScroll.smoothScrollTo(this.fragment.selectedGrid.getRight(), 0);
    }
}
