package com.meltavex.mini.android.gsonbean;

/**
 * The gift that a week-star or gift ranking is about, as Gson fills it from the server's giftInfo
 * object.
 */
public class GiftInfoBean {
    private String id;
    private String name;
    private String picUrl;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The gift line of GiftRankInfoListBean.toString; shows "null" for an unset name.
     */
    @Override
    public String toString() {
        return "giftName = " + this.name;
    }
}
