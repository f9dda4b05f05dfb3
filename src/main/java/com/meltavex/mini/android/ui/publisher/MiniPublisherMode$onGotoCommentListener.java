/*
 * One callback with no arguments, onGotoComment, held by MiniPublisherMode.
 */
package com.meltavex.mini.android.ui.publisher;

public interface MiniPublisherMode$onGotoCommentListener {
    void onGotoComment();
}
