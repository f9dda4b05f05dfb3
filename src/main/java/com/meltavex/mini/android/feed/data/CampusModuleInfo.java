/*
 * Describes one school forum module: its id, name, description, post type and whether posts in it
 * are anonymous, and it can be written with Java serialization.
 */
package com.meltavex.mini.android.feed.data;

import java.io.Serializable;

public class CampusModuleInfo implements Serializable{
	private long schoolId;		//	学校id
	public long moduleId;  		//模块id
	public String moduleName;	//模块名称
	public String moduleDescription;	//模块介绍
	public int postType;		//发贴类型
	public boolean isAnonymous;	//true 匿名模块 false 实名
	public CampusModuleInfo(long schoolId,long moduleId,String moduleName,int moduleProperty,String moduleProfile,String moduleDescription, int postType, boolean isAnonymous) {
		this.schoolId = schoolId;
		this.moduleId = moduleId;
		this.moduleName = moduleName;
		this.moduleDescription = moduleDescription;
		this.postType = postType;
		this.isAnonymous = isAnonymous;
	}
	@Override
	public String toString() {
		// This is the only place the private schoolId is read, so it shows up only in this key =
		// value text.
		return "school_id = "+schoolId+" module_id = "+moduleId+" module_name = "+moduleName + " post_type = " + postType + " is_anonymous = " + isAnonymous;
	}
}
