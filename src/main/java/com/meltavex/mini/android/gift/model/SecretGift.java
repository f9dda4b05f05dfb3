/*
 * Describes a giftable item for secret whispers and filters out unavailable ones while parsing.
 * parseFromJson rejects gifts whose status is not 1, and gifts with limitType 2 that are outside
 * their time window, then copies the remaining keys. Instances cross process or Activity
 * boundaries through writeToParcel and the Parcel constructor, which must read and write the same
 * fields in the same order. giftTotalCount, displayOrder and level are neither parsed nor
 * parcelled, so they stay 0.
 */
package com.meltavex.mini.android.gift.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * 密语赠送的礼物实体
 */
public class SecretGift implements Parcelable {

    public int id; // 密语赠送礼物的ID

    public String name; // 名称

    public String giftTinyPicUrl;

    public String androidActUrl;

    public String androidBoxActUrl;

    public String iosActUrl;

    public String iosBoxActUrl;

    public int price;// 单价

    /**
     * Copied from the star key and carried through the parcel; no getter is shown.
     */
    private int star;

    private int status;// 状态，为 1 时可用

    public int limitType;// 限制类型，2 为按时间段限制

    private int level;

    /** 限制时间点 开始 **/
    private long startTime;

    /** 限制时间点 结束 **/
    private long endTime;

    private long updateTime;

    private long createTime;

    private String playUrl;

    /**
     * Read from showSecond and kept with the parcel.
     */
    private long showSecond;

    public int isNewGift;

    public String picUrl;//礼物的图片
    // 是否有背景
    private int hasBackground;

    public int vipGift;//是否是会员礼物

    public String giftIcon;

    /**
     * Not set by any parser or by the parcel, so it is 0 on every instance built here.
     */
    private int giftTotalCount;
    
    /**
     * Like giftTotalCount, never assigned here and always 0 after parsing or unparcelling.
     */
    public int displayOrder;

    /**
     * Private, so instances come only from the static parsers or the Parcel constructor.
     */
    private SecretGift() {
    }

    /**
     * Returns null for a null object or an unavailable gift; otherwise copies every listed key,
     * and hasBackground only when present.
     */
    public static SecretGift parseFromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        int status = (int) jsonObject.getNum("status");
        int limitType = (int) jsonObject.getNum("limitType");
        long startTime = jsonObject.getNum("startTime");
        long endTime = jsonObject.getNum("endTime");
        
        // 判断时间
        if (status != 1) {
            return null;
        } else if (limitType == 2) {
            // The window is inclusive and compared with System.currentTimeMillis(), so startTime
            // and endTime are read as epoch milliseconds; with 1000 and 2000, a current time of
            // 2000 passes and 2001 returns null.
            long curTime = System.currentTimeMillis();
            if (curTime < startTime || curTime > endTime) {
                return null;
            }
        }
        
        SecretGift gift = new SecretGift();
        gift.id = (int) jsonObject.getNum("id");
        gift.name = jsonObject.getString("name");
        gift.giftTinyPicUrl=jsonObject.getString("giftTinyPicUrl");
        gift.androidActUrl = jsonObject.getString("androidActUrl");
        gift.androidBoxActUrl = jsonObject.getString("androidBoxActUrl");
        
        gift.iosActUrl = jsonObject.getString("iosActUrl");
        gift.iosBoxActUrl = jsonObject.getString("iosBoxActUrl");
        gift.price = (int) jsonObject.getNum("price");
        gift.star = (int) jsonObject.getNum("star");
        gift.status = status;
        gift.limitType = limitType;
        gift.startTime = startTime;
        gift.endTime = endTime;
        gift.updateTime = jsonObject.getNum("updateTime");
        gift.createTime = jsonObject.getNum("createTime");
        gift.playUrl = jsonObject.getString("playUrl");
        gift.showSecond = jsonObject.getNum("showSecond");
        gift.isNewGift = (int) jsonObject.getNum("isNewGift");
       
        gift.picUrl = jsonObject.getString("picUrl");
        // Without this key, hasBackground keeps its default of 0 instead of whatever getNum gives
        // for a missing key.
        if(jsonObject.containsKey("hasBackground")){
        	gift.hasBackground = (int) jsonObject.getNum("hasBackground");
        }
       
        gift.vipGift = (int) jsonObject.getNum("vipGift");
        
        gift.giftIcon = jsonObject.getString("giftIcon");
        return gift;
        
    }

    /**
     * Same availability checks as parseFromJson, but for a shorter layout: picUrl becomes
     * giftTinyPicUrl and actUrl becomes androidActUrl. The box, iOS, play and icon fields stay
     * null.
     */
    @SuppressWarnings("unused")
	private static SecretGift parseFromJsonSimple(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        jsonObject.getNum("type");
        int status = (int) jsonObject.getNum("status");
        int limitType = (int) jsonObject.getNum("limitType");
        long startTime = jsonObject.getNum("startTime");
        long endTime = jsonObject.getNum("endTime");
        // 判断时间
        if (status != 1) {
            return null;
        } else if (limitType == 2) {
            long curTime = System.currentTimeMillis();
            if (curTime < startTime || curTime > endTime) {
                return null;
            }
        }
        SecretGift gift = new SecretGift();
        gift.id = (int) jsonObject.getNum("id");
        gift.name = jsonObject.getString("name");
        gift.giftTinyPicUrl=jsonObject.getString("picUrl");
        gift.androidActUrl = jsonObject.getString("actUrl");
        gift.price = (int) jsonObject.getNum("price");
        gift.star = (int) jsonObject.getNum("star");
        gift.status = status;
        gift.limitType = limitType;
        gift.startTime = startTime;
        gift.endTime = endTime;
        gift.updateTime = jsonObject.getNum("updateTime");
        gift.vipGift = (int) jsonObject.getNum("vipGift");
        return gift;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format: any field added, removed or moved here must match in
     * SecretGift(Parcel), or later reads return shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.giftTinyPicUrl);
        dest.writeString(this.androidActUrl);
        dest.writeString(this.androidBoxActUrl);
        dest.writeString(this.iosActUrl);
        dest.writeString(this.iosBoxActUrl);
        dest.writeInt(this.price);
        dest.writeInt(this.star);
        dest.writeInt(this.status);
        dest.writeInt(this.limitType);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.playUrl);
        dest.writeLong(this.showSecond);
        dest.writeInt(this.isNewGift);
        dest.writeString(this.picUrl);
        dest.writeInt(this.hasBackground);
        dest.writeInt(this.vipGift);
        dest.writeString(this.giftIcon);
    }

    /**
     * Android looks up the static CREATOR field by name to unparcel this class.
     */
    public static final Parcelable.Creator<SecretGift> CREATOR = new SecretGift$1();

    /**
     * Reads back exactly the sequence writeToParcel writes: 22 values, ints, strings and longs in
     * the same order.
     */
    protected SecretGift(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.giftTinyPicUrl=in.readString();
        this.androidActUrl = in.readString();
        this.androidBoxActUrl = in.readString();
        this.iosActUrl = in.readString();
        this.iosBoxActUrl = in.readString();
        this.price = in.readInt();
        this.star = in.readInt();
        this.status = in.readInt();
        this.limitType = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
        this.playUrl = in.readString();
        this.showSecond = in.readLong();
        this.isNewGift = in.readInt();
        this.picUrl = in.readString();
        this.hasBackground = in.readInt();
        this.vipGift = in.readInt();
        this.giftIcon = in.readString();
    }
}
