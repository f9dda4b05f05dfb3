/*
 * Maps one row of the poi_group join table, linking a NearbyPoi to a NearbyGroup through two
 * indexed columns. clone delegates to copyRelation, which takes Model's shallow clone and then
 * replaces both references with the results of their cloneSelf methods.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;

/**
 * poi 与 group 之间的中转表。
 */
@Table(value = "poi_group")
public class NearbyPoiGroupRelation extends Model {

    public NearbyPoiGroupRelation() {
        // do nothing
    }

    @Column(value = "nearbypoi", index = true)
    public NearbyPoi poi;

    @Column(value = "nearbygroup", index = true)
    public NearbyGroup group;

    /**
     * poi and group must both be set before copying. If Model's clone throws
     * CloneNotSupportedException, the stack trace is printed and null is returned.
     */
    private NearbyPoiGroupRelation copyRelation() {
        NearbyPoiGroupRelation ptr = null;
        try {
            ptr = (NearbyPoiGroupRelation) super.clone();
            ptr.poi = poi.cloneSelf();
            ptr.group = group.cloneSelf();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ptr;
    }

    @Override
    public Object clone() {
        return copyRelation();
    }
}
