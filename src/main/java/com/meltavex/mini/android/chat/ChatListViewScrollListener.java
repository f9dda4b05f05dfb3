/*
 * Scroll and touch listener for the chat message list. On scroll it tells the list adapter whether
 * newly added messages should force a scroll, based on how near the view is to the bottom. When a
 * drag starts it re-enables the list's auto refresh and clears its pending reset. On touch it
 * collapses the input area (keyboard, publisher and emotion panels, GIF emotions), except while
 * ChatContentFragment's static selection flag is set; an up event clears that flag.
 */
package com.meltavex.mini.android.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;

public class ChatListViewScrollListener implements AbsListView.OnScrollListener, View.OnTouchListener {
    private ChatListAdapter adapter;
    private ChatContentFragment fragment;

    public ChatListViewScrollListener(ChatListAdapter adapter, ChatContentFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof ScrollOverListView) {
            ((ScrollOverListView) view).setFirstItemIndex(firstVisibleItem);
            new StringBuilder("first--").append(firstVisibleItem).append("---visibleItemCount--").append(visibleItemCount).append("---total--").append(totalItemCount);
            // forceScrollOnAdd stays true while the last visible row is within four rows of the
            // end. With first 10 and 8 visible, a total of 22 gives 18 < 18, which is false, so
            // the flag is true; a total of 23 gives 18 < 19, so the flag is false.
            if (firstVisibleItem + visibleItemCount < totalItemCount - 4) {
                this.adapter.forceScrollOnAdd = false;
            } else {
                this.adapter.forceScrollOnAdd = true;
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Case 1 is SCROLL_STATE_TOUCH_SCROLL, a user drag. Idle (0), fling and any other state do
        // nothing.
        switch (scrollState) {
            case 0:
            default:
                return;
            case 1:
                if (view instanceof ScrollOverListView) {
                    ScrollOverListView listView = (ScrollOverListView) view;
                    if (!listView.isAutoRefresh()) {
                        listView.setAutoRefresh(true);
                    }
                    if (listView.pendingReset) {
                        listView.pendingReset = false;
                    }
                }
                return;
        }
    }

    /**
     * Returns false on every path, so the event is never consumed and the list keeps handling it.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP. While the flag is set, every event passes through
        // without collapsing the input area, and the up event also clears the flag.
        if (ChatContentFragment.sFlagSelected && event.getAction() == 1) {
            ChatContentFragment.sFlagSelected = false;
            return false;
        } else if (ChatContentFragment.sFlagSelected) {
            return false;
        } else {
            new StringBuilder("chatlistview--motionevent--").append(event.getAction());
            Methods.hideKeyboard(this.fragment.mEditText);
            if (this.fragment.publisherLayout != null) {
                this.fragment.publisherLayout.setVisibility(View.GONE);
            }
            if (this.fragment.emotionLayout != null) {
                this.fragment.emotionLayout.setVisibility(View.GONE);
            }
            GifEmotionPool.pauseAll();
            GifEmotionPool.clear();
            // The emotion and plus buttons get their default images back, since both panels have
            // just been hidden.
            this.fragment.emotionButton.setImageResource(R.drawable.chat_emotion_btn_bg);
            this.fragment.plusButton.setImageResource(R.drawable.chat_message_plus_btn_bg);
            return false;
        }
    }
}
