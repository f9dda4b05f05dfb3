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

  /**
   * Missing giftId or count default to 0. The count key is read as spelled, "receviedCount". Every
   * item starts unselected and unselectable, so callers must set these flags.
   */
  public static List<MyGiftItem> parseGiftList(JsonArray paramJsonArray)
  {
    ArrayList<MyGiftItem> localArrayList = new ArrayList<>();
    for (int i = 0; i < paramJsonArray.size(); i++)
    {
      JsonObject localJsonObject = (JsonObject)paramJsonArray.get(i);
      MyGiftItem localMyGiftItem = new MyGiftItem();
      localMyGiftItem.giftId = ((int)localJsonObject.optLong("giftId", 0L));
      localMyGiftItem.receivedCount = localJsonObject.optLong("receviedCount", 0L);
      localMyGiftItem.giftName = localJsonObject.getString("giftName");
      localMyGiftItem.picUrl = localJsonObject.getString("picUrl");
      localMyGiftItem.selected = false;
      localMyGiftItem.selectable = false;
      localArrayList.add(localMyGiftItem);
    }
    return localArrayList;
  }
}
