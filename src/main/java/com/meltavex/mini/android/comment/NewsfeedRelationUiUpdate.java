/*
 * Sets up the fragment's relation button on the UI thread from an int state. State 1 shows a grey,
 * non-clickable "in blacklist" label. State 2 shows a blue, clickable relation button that opens
 * the relation menu. State 0 and any other value fall back to the fragment's setupRelationButton.
 * If the button does not exist, nothing is done.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

class NewsfeedRelationUiUpdate implements Runnable {
    final NewsfeedRelationCallback callback;
    private int state;

    NewsfeedRelationUiUpdate(NewsfeedRelationCallback newsfeedRelationCallback, int state) {
        this.callback = newsfeedRelationCallback;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.fragment.relationButton != null) {
            switch (this.state) {
                case 0:
                    this.callback.fragment.setupRelationButton();
                    return;
                case 1:
                    this.callback.fragment.relationButton.setVisibility(View.VISIBLE);
                    // Makes the button a disabled label. Its background and click listener are
                    // left as they were.
                    this.callback.fragment.relationButton.setText(this.callback.fragment.mActivity.getString(R.string.exist_in_blacklist));
                    this.callback.fragment.relationButton.setClickable(false);
                    this.callback.fragment.relationButton.setTextAppearance(RenrenApplication.getContext(), R.style.newsfeed_feedcontent_relation_button_style_gray);
                    return;
                case 2:
                    this.callback.fragment.relationButton.setVisibility(View.VISIBLE);
                    this.callback.fragment.relationButton.setText(this.callback.fragment.mActivity.getString(R.string.newsfeed_user_relation));
                    // The listener keeps a reference to this update so it can reach the fragment
                    // and its user id when tapped.
                    this.callback.fragment.relationButton.setOnClickListener(new RelationMenuClickListener(this));
                    this.callback.fragment.relationButton.setClickable(true);
                    this.callback.fragment.relationButton.setTextAppearance(RenrenApplication.getContext(), R.style.newsfeed_feedcontent_relation_button_style_blue);
                    // Only this state sets a background, to the relation button drawable.
                    this.callback.fragment.relationButton.setBackgroundResource(R.drawable.comment_relation_button);
                    return;
                default:
                    this.callback.fragment.setupRelationButton();
                    return;
            }
        }
    }
}
