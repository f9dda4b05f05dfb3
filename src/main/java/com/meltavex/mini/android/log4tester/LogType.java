/*
 * Four log categories: talk text and HTTP, each upload or download.
 */
package com.meltavex.mini.android.log4tester;

public enum LogType {
	TALK_TEXT_UPLOAD,
	TALK_TEXT_DOWNLOAD,
	HTTP_UPLOAD,	
	HTTP_DOWNLOAD;
}
