/*
 * States a like moves through while loading; LikePkg counts those in LOADED.
 */
package com.meltavex.mini.android.like.type;

public enum LoadStatus {
    UNLOADED, LOADING, LOADED
}
