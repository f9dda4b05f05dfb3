/*
 * Holds the views of one mini-game insert card, looked up once by id from the card's root view so
 * MiniGame.bindHolder can fill them without further searches. gameContainer receives one inflated
 * row per game, emptyLayout is hidden on each bind, and moreButton opens the options dialog.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.view.BorderRelativeLayout;

public class MiniGameHolder
{
    public BorderRelativeLayout borderLayout;
    public TextView titleText;
    public LinearLayout gameContainer;
    public RelativeLayout emptyLayout;
    public ImageButton moreButton;
    
    public MiniGameHolder(final View view) {
        this.borderLayout = (BorderRelativeLayout)view.findViewById(R.id.feed_content);
        this.titleText = (TextView)view.findViewById(R.id.miniinsert_miniapp_title);
        this.gameContainer = (LinearLayout)view.findViewById(R.id.miniinsert_miniapp_container);
        this.emptyLayout = (RelativeLayout)view.findViewById(R.id.miniinsert_miniapp_empyt);
        this.moreButton = (ImageButton)view.findViewById(R.id.morebutton);
    }
}
