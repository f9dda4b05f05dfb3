/*
 * Network callback for the category request: it turns each entry of the response's category_list
 * into a CheckInNewFragment$PoiType appended to fragment.poiTypes and makes the first name the
 * default. It then always schedules CheckInNewFragment$1$1 on the UI thread to refresh the label.
 */
package com.meltavex.mini.android.lbs;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CheckInNewFragment$1
  implements INetResponse
{
  final CheckInNewFragment fragment;

  CheckInNewFragment$1(CheckInNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    if (value instanceof JsonObject)
    {
      JsonObject jsonObject = (JsonObject)value;
      if (Methods.noError(request, jsonObject))
      {
        JsonArray categoryListArray = jsonObject.getJsonArray("category_list");
        if ((categoryListArray != null) && (categoryListArray.size() > 0))
        {
          JsonObject[] items = new JsonObject[categoryListArray.size()];
          categoryListArray.copyTo(items);
          // Entries are appended without clearing the list; for [{id 3, name A}, {id 5, name B}]
          // two types are added and defaultPoiType becomes A.
          for (JsonObject item : items)
          {
            CheckInNewFragment$PoiType poiType = new CheckInNewFragment$PoiType(this.fragment, item.getNum("id"), item.getString("name"));
            this.fragment.poiTypes.add(poiType);
          }
          this.fragment.defaultPoiType = this.fragment.poiTypes.get(0).name;
        }
      }
    }
    // Posted for error and non-object responses too, so the label leaves the loading text in every
    // case.
    this.fragment.mActivity.runOnUiThread(new CheckInNewFragment$1$1(this));
  }
}
