/*
 * Holds one advertisement entry of the news feed as a mutable bean with final accessors. Tag text,
 * source type, display type, data string, id and result code are stored by their setters and
 * returned by their getters, with no validation, so null strings and any number are kept as given.
 */
package com.meltavex.mini.android.newsfeed.model;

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

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * The result is 0 until setResult is called, because int fields default to zero.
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

    public final void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public final void setAdStartTime(long adStartTime) {
    }

    public final String getData() {
        return this.data;
    }

    public final long getId() {
        return this.id;
    }

    public final void setAdLink(String adLink) {
    }

    public final void setAdImageUrl(String adImageUrl) {
    }

    public final void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public final void setAdPosition(int adPosition) {
    }

    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public final void setAdFlag(int adFlag) {
    }

    public final String getTagText() {
        return this.tagText;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
