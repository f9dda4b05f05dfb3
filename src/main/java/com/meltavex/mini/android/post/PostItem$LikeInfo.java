package com.meltavex.mini.android.post;

import java.io.Serializable;

/**
 * The like state of a post: its like key (gid), how many liked it and whether the user did
 * (1 liked, 0 not).
 */
public class PostItem$LikeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gid;
    private long likeCount;
    private long likeStatus;

    public PostItem$LikeInfo(PostItem post, String gid, long likeCount, long isLike) {
        this.gid = gid;
        this.likeCount = likeCount;
        this.likeStatus = isLike;
        if (post != null) {
            post.setLikeCount((int) likeCount);
        }
    }

    public String getGid() {
        return gid;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getLikeStatus() {
        return likeStatus;
    }

    public long getLikeState() {
        return likeStatus;
    }

    public void setLikeState(long likeState) {
        this.likeStatus = likeState;
    }
}
