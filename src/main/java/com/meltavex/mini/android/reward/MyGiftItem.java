/*
 * Gift entry for the paged gift grid, parsed from a JSON array. Each item starts out unselected
 * and not selectable, so callers must set those flags before a click can report a selection.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MyGiftItem
{
  public String giftName;
  public int giftId;
  public String picUrl;
  public long receivedCount;
  public boolean selectable;
  public boolean selected;

  public static List<MyGiftItem> parseGiftList(JsonArray jsonArray)
  {
    ArrayList<MyGiftItem> gifts = new ArrayList<>();
    for (int i = 0; i < jsonArray.size(); i++)
    {
      JsonObject jsonObject = (JsonObject)jsonArray.get(i);
      MyGiftItem myGiftItem = new MyGiftItem();
      myGiftItem.giftId = ((int)jsonObject.optLong("giftId", 0L));
      // The received count reads the "receviedCount" key and defaults to 0, like giftId. The name
      // and picture URL come from getString.
      myGiftItem.receivedCount = jsonObject.optLong("receviedCount", 0L);
      myGiftItem.giftName = jsonObject.getString("giftName");
      myGiftItem.picUrl = jsonObject.getString("picUrl");
      myGiftItem.selected = false;
      myGiftItem.selectable = false;
      gifts.add(myGiftItem);
    }
    return gifts;
  }
}
