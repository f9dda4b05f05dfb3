/*
 * Receives numbered messages from the fragment's network callbacks and applies the matching view
 * update on the handler's thread. The profile response handler posts 100 on success and 101 on
 * failure, and the emotion callback posts 103. Each branch reads and writes the fragment's fields
 * directly. Most branches end by asking the completeness-score helper, when one exists, to
 * recompute.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileInfo2016Fragment$1 extends Handler {
    private ProfileInfo2016Fragment fragment;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * builds it, so it has to be created on the thread that owns the views.
     */
    ProfileInfo2016Fragment$1(ProfileInfo2016Fragment profileInfoFragment) {
        super();
        this.fragment = profileInfoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Views are rebuilt from the newly assigned profileModel before the label manager and
            // score helper read it.
            case 100:
                this.fragment.dismissProgressBar();
                this.fragment.updateAllViews();
                ProfileInfo2016Fragment.access$10000(this.fragment, true);
                // The label manager is created only once, and each later 100 rebinds it to the
                // current model.
                if (this.fragment.personalityLabelManager == null) {
                    this.fragment.personalityLabelManager = new PersonalityLabelManager(this.fragment.profileModel, this.fragment.rootLayout);
                }
                this.fragment.personalityLabelManager.bindProfile(this.fragment.profileModel);
                // Helper and model are linked both ways before the recompute, so the score
                // reflects the model that was just loaded.
                if (this.fragment.completeScoreHelper != null) {
                    this.fragment.completeScoreHelper.profileModel = this.fragment.profileModel;
                    this.fragment.profileModel.completeScoreHelper = this.fragment.completeScoreHelper;
                    this.fragment.completeScoreHelper.updateScore();
                    return;
                }
                return;
            // The progress bar is dismissed on every failure. The root layout is swapped for the
            // error view only when the error is a network error and an error view exists; any
            // other failure leaves the current views in place.
            case 101:
                this.fragment.dismissProgressBar();
                if (message.obj != null && Methods.isNetworkError((JsonObject) message.obj) && this.fragment.emptyErrorView != null) {
                    this.fragment.rootLayout.removeAllViews();
                    this.fragment.rootLayout.addView(this.fragment.emptyErrorView.rootView);
                    this.fragment.emptyErrorView.showNetError();
                    return;
                }
                return;
            case 102:
                this.fragment.updateAllViews();
                if (this.fragment.completeScoreHelper != null) {
                    this.fragment.completeScoreHelper.updateScore();
                    return;
                }
                return;
            case 103:
                this.fragment.updateEmotion();
                if (this.fragment.completeScoreHelper != null) {
                    CompleteScoreHelper completeScoreHelper = this.fragment.completeScoreHelper;
                    EmotionModel emotionModel = this.fragment.emotionModel;
                    this.fragment.completeScoreHelper.updateScore();
                    return;
                }
                return;
            case 105:
                this.fragment.nameTextView.setText(this.fragment.profileModel.user_name);
                if (this.fragment.completeScoreHelper != null) {
                    this.fragment.completeScoreHelper.updateScore();
                    return;
                }
                return;
            case 110:
                if (this.fragment.hasProgressBar()) {
                    this.fragment.showProgressBar();
                    return;
                }
                return;
            case 111:
                if (this.fragment.isProgressBarShowing()) {
                    this.fragment.dismissProgressBar();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
