/*
 * Holds one circle administrator's id, avatar URL and display name, all set once by the
 * constructor.
 */
package com.meltavex.mini.android.feed.data;

/**
 * 圈子管理员信息
 */
public class CampusAdminInfo {
	// 管理员id
	public long userId;
	// 管理员头像
	public String headUrl;
	// 管理员姓名
	public String name;
	
	public CampusAdminInfo(long schoolId,long userId,String headUrl,String name){
		this.userId = userId;
		this.headUrl = headUrl;
		this.name = name;
	}
}
