/*
 * Holds the views of one public-account row. init finds them in the inflated view and sets the
 * avatar's corner radius, and clear removes the avatar drawable before the holder is reused.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;

public class CommonPublicAccountItemViewHolder {
    public TextView nameText;
    private ImageView badgeIcon;
    public TextView descText;
    public RoundedImageView avatarImage;
    public ImageView divider;
    public ImageView mIcon;

    public final void clear() {
        // Does nothing until init has set avatarImage.
        if (this.avatarImage != null) {
            this.avatarImage.setImageDrawable(null);
        }
    }

    public final void init(View view) {
        this.avatarImage = (RoundedImageView) view.findViewById(R.id.public_account_avater);
        // The corner radius comes from Methods.dpToPx(35); avatarImage must be found by the line
        // above, or this call throws NullPointerException.
        this.avatarImage.setCornerRadius(Methods.dpToPx(35));
        this.nameText = (TextView) view.findViewById(R.id.public_account_name);
        this.mIcon = (ImageView) view.findViewById(R.id.cpap_status);
        this.descText = (TextView) view.findViewById(R.id.public_account_desc);
        view.findViewById(R.id.public_account_bage);
        this.divider = (ImageView) view.findViewById(2131297153);
    }
}
