/*
 * Click listener for the acknowledge button of the summary dialog that LbsGroupInfoFragment$10$1
 * builds; its onClick body is empty.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

final class LbsGroupInfoFragment$10$1$1
    implements View.OnClickListener
  {
	private LbsGroupInfoFragment$10$1 outer;
	
	LbsGroupInfoFragment$10$1$1(LbsGroupInfoFragment$10$1 outer) {
		this.outer = outer;
	}
	
    public final void onClick(View v)
    {
    }
  }
