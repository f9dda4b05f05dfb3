package com.meltavex.mini.android.lbsgroup.neargroup;

/**
 * Entry for a nearby-group gallery; group id, group name and image URL are the values read back
 * through getters.
 */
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

    public final void setDescription(String str) {
    }

    public final void setPoiName(String str) {
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setAddress(String str) {
    }

    public final void setGroupName(String str) {
        this.groupName = str;
    }

    public final void setSortOrder(int i) {
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final void setMemberCount(int i) {
    }

    public final void setMaxMemberCount(int i) {
    }
}
