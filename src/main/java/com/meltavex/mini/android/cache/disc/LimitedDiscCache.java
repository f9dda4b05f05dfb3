/*
 * Abstract disc cache holding a shared size counter and a file timestamp map; subclasses supply
 * getSize.
 */
package com.meltavex.mini.android.cache.disc;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class LimitedDiscCache extends BaseDiscCache {
	
    AtomicInteger cacheSize;
    Map fileTimes;

	
	protected abstract int getSize();
	
	
}
