/*
 * Serializable visitor record read by the visitor grid adapter for name, avatar, visit time and
 * badge flags.
 */
package com.meltavex.mini.android.profile.model;

import java.io.Serializable;

public class ProfileVisitor implements Serializable {
    public String avatarUrl;
    public int age;
    public String headUrl;
    private int type;
    /**
     * Static, so it is not serialized with instances.
     */
    private static int visitorCount = 0;
    private static int idSequence = 1;

    public long uid;
    public String name;
    public long time;
    public int gender;
    public long starFlag;
    public boolean vip;
    public boolean online;
}
