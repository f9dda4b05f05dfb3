/*
 * Static flag that keeps contact imports one at a time across threads.
 */
package com.meltavex.mini.android.friends;

public class ImportFriendsHeadImageFragment$FriendsLock
{
    public static volatile boolean importing = false;
}
