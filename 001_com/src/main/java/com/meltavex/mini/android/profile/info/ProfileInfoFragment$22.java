package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Variables;

/**
 * Sets the relation button's visibility, text and clickability from relationStatus.
 */
final class ProfileInfoFragment$22 implements Runnable {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$22(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void run() {
        // The button is hidden on the user's own profile and for account types 6 and 7.
        if (Variables.user_id == this.fragment.profileModel.uid) {
            this.fragment.relationButton.setVisibility(8);
        } else if (this.fragment.profileModel.accountType == 6 || this.fragment.profileModel.accountType == 7) {
            this.fragment.relationButton.setVisibility(8);
        } else {
            // The shared styling is applied first, and then the cases below override the text and
            // visibility.
            RelationUtils.updateRelationButton(this.fragment.relationButton, this.fragment.relationStatus);
            // Gravity 17 is CENTER and 16 is CENTER_VERTICAL.
            switch (this.fragment.relationStatus) {
                case DOUBLE_WATCH:
                    this.fragment.relationButton.setVisibility(0);
                    this.fragment.relationButton.setGravity(17);
                    this.fragment.relationButton.setText("互相关注");
                    break;
                case APPLY_WATCH:
                    this.fragment.relationButton.setVisibility(0);
                    this.fragment.relationButton.setGravity(17);
                    this.fragment.relationButton.setText(R.string.profile_title_relation_had_apply);
                    // APPLY_WATCH turns clicks off. Only NO_WATCH and SINGLE_WATCHED turn them
                    // back on, and the other cases keep the earlier clickable state.
                    this.fragment.relationButton.setClickable(false);
                    break;
                case APPLY_WATCHED:
                    this.fragment.relationButton.setVisibility(8);
                    this.fragment.relationButton.setGravity(16);
                    this.fragment.relationButton.setText(R.string.profile_title_relation_re_apply);
                    break;
                case SINGLE_WATCH:
                    this.fragment.relationButton.setVisibility(0);
                    this.fragment.relationButton.setGravity(17);
                    this.fragment.relationButton.setText("已关注");
                    break;
                case NO_WATCH:
                case SINGLE_WATCHED:
                    this.fragment.relationButton.setVisibility(0);
                    // These two statuses leave gravity as it was.
                    this.fragment.relationButton.setText("关注ta");
                    this.fragment.relationButton.setClickable(true);
                    break;
            }
            // Padding is reapplied after the text changes so both sides stay at
            // relationButtonPadding.
            this.fragment.relationButton.setPadding(this.fragment.relationButtonPadding, 0, this.fragment.relationButtonPadding, 0);
            this.fragment.relationButton.requestLayout();
            this.fragment.relationButton.requestLayout();
        }
    }
}
