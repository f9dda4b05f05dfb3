/*
 * Holds the avatar, name, id and caption text for one user in a row of heads. An item is built
 * either from a user who liked something, with the formatted like count as caption, or from a game
 * player, with the raw score.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.newsfeed.model.GameUser;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class HeadListItem {
    public String headUrl;
    private String nickName;
    private int sexType;
    public String name;
    private String bio;
    private long starFlag;
    private long vipFlag;
    public long userId;
    /** The text under the avatar: the like count, or a game score. */
    public String count;

    /**
     * Converts each like user in order; a null list throws NullPointerException, and a null
     * element yields an item with every field at its default.
     */
    private static ArrayList<HeadListItem> fromLikeUsers(List<LikeUser> likeUsers) {
        ArrayList<HeadListItem> result = new ArrayList<HeadListItem>();
        for (LikeUser likeUser : likeUsers) {
            result.add(new HeadListItem(likeUser));
        }
        return result;
    }

    public HeadListItem() {
    }

    private HeadListItem(LikeUser user) {
        if (user != null) {
            userId = user.uid;
            name = user.name;
            headUrl = user.headUrl;
            // Star and VIP flags come from the like user's styleFlag and markFlag.
            starFlag = user.styleFlag;
            vipFlag = user.markFlag;
            count = Methods.formatCountK(user.likeCount);
        }
    }

    /** A player of a game, with the score as the count. */
    public HeadListItem(GameUser user) {
        if (user != null) {
            userId = user.user_id;
            name = user.user_name;
            headUrl = user.head_url;
            count = String.valueOf(user.score);
        }
    }
}
