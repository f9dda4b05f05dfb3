/*
 * Click handler for the feed-type tabs in the profile's type bar. Each tab view's id maps through
 * tabTypeMap to a type string. Tapping the tab already in use only hides the bar. A new tab
 * restyles the old tab, the new tab and the header label, then switches mType, resets paging and
 * reloads the feed from scratch before closing the bar.
 */
package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class ProfileSubForOtherFragment$7 implements View.OnClickListener {
    private ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$7(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public void onClick(View view) {
        TextView textView;
        int id = view.getId();
        // The clicked view's id must have an entry in tabTypeMap, because a missing entry gives
        // null and the equals call below then throws.
        String str = this.fragment.tabTypeMap.get(id);
        if (str.equals(this.fragment.mType)) {
            if (this.fragment.typeBar != null) {
                this.fragment.typeBar.setVisibility(View.GONE);
            }
            return;
        }
        // The previous tab gets back the normal text color and its tabIconNormal icon before
        // selectedTab is moved to the tapped view.
        if (this.fragment.selectedTab != null) {
            this.fragment.selectedTab.setTextColor(this.fragment.getResources().getColor(R.color.second_color_text));
            this.fragment.selectedTab.setCompoundDrawablesWithIntrinsicBounds(this.fragment.tabIconNormal.get(Integer.valueOf(this.fragment.selectedTab.getId())), null, null, null);
            this.fragment.selectedTab = (TextView) view;
        }
        // The header copies the tapped tab's text and takes the selected icon of selectedTab,
        // which the step above has just pointed at the tapped view.
        if (this.fragment.headerLabel != null) {
            this.fragment.headerLabel.setText(((TextView) view).getText());
            this.fragment.headerLabel.setCompoundDrawablesWithIntrinsicBounds(this.fragment.tabIconSelected.get(Integer.valueOf(this.fragment.selectedTab.getId())), null, null, null);
        }
        ((TextView) view).setTextColor(this.fragment.getResources().getColor(R.color.title_text_color));
        textView = (TextView) view;
        textView.setCompoundDrawablesWithIntrinsicBounds(this.fragment.tabIconSelected.get(Integer.valueOf(id)), null, null, null);
        if (this.fragment.selectedTab != null) {
            this.fragment.updatePhotoFilterVisibility(this.fragment.selectedTab.getText().toString());
        }
        // Page 1 plus the refreshing flag make the next response clear feedEvents before adding,
        // and clearing now keeps the old type's events from showing while the request runs.
        this.fragment.mType = str;
        this.fragment.mPageNo = 1;
        this.fragment.isRefreshing.set(true);
        this.fragment.feedEvents.clear();
        this.fragment.feedEvents.clear();
        this.fragment.requestFeed();
        this.fragment.returnTop();
        if (this.fragment.typeBar != null) {
            this.fragment.typeBar.setVisibility(View.GONE);
        }
        // The expand arrow goes back to the filter_arrow drawable on its right side, to match the
        // closed type bar.
        if (this.fragment.expandArrow != null) {
            Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.filter_arrow);
            this.fragment.expandArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
