/*
 * Pairs a POI id with a group id, both set by the constructor. toString renders both, so poiId p1
 * and groupId 7 give PoiGroupRelationModel{poiId='p1', groupId='7'}.
 */
package com.meltavex.mini.android.lbsgroup.model;

public class PoiGroupRelationModel{
	public long groupId;
	public String poiId;
	
	public PoiGroupRelationModel(String poiId, long groupId){
		this.poiId = poiId;
		this.groupId = groupId;
	}
	
	@Override
	public String toString() {
		return "PoiGroupRelationModel{" + "poiId='" + poiId + '\''
				+ ", groupId='" + groupId + '\'' + '}';
	}
}
