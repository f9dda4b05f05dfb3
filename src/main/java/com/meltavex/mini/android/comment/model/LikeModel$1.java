/*
 * Response handler for one like-list request. Once Methods.noError passes, it fills the NavBean's
 * LikeDataImpl and its self LikeUser from the top-level counts. It then parses like_user into
 * LikeUser objects, merges them into getLikes() unless hasMore changed while the request was in
 * flight, stores has_more and reports the bean. A failed check sends the raw response to onError.
 */
package com.meltavex.mini.android.comment.model;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class LikeModel$1
  implements INetResponse
{
  private boolean showErrorToast;
  private NavBean navBean;
  private boolean hasMoreAtRequest;
  private OnGetDataCallBack callback;

  LikeModel$1(LikeModel model, boolean showErrorToast, NavBean navBean, boolean hasMoreAtRequest, OnGetDataCallBack callback)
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
    new StringBuilder("getLikeListData ").append(value.toString());
    if (Methods.noError(request, response, this.showErrorToast))
    {
      if (this.navBean.likeData == null)
        this.navBean.likeData = new LikeDataImpl();
      // Like totals are written before the staleness check, so they are updated even when the user
      // page is dropped.
      this.navBean.likeData.setTargetId(response.getString("gid"));
      LikeDataImpl likeData = this.navBean.likeData;
      likeData.setLiked2(response.getNum("is_like") != 0L);
      this.navBean.likeData.setLikeCount((int)response.getNum("like_count"));
      this.navBean.likeData.setDisplayCount((int)response.getNum("total_count"));
      // host_like_count and host_like_type go into the reply and share count slots, and are copied
      // to the self entry's likeCount and level below.
      this.navBean.likeData.setReplyCount((int)response.getNum("host_like_count"));
      this.navBean.likeData.setShareCount((int)response.getNum("host_like_type"));
      // count takes total_count, the same value as the display count.
      this.navBean.count = ((int)response.getNum("total_count"));
      this.navBean.getSelfLikeUser().likeCount = this.navBean.likeData.getReplyCount();
      this.navBean.getSelfLikeUser().level = this.navBean.likeData.getShareCount();
      JsonArray likeUserArray = response.getJsonArray("like_user");
      // Stays empty when like_user is absent or empty, so a current first page then becomes just
      // the self entry.
      List likeUsers = new ArrayList();
      if ((likeUserArray != null) && (likeUserArray.size() > 0))
      {
        int size = likeUserArray.size();
        JsonObject[] userObjects = new JsonObject[size];
        likeUserArray.copyTo(userObjects);
        for (int i = 0; i < size; i++)
        {
          LikeUser likeUser = new LikeUser();
          likeUser.name = userObjects[i].getString("name");
          likeUser.uid = userObjects[i].getNum("uid");
          likeUser.headUrl = userObjects[i].getString("img");
          likeUser.likeCount = ((int)userObjects[i].getNum("liked_count"));
          likeUser.level = ((int)userObjects[i].getNum("liked_type"));
          likeUser.badgeUrl = userObjects[i].getString("liked_type_url");
          // Inside that object, each flag falls back to 0 when its key is missing.
          if (userObjects[i].containsKey("userRedAndVipInfoResponse"))
          {
            likeUser.styleFlag = userObjects[i].getJsonObject("userRedAndVipInfoResponse").getNumOrDefault("star_icon_flag", 0L);
            likeUser.markFlag = userObjects[i].getJsonObject("userRedAndVipInfoResponse").getNumOrDefault("red_host_flag", 0L);
            new StringBuilder().append(likeUser.styleFlag).append("parser");
          }
          // the current user is kept out of the list
          if (likeUser.uid != Variables.user_id)
            likeUsers.add(likeUser);
        }
      }
      // results of an outdated request are dropped
      if (this.hasMoreAtRequest == this.navBean.hasMore)
      {
        // The first page clears the list and puts the self entry first; a load-more only appends.
        if (this.navBean.pageIndex == 1)
        {
          this.navBean.getLikes().clear();
          // Index 0 holds the self entry whose counts were set above. Entries with the same uid
          // are filtered out of the parsed users, so the current user appears once.
          this.navBean.getLikes().add(0, this.navBean.getSelfLikeUser());
        }
        this.navBean.getLikes().addAll(likeUsers);
      }
      // Written after the staleness check, so that check compares against hasMore as earlier
      // responses left it, not as this one sets it.
      this.navBean.hasMore = response.getNum("has_more") == 1L;
      // Reported even when the page was dropped.
      this.callback.onSuccess(this.navBean);
      return;
    }
    this.callback.onError(response);
  }
}
