/*
 * Runs on the UI thread once the category request finishes, updating selectionText from whatever
 * poiTypes holds.
 */
package com.meltavex.mini.android.lbs;

class CheckInNewFragment$1$1
  implements Runnable
{
  final CheckInNewFragment$1 categoryResponse;

  CheckInNewFragment$1$1(CheckInNewFragment$1 categoryResponse)
  {
    this.categoryResponse = categoryResponse;
  }

  @Override
  public void run()
  {
    CheckInNewFragment fragment = this.categoryResponse.fragment;
    if (fragment.poiTypes != null)
    {
      if (fragment.selectionText == null)
        return;
      if (fragment.poiTypes.size() > 0)
      {
        fragment.selectionText.setText(fragment.dialogTitle);
        // Only when at least one category exists does the label get the click handler that opens
        // the chooser.
        fragment.selectionText.setOnClickListener(new CheckInNewFragment$1$1$1(this));
        return;
      }
      // With an empty list, a fixed resource string replaces the loading text and no opener is
      // attached.
      String str = fragment.getResources().getString(2131755068);
      fragment.selectionText.setText(str);
    }
  }
}
