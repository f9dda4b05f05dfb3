/*
 * Item-tap handler of the category dialog, copying the tapped name into both defaultPoiType and
 * selectedPoiType and showing it at once.
 */
package com.meltavex.mini.android.lbs;

import android.content.DialogInterface;

class CheckInNewFragment$5
  implements DialogInterface.OnClickListener
{
  private CheckInNewFragment fragment;
  private String[] items;

  CheckInNewFragment$5(CheckInNewFragment fragment, String[] items)
  {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // which indexes items, the array the dialog was built from; tapping index 2 of [A, B, C] picks
    // C.
    this.fragment.defaultPoiType = this.items[which];
    this.fragment.selectedPoiType = this.items[which];
    this.fragment.selectionText.setText(this.fragment.selectedPoiType);
  }
}
