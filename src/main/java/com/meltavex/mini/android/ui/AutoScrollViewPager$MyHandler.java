/*
 * Handler that, on message 0, moves the pager one page and schedules the next message after the
 * pager's interval, which keeps auto-scroll running.
 */
package com.meltavex.mini.android.ui;

import android.os.Handler;
import android.os.Message;

class AutoScrollViewPager$MyHandler extends Handler  {
    private AutoScrollViewPager pager;
    AutoScrollViewPager$MyHandler(AutoScrollViewPager pager) {
        super();
        this.pager = pager;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                pager.scrollToNext();
                pager.sendScrollMessage(pager.interval);
                break;
        }
    }
}
