/*
 * Handles the server reply to a feed deletion. Only a JsonObject without error and with result 1
 * counts as success. On success it broadcasts DELETE_FEED_ACTION with the item's id and pid, shows
 * the success toast, logs the deletion, and stops SoundPlayer if the item's audio matches what
 * AudioModel reports as current. A general error shows the network-error toast; other failures and
 * non-object replies are ignored.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class NewsfeedEvent$8 implements INetResponse {
    private NewsfeedItem feedItem;

    NewsfeedEvent$8(NewsfeedItem feedItem2) {
        this.feedItem = feedItem2;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                // Any result other than 1 ends the handling with no toast and no broadcast.
                if (((int) jsonObject.getNum("result")) == 1) {
                    Intent intent = new Intent("com.meltavex.mini.android.DELETE_FEED_ACTION");
                    intent.putExtra("DELETE_FEED_ID", this.feedItem.getId());
                    intent.putExtra("PID", this.feedItem.pid);
                    VarComponent.getTopActivity().sendBroadcast(intent);
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.feedui_deletefeed_success), false);
                    String longBlogId = String.valueOf(this.feedItem.getId());
                    String share_id = String.valueOf(NewsfeedEvent.DEFAULT_LIMIT);
                    StatisticsManager.logDelete(1, share_id, longBlogId, String.valueOf(this.feedItem.getType()));
                    // With no current audio recorded, there is nothing to compare, so handling
                    // ends after logging.
                    if (AudioModel.getCurrentUrl() == null) {
                        return;
                    }
                    AudioModel audioModel = this.feedItem.getAudioModel();
                    // The single audio model is checked first. Only when it is null or does not
                    // match is the array scanned, skipping null entries and stopping at the first
                    // match. For example, a null model and an array whose second entry matches
                    // stops playback once.
                    if (audioModel == null || !audioModel.getId().equals(AudioModel.getCurrentUrl())) {
                        AudioModel[] audios = this.feedItem.getAudioModels();
                        if (audios != null) {
                            int length = audios.length;
                            for (int i = 0; i < length; i++) {
                                AudioModel audio = audios[i];
                                if (audio != null && audio.getId().equals(AudioModel.getCurrentUrl())) {
                                    SoundPlayer.getInstance().stop();
                                    break;
                                }
                            }
                        }
                    } else {
                        SoundPlayer.getInstance().stop();
                    }
                } else {
                    return;
                }
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
        }
    }
}
