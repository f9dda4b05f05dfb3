/*
 * Feeds a list view with LookAroundFeedItem rows and drives its pinned section header and
 * end-of-list detection. setItems replaces the backing list and notifies the view. getView binds
 * each row through a holder kept in the row's tag, picks layout, icons and click listeners by
 * itemType, then loads the thumbnail and prefetches the next one. The pinned-header methods
 * compare the sectionTitle of neighbouring items. The scroll callbacks toggle the static
 * ImageLoader.cacheEnabled flag and post a rebind on the main thread once scrolling stops.
 */
package com.meltavex.mini.android.lookaround;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;

/**
 * The adapter is also the scroll listener; it must be registered as the list's OnScrollListener
 * for the pinned header and bottom callbacks to run.
 */
public class LookAroundFeedAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        LookAroudScrollListView$PinnedHeaderAdapter {
    /**
     * Package-visible so that the click listeners can pass it to restoreDefaultAccount and read
     * resources from it.
     */
    Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Backing list owned by the adapter. setItems copies into it, so later changes to the caller's
     * list do not show up; it is null only after release.
     */
    private ArrayList<LookAroundFeedItem> items = null;
    private LookAroundFeedAdapter$OnSecondFragmentClickListener onSecondFragmentClickListener;

    public LookAroundFeedAdapter(Context context) {
        this.mContext = null;
        this.mLayoutInflater = null;
        this.items = null;
        this.items = new ArrayList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Clears and refills the same list instance, then notifies the view. A null argument makes
     * addAll throw NullPointerException after the old items are already cleared. The null check
     * rebuilds the list after release.
     */
    public final void setItems(ArrayList<LookAroundFeedItem> newItems) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Type 1 gets the $1 listener, 2 gets $2, 8 gets $3 and 10 gets $5. Any other type, such as 6,
     * yields null.
     */
    private View.OnClickListener createClickListener(LookAroundFeedItem lookAroundFeedItem) {
        if (lookAroundFeedItem.itemType == 1) {
            return createBlogClickListener(lookAroundFeedItem);
        }
        if (lookAroundFeedItem.itemType == 2) {
            return createPhotoClickListener(lookAroundFeedItem);
        }
        if (lookAroundFeedItem.itemType == 8) {
            return createAlbumClickListener(lookAroundFeedItem);
        }
        if (lookAroundFeedItem.itemType == 10) {
            return createVideoShareClickListener(lookAroundFeedItem);
        }
        return null;
    }

    /**
     * Loads the position's imageUrl at 120x120, with the default feed drawable as both stub and
     * failure image, which is the same load getView performs inline.
     */
    private void loadItemImage(int position, LookAroundFeedAdapter$DataHolder dataHolder) {
        String str = this.items.get(position).imageUrl;
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.common_default_feed_image;
        loadOptions.stubImage = R.drawable.common_default_feed_image;
        loadOptions.setSize(120, 120);
        dataHolder.imageView.loadImage(str, loadOptions, null);
    }

    private View.OnClickListener createBlogClickListener(LookAroundFeedItem lookAroundFeedItem) {
        return new LookAroundFeedAdapter$1(this, lookAroundFeedItem);
    }

    private View.OnClickListener createPhotoClickListener(LookAroundFeedItem lookAroundFeedItem) {
        return new LookAroundFeedAdapter$2(this, lookAroundFeedItem);
    }

    private View.OnClickListener createAlbumClickListener(LookAroundFeedItem lookAroundFeedItem) {
        return new LookAroundFeedAdapter$3(this, lookAroundFeedItem);
    }

    private View.OnClickListener createVideoClickListener(LookAroundFeedItem lookAroundFeedItem) {
        return new LookAroundFeedAdapter$4(this, lookAroundFeedItem);
    }

    private View.OnClickListener createVideoShareClickListener(LookAroundFeedItem lookAroundFeedItem) {
        return new LookAroundFeedAdapter$5(this, lookAroundFeedItem);
    }

    /**
     * Afterwards getCount returns 0, getItem returns null and setItems can refill the list.
     */
    private void release() {
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
        this.mContext = null;
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Out-of-range positions give null, which isSectionBoundary and configurePinnedHeader use to
     * stop at the ends of the list.
     */
    @Override
    public Object getItem(int position) {
        if (this.items == null || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Ids are plain positions, so they change whenever setItems reorders the data.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * True only when this item and the next both exist, both have non-null section titles and
     * those titles differ. Example: with titles A, A, B, position 1 gives true; position 0 gives
     * false, and so does 2, which has no next item.
     */
    private boolean isSectionBoundary(int position) {
        LookAroundFeedItem lookAroundFeedItem = (LookAroundFeedItem) getItem(position);
        LookAroundFeedItem lookAroundFeedItem2 = (LookAroundFeedItem) getItem(position + 1);
        if (lookAroundFeedItem != null) {
            if (lookAroundFeedItem2 == null) {
                return false;
            }
            String title = lookAroundFeedItem.sectionTitle;
            String nextTitle = lookAroundFeedItem2.sectionTitle;
            if (title != null) {
                if (nextTitle == null) {
                    return false;
                }
                if (!title.equals(nextTitle)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void configurePinnedHeader(TextView textView, int position, int headerCount) {
        // Shows the section title of item position - headerCount, clamped to 0. An empty or null title leaves the
        // header text as it was.
        int itemPosition = position - headerCount;
        LookAroundFeedItem lookAroundFeedItem = (LookAroundFeedItem) getItem(itemPosition < 0 ? 0 : itemPosition);
        if (lookAroundFeedItem != null) {
            String title = lookAroundFeedItem.sectionTitle;
            if (!TextUtils.isEmpty(title) && textView != null) {
                textView.setText(title);
            }
        }
    }

    /**
     * Returns 0 for an empty list or a negative position. Otherwise it returns 2 when the item at
     * position - headerCount ends its section per isSectionBoundary, and 1 when it does not.
     * Example: headerCount 1 and position 3 compare items 2 and 3.
     */
    @Override
    public final int getPinnedHeaderState(int position, int headerCount) {
        if (getCount() == 0) {
            return 0;
        }
        if (position < 0) {
            return 0;
        }
        return isSectionBoundary(position - headerCount) ? 2 : 1;
    }

    /**
     * Rows are recycled across item types, so each visibility and line setting that one type
     * changes is set back explicitly for the others.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        LookAroundFeedItem lookAroundFeedItem = this.items.get(position);
        View row = view;
        LookAroundFeedAdapter$DataHolder dataHolder = null;
        // On a row's first use, it inflates without a parent, looks every child up once and keeps
        // the references in the tag.
        if (row == null) {
            row = this.mLayoutInflater.inflate(R.layout.feed_cell, null);
            dataHolder = new LookAroundFeedAdapter$DataHolder(this, (byte) 0);
            dataHolder.container = (LinearLayout) row.findViewById(R.id.lookaround_feed_container);
            dataHolder.contentFrame = (FrameLayout) row.findViewById(R.id.lookaround_feed_content_frame);
            dataHolder.infoLayout = (RelativeLayout) row.findViewById(R.id.lookaround_feed_info_layout);
            dataHolder.imageView = (AutoAttachRecyclingImageView) row.findViewById(R.id.lookaround_feed_image_view);
            dataHolder.typeIcon = (ImageView) row.findViewById(R.id.lookaround_feed_type_imageview);
            dataHolder.badgeIcon = (ImageView) row.findViewById(R.id.lookaround_feed_badge_imageview);
            dataHolder.titleView = (TextView) row.findViewById(R.id.lookaround_feed_title_textview);
            dataHolder.headlineView = (TextView) row.findViewById(R.id.lookaround_feed_headline_textview);
            dataHolder.descriptionView = (TextView) row.findViewById(R.id.lookaround_feed_description_textview);
            dataHolder.timeView = (TextView) row.findViewById(R.id.lookaround_feed_time_textview);
            dataHolder.sectionView = (TextView) row.findViewById(R.id.lookaround_feed_section_textview);
            row.setTag(dataHolder);
        } else {
            dataHolder = (LookAroundFeedAdapter$DataHolder) row.getTag();
        }
        dataHolder.headlineView.setText(lookAroundFeedItem.titleText, TextView.BufferType.SPANNABLE);
        dataHolder.descriptionView.setText(lookAroundFeedItem.descriptionText);
        // The resource string is followed directly by photoCount, with no separator; for example,
        // photoCount 12 appends "12".
        dataHolder.timeView.setText(this.mContext.getResources().getString(R.string.lookaround_approval) + lookAroundFeedItem.photoCount);
        // Type 6 is a section row: only the section text shows.
        if (lookAroundFeedItem.itemType == 6) {
            dataHolder.contentFrame.setVisibility(View.GONE);
            dataHolder.infoLayout.setVisibility(View.GONE);
            dataHolder.sectionView.setVisibility(View.VISIBLE);
            dataHolder.sectionView.setText(lookAroundFeedItem.sectionTitle);
            dataHolder.titleView.setVisibility(View.GONE);
        } else if (lookAroundFeedItem.itemType == 1 || lookAroundFeedItem.itemType == 2 || lookAroundFeedItem.itemType == 8 || lookAroundFeedItem.itemType == 10) {
            // A blog without an image gets a 105dp info area, a single-line headline and a
            // two-line description. The content frame is hidden further down.
            if (lookAroundFeedItem.itemType == 1 && TextUtils.isEmpty(lookAroundFeedItem.imageUrl)) {
                android.view.ViewGroup.LayoutParams layoutParams = dataHolder.infoLayout.getLayoutParams();
                layoutParams.height = DisplayUtil.dipToPx(105.0f);
                dataHolder.infoLayout.setLayoutParams(layoutParams);
                dataHolder.titleView.setVisibility(View.GONE);
                dataHolder.headlineView.setVisibility(View.VISIBLE);
                dataHolder.headlineView.setSingleLine();
                dataHolder.headlineView.setLineSpacing(0.0f, 1.0f);
                dataHolder.descriptionView.setVisibility(View.VISIBLE);
                dataHolder.descriptionView.setSingleLine(false);
                dataHolder.descriptionView.setMaxLines(2);
                dataHolder.descriptionView.setLineSpacing((float) DisplayUtil.dipToPx(7.0f), 1.0f);
            } else if (lookAroundFeedItem.itemType == 1 && !TextUtils.isEmpty(lookAroundFeedItem.imageUrl)) {
                android.view.ViewGroup.LayoutParams layoutParams2 = dataHolder.infoLayout.getLayoutParams();
                layoutParams2.height = DisplayUtil.dipToPx(80.0f);
                dataHolder.infoLayout.setLayoutParams(layoutParams2);
                dataHolder.titleView.setVisibility(View.VISIBLE);
                dataHolder.titleView.setText(lookAroundFeedItem.titleText, TextView.BufferType.SPANNABLE);
                dataHolder.headlineView.setVisibility(View.GONE);
                dataHolder.descriptionView.setVisibility(View.VISIBLE);
                dataHolder.descriptionView.setSingleLine(false);
                dataHolder.descriptionView.setMaxLines(2);
                dataHolder.descriptionView.setLineSpacing((float) DisplayUtil.dipToPx(7.0f), 1.0f);
            } else {
                android.view.ViewGroup.LayoutParams layoutParams3 = dataHolder.infoLayout.getLayoutParams();
                layoutParams3.height = DisplayUtil.dipToPx(80.0f);
                dataHolder.infoLayout.setLayoutParams(layoutParams3);
                dataHolder.titleView.setVisibility(View.GONE);
                dataHolder.headlineView.setVisibility(View.VISIBLE);
                dataHolder.headlineView.setSingleLine(false);
                dataHolder.headlineView.setMaxLines(2);
                dataHolder.headlineView.setLineSpacing((float) DisplayUtil.dipToPx(7.0f), 1.0f);
                dataHolder.descriptionView.setVisibility(View.GONE);
            }
            // These undo what a recycled section row hid. They must run before the no-image check
            // below, which hides the frame again.
            if (dataHolder.contentFrame.getVisibility() == View.GONE) {
                dataHolder.contentFrame.setVisibility(View.VISIBLE);
            }
            if (dataHolder.infoLayout.getVisibility() == View.GONE) {
                dataHolder.infoLayout.setVisibility(View.VISIBLE);
            }
            if (dataHolder.sectionView.getVisibility() == View.VISIBLE) {
                dataHolder.sectionView.setVisibility(View.GONE);
            }
            if (lookAroundFeedItem.itemType == 1 && TextUtils.isEmpty(lookAroundFeedItem.imageUrl)) {
                dataHolder.contentFrame.setVisibility(View.GONE);
            }
            // For type 1 items, flagValue must be numeric, because Integer.parseInt throws
            // NumberFormatException otherwise. The video icon shows for type 10 and for type 1
            // with flagValue 1, the other icon for type 2 with isVip 1, and for any other case the
            // icon is hidden.
            if (lookAroundFeedItem.itemType == 10 || (lookAroundFeedItem.itemType == 1 && lookAroundFeedItem.flagValue != null && Integer.parseInt(lookAroundFeedItem.flagValue) == 1)) {
                dataHolder.typeIcon.setVisibility(View.VISIBLE);
                dataHolder.typeIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.lookaround_type_video));
            } else if (lookAroundFeedItem.itemType != 2 || lookAroundFeedItem.isVip != 1) {
                if (dataHolder.typeIcon.getVisibility() == View.VISIBLE) {
                    dataHolder.typeIcon.setVisibility(View.GONE);
                }
            } else {
                dataHolder.typeIcon.setVisibility(View.VISIBLE);
                dataHolder.typeIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.lookaround_type_huabao));
            }
            // For these four types the badge always shows, and the type chooses its drawable
            // below.
            if (dataHolder.badgeIcon.getVisibility() == View.GONE) {
                dataHolder.badgeIcon.setVisibility(View.VISIBLE);
            }
            if (lookAroundFeedItem.itemType == 1) {
                dataHolder.badgeIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.lookaround_badge_blog));
            } else if (lookAroundFeedItem.itemType == 2) {
                dataHolder.badgeIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.lookaround_badge_photo));
            } else if (lookAroundFeedItem.itemType == 8) {
                dataHolder.badgeIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.lookaround_badge_album));
            } else if (lookAroundFeedItem.itemType == 10) {
                dataHolder.badgeIcon.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.lookaround_badge_video));
            }
            // After the row's own image, prefetchImage requests the next position's image; past
            // the end it does nothing.
            String str = this.items.get(position).imageUrl;
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = R.drawable.common_default_feed_image;
            loadOptions.stubImage = R.drawable.common_default_feed_image;
            loadOptions.setSize(120, 120);
            dataHolder.imageView.loadImage(str, loadOptions, null);
            prefetchImage(position + 1);
        }
        // For types without a listener, createClickListener's null leaves no listener to run.
        dataHolder.container.setOnClickListener(createClickListener(lookAroundFeedItem));
        FrameLayout frameLayout = dataHolder.contentFrame;
        // Type 10 differs: the content frame uses $4, which opens the web view when videoType is
        // 0, while the container uses $5.
        View.OnClickListener onClickListener = lookAroundFeedItem.itemType == 10 ? new LookAroundFeedAdapter$4(this, lookAroundFeedItem) : createClickListener(lookAroundFeedItem);
        frameLayout.setOnClickListener(onClickListener);
        // Marks section rows with id 6 and all others with 0; every bind resets it because rows
        // are recycled.
        if (lookAroundFeedItem.itemType == 6) {
            row.setId(6);
        } else {
            row.setId(0);
        }
        return row;
    }

    private void onItemBind(final LookAroundFeedItem lookAroundFeedItem) {
    }

    /**
     * These hold the values from the previous onScroll call. Starting at -1 makes the first call
     * that shows the last item fire.
     */
    private int previousLastVisibleItem = -1;
    private int previousTotalItemCount = -1;
    /**
     * Slack added to visibleEnd in the second bottom test; at 0, that test needs visibleEnd >=
     * totalItemCount.
     */
    private int scrollOffset = 0;

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For other list types nothing happens, and the previous-values fields stay unchanged.
        if (absListView instanceof LookAroudScrollListView) {
            ((LookAroudScrollListView) absListView).updatePinnedHeader(firstVisibleItem, visibleItemCount);
            ScrollOverListView scrollOverListView = (ScrollOverListView) absListView;
            scrollOverListView.setFirstItemIndex(firstVisibleItem);
            // visibleEnd is one past the last visible position. Example with scrollOffset 0: positions
            // 5..9 of 10 give visibleEnd = 10, which fires once. A repeat at the same visibleEnd does not fire,
            // and after the total grows to 20 it will not fire until the end is reached again.
            int visibleEnd = firstVisibleItem + visibleItemCount;
            // the last item has just come into view
            if ((visibleEnd == totalItemCount && visibleEnd != this.previousLastVisibleItem)
                    || (visibleEnd + this.scrollOffset >= totalItemCount && this.previousLastVisibleItem + this.scrollOffset < this.previousTotalItemCount)) {
                scrollOverListView.onReachBottom();
            }
            // Stored after the test, so that the next call compares against this one.
            this.previousLastVisibleItem = visibleEnd;
            this.previousTotalItemCount = totalItemCount;
        }
    }

    /**
     * Scroll states 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case 0:
                ImageLoader.cacheEnabled = true;
                // The rebind is posted rather than run inline, so notifyDataSetChanged happens
                // after this callback returns.
                this.mHandler.post(new LookAroundFeedAdapter$6(this));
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
     * Bound to the main looper, so posted runnables run on the UI thread; it is created during
     * construction.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Requests the image one position after i.
     */
    private void prefetchNext(int i) {
        prefetchImage(i + 1);
    }

    /**
     * Indexes outside 0 to size-1 are ignored, so the call for the row after the last one does
     * nothing. It passes null in place of a view and sets only the 120x120 size.
     */
    private synchronized void prefetchImage(int i) {
        if (i < this.items.size() && i >= 0) {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setSize(120, 120);
            RecyclingImageLoader.displayImage(null, this.items.get(i).imageUrl, loadOptions, null);
        }
    }
}
