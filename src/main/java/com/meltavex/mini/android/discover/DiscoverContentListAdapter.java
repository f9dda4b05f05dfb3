/*
 * Adapter for the discover feed: setData copies a list of DiscoverContentFeedModel, and getView
 * builds or reuses a ContentHolder row and binds one model into it. Binding fills the head view
 * with avatar, name and source, sizes and loads the main image to itemWidth, wires the like
 * controls through a LikeCountUpdater registered with LikeManager, and shows the parsed title when
 * there is one. Image and title clicks go to a DiscoverContentListAdapter$2 that opens the photo,
 * video or blog screen, and onContentClicked opens the author's profile. Sizes come from the
 * screen width and dp values computed when the adapter is built.
 */
package com.meltavex.mini.android.discover;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.IconImageView$IconType;

import java.util.ArrayList;

/**
 * The adapter hands itself to each head view through setItem, together with the model.
 */
public class DiscoverContentListAdapter extends BaseAdapter implements DiscoverContentClickListener {
    private static int sItemType;
    /**
     * This starts as an unscaled 30 and is replaced by Methods.dpToPxScaled(30) in the
     * constructor; itemWidth is derived from the scaled value.
     */
    private int mOffset = 30;
    private int itemWidth = 0;
    private static int sViewType = 1;
    private static float sAspectRatio = 3.3333333f;
    /**
     * setData copies into this list instead of keeping the caller's list, so later edits to the
     * caller's list are not seen until setData runs again.
     */
    private ArrayList<DiscoverContentFeedModel> models = new ArrayList<>();
    /**
     * These are package-private so ContentHolder and the click handler can read the inflater and
     * the activity directly.
     */
    LayoutInflater mInflater;
    Activity activity;
    /**
     * The constructor builds these once, and the rows that ContentHolder builds share the same
     * instances.
     */
    LinearLayout.LayoutParams frameLayoutParams;
    LinearLayout.LayoutParams linearLayoutParams;
    LinearLayout.LayoutParams headViewParams;
    /**
     * Field initializers run in declaration order before the constructor body, so padding is
     * already set when gap and contentWidth use it.
     */
    private int headSize = Methods.dpToPx(30);
    private int padding = Methods.dpToPx(10);
    private int gap = Methods.dpToPx(5) + padding;
    /**
     * Example: if the portrait width is 1080 px, padding is 30 px and headSize is 90 px,
     * contentWidth is 540 - 120 - 90 = 330 px.
     */
    private int contentWidth = (Variables.screenWidthForPortrait / 2) - (padding * 4) - headSize;
    private int lineSpacing = Methods.dpToPx(2);

    public DiscoverContentListAdapter(Activity activity) {
        this.activity = activity;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.mInflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        this.mOffset = Methods.dpToPxScaled(this.mOffset);
        // Example: on a 1080 px wide screen with a scaled offset of 90 px, itemWidth is (1080 -
        // 90) / 2 = 495 px; integer division drops any odd pixel.
        this.itemWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
        // The frame params use width itemWidth, height -2 (WRAP_CONTENT) and weight 49, while the
        // linear container and the head view use weight 51.
        this.frameLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2, 49.0f);
        this.linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 51.0f);
        this.linearLayoutParams.setMargins(Methods.dpToPx(10), Methods.dpToPx(10), 0, 0);
        this.headViewParams = new LinearLayout.LayoutParams(this.itemWidth, Methods.dpToPxScaled(50), 51.0f);
    }

    /**
     * The checks are ordered, so the first matching flag wins: a model marked both wide and GIF
     * gets WIDE_ICON, and one with no flags gets NO_ICON.
     */
    private static IconImageView$IconType resolveIconType(DiscoverContentFeedModel discoverContentFeedModel) {
        if (discoverContentFeedModel.isWide) {
            return IconImageView$IconType.WIDE_ICON;
        }
        if (discoverContentFeedModel.isTall) {
            return IconImageView$IconType.LONG_ICON;
        }
        if (discoverContentFeedModel.isGif) {
            return IconImageView$IconType.GIF_ICON;
        }
        if (discoverContentFeedModel.isVoice) {
            return IconImageView$IconType.VOICE_ICON;
        }
        if (discoverContentFeedModel.isVideo) {
            return IconImageView$IconType.VIDEO_ICON;
        }
        return IconImageView$IconType.NO_ICON;
    }

    /**
     * This does the same like wiring that getView and bindView do inline. A like control shows
     * only when likeData exists and has a non-empty target id.
     */
    private void bindLikeViews(TextView textView, ImageView imageView, DiscoverContentFeedModel discoverContentFeedModel) {
        boolean hasLike = false;
        if (!(discoverContentFeedModel.likeData == null || TextUtils.isEmpty(discoverContentFeedModel.likeData.getTargetId()))) {
            hasLike = true;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so without like data both views drop out of the
        // layout.
        textView.setVisibility(hasLike ? 0 : 8);
        imageView.setVisibility(hasLike ? 0 : 8);
        if (!hasLike) {
            return;
        }
        // The row's contentType, feedSourceType and photoId become the updater's feedType,
        // feedIndex and pageId for like logging.
        DiscoverContentListAdapter$LikeCountUpdater likeCountUpdater = new DiscoverContentListAdapter$LikeCountUpdater(discoverContentFeedModel.likeData, imageView, this.activity, textView, discoverContentFeedModel.contentType, discoverContentFeedModel.feedSourceType, discoverContentFeedModel.photoId);
        // A fresh updater is registered on every bind, including rebinds of recycled rows.
        LikeManager.getInstance().register(likeCountUpdater);
        LikeOnTouchListener likeOnTouchListener = new LikeOnTouchListener(likeCountUpdater);
        likeOnTouchListener.setSource("discover_content");
        imageView.setOnTouchListener(likeOnTouchListener);
        // Pushes the stored like state and total into the freshly bound icon and count views.
        likeCountUpdater.setLiked2(likeCountUpdater.isLiked());
        textView.setOnTouchListener(likeOnTouchListener);
    }

    /**
     * This sizes and loads the image the same way getView does inline. A null model hides the
     * image with INVISIBLE, so the image still keeps its space in the layout.
     */
    private void bindImage(IconImageView iconImageView, DiscoverContentFeedModel discoverContentFeedModel) {
        if (discoverContentFeedModel == null) {
            iconImageView.setVisibility(View.INVISIBLE);
            return;
        }
        String url = discoverContentFeedModel.largeUrl;
        int width = discoverContentFeedModel.largeWidth;
        int height = discoverContentFeedModel.largeHeight;
        // Scale to the column width keeping the ratio; unsized, tall or wide images are shown square
        if (width != 0 && height != 0 && !discoverContentFeedModel.isTall && !discoverContentFeedModel.isWide) {
            if (width != this.itemWidth) {
                // Example: an 800 x 600 image with itemWidth 495 becomes 495 x 371, since 600 *
                // 495 / 800 = 371.25 truncates; the product is computed in int before dividing.
                height = height * this.itemWidth / width;
                width = this.itemWidth;
            }
        } else {
            width = this.itemWidth;
            height = this.itemWidth;
        }
        ViewGroup.LayoutParams layoutParams = iconImageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        iconImageView.setLayoutParams(layoutParams);
        iconImageView.setBackgroundResource(2131232818);
        // Clearing the bitmap first keeps a recycled row from showing the previous item's image
        // while the new one loads.
        iconImageView.setImageBitmap(null);
        iconImageView.setVisibility(View.VISIBLE);
        LoadOptions defaultOption = LoadOptions.defaultOption();
        defaultOption.stubImage = 2131232818;
        defaultOption.imageOnFail = 2131232819;
        defaultOption.setSize(width, height);
        // Each load gets a new listener that puts up a placeholder on start and on failure.
        iconImageView.loadImage(url, defaultOption, new DiscoverContentListAdapter$1(this));
    }

    /**
     * Each call makes a new handler bound to this model, so image and title clicks on a row open
     * that row's item.
     */
    private View.OnClickListener createClickListener(DiscoverContentFeedModel discoverContentFeedModel) {
        return new DiscoverContentListAdapter$2(this, discoverContentFeedModel);
    }

    /**
     * Logs action 0 and opens the author's profile exactly as onContentClicked does.
     */
    private void openProfile(DiscoverContentFeedModel discoverContentFeedModel) {
        int type = discoverContentFeedModel.contentType == 1 ? 1 : 0;
        OpLog.forKey("Bb").withType(String.valueOf(type)).withAction("0").withExtra("fst:" + discoverContentFeedModel.feedSourceType + ",oi:" + discoverContentFeedModel.userId + ",pi:" + discoverContentFeedModel.photoId).submit();
        ProfileFragment2016.startProfile(this.activity, discoverContentFeedModel.userName, discoverContentFeedModel.userId, discoverContentFeedModel.tinyUrl);
    }

    @Override
    public final void onContentClicked(Object obj) {
        DiscoverContentFeedModel discoverContentFeedModel = (DiscoverContentFeedModel) obj;
        int type = discoverContentFeedModel.contentType == 1 ? 1 : 0;
        OpLog.forKey("Bb").withType(String.valueOf(type)).withAction("0").withExtra("fst:" + discoverContentFeedModel.feedSourceType + ",oi:" + discoverContentFeedModel.userId + ",pi:" + discoverContentFeedModel.photoId).submit();
        ProfileFragment2016.startProfile(this.activity, discoverContentFeedModel.userName, discoverContentFeedModel.userId, discoverContentFeedModel.tinyUrl);
    }

    /**
     * Repeats the constructor's steps from the current mOffset: itemWidth first, then the frame,
     * linear and head view LayoutParams. The new objects replace the fields, so rows already built
     * keep the old instances.
     */
    private void initLayoutParams() {
        this.mOffset = Methods.dpToPxScaled(this.mOffset);
        this.itemWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
        this.frameLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2, 49.0f);
        this.linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 51.0f);
        this.linearLayoutParams.setMargins(Methods.dpToPx(10), Methods.dpToPx(10), 0, 0);
        this.headViewParams = new LinearLayout.LayoutParams(this.itemWidth, Methods.dpToPxScaled(50), 51.0f);
    }

    /**
     * Returns null when models is null or the index is past the end. Only the upper bound is
     * checked, so callers must pass a non-negative index.
     */
    private DiscoverContentFeedModel getModelAt(int i) {
        if (this.models == null || this.models.size() - 1 < i) {
            return null;
        }
        return this.models.get(i);
    }

    /**
     * Binds a model into an existing row the same way getView does. It does nothing when the
     * position has no model or the row's tag is not a ContentHolder.
     */
    private void bindView(View view, int i) {
        Object tag = view.getTag();
        DiscoverContentFeedModel modelAt = getModelAt(i);
        if (modelAt != null) {
            if (tag instanceof DiscoverContentListAdapter$ContentHolder) {
                DiscoverContentListAdapter$ContentHolder contentHolder = (DiscoverContentListAdapter$ContentHolder) tag;
                // Sizes and text styles are applied again on each bind, so a recycled head view
                // picks up the adapter's current values.
                contentHolder.headView.setNormaData(this.headSize, this.padding, this.gap, this.contentWidth, this.lineSpacing);
                contentHolder.headView.setTextAttr((int) this.activity.getResources().getDimension(R.dimen.tiny_text_size), this.activity.getResources().getColor(R.color.common_text_color_black), (int) this.activity.getResources().getDimension(R.dimen.common_text_size_light), this.activity.getResources().getColor(R.color.common_txt_color_gray));
                DiscoverContentHeadView$HeadIconType headIconType = DiscoverContentHeadView$HeadIconType.NO_ICON;
                // redHostFlag is checked first, so a row flagged both ways shows
                // ZHUBO_IDENTIFY_ICON; a row gets HOT_IDENTIFY_ICON only when isPopular is 1 and
                // redHostFlag is not.
                if (modelAt.redHostFlag == 1) {
                    headIconType = DiscoverContentHeadView$HeadIconType.ZHUBO_IDENTIFY_ICON;
                } else if (modelAt.isPopular == 1) {
                    headIconType = DiscoverContentHeadView$HeadIconType.HOT_IDENTIFY_ICON;
                }
                contentHolder.headView.setItem(modelAt, this, true, modelAt.tinyUrl, modelAt.userName, modelAt.feedSource, headIconType);
                contentHolder.iconView.setIconType(resolveIconType(modelAt));
                String url = modelAt.largeUrl;
                int width = modelAt.largeWidth;
                int height = modelAt.largeHeight;
                if (width != 0 && height != 0 && !modelAt.isTall && !modelAt.isWide) {
                    if (width != this.itemWidth) {
                        // Example: a 300 x 400 image with itemWidth 495 grows to 495 x 660, since
                        // 400 * 495 / 300 = 660.
                        height = height * this.itemWidth / width;
                        width = this.itemWidth;
                    }
                } else {
                    width = this.itemWidth;
                    height = this.itemWidth;
                }
                ViewGroup.LayoutParams layoutParams = contentHolder.iconView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                contentHolder.iconView.setLayoutParams(layoutParams);
                contentHolder.iconView.setBackgroundResource(2131232818);
                contentHolder.iconView.setImageBitmap(null);
                contentHolder.iconView.setVisibility(View.VISIBLE);
                LoadOptions defaultOption = LoadOptions.defaultOption();
                defaultOption.stubImage = 2131232818;
                defaultOption.imageOnFail = 2131232819;
                defaultOption.setSize(width, height);
                contentHolder.iconView.loadImage(url, defaultOption, new DiscoverContentListAdapter$1(this));
                // Tapping the image opens the item's detail screen through
                // DiscoverContentListAdapter$2.
                contentHolder.iconView.setOnClickListener(createClickListener(modelAt));
                // nameView is passed as the count view, so this TextView shows the formatted like
                // total rather than a name.
                TextView textView = contentHolder.nameView;
                ImageView imageView = contentHolder.likeIconView;
                boolean hasLike = modelAt.likeData != null && !TextUtils.isEmpty(modelAt.likeData.getTargetId());
                textView.setVisibility(hasLike ? 0 : 8);
                imageView.setVisibility(hasLike ? 0 : 8);
                if (hasLike) {
                    DiscoverContentListAdapter$LikeCountUpdater likeCountUpdater = new DiscoverContentListAdapter$LikeCountUpdater(modelAt.likeData, imageView, this.activity, textView, modelAt.contentType, modelAt.feedSourceType, modelAt.photoId);
                    LikeManager.getInstance().register(likeCountUpdater);
                    LikeOnTouchListener likeOnTouchListener = new LikeOnTouchListener(likeCountUpdater);
                    likeOnTouchListener.setSource("discover_content");
                    imageView.setOnTouchListener(likeOnTouchListener);
                    likeCountUpdater.setLiked2(likeCountUpdater.isLiked());
                    textView.setOnTouchListener(likeOnTouchListener);
                }
                // mediaView only gets a background resource here; nothing is loaded into it.
                contentHolder.mediaView.setBackgroundResource(2131231406);
                // A null or empty title hides the text with GONE and ends binding early.
                if (TextUtils.isEmpty(modelAt.title)) {
                    contentHolder.contentView.setVisibility(View.GONE);
                    return;
                }
                // RichTextParser turns the title into styled text before it is shown.
                SpannableStringBuilder parseString = RichTextParser.getInstance().parseString(this.activity, modelAt.title);
                contentHolder.contentView.setVisibility(View.VISIBLE);
                contentHolder.contentView.setText(parseString);
                contentHolder.contentView.setOnClickListener(createClickListener(modelAt));
            }
        }
    }

    public int getCount() {
        return this.models == null ? 0 : this.models.size();
    }

    public Object getItem(int position) {
        return getModelAt(position);
    }

    /**
     * The position doubles as the id, so ids follow positions and change when setData reorders
     * items.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Every row is type 0, which matches the single type from getViewTypeCount; getView builds
     * holders only for type 0.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // A new holder is inflated only when there is no view to recycle. The holder is stored as
        // the view's tag so later calls can reuse it.
        if (view == null && itemViewType == 0) {
            DiscoverContentListAdapter$ContentHolder contentHolder = new DiscoverContentListAdapter$ContentHolder(this);
            view = contentHolder.rootView;
            view.setTag(contentHolder);
        }
        if (view != null) {
            Object tag = view.getTag();
            DiscoverContentFeedModel modelAt = getModelAt(position);
            // A position with no model, or a view without a ContentHolder tag, is returned as it
            // is without binding.
            if (modelAt != null && tag instanceof DiscoverContentListAdapter$ContentHolder) {
                DiscoverContentListAdapter$ContentHolder contentHolder2 = (DiscoverContentListAdapter$ContentHolder) tag;
                contentHolder2.headView.setNormaData(this.headSize, this.padding, this.gap, this.contentWidth, this.lineSpacing);
                contentHolder2.headView.setTextAttr((int) this.activity.getResources().getDimension(R.dimen.tiny_text_size), this.activity.getResources().getColor(R.color.common_text_color_black), (int) this.activity.getResources().getDimension(R.dimen.common_text_size_light), this.activity.getResources().getColor(R.color.common_txt_color_gray));
                DiscoverContentHeadView$HeadIconType headIconType = DiscoverContentHeadView$HeadIconType.NO_ICON;
                if (modelAt.redHostFlag == 1) {
                    headIconType = DiscoverContentHeadView$HeadIconType.ZHUBO_IDENTIFY_ICON;
                } else if (modelAt.isPopular == 1) {
                    headIconType = DiscoverContentHeadView$HeadIconType.HOT_IDENTIFY_ICON;
                }
                contentHolder2.headView.setItem(modelAt, this, true, modelAt.tinyUrl, modelAt.userName, modelAt.feedSource, headIconType);
                contentHolder2.iconView.setIconType(resolveIconType(modelAt));
                String url = modelAt.largeUrl;
                int width = modelAt.largeWidth;
                int height = modelAt.largeHeight;
                if (width != 0 && height != 0 && !modelAt.isTall && !modelAt.isWide) {
                    if (width != this.itemWidth) {
                        height = height * this.itemWidth / width;
                        width = this.itemWidth;
                    }
                } else {
                    width = this.itemWidth;
                    height = this.itemWidth;
                }
                ViewGroup.LayoutParams layoutParams = contentHolder2.iconView.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                contentHolder2.iconView.setLayoutParams(layoutParams);
                contentHolder2.iconView.setBackgroundResource(2131232818);
                contentHolder2.iconView.setImageBitmap(null);
                contentHolder2.iconView.setVisibility(View.VISIBLE);
                LoadOptions defaultOption = LoadOptions.defaultOption();
                defaultOption.stubImage = 2131232818;
                defaultOption.imageOnFail = 2131232819;
                defaultOption.setSize(width, height);
                contentHolder2.iconView.loadImage(url, defaultOption, new DiscoverContentListAdapter$1(this));
                contentHolder2.iconView.setOnClickListener(createClickListener(modelAt));
                TextView textView = contentHolder2.nameView;
                ImageView imageView = contentHolder2.likeIconView;
                boolean hasLike = modelAt.likeData != null && !TextUtils.isEmpty(modelAt.likeData.getTargetId());
                textView.setVisibility(hasLike ? 0 : 8);
                imageView.setVisibility(hasLike ? 0 : 8);
                if (hasLike) {
                    DiscoverContentListAdapter$LikeCountUpdater likeCountUpdater = new DiscoverContentListAdapter$LikeCountUpdater(modelAt.likeData, imageView, this.activity, textView, modelAt.contentType, modelAt.feedSourceType, modelAt.photoId);
                    LikeManager.getInstance().register(likeCountUpdater);
                    LikeOnTouchListener likeOnTouchListener = new LikeOnTouchListener(likeCountUpdater);
                    likeOnTouchListener.setSource("discover_content");
                    imageView.setOnTouchListener(likeOnTouchListener);
                    likeCountUpdater.setLiked2(likeCountUpdater.isLiked());
                    textView.setOnTouchListener(likeOnTouchListener);
                }
                contentHolder2.mediaView.setBackgroundResource(2131231406);
                if (TextUtils.isEmpty(modelAt.title)) {
                    contentHolder2.contentView.setVisibility(View.GONE);
                    // The row is returned with its title hidden, and the remaining steps run only
                    // for a non-empty title.
                    return view;
                }
                SpannableStringBuilder parseString = RichTextParser.getInstance().parseString(this.activity, modelAt.title);
                contentHolder2.contentView.setVisibility(View.VISIBLE);
                contentHolder2.contentView.setText(parseString);
                // The title opens the same detail screen as the image, through its own handler.
                contentHolder2.contentView.setOnClickListener(createClickListener(modelAt));
            }
        }
        return view;
    }

    /**
     * This must stay in step with getItemViewType, which only returns 0.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * A null argument is ignored and the current rows stay, while an empty list clears the rows.
     * notifyDataSetChanged makes the list view call getView again.
     */
    public final void setData(ArrayList<DiscoverContentFeedModel> arrayList) {
        if (this.models != null && arrayList != null) {
            this.models.clear();
            this.models.addAll(arrayList);
            notifyDataSetChanged();
        }
    }
}
