/*
 * Handles a pick in the multi-choice limit dialog. It stores the chosen limit in selectedLimit,
 * shows its label in limitText, reveals the limit row, marks the limit set and turns the limit
 * switch on.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;
import android.widget.AdapterView;

class CreateVoteFragment$9 implements AdapterView.OnItemClickListener {
    private CreateVoteFragment fragment;

    CreateVoteFragment$9(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Rows 0 to 3 map to a limit of 2 to 5 choices; for example, row 1 gives 3, and
                // the label string is formatted with 3.
                fragment.selectedLimit = position + 2;
                fragment.limitText.setText(fragment.activity.getString(
                        2131757409,
                        fragment.selectedLimit));
                fragment.limitRow.setVisibility(View.VISIBLE);
                fragment.limitSet = true;
                fragment.limitSwitch.setStatus(true);
                break;
            case 4:
                // Row 4 stores -1 and shows its own fixed label. Positions above 4 change nothing.
                fragment.selectedLimit = -1;
                fragment.limitText.setText(fragment.activity.getString(
                        2131757410));
                fragment.limitRow.setVisibility(View.VISIBLE);
                fragment.limitSet = true;
                fragment.limitSwitch.setStatus(true);
                break;
        }
    }
}
