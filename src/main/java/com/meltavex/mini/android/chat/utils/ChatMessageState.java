/*
 * Declares private integer codes for voice message playback states such as stopped, paused and
 * playing.
 */
package com.meltavex.mini.android.chat.utils;

public class ChatMessageState {
	// 语音状态
	private static int STOPPED = 0;
	private static int PREPARING = 1;
	private static int PLAY = 2;
	private static int PAUSED = 3;
	private static int BUFFERING = 7;
	private static int PLAYING = 7;
}
