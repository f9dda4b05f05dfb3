/*
 * Plain holder of one person's profile values. tags is an array left null until assigned, and
 * score is a double.
 */
package com.meltavex.mini.android.newsfeed.insert.model;

public class PersonData {
    public long age;
    public long createTime;
    public String city;
    public String company;
    public long friendCount;
    public double score;
    public String school;
    public String sign;
    public String[] tags;
    public long userId;
    public String userName;
    public long visitCount;
    public String avatarUrl;
}
