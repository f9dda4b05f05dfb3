/*
 * Declares no methods, so implementing it adds no callbacks.
 */
package com.meltavex.mini.android.friends;

public interface DynamicAtAdapter$OnAtItemSelectedListener {
}
