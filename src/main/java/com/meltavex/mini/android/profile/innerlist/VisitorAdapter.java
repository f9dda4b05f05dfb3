/*
 * Shows a profile's visitors as head-image thumbnails in the row under the visitor header. Tapping
 * a visitor starts the mini user page for that visitor. The extra tile pushes the visitor fragment
 * with the profile's user id and a visitor count that the caller sets separately through setCount.
 */
package com.meltavex.mini.android.profile.innerlist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileVisitorFragment;
import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.ui.EqualSpaceLayout;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class VisitorAdapter extends CustomAdapter {
    /**
     * Visitor total sent to the visitor fragment; it stays 0 until setCount is called.
     */
    int count;
    long userId;

    public VisitorAdapter(EqualSpaceLayout equalSpaceLayout, BaseActivity baseActivity, long j) {
        super(equalSpaceLayout, baseActivity);
        this.userId = j;
        int[] layoutSize = getLayoutSize();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutSize[0], layoutSize[1]);
        // Full row width by one tile's height, placed BELOW (rule 3) the visitor layout.
        layoutParams.addRule(3, R.id.profile_visitor_layout);
        equalSpaceLayout.setLayoutParams(layoutParams);
    }

    public final void setCount(int i) {
        // setItems does not read this, so calling it does not redraw the row; it only changes what
        // the next tap on the extra tile sends.
        this.count = i;
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createItemClickListener(Object obj) {
        // The visitor is captured at creation, so each thumbnail opens the visitor it was built
        // for.
        final ProfileVisitor profileVisitor = (ProfileVisitor) obj;
        return new View.OnClickListener() { // from class: com.meltavex.mini.android.profile.innerlist.VisitorAdapter.1
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                UserGroupsFragmentMini.start(VisitorAdapter.this.activity, profileVisitor.uid, profileVisitor.name, profileVisitor.headUrl);
            }
        };
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final String getItemUrl(Object obj) {
        ProfileVisitor profileVisitor = (ProfileVisitor) obj;
        // A null item yields "" for the image URL.
        return profileVisitor == null ? "" : profileVisitor.headUrl;
    }

    @Override // com.meltavex.mini.android.profile.innerlist.CustomAdapter
    public final View.OnClickListener createMoreClickListener() {
        return new View.OnClickListener() { // from class: com.meltavex.mini.android.profile.innerlist.VisitorAdapter.2
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", VisitorAdapter.this.userId);
                // Read at click time, so the most recent setCount value is sent.
                bundle.putInt("count", VisitorAdapter.this.count);
                VisitorAdapter.this.activity.pushFragment(ProfileVisitorFragment.class, bundle, null);
            }
        };
    }
}
