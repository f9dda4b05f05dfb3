/*
 * A serializable holder for a total count and a list of game users.
 */
package com.meltavex.mini.android.newsfeed.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GameScoreInfo implements Serializable {

	public int count;

	public ArrayList<GameUser> users;
}
