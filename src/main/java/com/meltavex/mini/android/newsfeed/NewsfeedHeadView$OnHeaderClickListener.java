/*
 * Callbacks NewsfeedHeadView raises: badge tap, name long-press, head-or-name tap.
 */
package com.meltavex.mini.android.newsfeed;

public interface NewsfeedHeadView$OnHeaderClickListener {
    void onBadgeClick();

    void onNameLongClick();

    void onHeadClick();
}
