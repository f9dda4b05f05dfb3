/*
 * Holds one person's data: user id, name, head URL, phone number, optional photos, relation status
 * and add-friend request state. Most fields are private and use final accessors. photoList,
 * photoCount, relationStatus, renrenName and requestState are public and are set directly, as
 * LoginFreeFactory does for photoList and renrenName.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.contact.AddFriendState;
import com.meltavex.mini.android.relation.RelationStatus;

import java.util.List;

public class LoginFreeItem implements AddFriendState {
    private boolean checked;
    private String[] extras;
    private String extraText;
    private String headUrl;
    private long id;
    private String[] labels;
    private int level;
    private String[] nameTags;
    public int photoCount;
    /**
     * This stays null unless it is set. LoginFreeFactory leaves it null when the JSON has no
     * photo_list key.
     */
    public List<PhotoInfo> photoList;
    private String[] photoTags;
    private String phoneNumber;
    public RelationStatus relationStatus;
    private boolean selected;
    private int status;
    private long timestamp;
    private long userId;
    private String userName;
    private String remark;
    private String content;
    public String renrenName;
    /** Add-friend request state of this person, one of the AddFriendState values. */
    public int requestState = STATE_IDLE;

    /**
     * A new item starts with user id 0 and relationStatus NO_WATCH until a caller sets other
     * values.
     */
    public LoginFreeItem() {
        this.userId = 0;
        this.relationStatus = RelationStatus.NO_WATCH;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getContent() {
        return this.content;
    }

    /** The person's recent texts; the first non-null one is shown. */
    public final String[] getContents() {
        return this.extras;
    }

    public final int getContentCount() {
        // Returns 0 when no texts were set, and otherwise the array length, so callers need no
        // null check.
        return this.extras == null ? 0 : this.extras.length;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setRemark(String remark) {
    }

    public final void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * A plain holder for one photo: its id, the id of its album and its image URL.
     */
    public static class PhotoInfo {
        public long albumId;
        public long id;
        public String url;
    }
}
