/*
 * Backs the album list with its own copy of the album records, which setAlbums replaces wholesale
 * before notifying the list. getView binds each record to a row showing the title, a capped photo
 * count, the date, a privacy label and a cover thumbnail. The adapter is also the list's scroll
 * listener: it tells the ScrollOverListView its first visible item and when the bottom is reached,
 * and it switches the image loader's cache flag while scrolling. clear drops both the data and the
 * context, after which getCount reports zero until setAlbums runs again.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.ThumbnailServiceutil;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;

class ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private Context mContext;
    private Handler handler;
    private LayoutInflater mLayoutInflater;
    final ProfileAlbumFragmentV2 owner;
    /**
     * Holds first plus visible count from the previous scroll callback, not a first index; it is
     * -1 until the first callback.
     */
    private int lastFirstVisible;
    private int lastState;
    /**
     * Total item count from the previous scroll callback, -1 until then.
     */
    private int lastTotalCount;
    /**
     * The adapter's own copy of the records; it is null only between clear and the next setAlbums.
     */
    private ArrayList<ProfileAlbumFragmentV2$ProfileAlbumInfo> albums;

    public ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter(ProfileAlbumFragmentV2 owner2, Context context) {
        this.owner = owner2;
        this.mContext = null;
        this.mLayoutInflater = null;
        new Handler(Looper.getMainLooper());
        this.lastFirstVisible = -1;
        this.lastTotalCount = -1;
        this.lastState = 0;
        this.albums = new ArrayList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Called from the fragment's onDestroy. Nulling the list makes getCount and getItem behave as
     * if the list were empty.
     */
    public final void clear() {
        if (this.albums != null) {
            this.albums.clear();
            this.albums = null;
        }
        this.mContext = null;
    }

    @Override
    public int getCount() {
        if (this.albums == null) {
            return 0;
        }
        return this.albums.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.albums == null || position < 0 || position >= this.albums.size()) {
            return null;
        }
        return this.albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not follow an album across setAlbums
        // calls.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= this.albums.size()) {
            return null;
        }
        ProfileAlbumFragmentV2$ProfileAlbumInfo album = this.albums.get(position);
        // A row is inflated and given a holder only when the list has no recycled view to reuse;
        // the holder travels in the view's tag.
        if (convertView == null) {
            convertView = this.mLayoutInflater.inflate(R.layout.profile_album_item_2, null);
            ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder holder = new ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder(this, (byte) 0);
            holder.photoImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.album_image);
            convertView.findViewById(R.id.image_hand);
            holder.titleText = (TextView) convertView.findViewById(R.id.album_title);
            holder.numberText = (TextView) convertView.findViewById(R.id.album_number);
            holder.timeText = (TextView) convertView.findViewById(R.id.album_time);
            holder.tv_is_private = (TextView) convertView.findViewById(R.id.tv_is_private);
            convertView.setTag(holder);
        }
        ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder data = (ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$DataHolder) convertView.getTag();
        if (album.title != null) {
            data.titleText.setText(album.title);
        } else {
            data.titleText.setText("");
        }
        // Counts above 999 show as 999+. For example, 1500 shows 999+ and 42 shows 42.
        String str1 = album.size > 999 ? "999+" : "" + album.size;
        data.numberText.setText(str1);
        new StringBuilder("title is ").append(album.title).append("\n num is ").append(str1).append(" \n create time is ").append(album.createTime).append("\n privacy is ").append(album.privacy);
        if (album.createTime != null) {
            data.timeText.setText(album.createTime);
        } else {
            data.timeText.setText("");
        }
        // 99 is the default when the server omits sourceControl, and it hides the label. The codes
        // 0, -1, 7 and 4 each map to their own label string, and any other code hides it. Every
        // branch sets visibility because a recycled row may still carry the previous album's
        // label.
        if (album.privacy != 99) {
            if (album.privacy == 0) {
                data.tv_is_private.setText(this.owner.getResources().getString(R.string.profile_album_public));
                data.tv_is_private.setVisibility(View.VISIBLE);
            } else if (album.privacy == -1) {
                data.tv_is_private.setText(this.owner.getResources().getString(R.string.profile_album_friend));
                data.tv_is_private.setVisibility(View.VISIBLE);
            } else if (album.privacy == 7) {
                data.tv_is_private.setText(this.owner.getResources().getString(R.string.profile_album_friends_friends));
                data.tv_is_private.setVisibility(View.VISIBLE);
            } else if (album.privacy == 4) {
                data.tv_is_private.setText(this.owner.getResources().getString(R.string.profile_album_onlyme));
                data.tv_is_private.setVisibility(View.VISIBLE);
            } else {
                data.tv_is_private.setVisibility(View.GONE);
            }
        } else {
            data.tv_is_private.setVisibility(View.GONE);
        }
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.group_main_default_club;
        options.imageOnFail = R.drawable.group_main_default_club;
        // The cover is requested at screen width in both dimensions, so a 1080-pixel-wide screen
        // asks for 1080 by 1080. The same placeholder is used while loading and on failure.
        int screenWidth = this.mContext.getResources().getDisplayMetrics().widthPixels;
        options.setSize(screenWidth, screenWidth);
        data.photoImage.loadImage(ThumbnailServiceutil.toThumbnailUrl(album.imageUrl), options, null);
        // A new listener is attached on every bind so that a recycled row opens the album it now
        // shows.
        convertView.setOnClickListener(new ProfileAlbumFragmentV2$ProfileNewVersionAlbumAdapter$1(this, album));
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int total) {
        if (view instanceof ScrollOverListView) {
            ScrollOverListView listView = (ScrollOverListView) view;
            listView.setFirstItemIndex(first);
            // lastVisible is one past the last visible index. For example, first 5 with 4 items
            // visible gives 9, which equals a total of 9.
            int lastVisible = first + visibleCount;
            // The bottom is reported when the end first becomes visible, but not again while
            // lastVisible stays the same. It is also reported when the end is visible now and the
            // previous callback was short of its total. For example, a previous 8 of 9 followed by
            // 9 of 9 fires.
            if ((lastVisible == total && lastVisible != this.lastFirstVisible) || (lastVisible + 0 >= total && this.lastFirstVisible + 0 < this.lastTotalCount)) {
                listView.onReachBottom();
            }
            this.lastFirstVisible = lastVisible;
            this.lastTotalCount = total;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // AbsListView scroll states are 0 idle, 1 touch scroll and 2 fling. The static cache flag,
        // shared by every loader user, is on only while idle.
        switch (scrollState) {
            case 0:
                ImageLoader.cacheEnabled = true;
                return;
            case 1:
                ImageLoader.cacheEnabled = false;
                return;
            case 2:
                ImageLoader.cacheEnabled = false;
                return;
            default:
                return;
        }
    }

    /**
     * Copies the given list, so later changes to the fragment's albumList only appear after
     * another call. A null argument empties the rows, and the list is recreated if clear had
     * nulled it.
     */
    public final void setAlbums(ArrayList<ProfileAlbumFragmentV2$ProfileAlbumInfo> newdata) {
        if (this.albums == null) {
            this.albums = new ArrayList<>();
        }
        this.albums.clear();
        if (newdata != null) {
            this.albums.addAll(newdata);
        }
        notifyDataSetChanged();
    }
}
