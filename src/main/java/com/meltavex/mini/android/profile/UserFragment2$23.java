/*
 * Listens to the sound record popup and, on success, copies the text, voice URL, length, size and
 * rate into signatureInfo, creating it if needed. The fragment field is package-visible so the
 * nested Runnable can reach it.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.soundUGCPublisher.SoundRecordPopupWindow$SoundRecordOperationListener;

class UserFragment2$23 implements SoundRecordPopupWindow$SoundRecordOperationListener {
    final UserFragment2 fragment;

    UserFragment2$23(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRecordFinished(boolean success, String content, String voiceUrl, long voiceLength, long voiceSize, long voiceRate) {
        if (success) {
            if (this.fragment.signatureInfo == null) {
                this.fragment.signatureInfo = new SignatureInfo();
            }

            this.fragment.signatureInfo.content = content;
            this.fragment.signatureInfo.voiceUrl = voiceUrl;
            // The long values are narrowed to int; anything above Integer.MAX_VALUE wraps.
            this.fragment.signatureInfo.voiceLength = ((int)voiceLength);
            this.fragment.signatureInfo.voiceSize = ((int)voiceSize);
            this.fragment.signatureInfo.voiceRate = ((int)voiceRate);
            // runOnUiThread runs the refresh at once when already on the UI thread and posts it
            // otherwise. A failed or canceled recording leaves signatureInfo unchanged.
            this.fragment.activity.runOnUiThread(new UserFragment2$23$1(this));
        }
    }

    @Override
    public final void onRecordCanceled() {
    }
}
