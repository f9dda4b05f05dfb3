package com.meltavex.mini.android.newsfeed.model;

/**
 * Ad entry in the newsfeed. Getters return whatever the matching setter last stored; anything
 * never set keeps the Java default of null or zero.
 */
public class NewsfeedAdsItem {
    private String tagText;
    private int sourceType;
    private String data;
    private int displayType;
    private String adLink;
    private String adImageUrl;
    private long adStartTime;
    private int adPosition;
    private int adFlag;
    private String adTarget;
    private long id;
    private int result;

    public final void setId(long j) {
        this.id = j;
    }

    /**
     * Plain int with no range check; it stays zero until setResult is called.
     */
    public final int getResult() {
        return this.result;
    }

    public final int getDisplayType() {
        return this.displayType;
    }

    public final int getSourceType() {
        return this.sourceType;
    }

    public final void setTagText(String str) {
        this.tagText = str;
    }

    public final void setAdStartTime(long j) {
    }

    public final String getData() {
        return this.data;
    }

    public final long getId() {
        return this.id;
    }

    public final void setAdLink(String str) {
    }

    public final void setAdImageUrl(String str) {
    }

    public final void setDisplayType(int i) {
        this.displayType = i;
    }

    public final void setAdPosition(int i) {
    }

    public final void setSourceType(int i) {
        this.sourceType = i;
    }

    public final void setAdFlag(int i) {
    }

    public final String getTagText() {
        return this.tagText;
    }

    public final void setData(String str) {
        this.data = str;
    }

    public final void setResult(int i) {
        this.result = i;
    }
}
