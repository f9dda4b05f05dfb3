package com.meltavex.mini.android.soundUGCPublisher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * Uploads voice photos from the publisher. startUpload turns the recording and photo into a queued
 * upload request; the service keeps the queue sending while the app is in the background.
 */
public class SoundBindService extends Service {

    /**
     * Queues the upload of the sound and its photo. The text goes up as the caption and the
     * stamps as watermark info; location, privacy, tags and filter travel with the photo's own
     * upload parameters and are not part of the voice upload.
     */
    public static void startUpload(Context context, Sound_Pic_Data data, String locationJson, int privacyValue,
                                   String tagInfo, String stampJson, String filterJson, List stampList) {
        if (data == null) {
            return;
        }
        data.photoPath = data.picPath;
        data.voicePath = data.getVoicePath();
        data.content = data.description;
        if (data.soundTime <= 0) {
            data.soundTime = data.duration;
        }
        if (data.voiceRate <= 0) {
            data.voiceRate = data.sampleRate;
        }
        if (stampJson != null && stampJson.length() > 0) {
            data.watermarkInfo = stampJson;
        }
        long startTime = System.currentTimeMillis();
        data.startTime = startTime;
        SoundQueueHelper helper = SoundQueueHelper.getInstance();
        Http_RequestData request = helper.buildRequest(data, startTime);
        request.setSoundPicData(data);
        helper.addRequest(request);
        if (context != null) {
            context.startService(new Intent(context, SoundBindService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SoundQueueHelper.getInstance().resendPendingRequests();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
