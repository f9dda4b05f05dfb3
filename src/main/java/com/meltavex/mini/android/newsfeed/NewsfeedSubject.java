/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.meltavex.mini.android.newsfeed;

public interface NewsfeedSubject {
}
