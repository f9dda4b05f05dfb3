/*
 * Drop-down menu of profile feed types. The constructor works out whether the uid matches
 * Variables.user_id or is a special user, then inflates a grid and attaches the feed-type adapter.
 * The grid goes into a focusable popup that closes on an outside touch. Cell taps reach the
 * listener set by setItemClickListener, after which the adapter calls dismissMenu. showBelow
 * anchors the popup under a given view.
 */
package com.meltavex.mini.android.profile.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class ProfileTypeMenu {
    protected AbsListView.LayoutParams itemLayoutParams;
    protected Context mContext;
    private GridView mGridView;
    private PopupWindow mPopupWindow;
    protected boolean isSpecialUser = false;
    protected boolean isSelfProfile = false;
    private ProfileTypeMenu$FeedTypeAdapter feedTypeAdapter;
    protected ProfileTypeMenu$OnFeedItemClickListener onFeedItemClickListener;

    public ProfileTypeMenu(Context context, long uid) {
        this.mContext = context;
        // Both flags can be true at once; the adapter checks isSpecialUser first, so the special
        // tables win.
        if (Variables.user_id == uid) {
            this.isSelfProfile = true;
        }
        if (Methods.isSpecialUserId(uid)) {
            this.isSpecialUser = true;
        }
        this.mGridView = (GridView) LayoutInflater.from(this.mContext).inflate(2131427577, null);
        // The flags must be set before the adapter is built, because its constructor reads them to
        // fix enabledCount.
        this.feedTypeAdapter = new ProfileTypeMenu$FeedTypeAdapter(this);
        this.mGridView.setAdapter(this.feedTypeAdapter);
        // -1 and -2 are the layout constants for match-parent width and wrap-content height.
        this.mPopupWindow = new PopupWindow(this.mGridView, -1, -2);
        this.mPopupWindow.setBackgroundDrawable(this.mContext.getResources().getDrawable(2131231467));
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        // Every cell gets full width and an 80dp height. getView applies these params, reading
        // them only when cells are drawn, after construction has finished.
        this.itemLayoutParams = new AbsListView.LayoutParams(-1, Methods.dpToPx(80));
    }

    /**
     * Rebuilds the grid, adapter and popup for a new uid. It refreshes isSpecialUser but leaves
     * isSelfProfile unchanged.
     */
    private void rebuild(long uid) {
        this.isSpecialUser = Methods.isSpecialUserId(uid);
        this.mGridView = (GridView) LayoutInflater.from(this.mContext).inflate(2131427577, null);
        this.feedTypeAdapter = new ProfileTypeMenu$FeedTypeAdapter(this);
        this.mGridView.setAdapter(this.feedTypeAdapter);
        this.mPopupWindow = new PopupWindow(this.mGridView, -1, -2);
        this.mPopupWindow.setBackgroundDrawable(this.mContext.getResources().getDrawable(2131231467));
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setOutsideTouchable(true);
        this.itemLayoutParams = new AbsListView.LayoutParams(-1, Methods.dpToPx(80));
    }

    public final void setItemClickListener(ProfileTypeMenu$OnFeedItemClickListener profileTypeMenu$OnFeedItemClickListener) {
        this.onFeedItemClickListener = profileTypeMenu$OnFeedItemClickListener;
    }

    public final void dismissMenu() {
        if (this.mPopupWindow != null) {
            this.mPopupWindow.dismiss();
        }
    }

    public final void showBelow(View view) {
        if (this.mPopupWindow != null) {
            // Focus is set again and update applied before the popup is shown, so it takes focus
            // when it opens.
            this.mPopupWindow.setFocusable(true);
            this.mPopupWindow.update();
            this.mPopupWindow.showAsDropDown(view);
        }
    }
}
