/*
 * Serializable holder for an account and its real name.
 */
package com.meltavex.mini.android.reward;

import java.io.Serializable;

public class RewardZFBData implements Serializable{
	
	public String zfbAccount;
	
	public String zfbName;
	
}
