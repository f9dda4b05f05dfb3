/*
 * Holds a friend card's profile fields as public mutable values.
 */
package com.meltavex.mini.android.newsfeed.model;

import com.meltavex.mini.android.relation.RelationStatus;

public class NewsfeedFriendData {
    public long id;
    public String name;
    public String mainUrl;
    public String headUrl;
    public String info;
    public String pictureUrl;
    public boolean isOnline;
    public String location;
    public Boolean isFriend;
    public String signature;

    public RelationStatus relationStatus;

    /**
     * relationStatus starts as NO_WATCH, so readers see a non-null status until a caller sets one;
     * isFriend is a Boolean object and stays null until it is assigned.
     */
    public NewsfeedFriendData() {
        relationStatus = RelationStatus.NO_WATCH;
        Boolean.valueOf(false);
    }
}
