/*
 * Runs on the UI thread after a successful add-place request. It packs the created place into a
 * result Intent, confirms with a toast and dismisses the progress bar. It then finishes the
 * hosting activity with that result and hides the keyboard for both inputs.
 */
package com.meltavex.mini.android.lbs;

import android.content.Intent;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

class CheckInNewFragment$6$1$1
  implements Runnable
{
  private CheckInNewFragment$6$1 addPoiResponse;
  private CheckInNewFragment$AddPoiResult addPoiResult;

  CheckInNewFragment$6$1$1(CheckInNewFragment$6$1 addPoiResponse, CheckInNewFragment$AddPoiResult addPoiResult)
  {
    this.addPoiResponse = addPoiResponse;
    this.addPoiResult = addPoiResult;
  }

  @Override
  public void run()
  {
    // A null result does nothing, leaving the progress bar showing.
    if (this.addPoiResult != null)
    {
      CheckInNewFragment fragment = this.addPoiResponse.submitListener.fragment;
      Intent intent = new Intent();
      intent.putExtra("lat_gps", this.addPoiResult.latGps);
      intent.putExtra("lon_gps", this.addPoiResult.lonGps);
      intent.putExtra("poi_name", this.addPoiResult.poiName);
      intent.putExtra("address", this.addPoiResult.poiAddress);
      intent.putExtra("pid", this.addPoiResult.pid);
      intent.putExtra("d", this.addPoiResult.d);
      Methods.showToast(fragment.getResources().getString(2131755064), true);
      if (fragment.isProgressBarShowing())
        fragment.dismissProgressBar();
      fragment.view.setTag(2131302516, Boolean.valueOf(false));
      // Result code -1 is Activity.RESULT_OK, delivered under the request code recorded by
      // CheckInNewFragment.start; a host that is not a BaseActivity is not finished.
      if (fragment.mActivity instanceof BaseActivity)
        ((BaseActivity)fragment.mActivity).setResultAndFinish(CheckInNewFragment.lastRequestCode, -1, intent);
      Methods.hideKeyboard(fragment.nameInput);
      Methods.hideKeyboard(fragment.addressInput);
    }
  }
}
