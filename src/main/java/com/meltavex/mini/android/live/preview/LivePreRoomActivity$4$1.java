/*
 * Runs on the UI thread once the tags have been parsed. For each LiveRoomTag in the activity's
 * tagList it inflates a tag layout, fills its title, id and state text views, measures it,
 * subtracts its width from remainingTagWidth and adds it to tagContainer. An empty or null list
 * adds nothing. The id and state text views carry the data that
 * LivePreRoomActivity$TagClickListener later reads back.
 */
package com.meltavex.mini.android.live.preview;

import android.widget.LinearLayout;
import android.widget.TextView;

class LivePreRoomActivity$4$1 implements Runnable {
    private LivePreRoomActivity$4 parent;

    LivePreRoomActivity$4$1(LivePreRoomActivity$4 parent) {
        this.parent = parent;
    }

    public void run() {
        if (this.parent.activity.tagList != null && this.parent.activity.tagList.size() > 0) {
            for (int i = 0; i < this.parent.activity.tagList.size(); ++i) {
                LivePreRoomActivity$LiveRoomTag tag = this.parent.activity.tagList.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                // 16 is Gravity.CENTER_VERTICAL, so each tag is centred vertically in the row, and
                // a weight of 1.0 lets the tags share spare width.
                params.gravity = 16;
                params.rightMargin = this.parent.activity.getResources().getDimensionPixelSize(2131165502);
                // The layout is inflated with no parent, so the params passed to addView below are
                // the ones it uses.
                LinearLayout layout = (LinearLayout) this.parent.activity.mInflater.inflate(2131427816, null);
                TextView title = (TextView) layout.findViewById(2131299564);
                TextView text = (TextView) layout.findViewById(2131299563);
                TextView state = (TextView) layout.findViewById(2131299565);
                title.setText(tag.title);
                // The id and state are stored as text; state starts at "0" because the parser sets
                // every tag's state to 0, and the click listener parses it back with
                // Integer.parseInt.
                text.setText(String.valueOf(tag.id));
                state.setText(String.valueOf(tag.state));
                // Passing 0 for both measure specs is MeasureSpec.UNSPECIFIED, so the width is the
                // layout's natural size. For example, a tag 120 px wide turns a remainingTagWidth
                // of 600 into 480.
                layout.measure(0, 0);
                layout.setOnClickListener(new LivePreRoomActivity$TagClickListener(this.parent.activity));
                int measuredWidth = layout.getMeasuredWidth();
                this.parent.activity.remainingTagWidth = this.parent.activity.remainingTagWidth - measuredWidth;
                this.parent.activity.tagContainer.addView(layout, params);
            }
        }

    }
}
