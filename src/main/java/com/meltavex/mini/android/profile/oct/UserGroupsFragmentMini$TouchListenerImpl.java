/*
 * Touch listener that, while the view is dragged, switches overlayPanel's background between two
 * colour resources according to how far the view has scrolled. It never consumes events, so the
 * view still receives and handles them.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.MotionEvent;
import android.view.View;

class UserGroupsFragmentMini$TouchListenerImpl implements View.OnTouchListener
{
    private UserGroupsFragmentMini fragment;
    
    private UserGroupsFragmentMini$TouchListenerImpl(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    UserGroupsFragmentMini$TouchListenerImpl(final UserGroupsFragmentMini fragment, final byte b) {
        this(fragment);
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Only action 2, ACTION_MOVE, is handled. Down, up and all other actions go straight to
        // the return.
        switch (motionEvent.getAction()) {
            case 2: {
                final int scrollY = view.getScrollY();
                final int height = view.getHeight();
                final int measuredHeight = this.fragment.contentScroll.getChildAt(0).getMeasuredHeight();
                final StringBuilder sb = new StringBuilder("scrollY");
                sb.append(scrollY).append("height").append(height).append("scrollViewMeasuredHeight").append(measuredHeight);
                // An offset below 5 px picks the first colour and 5 or more picks the second. For
                // example, scrollY 3 picks the first and 12 picks the second. The break only
                // leaves the switch.
                if (scrollY < 5) {
                    this.fragment.overlayPanel.setBackgroundColor(this.fragment.getBaseActivity().getResources().getColor(2131165416));
                }
                if (scrollY >= 5) {
                    this.fragment.overlayPanel.setBackgroundColor(this.fragment.getBaseActivity().getResources().getColor(2131165372));
                    break;
                }
            }
        }
        // Returning false leaves the event for the view's own scrolling.
        return false;
    }
}
