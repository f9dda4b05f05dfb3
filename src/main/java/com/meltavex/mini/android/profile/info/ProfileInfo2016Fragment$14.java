/*
 * Shows a single-choice relationship-status dialog on the user's own profile. The entry whose code
 * in LOVE_TYPE_CODES equals the fragment's loveType is preselected. The two nested listeners
 * handle choosing and closing.
 */
package com.meltavex.mini.android.profile.info;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import com.meltavex.mini.android.profile.EmotionModel;

class ProfileInfo2016Fragment$14 implements View.OnClickListener {
    final ProfileInfo2016Fragment fragment;

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        if (this.fragment.isMe) {
            // When no emotion model is loaded, the search is skipped and item 0 stays checked.
            int i = 0;
            if (this.fragment.emotionModel != null) {
                // Without a match the index ends at 7, so no item is checked
                while (i < 7 && this.fragment.loveType != EmotionModel.LOVE_TYPE_CODES[i]) {
                    i++;
                }
            }
            AlertDialog.Builder builder;
            // As in the gender dialog, the theme argument is passed only when infoChanged is set.
            if (this.fragment.infoChanged) {
                builder = new AlertDialog.Builder(this.fragment.getHostActivity(), 3);
            } else {
                builder = new AlertDialog.Builder(this.fragment.getHostActivity());
            }
            builder.setOnDismissListener(new ProfileInfo2016Fragment$14$1(this));
            builder.setTitle("情感状态").setSingleChoiceItems(EmotionModel.LOVE_TYPE_LABELS, i, new ProfileInfo2016Fragment$14$2(this)).create().show();
        }
    }

    ProfileInfo2016Fragment$14(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }
}
