/*
 * Click handler that opens the category dialog through CheckInNewFragment.showPoiTypeDialog for
 * the fragment reached through its owning CheckInNewFragment$1$1.
 */
package com.meltavex.mini.android.lbs;

import android.view.View;

class CheckInNewFragment$1$1$1 implements View.OnClickListener
{
  private CheckInNewFragment$1$1 updateTask;

  CheckInNewFragment$1$1$1(CheckInNewFragment$1$1 updateTask)
  {
    this.updateTask = updateTask;
  }

  @Override
  public void onClick(View view)
  {
    CheckInNewFragment.showPoiTypeDialog(this.updateTask.categoryResponse.fragment, 0);
  }
}
