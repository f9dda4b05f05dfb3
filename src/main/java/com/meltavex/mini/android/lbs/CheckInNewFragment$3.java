/*
 * Cancel handler of the category dialog: it clears selectedPoiType but, unlike the negative
 * button, keeps defaultPoiType, then restores the label through CheckInNewFragment$3$1.
 */
package com.meltavex.mini.android.lbs;

import android.content.DialogInterface;

class CheckInNewFragment$3
  implements DialogInterface.OnCancelListener
{
  final CheckInNewFragment fragment;

  CheckInNewFragment$3(CheckInNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.fragment.selectedPoiType = null;
    this.fragment.mActivity.runOnUiThread(new CheckInNewFragment$3$1(this));
  }
}
