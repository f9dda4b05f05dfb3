/*
 * Handles the server's friend-tag response requested by TagManager.getFriendsTag. Parsed tags join
 * allTags, placed before the database friends if those have already arrived, and each one is
 * recorded in the friend used-tag cache. Whatever the outcome, including a response that is not an
 * object or carries an error, the server load is marked done and the listener is shown allTags.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Iterator;
import java.util.List;

class TagManager$3
  implements INetResponse
{
  private TagManager tagManager;

  TagManager$3(TagManager manager)
  {
      this.tagManager = manager;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    List tags = null;

    if ((value instanceof JsonObject)) {
      JsonObject response = (JsonObject)value;
      Context context = RenrenApplication.getContext();

      if (Methods.noError(request, response, Methods.restoreDefaultAccount(context))) {
        tags = this.tagManager.parseFriendTag(response);
        if (tags != null) {
          // Keep tags from the friend list in front once it is loaded
          if (!tagManager.loadDBDone)
        	  tagManager.allTags.addAll(tags);
          else {
        	  tagManager.allTags.addAll(0, tags);
          }

          // Each tag is moved to the front of the cache in turn, so the stored order ends up
          // reversed: tags [A, B] leave B first, then A.
          Iterator iterator = tags.iterator(); 
          while (iterator.hasNext()){
        	UploadPhotoTagItem item = (UploadPhotoTagItem)iterator.next();
        	tagManager.updateTagForCurUser(tagManager.tagFriendCacheKey, item);
          }
        }
      }
    }

    tagManager.loadServerDone = true;
    tagManager.showTags(tagManager.allTags);
  }
}
