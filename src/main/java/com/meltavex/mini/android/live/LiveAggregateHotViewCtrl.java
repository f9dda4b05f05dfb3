/*
 * Drives one square cell in a grid of live streams: the constructor sizes the cell from the
 * portrait screen width, onViewBound finds the child views, setItems builds the playlist and bind
 * fills the views from one LiveDataItem. The int field type, fixed at construction, picks the
 * cell's margin, badge and lower info layout, and also which branch the cover click takes.
 * onViewBound must run before bind or bindContent, because both write to the view fields it
 * assigns. setItems should run before the user can tap a cell, since every playback path hands the
 * current items list to LiveVideoActivity. A cell is reused for different items, so bind sets each
 * view's visibility and text on both branches to keep no state from the item shown before.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.img.ImageLoaderUtils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.service.LiveInfoHelper;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.CommonViewControl;

import java.util.ArrayList;
import java.util.List;

public class LiveAggregateHotViewCtrl extends CommonViewControl {
    /**
     * Side of the square cell in pixels: the portrait width less one margin, halved so two cells
     * and one gap fill a row. Example: width 1080 and a 15px margin give (1080 - 15) / 2 = 532,
     * since integer division drops the half pixel.
     */
    private final int itemSize;
    /**
     * Gap between the two cells of a row, 5dp converted to pixels.
     */
    private final int itemMargin;
    private RelativeLayout container;
    private AutoAttachRecyclingImageView coverImage;
    private AutoAttachRecyclingImageView bannerImage;
    private TextView tagBadge;
    private TextView titleText;
    private TextView tagText;
    private ImageView flagIcon;
    private ImageView liveBadge;
    private ImageView typeBadge;
    /**
     * Built anew on each bind; bindContent reads it as well, so bind must have run once before
     * bindContent is called.
     */
    private LoadOptions imageOptions;
    private TextView viewCountText;
    private TextView cityText;
    private TextView nameText;
    private LinearLayout infoLayout;
    /**
     * Shows the level badge and, once it has loaded, the level icon drawn at its left.
     */
    TextView avatarText;
    private LinearLayout typeLayout;
    private TextView valueText;
    private TextView unitText;
    private TextView bottomCityText;
    private RelativeLayout normalLayout;
    private ImageView distanceIcon;
    private View divider;
    private int position;
    /**
     * wealthUrl of the item most recently bound. The async level icon callback compares against
     * it, so an icon that arrives after the cell has been rebound to another item is dropped.
     */
    private String levelIconUrl;
    /**
     * Value 0 to 3, matching the constants below; read at click time by the click switch and at
     * bind time for layout.
     */
    int type;
    /**
     * Playlist passed to LiveVideoActivity on click; rebuilt by setItems and shared by every click
     * on this cell.
     */
    ArrayList<LiveDataItem> items;
    /**
     * Types 0 and 1 show the normal info layout; type 2 adds a bottom margin, shows the type badge
     * and hides the divider and bottom city; the click switch uses the same values as literals.
     */
    private static int TYPE_UNSET = 0;
    private static int TYPE_NORMAL = 1;
    private static int TYPE_TWO = 2;
    private static int TYPE_THREE = 3;

    /**
     * When false, the tag text and flag icon stay hidden, and a click on types 0 and 3 logs one
     * more event.
     */
    boolean showTag = true;


    /**
     * The mode argument is not stored; type is set to 0, so cells made here take the normal layout
     * and the click path for types 0 and 3.
     */
    public LiveAggregateHotViewCtrl(int mode, boolean showTag) {
        itemMargin = Methods.dpToPx(5);
        itemSize = (Variables.screenWidthForPortrait - itemMargin) / 2;
        this.items = new ArrayList<LiveDataItem>();
        this.type = 0;
        this.showTag = showTag;
    }

    /**
     * showTag keeps its default of true here.
     */
    public LiveAggregateHotViewCtrl(int type) {
        this.items = new ArrayList<LiveDataItem>();
        this.itemMargin = Methods.dpToPx(5);
        this.itemSize = (Variables.screenWidthForPortrait - this.itemMargin) / 2;
        this.type = type;
    }

    @Override
    protected final void onViewBound() {
        super.onViewBound();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = this.itemSize;
        layoutParams.height = this.itemSize;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.width = this.itemSize;
        layoutParams2.height = this.itemSize;
        if (this.type == 2) {
            layoutParams.setMargins(0, 0, 0, Methods.dpToPx(5));
        }
        this.container = (RelativeLayout) this.mViewRoot.findViewById(2131297275);
        this.container.setLayoutParams(layoutParams);
        this.coverImage = (AutoAttachRecyclingImageView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_cover_image);
        this.coverImage.setLayoutParams(layoutParams2);
        this.tagBadge = (TextView) this.mViewRoot.findViewById(R.id.live_tag_badge);
        this.flagIcon = (ImageView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_flag_icon);
        this.liveBadge = (ImageView) this.mViewRoot.findViewById(2131299549);
        this.typeBadge = (ImageView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_type_badge);
        this.infoLayout = (LinearLayout) this.mViewRoot.findViewById(2131301446);
        this.avatarText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_display_onair_text);
        this.tagText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_live_tag_char);
        this.titleText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_title_text);
        this.typeLayout = (LinearLayout) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_cont_two);
        this.valueText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_value_image);
        this.unitText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_unit_text);
        this.divider = this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_divider_two);
        this.bottomCityText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_city_two);
        this.normalLayout = (RelativeLayout) this.mViewRoot.findViewById(R.id.live_aggregate_tab_layout_normal_content_layout);
        this.nameText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_username_text);
        this.distanceIcon = (ImageView) this.mViewRoot.findViewById(R.id.live_item_below_info_distance_icon);
        this.viewCountText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_viewcount_text);
        this.cityText = (TextView) this.mViewRoot.findViewById(R.id.live_aggregate_tab_item_below_info_city_text);
        this.bannerImage = (AutoAttachRecyclingImageView) this.mViewRoot.findViewById(R.id.live_aggregate_banner_image);
    }

    /**
     * Flattens the input one level deep: LiveDataItem elements at the top level, and those found
     * inside nested Lists, are appended in order, and any other object is skipped. contains uses
     * equals, so a repeated item keeps only its first place. Example: [a, [b, a], "x", c] gives
     * [a, b, c]. The list is cleared first, so each call replaces the previous playlist.
     */
    public final void setItems(List<Object> datas) {
        this.items.clear();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof LiveDataItem) {
                if (!this.items.contains(datas.get(i))) {
                    this.items.add((LiveDataItem) datas.get(i));
                }
            }
            if (datas.get(i) instanceof List) {
                // Unchecked cast; each element is still tested with instanceof before it is added.
                List<Object> liveDataItems = (List<Object>) datas.get(i);
                for (int j = 0; j < liveDataItems.size(); j++) {
                    if (liveDataItems.get(j) instanceof LiveDataItem) {
                        if (!this.items.contains(liveDataItems.get(j))) {
                            this.items.add((LiveDataItem) liveDataItems.get(j));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return 2131427764;
    }


    /**
     * Installs the click handler, then sets each view from dataItem. Some later steps override
     * earlier ones, so their order matters: the flag icon reads the tag badge visibility set just
     * before it, the live badge hides the flag icon, and the divider block resets bottom city
     * visibility.
     */
    public final void bind(final LiveDataItem dataItem, int position) {
        // Fail and stub images use the same drawable, and covers are cropped to the middle.
        imageOptions = new LoadOptions();
        imageOptions.imageOnFail = 2131232818;
        imageOptions.stubImage = 2131232818;
        imageOptions.cropType = ImageLoaderUtils.CropType.CROP_MIDDLE;
        imageOptions.animationForAsync = true;
        this.position = position;
        // Final copy of the position so the anonymous listener keeps the value from this bind even
        // after the cell is rebound.
        final int index = this.position;
        this.coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // type is read at click time, not at bind time.
                switch (type) {
                    case 0:
                    case 3:
                        // The position event is logged only for positions 0 through 49.
                        if (index >= 0 && index < 50) {
                            OpLog.forKey("Bl").setCategory("Ab").setAction(SettingManager.getInstance().isAlternateLiveTab() ? "Ba" : "Aa").setExtra("{position:" + index + ", playerId:" + dataItem.userId + "}").submit();
                        }
                        // Fires for categoryType 0 as well; the bind code below treats negative,
                        // zero and positive categoryType as three separate cases.
                        if (dataItem.categoryType >= 0) {
                            OpLog.forKey("Au").setCategory("Ab").setAction("Aa").submit();
                        }

                        if (!showTag) {
                            OpLog.forKey("BI").setCategory("Cf").submit();
                        }

                        if (index == 1 && SettingManager.getInstance().isRecommendCardEnabled()) {
                            OpLog.forKey("Xp").setCategory("Aa").setAction("Ac").submit();
                        }

                        // tvInfo becomes an int only when it is made entirely of digits; otherwise
                        // 0 is passed. Example: "12" gives 12, "12a" and null give 0.
                        if (dataItem != null && dataItem.tvLiveFlag == 1) {
                            TVLiveActivity.launch(VarComponent.getFallbackActivity(), dataItem.roomId, dataItem.userId, dataItem.coverImgUrl,
                                    dataItem.tvInfo != null && dataItem.tvInfo.matches("\\d+") ? Integer.parseInt(dataItem.tvInfo) : 0);
                        } else {
                            // Types 0 and 3 start playback at position minus one, while type 1
                            // passes the position unchanged. Example: position 3 starts at index 2
                            // of items here.
                            LiveVideoActivity.startPlayback(VarComponent.getFallbackActivity(), index - 1, false, 1, items);
                        }
                        break;
                    case 1:
                        OpLog.forKey("Bl").setCategory("Ka").setExtra("{playerId:" + dataItem.userId + "}").submit();
                        LiveVideoActivity.startPlayback(VarComponent.getFallbackActivity(), index, false, 1, items);
                        break;
                    case 2:
                        OpLog.forKey("Aw").setCategory("Aa").setAction("Ab").submit();
                        // Type 2 opens the room straight from its room and user ids, without the
                        // playlist.
                        LiveVideoActivity.startLiveRoom(VarComponent.getFallbackActivity(), dataItem.roomId, dataItem.userId, 0);
                        break;
                }
            }
        });

        // TV items hide the info row and the user name.
        if (dataItem.tvLiveFlag == 1) {
            this.infoLayout.setVisibility(View.GONE);
            this.nameText.setVisibility(View.GONE);
        } else {
            this.infoLayout.setVisibility(View.VISIBLE);
            this.nameText.setVisibility(View.VISIBLE);
        }

        // Positive categoryType uses the category cover; zero and negative use the stream cover.
        String coverUrl = "";
        if (dataItem.categoryType > 0) {
            coverUrl = dataItem.categoryCoverUrl;
        } else {
            coverUrl = dataItem.coverImgUrl;
        }

        // Only non-TV .jpg covers are rewritten to the 300x300 q85 variant; any other URL,
        // including an empty one, goes to the loader as it is.
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.endsWith(".jpg") && dataItem.tvLiveFlag != 1) {
            String img200Url =
                    NewsfeedImageHelper.getInstance().buildPhotoUrl(NewsfeedImageHelper.PhotoType.IMAGE_300X300Q85, coverUrl);
            this.coverImage.loadImage(img200Url, this.imageOptions, new BaseImageLoadingListener());

        } else {
            this.coverImage.loadImage(coverUrl, this.imageOptions, new BaseImageLoadingListener());
        }

        // Tag badge needs badgeFlag 1 and a negative categoryType; zero does not qualify.
        if (dataItem.badgeFlag == 1 && dataItem.categoryType < 0) {
            this.tagBadge.setVisibility(View.VISIBLE);
        } else {
            this.tagBadge.setVisibility(View.GONE);
        }

        // The flag icon shows only if the tag badge was hidden just above, so the badge block must
        // run first. flagType 1 and 3 each map to their own icon.
        if ((dataItem.flagType == 1 || dataItem.flagType == 3)
                && dataItem.categoryType < 0 &&
                this.tagBadge.getVisibility() == View.GONE
                && showTag) {
            this.flagIcon.setVisibility(View.VISIBLE);
            if (dataItem.flagType == 1) {
                this.flagIcon.setImageResource(2131232068);
            } else if (dataItem.flagType == 3) {
                this.flagIcon.setImageResource(2131232065);
            }
        } else {
            this.flagIcon.setVisibility(View.GONE);
        }
        // A non-zero liveState shows the live badge and hides the flag icon, overriding the block
        // above.
        if (dataItem.liveState == 0) {
            this.liveBadge.setVisibility(View.GONE);
        } else {
            this.liveBadge.setVisibility(View.VISIBLE);
            this.flagIcon.setVisibility(View.GONE);
            this.liveBadge.setImageResource(2131232059);
        }

        if (this.type == TYPE_TWO) {
            this.typeBadge.setVisibility(View.VISIBLE);
        } else {
            this.typeBadge.setVisibility(View.GONE);
        }

        // When the distance icon shows, the name's max width drops from 75dp to 60dp to make room
        // for it.
        if (dataItem.nearVideoFlag == 1 && dataItem.categoryType < 0) {
            this.distanceIcon.setVisibility(View.VISIBLE);
            this.nameText.setMaxWidth(Methods.dpToPx(60));
        } else {
            this.distanceIcon.setVisibility(View.GONE);
            this.nameText.setMaxWidth(Methods.dpToPx(75));
        }

        // Clears the previous item's level icon before the async load. levelIconUrl is set before
        // loadImage so that the callback compares against this item's URL.
        this.avatarText.setCompoundDrawables(null, null, null, null);
        this.levelIconUrl = dataItem.wealthUrl;
        // The level badge is set at once; the icon loaded below is added later as a compound
        // drawable.
        ProfileIconUtils.getInstance().setLevelBadge(dataItem.wealthLevel, dataItem.levelType, this.avatarText);

        LoadOptions loadOptions = new LoadOptions();

        // A detached image view created only to drive the loader; the result is drawn on
        // avatarText in the callback, not in this view.
        AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
        imageView.loadImage(dataItem.wealthUrl,
                loadOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {

                    }

                    @Override
                    public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String url, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean loadFromFile) {
                        // TextUtils.equals handles null on either side; if the cell has since been
                        // bound to an item with a different wealthUrl, the drawable is discarded.
                        if (!TextUtils.equals(dataItem.wealthUrl, levelIconUrl)) {
                            return;
                        }
                        // setCompoundDrawables draws with the drawable's bounds, so they are set
                        // to a 16dp square, with 2dp between icon and text.
                        drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
                        avatarText.setCompoundDrawables(drawable, null, null, null);
                        avatarText.setCompoundDrawablePadding(Methods.dpToPx(2));
                    }

                    @Override
                    public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {

                    }

                    @Override
                    public void onLoadingProgress(int progress, int total) {

                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });

        // A non-empty tag is shown with a leading # and 5dp left padding; otherwise text and
        // padding are both cleared so nothing is left from the previous item.
        if (!TextUtils.isEmpty(dataItem.tagName) && showTag) {
            tagText.setText("#" + dataItem.tagName);
            tagText.setPadding(Methods.dpToPx(5), 0, 0, 0);
        } else {
            this.tagText.setText("");
            tagText.setPadding(0, 0, 0, 0);
        }

        // An empty title clears the text instead of leaving the previous item's title.
        if (!TextUtils.isEmpty(dataItem.title)) {
            this.titleText.setText(dataItem.title);
        } else {
            this.titleText.setText("");
        }


        // The value text depends on categoryType: 1 shows the city, or the fallback place text, in
        // white with no unit; 2 shows the distance with a km unit; any other value shows the
        // viewer count in the content color with a views unit.
        if (dataItem.categoryType == 1) {

            if (!TextUtils.isEmpty(dataItem.city)) {
                valueText.setText(dataItem.city);
            } else {
                valueText.setText("地球");
            }
            valueText.setTextSize(13);
            valueText.setTextColor(VarComponent.getFallbackActivity().getResources()
                    .getColor(R.color.color_all_white));
            this.unitText.setText("");
        } else if (dataItem.categoryType == 2) {

            valueText.setText(dataItem.distance);
            // A distance that parses below 0.1 shows as "<0.1"; for example "0.05" gives "<0.1"
            // and "1.3" stays "1.3". If it cannot be parsed, or is null, the exception is caught
            // and the raw text set above remains.
            try {
                if (Float.parseFloat(dataItem.distance) < 0.1f) {
                    valueText.setText("<0.1");
                }
            } catch (Exception e) {
            }
            valueText.setTextSize(15);
            valueText.setTextColor(VarComponent.getFallbackActivity().getResources()
                    .getColor(R.color.color_all_white));
            this.unitText.setText("Km");
            this.unitText.setTextSize(12);
        } else {
            String viewCount = String.valueOf(dataItem.viewerTotalCount);

            if (!TextUtils.isEmpty(viewCount)) {
                valueText.setText(viewCount);
                valueText.setTextSize(15);
                valueText.setTextColor(VarComponent.getFallbackActivity().getResources()
                        .getColor(R.color.common_content_text_color));
            }

            this.unitText.setText("观看");
            this.unitText.setTextSize(13);
        }

        // The else branch sets only the fallback text; visibility is decided by the divider block
        // below.
        if (!TextUtils.isEmpty(dataItem.city)) {
            this.bottomCityText.setVisibility(View.VISIBLE);
            this.bottomCityText.setText(dataItem.city);
        } else {
            this.bottomCityText.setText("地球");
        }

        int livingStatus = dataItem.liveState;
        // Items with liveState 0 are added to the LiveInfoHelper cache by room and user id; any
        // other state removes the room's entry.
        if (dataItem.liveState == 0) {
            LiveInfoHelper.Instance.addIntoCache(dataItem.roomId, dataItem.userId);
        } else {
            LiveInfoHelper.Instance.removeExpireCache(dataItem.roomId);
        }

        // Type 2 and positive categoryType hide both the divider and the bottom city, overriding
        // the visibility set above.
        if (this.type == TYPE_TWO
                || dataItem.categoryType > 0) {
            divider.setVisibility(View.GONE);
            bottomCityText.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            bottomCityText.setVisibility(View.VISIBLE);
        }

        // Category cells get a location icon left of the value with 7dp padding; other cells have
        // it cleared, since the view may still hold the icon from an earlier category item.
        if (dataItem.categoryType > 0) {
            Drawable drawable = ContextCompat.getDrawable(VarComponent.getFallbackActivity(),
                    R.drawable.homepage_userinfo_location_icon);
            valueText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            valueText.setCompoundDrawablePadding(Methods.dpToPx(7));
        } else {
            valueText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // Only a null bannerUrl hides the banner; an empty string still makes it visible and is
        // passed to the loader.
        if (dataItem.bannerUrl != null) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.loadImage(dataItem.bannerUrl);
        } else {
            bannerImage.setVisibility(View.GONE);
        }

        // Types 0 and 1 fill the normal layout with name, city (or fallback text) and viewer
        // count; types 2 and 3 show the type layout instead and leave those texts as they were.
        if (this.type == TYPE_UNSET || this.type == TYPE_NORMAL) {
            typeLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);

            nameText.setText(dataItem.userName);
            if (!TextUtils.isEmpty(dataItem.city)) {
                cityText.setText(dataItem.city);
            } else {
                cityText.setText("地球");
            }
            viewCountText.setText(String.valueOf(dataItem.viewerTotalCount));
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Sets the views the same way bind does, but installs no click listener and builds no new load
     * options, so it uses imageOptions from the last bind. Unlike bind, it leaves the title as it
     * was when the new one is empty, does not clear the level icon first, and applies a loaded
     * icon without comparing URLs.
     */
    private void bindContent(LiveDataItem dataItem) {
        if (dataItem.tvLiveFlag == 1) {
            this.infoLayout.setVisibility(View.GONE);
            this.nameText.setVisibility(View.GONE);
        } else {
            this.infoLayout.setVisibility(View.VISIBLE);
            this.nameText.setVisibility(View.VISIBLE);
        }

        String coverUrl = "";
        if (dataItem.categoryType > 0) {
            coverUrl = dataItem.categoryCoverUrl;
        } else {
            coverUrl = dataItem.coverImgUrl;
        }

        if (!TextUtils.isEmpty(coverUrl) && coverUrl.endsWith(".jpg") && dataItem.tvLiveFlag != 1) {
            String img200Url =
                    NewsfeedImageHelper.getInstance().buildPhotoUrl(NewsfeedImageHelper.PhotoType.IMAGE_300X300Q85, coverUrl);
            this.coverImage.loadImage(img200Url, this.imageOptions, new BaseImageLoadingListener());

        } else {
            this.coverImage.loadImage(coverUrl, this.imageOptions, new BaseImageLoadingListener());
        }

        if (dataItem.badgeFlag == 1 && dataItem.categoryType < 0) {
            this.tagBadge.setVisibility(View.VISIBLE);
        } else {
            this.tagBadge.setVisibility(View.GONE);
        }

        if ((dataItem.flagType == 1 || dataItem.flagType == 3)
                && dataItem.categoryType < 0 &&
                this.tagBadge.getVisibility() == View.GONE
                && showTag) {
            this.flagIcon.setVisibility(View.VISIBLE);
            if (dataItem.flagType == 1) {
                this.flagIcon.setImageResource(2131232068);
            } else if (dataItem.flagType == 3) {
                this.flagIcon.setImageResource(2131232065);
            }
        } else {
            this.flagIcon.setVisibility(View.GONE);
        }
        if (dataItem.liveState == 0) {
            this.liveBadge.setVisibility(View.GONE);
        } else {
            this.liveBadge.setVisibility(View.VISIBLE);
            this.flagIcon.setVisibility(View.GONE);
            this.liveBadge.setImageResource(2131232059);
        }

        if (this.type == TYPE_TWO) {
            this.typeBadge.setVisibility(View.VISIBLE);
        } else {
            this.typeBadge.setVisibility(View.GONE);
        }

        if (dataItem.nearVideoFlag == 1 && dataItem.categoryType < 0) {
            this.distanceIcon.setVisibility(View.VISIBLE);
            this.nameText.setMaxWidth(Methods.dpToPx(60));
        } else {
            this.distanceIcon.setVisibility(View.GONE);
            this.nameText.setMaxWidth(Methods.dpToPx(75));
        }

        ProfileIconUtils.getInstance().setLevelBadge(dataItem.wealthLevel, dataItem.levelType, this.avatarText);

        LoadOptions loadOptions = new LoadOptions();

        AutoAttachRecyclingImageView imageView = new AutoAttachRecyclingImageView(RenrenApplication.getContext());
        imageView.loadImage(dataItem.wealthUrl,
                loadOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {

                    }

                    @Override
                    public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String url, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean loadFromFile) {
                        drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
                        avatarText.setCompoundDrawables(drawable, null, null, null);
                        avatarText.setCompoundDrawablePadding(Methods.dpToPx(2));
                    }

                    @Override
                    public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {

                    }

                    @Override
                    public void onLoadingProgress(int progress, int total) {

                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });

        if (!TextUtils.isEmpty(dataItem.tagName) && showTag) {
            tagText.setText("#" + dataItem.tagName);
            tagText.setPadding(Methods.dpToPx(5), 0, 0, 0);
        } else {
            this.tagText.setText("");
            tagText.setPadding(0, 0, 0, 0);
        }

        if (!TextUtils.isEmpty(dataItem.title)) {
            this.titleText.setText(dataItem.title);
        }


        if (dataItem.categoryType == 1) {

            if (!TextUtils.isEmpty(dataItem.city)) {
                valueText.setText(dataItem.city);
            } else {
                valueText.setText("地球");
            }
            valueText.setTextSize(13);
            valueText.setTextColor(VarComponent.getFallbackActivity().getResources()
                    .getColor(R.color.color_all_white));
            this.unitText.setText("");
        } else if (dataItem.categoryType == 2) {

            valueText.setText(dataItem.distance);
            try {
                if (Float.parseFloat(dataItem.distance) < 0.1f) {
                    valueText.setText("<0.1");
                }
            } catch (Exception e) {
            }
            valueText.setTextSize(15);
            valueText.setTextColor(VarComponent.getFallbackActivity().getResources()
                    .getColor(R.color.color_all_white));
            this.unitText.setText("Km");
            this.unitText.setTextSize(12);
        } else {
            String viewCount = String.valueOf(dataItem.viewerTotalCount);

            if (!TextUtils.isEmpty(viewCount)) {
                valueText.setText(viewCount);
                valueText.setTextSize(15);
                valueText.setTextColor(VarComponent.getFallbackActivity().getResources()
                        .getColor(R.color.common_content_text_color));
            }

            this.unitText.setText("观看");
            this.unitText.setTextSize(13);
        }

        if (!TextUtils.isEmpty(dataItem.city)) {
            this.bottomCityText.setVisibility(View.VISIBLE);
            this.bottomCityText.setText(dataItem.city);
        } else {
            this.bottomCityText.setText("地球");
        }

        int livingStatus = dataItem.liveState;
        if (dataItem.liveState == 0) {
            LiveInfoHelper.Instance.addIntoCache(dataItem.roomId, dataItem.userId);
        } else {
            LiveInfoHelper.Instance.removeExpireCache(dataItem.roomId);
        }

        if (this.type == TYPE_TWO
                || dataItem.categoryType > 0) {
            divider.setVisibility(View.GONE);
            bottomCityText.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            bottomCityText.setVisibility(View.VISIBLE);
        }

        if (dataItem.categoryType > 0) {
            Drawable drawable = ContextCompat.getDrawable(VarComponent.getFallbackActivity(),
                    R.drawable.homepage_userinfo_location_icon);
            valueText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            valueText.setCompoundDrawablePadding(Methods.dpToPx(7));
        } else {
            valueText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (dataItem.bannerUrl != null) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.loadImage(dataItem.bannerUrl);
        } else {
            bannerImage.setVisibility(View.GONE);
        }

        if (this.type == TYPE_UNSET || this.type == TYPE_NORMAL) {
            typeLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);

            nameText.setText(dataItem.userName);
            if (!TextUtils.isEmpty(dataItem.city)) {
                cityText.setText(dataItem.city);
            } else {
                cityText.setText("地球");
            }
            viewCountText.setText(String.valueOf(dataItem.viewerTotalCount));
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the live badge step of bind: non-zero liveState shows the badge and hides the flag
     * icon; state 0 hides the badge and leaves the flag icon as it was.
     */
    private void bindBadge(LiveDataItem dataItem) {
        if (dataItem.liveState == 0) {
            this.liveBadge.setVisibility(View.GONE);
        } else {
            this.liveBadge.setVisibility(View.VISIBLE);
            this.flagIcon.setVisibility(View.GONE);
            this.liveBadge.setImageResource(2131232059);
        }
    }

    /**
     * Installs the same click handler as bind, keyed on the given position; it does not change the
     * position field.
     */
    private void bindClickListener(final LiveDataItem dataItem, int position) {
        final int key = position;
        this.coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (type) {
                    case 0:
                    case 3:
                        if (key >= 0 && key < 50) {
                            OpLog.forKey("Bl").setCategory("Ab").setAction(SettingManager.getInstance().isAlternateLiveTab() ? "Ba" : "Aa").setExtra("{position:" + key + ", playerId:" + dataItem.userId + "}").submit();
                        }
                        if (dataItem.categoryType >= 0) {
                            OpLog.forKey("Au").setCategory("Ab").setAction("Aa").submit();
                        }

                        if (!showTag) {
                            OpLog.forKey("BI").setCategory("Cf").submit();
                        }

                        if (key == 1 && SettingManager.getInstance().isRecommendCardEnabled()) {
                            OpLog.forKey("Xp").setCategory("Aa").setAction("Ac").submit();
                        }

                        if (dataItem != null && dataItem.tvLiveFlag == 1) {
                            TVLiveActivity.launch(VarComponent.getFallbackActivity(), dataItem.roomId, dataItem.userId, dataItem.coverImgUrl,
                                    dataItem.tvInfo != null && dataItem.tvInfo.matches("\\d+") ? Integer.parseInt(dataItem.tvInfo) : 0);
                        } else {
                            LiveVideoActivity.startPlayback(VarComponent.getFallbackActivity(), key - 1, false, 1, items);
                        }
                        break;
                    case 1:
                        OpLog.forKey("Bl").setCategory("Ka").setExtra("{playerId:" + dataItem.userId + "}").submit();
                        LiveVideoActivity.startPlayback(VarComponent.getFallbackActivity(), key, false, 1, items);
                        break;
                    case 2:
                        OpLog.forKey("Aw").setCategory("Aa").setAction("Ab").submit();
                        LiveVideoActivity.startLiveRoom(VarComponent.getFallbackActivity(), dataItem.roomId, dataItem.userId, 0);
                        break;
                }
            }
        });
    }

    /**
     * Empty body; calling it has no effect.
     */
    private static void release() {

    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void reset() {

    }
}
