/*
 * Runs on the UI thread after a rejected add-place request and only dismisses the progress bar,
 * leaving the form open for another try.
 */
package com.meltavex.mini.android.lbs;

class CheckInNewFragment$6$1$2
  implements Runnable
{
  private CheckInNewFragment$6$1 addPoiResponse;

  CheckInNewFragment$6$1$2(CheckInNewFragment$6$1 addPoiResponse)
  {
    this.addPoiResponse = addPoiResponse;
  }

  @Override
  public void run()
  {
    if (this.addPoiResponse.submitListener.fragment.isProgressBarShowing())
      this.addPoiResponse.submitListener.fragment.dismissProgressBar();
  }
}
