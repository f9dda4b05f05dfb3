/*
 * Touch listener on the selection edit text. When the finger lifts, it maps the cursor offset to a
 * tag and may remove that friend.
 */
package com.meltavex.mini.android.friends.at;

import android.view.MotionEvent;
import android.view.View;

class AtFriendsFragment$2 implements View.OnTouchListener {
    private AtFriendsFragment fragment;

    AtFriendsFragment$2(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Every branch returns false, so the edit text
        // still handles the touch itself.
        switch (motionEvent.getAction()) {
            case 0:
            default:
                return false;
            case 1:
                if (this.fragment.separatorPositions != null) {
                    // The offset minus offsetCorrection is looked up in separatorPositions. With
                    // idListStr "11@ 22@ " the positions are [0, 2, 6], so an offset of 7 finds
                    // index 2 and gives tag index 1.
                    int index = this.fragment.separatorPositions.indexOf(Integer.valueOf(this.fragment.editText.off - this.fragment.offsetCorrection)) - 1;
                    if (index >= 0 && index < this.fragment.idList.get(index).longValue()) {
                        AtFriendsFragment atFriendsFragment = this.fragment;
                        atFriendsFragment.removeSelectedFriend(atFriendsFragment.idList.get(index), index);
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }
}
