package com.meltavex.mini.android.live.preview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Click handler shared by every tag view. It toggles single selection using the state text view
 * inside each tag as the flag. The shown code writes only "0" or "1" there. It keeps the
 * activity's selectedTagView, tags, selectedTagName and tagSelectView icon in step with that flag.
 */
class LivePreRoomActivity$TagClickListener implements View.OnClickListener {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$TagClickListener(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        TextView tagStateTextView = (TextView) view.findViewById(2131299565);
        TextView tagIdTextView = (TextView) view.findViewById(2131299563);
        TextView tagTextView = (TextView) view.findViewById(2131299564);
        String tagId = tagIdTextView.getText().toString();
        // The state is parsed from text set by LivePreRoomActivity$4$1 or by this listener, so it
        // is numeric.
        int tagState = Integer.parseInt(tagStateTextView.getText().toString());
        if (tagState == 0) {
            int txtColor = Color.parseColor("#FFFFFF");
            // Selecting a tag first restores the previously selected view to the dim colour, the
            // unselected background and state "0". At most one view is therefore in state "1", and
            // that view is selectedTagView.
            if (this.activity.selectedTagView != null) {
                TextView previousTagStateTextView = (TextView) this.activity.selectedTagView.findViewById(2131299565);
                TextView previousTagTextView = (TextView) this.activity.selectedTagView.findViewById(2131299564);
                previousTagTextView.setTextColor(Color.parseColor("#66FFFFFF"));
                previousTagTextView.setBackgroundResource(2131232184);
                previousTagStateTextView.setText("0");
            }

            tagTextView.setTextColor(txtColor);
            tagTextView.setBackgroundResource(2131232185);
            tagStateTextView.setText("1");
            this.activity.tags = tagId;
            // A tag with an empty title leaves the previous selectedTagName in place, while tags
            // still takes the new id.
            if (!TextUtils.isEmpty(tagTextView.getText())) {
                this.activity.selectedTagName = tagTextView.getText().toString();
            }
            StringBuilder stringBuilder = new StringBuilder("标签Id：");
            stringBuilder.append(this.activity.tags).append(" 标签Name:").append(tagTextView.getText().toString());
            this.activity.selectedTagView = view;
            this.activity.tagSelectView.setCompoundDrawablesWithIntrinsicBounds(2131232170, 0, 0, 0);
        } else if (tagState == 1) {
            if (this.activity.selectedTagView != null) {
                TextView previousTagStateTextView = (TextView) this.activity.selectedTagView.findViewById(2131299565);
                TextView previousTagTextView = (TextView) this.activity.selectedTagView.findViewById(2131299564);
                previousTagTextView.setTextColor(Color.parseColor("#66FFFFFF"));
                previousTagTextView.setBackgroundResource(2131232184);
                previousTagStateTextView.setText("0");
            }

            this.activity.tags = "";
            this.activity.selectedTagView = null;
            this.activity.tagSelectView.setCompoundDrawablesWithIntrinsicBounds(2131232171, 0, 0, 0);
        }
    }
}
