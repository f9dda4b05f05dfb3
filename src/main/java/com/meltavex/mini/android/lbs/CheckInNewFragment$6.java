/*
 * Submit handler for the form: it validates name and address, shows the progress bar, then sends
 * ServiceProvider.addPoi with the fragment's coordinates and chosen category, leaving the reply to
 * CheckInNewFragment$6$1.
 */
package com.meltavex.mini.android.lbs;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

class CheckInNewFragment$6
  implements View.OnClickListener
{
  final CheckInNewFragment fragment;

  CheckInNewFragment$6(CheckInNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    String name = this.fragment.nameInput.getText().toString();
    String address = this.fragment.addressInput.getText().toString();
    // Checks stop at the first failure; a name of only spaces trims to length 0 and gets an inline
    // field error.
    if (name.trim().length() == 0)
    {
      this.fragment.nameInput.requestFocus();
      CheckInNewFragment.showInputError(this.fragment, this.fragment.nameInput, this.fragment.getResources().getString(2131755072));
      return;
    }
    // Lengths over 256 after trimming raise a toast built as two resource strings around the
    // literal 256.
    if (name.trim().length() > 256)
    {
      Methods.showToast(this.fragment.getResources().getString(2131755061) + "256" + this.fragment.getResources().getString(2131755062), true);
      return;
    }
    if (address.trim().length() > 256)
    {
      Methods.showToast(this.fragment.getResources().getString(2131755063) + "256" + this.fragment.getResources().getString(2131755062), true);
      return;
    }
    if (this.fragment.hasProgressBar())
      this.fragment.showProgressBar();
    // No chosen category is sent as an empty string; the name goes out trimmed, the address as
    // typed.
    String poiType = this.fragment.selectedPoiType == null ? "" : this.fragment.selectedPoiType;
    CheckInNewFragment$6$1 response = new CheckInNewFragment$6$1(this);
    ServiceProvider.addPoi(this.fragment.latGps, this.fragment.lonGps, this.fragment.need2Deflect, null, name.trim(), address, poiType, response, this.fragment.mActivity, false, false);
  }
}
