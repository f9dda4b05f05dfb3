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

/**
 * Rows for the like ranking. displayList is what the list shows. tab0List..tab2List hold
 * references to the same info objects per tab, so a status change on one is seen by the shown
 * rows.
 */
public class LikeRankingPersonListAdapter extends BaseAdapter
{
    private List<LikeRankingPersonInfo> displayList = new ArrayList();
    BaseActivity activity;
    Context context = null;
    private LoadOptions imageOptions;
    private LayoutInflater mInflater = null;
    private RelationSynchManager$IRelationChangedListener relationListener;
    List<LikeRankingPersonInfo> tab0List = new ArrayList();
    List<LikeRankingPersonInfo> tab1List = new ArrayList();
    List<LikeRankingPersonInfo> tab2List = new ArrayList();

    /**
     * The int selects which tab list the relation listener updates and the key it registers under.
     * Values outside 0..2 register no listener. The context is cast to BaseActivity here, and to
     * Activity by the click listener, so it must be an activity.
     */
    public LikeRankingPersonListAdapter(Context ctx, int paramInt)
    {
        this.context = ctx;
        this.activity = ((BaseActivity)ctx);
        this.mInflater = LayoutInflater.from(ctx);
        this.imageOptions = new LoadOptions();
        LoadOptions localLoadOptions = this.imageOptions;
        // The same drawable is used as the placeholder and on load failure.
        localLoadOptions.stubImage = 2131231207;
        localLoadOptions.imageOnFail = 2131231207;
        // Every case returns, so nothing runs after the switch.
        switch (paramInt)
        {
            case 0:
                this.relationListener = new RelationSynchManager$IRelationChangedListener()
                {
                    public final void onRelationChanged(long paramAnonymousLong, RelationStatus paramAnonymousRelationStatus1, RelationStatus paramAnonymousRelationStatus2)
                    {
                        updateRelationStatus(tab0List, paramAnonymousLong, paramAnonymousRelationStatus2, 0);
                    }
                };
                RelationSynchManager.getInstance();
                // The key is fixed per tab, e.g. tab 1 always uses "key_like_ranking_tab_1".
                RelationSynchManager.addListener("key_like_ranking_tab_0", this.relationListener);
                return;
            case 1:
                this.relationListener = new RelationSynchManager$IRelationChangedListener()
                {
                    public final void onRelationChanged(long paramAnonymousLong, RelationStatus paramAnonymousRelationStatus1, RelationStatus paramAnonymousRelationStatus2)
                    {
                        updateRelationStatus(tab1List, paramAnonymousLong, paramAnonymousRelationStatus2, 1);
                    }
                };
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_like_ranking_tab_1", this.relationListener);
                return;
            case 2:
                this.relationListener = new RelationSynchManager$IRelationChangedListener()
                {
                    public final void onRelationChanged(long paramAnonymousLong, RelationStatus paramAnonymousRelationStatus1, RelationStatus paramAnonymousRelationStatus2)
                    {
                        updateRelationStatus(tab2List, paramAnonymousLong, paramAnonymousRelationStatus2, 2);
                    }
                };
                RelationSynchManager.getInstance();
                RelationSynchManager.addListener("key_like_ranking_tab_2", this.relationListener);
                return;
            default:
                return;
        }
    }

    /**
     * Gives the same watch-request behaviour as the listener built in bindRelationButton.
     */
    private View.OnClickListener createItemClickListener(RankingPersonHolder paramRankingPersonHolder, LikeRankingPersonInfo likeRankingPersonInfo)
    {
        return new RelationClickListener(this, likeRankingPersonInfo, paramRankingPersonHolder);
    }

    /**
     * Binds a person into an existing row holder with the same rules as getView. A null holder or
     * person leaves the row untouched. Returns early once the relation button is hidden.
     */
    private void bindItem(RankingPersonHolder paramRankingPersonHolder, LikeRankingPersonInfo likeRankingPersonInfo, int paramInt)
    {
        if (paramRankingPersonHolder == null)
            return;
        if (likeRankingPersonInfo == null)
            return;
        // Only the last row hides its divider. For example, with 5 rows, position 4 hides it.
        if (paramInt == -1 + this.displayList.size())
            paramRankingPersonHolder.divider.setVisibility(8);
        else
            paramRankingPersonHolder.divider.setVisibility(0);
        if (paramRankingPersonHolder.clickArea != null)
            paramRankingPersonHolder.clickArea.setOnClickListener(new ProfileClickListener(this, likeRankingPersonInfo));
        // Ranks 1, 2 and 3 show an icon and hide the text. Any other rank, including 0 or a
        // negative value, shows its number as text, e.g. rank 7 shows "7".
        if ((paramRankingPersonHolder.rankIcon != null) && (paramRankingPersonHolder.rankText != null))
        {
            ImageView localObject = paramRankingPersonHolder.rankIcon;
            if (likeRankingPersonInfo.rank == 1)
            {
                localObject.setImageResource(2131232034);
                paramRankingPersonHolder.rankIcon.setVisibility(0);
                paramRankingPersonHolder.rankText.setVisibility(8);
            }
            else if (likeRankingPersonInfo.rank == 2)
            {
                localObject.setImageResource(2131232037);
                paramRankingPersonHolder.rankIcon.setVisibility(0);
                paramRankingPersonHolder.rankText.setVisibility(8);
            }
            else if (likeRankingPersonInfo.rank != 3)
            {
                paramRankingPersonHolder.rankText.setText(String.valueOf(likeRankingPersonInfo.rank));
                paramRankingPersonHolder.rankText.setVisibility(0);
                paramRankingPersonHolder.rankIcon.setVisibility(8);
            }
            else
            {
                localObject.setImageResource(2131232038);
                paramRankingPersonHolder.rankIcon.setVisibility(0);
                paramRankingPersonHolder.rankText.setVisibility(8);
            }
        }
        // An empty URL skips loading, so a recycled row keeps whatever image it already had.
        if ((!TextUtils.isEmpty(likeRankingPersonInfo.avatarUrl)) && (paramRankingPersonHolder.avatarView != null))
            paramRankingPersonHolder.avatarView.loadImage(likeRankingPersonInfo.avatarUrl, this.imageOptions, null);
        // VIP takes precedence over verified. Each branch sets the visibility of both icons, so
        // the row layout is expected to contain both views.
        if ((likeRankingPersonInfo.isVip) && (paramRankingPersonHolder.vipIcon != null))
        {
            paramRankingPersonHolder.vipIcon.setVisibility(0);
            paramRankingPersonHolder.verifiedIcon.setVisibility(8);
        }
        else if ((likeRankingPersonInfo.isVerified) && (paramRankingPersonHolder.verifiedIcon != null))
        {
            paramRankingPersonHolder.vipIcon.setVisibility(8);
            paramRankingPersonHolder.verifiedIcon.setVisibility(0);
        }
        else
        {
            paramRankingPersonHolder.vipIcon.setVisibility(8);
            paramRankingPersonHolder.verifiedIcon.setVisibility(8);
        }
        // An empty name leaves the view's previous text in place.
        if ((!TextUtils.isEmpty(likeRankingPersonInfo.name)) && (paramRankingPersonHolder.nameView != null))
            paramRankingPersonHolder.nameView.setText(likeRankingPersonInfo.name);
        // authDescription takes precedence over secondaryDescription. When both are empty, the
        // view is GONE.
        if (paramRankingPersonHolder.descView != null)
        {
            if (!TextUtils.isEmpty(likeRankingPersonInfo.authDescription))
            {
                paramRankingPersonHolder.descView.setText(likeRankingPersonInfo.authDescription);
                paramRankingPersonHolder.descView.setVisibility(0);
            }
            else if (TextUtils.isEmpty(likeRankingPersonInfo.secondaryDescription))
            {
                paramRankingPersonHolder.descView.setVisibility(8);
            }
            else
            {
                paramRankingPersonHolder.descView.setText(likeRankingPersonInfo.secondaryDescription);
                paramRankingPersonHolder.descView.setVisibility(0);
            }
        }
        // A count of 0 or below hides the view instead of showing "0".
        if (paramRankingPersonHolder.praiseCountView != null)
        {
            if (likeRankingPersonInfo.likeCount > 0L)
            {
                paramRankingPersonHolder.praiseCountView.setText(String.valueOf(likeRankingPersonInfo.likeCount));
                paramRankingPersonHolder.praiseCountView.setVisibility(0);
            }
            else
            {
                paramRankingPersonHolder.praiseCountView.setVisibility(8);
            }
        }
        // Relationship 0 makes the button INVISIBLE, so it still takes space, and clears its
        // listener. Any other value lets the relation status decide the button.
        if (paramRankingPersonHolder.relationButton != null)
        {
            if (likeRankingPersonInfo.relationship == 0)
            {
                paramRankingPersonHolder.relationButton.setVisibility(4);
                paramRankingPersonHolder.relationButton.setOnClickListener(null);
                return;
            }
            paramRankingPersonHolder.relationButton.setVisibility(0);
            bindRelationButton(paramRankingPersonHolder, likeRankingPersonInfo);
        }
    }

    // Updates the first person in the list with the given id whose status differs, then refreshes on the UI thread
    private void updateRelationStatus(List<LikeRankingPersonInfo> paramList, long paramLong, RelationStatus paramRelationStatus, int paramInt)
    {
        new StringBuilder("tab is:").append(paramInt);
        new StringBuilder("size:").append(paramList.size());
        if ((paramList != null) && (paramList.size() > 0))
        {
            Iterator<LikeRankingPersonInfo> localIterator = paramList.iterator();
            while (localIterator.hasNext())
            {
                LikeRankingPersonInfo localLikeRankingPersonInfo = localIterator.next();
                // Skips other people and anyone already at the new status, so an unchanged status
                // triggers no refresh.
                if ((localLikeRankingPersonInfo.id != paramLong) || (localLikeRankingPersonInfo.relationStatus == paramRelationStatus))
                    continue;
                // This object is also referenced from displayList, so the refreshed rows show the
                // new status.
                localLikeRankingPersonInfo.relationStatus = paramRelationStatus;
                // The refresh goes through the activity so it runs on the UI thread, whichever
                // thread delivered the change.
                this.activity.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        notifyDataSetChanged();
                    }
                });
                return;
            }
        }
    }

    /**
     * Styles the button from relationStatus, and only NO_WATCH and SINGLE_WATCHED keep a click
     * listener. relationStatus must not be null, because switching on a null enum throws.
     */
    final void bindRelationButton(RankingPersonHolder paramRankingPersonHolder, LikeRankingPersonInfo likeRankingPersonInfo)
    {
        RelationClickListener relationClickListener = new RelationClickListener(this, likeRankingPersonInfo, paramRankingPersonHolder);
        RelationUtils.bindRelationView(paramRankingPersonHolder.relationButton, likeRankingPersonInfo.relationStatus);
        // The width is reset to 50dp on every bind because a recycled row may still carry the 62dp
        // width used for DOUBLE_WATCH.
        paramRankingPersonHolder.relationButton.setWidth(Methods.dpToPx(50));
        switch (likeRankingPersonInfo.relationStatus)
        {
            case NO_WATCH:
                paramRankingPersonHolder.relationButton.setOnClickListener(relationClickListener);
                return;
            case SINGLE_WATCHED:
                paramRankingPersonHolder.relationButton.setOnClickListener(relationClickListener);
                return;
            case SINGLE_WATCH:
                paramRankingPersonHolder.relationButton.setOnClickListener(null);
                return;
            case APPLY_WATCH:
                paramRankingPersonHolder.relationButton.setOnClickListener(null);
                return;
            // APPLY_WATCHED clears any listener the button already had.
            case APPLY_WATCHED:
                paramRankingPersonHolder.relationButton.setOnClickListener(null);
                return;
            case DOUBLE_WATCH:
                paramRankingPersonHolder.relationButton.setWidth(Methods.dpToPx(62));
                paramRankingPersonHolder.relationButton.setOnClickListener(null);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the given people and stores them as the list for the tab. The lists copy element
     * references, not the people, so later status changes reach both lists. Later edits to the
     * passed list itself are not seen. A null list throws. A tab outside 0..2 only changes what is
     * displayed.
     */
    public final void setTabData(List<LikeRankingPersonInfo> paramList, int paramInt)
    {
        this.displayList.clear();
        this.displayList.addAll(paramList);
        switch (paramInt)
        {
            case 0:
                this.tab0List.clear();
                this.tab0List.addAll(paramList);
                break;
            case 1:
                this.tab1List.clear();
                this.tab1List.addAll(paramList);
                break;
            case 2:
                this.tab2List.clear();
                this.tab2List.addAll(paramList);
                break;
            default:
                break;
        }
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
        return position;
    }

    /**
     * ListView requires every type to be in 0..getViewTypeCount()-1, so relationship must be 0..3.
     */
    @Override
    public int getItemViewType(int position)
    {
        return this.displayList.get(position).relationship;
    }

    /**
     * Recycles rows through the holder stored as the view tag. Only a newly inflated row looks up
     * its views. The binding that follows matches bindItem, except that an empty avatar URL or
     * name clears what the recycled row showed.
     */
    @Override
    public View getView(int position, View v, ViewGroup paramViewGroup)
    {
        LikeRankingPersonInfo localLikeRankingPersonInfo = (LikeRankingPersonInfo)getItem(position);
        RankingPersonHolder localRankingPersonHolder;
        View localView;
        if (v == null)
        {
            localRankingPersonHolder = new RankingPersonHolder(this);
            // Inflated with no parent, so the root's XML layout params are not applied until the
            // list attaches the row.
            localView = this.mInflater.inflate(2131427746, null);
            localRankingPersonHolder.clickArea = ((LinearLayout)localView.findViewById(R.id.like_ranking_person_item_click_area));
            localRankingPersonHolder.rankIcon = ((ImageView)localView.findViewById(R.id.like_ranking_person_item_rank_icon));
            localRankingPersonHolder.rankText = ((TextView)localView.findViewById(R.id.like_ranking_person_item_rank_text));
            localRankingPersonHolder.avatarView = ((RoundedImageView)localView.findViewById(R.id.like_ranking_person_item_user_avatar));
            localRankingPersonHolder.verifiedIcon = ((ImageView)localView.findViewById(R.id.like_ranking_person_item_user_verified_icon));
            localRankingPersonHolder.vipIcon = ((ImageView)localView.findViewById(R.id.like_ranking_person_item_user_vip_icon));
            localView.findViewById(R.id.like_ranking_person_item_user_name_extra_layout);
            localRankingPersonHolder.nameView = ((TextView)localView.findViewById(R.id.like_ranking_person_item_user_name));
            localRankingPersonHolder.descView = ((TextView)localView.findViewById(R.id.like_ranking_person_item_user_description));
            localRankingPersonHolder.praiseCountView = ((TextView)localView.findViewById(R.id.like_ranking_person_item_praise_count));
            localRankingPersonHolder.relationButton = ((TextView)localView.findViewById(R.id.like_ranking_person_item_relation_button));
            localRankingPersonHolder.divider = localView.findViewById(R.id.like_ranking_person_item_divider);
            localView.setTag(localRankingPersonHolder);
        }
        else
        {
            // Convert views come from this adapter, so the tag holds the RankingPersonHolder set
            // when the row was inflated.
            localRankingPersonHolder = (RankingPersonHolder)v.getTag();
            localView = v;
        }
        if (localRankingPersonHolder != null)
        {
            // A null person returns the row as it was last bound.
            if (localLikeRankingPersonInfo == null)
                return localView;
            if (position == -1 + this.displayList.size())
                localRankingPersonHolder.divider.setVisibility(8);
            else
                localRankingPersonHolder.divider.setVisibility(0);
            if (localRankingPersonHolder.clickArea != null)
                localRankingPersonHolder.clickArea.setOnClickListener(new ProfileClickListener(this, localLikeRankingPersonInfo));
            if ((localRankingPersonHolder.rankIcon != null) && (localRankingPersonHolder.rankText != null))
            {
                ImageView imageView = localRankingPersonHolder.rankIcon;
                if (localLikeRankingPersonInfo.rank == 1)
                {
                    imageView.setImageResource(2131232034);
                    localRankingPersonHolder.rankIcon.setVisibility(0);
                    localRankingPersonHolder.rankText.setVisibility(8);
                }
                else if (localLikeRankingPersonInfo.rank == 2)
                {
                    imageView.setImageResource(2131232037);
                    localRankingPersonHolder.rankIcon.setVisibility(0);
                    localRankingPersonHolder.rankText.setVisibility(8);
                }
                else if (localLikeRankingPersonInfo.rank != 3)
                {
                    localRankingPersonHolder.rankText.setText(String.valueOf(localLikeRankingPersonInfo.rank));
                    localRankingPersonHolder.rankText.setVisibility(0);
                    localRankingPersonHolder.rankIcon.setVisibility(8);
                }
                else
                {
                    imageView.setImageResource(2131232038);
                    localRankingPersonHolder.rankIcon.setVisibility(0);
                    localRankingPersonHolder.rankText.setVisibility(8);
                }
            }
            if ((!TextUtils.isEmpty(localLikeRankingPersonInfo.avatarUrl)) && (localRankingPersonHolder.avatarView != null))
                localRankingPersonHolder.avatarView.loadImage(localLikeRankingPersonInfo.avatarUrl, this.imageOptions, null);
            else if (localRankingPersonHolder.avatarView != null)
                localRankingPersonHolder.avatarView.setImageResource(this.imageOptions.stubImage);
            if ((localLikeRankingPersonInfo.isVip) && (localRankingPersonHolder.vipIcon != null))
            {
                localRankingPersonHolder.vipIcon.setVisibility(0);
                localRankingPersonHolder.verifiedIcon.setVisibility(8);
            }
            else if ((localLikeRankingPersonInfo.isVerified) && (localRankingPersonHolder.verifiedIcon != null))
            {
                localRankingPersonHolder.vipIcon.setVisibility(8);
                localRankingPersonHolder.verifiedIcon.setVisibility(0);
            }
            else
            {
                localRankingPersonHolder.vipIcon.setVisibility(8);
                localRankingPersonHolder.verifiedIcon.setVisibility(8);
            }
            if (localRankingPersonHolder.nameView != null)
                localRankingPersonHolder.nameView.setText(localLikeRankingPersonInfo.name);
            if (localRankingPersonHolder.descView != null)
            {
                if (!TextUtils.isEmpty(localLikeRankingPersonInfo.authDescription))
                {
                    localRankingPersonHolder.descView.setText(localLikeRankingPersonInfo.authDescription);
                    localRankingPersonHolder.descView.setVisibility(0);
                }
                else if (TextUtils.isEmpty(localLikeRankingPersonInfo.secondaryDescription))
                {
                    localRankingPersonHolder.descView.setVisibility(8);
                }
                else
                {
                    localRankingPersonHolder.descView.setText(localLikeRankingPersonInfo.secondaryDescription);
                    localRankingPersonHolder.descView.setVisibility(0);
                }
            }
            if (localRankingPersonHolder.praiseCountView != null)
            {
                if (localLikeRankingPersonInfo.likeCount > 0L)
                {
                    localRankingPersonHolder.praiseCountView.setText(String.valueOf(localLikeRankingPersonInfo.likeCount));
                    localRankingPersonHolder.praiseCountView.setVisibility(0);
                }
                else
                {
                    localRankingPersonHolder.praiseCountView.setVisibility(8);
                }
            }
            if (localRankingPersonHolder.relationButton != null)
            {
                if (localLikeRankingPersonInfo.relationship == 0)
                {
                    // INVISIBLE rather than GONE, so the row layout keeps the same width.
                    localRankingPersonHolder.relationButton.setVisibility(4);
                    localRankingPersonHolder.relationButton.setOnClickListener(null);
                    return localView;
                }
                localRankingPersonHolder.relationButton.setVisibility(0);
                bindRelationButton(localRankingPersonHolder, localLikeRankingPersonInfo);
            }
        }
        return localView;
    }

    /**
     * Must exceed the largest relationship value, which is 3.
     */
    @Override
    public int getViewTypeCount()
    {
        return 4;
    }
}
