/*
 * Holds three text parts and a row id. toString joins the parts with single spaces, so parts "a",
 * "b", "c" print as "a b c".
 */
package com.meltavex.mini.android.plugin.natives.simi.data;

public class DiyRow {
	private long rowId;
	private String firstPart = "";
	private String secondPart = "";
	private String thirdPart = "";

	private DiyRow(String first, String second, String third, long rowId) {
		this.firstPart = first;
		this.secondPart = second;
		this.thirdPart = third;
	}

	@Override
	public String toString() {
		return firstPart + " " + secondPart + " " + thirdPart;
	}
}
