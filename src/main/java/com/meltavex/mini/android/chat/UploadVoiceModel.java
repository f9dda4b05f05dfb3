package com.meltavex.mini.android.chat;

/**
 * 上传语音（ServiceProvider.uploadVoice / uploadVoiceMessage）时提交的内容：音频数据、收发双方、
 * 分段信息（sequence、segmentCount、mode 为 "end" 表示最后一段）和时长。
 */
public class UploadVoiceModel {
    public byte[] fileData;
    public String filePath;
    public String remoteUrl;
    public int fromId;
    public int toId;
    public String sequence;
    public int segmentCount;
    public String mode;
    public int playTime;
    public String uploadPath;
    public int uploadStatus;
    public int uploadProgress;
}
