/*
 * Tab holder that inflates one interaction tab item and sets its title text, its title colour and
 * its divider to match the holder's label and selected state. Child views are looked up lazily and
 * cached, so each update first tries to find them and then skips any that are still missing.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class FeedSocialInteractionFragment$TabViewHolder extends AbsTabViewHolder {
    private View dividerView;
    private TextView titleView;

    public FeedSocialInteractionFragment$TabViewHolder(Context context, TabBarView tabBarView) {
        super(context, tabBarView);
    }

    @Override
    protected final View createView() {
        // Inflated without attaching to the bar; TabBarView.addHolder adds the view itself.
        return LayoutInflater.from(this.mContext).inflate(R.layout.item_interaction_tab, this.tabBarView, false);
    }

    @Override
    protected final void updateSelectedState() {
        findViews();
        if (this.dividerView != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the divider shows only under the selected
            // tab.
            this.dividerView.setVisibility(this.selected ? 0 : 8);
        }
        if (this.titleView != null) {
            if (this.selected) {
                this.titleView.setTextColor(this.mContext.getResources().getColor(R.color.interaction_tab_label_selected));
            } else {
                this.titleView.setTextColor(this.mContext.getResources().getColor(R.color.interaction_tab_label_unselected));
            }
        }
    }

    @Override
    protected final void updateLabel() {
        findViews();
        if (this.titleView != null) {
            this.titleView.setText(this.label);
        }
    }

    @Override
    protected final void refreshViews() {
        super.refreshViews();
        // A null or empty label leaves the title text as it was.
        if (!TextUtils.isEmpty(this.label)) {
            updateLabel();
        }
    }

    private void findViews() {
        // Nothing is cached before the view exists, so a later call can still find both children.
        if (this.mView != null) {
            if (this.dividerView == null) {
                this.dividerView = this.mView.findViewById(R.id.divider);
            }
            if (this.titleView == null) {
                this.titleView = (TextView) this.mView.findViewById(R.id.tab_title);
            }
        }
    }
}
