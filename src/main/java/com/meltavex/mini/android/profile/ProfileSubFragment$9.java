/*
 * Handles a tap on one of the feed-type filter tabs. The tapped view's id maps through typeNameMap
 * to a type name, and tapping the current type only hides the filter panels. A new type restyles
 * the old and new tabs in the filter bar and, when shown, the header bar. It then records the
 * type, resets paging to page 1, clears the loaded events, reloads the first page and scrolls to
 * the top. Finally it collapses both panels and resets their arrows.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class ProfileSubFragment$9 implements View.OnClickListener {
    private ProfileSubFragment fragment;

    ProfileSubFragment$9(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // str must be non-null, so every tab's id needs an entry in typeNameMap.
        String str = this.fragment.typeNameMap.get(id);
        if (str.equals(this.fragment.mType)) {
            // Same type as before: only the panels close, with no reload.
            if (!this.fragment.isHeaderHidden && this.fragment.headerFooterBar != null) {
                this.fragment.headerFooterBar.setVisibility(View.GONE);
            }
            if (this.fragment.filterBar != null) {
                this.fragment.filterBar.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // The previous tab goes back to gray with its normal icon, and the tapped view becomes the
        // selected tab; if no tab was selected yet, the reference stays null.
        if (this.fragment.selectedFilterTab != null) {
            this.fragment.selectedFilterTab.setTextColor(this.fragment.getResources().getColor(R.color.common_text_gray_deep));
            this.fragment.selectedFilterTab.setCompoundDrawablesWithIntrinsicBounds(this.fragment.normalIconMap.get(Integer.valueOf(this.fragment.selectedFilterTab.getId())), null, null, null);
            this.fragment.selectedFilterTab = (TextView) view;
        }
        // The filter title copies the tapped tab's text and, since selectedFilterTab now points at
        // the tapped view, that tab's selected icon.
        if (this.fragment.filterTitleView != null) {
            this.fragment.filterTitleView.setText(((TextView) view).getText());
            this.fragment.filterTitleView.setCompoundDrawablesWithIntrinsicBounds(this.fragment.selectedIconMap.get(Integer.valueOf(this.fragment.selectedFilterTab.getId())), null, null, null);
        }
        TextView text = (TextView) view;
        // The tapped tab is highlighted with the name color and its selected icon.
        text.setTextColor(this.fragment.getResources().getColor(R.color.news_feed_name));
        text.setCompoundDrawablesWithIntrinsicBounds(this.fragment.selectedIconMap.get(Integer.valueOf(id)), null, null, null);
        if (this.fragment.selectedFilterTab != null) {
            this.fragment.updatePhotoTabVisibility(this.fragment.selectedFilterTab.getText().toString());
        }
        // The type, page, refreshing flag and cleared lists are set before loadFeedPage, so it
        // sees page 1 of the new type and an empty list to fill rather than old events.
        this.fragment.mType = str;
        this.fragment.mPageNo = 1;
        this.fragment.refreshing.set(true);
        this.fragment.feedEvents.clear();
        this.fragment.seenFeedIds.clear();
        this.fragment.loadFeedPage();
        this.fragment.returnTop();
        // The header bar mirrors the same selection only when the header is shown; its previous
        // tab is restyled the same way and replaced by the tapped view.
        if (!this.fragment.isHeaderHidden) {
            if (this.fragment.selectedHeaderTab != null) {
                this.fragment.selectedHeaderTab.setTextColor(this.fragment.getResources().getColor(R.color.common_text_gray_deep));
                this.fragment.selectedHeaderTab.setCompoundDrawablesWithIntrinsicBounds(this.fragment.normalIconMap.get(Integer.valueOf(this.fragment.selectedHeaderTab.getId())), null, null, null);
                this.fragment.selectedHeaderTab = text;
            }
            if (this.fragment.headerTitleView != null) {
                this.fragment.headerTitleView.setText(text.getText());
                this.fragment.headerTitleView.setCompoundDrawablesWithIntrinsicBounds(this.fragment.selectedIconMap.get(Integer.valueOf(this.fragment.selectedHeaderTab.getId())), null, null, null);
            }
            if (this.fragment.selectedHeaderTab != null) {
                this.fragment.updateHeaderPhotoVisibility(this.fragment.selectedHeaderTab.getText().toString());
            }
            if (this.fragment.headerFooterBar != null) {
                this.fragment.headerFooterBar.setVisibility(View.GONE);
            }
            if (this.fragment.headerArrow != null) {
                // The arrows are reset to the common_arrow_set drawable as the panels close.
                this.fragment.headerArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.drawable.common_arrow_set), null);
            }
        }
        if (this.fragment.filterBar != null) {
            this.fragment.filterBar.setVisibility(View.GONE);
        }
        if (this.fragment.filterArrow != null) {
            this.fragment.filterArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.drawable.common_arrow_set), null);
        }
    }
}
