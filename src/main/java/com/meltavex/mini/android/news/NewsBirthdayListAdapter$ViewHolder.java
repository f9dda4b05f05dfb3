/*
 * Caches a birthday row's child views so that a recycled row can be rebound without calling
 * findViewById again.
 */
package com.meltavex.mini.android.news;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class NewsBirthdayListAdapter$ViewHolder {
    TextView subtitleView;
    ImageView dividerView;
    RoundedImageView avatarImage;
    TextView nameText;
    Button wishButton;
    private NewsBirthdayListAdapter adapter;

    private NewsBirthdayListAdapter$ViewHolder(NewsBirthdayListAdapter adapter) {
    }

    /**
     * Both constructors leave every field unset, so getView assigns the views itself after
     * creating the holder.
     */
    NewsBirthdayListAdapter$ViewHolder(NewsBirthdayListAdapter adapter, byte unused) {
        this(adapter);
    }
}
