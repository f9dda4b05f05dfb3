/*
 * One callback with no arguments, onClickComment, held by MiniPublisherMode.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$onClickCommentListener {
    void onClickComment();
}
