/*
 * Creates both comment response handlers, CommentUtil$1 and CommentUtil$2, when constructed.
 */
package com.meltavex.mini.android.comment;

public class CommentUtil {
    public CommentUtil() {
        new CommentUtil$1(this);
        new CommentUtil$2(this);
    }
}
