/*
 * Industry picker callback. It keeps the chosen industry and sub-industry on the fragment and
 * shows them as "industry-subindustry" in workTimeText. It marks industry as filled, recomputes
 * the score, clears the hint, closes the dialog and passes the industry id on to EditIndustryUtil.
 */
package com.meltavex.mini.android.profile.info;

class ProfileInfo2016Fragment$36 implements IndustryDialog.OnIndustrySelectedListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$36(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onIndustrySelected(String str, String str2, long j) {
        this.fragment.selectedIndustry = str;
        this.fragment.selectedSubIndustry = str2;
        this.fragment.workTimeText.setText(this.fragment.selectedIndustry + "-" + this.fragment.selectedSubIndustry);
        this.fragment.completeScoreHelper.industry = 1;
        this.fragment.completeScoreHelper.updateScore();
        this.fragment.workTimeHint.setText("");
        this.fragment.industryDialog.dismiss();
        // The index passed is the last position in workTimeList, for example 2 for a three-entry
        // list; an empty list yields -1.
        EditIndustryUtil.updateIndustry(this.fragment.profileModel, j, this.fragment.workTimeList.size() - 1);
    }
}
