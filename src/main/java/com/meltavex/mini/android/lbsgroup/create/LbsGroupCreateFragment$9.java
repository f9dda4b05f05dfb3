package com.meltavex.mini.android.lbsgroup.create;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

/**
 * Switches the form to private mode. Tapping while already private does nothing.
 */
class LbsGroupCreateFragment$9 implements View.OnClickListener {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$9(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.isPublicMode) {
            this.fragment.isPublicMode = false;
            Methods.hideKeyboard(this.fragment.view);
            LbsGroupCreateFragment.access$8800(this.fragment).setSelected(false);
            LbsGroupCreateFragment.access$8900(this.fragment).setVisibility(4);
            LbsGroupCreateFragment.access$9000(this.fragment).setSelected(true);
            LbsGroupCreateFragment.access$9100(this.fragment).setVisibility(0);
            LbsGroupCreateFragment.access$9200(this.fragment).setText(R.string.lbs_group_model);
            LbsGroupCreateFragment.access$9500(this.fragment).setVisibility(0);
            LbsGroupCreateFragment.access$9600(this.fragment).setVisibility(0);
            // An existingGroupId of 0 restores the full private form. Drafts and the portrait are
            // swapped only in this branch. Otherwise the fields keep the public text, and
            // publicNameDraft and publicDescriptionDraft are not updated.
            if (this.fragment.existingGroupId == 0) {
                // Shows the create rows and hides the blocked view, the reverse of the branch
                // below.
                LbsGroupCreateFragment.access$9300(this.fragment).setVisibility(0);
                LbsGroupCreateFragment.access$9400(this.fragment).setVisibility(8);
                this.fragment.confirmButton.setEnabled(true);
                if (!TextUtils.isEmpty((CharSequence) this.fragment.privatePortrait.get("img_main"))) {
                    LbsGroupCreateFragment.access$7300(this.fragment, LbsGroupCreateFragment.access$8500(this.fragment), this.fragment.privatePortrait.get("img_main"));
                } else {
                    LbsGroupCreateFragment.access$8500(this.fragment).setImageResource(R.drawable.lbsgroup_default_portrait_little);
                }
                // The current text is saved as the public draft before private text replaces it.
                // An empty field saves "".
                this.fragment.publicNameDraft = !TextUtils.isEmpty(LbsGroupCreateFragment.access$9700(this.fragment).getText()) ? LbsGroupCreateFragment.access$9700(this.fragment).getText().toString() : "";
                // An empty private draft clears the field. A restored draft puts the cursor at its
                // end.
                if (!TextUtils.isEmpty(this.fragment.privateNameDraft)) {
                    LbsGroupCreateFragment.access$9700(this.fragment).setText(this.fragment.privateNameDraft);
                    LbsGroupCreateFragment.access$9700(this.fragment).setSelection(this.fragment.privateNameDraft.length());
                } else {
                    LbsGroupCreateFragment.access$9700(this.fragment).setText("");
                }
                // The hint changes along with the mode.
                LbsGroupCreateFragment.access$9900(this.fragment).setHint(this.fragment.getResources().getString(R.string.lbs_group_description_help));
                // Same save-then-restore order as the name: reversing it would lose the public
                // text.
                this.fragment.publicDescriptionDraft = !TextUtils.isEmpty(LbsGroupCreateFragment.access$9900(this.fragment).getText()) ? LbsGroupCreateFragment.access$9900(this.fragment).getText().toString() : "";
                if (!TextUtils.isEmpty(this.fragment.privateDescriptionDraft)) {
                    LbsGroupCreateFragment.access$9900(this.fragment).setText(this.fragment.privateDescriptionDraft);
                    LbsGroupCreateFragment.access$9900(this.fragment).setSelection(this.fragment.privateDescriptionDraft.length());
                    return;
                }
                LbsGroupCreateFragment.access$9900(this.fragment).setText("");
                return;
            }
            // a group already exists: creation is blocked in this mode
            LbsGroupCreateFragment.access$9300(this.fragment).setVisibility(8);
            // Confirm stays disabled until the user switches back to public mode, which re-enables
            // it.
            LbsGroupCreateFragment.access$9400(this.fragment).setVisibility(0);
            this.fragment.confirmButton.setEnabled(false);
        }
    }
}
