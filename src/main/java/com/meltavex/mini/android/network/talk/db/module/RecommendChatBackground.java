/*
 * Describes a suggested chat background row, keyed by a unique, non-null recommend_id and holding
 * a full-image value and a thumbnail value. It adds a clone that returns the typed copy and a
 * readable text form.
 */
package com.meltavex.mini.android.network.talk.db.module;

import com.meltavex.mini.android.network.talk.db.orm.Model;
import com.meltavex.mini.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mini.android.network.talk.db.orm.annotation.Table;

@Table("recommend_chat_background")
public class RecommendChatBackground extends Model{
    @Column(value = "recommend_id", unique = true, notNull = true)
    public String recommendId;
    @Column("real_image")
    public String realImage;
    @Column("thumb_image")
    public String thumb;

    @Override
    public RecommendChatBackground clone() {
        RecommendChatBackground res = null;
        try {
            // On CloneNotSupportedException the trace is printed and null comes back, so callers
            // must handle a null copy.
            res = (RecommendChatBackground)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public String toString() {
        return "RecommendChatBackground{" +
                "recommendId='" + recommendId + '\'' +
                ", realImage=" + realImage +
                ", thumb=" + thumb +
                '}';
    }
}
