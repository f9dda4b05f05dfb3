/*
 * Base click listener that does nothing itself; it carries the cell index that subclasses read.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class RewardUsrtAdapter$ItemClick
  implements View.OnClickListener
{
  public int index = 0;
  
  RewardUsrtAdapter$ItemClick(RewardUsrtAdapter adapter)
  {
  }
  
  @Override
  public void onClick(View v) {}
}
