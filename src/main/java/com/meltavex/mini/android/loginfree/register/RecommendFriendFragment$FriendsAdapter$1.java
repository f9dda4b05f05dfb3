/*
 * Checkbox listener that copies one row's checked state into the fragment's checkedStates array.
 * The adapter creates one for each bound row and gives it that row's position. It also tags the
 * checkbox with the same position. onCheckedChanged writes only when the tag still equals the
 * stored position.
 */
package com.meltavex.mini.android.loginfree.register;

import android.widget.CompoundButton;

import com.meltavex.mobile.android.network.talk.utils.L;

class RecommendFriendFragment$FriendsAdapter$1 implements
        CompoundButton.OnCheckedChangeListener {
    private RecommendFriendFragment$FriendsAdapter adapter;
    private int position;

    RecommendFriendFragment$FriendsAdapter$1(
            RecommendFriendFragment$FriendsAdapter friendsAdapter,
            int position) {
        adapter = friendsAdapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button,
            boolean isChecked) {
        // A missing tag, or a tag that is not an Integer, falls through, and nothing is stored.
        if ((button.getTag() != null)
                && ((button.getTag() instanceof Integer))) {
            int tag = Integer.valueOf(((Integer) button.getTag())
                    .intValue()).intValue();
            L.logInfo("set (%s) checked %d : %b", new Object[] {
                    button.getTag(), Integer.valueOf(tag),
                    Boolean.valueOf(button.isChecked()) });
            // only store the state if the recycled view still belongs to this row
            if (tag == position)
                this.adapter.fragment.checkedStates[tag] = button
                        .isChecked();
        }
    }
}
