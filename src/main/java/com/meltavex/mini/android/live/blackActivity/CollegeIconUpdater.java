/*
 * Runs on the UI thread to show or hide the helper's college icon according to the activity state
 * in the server reply. State 1 with an unused skill loads the college logo into the icon and shows
 * it. Every other case hides it, and state 2 also turns the skill setting off. The icon's tag
 * records the result: 1 when shown and 0 when hidden.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import android.view.View;

class CollegeIconUpdater implements Runnable
{
  private CollegeInfoResponse response;
  /**
   * Comes from the reply's activityState; -1 is used when the key is missing or the request
   * failed.
   */
  private int activityState;
  private boolean hasUsed;

  CollegeIconUpdater(CollegeInfoResponse response, int activityState, boolean hasUsed)
  {
    this.response = response;
    this.activityState = activityState;
    this.hasUsed = hasUsed;
  }

  @Override
  public void run()
  {
    AutoAttachRecyclingImageView iconView;
    Integer tag;
    switch (this.activityState)
    {
    case 1:
      // the icon is only shown while the activity is running and the skill is unused
      if (!this.hasUsed)
      {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.resContext = this.response.helper.iconView.getContext();
        this.response.helper.iconView.loadImage(this.response.helper.collegeTaskInfo.logoUrl, loadOptions, null);
        this.response.helper.iconView.setVisibility(View.VISIBLE);
        iconView = this.response.helper.iconView;
        tag = 1;
        break;
      }
      this.response.helper.iconView.setVisibility(View.GONE);
      iconView = this.response.helper.iconView;
      tag = 0;
      break;
    // State 2 also switches off the stored skill setting, so isSkillEnabled returns false and
    // checkTimeUp stops.
    case 2:
      CollegeActivityHelper.disableSkill();
      this.response.helper.iconView.setVisibility(View.GONE);
      iconView = this.response.helper.iconView;
      tag = 0;
      break;
    default:
      this.response.helper.iconView.setVisibility(View.GONE);
      iconView = this.response.helper.iconView;
      tag = 0;
      break;
    }
    // Each branch sets iconView and tag, so the tag always matches the visibility just set.
    iconView.setTag(tag);
  }
}
