/*
 * A serializable record of one user's game score, id, name, avatar URL and three extra long
 * values.
 */
package com.meltavex.mini.android.newsfeed.model;

import java.io.Serializable;

public class GameUser implements Serializable {

	/** 游戏分数*/
	public int score;
	
	public long user_id;
	
	public String user_name;
	
	public String head_url;
	
	public long firstExtra;
	
	public long secondExtra;
	
	public long thirdExtra;
}
