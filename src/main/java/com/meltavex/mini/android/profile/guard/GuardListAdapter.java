/*
 * Feeds the fragment's guardList to the list view, one row per record. Row views are inflated from
 * guard_list_fragment_item and cached in a GuardListViewHolder on the row's tag. Row content comes
 * from GuardListFragment.bindItem; the adapter itself handles view reuse, the last-row divider and
 * the row tap that opens the user's profile.
 */
package com.meltavex.mini.android.profile.guard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class GuardListAdapter extends
        BaseAdapter {
    final GuardListFragment fragment;

    public GuardListAdapter(GuardListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        if (this.fragment.guardList == null) {
            return 0;
        }
        return this.fragment.guardList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        GuardListViewHolder viewHolder;
        // A null view means no row is offered for reuse, so a new one is inflated and its child
        // views are looked up once; a reused row takes its holder back from the tag.
        if (view == null) {
            view = this.fragment.mInflater.inflate(R.layout.guard_list_fragment_item, null);
            viewHolder = new GuardListViewHolder(this.fragment);
            viewHolder.avatarView =
                    (AutoAttachRecyclingImageView) view
                            .findViewById(R.id.avatar_iv);
            viewHolder.actionButton =
                    (Button) view.findViewById(R.id.profile_guard_action_btn);
            viewHolder.statusView = (TextView) view.findViewById(R.id.guard_status);
            viewHolder.nameView =
                    (TextView) view.findViewById(R.id.name_tv);
            viewHolder.timeView = (TextView) view.findViewById(R.id.time_text_tv);
            viewHolder.dividerView = view.findViewById(R.id.divider_1);
            viewHolder.badgeView =
                    (AutoAttachRecyclingImageView) view
                            .findViewById(R.id.guard_medal_iv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (GuardListViewHolder) view.getTag();
        }
        // Hides the divider only under the final row: with four rows, rows 0, 1 and 2 show it. The
        // else branch is needed because a reused view may come from a former last row.
        if (position == this.fragment.guardList.size() - 1) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        GuardUserInfoMode mode = this.fragment.guardList.get(position);
        this.fragment.bindItem(viewHolder, mode);
        // A fresh listener on each bind makes the row open the profile of the record now shown,
        // not one left on a reused view.
        view.setOnClickListener(new ProfileOpenClickListener(this, mode));
        return view;
    }
}
