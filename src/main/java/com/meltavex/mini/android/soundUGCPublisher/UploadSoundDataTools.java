package com.meltavex.mini.android.soundUGCPublisher;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Sends a recorded voice as a comment on a voice status: the recording is uploaded as a file,
 * then the comment is added with the uploaded voice (voice_url, voice_len, voice_rate).
 */
public final class UploadSoundDataTools {

    private UploadSoundDataTools() {
    }

    /**
     * Starts sending the voice comment. Returns false, sending nothing, when voiceData is no
     * recording or its file cannot be read. With showResult, the outcome is toasted once the
     * comment is added.
     *
     * @param ownerId        owner of the voice status
     * @param replyPrefix    "reply to ..." prefix sent as the comment text, or null
     * @param voiceId        the commented voice status
     * @param replyCommentId the comment replied to, 0 for none
     */
    public static boolean uploadVoiceComment(final Activity activity, Object voiceData, final long ownerId,
            final String replyPrefix, final long voiceId, final long replyCommentId, final boolean showResult) {
        if (!(voiceData instanceof Sound_Pic_Data)) {
            return false;
        }
        final Sound_Pic_Data data = (Sound_Pic_Data) voiceData;
        String path = data.getVoicePath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        byte[] bytes = Methods.readFile(path);
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        ServiceProvider.uploadFile(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
                    toast(activity, showResult, false);
                    return;
                }
                JsonObject uploaded = (JsonObject) value;
                String voiceUrl = uploaded.getString("voice_url");
                if (TextUtils.isEmpty(voiceUrl)) {
                    voiceUrl = uploaded.getString("url");
                }
                JsonObject voice = new JsonObject();
                voice.put("voice_url", voiceUrl);
                voice.put("voice_len", (long) (data.voiceLength > 0 ? data.voiceLength : data.duration));
                voice.put("voice_rate", (long) (data.voiceRate > 0 ? data.voiceRate : data.sampleRate));
                ServiceProvider.addVoiceComment(voiceId, ownerId, replyCommentId, replyPrefix, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest commentRequest, JsonValue commentValue) {
                        toast(activity, showResult, commentValue instanceof JsonObject
                                && Methods.noError(commentRequest, (JsonObject) commentValue));
                    }
                }, false, null, voice);
            }
        }, bytes, "voice");
        return true;
    }

    private static void toast(Activity activity, boolean showResult, final boolean success) {
        if (!showResult || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Methods.showToast(success ? "语音评论已发送" : "语音评论发送失败", false);
            }
        });
    }
}
