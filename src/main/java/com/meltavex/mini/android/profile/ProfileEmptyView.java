/*
 * Maps profile list states onto an EmptyErrorView shown over a list. setState and applyState take
 * the same EmptyType and make the same choice. HIDE hides the view, and EMPTY shows an icon with a
 * string resource. NETERROR and NOPERMISSION show an image and message that do not respond to
 * clicks. EMPTY_OR_DELETED matches no case and changes nothing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;

public class ProfileEmptyView extends EmptyErrorView {

    public enum EmptyType {
        EMPTY,
        NETERROR,
        NOPERMISSION,
        HIDE,
        EMPTY_OR_DELETED
    }

    public enum EmptySubType {
        ALBUM_EMPTY,
        COLLECTION_EMPTY,
        STATUS_EMPTY,
        BLOG_EMPTY,
        SHARE_EMPTY,
        PAGE_EMPTY,
        FEED_EMPTY,
        MESSAGE_EMPTY,
        VIDEO_EMPTY;
    }

    public ProfileEmptyView(Context context, ViewGroup view, ListView listView) {
        super(context, view, listView);
    }
    /**
     * A null type throws NullPointerException at the switch.
     */
    public final void setState(EmptyType type){
        switch (type) {
            case HIDE:
                hide();
                break;
            case EMPTY:
            	show(R.drawable.common_icon_empty, R.string.profile_album_no_permission);
                break;
            case NETERROR:
            	showImageMessageNoClick(R.drawable.common_icon_empty, getString(R.string.neterror_curr_page));
                break;
            // NOPERMISSION runs on into default, which only breaks, so the result matches having a
            // break here.
            case NOPERMISSION:
            	showImageMessageNoClick(R.drawable.errorpage_icon_error, getString(R.string.profile_no_permission));
            default:
                break;
        }
    }
    /**
     * Package-private counterpart of setState with the same branches; which view is shown depends
     * only on type.
     */
    final void applyState(EmptyType type, EmptySubType subType) {

        switch (type) {
            case HIDE:
                hide();
                break;
            case EMPTY:
                show(R.drawable.common_icon_empty, R.string.profile_album_no_permission);
                break;
            case NETERROR:
                showImageMessageNoClick(R.drawable.common_icon_empty, getString(R.string.neterror_curr_page));
                break;
            case NOPERMISSION: 
            	showImageMessageNoClick(R.drawable.errorpage_icon_error, getString(R.string.profile_no_permission));
            default:
                break;
        }
    }
}
