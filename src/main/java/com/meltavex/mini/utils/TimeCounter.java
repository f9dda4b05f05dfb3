/*
 * Class whose only member is a constructor that reads the system clock once and keeps no value.
 */
package com.meltavex.mini.utils;

public class TimeCounter {

	public TimeCounter() {
		System.currentTimeMillis();
	}

}
