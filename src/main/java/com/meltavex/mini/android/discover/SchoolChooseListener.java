/*
 * Callback that receives the name of the school a user picks.
 */
package com.meltavex.mini.android.discover;

public interface SchoolChooseListener {
	public void onSchoolChosen(String school);
}
