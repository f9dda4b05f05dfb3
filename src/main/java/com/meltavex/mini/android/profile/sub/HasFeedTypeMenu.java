/*
 * Lets an implementor report through hasFeedType whether it has a feed type.
 */
package com.meltavex.mini.android.profile.sub;

public interface HasFeedTypeMenu {
    boolean hasFeedType();
}
