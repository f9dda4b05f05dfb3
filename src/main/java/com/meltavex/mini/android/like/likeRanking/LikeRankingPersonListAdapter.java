/*
 * Renders the people of one ranking tab as list rows and keeps their follow buttons in step with
 * relation changes. setTabData copies the given people into the shown list and into the list for
 * its tab, and getView recycles rows and binds each person's rank, avatar, badges, texts, like
 * count and follow button. The constructor registers a relation listener under a per-tab key; that
 * listener updates the matching person in the tab's list and posts a redraw to the UI thread.
 * Clicks open a profile or send a follow request through the two listener classes.
 */
package com.meltavex.mini.android.like.likeRanking;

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
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LikeRankingPersonListAdapter extends BaseAdapter
{
    /**
     * Rows are drawn only from this list; setTabData replaces its contents with the same person
     * objects it puts in the tab list.
     */
    private List<LikeRankingPersonInfo> displayList = new ArrayList();
    BaseActivity activity;
    Context context = null;
    private LoadOptions imageOptions;
    private LayoutInflater mInflater = null;
    private RelationSynchManager$IRelationChangedListener relationListener;
    /**
     * The relation listener searches only the list for the constructor's tab, so setTabData must
     * get that same tab for outside relation changes to reach the rows.
     */
    List<LikeRankingPersonInfo> tab0List = new ArrayList();
    List<LikeRankingPersonInfo> tab1List = new ArrayList();
    List<LikeRankingPersonInfo> tab2List = new ArrayList();

    /**
     * ctx must be a BaseActivity, or the cast fails; the activity is later used to post redraws to
     * the UI thread.
     */
    public LikeRankingPersonListAdapter(Context ctx, int tab)
    {
        this.context = ctx;
        this.activity = ((BaseActivity)ctx);
        this.mInflater = LayoutInflater.from(ctx);
        this.imageOptions = new LoadOptions();
        // The same placeholder is shown while an avatar loads and when loading fails; getView also
        // shows it for an empty avatar URL.
        LoadOptions options = this.imageOptions;
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        switch (tab)
        {
            case 0:
                this.relationListener = new RelationSynchManager$IRelationChangedListener()
                {
                    public final void onRelationChanged(long personId, RelationStatus oldStatus, RelationStatus newStatus)
                    {
                        // Only tab0List is searched, so people shown through setTabData with
                        // another tab are not updated by this listener.
                        updateRelationStatus(tab0List, personId, newStatus, 0);
                    }
                };
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_like_ranking_tab_0", this.relationListener);
                return;
            case 1:
                this.relationListener = new RelationSynchManager$IRelationChangedListener()
                {
                    public final void onRelationChanged(long personId, RelationStatus oldStatus, RelationStatus newStatus)
                    {
                        // Same handling as tab 0, but it searches tab1List.
                        updateRelationStatus(tab1List, personId, newStatus, 1);
                    }
                };
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_like_ranking_tab_1", this.relationListener);
                return;
            case 2:
                this.relationListener = new RelationSynchManager$IRelationChangedListener()
                {
                    public final void onRelationChanged(long personId, RelationStatus oldStatus, RelationStatus newStatus)
                    {
                        // Same handling as tab 0, but it searches tab2List.
                        updateRelationStatus(tab2List, personId, newStatus, 2);
                    }
                };
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_like_ranking_tab_2", this.relationListener);
                return;
            // Any tab other than 0, 1 or 2 leaves relationListener null and registers nothing, so
            // its rows never pick up outside relation changes.
            default:
                return;
        }
    }

    /**
     * Builds the follow-request listener for a row; bindRelationButton creates the same kind of
     * listener itself.
     */
    private View.OnClickListener createItemClickListener(RankingPersonHolder holder, LikeRankingPersonInfo likeRankingPersonInfo)
    {
        return new RelationClickListener(this, likeRankingPersonInfo, holder);
    }

    /**
     * Binds one person into a row whose views already exist, and does nothing for a null holder or
     * person.
     */
    private void bindItem(RankingPersonHolder holder, LikeRankingPersonInfo likeRankingPersonInfo, int position)
    {
        if (holder == null)
            return;
        if (likeRankingPersonInfo == null)
            return;
        // Only the last row hides its divider: with 5 people, position 4 hides it and positions 0
        // to 3 show it.
        if (position == -1 + this.displayList.size())
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        if (holder.clickArea != null)
            holder.clickArea.setOnClickListener(new ProfileClickListener(this, likeRankingPersonInfo));
        // Ranks 1, 2 and 3 each get their own image and hide the number text. Any other rank,
        // including 0 or a negative value, is shown as text, so rank 7 shows "7".
        if ((holder.rankIcon != null) && (holder.rankText != null))
        {
            ImageView imageView = holder.rankIcon;
            if (likeRankingPersonInfo.rank == 1)
            {
                imageView.setImageResource(2131232034);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
            }
            else if (likeRankingPersonInfo.rank == 2)
            {
                imageView.setImageResource(2131232037);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
            }
            else if (likeRankingPersonInfo.rank != 3)
            {
                holder.rankText.setText(String.valueOf(likeRankingPersonInfo.rank));
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
            }
            else
            {
                imageView.setImageResource(2131232038);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankText.setVisibility(View.GONE);
            }
        }
        if ((!TextUtils.isEmpty(likeRankingPersonInfo.avatarUrl)) && (holder.avatarView != null))
            holder.avatarView.loadImage(likeRankingPersonInfo.avatarUrl, this.imageOptions, null);
        // VIP takes precedence over verified, so a person with both shows only the VIP icon. Every
        // branch touches both badge views, so the row must contain both.
        if ((likeRankingPersonInfo.isVip) && (holder.vipIcon != null))
        {
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setVisibility(View.GONE);
        }
        else if ((likeRankingPersonInfo.isVerified) && (holder.verifiedIcon != null))
        {
            holder.vipIcon.setVisibility(View.GONE);
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.vipIcon.setVisibility(View.GONE);
            holder.verifiedIcon.setVisibility(View.GONE);
        }
        if ((!TextUtils.isEmpty(likeRankingPersonInfo.name)) && (holder.nameView != null))
            holder.nameView.setText(likeRankingPersonInfo.name);
        if (holder.descView != null)
        {
            // The auth description takes priority. The secondary description is used only when
            // that is empty, and the view is hidden when both are empty.
            if (!TextUtils.isEmpty(likeRankingPersonInfo.authDescription))
            {
                holder.descView.setText(likeRankingPersonInfo.authDescription);
                holder.descView.setVisibility(View.VISIBLE);
            }
            else if (TextUtils.isEmpty(likeRankingPersonInfo.secondaryDescription))
            {
                holder.descView.setVisibility(View.GONE);
            }
            else
            {
                holder.descView.setText(likeRankingPersonInfo.secondaryDescription);
                holder.descView.setVisibility(View.VISIBLE);
            }
        }
        if (holder.praiseCountView != null)
        {
            // A like count of zero or less hides the view instead of showing 0.
            if (likeRankingPersonInfo.likeCount > 0L)
            {
                holder.praiseCountView.setText(String.valueOf(likeRankingPersonInfo.likeCount));
                holder.praiseCountView.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.praiseCountView.setVisibility(View.GONE);
            }
        }
        if (holder.relationButton != null)
        {
            // A relationship of 0 keeps the button's space but hides it and removes its listener,
            // so a recycled row cannot still send a request.
            if (likeRankingPersonInfo.relationship == 0)
            {
                holder.relationButton.setVisibility(View.INVISIBLE);
                holder.relationButton.setOnClickListener(null);
                return;
            }
            holder.relationButton.setVisibility(View.VISIBLE);
            bindRelationButton(holder, likeRankingPersonInfo);
        }
    }

    // Updates the first person in the list with the given id whose status differs, then refreshes on the UI thread
    private void updateRelationStatus(List<LikeRankingPersonInfo> persons, long personId, RelationStatus status, int tab)
    {
        new StringBuilder("tab is:").append(tab);
        new StringBuilder("size:").append(persons.size());
        // An empty list changes nothing and causes no redraw.
        if ((persons != null) && (persons.size() > 0))
        {
            Iterator<LikeRankingPersonInfo> it = persons.iterator();
            while (it.hasNext())
            {
                LikeRankingPersonInfo personInfo = it.next();
                // Because the tab list holds the same objects as displayList, changing the status
                // here is what the redraw then shows. A repeat of a change already applied is
                // skipped and causes no redraw.
                if ((personInfo.id != personId) || (personInfo.relationStatus == status))
                    continue;
                personInfo.relationStatus = status;
                // notifyDataSetChanged must run on the UI thread, so the redraw is posted through
                // the activity.
                this.activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
                // The loop stops at the first match, so a second entry with the same id keeps its
                // old status.
                return;
            }
        }
    }

    /**
     * Sets the button's look from the person's relation status, then decides whether a tap sends a
     * follow request. It is called while binding a row and from RelationClickListener after a
     * successful request, so it must run on the UI thread.
     */
    final void bindRelationButton(RankingPersonHolder holder, LikeRankingPersonInfo likeRankingPersonInfo)
    {
        RelationClickListener relationClickListener = new RelationClickListener(this, likeRankingPersonInfo, holder);
        RelationUtils.bindRelationView(holder.relationButton, likeRankingPersonInfo.relationStatus);
        // Every status starts at 50dp and only DOUBLE_WATCH widens the button to 62dp, so
        // resetting the width here stops a recycled row from keeping the wider size.
        holder.relationButton.setWidth(Methods.dpToPx(50));
        switch (likeRankingPersonInfo.relationStatus)
        {
            // Only NO_WATCH and SINGLE_WATCHED get a tap listener. SINGLE_WATCH, APPLY_WATCH and
            // DOUBLE_WATCH clear it, so a recycled row does not keep one.
            case NO_WATCH:
                holder.relationButton.setOnClickListener(relationClickListener);
                return;
            case SINGLE_WATCHED:
                holder.relationButton.setOnClickListener(relationClickListener);
                return;
            case SINGLE_WATCH:
                holder.relationButton.setOnClickListener(null);
                return;
            case APPLY_WATCH:
                holder.relationButton.setOnClickListener(null);
                return;
            // APPLY_WATCHED clears any listener the button already had.
            case APPLY_WATCHED:
                holder.relationButton.setOnClickListener(null);
                return;
            case DOUBLE_WATCH:
                holder.relationButton.setWidth(Methods.dpToPx(62));
                holder.relationButton.setOnClickListener(null);
                return;
            // Any other status keeps whatever listener the button already had.
            default:
                return;
        }
    }

    /**
     * Replaces the shown rows with persons, and for tab 0 to 2 also replaces that tab's list
     * searched by the relation listener. Other tab values change only the shown rows. persons must
     * not be null.
     */
    public final void setTabData(List<LikeRankingPersonInfo> persons, int tab)
    {
        this.displayList.clear();
        this.displayList.addAll(persons);
        switch (tab)
        {
            case 0:
                this.tab0List.clear();
                // Both lists hold references to the same person objects, so a status change made
                // through one is seen through the other.
                this.tab0List.addAll(persons);
                break;
            case 1:
                this.tab1List.clear();
                this.tab1List.addAll(persons);
                break;
            case 2:
                this.tab2List.clear();
                this.tab2List.addAll(persons);
                break;
            default:
                break;
        }
        // This redraws at once, so callers must be on the UI thread.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.displayList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return this.displayList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids do not follow a person across setTabData calls.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the person's relationship value. It must lie between 0 and 3 to fit the
        // four types from getViewTypeCount, so a relationship of 4 would fall outside them.
        return this.displayList.get(position).relationship;
    }

    /**
     * Recycles rows through the holder stored as the view tag. Only a newly inflated row looks up
     * its views. The binding that follows matches bindItem, except that an empty avatar URL or
     * name clears what the recycled row showed.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        LikeRankingPersonInfo personInfo = (LikeRankingPersonInfo)getItem(position);
        RankingPersonHolder holder;
        View row;
        if (v == null)
        {
            // A new row gets a fresh holder stored as its tag, which is how the recycled branch
            // finds it later.
            holder = new RankingPersonHolder(this);
            // Inflating without a parent means the row root's layout parameters are not resolved
            // against the list.
            row = this.mInflater.inflate(2131427746, null);
            holder.clickArea = ((LinearLayout)row.findViewById(R.id.like_ranking_person_item_click_area));
            holder.rankIcon = ((ImageView)row.findViewById(R.id.like_ranking_person_item_rank_icon));
            holder.rankText = ((TextView)row.findViewById(R.id.like_ranking_person_item_rank_text));
            holder.avatarView = ((RoundedImageView)row.findViewById(R.id.like_ranking_person_item_user_avatar));
            holder.verifiedIcon = ((ImageView)row.findViewById(R.id.like_ranking_person_item_user_verified_icon));
            holder.vipIcon = ((ImageView)row.findViewById(R.id.like_ranking_person_item_user_vip_icon));
            row.findViewById(R.id.like_ranking_person_item_user_name_extra_layout);
            holder.nameView = ((TextView)row.findViewById(R.id.like_ranking_person_item_user_name));
            holder.descView = ((TextView)row.findViewById(R.id.like_ranking_person_item_user_description));
            holder.praiseCountView = ((TextView)row.findViewById(R.id.like_ranking_person_item_praise_count));
            holder.relationButton = ((TextView)row.findViewById(R.id.like_ranking_person_item_relation_button));
            holder.divider = row.findViewById(R.id.like_ranking_person_item_divider);
            row.setTag(holder);
        }
        else
        {
            // The list hands back a row only of the same view type, so a recycled row always came
            // from a person with the same relationship value.
            holder = (RankingPersonHolder)v.getTag();
            row = v;
        }
        // A recycled view without a holder tag is returned unbound.
        if (holder != null)
        {
            // A null entry in the list also returns the row without binding it.
            if (personInfo == null)
                return row;
            if (position == -1 + this.displayList.size())
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);
            if (holder.clickArea != null)
                holder.clickArea.setOnClickListener(new ProfileClickListener(this, personInfo));
            if ((holder.rankIcon != null) && (holder.rankText != null))
            {
                ImageView imageView = holder.rankIcon;
                if (personInfo.rank == 1)
                {
                    imageView.setImageResource(2131232034);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankText.setVisibility(View.GONE);
                }
                else if (personInfo.rank == 2)
                {
                    imageView.setImageResource(2131232037);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankText.setVisibility(View.GONE);
                }
                else if (personInfo.rank != 3)
                {
                    holder.rankText.setText(String.valueOf(personInfo.rank));
                    holder.rankText.setVisibility(View.VISIBLE);
                    holder.rankIcon.setVisibility(View.GONE);
                }
                else
                {
                    imageView.setImageResource(2131232038);
                    holder.rankIcon.setVisibility(View.VISIBLE);
                    holder.rankText.setVisibility(View.GONE);
                }
            }
            if ((!TextUtils.isEmpty(personInfo.avatarUrl)) && (holder.avatarView != null))
                holder.avatarView.loadImage(personInfo.avatarUrl, this.imageOptions, null);
            else if (holder.avatarView != null)
                holder.avatarView.setImageResource(this.imageOptions.stubImage);
            if ((personInfo.isVip) && (holder.vipIcon != null))
            {
                holder.vipIcon.setVisibility(View.VISIBLE);
                holder.verifiedIcon.setVisibility(View.GONE);
            }
            else if ((personInfo.isVerified) && (holder.verifiedIcon != null))
            {
                holder.vipIcon.setVisibility(View.GONE);
                holder.verifiedIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.vipIcon.setVisibility(View.GONE);
                holder.verifiedIcon.setVisibility(View.GONE);
            }
            // The name is set even when empty or null, which clears the text a recycled row
            // showed.
            if (holder.nameView != null)
                holder.nameView.setText(personInfo.name);
            if (holder.descView != null)
            {
                if (!TextUtils.isEmpty(personInfo.authDescription))
                {
                    holder.descView.setText(personInfo.authDescription);
                    holder.descView.setVisibility(View.VISIBLE);
                }
                else if (TextUtils.isEmpty(personInfo.secondaryDescription))
                {
                    holder.descView.setVisibility(View.GONE);
                }
                else
                {
                    holder.descView.setText(personInfo.secondaryDescription);
                    holder.descView.setVisibility(View.VISIBLE);
                }
            }
            if (holder.praiseCountView != null)
            {
                if (personInfo.likeCount > 0L)
                {
                    holder.praiseCountView.setText(String.valueOf(personInfo.likeCount));
                    holder.praiseCountView.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.praiseCountView.setVisibility(View.GONE);
                }
            }
            if (holder.relationButton != null)
            {
                // Returning here skips bindRelationButton, so the hidden button keeps the width
                // and look from any earlier bind.
                if (personInfo.relationship == 0)
                {
                    holder.relationButton.setVisibility(View.INVISIBLE);
                    holder.relationButton.setOnClickListener(null);
                    return row;
                }
                holder.relationButton.setVisibility(View.VISIBLE);
                bindRelationButton(holder, personInfo);
            }
        }
        return row;
    }

    @Override
    public int getViewTypeCount()
    {
        // The four types match relationship values 0 to 3 as returned by getItemViewType.
        return 4;
    }
}
