package com.meltavex.mobile.android.network.talk.db;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

public class LbsGroupDao {

	/**
	 * 主要是取出type为新人群，并已经加入的群
	 */
	public static List<Room> getAllJoinedGroup(String userId) {
		// Returns an empty list rather than null when the user has no relations.
		List<Room> rooms = new ArrayList<Room>();
		// The relation query expects a contact here. A null would throw on getId().
		Contact user =Contact.getContactIfNull(userId) ;
		// room_contact_relation查询 contact的id的时候， 用contact.getId()而不是getUserId()
		List<RoomContactRelation> relations = new Select().from(
				RoomContactRelation.class).where(
				"contact=?", user.getId()).execute();
		if(relations!=null)
		{
		for (RoomContactRelation relation : relations) {
			// Skips relations whose room is missing, is not a fresh-man group, or is not marked as
			// joined.
			if (relation.room != null
					&& relation.room.roomType == RoomType.FRESH_MAN_GROUP
					&& relation.room.lbsgroupHasJoined)
				rooms.add(relation.room);
		}
		}
		return rooms;
	}

	/**
	 * Finds the room by groupid or room_id, creating it when absent, and saves it as a fresh-man
	 * group. Empty name, description, head URL, number, owner id and owner name keep the stored
	 * value. All other fields are overwritten, nulls included.
	 */
	public static Room insertOrUpdateGroupById(String groupId, String roomName,
			String groupHeadUrl, String groupDescription,
			Integer groupMemberCount, Integer maxMemberCount,
			Integer notifyType, Integer visibleType,
			String groupNumber,
			String groupOwnerId, boolean isSendNotification,
			String groupOwnerName, Integer userType,
			boolean lbsgroupHasJoined, double latitude, double longitude,
			String poiName, Integer groupType, Integer groupLevel, long score,
			Integer vipFlag, String levelIconUrl) {
		Room room = Model
				.load(Room.class, "groupid = ? or room_id = ?", groupId,groupId);
		
		if (room == null) {
			room = new Room();
			room.groupId=groupId;
			room.roomId=groupId;
		}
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
		// roomId is reset to groupId even when the room was found through its groupid.
		room.roomId = groupId;
		if (!TextUtils.isEmpty(groupNumber)) {
			room.groupNumber = groupNumber;
		}
		if (!TextUtils.isEmpty(groupOwnerId)) {
			room.groupOwnerId = groupOwnerId;
		}
		if (!TextUtils.isEmpty(groupOwnerName)) {
			room.groupOwnerName= groupOwnerName;
		}
		room.isSendNotification = isSendNotification;

		room.roomType = RoomType.FRESH_MAN_GROUP;

		room.userType = userType;
		room.lbsgroupHasJoined = lbsgroupHasJoined;

		room.latitude = latitude;
		room.longitude = longitude;
		room.poiName = poiName;
		room.groupType = groupType;
		room.groupLevel = groupLevel;
		room.groupScore = score;
		room.groupVipType = vipFlag;
		room.levelIcon = levelIconUrl;

		room.save();

		// Saving first matters because joinNewGroup reloads the room by groupid. A false flag
		// never removes an existing relation.
		if (lbsgroupHasJoined) {
			joinNewGroup(String.valueOf(TalkManager.INSTANCE.getUserId()),groupId);
		}
		return room;

	}

	/**
	 * Adds the user-room relation at most once. It does nothing when the contact or the room is
	 * missing. The room is looked up by groupid only.
	 */
	public static void joinNewGroup(String userId, String roomId) {
		Contact contactToAdd = Contact.getContactIfNull(userId);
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

}
