/*
 * View holder that caches the child views of a member row, so binding does not repeat findViewById
 * lookups. init must be called with the inflated row view before the view fields are read; until
 * then they are null.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class SearchFriendAdapter$FocusMembersItemHolder {
    public RoundedImageView avatar;

    public TextView nameText;

    public TextView subtitleText;

    public TextView infoText;

    public ImageView badgeIcon;

    public TextView statusText;

    LinearLayout actionLayout;

    ImageView genderIcon;

    ImageView actionIcon;

    private TextView remarkText;

    public TextView timeText;

    /**
     * index is not assigned by init.
     */
    public int index;

    private TextView hintText;

    /**
     * Each lookup uses a numeric resource id. A view absent from the layout leaves its field null,
     * and a view of a different type makes the cast throw ClassCastException.
     */
    public final void init(View view) {
        this.avatar = (RoundedImageView) view.findViewById(2131297136);
        this.nameText = (TextView) view.findViewById(2131297138);
        this.subtitleText = (TextView) view.findViewById(2131297137);
        this.infoText = (TextView) view.findViewById(2131297133);
        this.badgeIcon = (ImageView) view.findViewById(2131296494);
        this.statusText = (TextView) view.findViewById(2131297134);
        view.findViewById(2131297132);
        this.timeText = (TextView) view.findViewById(2131302370);
        view.findViewById(2131302371);
        this.genderIcon = (ImageView) view.findViewById(2131301413);
        this.actionIcon = (ImageView) view.findViewById(2131297135);
        this.actionLayout = (LinearLayout) view.findViewById(2131299626);
    }
}
