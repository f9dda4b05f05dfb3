package com.meltavex.mini.android.profile;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * Click handler for the feed type entries. It switches the list to the tapped type and keeps the
 * floating and header menus in sync.
 */
class ProfileSubFragment$9 implements View.OnClickListener {
    private /* synthetic */ ProfileSubFragment fragment;

    ProfileSubFragment$9(ProfileSubFragment profileSubFragment) {
        this.fragment = profileSubFragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The tapped view's id selects the type string from typeById.
        String str = (String) this.fragment.typeById.get(id);
        // Tapping the current type only closes the menus, with no reload. 8 is View.GONE.
        if (str.equals(this.fragment.mType)) {
            if (!this.fragment.headerMenuDisabled && this.fragment.headerTypeMenu != null) {
                this.fragment.headerTypeMenu.setVisibility(8);
            }
            if (this.fragment.floatingTypeMenu != null) {
                this.fragment.floatingTypeMenu.setVisibility(8);
                return;
            }
            return;
        }
        // The previous floating choice goes back to normal colour and icon, and the tapped view
        // becomes the selection. This happens only if a choice existed.
        if (this.fragment.floatingSelectedType != null) {
            this.fragment.floatingSelectedType.setTextColor(this.fragment.getResources().getColor(R.color.common_text_gray_deep));
            this.fragment.floatingSelectedType.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.normalDrawables.get(Integer.valueOf(this.fragment.floatingSelectedType.getId())), null, null, null);
            this.fragment.floatingSelectedType = (TextView) view;
        }
        if (this.fragment.floatingTypeLabel != null) {
            this.fragment.floatingTypeLabel.setText(((TextView) view).getText());
            this.fragment.floatingTypeLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.selectedDrawables.get(Integer.valueOf(this.fragment.floatingSelectedType.getId())), null, null, null);
        }
        TextView text = (TextView) view;
        text.setTextColor(this.fragment.getResources().getColor(R.color.news_feed_name));
        text.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.selectedDrawables.get(Integer.valueOf(id)), null, null, null);
        if (this.fragment.floatingSelectedType != null) {
            this.fragment.updateFloatingTypeText(this.fragment.floatingSelectedType.getText().toString());
        }
        // The page resets to 1 and both feedEvents and feedIds are cleared before loading, so the
        // old type's entries never mix with the new type's.
        this.fragment.mType = str;
        this.fragment.setPageIndex(1);
        this.fragment.needRefresh.set(true);
        this.fragment.feedEvents.clear();
        this.fragment.feedIds.clear();
        this.fragment.loadFeedData();
        this.fragment.returnTop();
        // The header menu mirrors the floating one unless headerMenuDisabled is set.
        if (!this.fragment.headerMenuDisabled) {
            if (this.fragment.headerSelectedType != null) {
                this.fragment.headerSelectedType.setTextColor(this.fragment.getResources().getColor(R.color.common_text_gray_deep));
                this.fragment.headerSelectedType.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.normalDrawables.get(Integer.valueOf(this.fragment.headerSelectedType.getId())), null, null, null);
                this.fragment.headerSelectedType = text;
            }
            if (this.fragment.headerTypeLabel != null) {
                this.fragment.headerTypeLabel.setText(text.getText());
                this.fragment.headerTypeLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable) this.fragment.selectedDrawables.get(Integer.valueOf(this.fragment.headerSelectedType.getId())), null, null, null);
            }
            if (this.fragment.headerSelectedType != null) {
                this.fragment.updateHeaderTypeText(this.fragment.headerSelectedType.getText().toString());
            }
            if (this.fragment.headerTypeMenu != null) {
                this.fragment.headerTypeMenu.setVisibility(8);
            }
            if (this.fragment.headerTypeArrow != null) {
                // Once the menu closes, the arrow is reset to common_arrow_set.
                this.fragment.headerTypeArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.drawable.common_arrow_set), null);
            }
        }
        if (this.fragment.floatingTypeMenu != null) {
            this.fragment.floatingTypeMenu.setVisibility(8);
        }
        if (this.fragment.floatingTypeArrow != null) {
            this.fragment.floatingTypeArrow.setCompoundDrawablesWithIntrinsicBounds(null, null, this.fragment.getResources().getDrawable(R.drawable.common_arrow_set), null);
        }
    }
}
