/*
 * Click listener on the info expand/collapse label. It logs the tap and toggles the rows of
 * infoListLayout from index visibleInfoCount up to childTotal, the row count captured when
 * fillInfoList built the list.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.statisticsLog.OpLog;

class ProfileGuestLayout$3
        implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;
    private TextView countView;
    private int childTotal;

    ProfileGuestLayout$3(ProfileGuestLayout guestLayout, TextView countView, int childTotal) {
        this.guestLayout = guestLayout;
        this.countView = countView;
        this.childTotal = childTotal;
    }

    @Override
    public void onClick(View view) {
        OpLog.page("Db")
                .action("Aa").extra("Aa").commit();
        // The label text holds the toggle state. 展开 (expand) means the extra rows are hidden, so
        // they are shown and the label turns to 收起 (collapse), and the reverse.
        if (countView.getText().equals("展开")) {
            countView.setText("收起");
            // For example, visibleInfoCount 3 and childTotal 7 toggle rows 3 to 6, while rows 0 to
            // 2 always stay visible.
            for (int i = guestLayout.visibleInfoCount; i < childTotal; i++) {
                View childView = guestLayout.infoListLayout.getChildAt(i);
                childView.setVisibility(View.VISIBLE);
            }

        } else {
            countView.setText("展开");
            for (int i = guestLayout.visibleInfoCount; i < childTotal; i++) {
                View childView = guestLayout.infoListLayout.getChildAt(i);
                childView.setVisibility(View.GONE);
            }
        }
    }
}
