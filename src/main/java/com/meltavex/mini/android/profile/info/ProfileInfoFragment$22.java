/*
 * Runnable that sets up the bottom relation button. It hides the button on the viewer's own
 * profile and for account types 6 and 7; otherwise RelationUtils styles it and it is then adjusted
 * for the current relationStatus.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;
import android.view.Gravity;

final class ProfileInfoFragment$22 implements Runnable {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$22(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void run() {
        if (Variables.user_id == this.fragment.profileModel.uid) {
            this.fragment.bottomActionButton.setVisibility(View.GONE);
        } else if (this.fragment.profileModel.accountType == 6 || this.fragment.profileModel.accountType == 7) {
            this.fragment.bottomActionButton.setVisibility(View.GONE);
        } else {
            // updateRelationButton runs first, so the text, gravity and clickability set in the
            // switch below override whatever it sets.
            RelationUtils.updateRelationButton(this.fragment.bottomActionButton, this.fragment.relationStatus);
            switch (this.fragment.relationStatus) {
                case DOUBLE_WATCH:
                    this.fragment.bottomActionButton.setVisibility(View.VISIBLE);
                    this.fragment.bottomActionButton.setGravity(Gravity.CENTER);
                    this.fragment.bottomActionButton.setText("互相关注");
                    break;
                // A pending outgoing request shows the applied label and turns off clickability.
                case APPLY_WATCH:
                    this.fragment.bottomActionButton.setVisibility(View.VISIBLE);
                    this.fragment.bottomActionButton.setGravity(Gravity.CENTER);
                    this.fragment.bottomActionButton.setText(R.string.profile_title_relation_had_apply);
                    this.fragment.bottomActionButton.setClickable(false);
                    break;
                // APPLY_WATCHED sets its label and gravity but keeps the button hidden.
                case APPLY_WATCHED:
                    this.fragment.bottomActionButton.setVisibility(View.GONE);
                    this.fragment.bottomActionButton.setGravity(Gravity.CENTER_VERTICAL);
                    this.fragment.bottomActionButton.setText(R.string.profile_title_relation_re_apply);
                    break;
                case SINGLE_WATCH:
                    this.fragment.bottomActionButton.setVisibility(View.VISIBLE);
                    this.fragment.bottomActionButton.setGravity(Gravity.CENTER);
                    this.fragment.bottomActionButton.setText("已关注");
                    break;
                // These two states leave gravity as it was and are the only ones that set
                // clickable back to true; the other visible states keep whatever clickability was
                // set earlier.
                case NO_WATCH:
                case SINGLE_WATCHED:
                    this.fragment.bottomActionButton.setVisibility(View.VISIBLE);
                    this.fragment.bottomActionButton.setText("关注ta");
                    this.fragment.bottomActionButton.setClickable(true);
                    break;
            }
            // Horizontal padding of paddingPx is applied after every relation case, including the
            // hidden APPLY_WATCHED one.
            this.fragment.bottomActionButton.setPadding(this.fragment.paddingPx, 0, this.fragment.paddingPx, 0);
            this.fragment.bottomActionButton.requestLayout();
            this.fragment.bottomActionButton.requestLayout();
        }
    }
}
