/*
 * Callback that receives the index of a tapped comment entry.
 */
package com.meltavex.mini.android.comment;

public interface CustomOnTouchListener$CommentClickListener {
    public void onCommentClick(int clickIndex);

}
