/*
 * Click handler for the public tab that switches the form into public mode; clicks while already
 * public do nothing. It selects the public tab and indicator and shows the public description, the
 * input fields and an enabled confirm button. It hides the blocked view and the private-only
 * views, and shows the saved public portrait or the default image. When no group exists it swaps
 * the text drafts, saving the private name and description and restoring the public ones; $9 does
 * the reverse.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class LbsGroupCreateFragment$8 implements View.OnClickListener {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$8(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.fragment.isPublicMode) {
            // The flag is set before the views change, so from here on $9 and the upload handler
            // in $5 treat the form as public.
            this.fragment.isPublicMode = true;
            Methods.hideKeyboard(this.fragment.view);
            LbsGroupCreateFragment.publicTabOf(this.fragment).setSelected(true);
            LbsGroupCreateFragment.publicIndicatorOf(this.fragment).setVisibility(View.VISIBLE);
            LbsGroupCreateFragment.privateTabOf(this.fragment).setSelected(false);
            LbsGroupCreateFragment.privateIndicatorOf(this.fragment).setVisibility(View.INVISIBLE);
            LbsGroupCreateFragment.modeDescribeTextOf(this.fragment).setText(R.string.lbs_group_public_describe);
            LbsGroupCreateFragment.inputLayoutOf(this.fragment).setVisibility(View.VISIBLE);
            LbsGroupCreateFragment.blockedViewOf(this.fragment).setVisibility(View.GONE);
            LbsGroupCreateFragment.privateTipTextOf(this.fragment).setVisibility(View.GONE);
            LbsGroupCreateFragment.privateLocationLayoutOf(this.fragment).setVisibility(View.GONE);
            // Confirm is re-enabled unconditionally, which undoes the block that $9 applies when a
            // group already exists.
            this.fragment.confirmButton.setEnabled(true);
            if (!TextUtils.isEmpty((CharSequence) this.fragment.publicPortrait.get("img_main"))) {
                LbsGroupCreateFragment.showPortrait(this.fragment, LbsGroupCreateFragment.portraitViewOf(this.fragment), this.fragment.publicPortrait.get("img_main"));
            } else {
                LbsGroupCreateFragment.portraitViewOf(this.fragment).setImageResource(R.drawable.lbsgroup_default_portrait_little);
            }
            // With a group already existing, private mode kept the public text in the fields and
            // saved no draft, so there is nothing to swap.
            if (this.fragment.existingGroupId != 0) {
                return;
            }
            // keep the other mode's input and restore this mode's
            this.fragment.privateNameDraft = !TextUtils.isEmpty(LbsGroupCreateFragment.nameEditOf(this.fragment).getText()) ? LbsGroupCreateFragment.nameEditOf(this.fragment).getText().toString() : "";
            if (!TextUtils.isEmpty(this.fragment.publicNameDraft)) {
                LbsGroupCreateFragment.nameEditOf(this.fragment).setText(this.fragment.publicNameDraft);
                LbsGroupCreateFragment.nameEditOf(this.fragment).setSelection(this.fragment.publicNameDraft.length());
            } else {
                LbsGroupCreateFragment.nameEditOf(this.fragment).setText("");
            }
            // The hint changes before the description draft is saved; getText does not include the
            // hint, so only typed text is kept.
            LbsGroupCreateFragment.descriptionEditOf(this.fragment).setHint(this.fragment.getResources().getString(R.string.lbs_group_description_supplementary_edit));
            this.fragment.privateDescriptionDraft = !TextUtils.isEmpty(LbsGroupCreateFragment.descriptionEditOf(this.fragment).getText()) ? LbsGroupCreateFragment.descriptionEditOf(this.fragment).getText().toString() : "";
            if (!TextUtils.isEmpty(this.fragment.publicDescriptionDraft)) {
                LbsGroupCreateFragment.descriptionEditOf(this.fragment).setText(this.fragment.publicDescriptionDraft);
                LbsGroupCreateFragment.descriptionEditOf(this.fragment).setSelection(this.fragment.publicDescriptionDraft.length());
                return;
            }
            LbsGroupCreateFragment.descriptionEditOf(this.fragment).setText("");
        }
    }
}
