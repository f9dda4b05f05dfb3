/*
 * Click handler that toggles voice-signature playback. It returns early when the player has no
 * signature or no play URL. If that URL is the one the shared SoundPlayer currently holds, it
 * stops playback while loading or playing. Otherwise it asks the player to start.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;

class VoiceSignaturePlayer$1
        implements android.view.View.OnClickListener {

    private VoiceSignaturePlayer player;

    @Override
    public void onClick(View view) {
        VoiceSignaturePlayer$VoiceSignature voiceSignature = VoiceSignaturePlayer.getVoiceSignature(player);
        if (voiceSignature == null)
            return;
        VoiceSignaturePlayer.getVoiceSignature(player);
        if (TextUtils.isEmpty(VoiceSignaturePlayer.getPlayUrl(player)))
            return;

        String text = VoiceSignaturePlayer.getPlayUrl(player);
        String playOvrUrl = VoiceSignaturePlayer.getCurrentUrl();
        // text is non-null after the isEmpty check, so a null current URL just compares false and
        // leads to play.
        if (text.equals(playOvrUrl)) {
            SoundPlayer$State playState = player.getState();
            // Any other state for the same URL leaves the click with no effect.
            if (playState == SoundPlayer$State.LOADING || playState == SoundPlayer$State.PLAYING)
                SoundPlayer.getInstance().stop();
        } else {
            player.play();
        }
    }
}
