/*
 * Runnable that refreshes the fragment's watch button from profileModel and watchStatus. The
 * button is hidden when Variables.user_id equals the profile uid, and when accountType is 6 or 7.
 * Otherwise RelationUtils styles it for the current status. A switch then sets visibility, text,
 * gravity and clickability for that status before horizontal padding is applied.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Variables;
import android.view.View;
import android.view.Gravity;

class ProfileInfo2016Fragment$33 implements Runnable {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$33(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public void run() {
        if (Variables.user_id == this.fragment.profileModel.uid) {
            this.fragment.watchTextView.setVisibility(View.GONE);
        } else if (this.fragment.profileModel.accountType == 6 || this.fragment.profileModel.accountType == 7) {
            this.fragment.watchTextView.setVisibility(View.GONE);
        } else {
            // This styling call runs before the switch, so the text, gravity and visibility set
            // below override whatever it applied.
            RelationUtils.updateRelationButton(this.fragment.watchTextView, this.fragment.watchStatus);
            // Only the NO_WATCH/SINGLE_WATCHED and APPLY_WATCH cases set clickability; the other
            // cases keep the view's current clickable state. A status not listed here leaves the
            // view as updateRelationButton left it.
            switch (this.fragment.watchStatus) {
                case NO_WATCH:
                case SINGLE_WATCHED:
                    this.fragment.watchTextView.setVisibility(View.VISIBLE);
                    this.fragment.watchTextView.setText("\u5173\u6ce8ta");
                    this.fragment.watchTextView.setClickable(true);
                    break;
                case SINGLE_WATCH:
                    this.fragment.watchTextView.setVisibility(View.VISIBLE);
                    this.fragment.watchTextView.setGravity(Gravity.CENTER);
                    this.fragment.watchTextView.setText("\u5df2\u5173\u6ce8");
                    break;
                // APPLY_WATCHED hides the button but still sets its gravity and text, so that text
                // appears if the view is later made visible.
                case APPLY_WATCHED:
                    this.fragment.watchTextView.setVisibility(View.GONE);
                    this.fragment.watchTextView.setGravity(Gravity.CENTER_VERTICAL);
                    this.fragment.watchTextView.setText(2131755385);
                    break;
                case APPLY_WATCH:
                    this.fragment.watchTextView.setVisibility(View.VISIBLE);
                    this.fragment.watchTextView.setGravity(Gravity.CENTER);
                    this.fragment.watchTextView.setText(2131755382);
                    this.fragment.watchTextView.setClickable(false);
                    break;
                case DOUBLE_WATCH:
                    this.fragment.watchTextView.setVisibility(View.VISIBLE);
                    this.fragment.watchTextView.setGravity(Gravity.CENTER);
                    this.fragment.watchTextView.setText("\u4e92\u76f8\u5173\u6ce8");
                    break;
            }
            // Padding is applied after the switch, so every non-hidden branch gets the same
            // fragment.padding on left and right, with zero top and bottom.
            this.fragment.watchTextView.setPadding(this.fragment.padding, 0, this.fragment.padding, 0);
            this.fragment.watchTextView.requestLayout();
            this.fragment.watchTextView.requestLayout();
        }
    }
}
