/*
 * Holds one child row: its name and its city_num value as id.
 */
package com.meltavex.mini.android.profile.info;

class CitiesDataHelper$SecondClass {
	public String name;
	public int id;
	private CitiesDataHelper helper;

	CitiesDataHelper$SecondClass(CitiesDataHelper helper) {
	}
}
