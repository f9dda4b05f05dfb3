/*
 * List adapter and scroll listener for the profile photo timeline. Each row shows a title, a day,
 * a month (with the year when it differs from the current year) and either one image or a grid of
 * up to nine cells. The grid sizes are derived from the screen width in the constructor and
 * applied by layoutImages. Taps go to one of two click listeners, chosen by cell type and album
 * photo count. onScroll reports reaching the end of a ScrollOverListView, onScrollStateChanged
 * toggles ImageLoader.cacheEnabled, and setItems copies the fragment's list.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.ThumbnailServiceutil;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.IconImageView$IconType;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.Date;

class ProfilePhotoFragment$ProfileNewVersionPhotoAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * lastLastVisible and lastTotalCount hold the values from the previous onScroll call, so that
     * the end-of-list check fires when the end is newly reached and not on every scroll event.
     */
    private int lastLastVisible = -1;
    private int lastTotalCount = -1;
    /**
     * Stays 0 in this class, so onScroll's second condition compares the visible end directly with
     * the item totals.
     */
    private int firstVisible = 0;
    /**
     * Set to null by clear; after that, getCount returns 0 until setItems creates a new list.
     */
    private ArrayList<NewsfeedItem> items = new ArrayList();
    private int screenWidth;
    /**
     * Width of each image in a side-by-side pair; for example, with a 4 px gap a 1080 px screen
     * gives (1080 - 4) / 2 = 538 px.
     */
    private int imageWidth;
    private int smallImageHeight;
    /**
     * Height of a full-width grid image, and also both dimensions of the thumbnail load size.
     */
    private int bigImageHeight = DisplayUtil.dipToPx(192.0f);
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Computed once in the constructor; rows dated in any other year show year/month instead of
     * /month.
     */
    private int currentYear;
    private int imageGap;
    final ProfilePhotoFragment fragment;

    /**
     * Returns true only if some entry is non-empty. Null arrays, empty arrays and arrays holding
     * only null or "" all return false, which lets getView fall through to the next URL source.
     */
    private static boolean hasNonEmptyUrl(String[] urls) {
        if (urls != null) {
            if (urls.length == 0) {
                return false;
            }
            for (int index = 0; index < urls.length; index++) {
                if (!TextUtils.isEmpty(urls[index])) {
                    return true;
                }
            }
        }
        return false;
    }

    public ProfilePhotoFragment$ProfileNewVersionPhotoAdapter(ProfilePhotoFragment fragment, Context context) {
        this.fragment = fragment;
        smallImageHeight = DisplayUtil.dipToPx(159.0f);
        imageGap = DisplayUtil.dipToPx(2.0f);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        imageWidth = (screenWidth - imageGap) / 2;
        long tempTime = System.currentTimeMillis();
        // Date.getYear counts years from 1900, which is why 1900 is added.
        currentYear = new Date(tempTime).getYear() + 1900;
    }

    /**
     * Called from the fragment's onDestroy; it releases the rows and the context.
     */
    public final void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }
        mContext = null;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        final NewsfeedItem item = items.get(position);
        View view = null;

        // A new row gets a DataHolder as its tag, and a recycled convertView already carries one,
        // so the tag read that follows works on both paths.
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.profile_newversion_photo_row, null);
            ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder holder =
                    new ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder(this, (byte) 0);
            holder.titleView = (TextView) view.findViewById(R.id.content_title);
            holder.dayView = (TextView) view.findViewById(R.id.day_textview);
            holder.monthView = (TextView) view.findViewById(R.id.month_textview);
            holder.multiImageLayout = (FrameLayout) view.findViewById(R.id.images_layout);
            holder.singleImageLayout = (FrameLayout) view.findViewById(R.id.news_feed_image_container);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder holder =
                (ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$DataHolder) view.getTag();
        // The title comes from the first photo description, then the item title, then a fixed
        // label chosen by type. "&nbsp" counts as empty.
        String text = "";
        String[] titles = item.getPhotoDescriptions();
        if (titles != null && titles.length > 0) {
            text = titles[0];
        }
        if (TextUtils.isEmpty(text) || "&nbsp".equals(text)) {
            text = item.getTitle();
        }
        if (TextUtils.isEmpty(text) || "&nbsp".equals(text)) {
            int type = item.getType();
            if (type == 501 ||
                    type == 2015) {
                text = "更新头像";
            } else {
                text = "手机相册";
            }
        }
        // RichTextParser turns the text into spans, and LinkMovementMethod makes any clickable
        // spans respond to taps.
        SpannableStringBuilder contentBuilder = RichTextParser.getInstance().parseString(fragment.getBaseActivity(), text);
        holder.titleView.setText(contentBuilder, TextView.BufferType.SPANNABLE);
        holder.titleView.setMovementMethod(LinkMovementMethod.getInstance());

        // Example: an item on day 5 of month 3 shows 5 and "/3" in the current year, or 5 and
        // "Y/3" when it falls in some other year Y.
        long time = item.getTime();
        Date date = new Date(time);
        int day = date.getDate();
        int month = date.getMonth() + 1;
        int year = date.getYear() + 1900;
        holder.dayView.setText(String.valueOf(day));
        if (currentYear != year) {
            holder.monthView.setText(year + "/" + month);
        } else {
            holder.monthView.setText("/" + month);
        }
        //标题设置结束


        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_icon;
        loadOptions.imageOnFail = R.drawable.common_default_icon;
        loadOptions.setSize(bigImageHeight, bigImageHeight);

        // URL sources are tried in order: photo URLs, then image URLs, then cover URLs. The cover
        // array is used even if it also has no non-empty entry.
        String[] urls = item.getPhotoUrls();
        if (!hasNonEmptyUrl(urls)) {
            urls = item.getImageUrls();
        }

        if (!hasNonEmptyUrl(urls)) {
            urls = item.getCoverUrls();
        }
        final long albumTotal = item.getPhotoCount();

        if (urls != null && urls.length > 0) {
            // A single URL hides the grid and uses the separate single-image container. The GIF
            // badge shows when the first photo type is "1" or the URL ends in ".gif", ignoring
            // case.
            if (urls.length == 1) {
                holder.multiImageLayout.setVisibility(View.GONE);
                holder.singleImageLayout.setVisibility(View.VISIBLE);
                IconImageView mIconImageView = (IconImageView) holder.singleImageLayout.findViewById(R.id.news_feed_image_icon);

                if ((item.getPhotoTypes() != null && item.getPhotoTypes().length > 0 && "1".equals(item.getPhotoTypes()[0])) ||
                        (urls[0] != null && urls[0].toLowerCase().endsWith(".gif"))) {
                    mIconImageView.setIconType(IconImageView$IconType.GIF_ICON);
                    mIconImageView.setVisibility(View.VISIBLE);
                } else {
                    mIconImageView.setIconType(IconImageView$IconType.NO_ICON);
                }
            } else {
                holder.multiImageLayout.setVisibility(View.VISIBLE);
                holder.singleImageLayout.setVisibility(View.GONE);
                layoutImages(holder.multiImageLayout, urls);
            }
            // For a single URL the loop still runs once over grid child 0, but the image is loaded
            // into, and the click is set on, the single container's view.
            int childCount = holder.multiImageLayout.getChildCount();
            for (int i = 0; i < urls.length && i < childCount; i++) {
                final View photoImage = holder.multiImageLayout.getChildAt(i);


                // FrameLayout cells carry a count tag once the album has at least 9 photos: it is
                // hidden at exactly 9 and shown above 9.
                if (albumTotal >= 9 && photoImage instanceof FrameLayout) {
                    TextView tag = (TextView) photoImage.findViewById(R.id.tag_textview);
                    if (albumTotal == 9) {
                        tag.setVisibility(View.GONE);
                    } else {
                        tag.setVisibility(View.VISIBLE);
                    }
                }
                AutoAttachRecyclingImageView photo;
                View.OnClickListener clicklistener;

                // A single image, a plain image cell, or a FrameLayout cell of a 9-photo album
                // opens the photo viewer at index i. Any other FrameLayout cell opens the album
                // screen.
                if (urls.length == 1 || photoImage instanceof AutoAttachRecyclingImageView
                        || (albumTotal == 9 && photoImage instanceof FrameLayout)) {
                    if (urls.length == 1) {
                        photo = (AutoAttachRecyclingImageView) holder.singleImageLayout.findViewById(R.id.news_feed_image_icon);
                    } else if (albumTotal == 9 && photoImage instanceof FrameLayout) {
                        photo = (AutoAttachRecyclingImageView) photoImage.findViewById(R.id.new_imageview);
                    } else {
                        photo = (AutoAttachRecyclingImageView) photoImage;
                    }

                    clicklistener = new ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$1(this, item, i);
                } else {
                    photo = (AutoAttachRecyclingImageView) photoImage.findViewById(R.id.new_imageview);
                    clicklistener = new ProfilePhotoFragment$ProfileNewVersionPhotoAdapter$2(this, item);
                }

                if (photo != null) {
                    // The single image takes the click itself, while grid cells get it on the cell
                    // view, which for a FrameLayout cell is the wrapper rather than the inner
                    // image.
                    if (urls.length == 1) {
                        photo.setOnClickListener(clicklistener);
                    } else {
                        photoImage.setOnClickListener(clicklistener);
                    }
                    photo.loadImage(ThumbnailServiceutil.toThumbnailUrl(urls[i]),
                            loadOptions,
                            null);
                } else {
                    new StringBuilder("photo ").append(i).append(" is null");
                }
            }
        } else {
            // With no URLs at all, both image containers are hidden, so the row shows only its
            // title and date.
            holder.multiImageLayout.setVisibility(View.GONE);
            holder.singleImageLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Makes child index full width and bigImageHeight tall, centered horizontally. Children of a
     * FrameLayout overlap, so topMargin alone sets its vertical position.
     */
    private void layoutBigImage(FrameLayout parent, int index, int top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bigImageHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = top;
        parent.getChildAt(index).setLayoutParams(params);
    }


    /**
     * Places children index and index+1 side by side at offset top, each imageWidth by
     * smallImageHeight, one aligned left and one aligned right. Because imageWidth is (screenWidth
     * - imageGap) / 2, a parent as wide as the screen leaves about one gap between them.
     */
    private void layoutSmallPair(FrameLayout parent, int index, int top) {
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(imageWidth, smallImageHeight);
        params1.topMargin = top;
        params1.gravity = Gravity.LEFT | Gravity.TOP;
        parent.getChildAt(index).setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(imageWidth, smallImageHeight);
        params2.topMargin = top;
        params2.gravity = Gravity.RIGHT | Gravity.TOP;
        parent.getChildAt(index + 1).setLayoutParams(params2);
    }


    /**
     * Uses three children from index: a big image at top, then a small pair one bigImageHeight
     * plus one imageGap below it.
     */
    private void layoutImagePair(FrameLayout parent, int index, int top) {
        layoutBigImage(parent, index + 0, top);
        layoutSmallPair(parent, index + 1, top + bigImageHeight + imageGap);
    }

    /**
     * Shows the first min(URL count, child count) cells and hides the rest, then sets the
     * container height and each cell's position for counts 1 to 9. Rows are stacked with one
     * imageGap between them. For example, count 5 is a pair, then a big image at smallImageHeight
     * + imageGap, then a pair, for a total height of 2 * small + big + 2 * gap. A count above 9
     * matches no branch, so the previous height and positions stay.
     */
    private void layoutImages(FrameLayout v, String[] urls) {
        if (v != null && urls != null) {
            if (urls.length == 0) {
                return;
            }
            int childCount = v.getChildCount();
            int count = Math.min(urls.length, childCount);
            for (int k = 0; k < count; k++) {
                v.getChildAt(k).setVisibility(View.VISIBLE);
            }
            for (int k = count; k < childCount; k++) {
                v.getChildAt(k).setVisibility(View.GONE);
            }
            // The cast requires the grid container to sit inside a LinearLayout; any other parent
            // type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (count == 1) {

                layoutParams.height = bigImageHeight;
                v.setLayoutParams(layoutParams);
                layoutBigImage(v, 0, 0);

            } else if (count == 2) {

                layoutParams.height = smallImageHeight;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);

            } else if (count == 3) {

                layoutParams.height = smallImageHeight + bigImageHeight + imageGap;
                v.setLayoutParams(layoutParams);
                layoutImagePair(v, 0, 0);

            } else if (count == 4) {

                layoutParams.height = smallImageHeight * 2 + imageGap;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);
                layoutSmallPair(v, 2, smallImageHeight + imageGap);

            } else if (count == 5) {

                layoutParams.height = smallImageHeight * 2 + bigImageHeight + imageGap * 2;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);
                layoutImagePair(v, 2, smallImageHeight + imageGap);

            } else if (count == 6) {

                layoutParams.height = smallImageHeight * 3 + imageGap * 2;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);
                layoutSmallPair(v, 2, smallImageHeight + imageGap);
                layoutSmallPair(v, 4, (smallImageHeight + imageGap) * 2);

            } else if (count == 7) {

                layoutParams.height = smallImageHeight * 3 + bigImageHeight + imageGap * 3;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);
                layoutImagePair(v, 2, smallImageHeight + imageGap);
                layoutSmallPair(v, 5, smallImageHeight * 2 + bigImageHeight + imageGap * 3);

            } else if (count == 8) {

                layoutParams.height = smallImageHeight * 4 + imageGap * 3;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);
                layoutSmallPair(v, 2, smallImageHeight + imageGap);
                layoutSmallPair(v, 4, (smallImageHeight + imageGap) * 2);
                layoutSmallPair(v, 6, (smallImageHeight + imageGap) * 3);

            } else if (count == 9) {

                layoutParams.height = smallImageHeight * 4 + bigImageHeight + imageGap * 4;
                v.setLayoutParams(layoutParams);
                layoutSmallPair(v, 0, 0);
                layoutSmallPair(v, 2, smallImageHeight + imageGap);
                layoutImagePair(v, 4, (smallImageHeight + imageGap) * 2);
                layoutSmallPair(v, 7, smallImageHeight * 3 + imageGap * 4 + bigImageHeight);

            }
            v.requestLayout();
        }
    }

    /**
     * Calls onScrollToEnd when the visible end newly equals the total, or when it reaches a total
     * that the previous end was short of. Example: first 5, visible 5, total 10 gives lastVisible
     * 10, which fires once; a repeat call with the same values does not. If the total then drops
     * from 10 to 8 while the visible end is 8, it fires again.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof ScrollOverListView) {
            ScrollOverListView mDList = (ScrollOverListView) view;
            mDList.setFirstItemIndex(firstVisibleItem);
            final int lastVisible = firstVisibleItem + visibleItemCount;
            if (lastVisible == totalItemCount && lastVisible != lastLastVisible ||
                    lastVisible + firstVisible >= totalItemCount &&
                            lastLastVisible + firstVisible < lastTotalCount) {
                mDList.onScrollToEnd();
            }
            // Saved after the check, so the next call compares against this call's values.
            lastLastVisible = lastVisible;
            lastTotalCount = totalItemCount;
        }
    }

    /**
     * Caching is turned off while the user drags or flings and back on when scrolling stops.
     * cacheEnabled is a static flag, so this affects all ImageLoader use.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                ImageLoader.cacheEnabled = true;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                ImageLoader.cacheEnabled = false;
                break;
            case SCROLL_STATE_FLING:
                ImageLoader.cacheEnabled = false;
                break;
        }

    }

    /**
     * Copies the given list rather than keeping a reference to it, so later changes to the
     * fragment's feedItems appear only after the next setItems call; passing null clears the rows.
     */
    public final void setItems(ArrayList<NewsfeedItem> items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
