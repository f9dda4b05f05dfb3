/*
 * Serializable result of a sign-in info request, filled by the sign-in response handlers from the
 * server's register info.
 */
package com.meltavex.mini.android.newuser.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignInInfo implements Serializable {
	/**
	 * Set once at construction to today's date in a year-month-day pattern, using the default
	 * locale and time zone.
	 */
	public String dateText = new SimpleDateFormat("yyyy年MM月dd日")
			.format(new Date());
	public boolean needRefresh;
	public long registerTime;
	public int registerDays;
	public int signCount;
	public int signDays;
	public boolean signedToday;
}
