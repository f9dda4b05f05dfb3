/*
 * Generic single-method callback that receives one result of type T.
 */
package com.meltavex.mini.android.utils;

public interface RRCallback<T> {
    void onResult(T t);
}
