/*
 * Handles the hot-tag response from TagManager.getRecommendedTagList. A valid response is parsed
 * into allTags and hotTags. It is then saved to the hot-tag cache file for the current user, with
 * its time stored in preferences for loadHotTagFromCache to check. The server load is marked done
 * and the listener is notified even when the response is missing or an error.
 */
package com.meltavex.mini.android.publisher.photo;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class TagManager$4
  implements INetResponse
{
  private TagManager tagManager;
  private boolean skipSelfTags;

  TagManager$4(TagManager manager, boolean skipSelfTags)
  {
      this.tagManager = manager;
      this.skipSelfTags = skipSelfTags;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    if ((value instanceof JsonObject)) {
      JsonObject response = (JsonObject)value;

      Methods.logInfo("prize_tags", "data = " + response.toJsonString());

      if (Methods.noError(request, response)) {
        if (tagManager.type == 1)
          tagManager.parseWithoutLoginHotTag(response, "hot_tag_info_list");
        else {
          // A null key makes parseHotTag skip self tags; this happens when recently used tags were
          // already loaded from preferences.
          String available = skipSelfTags ? null : "self_tag_list";

          tagManager.parseHotTag(response, available, "recommended_tag_list");
        }
        // Cache the response and remember when it was stored
        JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.HOT_TAGS, String.valueOf(Variables.user_id), response);
        tagManager.sp.edit().putLong(tagManager.hotTagCacheTimeKey, System.currentTimeMillis()).commit();
      }
    }

    tagManager.loadServerDone = true;
    tagManager.showTags(tagManager.allTags);
  }
}
