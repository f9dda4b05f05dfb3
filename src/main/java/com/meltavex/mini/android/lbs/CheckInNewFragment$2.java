/*
 * Negative-button handler of the category dialog: it drops the chosen category, makes the first
 * loaded category the default again, and restores the label through CheckInNewFragment$2$1.
 */
package com.meltavex.mini.android.lbs;

import android.content.DialogInterface;

class CheckInNewFragment$2
  implements DialogInterface.OnClickListener
{
  final CheckInNewFragment fragment;

  CheckInNewFragment$2(CheckInNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.fragment.selectedPoiType = null;
    this.fragment.defaultPoiType = this.fragment.poiTypes.get(0).name;
    this.fragment.mActivity.runOnUiThread(new CheckInNewFragment$2$1(this));
  }
}
