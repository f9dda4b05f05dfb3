/*
 * Response handler for one gift-list request. Once Methods.noError passes, it updates count and
 * hasMore, parses info_list into GiftItemBean objects and merges them into the shared NavBean. On
 * failure it hands the raw response to onError. hasMoreAtRequest holds the bean's hasMore as it
 * was when the request was built, and is used to tell whether another response has changed it
 * since.
 */
package com.meltavex.mini.android.comment.model;

import com.meltavex.mini.android.comment.bean.GiftItemBean;
import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills navBean.gifts from one gift page, then reports to the callback.
 */
class GiftModel$1
  implements INetResponse
{
  private boolean showErrorToast;
  private NavBean navBean;
  private boolean hasMoreAtRequest;
  private OnGetDataCallBack callback;

  GiftModel$1(GiftModel model, boolean showErrorToast, NavBean navBean, boolean hasMoreAtRequest, OnGetDataCallBack callback)
  {
    this.showErrorToast = showErrorToast;
    this.navBean = navBean;
    this.hasMoreAtRequest = hasMoreAtRequest;
    this.callback = callback;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    JsonObject response = (JsonObject)value;
    new StringBuilder("getUGCGiftSendList: ").append(response.toJsonString());
    if (Methods.noError(request, response, this.showErrorToast))
    {
      // Created lazily so the merge below can clear it or append to it.
      if (this.navBean.gifts == null)
        this.navBean.gifts = new ArrayList<>();
      // count is taken from every successful response, even one whose page is later dropped.
      this.navBean.count = ((int)response.getNum("info_count"));
      // Must be computed before hasMore is overwritten on the next line, or it would compare this
      // response with itself. If another response changed hasMore in between, this page is parsed
      // but not merged.
      boolean requestCurrent = this.hasMoreAtRequest == this.navBean.hasMore;
      this.navBean.hasMore = response.getNum("has_next") == 1L;
      JsonArray infoList = response.getJsonArray("info_list");
      // An absent or empty info_list leaves gifts untouched, even on page 1.
      if ((infoList != null) && (infoList.size() != 0))
      {
        List gifts = new ArrayList();
        for (int i = 0; i < infoList.size(); i++)
        {
          GiftItemBean giftItem = new GiftItemBean();
          JsonObject giftJson = (JsonObject)infoList.get(i);
          giftItem.giftName = giftJson.getString("giftName");
          giftItem.giftImageUrl = giftJson.getString("giftUrl");
          giftItem.giftCount = ((int)giftJson.getNum("giftCount"));
          giftItem.fromUserId = giftJson.getNum("fromUserId");
          giftItem.fromUserName = giftJson.getString("fromUserName");
          giftItem.headUrl = giftJson.getString("fromUserUrl");
          JsonObject vipInfo = giftJson.getJsonObject("redAndVipInfo");
          // Without redAndVipInfo, the star and red-host flags are left unset.
          if (vipInfo != null)
          {
            giftItem.star_icon_flag = ((int)vipInfo.getNum("star_icon_flag"));
            giftItem.red_host_flag = ((int)vipInfo.getNum("red_host_flag"));
          }
          giftItem.createTime = giftJson.getNum("sendTime");
          gifts.add(giftItem);
        }
        // results of an outdated request are dropped
        if (requestCurrent)
        {
          // The first page replaces the list; a later page is appended.
          if (this.navBean.pageIndex == 1)
            this.navBean.gifts.clear();
          this.navBean.gifts.addAll(gifts);
        }
      }
      // Success is reported even when the page was dropped, so the presenter still ends its
      // refresh or load-more.
      this.callback.onSuccess(this.navBean);
      return;
    }
    this.callback.onError(response);
  }
}
