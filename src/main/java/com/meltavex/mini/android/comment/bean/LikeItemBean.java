/*
 * Holds private fields for a single like record.
 */
package com.meltavex.mini.android.comment.bean;

/**
 * “赞”的bean
 */
public class LikeItemBean{

    private long id;
    private String name;
    private String headUrl;
    private long uid;
    private long time;
    private String text;

}
