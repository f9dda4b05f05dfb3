/*
 * Network response for downloading a voice message. handleSuccess writes the voice bytes from the
 * reply into the chat audio directory, naming the file after the last path segment of the reply's
 * url. It then stores that path in the message history's data2, saves the history, and posts a
 * result Runnable to the application handler. Write failures go through handleError, which reports
 * error code 611 and posts the failure Runnable.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Handler;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceDownloadResponse extends INetResponseAdapter {
    public ChatMessageModel chatMessage = null;
    public ChatVoiceDownLoadCallBack callBack = null;
    /**
     * Every callback is posted through this handler rather than called directly from the response
     * methods.
     */
    private Handler mHandler = RenrenApplication.getApplicationHandler();

    public VoiceDownloadResponse(ChatMessageModel chatMessageModel, ChatVoiceDownLoadCallBack chatVoiceDownLoadCallBack) {
        this.callBack = chatVoiceDownLoadCallBack;
        this.chatMessage = chatMessageModel;
    }

    @Override // com.meltavex.mini.net.INetResponseAdapter
    public final void handleSuccess(INetRequest iNetRequest, JsonObject jsonObject) {
        byte[] bytes = jsonObject.getBytes("voice");
        // Example: a url ending in /voice/abc.amr gives the name abc.amr, which is appended
        // directly to SD_CHAT_AUDIO_PATH. That path must therefore end with a separator.
        String[] split = jsonObject.getString("url").split("/");
        File file = new File(VarComponent.SD_CHAT_AUDIO_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        String str = VarComponent.SD_CHAT_AUDIO_PATH + split[split.length - 1];
        File audioFile = new File(str);
        FileOutputStream fileOutputStream = null;
        try {
            // createNewFile does nothing if the file already exists. The FileOutputStream then
            // overwrites the file from the start.
            audioFile.createNewFile();
            fileOutputStream = new FileOutputStream(audioFile);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any write failure is sent to handleError, which reports it and posts the failure
            // Runnable. The finally block still closes the stream.
            handleError(jsonObject);
            return;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // A missing or zero-length file is reported as aborted, not failed, and on this path
        // isDownloading is left unchanged.
        if (audioFile.exists() && audioFile.length() > 0) {
            MessageHistory messageHistory = this.chatMessage.getMessageHistory();
            messageHistory.data2 = str;
            messageHistory.save();
            this.mHandler.post(new VoiceDownloadResponse$1(this));
        } else {
            this.mHandler.post(new VoiceDownloadResponse$2(this));
        }
    }

    @Override // com.meltavex.mini.net.INetResponseAdapter
    public final void handleError(JsonObject jsonObject) {
        Methods.reportError("611");
        this.mHandler.post(new VoiceDownloadResponse$3(this));
    }
}
