/*
 * Recorder listener that ties recording to the rest of the publisher. A locked recording disables
 * the editor and the header and tool controls, and cancelling or dismissing re-enables them. A
 * saved recording is paired with the first photo and shrinks the editor to make room for the
 * player. It shares the 41 dp player allowance with the keyboard listener through
 * editBaseMaxHeight, isEditHeightMeasured, playerShownBeforeMeasure and playerHeightApplied.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.soundUGCPublisher.ChooseMusicActivity;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;
import com.meltavex.mini.android.utils.DisplayUtil;
import android.view.View;
import android.view.View;

class InputPublisherFragment$20 implements PublisherRecorderView$RecorderListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$20(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onRecordStarting() {
        this.fragment.views.playerView.stopPlayback();
    }

    @Override
    public final void onRecordCancelled() {
        this.fragment.isRecording = false;
        this.fragment.publishButton.setClickable(true);
        this.fragment.mTitleView.setClickable(true);
        this.fragment.centerView.setClickable(true);
        this.fragment.views.stickerImageView.setClickable(true);
        this.fragment.publishButton.setClickable(true);
        this.fragment.views.voiceIconView.setClickable(true);
        this.fragment.views.extraToolButton.setClickable(true);
        this.fragment.views.contentEditText.setEnabled(true);
        this.fragment.views.playerView.setClickable(true);
    }

    @Override
    public final void onRecordLocked() {
        this.fragment.isRecording = true;
        this.fragment.publishButton.setClickable(false);
        this.fragment.mTitleView.setClickable(false);
        this.fragment.centerView.setClickable(false);
        this.fragment.views.stickerImageView.setClickable(false);
        this.fragment.publishButton.setClickable(false);
        this.fragment.views.voiceIconView.setClickable(false);
        this.fragment.views.extraToolButton.setClickable(false);
        this.fragment.views.contentEditText.setEnabled(false);
        this.fragment.views.playerView.setClickable(false);
    }

    @Override
    public final void onDoneClicked() {
        Intent intent = new Intent(this.fragment.activity, ChooseMusicActivity.class);
        // 1356 is the request code that the chosen-music result will carry back to the fragment.
        this.fragment.startActivityForResult(intent, 1356);
    }

    @Override
    public final void onRecordSaved(Sound_Pic_Data sound_Pic_Data) {
        // Sound data is stored only when at least one photo exists; the first photo's path, if not
        // empty, becomes the picture path.
        if (this.fragment.photoInfoList.size() > 0) {
            String str = this.fragment.photoInfoList.get(0).filePath;
            if (!TextUtils.isEmpty(str)) {
                sound_Pic_Data.picPath = str;
            }
            this.fragment.setSoundPicData(sound_Pic_Data);
        }
        this.fragment.refreshSoundView();
        if (this.fragment.views.playerView.getVisibility() == View.VISIBLE) {
            if (this.fragment.isEditHeightMeasured) {
                // If the editor is already measured, the 41 dp are taken from the base once, and
                // playerHeightApplied stops a second save from taking them again. At density 3 a
                // base of 908 gives 908 - 123 = 785.
                if (!this.fragment.playerHeightApplied) {
                    this.fragment.maxHeightValue = this.fragment.editBaseMaxHeight;
                    this.fragment.maxHeightValue -= DisplayUtil.dipToPx(41.0f);
                    this.fragment.views.contentEditText.setMaxHeight(this.fragment.maxHeightValue);
                }
            } else {
                // Before measurement the deduction is left to the keyboard listener's first show.
                this.fragment.playerShownBeforeMeasure = true;
            }
            this.fragment.playerHeightApplied = true;
            return;
        }
        // With no visible player and no recorded duration, the editor goes back to its base
        // height.
        if (sound_Pic_Data.soundDuration <= 0 && this.fragment.isEditHeightMeasured) {
            this.fragment.views.contentEditText.setMaxHeight(this.fragment.editBaseMaxHeight);
        }
    }

    @Override
    public final void onDismiss() {
        // Dismissal reuses the cancel path, so every control disabled by a lock is enabled again.
        onRecordCancelled();
        this.fragment.views.voiceIconView.setSelected(false);
        this.fragment.views.bottomPlaceholder.setVisibility(View.INVISIBLE);
        this.fragment.views.scrollView.setScrollable(true);
    }
}
