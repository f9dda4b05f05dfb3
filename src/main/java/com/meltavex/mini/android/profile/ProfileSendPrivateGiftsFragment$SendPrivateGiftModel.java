/*
 * Plain data holder for one sent private gift row, filled from JSON fields.
 */
package com.meltavex.mini.android.profile;

public class ProfileSendPrivateGiftsFragment$SendPrivateGiftModel {
	public int price;
	public String picUrl;
	public long recvTime;
	public String postscript;
	public String giftName;
	private int status;
	private int mFlags;
}
