package com.meltavex.mini.android.cache.memory.impl;

import com.meltavex.mini.android.cache.memory.MemoryCacheAware;

public abstract class LruMemoryCache implements MemoryCacheAware
{
    private int maxSize;
    
    
    /**
     * Synchronized, so maxSize is read under this instance's lock.
     */
    @Override
    public final synchronized String toString()
    {
        return String.format("LruCache[maxSize=%d]", this.maxSize);
    }
}
