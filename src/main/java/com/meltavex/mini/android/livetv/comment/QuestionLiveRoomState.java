/*
 * Serializable snapshot of one poll: the user count, the room state, the needsRefresh flag (1 when
 * the comment version changed) and the room type, which defaults to ROOM_TYPE_QUESTION.
 */
package com.meltavex.mini.android.livetv.comment;

import java.io.Serializable;

public class QuestionLiveRoomState implements Serializable {
	public long userCount;
	private static int NETWORK_ERROR = 4;
	private static int STATE_ACTIVE = 1;
	private static int STATE_PAUSED = 2;
	private static int STATE_ENDED = 3;
	private static int STATE_IDLE = 0;
	public int roomState = 0;
	private static int STATE_NONE = 0;
	private static int STATE_SET = 1;
	public static int ROOM_TYPE_QUESTION = 1002;
	private long roomId;
	public int needsRefresh = 0;
	public int roomType = ROOM_TYPE_QUESTION;
}
