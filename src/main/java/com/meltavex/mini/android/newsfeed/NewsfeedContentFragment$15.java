/*
 * Listens to the sound publish helper and mirrors each sound request as a placeholder feed in the
 * fragment. Placeholders are stored in pendingEvents keyed by the Http_RequestData object and
 * found again by start time, so a callback may carry a different object for the same request.
 * Adding builds and inserts a placeholder. Removal, failure and cancellation go through
 * removeXiangFeed with the stored key. Success fills in the server media urls, posts handler
 * message 1234 a minute later and schedules a refresh with type -1. All callbacks are synchronized
 * on this listener.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishPhotoModel;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.soundUGCPublisher.Http_RequestData;
import com.meltavex.mini.android.soundUGCPublisher.SoundQueueHelper$SoundFateFeedListener;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

import java.util.Iterator;

class NewsfeedContentFragment$15 implements SoundQueueHelper$SoundFateFeedListener {
    final NewsfeedContentFragment fragment;

	NewsfeedContentFragment$15(NewsfeedContentFragment newsfeedContentFragment) {
		this.fragment = newsfeedContentFragment;
	}

    // Looks up the pending request with the same start time as the given one
    private Http_RequestData findPendingRequest(Http_RequestData http_RequestData) {
        Iterator it = this.fragment.pendingEvents.keySet().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof Http_RequestData) {
                Http_RequestData http_RequestData2 = (Http_RequestData) obj;
                // Start time is the only identity used: the first key in map order with an equal
                // start time wins, and keys of other types are skipped.
                if (http_RequestData2.getStartTime() == http_RequestData.getStartTime()) {
                    new StringBuilder("find... ").append(http_RequestData.getStartTime());
                    return http_RequestData2;
                }
            }
        }
        return null;
    }

    private void addXiangFeed(Http_RequestData http_RequestData) {
        XiangModel xiangModel;
        boolean z = false;
        // A model is built only when the request has sound picture data with a non-empty
        // voicePath; otherwise xiangModel stays null.
        if (!(http_RequestData == null || http_RequestData.getSoundPicData() == null || http_RequestData.getSoundPicData().voicePath == null || TextUtils.isEmpty(http_RequestData.getSoundPicData().voicePath))) {
            z = true;
        }
        if (z) {
            xiangModel = XiangPublishPhotoModel.fromSoundPicData(http_RequestData.getSoundPicData(), http_RequestData.getStartTime(), http_RequestData.getRemark());
        } else {
            xiangModel = null;
        }
        // Both the placeholder and the logging need a non-zero status on the sound picture data; a
        // status of 0 leaves the feed and the flags unchanged.
        if (http_RequestData.getSoundPicData() != null && http_RequestData.getSoundPicData().status != 0) {
            if (xiangModel != null) {
                NewsfeedEvent toNewsfeedEvent = xiangModel.toNewsfeedEvent();
                this.fragment.pendingEvents.put(http_RequestData, toNewsfeedEvent);
                this.fragment.runOnUiThread(new NewsfeedContentFragment$15$1(this, toNewsfeedEvent, http_RequestData));
            }
            new StringBuilder("addXiangFeed isPublishPhotoFromVersionGuide = ").append(Variables.isPublishPhotoFromVersionGuide);
            // Here a consumed logNextPublish also commits an OpLog record; a set skip flag still
            // takes precedence and suppresses it.
            if (!Variables.isPublishPhotoFromVersionGuide || !SettingManager.getInstance().isPublishPhotoGuideShown()) {
                if (Variables.skipNextPublishLog) {
                    Variables.skipNextPublishLog = false;
                } else if (Variables.logNextPublish) {
                    Variables.logNextPublish = false;
                    OpLog.create("Ce").setAction("Ca").commit();
                }
            }
        }
    }

    @Override
    public final synchronized void onRequestAdded(Http_RequestData http_RequestData) {
        new StringBuilder("voice on add...").append(Thread.currentThread().getName());
        new StringBuilder("request id: ").append(http_RequestData.getStartTime());
        // Adds without checking for an existing placeholder, unlike onSendStart.
        addXiangFeed(http_RequestData);
    }

    @Override
    public final synchronized void onRequestRemoved(Http_RequestData http_RequestData) {
        new StringBuilder("voice on drop...").append(Thread.currentThread().getName());
        new StringBuilder("request id: ").append(http_RequestData.getStartTime());
        // Looks up the stored key rather than using the incoming object, because the maps are
        // keyed by the object first stored, which can differ from this one even when the start
        // time is the same.
        Http_RequestData pendingRequest = findPendingRequest(http_RequestData);
        if (pendingRequest != null) {
            NewsfeedContentFragment.removeXiangFeed(this.fragment, pendingRequest);
        }
    }

    @Override
    public final synchronized void onSendFailed(Http_RequestData http_RequestData) {
        new StringBuilder("voice on fail...").append(Thread.currentThread().getName());
        new StringBuilder("request id: ").append(http_RequestData.getStartTime());
        Http_RequestData pendingRequest = findPendingRequest(http_RequestData);
        if (pendingRequest != null) {
            NewsfeedContentFragment.removeXiangFeed(this.fragment, pendingRequest);
        }
    }

    @Override
    public final synchronized void onSendSuccess(Http_RequestData http_RequestData) {
        // Posts what 1234 with the incoming request as obj, 60000 ms later; obj is the callback's
        // object, not the stored key.
        Message obtainMessage = this.fragment.handler.obtainMessage();
        obtainMessage.obj = http_RequestData;
        obtainMessage.what = 1234;
        this.fragment.handler.sendMessageDelayed(obtainMessage, 60000);
        new StringBuilder("voice on success...").append(Thread.currentThread().getName());
        new StringBuilder("request id: ").append(http_RequestData.getStartTime());
        Http_RequestData pendingRequest = findPendingRequest(http_RequestData);
        if (pendingRequest != null) {
            // Updates the placeholder item in place with the uploaded image url and the voice url
            // from the sound picture data.
            NewsfeedItem newsfeedItem = this.fragment.pendingEvents.get(pendingRequest).mItem;
            if (http_RequestData.getSoundPicData().imageUrl != null) {
                newsfeedItem.setImageUrls(new String[]{http_RequestData.getSoundPicData().imageUrl});
            }
            if (newsfeedItem.getAudioModel() != null) {
                newsfeedItem.getAudioModel().setVoiceUrl(http_RequestData.getSoundPicData().voiceUrl);
            }
        }
        // -1 is passed as the request type, since no per-request type code is derived for sound
        // requests.
        this.fragment.scheduleDelayedRefresh(-1);
    }

    @Override
    public final synchronized void onSendCanceled(Http_RequestData http_RequestData) {
        Http_RequestData pendingRequest = findPendingRequest(http_RequestData);
        if (pendingRequest != null) {
            NewsfeedContentFragment.removeXiangFeed(this.fragment, pendingRequest);
        }
    }

    public final synchronized void onSendStart(Http_RequestData http_RequestData) {
        new StringBuilder("voice on start...").append(Thread.currentThread().getName());
        new StringBuilder("request id: ").append(http_RequestData.getStartTime());
        // Adds only when no placeholder with the same start time exists, so a request already
        // shown from onRequestAdded is not duplicated.
        if (findPendingRequest(http_RequestData) == null) {
            addXiangFeed(http_RequestData);
        }
    }
}
