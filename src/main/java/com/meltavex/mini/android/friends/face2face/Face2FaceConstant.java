/*
 * Gathers string keys for face-to-face friend notifications: an action namespace, a notify-type
 * key with its three values, and the keys for a user's uid, name, avatar URL and status, which
 * match the fields of the friend item.
 */
package com.meltavex.mini.android.friends.face2face;

public class Face2FaceConstant {
    /**
     * Static and not set here, so it starts as false.
     */
    public static boolean face2FaceEnabled;
    private static String ACTION_NAMESPACE = "com.meltavex.mini.addfriends.face2face";
    
    private static String TAG_NOTIFY_TYPE = "tag_notify_type";
	private static String TAG_REQUEST_RECEIVED = "request_received";// 收到好友请求
	private static String TAG_REQUEST_ACCEPTED = "request_accepted";// 收到好友请求的回应
	private static String TAG_NEIGHBORS = "neighbors";
	

	private static String TAG_UID = "uid";
	private static String TAG_NAME = "name";
	private static String TAG_HEAD_URL = "headUrl";
	private static String TAG_STATUS = "status";
}
