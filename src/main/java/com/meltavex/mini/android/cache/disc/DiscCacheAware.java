package com.meltavex.mini.android.cache.disc;

/**
 * A cache kept in files on disc. The disc caches of the app (BaseDiscCache and its subclasses)
 * share this type; what they store and how is up to each of them.
 */
public interface DiscCacheAware
{
}
