/*
 * Integer codes for an add-friend request's state: idle, success, failed or sent.
 */
package com.meltavex.mini.android.contact;

public interface AddFriendState {
	
	public static final int STATE_IDLE = 0x00;
	public static final int STATE_SUCCESS = 0x01;
	public static final int STATE_FAILED = 0x02;
	public static final int STATE_SENT = 0x03;
}
