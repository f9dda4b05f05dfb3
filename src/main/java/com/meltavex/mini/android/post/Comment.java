package com.meltavex.mini.android.post;

import java.io.Serializable;

/**
 * One comment (a floor) under a campus post.
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long userId;
    private String userName;
    private String headUrl;
    private String content;
    private long time;
    private int floor;
    /** Set when the post is in an anonymous module, so the author is shown by the given name only. */
    private boolean anonymous;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
