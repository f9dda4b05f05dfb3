/*
 * Two edit modes, SINGLE and MULTI.
 */
package com.meltavex.mini.android.publisher.photo;

public enum EditNumMode {
    SINGLE,
    MULTI
}
