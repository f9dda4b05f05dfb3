/*
 * Static database helpers for location-based groups, in two sets. One keeps Room rows marked as
 * fresh-man groups and links the current user to them through RoomContactRelation rows: saveRoom
 * creates or updates a room and calls joinNewGroup when joined, getFreshManRooms reads them back,
 * and removeGroup undoes the membership. The other keeps nearby places, nearby groups and the
 * links between them, and getNearbyPoiGroupsJson turns those into one JSON tree.
 */
package com.meltavex.mobile.android.network.talk.db;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.NearbyGroup;
import com.meltavex.mobile.android.network.talk.db.module.NearbyPoi;
import com.meltavex.mobile.android.network.talk.db.module.NearbyPoiGroupRelation;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LbsGroupDao {

	/**
	 * 主要是取出type为新人群，并已经加入的群
	 */
	public static List<Room> getFreshManRooms(String userId) {
		// Returns an empty list, never null, when the user has no relations.
		List<Room> rooms = new ArrayList<Room>();
		Contact user =Contact.getOrCreateWithProfile(userId) ;
		// room_contact_relation查询 contact的id的时候， 用contact.getId()而不是getUserId()
		List<RoomContactRelation> relations = new Select().from(
				RoomContactRelation.class).where(
				"contact=?", user.getId()).execute();
		if(relations!=null)
		{
		for (RoomContactRelation relation : relations) {
			// A room counts only if it exists, is a fresh-man group and still has lbsGroupJoined
			// set, so removeGroup clearing that flag hides it even if its relation is kept.
			if (relation.room != null
					&& relation.room.roomType == RoomType.FRESH_MAN_GROUP
					&& relation.room.lbsGroupJoined)
				rooms.add(relation.room);
		}
		}
		return rooms;
	}

	public static Room saveRoom(String groupId, String roomName,
			String groupHeadUrl, String groupDescription,
			Integer groupMemberCount, Integer maxMemberCount,
			Integer notifyType, Integer visibleType,
			String groupNumber,
			String groupOwnerId, boolean isSendNotification,
			String groupOwnerName, Integer userType,
			boolean lbsgroupHasJoined, double latitude, double longitude,
			String poiName, Integer groupType, Integer groupLevel, long score,
			Integer vipFlag, String levelIconUrl) {
		// Matches either column, so a room stored earlier under only its room_id is updated rather
		// than duplicated.
		Room room = Model
				.load(Room.class, "groupid = ? or room_id = ?", groupId,groupId);
		
		if (room == null) {
			room = new Room();
			room.groupId=groupId;
			room.roomId=groupId;
		}
		// Name, description, head URL, number and owner fields keep their stored values when the
		// new value is null or empty; counts, types, location and level fields below are always
		// overwritten, even with null.
		if (!TextUtils.isEmpty(roomName)) {
			room.roomName = roomName;
		}
		// 可为空的属性，非空时才更新
		if (!TextUtils.isEmpty(groupDescription)) {
			room.groupDescription = groupDescription;
		}
		if (!TextUtils.isEmpty(groupHeadUrl)) {
			room.groupHeadUrl = groupHeadUrl;
		}

		room.groupMemberCount = groupMemberCount;
		room.maxMemberCount = maxMemberCount;
		room.notifyType = notifyType;
		room.visibleType = visibleType;
		// roomId is reset to groupId even when the room was found through its groupid, and groupid
		// is set so that joinNewGroup can find the room.
		room.roomId = groupId;
		room.groupId = groupId;
		if (!TextUtils.isEmpty(groupNumber)) {
			room.groupNumber = groupNumber;
		}
		if (!TextUtils.isEmpty(groupOwnerId)) {
			room.groupOwnerId = groupOwnerId;
		}
		if (!TextUtils.isEmpty(groupOwnerName)) {
			room.groupOwnerName= groupOwnerName;
		}
		room.notification = isSendNotification;

		// Every room saved here becomes a fresh-man group, which is what getFreshManRooms filters
		// on.
		room.roomType = RoomType.FRESH_MAN_GROUP;

		room.userType = userType;
		room.lbsGroupJoined = lbsgroupHasJoined;

		room.latitude = latitude;
		room.longitude = longitude;
		room.poiName = poiName;
		room.groupType = groupType;
		room.groupLevel = groupLevel;
		room.groupScore = score;
		room.groupVipType = vipFlag;
		room.levelIcon = levelIconUrl;

		// Saved before joinNewGroup, which loads the room by groupid and would not find a new room
		// otherwise.
		room.save();

		if (lbsgroupHasJoined) {
			// Joins the current user, not the owner; a false flag leaves any existing relation
			// alone, as only removeGroup deletes it.
			joinNewGroup(String.valueOf(TalkManager.INSTANCE.getUserId()),groupId);
		}
		return room;

	}

	/**
	 * The roomId argument is matched against the groupid column; nothing happens if no room
	 * matches, and at most one relation is made per room and contact pair.
	 */
	public static void joinNewGroup(String userId, String roomId) {
		Contact contactToAdd = Contact.getOrCreateWithProfile(userId);
		Room roomToAdd = Model.load(Room.class, "groupid=?",
				roomId);

		if (contactToAdd != null && roomToAdd != null) {
			RoomContactRelation relation = Model.load(
					RoomContactRelation.class, "room=? and contact=?",
					roomToAdd.getId(), contactToAdd.getId());
			if (relation == null) {
				relation = new RoomContactRelation();
				relation.room = roomToAdd;
				relation.contact = contactToAdd;
				relation.save();
			}
		}
	}


	/**
	 * This and queryGroupsByUserId return exactly what getFreshManRooms returns.
	 */
	public static List<Room> getJoinedGroups(String userId) {
		return getFreshManRooms(userId);
	}

	public static List<Room> queryGroupsByUserId(String userId) {
		return getFreshManRooms(userId);
	}

	/**
	 * The user left the group: its membership flag is cleared and the user's relation to it is
	 * removed; the room row stays.
	 */
	public static void removeGroup(String groupId) {
		Room room = Model.load(Room.class, "groupid = ? or room_id = ?", groupId, groupId);
		// Returns silently when no room matches either column.
		if (room == null) {
			return;
		}
		room.lbsGroupJoined = false;
		room.save();
		Contact user = Model.load(Contact.class, "userid = ?",
				String.valueOf(TalkManager.INSTANCE.getUserId()));
		// The relation is deleted only if the current user's contact row exists; the joined flag
		// is cleared either way.
		if (user != null) {
			new Delete().from(RoomContactRelation.class)
					.where("room = ? and contact = ?", room, user).execute();
		}
	}

	/**
	 * Whether the group's messages are shown as notifications.
	 */
	public static void setRoomVisible(String groupId, boolean visible) {
		Room room = Model.load(Room.class, "groupid = ? or room_id = ?", groupId, groupId);
		if (room != null) {
			room.notification = visible;
			room.save();
		}
	}

	/**
	 * Stores a place near the user and how many groups are there.
	 */
	public static NearbyPoi saveNearbyPoi(String poiId, String poiName, double distance, int count) {
		// Updates the row for poiId or creates one, overwriting name, distance and count every
		// time.
		NearbyPoi poi = Model.load(NearbyPoi.class, NearbyPoi.COL_POI_ID + " = ?", poiId);
		if (poi == null) {
			poi = new NearbyPoi();
			poi.poiId = poiId;
		}
		poi.poiName = poiName;
		poi.poiDistance = distance;
		poi.poiGroupCount = count;
		poi.save();
		return poi;
	}

	/**
	 * Stores a group near the user, creating its row when missing.
	 */
	public static NearbyGroup saveNearbyGroup(String groupId, String groupName, String groupHeadUrl,
			int groupMemberCount, int maxMemberCount, String groupExtra) {
		NearbyGroup group = Model.load(NearbyGroup.class, NearbyGroup.COL_GROUP_ID + " = ?", groupId);
		if (group == null) {
			group = new NearbyGroup();
			group.groupId = groupId;
		}
		// A null name is stored as "", the same placeholder linkPoiToGroup gives groups it
		// creates.
		group.groupName = groupName == null ? "" : groupName;
		group.groupHeadUrl = groupHeadUrl;
		group.groupMemberCount = groupMemberCount;
		group.maxMemberCount = maxMemberCount;
		group.groupExtra = groupExtra;
		group.save();
		return group;
	}

	/**
	 * Records that the nearby group is at the place (once); the group row is created when
	 * missing.
	 */
	public static void linkPoiToGroup(String poiId, String groupId) {
		// Without a stored place nothing is linked or created, so saveNearbyPoi must run first for
		// that poiId.
		NearbyPoi poi = Model.load(NearbyPoi.class, NearbyPoi.COL_POI_ID + " = ?", poiId);
		if (poi == null) {
			return;
		}
		NearbyGroup group = Model.load(NearbyGroup.class, NearbyGroup.COL_GROUP_ID + " = ?", groupId);
		// Saves a placeholder group holding only its id and an empty name so the link has a row to
		// point to; a later saveNearbyGroup fills it in.
		if (group == null) {
			group = new NearbyGroup();
			group.groupId = groupId;
			group.groupName = "";
			group.save();
		}
		NearbyPoiGroupRelation relation = Model.load(NearbyPoiGroupRelation.class,
				"nearbypoi = ? and nearbygroup = ?", poi, group);
		// Checked first so that linking the same pair twice leaves a single relation.
		if (relation == null) {
			relation = new NearbyPoiGroupRelation();
			relation.poi = poi;
			relation.group = group;
			relation.save();
		}
	}

	/**
	 * Forgets all nearby places and groups.
	 */
	public static Boolean clearNearbyGroups() {
		// Relations are deleted before the places and groups they refer to.
		new Delete().from(NearbyPoiGroupRelation.class).execute();
		new Delete().from(NearbyPoi.class).execute();
		new Delete().from(NearbyGroup.class).execute();
		return Boolean.TRUE;
	}

	/**
	 * The stored nearby places, nearest first, each with its groups:
	 * {"poi_group_list":[{"poi_id","poi_name","poi_distance","poi_group_count","group_list":[{"group_id","group_name","group_head_url","group_member_count","max_member_count","group_extra"}]}]};
	 * null when nothing is stored.
	 */
	public static JSONObject getNearbyPoiGroupsJson() {
		List<NearbyPoi> pois = new Select().from(NearbyPoi.class)
				.orderBy(NearbyPoi.COL_POI_DISTANCE + " ASC").execute();
		if (pois.isEmpty()) {
			return null;
		}
		try {
			JSONArray poiArray = new JSONArray();
			for (NearbyPoi poi : pois) {
				JSONObject poiJson = new JSONObject();
				poiJson.put("poi_id", poi.poiId);
				poiJson.put("poi_name", poi.poiName);
				poiJson.put("poi_distance", poi.poiDistance);
				// Null counts are written as 0 so these keys always carry numbers.
				poiJson.put("poi_group_count", poi.poiGroupCount == null ? 0 : poi.poiGroupCount);
				JSONArray groupArray = new JSONArray();
				// One extra query per place, so building the tree costs a query for each stored
				// place.
				List<NearbyPoiGroupRelation> relations = new Select().from(NearbyPoiGroupRelation.class)
						.where("nearbypoi = ?", poi).execute();
				for (NearbyPoiGroupRelation relation : relations) {
					NearbyGroup group = relation.group;
					// Relations whose group is missing are skipped instead of written as empty
					// entries.
					if (group == null) {
						continue;
					}
					JSONObject groupJson = new JSONObject();
					groupJson.put("group_id", group.groupId);
					groupJson.put("group_name", group.groupName);
					groupJson.put("group_head_url", group.groupHeadUrl);
					groupJson.put("group_member_count", group.groupMemberCount == null ? 0 : group.groupMemberCount);
					groupJson.put("max_member_count", group.maxMemberCount == null ? 0 : group.maxMemberCount);
					groupJson.put("group_extra", group.groupExtra);
					groupArray.put(groupJson);
				}
				poiJson.put("group_list", groupArray);
				poiArray.put(poiJson);
			}
			JSONObject result = new JSONObject();
			result.put("poi_group_list", poiArray);
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
