/*
 * Abstract root of the disc caches, adding nothing to DiscCacheAware.
 */
package com.meltavex.mini.android.cache.disc;

public abstract class BaseDiscCache implements DiscCacheAware
{
}
