/*
 * Handles a click on the signature area; page profiles ignore it. Owners get the record popup in a
 * mode chosen by whether the badge is shown and a voice signature exists. Other viewers, when both
 * are present, see the player layout with the remaining duration, and playback of mVoiceUrl starts
 * if it is not empty.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;

class UserFragment2$24 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$24(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isPage) {
            return;
        }

        if (this.fragment.isSelf) {
            // Owner modes passed to showSoundRecordPopupFor: 8 with a verified badge and voice intro, 1 with a
            // badge but no voice intro, 2 without a badge.
            if (this.fragment.isBadgeVisible()) {
                if (this.fragment.hasVoiceSignature()) {
                    // The popup is prefilled from the displayed signature text only when that text
                    // is not empty. setDuration runs after the popup is shown.
                    if (!TextUtils.isEmpty(this.fragment.signatureText.getText())) {
                        this.fragment.soundRecordPopup.setContent(this.fragment.signatureText.getText().toString());
                    }

                    this.fragment.soundRecordPopup.setVoiceInfo(this.fragment.signatureInfo.voiceUrl, this.fragment.signatureInfo.voiceLength, this.fragment.signatureInfo.voiceRate);
                    UserFragment2.showSoundRecordPopupFor(this.fragment, 8);
                    this.fragment.soundRecordPopup.setDuration(this.fragment.signatureInfo.voiceLength);
                    return;
                }

                this.fragment.soundRecordPopup.setContent(this.fragment.signatureInfo.content);
                UserFragment2.showSoundRecordPopupFor(this.fragment, 1);
                return;
            }

            UserFragment2.showSoundRecordPopupFor(this.fragment, 2);
            return;
        }

        if (this.fragment.isBadgeVisible() && this.fragment.hasVoiceSignature()) {
            this.fragment.voiceSignatureIcon.setVisibility(View.GONE);
            this.fragment.voiceLayout.setVisibility(View.VISIBLE);
            UserFragment2.showSoundRecordPopupOnUiFor(this.fragment, this.fragment.voiceDuration);
            // With no voice URL the player layout still appears, but nothing plays.
            if (TextUtils.isEmpty(this.fragment.mVoiceUrl)) {
                return;
            }

            // The listeners are prepared and the playing flag set before play, which reads
            // soundPlayListener and soundPlayErrorListener.
            UserFragment2.initSoundListenersFor(this.fragment);
            UserFragment2.markSoundPlaying(this.fragment, true);
            // mVoiceUrl is both the source and the id, so the finish callback can match the id
            // against mVoiceUrl.
            SoundPlayer.getInstance().play(this.fragment.mVoiceUrl, this.fragment.mVoiceUrl, this.fragment.soundPlayListener, this.fragment.soundPlayErrorListener, null);
        }
    }
}
