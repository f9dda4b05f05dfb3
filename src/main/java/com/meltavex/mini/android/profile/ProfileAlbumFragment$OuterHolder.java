/*
 * Caches one timeline row's grid and labels, kept in the row view's tag.
 */
package com.meltavex.mini.android.profile;

import android.widget.TextView;

import com.meltavex.mini.android.profile.model.HeadGridView;

class ProfileAlbumFragment$OuterHolder
{
    HeadGridView gridView;
    TextView day;
    TextView yearMonth;
    TextView name;
}
