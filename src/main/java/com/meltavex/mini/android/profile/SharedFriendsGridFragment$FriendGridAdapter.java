/*
 * Fills each grid cell from a FriendItem: name in the first text view, network in the second, the
 * head image loaded by URL, and a click listener that opens the friend's profile. The column count
 * is computed from the current display density.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;

class SharedFriendsGridFragment$FriendGridAdapter extends ProfileAbstractGridAdapter {
    final SharedFriendsGridFragment fragment;

    public SharedFriendsGridFragment$FriendGridAdapter(SharedFriendsGridFragment fragment, BaseActivity activity, long uid) {
        super(activity, uid);
        this.fragment = fragment;
    }

    /**
     * Single-image form of the binding below, with the same field-to-view mapping.
     */
    private void bindItem(FriendItem item, LinearLayout container, AutoAttachRecyclingImageView image, TextView textView1, TextView textView2) {
        String fullName = item.name;
        long userId = item.uid;
        String headUrl = item.headUrl;
        String network = item.network;

        textView1.setText(fullName);
        textView2.setText(network);
        displayImage(image, headUrl);
        container.setOnClickListener(new SharedFriendsGridFragment$FriendGridAdapter$1(this, userId, fullName, headUrl));
    }

    @Override
    public final void bindItem(Object obj, LinearLayout container, AutoAttachRecyclingImageView image0, AutoAttachRecyclingImageView image, TextView textView1, TextView textView2) {
        // The object must be a FriendItem; the second image view is not touched.
        FriendItem item = (FriendItem) obj;
        String name = item.name;
        long userId = item.uid;
        String headUrl = item.headUrl;
        String network = item.network;
        textView1.setText(name);
        textView2.setText(network);
        displayImage(image0, headUrl);
        container.setOnClickListener(new SharedFriendsGridFragment$FriendGridAdapter$1(this, userId, name, headUrl));
    }

    @Override
    public final int getColumnCount() {
        float dipConstant = 5.0F;
        int dipUnit = TypedValue.COMPLEX_UNIT_DIP;
        Context c = RenrenApplication.getContext();
        float dipCount = dipConstant;
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        int columnCount = (int) TypedValue.applyDimension(dipUnit, dipCount, dm);
        return columnCount;
    }
}
