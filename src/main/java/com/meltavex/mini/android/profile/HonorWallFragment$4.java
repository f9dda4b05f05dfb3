/*
 * Click handler bound to each visible badge slot; it opens a detail dialog for that slot's model
 * on the fallback activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

// 点击徽章时弹出详情对话框，避免重复弹出
class HonorWallFragment$4 implements View.OnClickListener {
    final HonorWallFragment fragment;
    private ProfileHonorModel honorModel;

    HonorWallFragment$4(HonorWallFragment honorwallfragment, ProfileHonorModel profilehonormodel) {
        fragment = honorwallfragment;
        honorModel = profilehonormodel;
    }

    @Override
    public void onClick(View view) {
        // isDialogShowing is shared by all slots, so any further tap is ignored until the dismiss
        // listener clears it.
        if (!fragment.isDialogShowing) {
            ProfileHonorWallDialog profilehonorwalldialog = new ProfileHonorWallDialog(VarComponent.getFallbackActivity(), honorModel);
            // The listener is attached before show, so a dismiss at any point resets the flag.
            profilehonorwalldialog.setOnDismissListener(new HonorWallFragment$4$1(this));
            profilehonorwalldialog.show();
            fragment.isDialogShowing = true;
        }
    }

}
