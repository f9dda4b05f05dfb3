/*
 * Stores one nearby group per unique groupid, with its name, avatar URL, current and maximum
 * member counts and an extra text field, mapped through the ORM's Table and Column annotations.
 * The public column-name constants are the same strings the fields are mapped to. clone delegates
 * to cloneSelf for a shallow copy, and toString prints every mapped field.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;

@Table(NearbyGroup.TABLE_NAME)
public class NearbyGroup extends Model {
    public static final String TABLE_NAME = "nearby_group";
    /**
     * 聊天组id
     */
    public static final String COL_GROUP_ID = "groupid";
    /**
     * 群成员数目
     */
    public static final String COL_GROUPMEMBERCOUNT = "groupmembercount";
    /**
     * 群头像
     */
    public static final String COL_GROUPHEADURL = "groupheadurl";
    /**
     * 群上限人数
     */
    public static final String COL_MAXMEMBERCOUNT = "maxmembercount";
    /**
     * 群名称
     */
    public static final String COL_GROUP_NAME = "group_name";
    /**
     *  群扩展信息
     */
    public static final String COL_GROUP_EXTRA= "group_extra";
    /**
     * 聊天组id
     */
    @Column(value = COL_GROUP_ID, unique = true, notNull = true)
    public String groupId;
    /**
     * 群名称
     */
    @Column(value = COL_GROUP_NAME, notNull = true)
    public String groupName;
    /**
     * 群头像
     */
    @Column(value = COL_GROUPHEADURL)
    public String groupHeadUrl;
    /**
     * 群成员数目
     */
    @Column(value = COL_GROUPMEMBERCOUNT)
    public Integer groupMemberCount;
    /**
     * 群上限人数
     */
    @Column(value = COL_MAXMEMBERCOUNT)
    public Integer maxMemberCount;

    /**
     * 群扩展信息
     */
    @Column(value = COL_GROUP_EXTRA)
    public String groupExtra;
    public NearbyGroup(){
        super();
    }


    /**
     * Object.clone copies fields shallowly, so the copy shares the same String and Integer
     * instances; a CloneNotSupportedException is printed and null is returned.
     */
    public final NearbyGroup cloneSelf(){
        NearbyGroup group = null;
        try {
            group = (NearbyGroup) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return group;
    }

    @Override
    public Object clone() {
        return cloneSelf();
    }

    @Override
    public String toString() {
        return "NearbyGroup{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupheadurl=" + groupHeadUrl +
                ", groupMemberCount=" + groupMemberCount +
                ", maxMemberCount=" + maxMemberCount+
                ", groupExtra="+groupExtra+
                '}';
    }
}
