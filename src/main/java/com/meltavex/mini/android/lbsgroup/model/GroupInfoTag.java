/*
 * Declares ten private static strings with no initialiser, which therefore start as null, and a
 * public non-final static message that starts as "message" and can be reassigned.
 */
package com.meltavex.mini.android.lbsgroup.model;

public class GroupInfoTag {

	private static String groupTagKey1;
	private static String groupTagKey2;
	private static String groupTagKey3;
	private static String groupTagKey4;
	private static String groupTagKey5;
	private static String groupTagKey6;
	private static String groupTagKey7;
	private static String groupTagKey8;
	private static String groupTagKey9;
	private static String groupTagKey10;
	
	public static String message = "message";
}
