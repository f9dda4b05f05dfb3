/*
 * One row of the joined-groups response. fillFromJson fills it from the group_id, group_img_url
 * and group_name fields, and only these three values are kept.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.utils.json.JsonObject;

class LbsInviteGroupListFragment$GroupItem {
    private long groupId;
    private String mGroupName;
    private LbsInviteGroupListFragment fragment;
    /**
     * Package-visible so the adapter can test it directly. A null value means the placeholder
     * avatar is shown.
     */
    String imageUrl;

    LbsInviteGroupListFragment$GroupItem(LbsInviteGroupListFragment lbsInviteGroupListFragment) {
    }

    public final void fillFromJson(JsonObject jsonObject) {
        this.groupId = jsonObject.getNum("group_id");
        this.imageUrl = jsonObject.getString("group_img_url");
        this.mGroupName = jsonObject.getString("group_name");
    }

    public final String getGroupName() {
        return this.mGroupName;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }
}
