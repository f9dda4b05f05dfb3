package com.meltavex.mini.android.chat;

/**
 * One cell of the member grid. Only the three-argument constructor sets type to NORMAL (1); the
 * no-argument one leaves type 0.
 */
public class GroupMemberItem {

	private int type;
	private String avatarUrl;
	private long uid;
	private String userName;
	static private int NORMAL = 1;
	static private int ADD = 2;

	/**
	 * @return the type
	 */
	public final int getType() {
		return this.type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public final void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the avatarUrl
	 */
	public final String getAvatarUrl() {
		return this.avatarUrl;
	}

	/**
	 * @return the uid
	 */
	public final long getUid() {
		return this.uid;
	}

	/**
	 * @return the userName
	 */
	public final String getUserName() {
		return this.userName;
	}

	public GroupMemberItem() {
	}

	public GroupMemberItem(long uid, String userName, String avatarUrl) {
		this.uid = uid;
		this.userName = userName;
		this.avatarUrl = avatarUrl;
		this.type = NORMAL;
	}

	private static int TYPE_MANAGE = 3;
	private static int TYPE_REMOVE = 4;
}
