/*
 * Backs a list of gift-ranking entries. setData replaces personList and refreshes the list;
 * getView inflates or reuses a row with its holder; bindView fills in the rank medal or number,
 * avatar, badges, name, consume level, score and follow button. The constructor registers a
 * relation listener with RelationSynchManager under imageTag, so a follow-status change made
 * elsewhere updates the matching entry and triggers a refresh on the UI thread. A follow-button
 * tap calls RelationUtils.follow, and on success stores the new status and restyles that row's
 * button. The context passed in must be a BaseActivity, because the constructor casts it.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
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
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomGiftRankingAdapter extends BaseAdapter {
    public Context context = null;
    /**
     * Owned by the adapter: setData copies entries into it, and the relation listener and follow
     * callbacks change entries in place.
     */
    public List<GiftRankingPersonInfo> personList = new ArrayList<>();
    private RelationSynchManager$IRelationChangedListener relationListener;
    private int lastPosition;
    public LayoutInflater mInflater = null;
    /**
     * Avatar options: 100x100, with the profile-circle drawable shown while loading and on
     * failure.
     */
    private LoadOptions imageOptions;
    /**
     * May be null, in which case tapping a row's container does nothing.
     */
    LiveRoomGiftRankingAdapter$OnHeaderClickListener headerClickListener;
    /**
     * The constructor casts the context to this type, so any context that is not a BaseActivity
     * throws ClassCastException.
     */
    BaseActivity activity;

    public LiveRoomGiftRankingAdapter(Context context, String imageTag,
                                      com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter$OnHeaderClickListener onHeaderClickListener) {
        this.context = context;
        this.activity = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        this.imageOptions = new LoadOptions();
        this.imageOptions.setSize(100, 100);
        this.imageOptions.stubImage = R.drawable.user_status_profilecircle;
        this.imageOptions.imageOnFail = R.drawable.user_status_profilecircle;
        this.headerClickListener = onHeaderClickListener;
        // The listener always works on the adapter's own personList and ignores the previous
        // status.
        this.relationListener = new RelationSynchManager$IRelationChangedListener() {
            @Override
            public final void onRelationChanged(long userId, RelationStatus beforStatus, RelationStatus afterStatus) {
                updateRelation(personList, userId, afterStatus);
            }
        };
        RelationSynchManager.getInstance();
        // addListener is called on the class; the preceding getInstance call's result is
        // discarded.
        RelationSynchManager.addListener(imageTag, this.relationListener);
        this.activity.getResources().getColor(R.color.common_bg_color);
    }

    /**
     * The available width is always six times the paint's text size; for example, 40px text
     * ellipsizes to 240px with a trailing ellipsis. A null text or paint returns the text
     * unchanged.
     */
    private static String ellipsize(String text, TextPaint textPaint, int ems) {
        if (text != null && textPaint != null) {
            return TextUtils.ellipsize(text, textPaint, textPaint.getTextSize() * 6.0F, TextUtils.TruncateAt.END).toString();
        }
        return text;
    }

    /**
     * Values up to 9999 print as they are. Larger values print as whole ten-thousands, then the
     * first digit of the remainder, then 万; for example, 123456 gives 12, remainder 3456, and so
     * "12.3万".
     */
    private static String formatCount(int person_count) {
        if (person_count <= 9999) {
            return String.valueOf(person_count);
        }
        return (person_count / 10000) + "." + String.valueOf(person_count % 10000).substring(0, 1) + "万";
    }

    /**
     * The list is cleared before copying, so a null newList makes addAll throw after the old
     * entries are already gone.
     */
    public final void setData(List<GiftRankingPersonInfo> newList) {
        this.personList.clear();
        this.personList.addAll(newList);
        notifyDataSetChanged();
    }

    private void updateRelation(List<GiftRankingPersonInfo> list, long userId, RelationStatus newStatus) {
        new StringBuilder("size:").append(list.size());
        // Only the first entry with this id and a different status is changed; the loop then
        // returns, and entries that already hold the new status are skipped.
        if (list != null && list.size() > 0) {
            for (GiftRankingPersonInfo giftRankingPersonInfo : list) {
                if (giftRankingPersonInfo.id == userId && giftRankingPersonInfo.relationStatus != newStatus) {
                    giftRankingPersonInfo.relationStatus = newStatus;
                    // The refresh is posted with runOnUiThread so that it runs on the UI thread
                    // whichever thread delivered the change.
                    this.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                    return;
                }
            }
        }
    }

    /**
     * A new listener is built on each call, capturing the holder and item current at bind time.
     */
    private View.OnClickListener createClickListener(final LiveRoomGiftRankingAdapter$RankingPersonHolder rankingPersonHolder,
                                                     final GiftRankingPersonInfo personInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows personInfo.id with the "3G_ANDROID_PRAISELIST" source tag. A failed
                // result changes nothing.
                RelationUtils.follow((Activity) context, personInfo.id, true, new IRelationCallback() {
                    @Override
                    public final void onRelationResult(boolean success, RelationStatus status, JsonObject response) {
                        if (success) {
                            // The status is stored on the item before the UI update, so later
                            // binds of this entry show it too.
                            personInfo.relationStatus = status;
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateFollowButton(rankingPersonHolder, personInfo);
                                }
                            });
                        }
                    }
                }, "3G_ANDROID_PRAISELIST");
            }
        };
    }

    /**
     * Styles the button label for the item's relation status, then decides whether a tap should
     * trigger a follow.
     */
    public void updateFollowButton(LiveRoomGiftRankingAdapter$RankingPersonHolder rankingPersonHolder, GiftRankingPersonInfo personInfo) {
        View.OnClickListener clickListener = createClickListener(rankingPersonHolder, personInfo);
        GiftRankingPersonInfo.styleRelationLabel(rankingPersonHolder.followButton, personInfo.relationStatus);
        // NO_WATCH and SINGLE_WATCHED get the follow handler. SINGLE_WATCH, APPLY_WATCH and
        // DOUBLE_WATCH clear it, so tapping does nothing.
        switch (personInfo.relationStatus) {
            case NO_WATCH:
                rankingPersonHolder.followButton.setOnClickListener(clickListener);
                break;
            case SINGLE_WATCHED:
                rankingPersonHolder.followButton.setOnClickListener(clickListener);
                break;
            case SINGLE_WATCH:
                rankingPersonHolder.followButton.setOnClickListener(null);
                break;
            case APPLY_WATCH:
                rankingPersonHolder.followButton.setOnClickListener(null);
                break;
            // APPLY_WATCHED clears the handler. Unlisted statuses leave whatever handler the
            // recycled button already had.
            case APPLY_WATCHED:
                rankingPersonHolder.followButton.setOnClickListener(null);
                break;
            case DOUBLE_WATCH:
                rankingPersonHolder.followButton.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    /**
     * Returns without touching any view when the holder or the item is null. isCur decides whether
     * the description line can appear.
     */
    public final void bindView(LiveRoomGiftRankingAdapter$RankingPersonHolder rankingPersonHolder, GiftRankingPersonInfo giftRankingPersonInfo, int i, boolean isCur) {
            if (rankingPersonHolder != null) {
                if (giftRankingPersonInfo == null) {
                    return;
                }
                // Both images are cleared first, so a recycled row does not show the previous
                // entry's badge while the new one loads.
                rankingPersonHolder.photoView.setImageDrawable(null);
                rankingPersonHolder.badgeIcon.setImageDrawable(null);
                if (!(rankingPersonHolder.rankIcon == null || rankingPersonHolder.rankText == null)) {
                    // Positions 0, 1 and 2 show gold, silver and bronze icons. Every later
                    // position shows the 1-based rank as text; for example, i = 3 shows "4".
                    if (i == 0) {
                        rankingPersonHolder.rankIcon.setImageResource(R.drawable.household_app_lucky_ranking_gold);
                        rankingPersonHolder.rankIcon.setVisibility(View.VISIBLE);
                        rankingPersonHolder.rankText.setVisibility(View.GONE);
                    } else if (i == 1) {
                        rankingPersonHolder.rankIcon.setImageResource(R.drawable.household_app_lucky_ranking_silver);
                        rankingPersonHolder.rankIcon.setVisibility(View.VISIBLE);
                        rankingPersonHolder.rankText.setVisibility(View.GONE);
                    } else if (i == 2) {
                        rankingPersonHolder.rankIcon.setImageResource(R.drawable.household_app_lucky_ranking_bronze);
                        rankingPersonHolder.rankIcon.setVisibility(View.VISIBLE);
                        rankingPersonHolder.rankText.setVisibility(View.GONE);
                    } else {
                        rankingPersonHolder.rankText.setText(String.valueOf(i + 1));
                        rankingPersonHolder.rankText.setVisibility(View.VISIBLE);
                        rankingPersonHolder.rankIcon.setVisibility(View.GONE);
                    }
                }
                // The container gets its click handler on every bind, and the avatar falls back to
                // mainUrl when headUrl is empty.
                if (rankingPersonHolder.avatarView != null) {
                    rankingPersonHolder.avatarView.loadHeadImage(TextUtils.isEmpty(giftRankingPersonInfo.headUrl) ? giftRankingPersonInfo.mainUrl : giftRankingPersonInfo.headUrl, giftRankingPersonInfo.headFrameUrl, this.imageOptions, null);
                    // A fresh model is created for each bind and filled only when the container is
                    // tapped, using the item's values at that moment.
                    final LiveRoomAudienceModel audienceModel = new LiveRoomAudienceModel();
                    rankingPersonHolder.container.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (headerClickListener != null) {
                                audienceModel.mainUrl = TextUtils.isEmpty(giftRankingPersonInfo.headUrl) ? giftRankingPersonInfo.mainUrl : giftRankingPersonInfo.headUrl;
                                audienceModel.userId = giftRankingPersonInfo.id;
                                audienceModel.name = giftRankingPersonInfo.name;
                                headerClickListener.onHeaderClick(audienceModel);
                                return;
                            }
                            return;
                        }
                    });
                }
                // Badge priority: the nobility logo when nobilityType is 1, then the consume icon
                // when liveVipState is 1, then the star badge when starIcon is set; otherwise both
                // views are hidden.
                if (giftRankingPersonInfo.nobilityType == 1 && rankingPersonHolder.photoView != null) {
                    rankingPersonHolder.photoView.loadImage(giftRankingPersonInfo.nobilityLogo);
                    rankingPersonHolder.photoView.setVisibility(View.VISIBLE);
                } else if (giftRankingPersonInfo.liveVipState == 1 && rankingPersonHolder.photoView != null) {
                    rankingPersonHolder.photoView.loadImage(giftRankingPersonInfo.consumeIcon);
                    rankingPersonHolder.photoView.setVisibility(View.VISIBLE);
                    rankingPersonHolder.badgeIcon.setVisibility(View.GONE);
                } else if (!giftRankingPersonInfo.starIcon || rankingPersonHolder.badgeIcon == null) {
                    rankingPersonHolder.photoView.setVisibility(View.GONE);
                    rankingPersonHolder.badgeIcon.setVisibility(View.GONE);
                } else {
                    rankingPersonHolder.photoView.setVisibility(View.GONE);
                    rankingPersonHolder.badgeIcon.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(giftRankingPersonInfo.name) && rankingPersonHolder.nameView != null) {
                    // Names longer than five characters go through ellipsize and are cut to six
                    // text-size widths; shorter names are shown in full.
                    if (giftRankingPersonInfo.name.length() > 5) {
                        rankingPersonHolder.nameView.setText(ellipsize(giftRankingPersonInfo.name, rankingPersonHolder.nameView.getPaint(), 6));
                    } else {
                        rankingPersonHolder.nameView.setText(giftRankingPersonInfo.name);
                    }
                }
                // authDescription takes precedence over descInfo, and the view is hidden when both
                // are empty. getView always passes false, so rows bound through it never show a
                // description.
                if (isCur) {
                    if (rankingPersonHolder.descriptionView != null) {
                        if (!TextUtils.isEmpty(giftRankingPersonInfo.authDescription)) {
                            rankingPersonHolder.descriptionView.setText(giftRankingPersonInfo.authDescription);
                            rankingPersonHolder.descriptionView.setVisibility(View.VISIBLE);
                        } else if (TextUtils.isEmpty(giftRankingPersonInfo.descInfo)) {
                            rankingPersonHolder.descriptionView.setVisibility(View.GONE);
                        } else {
                            rankingPersonHolder.descriptionView.setText(giftRankingPersonInfo.descInfo);
                            rankingPersonHolder.descriptionView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    rankingPersonHolder.descriptionView.setVisibility(View.GONE);
                }
                if (rankingPersonHolder.identityView != null) {
                    // The level icon is shown only when both level and subLevel are non-zero;
                    // consumeLevel must be non-null here.
                    if (giftRankingPersonInfo.consumeLevel.level == 0 || giftRankingPersonInfo.consumeLevel.subLevel == 0) {
                        rankingPersonHolder.identityView.setVisibility(View.GONE);
                    } else {
                        ProfileIconUtils.getInstance().setConsumeLevelSmall(giftRankingPersonInfo.consumeLevel, rankingPersonHolder.identityView);
                        rankingPersonHolder.identityView.setVisibility(View.VISIBLE);
                    }
                }
                if (rankingPersonHolder.scoreView != null) {
                    // A zero giftStars hides the score; any other value is formatted with
                    // DataService.formatYi.
                    if (giftRankingPersonInfo.giftStars != 0) {
                        rankingPersonHolder.scoreView.setText(DataService.formatYi(giftRankingPersonInfo.giftStars));
                        rankingPersonHolder.scoreView.setVisibility(View.VISIBLE);
                    } else {
                        rankingPersonHolder.scoreView.setVisibility(View.GONE);
                    }
                }
                if (rankingPersonHolder.followButton != null) {
                    // Relationship 0 hides the button and removes its handler. Other values leave
                    // it GONE at this point and let updateFollowButton style it and set its
                    // handler.
                    if (giftRankingPersonInfo.relationship == 0) {
                        rankingPersonHolder.followButton.setVisibility(View.GONE);
                        rankingPersonHolder.followButton.setOnClickListener(null);
                        return;
                    }
                    rankingPersonHolder.followButton.setVisibility(View.GONE);
                    updateFollowButton(rankingPersonHolder, giftRankingPersonInfo);
                }
            }
        }

    public int getCount() {
        return this.personList.size();
    }

    public Object getItem(int i) {
        return this.personList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * The entry's relationship value doubles as its view type, so a row is recycled only for
     * entries with the same relationship; the adapter contract requires this value to be below
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return ((GiftRankingPersonInfo)getItem(position)).relationship;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        LiveRoomGiftRankingAdapter$RankingPersonHolder rankingPersonHolder;
        View view2;
        final GiftRankingPersonInfo personInfo = (GiftRankingPersonInfo) getItem(i);
        // A new row is inflated without a parent, and each holder field is looked up once; the
        // holder is then stored as the view's tag for reuse.
        if (view == null) {
            LiveRoomGiftRankingAdapter$RankingPersonHolder personHolder = new LiveRoomGiftRankingAdapter$RankingPersonHolder(this);
            View inflate = this.mInflater.inflate(R.layout.ranking_person_item, (ViewGroup) null);
            personHolder.container = (LinearLayout) inflate.findViewById(R.id.ranking_top_container);
            personHolder.rankIcon = (ImageView) inflate.findViewById(R.id.ranking_pos_icon);
            personHolder.rankText = (TextView) inflate.findViewById(R.id.ranking_indicator_value);
            personHolder.avatarView = (CommonHeadImageView) inflate.findViewById(R.id.avatar);
            personHolder.badgeIcon = (ImageView) inflate.findViewById(R.id.star_identify);
            personHolder.photoView = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.liveroom_consumelevel_icon);
            inflate.findViewById(2131300256);
            personHolder.nameView = (TextView) inflate.findViewById(R.id.item_title);
            personHolder.descriptionView = (TextView) inflate.findViewById(R.id.item_description);
            personHolder.scoreView = (TextView) inflate.findViewById(R.id.desc_count);
            personHolder.followButton = (TextView) inflate.findViewById(R.id.v64_follow_button);
            personHolder.identityView = (TextView) inflate.findViewById(R.id.new_liveroom_consumelevel_icon);
            inflate.setTag(personHolder);
            rankingPersonHolder = personHolder;
            view2 = inflate;
        } else {
            rankingPersonHolder = (LiveRoomGiftRankingAdapter$RankingPersonHolder) view.getTag();
            view2 = view;
        }
        // Every row is bound with isCur false, which keeps the description line hidden.
        bindView(rankingPersonHolder, personInfo, i, false);
        return view2;

    }
}
