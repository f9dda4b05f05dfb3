/*
 * Holds one entry shown in friend, page, group, service, university and search lists, with a
 * single flat set of fields of which each parser fills only the subset for its kind. The type
 * field carries the kind code assigned by FriendFactory, and listType marks items built by the two
 * list parsers here. It extends BaseSearchItem, which supplies the name and the match state that
 * updateItem resets, and it implements Serializable with a fixed serialVersionUID.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.contact.AddFriendState;
import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.ui.base.BaseSearchItem;
import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendItem extends BaseSearchItem implements AddFriendState, Serializable {
    private static int OFFLINE = 10;
    private static int STATE_10 = 10;
    private static int STATE_11 = 11;
    private static int STATE_12 = 12;
    private static int STATE_13 = 13;
    private static int STATE_14 = 14;
    private static int STATE_15 = 15;
    private static int STATE_16 = 16;
    private static int STATE_100 = 100;
    private static int SUB_TYPE_0;
    private static int SUB_TYPE_1 = 1;
    private static int SUB_TYPE_2 = 2;
    private static String friendTag = "friend";
    /**
     * Kind codes matching the type values FriendFactory assigns: 16 for groups, 22 for services,
     * 23 for university accounts and 24 for relation users.
     */
    private static int TYPE_GROUP = 16;
    private static int TYPE_20 = 20;
    private static int TYPE_21 = 21;
    private static int TYPE_SERVICE = 22;
    private static int TYPE_UNIVERSITY = 23;
    private static int TYPE_RELATION_USER = 24;
    /**
     * Left at the default 0, the type that parseGroupItem gives contact groups and that
     * parseItemByType routes to the user parser.
     */
    private static int TYPE_FRIEND;
    private static int TYPE_USER = 2;
    private static int TYPE_11 = 11;
    private static int TYPE_3 = 3;
    private static int TYPE_4 = 4;
    private static int TYPE_5 = 5;
    private static int TYPE_6 = 6;
    private static int TYPE_7 = 7;
    private static int TYPE_8 = 8;
    private static int TYPE_15 = 15;
    private static int TYPE_9 = 9;
    /**
     * The non-default flagType values FriendFactory derives from the is_online bit mask; with none
     * of their bits set flagType is 10, the same value as OFFLINE.
     */
    private static int FLAG_TYPE_12 = 12;
    private static int FLAG_TYPE_14 = 14;
    private static int FLAG_TYPE_18 = 18;
    private static int TYPE_PAGE = 1;
    /**
     * Serialized instances can only be read back while this value matches the one they were
     * written with.
     */
    private static final long serialVersionUID = 1484613515484L;
    public String network;
    public String headUrl;
    public Session session;
    public long groupId;
    public boolean ahasRequestB;
    public String groupImgUrl;
    public String authDescription;
    public String gender;
    private boolean selected;
    public String nickName;
    public String flexHeadUrl;
    public String classification;
    public long friendCount;
    public boolean isFriend;
    public long latestAtTime;
    private String tag;
    public int groupLevel;
    public long lastActiveTime;
    public int vipType;
    public String levelIcon;
    public String specificId;
    public String univName;
    public String remark;
    public String summary;
    public int memberLimit;
    public int subscriberCount;
    public int groupMembersCount;
    public String groupDescription;
    /**
     * 1 for a checked page (is_checked) or an authed university account, 0 otherwise.
     */
    public int checked;
    private boolean pending;
    public boolean isMuted;
    /**
     * Raw is_online bit mask from the reply; flagType is derived from it, so the two should change
     * together.
     */
    public int isOnline;
    public Room chatRoom;
    public Room room;
    public int count;
    public int serviceType;
    public boolean showDivider;
    public String vipIconUrl;
    public String distance;
    public int unreadCount;
    private boolean needShowTopIndex;
    private int pictureType;
    public String webContactPhoneNum;
    public long updateTime;
    public String intro;
    private Contact contact;
    public int flagType;
    public String note;
    public String desc;
    public String group;
    private long id;
    public String mGroupName;
    private int position;
    public int relationship;
    /**
     * Kind code set by the parsers: 1 page, 2 user, 16 group, 22 service, 23 university, 24
     * relation user, and 0 or the caller's own code for other users.
     */
    public int type;
    public long uid;
    public boolean hidden = false;
    public boolean isGroup = false;
    public boolean checkable = false;
    public boolean chosen = false;
    public boolean isRedHost = false;
    public boolean isStar = false;
    /**
     * 2 for items from parseFriendList, 3 for items from parseGroupList, 0 for items built
     * elsewhere.
     */
    public int listType = 0;
    /** Progress of a friend request sent to this user, one of the AddFriendState values. */
    public int requestState = STATE_IDLE;
    public ArrayList<String> tags = new ArrayList<>();
    public int rank = 0;
    public int sequence = 0;
    public int starLevel;
    public int starStep;
    public int sortIndex = 0;
    public int priority = 0;
    /**
     * Stays NO_WATCH unless a parser finds a follow or friend relation.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;

    /**
     * Returns an empty mutable list for null or empty input, never null; each element must be a
     * JsonObject and is read with camelCase keys.
     */
    public static List<FriendItem> parseFriendList(JsonArray jsonArray) {
        List<FriendItem> arrayList = new ArrayList<FriendItem>();
        if (jsonArray == null || jsonArray.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            FriendItem friendItem = new FriendItem();
            friendItem.uid = jsonObject.getNum("userId");
            friendItem.subscriberCount = (int) jsonObject.getNum("subscriberCount");

            friendItem.headUrl = jsonObject.getString("headUrl");
            friendItem.name = jsonObject.getString("name");
            friendItem.listType = 2;
            arrayList.add(friendItem);
        }
        return arrayList;
    }

    /**
     * Group fields go into groupId, groupImgUrl and mGroupName rather than into a Room, and name
     * is copied from the group name so code that reads name also sees the group.
     */
    public static ArrayList<FriendItem> parseGroupList(JsonArray jsonArray) {
        ArrayList<FriendItem> arrayList = new ArrayList<FriendItem>();
        if (jsonArray == null || jsonArray.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            FriendItem friendItem = new FriendItem();
            friendItem.groupId = jsonObject.getNum("group_id");

            friendItem.groupImgUrl = jsonObject.getString("group_img_url");
            friendItem.mGroupName = jsonObject.getString("group_name");
            friendItem.groupMembersCount = (int) jsonObject.getNum("group_members_count");
            friendItem.groupDescription = jsonObject.getString("group_description");
            friendItem.listType = 3;
            friendItem.name = friendItem.mGroupName;
            arrayList.add(friendItem);
        }
        return arrayList;
    }


    @Override
    public final void updateItem() {
        // Resets search highlighting with one slot per character of the name's pinyin; call it
        // again after name changes so the array length stays in step.
        matched = new boolean[PinyinUtils.toPinyin(name).length()];
        anyMatched = false;
    }

    public final long getUid() {
        return this.uid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }
}
