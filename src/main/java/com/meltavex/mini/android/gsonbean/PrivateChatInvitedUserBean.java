/*
 * Describes a user entry with uid, gender, name, avatar and VIP logo URLs, a ConsumeLevelModel and
 * a selection flag. It implements Serializable, so it can be written with Java serialization. That
 * also requires the ConsumeLevelModel it holds to be serializable whenever it is non-null.
 */
package com.meltavex.mini.android.gsonbean;

import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

import java.io.Serializable;

public class PrivateChatInvitedUserBean implements Serializable {
    /**
     * Held as a raw int code; it reads 0 until set.
     */
    private int gender;
    private String headImgUrl;
    private String nikename;
    private long uid;
    private ConsumeLevelModel userStarLevelInfoMessage;
    private String vipLogoUrl;
    /**
     * Starts as true, so every new instance counts as selected until setSeleted(false) is called.
     */
    private boolean isSeleted = true;

    public int getGender() {
        return this.gender;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public String getNikename() {
        return this.nikename;
    }

    public long getUid() {
        return this.uid;
    }

    public ConsumeLevelModel getUserStarLevelInfoMessage() {
        return this.userStarLevelInfoMessage;
    }

    public String getVipLogoUrl() {
        return this.vipLogoUrl;
    }

    public boolean isSeleted() {
        return this.isSeleted;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setSeleted(boolean isSeleted) {
        this.isSeleted = isSeleted;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserStarLevelInfoMessage(ConsumeLevelModel userStarLevelInfoMessage) {
        this.userStarLevelInfoMessage = userStarLevelInfoMessage;
    }

    public void setVipLogoUrl(String vipLogoUrl) {
        this.vipLogoUrl = vipLogoUrl;
    }
}
