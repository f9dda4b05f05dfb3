/*
 * Feeds cards sized for two columns from a list of models: each model's contentType picks one of
 * three row layouts (short video, live, tag). getView inflates or reuses a row, keeps its holder
 * in the view's tag and binds the current model. Card sizes come from the video's aspect ratio and
 * a column width fixed in the constructor. computeCardSize writes the size into two fields that
 * the bind methods read right after it. Cover images load through recycling image views, with
 * listeners that swap in fallback images or check the view's tag against the url before drawing.
 * replaceData swaps all data at once and clearData empties it.
 */
package com.meltavex.mini.android.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveAggregateHotViewCtrl;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoAggregatePageAdapter extends BaseAdapter {
    private static int sInitialType = 1;
    private static int sUnusedCounter = 0;
    /**
     * Context for launching screens and popups from the click listeners; the constructor casts the
     * context, so anything other than a BaseActivity throws ClassCastException.
     */
    BaseActivity activity;
    /**
     * cardWidth and cardHeight hold the result of the latest computeCardSize call and are
     * overwritten by the next bind, so read them only right after computing.
     */
    private int cardHeight;
    private int cardWidth;
    private LayoutInflater inflater;
    private MultiColumnListView listView;
    private boolean loaded;
    /**
     * Gap between the two columns in pixels, taken from 5 sp.
     */
    private int mOffset;
    private String url;
    /**
     * Backing list owned by the adapter; replaceData and appendItems copy model references into it
     * rather than keeping the caller's list.
     */
    private List<ShortVideoAggregateModel> items = new ArrayList<>();
    private int columnWidth = 0;
    /**
     * Read by the video cover's click listener, which logs an event only when this equals 1.
     */
    int pageType;

    public ShortVideoAggregatePageAdapter(Context context, int pageType) {
        this.activity = (BaseActivity) context;
        this.inflater = LayoutInflater.from(context);
        this.pageType = pageType;
        this.mOffset = Methods.spToPx(5);
        // Integer division: with a 1080 px portrait width and a 15 px offset, (1080 - 15) / 2 =
        // 532, and the half pixel is dropped.
        this.columnWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
    }

    private void appendItems(List<ShortVideoAggregateModel> items) {
        // A null list throws here before any notification is sent.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void loadThumbnail(AutoAttachRecyclingImageView imageView, String key, int placeholderResId) {
        // With no view or url there is nothing to load, and the view's tag is left as it was.
        if (imageView == null || TextUtils.isEmpty(key)) {
            return;
        }
        // The tag records which url this view now expects; the $4 callbacks compare it with their
        // own url, so a late result for a recycled row is dropped.
        imageView.setTag(key);
        Drawable drawable = imageView.getDrawable();
        // Skip reloading when the view already shows this image
        if (drawable != null && (drawable instanceof IRecyclingDrawable) && key.equals(((IRecyclingDrawable) drawable).getUri())) {
            return;
        }
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.module_holder_bg;
        options.imageOnFail = R.drawable.module_error;
        options.setRequestWebp(false);
        // Gif decoding is on, so animated covers can arrive as GifDrawable, which the completion
        // Runnable handles in its own branch.
        options.isGif = true;
        options.imageOnFail = 0;
        // Placeholder id 0 is not the -1 sentinel, so on failure the posted Runnable calls
        // setImageResource(0) if the tag still matches.
        imageView.loadImage(key, options, new ShortVideoAggregatePageAdapter$4(this, 0, imageView, key));
    }

    // Portrait videos get a 3:4 card, landscape 4:3, square or unknown sizes 1:1
    private void computeCardSize(ShortVideoAggregateModel model) {
        int width = model.videoWidth;
        int height = model.videoHeight;
        this.cardWidth = width;
        this.cardHeight = height;
        // A missing dimension falls back to a square card one column wide.
        if (width == 0 || height == 0) {
            this.cardWidth = this.columnWidth;
            this.cardHeight = this.columnWidth;
            return;
        }
        // Every branch makes the card one column wide and derives only the height. With
        // columnWidth 532, portrait gives (532 / 3) * 4 = 177 * 4 = 708, and landscape gives (532
        // / 4) * 3 = 133 * 3 = 399; dividing first drops the remainder.
        if (height > width) {
            this.cardWidth = this.columnWidth;
            this.cardHeight = (this.columnWidth / 3) * 4;
        } else if (height == width) {
            this.cardWidth = this.columnWidth;
            this.cardHeight = this.columnWidth;
        } else {
            this.cardWidth = this.columnWidth;
            this.cardHeight = (this.columnWidth / 4) * 3;
        }
    }

    /**
     * Binds one short-video row. The title and badge are set or hidden in every branch, because
     * the holder may come from a recycled row that still shows another model.
     */
    private void bindVideoItem(ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder holder, ShortVideoAggregateModel model) {
        if (holder == null) {
            return;
        }
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.login_page_renren;
        options.imageOnFail = R.drawable.login_page_renren;
        // With no listener passed, the stub and fail images in these options are all that cover a
        // missing or broken avatar.
        holder.avatarImage.loadImage(model.headUrl, options, null);
        // Must run before the layout params below, since it fills cardWidth and cardHeight.
        computeCardSize(model);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.cardLayout.getLayoutParams();
        params.height = this.cardHeight;
        params.width = this.cardWidth;
        holder.cardLayout.setLayoutParams(params);
        // An empty url shows the holder background. isDynamic 0 loads a static image sized to the
        // card, using the cannot-play fallback listener. isDynamic 1 goes through loadThumbnail
        // with gif support. Any other value leaves the cover as it was.
        if (TextUtils.isEmpty(model.coverUrl)) {
            holder.coverImage.setImageResource(R.drawable.module_holder_bg);
        } else if (model.isDynamic == 0) {
            if (model == null) {
                holder.coverImage.setVisibility(View.INVISIBLE);
            } else {
                LoadOptions options2 = LoadOptions.defaultOption();
                options2.stubImage = R.drawable.module_holder_bg;
                options2.imageOnFail = R.drawable.module_error;
                options2.setSize(this.cardWidth, this.cardHeight);
                holder.coverImage.loadImage(model.coverUrl, options2, new ShortVideoAggregatePageAdapter$3(this));
            }
        } else if (model.isDynamic == 1) {
            loadThumbnail(holder.coverImage, model.coverUrl, -1);
        }
        if (!TextUtils.isEmpty(model.title)) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(model.title);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        // Badge priority: red_host_flag 6, then 7, then star_icon_flag 1; anything else, including
        // no info at all, hides the badge.
        if (model.userRedAndVipInfo != null) {
            if (model.userRedAndVipInfo.red_host_flag == 6) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                holder.badgeIcon.setImageResource(R.drawable.ic_live_male);
            } else if (model.userRedAndVipInfo.red_host_flag == 7) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                holder.badgeIcon.setImageResource(R.drawable.ic_live_female);
            } else if (model.userRedAndVipInfo.star_icon_flag == 1) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                holder.badgeIcon.setImageResource(R.drawable.ic_live_star);
            } else {
                holder.badgeIcon.setVisibility(View.GONE);
            }
        } else {
            holder.badgeIcon.setVisibility(View.GONE);
        }
        // A new listener on each bind, so a click opens the model now shown and not the one the
        // row held before it was recycled.
        holder.coverImage.setOnClickListener(new ShortVideoAggregatePageAdapter$1(this, model));
    }

    /**
     * Uses the same sizing as video rows, so a tag model's videoWidth and videoHeight decide its
     * card shape, and zeros give a square.
     */
    private void bindTagItem(ShortVideoAggregatePageAdapter$TagTypeViewHolder holder, ShortVideoAggregateModel model) {
        if (holder == null) {
            return;
        }
        computeCardSize(model);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tagLayout.getLayoutParams();
        params.height = this.cardHeight;
        params.width = this.cardWidth;
        holder.tagLayout.setLayoutParams(params);
        LoadOptions options = LoadOptions.defaultOption();
        options.stubImage = R.drawable.module_holder_bg;
        options.imageOnFail = R.drawable.module_holder_bg;
        options.setSize(this.cardWidth, this.cardHeight);
        // Stub and failure both use the holder background, and no listener is attached, so no
        // cannot-play image appears here.
        holder.tagCover.loadImage(model.coverUrl, options, null);
        // Titles over 10 chars are cut and marked, so the 12-char abcdefghijkl becomes
        // #abcdefghij...#. A null or empty title gets a fixed default label, which also keeps
        // length() from being called on null.
        if (TextUtils.isEmpty(model.title)) {
            holder.tagTitle.setText("#标签#");
        } else if (model.title.length() > 10) {
            String shortName = model.title.substring(0, 10);
            holder.tagTitle.setText("#" + shortName + "...#");
        } else {
            holder.tagTitle.setText("#" + model.title + "#");
        }
        holder.tagCount.setText(String.valueOf(model.viewCount));
        // A click goes through the login check in $2 before the tag page opens.
        holder.tagCover.setOnClickListener(new ShortVideoAggregatePageAdapter$2(this, model));
    }

    /**
     * Same static cover load as the isDynamic 0 branch of bindVideoItem, sized from the card size
     * left by the last computeCardSize call; a null model hides the cover instead.
     */
    private void bindVideoCover(ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder holder, ShortVideoAggregateModel model) {
        if (model == null) {
            holder.coverImage.setVisibility(View.INVISIBLE);
            return;
        }
        LoadOptions options = LoadOptions.defaultOption();
        options.stubImage = R.drawable.module_holder_bg;
        options.imageOnFail = R.drawable.module_error;
        options.setSize(this.cardWidth, this.cardHeight);
        holder.coverImage.loadImage(model.coverUrl, options, new ShortVideoAggregatePageAdapter$3(this));
    }

    /**
     * Leaves the list empty, so getCount returns 0 and the list redraws with no rows.
     */
    public final void clearData() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the data is replaced or cleared.
        return position;
    }

    // Content types start at 1, view types at 0
    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int position) {
        // contentType 1 maps to video rows, 2 to live rows and 3 to tag rows, matching the cases
        // in getView; it must stay within 1 to 3 to fit the three declared types.
        return this.items.get(position).contentType - 1;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getViewTypeCount() {
        // The list keeps a recycle pool per type, which is what lets getView cast a reused row's
        // tag to the holder for its own type.
        return 3;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ShortVideoAggregateModel model = (ShortVideoAggregateModel) getItem(position);
        int type = getItemViewType(position);
        View view = convertView;
        ShortVideoAggregatePageAdapter$TagTypeViewHolder tagHolder = null;
        ShortVideoAggregatePageAdapter$LiveTypeViewHolder liveHolder = null;
        ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder videoHolder = null;
        // A new row is inflated and its holder filled once; on reuse the holder comes back from
        // the tag, so findViewById runs only at inflation.
        if (convertView == null) {
            switch (type) {
                case 0:
                    videoHolder = new ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder(this);
                    view = this.inflater.inflate(R.layout.short_video_aggregate_item, parent, false);
                    videoHolder.cardLayout = (RelativeLayout) view.findViewById(R.id.item_card_layout);
                    videoHolder.coverImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.cover_thumb);
                    videoHolder.avatarImage = (RoundedImageView) view.findViewById(R.id.short_video_profileImage);
                    videoHolder.badgeIcon = (ImageView) view.findViewById(R.id.iv_volunteer_role);
                    videoHolder.titleText = (TextView) view.findViewById(R.id.short_video_des);
                    view.setTag(videoHolder);
                    break;
                case 1:
                    liveHolder = new ShortVideoAggregatePageAdapter$LiveTypeViewHolder(this);
                    view = this.inflater.inflate(R.layout.aggregate_live_hot_or_follow_itme, parent, false);
                    // The controller gets the row root once here; later binds only pass it data.
                    liveHolder.liveCtrl = new LiveAggregateHotViewCtrl(2);
                    liveHolder.liveCtrl.bindViewRoot((ViewGroup) view.findViewById(R.id.aggre_hot_add_follow_item_root_rl));
                    view.setTag(liveHolder);
                    break;
                case 2:
                    tagHolder = new ShortVideoAggregatePageAdapter$TagTypeViewHolder(this);
                    view = this.inflater.inflate(R.layout.short_video_aggregate_tag_item, parent, false);
                    tagHolder.tagLayout = (RelativeLayout) view.findViewById(R.id.tag_item_card_layout);
                    tagHolder.tagCover = (AutoAttachRecyclingImageView) view.findViewById(R.id.cover_thumb);
                    tagHolder.tagTitle = (TextView) view.findViewById(R.id.tagTitle);
                    tagHolder.tagCount = (TextView) view.findViewById(R.id.tagCount);
                    view.setTag(tagHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    videoHolder = (ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder) convertView.getTag();
                    break;
                case 1:
                    liveHolder = (ShortVideoAggregatePageAdapter$LiveTypeViewHolder) convertView.getTag();
                    break;
                case 2:
                    tagHolder = (ShortVideoAggregatePageAdapter$TagTypeViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // Binding runs for both new and reused rows; a type outside 0 to 2 returns the row as it
        // came in, unbound.
        switch (type) {
            case 0:
                if (videoHolder == null) {
                    return view;
                }
                bindVideoItem(videoHolder, model);
                return view;
            case 1:
                if (liveHolder == null) {
                    return null;
                }
                if (model != null) {
                    liveHolder.liveCtrl.bind(model, position);
                }
                return view;
            case 2:
                if (tagHolder == null) {
                    return view;
                }
                bindTagItem(tagHolder, model);
                return view;
            default:
                return view;
        }
    }

    /**
     * Clears first, so a null list throws only after the old rows are gone; otherwise the rows
     * become copies of the given references.
     */
    public final void replaceData(List<ShortVideoAggregateModel> models, boolean loaded) {
        this.items.clear();
        this.items.addAll(models);
        notifyDataSetChanged();
    }
}
