/*
 * Holds a POI's id and name, with a distance and a count, as public fields, and has no methods.
 */
package com.meltavex.mini.android.lbsgroup.model;

public class PoiModel {
	public String poiId;
	public String poiName;
	public double distance;
	public int count;
}
