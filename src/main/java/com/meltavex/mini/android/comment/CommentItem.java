/*
 * Holds the data of one comment as a mutable bean: ids, names, text, time stamps, media links and
 * sizes, counters and display extras. Each accessor reads or writes its field directly, without
 * checks or copies, and nothing is derived from other fields. An instance is filled by setters
 * after construction, so any field that has not been set keeps its default of 0, null or false.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

public class CommentItem {
    /**
     * id starts at 0, which is also the Java default of the long fields without an initializer,
     * such as time, uid and parentId. A 0 therefore looks the same whether it was never set or was
     * set to 0.
     */
    private long id = 0;
    private String name;
    private String text;
    /**
     * time, lastReadTime and readTime are raw longs; the class applies no unit, range or time zone
     * to them.
     */
    private long time;
    private long uid;
    /**
     * headUrl, picUrl, subtitle, quote and body start explicitly null, and imageUrl, thumbUrl,
     * avatarUrl and videoUrl get the same null by Java default.
     */
    private String headUrl = null;
    private long parentId;
    private int type = 0;
    private String picUrl = null;
    private int status;
    private String subtitle = null;
    /**
     * Starts false and stays false until markPlayed has been called.
     */
    private boolean played = false;
    private int playCount = 0;
    private long ownerUid = 0;
    private long lastReadTime = 0;
    /**
     * getAudio returns the same object that was passed to setAudio, not a copy.
     */
    private AudioModel audio = null;
    private String quote = null;
    private int level;
    /**
     * width and height are plain ints with no range check, so 0 (unset) or negative values come
     * back exactly as stored.
     */
    private int width = 0;
    private int height = 0;
    private long replyCount = 0;
    private String body = null;
    private long favoriteCount = 0;
    private String imageUrl;
    private String thumbUrl;
    private int rank = 0;
    private String avatarUrl;
    private long readTime = 0;
    private String videoUrl;
    private int whisper = 0;
    /**
     * Public as well as exposed through its getter and setter, so other code can assign it
     * directly without going through setUserStarLevelInfoMessage.
     */
    public ConsumeLevelModel userStarLevelInfoMessage = null;
    private String vip_icon_url_new;
    private String vip_head_icon_url;

    /**
     * Accessors are final, so a subclass cannot change how any field is read or written.
     */
    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final long getUid() {
        return this.uid;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public final long getParentId() {
        return this.parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * type, status, level, rank and whisper are plain ints with no allowed-value check; whatever
     * the caller sets is returned unchanged.
     */
    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getPicUrl() {
        return this.picUrl;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    // The value is not stored.
    public final void setSubtitle(String str) {
    }

    public final boolean isPlayed() {
        return this.played;
    }

    public final void markPlayed(boolean z) {
        this.played = true;
    }

    public final int getPlayCount() {
        return this.playCount;
    }

    public final void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public final long getOwnerUid() {
        return this.ownerUid;
    }

    public final void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    private long getLastReadTime() {
        return this.lastReadTime;
    }

    public final void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public final AudioModel getAudio() {
        return this.audio;
    }

    public final void setAudio(AudioModel audioModel) {
        this.audio = audioModel;
    }

    public final String getQuote() {
        return this.quote;
    }

    public final void setQuote(String quote) {
        this.quote = quote;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final long getReplyCount() {
        return this.replyCount;
    }

    public final void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public final String getBody() {
        return this.body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final long getFavoriteCount() {
        return this.favoriteCount;
    }

    public final void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    private String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final long getReadTime() {
        return this.readTime;
    }

    public final void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final int getWhisper() {
        return this.whisper;
    }

    public final ConsumeLevelModel getUserStarLevelInfoMessage() {
        return this.userStarLevelInfoMessage;
    }

    public final void setUserStarLevelInfoMessage(ConsumeLevelModel consumeLevelModel) {
        this.userStarLevelInfoMessage = consumeLevelModel;
    }

    public final void setWhisper(int whisper) {
        this.whisper = whisper;
    }

    private String getVip_head_icon_url() {
        return this.vip_head_icon_url;
    }

    public final void setVip_head_icon_url(String str) {
        this.vip_head_icon_url = str;
    }

    private String getVip_icon_url_new() {
        return this.vip_icon_url_new;
    }

    public final void setVip_icon_url_new(String str) {
        this.vip_icon_url_new = str;
    }
}
