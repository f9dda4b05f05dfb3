/*
 * Data for one grid cell: the friend's display name and avatar URL, both null until the per-friend
 * UI runnable sets them.
 */
package com.meltavex.mini.android.friends;

public class ImportFriendsHeadImageFragment$FriendsHeadAndName
{
  public String avatarUrl = null;
  public String name = null;
  private ImportFriendsHeadImageFragment fragment;

  public ImportFriendsHeadImageFragment$FriendsHeadAndName(ImportFriendsHeadImageFragment fragment)
  {
  }
}
