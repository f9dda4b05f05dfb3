/*
 * Carries the gift name that a sign-in gift reply hands to OnSignGetGiftListener.
 */
package com.meltavex.mini.android.newuser.bean;

public class SignGetGfitInfo {
	public String giftName;
}
