/*
 * Builds one avatar tile for the fragment's flipper. The constructor inflates the item layout,
 * makes the root a square sized from a dimension resource, and finds the image and mark views.
 * Callers set url and marked and then call loadImage. loadImage loads the picture into the rounded
 * image and shows or hides the mark icon. The setters alone change nothing on screen.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;

class UserGroupsFragmentMini$FliperItem
{
    RelativeLayout root;
    private RoundedImageView image;
    private ImageView markIcon;
    private String url;
    private boolean marked;
    private int size;
    FrameLayout.LayoutParams layoutParams;
    
    public UserGroupsFragmentMini$FliperItem(final UserGroupsFragmentMini userGroupsFragmentMini) {
        this.marked = false;
        // getDimension returns pixels as a float. It is truncated to int and used as both the
        // width and the height of the tile.
        this.size = (int)RenrenApplication.getContext().getResources().getDimension(2131296291);
        // The same params object is set on root and kept in a package-visible field.
        this.layoutParams = new FrameLayout.LayoutParams(this.size, this.size);
        this.root = (RelativeLayout)View.inflate(userGroupsFragmentMini.getBaseActivity(), R.layout.user_groups_mini_flipper_item, null);
        this.root.setLayoutParams(this.layoutParams);
        this.image = (RoundedImageView)this.root.findViewById(2131231331);
        this.markIcon = (ImageView)this.root.findViewById(2131231523);
    }
    
    public final void setUrl(final String url) {
        this.url = url;
    }
    
    public final void setMarked(final boolean b) {
        this.marked = b;
    }
    
    public final void loadImage() {
        final LoadOptions loadOptions = new LoadOptions();
        // The image is requested at 38 dp converted to pixels by Methods.dipToPixels. This size is
        // separate from the tile size set in the constructor.
        final int dw = Methods.dipToPixels(38);
        loadOptions.setSize(dw, dw);
        // The same drawable serves as the placeholder while loading and as the fallback on
        // failure.
        loadOptions.stubImage = 2130837599;
        loadOptions.imageOnFail = 2130837599;
        this.image.loadImage(this.url, loadOptions, null);
        // The marked flag takes effect only here, so calling setMarked after loadImage changes
        // nothing visible until loadImage runs again.
        if (this.marked) {
            this.markIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.markIcon.setVisibility(View.GONE);
    }
}
