/*
 * Lets HotSpotUtil read the cached items for a hot type and the last feed time.
 */
package com.meltavex.mini.android.lookaround;

import java.util.ArrayList;

public interface HotSpotUtil$onHotSpotListener {

	abstract ArrayList<LookAroundFeedItem>  getCachedItems(int hotType);
	abstract long getLastFeedTime(boolean isAdd);

}
