/*
 * Click handler for the private tab that switches the form into private mode; clicks while already
 * private do nothing. It selects the private tab and indicator, shows the private description, tip
 * and location views, and then branches on existingGroupId. With no group it shows the inputs,
 * enables confirm, shows the private portrait or the default image, and swaps drafts: it saves the
 * public name and description and restores the private ones. With a group it hides the inputs
 * instead.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class LbsGroupCreateFragment$9 implements View.OnClickListener {
    private LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$9(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.isPublicMode) {
            // Because the flag switches first, a portrait upload that finishes after this click is
            // stored in privatePortrait by the handler in $5.
            this.fragment.isPublicMode = false;
            Methods.hideKeyboard(this.fragment.view);
            LbsGroupCreateFragment.publicTabOf(this.fragment).setSelected(false);
            LbsGroupCreateFragment.publicIndicatorOf(this.fragment).setVisibility(View.INVISIBLE);
            LbsGroupCreateFragment.privateTabOf(this.fragment).setSelected(true);
            LbsGroupCreateFragment.privateIndicatorOf(this.fragment).setVisibility(View.VISIBLE);
            LbsGroupCreateFragment.modeDescribeTextOf(this.fragment).setText(R.string.lbs_group_model);
            LbsGroupCreateFragment.privateTipTextOf(this.fragment).setVisibility(View.VISIBLE);
            LbsGroupCreateFragment.privateLocationLayoutOf(this.fragment).setVisibility(View.VISIBLE);
            // An existingGroupId of 0 allows creation in this mode; any other value takes the
            // blocked path further down.
            if (this.fragment.existingGroupId == 0) {
                LbsGroupCreateFragment.inputLayoutOf(this.fragment).setVisibility(View.VISIBLE);
                LbsGroupCreateFragment.blockedViewOf(this.fragment).setVisibility(View.GONE);
                this.fragment.confirmButton.setEnabled(true);
                if (!TextUtils.isEmpty((CharSequence) this.fragment.privatePortrait.get("img_main"))) {
                    LbsGroupCreateFragment.showPortrait(this.fragment, LbsGroupCreateFragment.portraitViewOf(this.fragment), this.fragment.privatePortrait.get("img_main"));
                } else {
                    LbsGroupCreateFragment.portraitViewOf(this.fragment).setImageResource(R.drawable.lbsgroup_default_portrait_little);
                }
                // Example: with Runners typed in public mode and an empty privateNameDraft,
                // Runners becomes publicNameDraft and the name field is cleared. When a private
                // draft is restored instead, the cursor goes to its end.
                this.fragment.publicNameDraft = !TextUtils.isEmpty(LbsGroupCreateFragment.nameEditOf(this.fragment).getText()) ? LbsGroupCreateFragment.nameEditOf(this.fragment).getText().toString() : "";
                if (!TextUtils.isEmpty(this.fragment.privateNameDraft)) {
                    LbsGroupCreateFragment.nameEditOf(this.fragment).setText(this.fragment.privateNameDraft);
                    LbsGroupCreateFragment.nameEditOf(this.fragment).setSelection(this.fragment.privateNameDraft.length());
                } else {
                    LbsGroupCreateFragment.nameEditOf(this.fragment).setText("");
                }
                LbsGroupCreateFragment.descriptionEditOf(this.fragment).setHint(this.fragment.getResources().getString(R.string.lbs_group_description_help));
                this.fragment.publicDescriptionDraft = !TextUtils.isEmpty(LbsGroupCreateFragment.descriptionEditOf(this.fragment).getText()) ? LbsGroupCreateFragment.descriptionEditOf(this.fragment).getText().toString() : "";
                if (!TextUtils.isEmpty(this.fragment.privateDescriptionDraft)) {
                    LbsGroupCreateFragment.descriptionEditOf(this.fragment).setText(this.fragment.privateDescriptionDraft);
                    LbsGroupCreateFragment.descriptionEditOf(this.fragment).setSelection(this.fragment.privateDescriptionDraft.length());
                    return;
                }
                LbsGroupCreateFragment.descriptionEditOf(this.fragment).setText("");
                return;
            }
            // a group already exists: creation is blocked in this mode
            LbsGroupCreateFragment.inputLayoutOf(this.fragment).setVisibility(View.GONE);
            // On this path the portrait and the text fields are left untouched, and no drafts are
            // saved.
            LbsGroupCreateFragment.blockedViewOf(this.fragment).setVisibility(View.VISIBLE);
            this.fragment.confirmButton.setEnabled(false);
        }
    }
}
