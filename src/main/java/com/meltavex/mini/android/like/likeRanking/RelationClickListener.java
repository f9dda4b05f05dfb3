/*
 * Sends a follow request for the person a row shows when its follow button is tapped. On success
 * the new status is stored in that person object and the button is rebound on the UI thread
 * through the adapter. A failed request leaves both the status and the button unchanged.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.utils.json.JsonObject;

class RelationClickListener
  implements View.OnClickListener
{
  final LikeRankingPersonListAdapter adapter;
  final LikeRankingPersonInfo info;
  final RankingPersonHolder holder;

  RelationClickListener(LikeRankingPersonListAdapter likeRankingPersonListAdapter, LikeRankingPersonInfo likeRankingPersonInfo, RankingPersonHolder rankingPersonHolder)
  {
    this.adapter = likeRankingPersonListAdapter;
    this.info = likeRankingPersonInfo;
    this.holder = rankingPersonHolder;
  }

  @Override
  public void onClick(View v)
  {
    // The adapter's context must be an Activity, since it is cast both here and in the callback.
    RelationUtils.requestWatch((Activity)this.adapter.context, this.info.id, true, new IRelationCallback()
      {
        public final void onRelationResult(boolean success, RelationStatus status, JsonObject jsonObject)
        {
          if (success)
          {
            // Writing to the shared person object means the next getView for this person also
            // shows the new status.
            info.relationStatus = status;
            ((Activity)adapter.context).runOnUiThread(new Runnable()
              {
                public void run()
                {
                  adapter.bindRelationButton(holder, info);
                }
              });
          }
        }
      }
    , "3G_ANDROID_PRAISELIST");
  }
}
