/*
 * Holds the data for one nearby group entry. The group id, name and image URL are stored by their
 * setters and returned by their getters, so a caller sets them first and reads them back later.
 * The other setters take values such as description, address and member counts, but no getter
 * exposes those values.
 */
package com.meltavex.mini.android.lbsgroup.neargroup;

public class GroupNearGalleryItem {
    private long groupId;
    private int sortOrder;
    private String groupName;
    private int memberCount;
    private String description;
    private String poiName;
    private String address;
    private String imageUrl;
    private int maxMemberCount;

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public final void setDescription(String description) {
    }

    public final void setPoiName(String poiName) {
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setAddress(String address) {
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setSortOrder(int sortOrder) {
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setMemberCount(int memberCount) {
    }

    public final void setMaxMemberCount(int maxMemberCount) {
    }
}
