/*
 * Comparator that orders LookAroundFeedItem objects newest first by publishTime.
 * HotSpotUtil.parseHotList sorts with it before filtering and adding date separators.
 */
package com.meltavex.mini.android.lookaround;

import java.util.Comparator;

class HotSpotUtil$1 implements Comparator<Object> {
	private HotSpotUtil owner;

	HotSpotUtil$1(HotSpotUtil _owner) {
	}

	private static int compareByTime(LookAroundFeedItem lhs, LookAroundFeedItem rhs) {
		if (lhs.publishTime < rhs.publishTime) {
			return 1;
		}
		return -1;
	}

    /**
     * 按时间降序排列
     */
    @Override  
    public int compare(Object arg0, Object arg1){
    	// Any element that is not a LookAroundFeedItem throws ClassCastException. Equal times
    	// return 0, so Collections.sort keeps those items in their incoming order.
    	LookAroundFeedItem lhs = (LookAroundFeedItem) arg0;    
    	LookAroundFeedItem rhs = (LookAroundFeedItem) arg1;      
    	
        if (lhs.publishTime < rhs.publishTime) {    
        	return 1;    
        }    
        else {    
        	if (lhs.publishTime > rhs.publishTime) {
        		return -1;
        	}
        	return 0;
        }
	}
}
