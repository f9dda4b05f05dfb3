/*
 * Backs a list of gift-ranking users: setTabData loads one tab's entries, getView inflates or
 * recycles a row and binds avatar, icons, name, consume level, gift score and a relation button,
 * and tapping a row opens that user's profile. The same entry objects sit both in the displayed
 * list and in one of three per-tab lists, so the relation listener registered for the
 * constructor's tab can change an entry's relationStatus through its tab list, and a
 * notifyDataSetChanged posted to the UI thread rebinds the visible row. Tapping the relation
 * button asks RelationUtils to change the relation and, on success, restyles that button. The
 * context given to the constructor must be a BaseActivity, since it is cast to one.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.content.Context;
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
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

import java.util.ArrayList;
import java.util.List;

public class GiftRankingPersonListAdapter extends BaseAdapter {
    /**
     * Rows actually shown: getCount, getItem and getItemViewType read this list, which setTabData
     * replaces wholesale.
     */
    private List<GiftRankingPersonInfo> rankingPersonList = new ArrayList();
    /**
     * Per-tab lists searched by the relation listeners; after setTabData for a tab, its list holds
     * the same entry objects as rankingPersonList, so status changes made through it appear in the
     * displayed rows.
     */
    List<GiftRankingPersonInfo> tab0List = new ArrayList();
    List<GiftRankingPersonInfo> tab1List = new ArrayList();
    List<GiftRankingPersonInfo> tab2List = new ArrayList();
    private LayoutInflater mInflater = null;

    /**
     * Used for inflation and for opening profiles, and cast to Activity when a relation change is
     * started or its result is shown.
     */
    Context context = null;
    /**
     * Same object as context; updateRelationStatus uses it to post refreshes to the UI thread.
     */
    BaseActivity activity;
    private RelationSynchManager$IRelationChangedListener relationChangedListener;
    private LoadOptions loadOptions;

    public GiftRankingPersonListAdapter(Context context2, int tab) {
        this.context = context2;
        this.activity = (BaseActivity) this.context;
        this.mInflater = LayoutInflater.from(this.context);
        // Avatar options shared by every row: the default head drawable serves as placeholder and
        // as the image on failure, loaded at 100 by 100.
        this.loadOptions = new LoadOptions();
        this.loadOptions.stubImage = R.drawable.defaultud_head_v6;
        this.loadOptions.imageOnFail = R.drawable.defaultud_head_v6;
        this.loadOptions.setSize(100, 100);

        // Tab 0, 1 or 2 registers a listener that searches only that tab's list, under a key
        // naming the tab; any other tab value registers none and relationChangedListener stays
        // null.
        switch (tab) {
            case 0:
                this.relationChangedListener = new GiftRankingPersonListAdapter$1(this);
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_gift_ranking_tab_0", this.relationChangedListener);
                break;
            case 1:
                this.relationChangedListener = new GiftRankingPersonListAdapter$2(this);
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_gift_ranking_tab_1", this.relationChangedListener);
                break;
            case 2:
                this.relationChangedListener = new GiftRankingPersonListAdapter$3(this);
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_gift_ranking_tab_2", this.relationChangedListener);
                break;
        }

    }



    /**
     * Builds a new relation-button listener on each call, capturing the holder and entry so the
     * success callback restyles that same holder.
     */
    private View.OnClickListener createClickListener(final GiftRankingPersonListAdapter$RankingPersonHolder holder, final GiftRankingPersonInfo info) {
        return new GiftRankingPersonListAdapter$5(this, info, holder);
    }

    // Counts above 9999 are shown in units of ten thousand with one decimal, and the unit view is shown.
    private static String formatRankCount(int i, TextView textView) {
        String str;
        // For 12345: 12345 / 10000 = 1 and 12345 % 10000 / 1000 = 2, giving "1.2"; further digits
        // are dropped, not rounded, so 19999 gives "1.9". Values of 9999 and below, zero and
        // negatives included, print as plain integers with the unit hidden.
        if (i > 9999) {
            textView.setVisibility(View.VISIBLE);
            str = (i / 10000) + "." + (i % 10000 / 1000);
        } else {
            textView.setVisibility(View.GONE);
            str = String.valueOf(i);
        }
        return str;
    }

    /**
     * Binds one entry into a row holder with the same steps getView performs inline once it has a
     * holder; i is the row position, used for the divider and the rank number. A null holder or
     * entry leaves the row untouched.
     */
    private void bindItem(GiftRankingPersonListAdapter$RankingPersonHolder holder, GiftRankingPersonInfo feedInfo, int i, boolean z) {
        if (holder == null || feedInfo == null) {
            return;
        }
        // The divider is hidden only on the last row, so no line shows below the final entry.
        if (i == this.rankingPersonList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        if (holder.itemLayout != null) {
            holder.itemLayout.setOnClickListener(new GiftRankingPersonListAdapter$4(this, feedInfo));

        }

        if (holder.rankBadge != null && holder.rankNumber != null) {
            // Rank text is position plus 4, so position 0 is labelled 4; the text rank is always
            // shown and the badge image hidden.
            holder.rankNumber.setText(String.valueOf(i + 4));
            holder.rankNumber.setVisibility(View.VISIBLE);
            holder.rankBadge.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(feedInfo.headUrl) && holder.avatarView != null) {

            holder.avatarView.loadHeadImage(feedInfo.headUrl, feedInfo.headFrameUrl, this.loadOptions, null);
        }
        // The nobility card takes precedence: with nobilityType 1 only the card shows and the
        // level and gift icons are hidden; otherwise the level icon shows only when liveVipState
        // is 1. Both branches set every icon's visibility, so a recycled row does not keep icons
        // from its previous entry.
        if (feedInfo.nobilityType == 1 && holder.cardImage != null) {
            holder.cardImage.loadImage(feedInfo.nobilityLogo);
            holder.cardImage.setVisibility(View.VISIBLE);
            holder.levelIcon.setVisibility(View.GONE);
            holder.giftIcon.setVisibility(View.GONE);
        } else {
            if (feedInfo.liveVipState == 1 && holder.levelIcon != null) {
                holder.levelIcon.loadImage(feedInfo.liveVipLogo);
                holder.levelIcon.setVisibility(View.VISIBLE);
            } else {
                holder.levelIcon.setVisibility(View.GONE);
            }
            holder.giftIcon.setVisibility(View.GONE);
            holder.cardImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(feedInfo.name) && holder.nameView != null) {
            holder.nameView.setText(feedInfo.name);
        }

        holder.subtitleView.setVisibility(View.GONE);

        if (holder.levelText != null) {
            // The level label shows only when both imageLevel and level are non-zero; its text and
            // styling come from ProfileIconUtils.
            if (feedInfo.consumeLevel.imageLevel == 0 || feedInfo.consumeLevel.level == 0) {
                holder.levelText.setVisibility(View.GONE);
            } else {
                bindConsumeLevel(feedInfo.consumeLevel, holder.levelText);
                holder.levelText.setVisibility(View.VISIBLE);
            }
        }
        if (holder.scoreText != null) {
            // A giftStars of zero hides the whole score layout, unit included; any other value is
            // formatted by formatRankCount, which also toggles the unit view.
            if (feedInfo.giftStars != 0) {
                holder.scoreText.setText(formatRankCount(feedInfo.giftStars, holder.scoreUnitText));
                holder.scoreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.scoreLayout.setVisibility(View.GONE);
            }
        }
        if (holder.actionButton == null) return;
        // With relationship 0 the button is hidden and its listener cleared, so a recycled row's
        // earlier listener cannot fire.
        if (feedInfo.relationship == 0) {
            holder.actionButton.setVisibility(View.GONE);
            holder.actionButton.setOnClickListener(null);
            return;
        }
        // Otherwise the button is hidden here, then bindRelationButton styles it and sets or
        // clears its listener according to relationStatus.
        holder.actionButton.setVisibility(View.GONE);
        bindRelationButton(holder, feedInfo);
    }

    /**
     * Delegates to the ProfileIconUtils singleton, which sets the label's level display.
     */
    private static void bindConsumeLevel(ConsumeLevelModel consumeLevelModel, TextView textView) {
        ProfileIconUtils.getInstance().setConsumeLevelDefault(consumeLevelModel, textView);
    }

    // Updates the first matching user whose relation changed and refreshes the list on the UI thread.
    void updateRelationStatus(List<GiftRankingPersonInfo> list, long userId, RelationStatus relationStatus, int tab) {
        new StringBuilder("tab is:").append(tab);
        new StringBuilder("size:").append(list.size());
        // An empty tab list returns without any refresh.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (GiftRankingPersonInfo feedInfo : list) {
            // Only an entry whose status actually differs is changed; a repeated notification with
            // the same status matches nothing and triggers no refresh.
            if (feedInfo.id == userId && feedInfo.relationStatus != relationStatus) {
                feedInfo.relationStatus = relationStatus;
                // The entry is shared with rankingPersonList when this tab's data is displayed, so
                // the posted notifyDataSetChanged makes getView rebind it with the new status.
                this.activity.runOnUiThread(new GiftRankingPersonListAdapter$6(this));
                return;
            }
        }

    }

    /**
     * Called from getView and, on the UI thread, from the success callback of a relation change.
     */
    final void bindRelationButton(GiftRankingPersonListAdapter$RankingPersonHolder holder, GiftRankingPersonInfo info) {
        View.OnClickListener createClickListener = createClickListener(holder, info);
        GiftRankingPersonInfo.styleRelationLabel(holder.actionButton, info.relationStatus);
        // Only NO_WATCH and SINGLE_WATCHED get a clickable button; SINGLE_WATCH, DOUBLE_WATCH and
        // APPLY_WATCH clear the listener so a recycled button cannot start a change for the wrong
        // entry, and any other state leaves the listener as it was.
        switch (info.relationStatus) {
            case NO_WATCH:
            case SINGLE_WATCHED:
                holder.actionButton.setOnClickListener(createClickListener);
                return;
            case SINGLE_WATCH:
                holder.actionButton.setOnClickListener(null);
                return;
            case DOUBLE_WATCH:
                holder.actionButton.setOnClickListener(null);
                return;
            case APPLY_WATCH:
                holder.actionButton.setOnClickListener(null);
                return;
            default:
                return;
        }
    }

    /**
     * Replaces the displayed rows and the given tab's list with the same entries, then refreshes.
     * Relation updates reach these entries only when the tab passed here matches the constructor's
     * tab, since only that tab's listener is registered.
     */
    public final void setTabData(List<GiftRankingPersonInfo> list, int tab) {
        rankingPersonList.clear();
        rankingPersonList.addAll(list);
        switch (tab) {
            case 0:
                this.tab0List.clear();
                this.tab0List.addAll(list);
                break;
            case 1:
                this.tab1List.clear();
                this.tab1List.addAll(list);
                break;
            case 2:
                this.tab2List.clear();
                this.tab2List.addAll(list);
                break;
        }

        notifyDataSetChanged();
    }

    public int getCount() {
        return rankingPersonList.size();
    }

    public Object getItem(int position) {
        return rankingPersonList.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across setTabData calls.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Each entry's relationship is its view type, so relationship values must lie in 0 to 3 to fit
     * the four view types declared above.
     */
    public int getItemViewType(int position) {
        return rankingPersonList.get(position).relationship;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GiftRankingPersonListAdapter$RankingPersonHolder rankingPersonHolder;
        View view;
        GiftRankingPersonInfo rankingPersonFeed = (GiftRankingPersonInfo) getItem(position);
        // Without a recycled view, a fresh row is inflated, its children are looked up once and
        // kept in a holder stored as the view's tag; a recycled view gets its holder back from
        // that tag.
        if (convertView == null) {
            rankingPersonHolder = new GiftRankingPersonListAdapter$RankingPersonHolder(this);
            view = mInflater.inflate(R.layout.gift_ranking_newitem, null);

            rankingPersonHolder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            rankingPersonHolder.rankBadge = (ImageView) view.findViewById(R.id.rank_badge);
            rankingPersonHolder.rankNumber = (TextView) view.findViewById(R.id.rank_number);
            rankingPersonHolder.avatarView = (CommonHeadImageView) view.findViewById(R.id.avatar_view);
            rankingPersonHolder.giftIcon = (ImageView) view.findViewById(R.id.gift_icon);
            rankingPersonHolder.levelIcon = (AutoAttachRecyclingImageView) view.findViewById(R.id.level_icon);
            rankingPersonHolder.cardImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.card_iv);
            view.findViewById(R.id.holder_badge_layout);
            rankingPersonHolder.nameView = (TextView) view.findViewById(R.id.name_view);
            rankingPersonHolder.subtitleView = (TextView) view.findViewById(R.id.subtitle_view);
            rankingPersonHolder.scoreText = (TextView) view.findViewById(R.id.score_text);
            rankingPersonHolder.scoreLayout = (LinearLayout) view.findViewById(R.id.score_layout);
            rankingPersonHolder.scoreUnitText = (TextView) view.findViewById(R.id.score_unit_text);
            rankingPersonHolder.actionButton = (TextView) view.findViewById(R.id.action_btn);
            rankingPersonHolder.levelText = (TextView) view.findViewById(R.id.level_text);
            rankingPersonHolder.divider = view.findViewById(R.id.divider);
            view.setTag(rankingPersonHolder);
        } else {
            rankingPersonHolder = (GiftRankingPersonListAdapter$RankingPersonHolder) convertView.getTag();
            view = convertView;
        }

        GiftRankingPersonListAdapter$RankingPersonHolder holder = rankingPersonHolder;
        GiftRankingPersonInfo feedInfo = rankingPersonFeed;
        int i = position;
        if (holder != null) {
            if (feedInfo == null) return view;
            // From here the row is bound as in bindItem: divider, profile tap, rank number,
            // avatar, icons, name, level, score and relation button.
            if (i == this.rankingPersonList.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            if (holder.itemLayout != null) {
                // A new profile listener is attached on every bind, so tapping a recycled row
                // opens the entry it now shows.
                holder.itemLayout.setOnClickListener(new GiftRankingPersonListAdapter$4(this, feedInfo));
            }

            if (holder.rankBadge != null && holder.rankNumber != null) {
                // Position 0 shows 4, position 1 shows 5, and so on.
                holder.rankNumber.setText(String.valueOf(i + 4));
                holder.rankNumber.setVisibility(View.VISIBLE);
                holder.rankBadge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(feedInfo.headUrl) && holder.avatarView != null) {
                holder.avatarView.loadHeadImage(feedInfo.headUrl, feedInfo.headFrameUrl, this.loadOptions, null);
            }

            // Every icon's visibility is set in both branches, clearing whatever the recycled row
            // showed before.
            if (feedInfo.nobilityType == 1 && holder.cardImage != null) {
                holder.cardImage.loadImage(feedInfo.nobilityLogo);
                holder.cardImage.setVisibility(View.VISIBLE);
                holder.levelIcon.setVisibility(View.GONE);
                holder.giftIcon.setVisibility(View.GONE);
            } else {
                if (feedInfo.liveVipState == 1 && holder.levelIcon != null) {
                    holder.levelIcon.loadImage(feedInfo.liveVipLogo);
                    holder.levelIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.levelIcon.setVisibility(View.GONE);
                }
                holder.giftIcon.setVisibility(View.GONE);
                holder.cardImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(feedInfo.name) && holder.nameView != null) {
                holder.nameView.setText(feedInfo.name);
            }

            holder.subtitleView.setVisibility(View.GONE);

            if (holder.levelText != null) {
                // Hidden unless both the image level and the level are non-zero.
                if (feedInfo.consumeLevel.imageLevel == 0 || feedInfo.consumeLevel.level == 0) {
                    holder.levelText.setVisibility(View.GONE);
                } else {
                    bindConsumeLevel(feedInfo.consumeLevel, holder.levelText);
                    holder.levelText.setVisibility(View.VISIBLE);
                }
            }
            if (holder.scoreText != null) {
                if (feedInfo.giftStars != 0) {
                    holder.scoreText.setText(formatRankCount(feedInfo.giftStars, holder.scoreUnitText));
                    holder.scoreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.scoreLayout.setVisibility(View.GONE);
                }
            }
            if (holder.actionButton == null) return view;
            // relationship 0 hides the button and removes its listener before returning.
            if (feedInfo.relationship == 0) {
                holder.actionButton.setVisibility(View.GONE);
                holder.actionButton.setOnClickListener(null);
                return view;
            }
            holder.actionButton.setVisibility(View.GONE);
            // bindRelationButton chooses the label style and whether the button is clickable from
            // relationStatus.
            bindRelationButton(holder, feedInfo);
        }
        return view;
    }
}
