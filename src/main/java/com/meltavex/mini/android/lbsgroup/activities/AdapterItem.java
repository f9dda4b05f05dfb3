/*
 * Holds one cell of the participant head grid: a user id, a head image URL and a display name.
 * HeadAdapter treats a userId of 0 as an empty padding slot.
 */
package com.meltavex.mini.android.lbsgroup.activities;

class AdapterItem
{
	private LbsGroupActivityDetailFragment outer;

	public AdapterItem(LbsGroupActivityDetailFragment fragment, long userid, String url, String name)
	{
		this.userId = userid;
		this.headUrl = url;
		this.userName = name;

	}

	long userId;
	String headUrl;
	String userName;
}
