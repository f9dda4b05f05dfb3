/*
 * Receives the chosen province name, city name and the city's numeric code.
 */
package com.meltavex.mini.android.profile.info;

public interface CitiesDialog$OnCitySelectedListener {

	public void onCitySelected(String province, String city, long code);
}
