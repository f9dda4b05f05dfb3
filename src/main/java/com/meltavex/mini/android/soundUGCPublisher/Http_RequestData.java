/*
 * Holds one queued request: the URL, the form payload, how the response should be read, the
 * caller's userData returned in the callback, and bookkeeping such as start time, enabled flag and
 * send status. NetTask reads url, data, dataType, responseType, userData and startTime directly
 * through package access.
 */
package com.meltavex.mini.android.soundUGCPublisher;

/// <summary>
/// 请求对象
/// </summary> 
public class Http_RequestData {
    /**
     * Values for sendStatus; a new request starts as STATE_RUNNING.
     */
    private static int STATE_RUNNING = 1;
    private static int STATE_DONE = 2;
    private static int STATE_PENDING = 3;

    String url;
    Object data;
    long startTime;
    private boolean enabled;
    private int sendStatus;
    int dataType;
    int responseType;
    Object userData;
    private int requestFlags;
    private String remark;
    private Sound_Pic_Data soundPicData;


    public Http_RequestData() {
        enabled = true;
        // NetTask copies startTime into the response timestamp, so it marks when the object was
        // created, not when it was sent, unless setStartTime changes it.
        startTime = System.currentTimeMillis();
        sendStatus = STATE_RUNNING;
    }


    private void setTypeAndData(int resPonseType, Object userData) {
        this.responseType = resPonseType;
        this.userData = userData;
    }

    /**
     * dataType 3 is the only type NetTask sends, as a POST of this form. responseType 1 makes
     * NetTask read the body into a byte array.
     */
    public final void setRequest(String url, Multipart_Form multipart_Form, int flags,
                                 Object userData, Sound_Pic_Data soundPicData) {
        this.dataType = 3;
        this.url = url;
        this.data = multipart_Form;
        this.setTypeAndData(1, userData);
        this.setSoundPicData(soundPicData);

    }

    public final long getStartTime() {
        return startTime;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getRemark() {
        return remark;
    }

    public final Sound_Pic_Data getSoundPicData() {
        return soundPicData;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final int getSendStatus() {
        return sendStatus;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public final void setSoundPicData(Sound_Pic_Data soundPicData) {
        this.soundPicData = soundPicData;
    }

}
