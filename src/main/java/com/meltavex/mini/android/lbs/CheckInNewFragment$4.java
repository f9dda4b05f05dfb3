/*
 * Positive-button handler of the category dialog, committing the current default as the chosen
 * category and showing it on selectionText.
 */
package com.meltavex.mini.android.lbs;

import android.content.DialogInterface;

class CheckInNewFragment$4
  implements DialogInterface.OnClickListener
{
  private CheckInNewFragment fragment;

  CheckInNewFragment$4(CheckInNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Holds the last tapped item, or else the earlier default.
    this.fragment.selectedPoiType = this.fragment.defaultPoiType;
    this.fragment.selectionText.setText(this.fragment.selectedPoiType);
  }
}
