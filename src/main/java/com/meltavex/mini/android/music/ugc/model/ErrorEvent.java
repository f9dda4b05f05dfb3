/*
 * Carries an error code and its message, both set in the constructor and only read afterwards.
 */
package com.meltavex.mini.android.music.ugc.model;

/**
 * ErrorEvent:错误事件定义类，定义了错误事件的唯一码，传递错误消息。
 */
public class ErrorEvent {
	/**
	 * Each private constant pairs a code with its message text. The 1000s cover network and
	 * download, the 2000s playback and recording, the 3000s file creation, opening, reading and
	 * writing, and 4001 a recording that is too short.
	 */
	private static int ERROR_4001 = 4001;
	private static String ERROR_MESSAGE_4001 = "录音时间太短";

	private static int ERROR_1000 = 1000;
	private static String ERROR_MESSAGE_1000 = "当前无网络";

	private static int ERROR_1001 = 1001;
	private static String ERROR_MESSAGE_1001 = "系统下载失败";

	private static int ERROR_2000 = 2000;
	private static String ERROR_MESSAGE_2000 = "系统播放出错";

	private static int ERROR_2001 = 2001;
	private static String ERROR_MESSAGE_2001 = "系统录制错误";

	private static int ERROR_3000 = 3000;
	private static String ERROR_MESSAGE_3000 = "文件创建失败";

	private static int ERROR_3001 = 3001;
	private static String ERROR_MESSAGE_3001 = "文件打开失败";

	private static int ERROR_3002 = 3002;
	private static String ERROR_MESSAGE_3002 = "文件读取失败";

	private static int ERROR_3003 = 3003;
	private static String ERROR_MESSAGE_3003 = "文件写入错误";

	private String mErrorMessage;

	private int mErrorCode;

	public ErrorEvent(int code, String message) {
		this.mErrorMessage = message;
		this.mErrorCode = code;
	}

	public final int getErrorCode() {
		return mErrorCode;
	}

	public final String getErrorMessage() {
		return mErrorMessage;
	}
}
