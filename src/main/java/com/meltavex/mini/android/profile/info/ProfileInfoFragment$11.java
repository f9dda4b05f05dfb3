/*
 * Shows a single-choice dialog of emotion labels for the viewer's own profile, preselecting the
 * entry whose code matches the fragment's current emotionId.
 */
package com.meltavex.mini.android.profile.info;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

import com.meltavex.mini.android.profile.EmotionModel;

final class ProfileInfoFragment$11 implements View.OnClickListener {
    final ProfileInfoFragment fragment;

    ProfileInfoFragment$11(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onClick(View view) {
        if (this.fragment.isMyProfile) {
            // Row 0 stays preselected when emotionModel is null; when none of the seven codes
            // matches, the loop ends with i at 7, one past the last index.
            int i = 0;
            if (this.fragment.emotionModel != null) {
                while (i < 7) {
                    if (this.fragment.emotionId == EmotionModel.LOVE_TYPE_CODES[i]) {
                        break;
                    }
                    i++;
                }
            }
            (this.fragment.hasPendingSave ? new AlertDialog.Builder(this.fragment.getHostActivity(), 3) : new AlertDialog.Builder(this.fragment.getHostActivity())).setTitle("情感状态").setSingleChoiceItems(EmotionModel.LOVE_TYPE_LABELS, i, new ProfileInfoFragment$11$1(this)).create().show();
        }
    }
}
