/*
 * Callback contract for how an add-friend action ends: requested, succeeded, failed, cancelled or
 * removed, with one no-argument method for each. TAG holds the interface's fully qualified name.
 */
package com.meltavex.mini.android.friends;

public interface IAddFriendActionListener {
  final static String TAG = "com.meltavex.mini.android.friends.IAddFriendActionListener";

  void onAddFriendCancelled();

  void onAddFriendFailed();

  void onAddFriendRemoved();

  void onAddFriendRequested();

  void onAddFriendSucceeded();
}
