/*
 * Holds one user's call state in a room (status, remaining time, used time and session time) as a
 * serializable value whose toString prints every field except sessionTime.
 */
package com.meltavex.mini.android.privatechat;

import java.io.Serializable;

/**
 * 私信连麦房间内用户通话状态
 */
public class PrivateChatUserState implements Serializable {
	/**
	 * Status starts at 1; the value 2 is also declared here.
	 */
	private static int idleState = 1;
	private static int busyState = 2;
	public int status = idleState;//默认状态为idleState;
	public long remainTime;
	public long useTime;
	public long sessionTime;
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("\nuseTime = " + useTime)
		.append("\nremainTime = " + remainTime)
		.append("\nstatus = " + status);
		return sb.toString();
	}
	
}
