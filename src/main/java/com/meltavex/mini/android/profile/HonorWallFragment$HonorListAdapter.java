/*
 * Adapter that lays out honorList as rows of three badge slots. It reads the fragment's list on
 * each call rather than keeping its own copy. getItem and getItemId return fixed placeholders, so
 * rows are built from getCount and getView.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class HonorWallFragment$HonorListAdapter extends BaseAdapter {
    private HonorWallFragment fragment;

    public HonorWallFragment$HonorListAdapter(HonorWallFragment honorwallfragment) {
        fragment = honorwallfragment;
    }

    @Override
    public int getCount() {
        if (fragment.honorList == null) {
            return 0;
        }

        // Row count is the list size divided by three and rounded up: 10 items give ceil(3.33) = 4
        // rows, and 0 items give 0.
        double d1 = fragment.honorList.size();
        double d2 = 3D;
        double d3 = Math.ceil(d1 / d2);
        return (int) d3;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        HonorWallFragment$HonorListHolder honorlistholder;
        if (view == null) {
            // A new row inflates the item layout once and keeps the badge view and the three slot
            // views in a holder set as the tag, so recycled rows skip findViewById.
            view = fragment.mInflater.inflate(R.layout.profile_honor_wall_item_view, null);
            honorlistholder = new HonorWallFragment$HonorListHolder(fragment);
            honorlistholder.badgeView = (AutoAttachRecyclingImageView) view.findViewById(R.id.honor_medal_badge);
            for (int j = 0; j < 3; j++) {
                honorlistholder.itemViews[j] =  (AutoAttachRecyclingImageView) view.findViewById(HonorWallFragment.honorItemViewIds[j]);
            }
            view.setTag(honorlistholder);
        } else {
            honorlistholder = (HonorWallFragment$HonorListHolder) view.getTag();
        }
        // Filled slots in this row are the items left from index i * 3, capped at three; with 10
        // items, row 3 has 10 - 9 = 1 filled slot and two hidden ones.
        int i1 = fragment.honorList.size();
        int j1 = i * 3;
        int k1 = i1 - j1;
        int l1;
        if (k1 >= 3) {
            l1 = 3;
        } else {
            l1 = k1;
        }
        ProfileHonorModel profilehonormodel = null;
        for (int i2 = 0; i2 < l1; i2++) {
            // Each slot after the first gets itemMargin as its left margin; the fragment's
            // itemParams just holds each slot's own params while they are changed.
            if (i2 != 0) {
                fragment.itemParams = (LinearLayout.LayoutParams) honorlistholder.itemViews[i2].getLayoutParams();
                fragment.itemParams.setMargins(fragment.itemMargin, 0, 0, 0);
                honorlistholder.itemViews[i2].setLayoutParams(fragment.itemParams);
            }
            profilehonormodel = fragment.honorList.get(i2 + j1);
            honorlistholder.itemViews[i2].setVisibility(View.VISIBLE);
            fragment.bindHonorItem(profilehonormodel, honorlistholder.itemViews[i2]);
        }

        // Unused slots are cleared, lose their click handler and are made invisible rather than
        // gone, so they keep their width and filled slots stay in their columns.
        for (int j2 = l1; j2 < 3; j2++) {
            honorlistholder.itemViews[j2].setImageBitmap(null);
            honorlistholder.itemViews[j2].setOnClickListener(null);
            honorlistholder.itemViews[j2].setVisibility(View.INVISIBLE);
        }

        // Only the first row shows the profile_badge_honor drawable; every later row shows the
        // deleted variant.
        if (i == 0) {
            honorlistholder.badgeView.setImageResource(R.drawable.profile_badge_honor);
        } else {
            honorlistholder.badgeView.setImageResource(R.drawable.profile_badge_honor_deleted);
        }

        view.requestLayout();
        return view;
    }

    private static ProfileHonorModel createEmptyModel() {
        return null;
    }
}
