/*
 * Plain holder of an id, a password and a source, with no methods.
 */
package com.meltavex.mini.android.like;

public class LikeExtra {
    private long extraId;
    private String password;
    private String source;
}
