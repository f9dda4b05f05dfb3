package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class HeadListItem {
    private String headUrl;
    private String nickName;
    private int sexType;
    private String name;
    private String bio;
    private long starFlag;
    private long vipFlag;
    private long uid;

    /**
     * Builds one item per LikeUser in list order; an empty list gives an empty result.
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
        // A null user leaves every field at its default.
        if (user != null) {
            long uid = user.uid;
            String name = user.name;
            String head = user.headUrl;
            String badgeUrl = user.badgeUrl;
            int level = user.level;
            long starFlag = user.styleFlag;
            long vipFlag = user.markFlag;
            Methods.formatCountK(user.likeCount);
        }
    }
}
