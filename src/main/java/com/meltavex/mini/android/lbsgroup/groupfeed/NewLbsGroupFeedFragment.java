/*
 * Declares private static string constants that name actions for a group card dialog, a profile
 * refresh and feed updates, plus keys for a feed's comment content, comment count, id and time;
 * the class has no other members.
 */
package com.meltavex.mini.android.lbsgroup.groupfeed;

public class NewLbsGroupFeedFragment{
    private static String groupCardDialogAction = "com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment.group.card.dialog.action";
    private static String refreshActionTag = "LbsGroupProfileFragment_refresh_action_tag";
    private static String groupFeedUpdateAction = "group_feed_update_action";
    private static String UPDATE_FEED_COMMENT_CONTENT = "UPDATE_FEED_COMMENT_CONTENT";
    private static String UPDATE_FEED_TIME_COMMENT_COUNT = "UPDATE_FEED_COMMENT_COUNT";
    private static String UPDATE_FEED_ID= "UPDATE_FEED_ID";
    private static String UPDATE_FEED_TIME = "UPDATE_FEED_TIME";

}
