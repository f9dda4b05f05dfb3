/*
 * Holds one top-level group read by CitiesDataHelper: its name and the child rows beneath it.
 */
package com.meltavex.mini.android.profile.info;

import java.util.List;

class CitiesDataHelper$FirstClass {
	public String name;
	public List<CitiesDataHelper$SecondClass> cities;
	private CitiesDataHelper helper;

	CitiesDataHelper$FirstClass(CitiesDataHelper helper) {
	}
}
