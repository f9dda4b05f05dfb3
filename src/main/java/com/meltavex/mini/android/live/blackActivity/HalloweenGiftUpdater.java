/*
 * Runs on the UI thread to turn the gift list reply into eight URL slots, store them in the
 * manager, and reload the grid cells if the grid exists. A reply without the list leaves the
 * stored URLs and the cells unchanged.
 */
package com.meltavex.mini.android.live.blackActivity;

import android.graphics.Color;
import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class HalloweenGiftUpdater
  implements Runnable
{
  private HalloweenGiftResponse response;
  private JsonObject giftInfos;

  HalloweenGiftUpdater(HalloweenGiftResponse response, JsonObject giftInfos)
  {
    this.response = response;
    this.giftInfos = giftInfos;
  }

  @Override
  public void run()
  {
    JsonArray giftList = this.giftInfos.getJsonArray("halloweenGiftInfoList");
    // Fixed at eight to match the grid's cell count; slots beyond the reply's list stay null.
    String[] urls = new String[8];

    if (giftList != null)
    {
      // Example: a three-item list whose second giftUrl is empty gives [u0, null, u2, null, null,
      // null, null, null], so cells 1 and 3 to 7 get the placeholder.
      for (int i = 0; (i < giftList.size()) && (i < 8); i++)
      {
        JsonObject giftInfo = (JsonObject)giftList.get(i);
        if (giftInfo == null)
          continue;
        String url = giftInfo.getString("giftUrl");
        if (TextUtils.isEmpty(url))
          continue;
        urls[i] = url;
      }

      HalloweenActivityManger manager = this.response.manager;
      manager.giftUrls = urls;

      // If the panel has not been built yet, buildPanel reads these URLs when it creates the
      // cells.
      if (manager.giftGrid == null) {
        return;
      }

      for (int i = 0; i < 8; i++)
        if (!TextUtils.isEmpty(manager.giftUrls[i]))
          ((RoundedImageView)manager.giftGrid.getChildAt(i)).loadImage(manager.giftUrls[i]);
        else
          ((RoundedImageView)manager.giftGrid.getChildAt(i)).setImageDrawable(manager.getRoundedBackground(4, Color.parseColor("#3301041c")));
    }
  }
}
