/*
 * Handles a click on a suggestion tag. It adds the tag's trimmed text as a type-2 model through
 * insertModel with 0, then refreshes the views and saves the personality.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class PersonalityLabelManager$5 implements View.OnClickListener {
    private PersonalityLabelManager owner;

    PersonalityLabelManager$5(PersonalityLabelManager manager) {
        this.owner = manager;
    }

    @Override
    public void onClick(View view) {
        TextView tv = (TextView) view;
        if (!TextUtils.isEmpty(tv.getText())) {
            // cursorPosition moves one right only when insertModel returns true. A false result
            // leaves it unchanged, but the views are still refreshed and the personality saved.
            if (this.owner.interestModels.insertModel(InterestSingleModel.getOrCreate(tv.getText().toString().trim(), 2), 0)) {
                PersonalityLabelManager personalityLabelManager = this.owner;
                personalityLabelManager.cursorPosition = personalityLabelManager.cursorPosition + 1;
            }
            this.owner.refreshViews();
            this.owner.savePersonality();
        }
    }
}
