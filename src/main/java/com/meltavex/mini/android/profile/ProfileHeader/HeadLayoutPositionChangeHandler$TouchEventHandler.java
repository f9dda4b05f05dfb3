/*
 * Lets an implementer hand out its HeadLayoutPositionChangeHandler to callers.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

public interface HeadLayoutPositionChangeHandler$TouchEventHandler {
    HeadLayoutPositionChangeHandler getHandler();
}
