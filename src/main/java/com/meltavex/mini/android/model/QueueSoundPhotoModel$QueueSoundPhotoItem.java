/*
 * Column-name constants for queue_sound_photo_item, created by QueueSoundPhotoModel. Each value
 * matches a column in its CREATE TABLE statement.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

public final class QueueSoundPhotoModel$QueueSoundPhotoItem implements BaseColumns {
    /**
     * requestId, not groupId, is this table's unique key, declared ON CONFLICT REPLACE.
     */
    public final static String REQUEST_ID = "requestId";
    public final static String SEND_STATUS = "sendStatus";
    public final static String RESEND_ENABLE = "resendEnable";
    public final static String SOUND_PATH = "soundPath";
    public final static String SOUND_FILE_PATH = "soundFilePath";
    public final static String VOICE_RATE = "voiceRate";
    public final static String SOUND_TIME = "soundTime";
    /**
     * The values keep the schema's spellings, such as currrecordTime and isSucessRecord, so change
     * neither side alone.
     */
    public final static String CURRENT_RECORD_TIME = "currrecordTime";
    public final static String CURRENT_SOUND_PATH = "currSoundPath";
    public final static String PIC_PATH = "picPath";
    public final static String HTF = "htf";
    public final static String AT_FRIENDS = "friends";
    public final static String FRIEND_NUMS = "friendnums";
    /**
     * Stored as INTEGER in the schema.
     */
    public final static String IS_SUCCESS_RECORD = "isSucessRecord";
    public final static String CANCEL_DATA = "cancelData";
    /**
     * The column is watermakinfo, while queue_group_item uses watermaskinfo.
     */
    public final static String WATER_MAK_INFO = "watermakinfo";
    public final static String IMAGE_URL = "imageUrl";
    public final static String IS_NEED_FAKE_FEED = "isNeedFakeFeed";
    public final static String SOUND_URL = "soundUrl";
    public final static String H5KEY = "h5key";
    public final static String PHOTO_ID = "photoId";
    public final static String SHARE_TASK = "shareTask";
}
