/*
 * Opens the profile of the person a row was bound to when its click area is tapped, passing the
 * adapter's context together with that person's name and id.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.view.View;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

class ProfileClickListener
  implements View.OnClickListener
{
  private LikeRankingPersonListAdapter adapter;
  private LikeRankingPersonInfo info;

  ProfileClickListener(LikeRankingPersonListAdapter likeRankingPersonListAdapter, LikeRankingPersonInfo likeRankingPersonInfo)
  {
    this.adapter = likeRankingPersonListAdapter;
    this.info = likeRankingPersonInfo;
  }

  @Override
  public void onClick(View v)
  {
    // The person is the one captured when the row was bound, not read from the row again at click
    // time.
    ProfileFragment2016.startProfileWithName(this.adapter.context, this.info.name, this.info.id);
  }
}
