package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.view.MotionEvent;
import android.view.View;

class FlashChatAction$5
    implements View.OnTouchListener
{
    private FlashChatAction flashChatAction;

    FlashChatAction$5(FlashChatAction action)
    {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Consumes every touch so taps on the banner don't reach the views beneath it.
        return true;
    }
}
