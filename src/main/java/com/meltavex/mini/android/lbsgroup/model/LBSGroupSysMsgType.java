/*
 * Holds private static int message type codes, all assigned in the static initialiser when the
 * class is initialised: sysMsgTypeNone is -1, and each sysMsgTypeN equals N, from 1 through 15.
 */
package com.meltavex.mini.android.lbsgroup.model;

public class LBSGroupSysMsgType {

	
	private static int sysMsgTypeNone;
	private static int sysMsgType1;
	private static int sysMsgType2;
	private static int sysMsgType3;
	private static int sysMsgType4;
	private static int sysMsgType5;
	private static int sysMsgType6;
	private static int sysMsgType7;
	private static int sysMsgType8;
	private static int sysMsgType9;
	private static int sysMsgType10;
	private static int sysMsgType11;
	private static int sysMsgType12;
	private static int sysMsgType13;
	private static int sysMsgType14;
	private static int sysMsgType15;
	
	static {
		// -1 lies below the 1 to 15 range used by the other codes, so it differs from every one of
		// them.
		sysMsgTypeNone = -1;
		sysMsgType1 = 1;
		sysMsgType2 = 2;
		sysMsgType3 = 3;
		sysMsgType4 = 4;
		sysMsgType5 = 5;
		sysMsgType6 = 6;
		sysMsgType7 = 7;
		sysMsgType8 = 8;
		sysMsgType9 = 9;
		sysMsgType10 = 10;
		sysMsgType11 = 11;
		sysMsgType12 = 12;
		sysMsgType13 = 13;
		sysMsgType14 = 14;
		sysMsgType15 = 15;
	}
}
