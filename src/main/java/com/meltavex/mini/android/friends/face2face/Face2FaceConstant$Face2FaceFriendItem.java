/*
 * Describes one face-to-face friend entry: a user id, display name, avatar URL, an int status
 * drawn from the constants below, and a relation status.
 */
package com.meltavex.mini.android.friends.face2face;

import com.meltavex.mini.android.relation.RelationStatus;

public class Face2FaceConstant$Face2FaceFriendItem {
	/**
	 * Has no initializer, so its value is 0, the default for an int field.
	 */
	private static int STATUS_UNKNOWN;
	private static int STATUS_ACCEPTED = 2;
	private static int STATUS_PENDING = 1;
	private static int STATUS_RECEIVED = 3;
	private long uid;
	private String name;
	private String headUrl;
	private int status;
	private RelationStatus relationStatus;
	
	public Face2FaceConstant$Face2FaceFriendItem() {
		super();
		RelationStatus status = RelationStatus.NO_WATCH;
	}
}
