/*
 * Bounded in-memory cache keyed by String. An access-ordered LinkedHashMap holds the entries, and
 * size tracks the sum of sizeOf over them. Every mutating call is synchronized on the instance, so
 * size and the map always change together. put adds the new weight, subtracts the weight of any
 * replaced value, then trimTo evicts from the eldest end until the total fits.
 */
package com.meltavex.mini.android.cache.memory.impl;

import com.meltavex.mini.android.cache.memory.MemoryCacheAware;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the values used most recently, up to maxSize in the units of sizeOf; putting a value
 * drops the least recently used ones until the total fits again.
 */
public abstract class LruMemoryCache implements MemoryCacheAware<String, Object>
{
    private int maxSize;
    private int size;
    /**
     * Access order (third argument true) means get also moves an entry to the tail, so iteration
     * starts at the least recently used entry.
     */
    private final LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>(0, 0.75f, true);

    /**
     * An eighth of the memory the VM may use, in bytes.
     */
    protected LruMemoryCache()
    {
        // Clamped to Integer.MAX_VALUE; e.g. a maxMemory of 268435456 bytes gives a limit of
        // 33554432.
        this((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }

    protected LruMemoryCache(int maxSize)
    {
        this.maxSize = maxSize;
    }

    /**
     * The weight of one entry.
     */
    protected abstract int sizeOf(String key, Object value);

    @Override
    public final synchronized Object get(String key)
    {
        return key != null ? this.map.get(key) : null;
    }

    @Override
    public final synchronized boolean put(String key, Object value)
    {
        if (key == null || value == null) {
            return false;
        }
        // sizeOf must return the same weight for an entry every time, or size drifts from the real
        // total when that weight is subtracted later.
        int valueSize = this.sizeOf(key, value);
        // A single value heavier than the whole cache is rejected, and the existing entries stay
        // untouched.
        if (valueSize > this.maxSize) {
            return false;
        }
        Object previous = this.map.put(key, value);
        this.size += valueSize;
        if (previous != null) {
            this.size -= this.sizeOf(key, previous);
        }
        this.trimTo(this.maxSize);
        return true;
    }

    @Override
    public final synchronized void remove(String key)
    {
        Object previous = key != null ? this.map.remove(key) : null;
        if (previous != null) {
            this.size -= this.sizeOf(key, previous);
        }
    }

    @Override
    public final synchronized void clear()
    {
        this.map.clear();
        this.size = 0;
    }

    private void trimTo(int limit)
    {
        Iterator<Map.Entry<String, Object>> iterator = this.map.entrySet().iterator();
        // Stops when the total fits or the map is empty; removing through the iterator keeps the
        // entry set consistent during the walk.
        while (this.size > limit && iterator.hasNext()) {
            Map.Entry<String, Object> eldest = iterator.next();
            this.size -= this.sizeOf(eldest.getKey(), eldest.getValue());
            iterator.remove();
        }
    }

    @Override
    public final synchronized String toString()
    {
        return String.format("LruCache[maxSize=%d]", this.maxSize);
    }
}
