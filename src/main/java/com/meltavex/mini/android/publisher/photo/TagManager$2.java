/*
 * Receives the friend-list result of the request started by TagManager.getFriendsFromNet. On
 * success it rereads the friend table with localOnly set, so no further fetch follows. On failure
 * or an error it marks the database load finished and shows the tags already in allTags.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class TagManager$2
  implements MyFriendsDataManager$ILoadFriendListRequest
{
  private TagManager tagManager;
  private int tagKey;

  TagManager$2(TagManager manager, int tagKey)
  {
      this.tagManager = manager;
      this.tagKey = tagKey;
  }

  @Override
  public final void onFailed()
  {
    // A failed load ends the database load like an error, showing the tags gathered so far.
    this.tagManager.loadDBDone = true;
    this.tagManager.showTags(this.tagManager.allTags);
  }

  @Override
  public final void onError(JsonObject error)
  {
    // This has the same outcome as onFailed, and the error body is not read.
    this.tagManager.loadDBDone = true;
    this.tagManager.showTags(this.tagManager.allTags);
  }

  @Override
  public final void onLoaded(List<FriendItem> friends)
  {
    this.tagManager.getFriendsFromDB(this.tagKey, true);
  }
}
