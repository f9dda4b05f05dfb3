/*
 * Stores one nearby point of interest per unique poi_id, with its name, its distance from the
 * searched location and the number of groups at it, mapped through the ORM annotations. clone
 * delegates to cloneSelf for a shallow copy, and toString prints the id, name and distance.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;

@Table(NearbyPoi.TABLE_NAME)
public class NearbyPoi extends Model {
    public static final String TABLE_NAME = "nearby_poi";
    /**
     * 地点id
     */
    public static final String COL_POI_ID = "poi_id";
    /**
     * 地点名
     */
    public static final String COL_POI_NAME = "poi_name";
    /**
     * 到要来搜索定位地点的距离
     */
    public static final String COL_POI_DISTANCE = "poi_distance";
    /*
    地点下的群组数
     */
    public static final String COL_POI_GROUP_COUNT = "poi_group_count";
    /**
     * 地点id
     */
    @Column(value = COL_POI_ID, unique = true, notNull = true)
    public String poiId;
    /**
     * 地点名
     */
    @Column(value = COL_POI_NAME, notNull = true)
    public String poiName;
    /**
     * 到要来搜索定位地点的距离
     */
    @Column(value = COL_POI_DISTANCE)
    public double poiDistance;
    /**
     * 地点下的群组数
     */
    @Column(value = COL_POI_GROUP_COUNT)
    public Integer poiGroupCount;

    public NearbyPoi() {
        super();
    }


    /**
     * A CloneNotSupportedException is printed and null is returned, so callers of clone can
     * receive null.
     */
    public final NearbyPoi cloneSelf() {
        NearbyPoi poi = null;
        try {
            poi = (NearbyPoi) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return poi;
    }

    @Override
    public Object clone() {
        return cloneSelf();
    }

    @Override
    public String toString() {
        return "NearbyGroup{" +
                "poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", poiDistance=" + poiDistance +
                '}';
    }
}
