/*
 * Click listener on membersDivider that opens a two-button dialog offering to copy the group
 * number shown in membersCountView.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

final class LbsGroupInfoFragment$17$1
    implements View.OnClickListener
  {
	final LbsGroupInfoFragment$17 outer;
	
	LbsGroupInfoFragment$17$1(LbsGroupInfoFragment$17 outer) {
		this.outer = outer;
	}
	
    public final void onClick(View v)
    {
      // The message is the first entry of R.array.common_operation. The positive common_copy
      // button copies through LbsGroupInfoFragment$17$1$2, the negative common_cancel button uses
      // LbsGroupInfoFragment$17$1$1, and the dialog is created with the TextAppearance_Nothing
      // style.
      new RenrenConceptDialog$Builder(this.outer.fragment.activity).setMessage(this.outer.fragment.activity.getResources().getStringArray(R.array.common_operation)[0]).setPositiveButton(this.outer.fragment.activity.getResources().getString(R.string.common_copy), new LbsGroupInfoFragment$17$1$2(this)).setNegativeButton(this.outer.fragment.activity.getResources().getString(R.string.common_cancel), new LbsGroupInfoFragment$17$1$1(this)).create(R.style.TextAppearance_Nothing).show();
    }
  }
