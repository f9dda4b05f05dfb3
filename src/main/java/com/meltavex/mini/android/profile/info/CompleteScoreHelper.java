/*
 * Computes a profile completeness percentage and shows it on a progress view. computeScore adds
 * one point for a non-default avatar, one per photo-wall entry with a URL, and the per-field ints
 * that callers set directly. updateScore multiplies that sum by 4 and posts the result to the
 * completeness view after 500 ms. setProfileModel and setPhotoWallUtil must be called first or the
 * score is 0, and bindRootView must run before a score reaches 80, because rootView is
 * dereferenced at that point.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.EmotionModel;
import com.meltavex.mini.android.profile.ProfileEditGuardHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfilePhotoWallData;
import com.meltavex.mini.android.profile.ProfilePhotoWallUtil;

public class CompleteScoreHelper {
    private static final String TAG = "CompleteScoreHelper";

    /**
     * Guards the 80-point branch so it runs once; the failure callback there sets it back to
     * false.
     */
    boolean completionNotified = false;

    public ProfileModel profileModel;
    private EmotionModel emotionModel;
    public ProfilePhotoWallUtil photoWallUtil;
    private ViewGroup rootView;
    PersonalInfoCompeletenessView completenessView;

    /**
     * Per-field points that callers assign directly; computeScore sums them unweighted, so each
     * one counts 4 in the final score.
     */
    public int name, specialId, birthday,
            gender, homeCity, region,
            school, work, industry, haunt,
            emotion,
            signature, extraScoreU,
            music, book, movie, drama, game, sport,
            hobby;

    // special entries
    private int basicInfoBonus;
    private int photoCount;

    private int score = 0;

    /**
     * Returns raw points, not the percentage. Example: a custom avatar (1), three photos with URLs
     * (3), name=1 and birthday=1 give 6, which updateScore turns into 24.
     */
    private int computeScore() {
        if (profileModel == null) {
            return 0;
        }
        // The avatar counts only when its URL is non-empty and the model does not flag it as the
        // default head.
        if (TextUtils.isEmpty(profileModel.headUrl)
                || profileModel.isDefaultHead == 1) {
            basicInfoBonus = 0;
        } else {
            basicInfoBonus = 1;
        }

        // Reset on each call so repeated updates recount the photos instead of adding to the last
        // count.
        photoCount = 0;
        if (photoWallUtil != null && photoWallUtil.photoList.size() > 0) {
            for (ProfilePhotoWallData picture : photoWallUtil.photoList) {
                if (!TextUtils.isEmpty(picture.picUrl)) {
                    photoCount++;
                }
            }
        }


        return basicInfoBonus + photoCount +
                name + specialId + birthday +
                gender + homeCity + region +
                school + work + industry + haunt +
                emotion +
                signature + extraScoreU +
                music + book + movie + drama + game + sport +
                hobby;
    }

    /**
     * Applies the same 4× weight per point that updateScore uses.
     */
    private void addScore(int score) {
        this.score += score * 4;
    }

    private void resetScore(int index) {
        this.score = 0;
    }

    /**
     * Synchronized and reset to 0 first, so each call replaces the score rather than adding to it.
     */
    public synchronized final void updateScore() {
        this.score = 0;
        int score = computeScore();
        this.score += score * 4;

        new StringBuilder().append(this.score);

        // 80 corresponds to 20 raw points.
        if (!completionNotified && this.score >= 80) {
            completionNotified = true;
            rootView.getContext();
            new ProfileEditGuardHelper.IReceiveGift() {
                @Override
                public final void onGiftReceived() {
                    completionNotified = true;
                }

                @Override
                public final void onReceiveFailed() {
                    completionNotified = false;
                }
            };
        }
        if (completenessView != null) {
            // Copied into a final local so the delayed Runnable shows the value computed by this
            // call.
            final int finalScore = this.score;
            completenessView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    completenessView.setProgress(finalScore);
                }
            }, 500);
        }

    }

    /**
     * Must be called before updateScore; the completeness view is found inside this root, and
     * updateScore reads rootView once the score reaches 80.
     */
    public final void bindRootView(ViewGroup rootView) {
        this.rootView = rootView;
        completenessView = (PersonalInfoCompeletenessView) this.rootView.findViewById(R.id.persona_info_completeness);
    }

    public final void bindEmotionModel(EmotionModel emotionModel) {
    }

    public final void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
    }

    public final void setPhotoWallUtil(ProfilePhotoWallUtil photoWallUtil) {
        this.photoWallUtil = photoWallUtil;
    }
}
