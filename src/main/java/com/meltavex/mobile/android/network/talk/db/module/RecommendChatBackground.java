/*
 * Stores a recommended chat background in recommend_chat_background, unique by recommendId, with
 * its full-size and thumbnail image strings. clone returns Model's shallow copy through
 * copyBackground; since every column here is an immutable String, sharing them between copies
 * changes nothing.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;

@Table(value = "recommend_chat_background")
public class RecommendChatBackground extends Model {

    @Column(value = "recommend_id", unique = true, index = true)
    public String recommendId;

    @Column(value = "real_image")
    public String realImage;

    @Column(value = "thumb_image")
    public String thumbImage;

    /**
     * Prints the stack trace and returns null if Model's clone throws CloneNotSupportedException.
     */
    private RecommendChatBackground copyBackground() {
        try {
            return (RecommendChatBackground) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object clone() {
        return copyBackground();
    }

    @Override
    public String toString() {
        // thumbImage is printed under the label thumb.
        return "RecommendChatBackground{" +
            "recommendId='" + recommendId + '\'' +
            ", realImage=" + realImage +
            ", thumb=" + thumbImage +
            '}';
    }

}
