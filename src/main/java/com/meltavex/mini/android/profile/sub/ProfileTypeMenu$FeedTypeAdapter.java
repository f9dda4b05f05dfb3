/*
 * Adapter for the feed-type grid. It always reports eight cells and takes titles and icons from
 * one of three sets of parallel tables, chosen by profile kind: special user first, then own
 * profile, then others. enabledCount marks how many leading cells are live, and the remaining
 * cells are drawn without an icon or click listener. Taps go through
 * ProfileTypeMenu$FeedTypeAdapter$1, which maps a position to a type string.
 */
package com.meltavex.mini.android.profile.sub;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ProfileTypeMenu$FeedTypeAdapter extends BaseAdapter {
    /**
     * Every icon, title and type array has eight entries, matching getCount. For each profile
     * kind, index i of the titles lines up with index i of the icons.
     */
    private int[] selfIcons = {2131233331, 2131233423, 2131233364, 2131233424, 2131233303, 2131233308, 2131233380, 2131234142};
    private int[] otherIcons = {2131233331, 2131233423, 2131233364, 2131233424, 2131233303, 2131233308, 2131234142, 2131234142};
    private int[] specialIcons = {2131233331, 2131233423, 2131233364, 2131233303, 2131233342, 2131233380, 2131233308, 2131233308};
    /**
     * Type strings sent to the listener for special users, paired by position with specialTitles.
     */
    public String[] specialTypes = {"profile_minifeed", "profile_status", "profile_blog", "profile_share", "profile_gossip", "profile_collection", "profile_pages", ""};
    private String[] specialTitles = {"新鲜事", "状态", "日志", "分享", "留言", "", "", ""};
    private String[] selfTitles = {"新鲜事", "状态", "日志", "短视频", "分享", "公共主页", "收藏", ""};
    /**
     * Type strings for all non-special profiles. Position 3 is the short-video type, which both
     * the own-profile and other-profile titles show.
     */
    public String[] normalTypes = {"profile_minifeed", "profile_status", "profile_blog", "profile_shortvideo", "profile_share", "profile_pages", "profile_collection", ""};
    private String[] otherTitles = {"新鲜事", "状态", "日志", "短视频", "分享", "公共主页", "", ""};
    /**
     * The constructor sets it to 5 for special users, 7 for the user's own profile and 6
     * otherwise. On another user's profile, for example, positions 6 and 7 are blank and do not
     * react to clicks.
     */
    int enabledCount = 7;

    /**
     * Repeats the constructor's choice, so a call picks up any later change to the menu's flags.
     */
    private void updateEnabledCount() {
        if (this.menu.isSpecialUser) {
            this.enabledCount = 5;
        } else if (this.menu.isSelfProfile) {
            this.enabledCount = 7;
        } else {
            this.enabledCount = 6;
        }
    }

    final ProfileTypeMenu menu;

    @Override
    public int getCount() {
        // Length of selfIcons, which is eight, the same length as every title and icon table.
        return this.selfIcons.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled view when one is given. The inflated layout is cast to TextView, so
        // its root must be a TextView.
        if (view == null) {
            view = View.inflate(this.menu.mContext, 2131427578, null);
        }
        TextView textView = (TextView) view;
        String text;
        int iconId;
        if (this.menu.isSpecialUser) {
            text = this.specialTitles[i];
            iconId = this.specialIcons[i];
        } else if (this.menu.isSelfProfile) {
            text = this.selfTitles[i];
            iconId = this.selfIcons[i];
        } else {
            text = this.otherTitles[i];
            iconId = this.otherIcons[i];
        }
        textView.setText(text);
        Drawable drawable = this.menu.mContext.getResources().getDrawable(iconId);
        textView.setOnClickListener(new ProfileTypeMenu$FeedTypeAdapter$1(this, i));
        textView.setLayoutParams(this.menu.itemLayoutParams);
        // Items past the enabled count are shown blank and do not react to clicks.
        if (i >= this.enabledCount) {
            textView.setOnClickListener(null);
            drawable = null;
        }
        // The icon sits above the text, and a null drawable leaves disabled cells as text only.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        return view;
    }

    public ProfileTypeMenu$FeedTypeAdapter(ProfileTypeMenu profileTypeMenu) {
        this.menu = profileTypeMenu;
        if (this.menu.isSpecialUser) {
            this.enabledCount = 5;
        } else if (this.menu.isSelfProfile) {
            this.enabledCount = 7;
        } else {
            this.enabledCount = 6;
        }
    }
}
