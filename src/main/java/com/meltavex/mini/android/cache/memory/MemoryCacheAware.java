package com.meltavex.mini.android.cache.memory;

/**
 * A cache kept in memory.
 */
public interface MemoryCacheAware<K, V> {

    /**
     * Returns false when the value could not be kept (for instance, when it is larger than the
     * whole cache).
     */
    boolean put(K key, V value);

    V get(K key);

    void remove(K key);

    void clear();
}
