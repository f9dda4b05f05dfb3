package com.meltavex.mini.android.publisher.photo;

/**
 * A group of stamps as the server describes it: name, author, description, cover and whether
 * more stamps can be loaded.
 */
public class StampGroupInfo {
    public long id;
    public String groupName;
    public String author;
    public String desc;
    public String tinyUrl;
    public boolean hasMore;
}
