/*
 * Shows a ranked list of fan groups in a ListView-style widget. setRankingList copies the given
 * items into the adapter's own list and asks the list to redraw. getView builds or reuses a row,
 * caches its child views in a holder stored as the row's tag, and binds the item at that position.
 * The first three positions show a crown image, and later positions show a 1-based number. Each
 * row gets a new click listener that carries the row's item. updateFansState reads the enclosing
 * manager's currentPlayerId, rankingView and fansGroupView.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

class FansGroupManager$GroupRankingListAdapter extends BaseAdapter
{
    /**
     * Built from the application context, so rows can be inflated without an Activity reference.
     */
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter and changed only through setRankingList. Later edits to the caller's
     * list are not reflected here.
     */
    private List<FansGroupManager$FansGroupRankingInfo> rankingInfos;
    /**
     * Shared by every avatar load, so the default head image shows both while loading and when a
     * load fails.
     */
    private LoadOptions loadOptions;
    /**
     * Enclosing manager whose player id and two views updateFansState reads and toggles.
     */
    final FansGroupManager fansGroupManager;
    
    public FansGroupManager$GroupRankingListAdapter(final FansGroupManager fansGroupManager) {
        this.fansGroupManager = fansGroupManager;
        this.rankingInfos = new ArrayList<FansGroupManager$FansGroupRankingInfo>();
        this.mInflater = null;
        this.mInflater = LayoutInflater.from(RenrenApplication.getContext());
        (this.loadOptions = new LoadOptions()).stubImage = R.drawable.common_default_head;
        this.loadOptions.imageOnFail = R.drawable.common_default_head;
    }
    
    /**
     * Applies the same binding that getView performs inline. It returns without touching any view
     * if either the holder or the item is null.
     */
    private void bindHolder(final FansGroupManager$GroupRankingListAdapter$GroupRankingHolder fansGroupManager$GroupRankingListAdapter$GroupRankingHolder, final FansGroupManager$FansGroupRankingInfo fansGroupManager$FansGroupRankingInfo, final int n) {
        if (fansGroupManager$GroupRankingListAdapter$GroupRankingHolder == null || fansGroupManager$FansGroupRankingInfo == null) {
            return;
        }
        if (fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon != null && fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.scoreText != null) {
            // Position n is zero-based. Positions 0, 1 and 2 get the first, second and third crown
            // images and hide the number.
            if (n == 0) {
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setImageResource(R.drawable.common_crown_first);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setVisibility(View.VISIBLE);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.scoreText.setVisibility(View.GONE);
            }
            else if (n == 1) {
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setImageResource(R.drawable.common_crown_second);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setVisibility(View.VISIBLE);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.scoreText.setVisibility(View.GONE);
            }
            else if (n == 2) {
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setImageResource(R.drawable.common_crown_third);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setVisibility(View.VISIBLE);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.scoreText.setVisibility(View.GONE);
            }
            else {
                // Adds 1 to convert the index into a rank, so position 3 shows "4" and position 9
                // shows "10".
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.scoreText.setText(String.valueOf(n + 1));
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.scoreText.setVisibility(View.VISIBLE);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarIcon.setVisibility(View.GONE);
            }
        }
        // An empty URL loads nothing, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty((CharSequence)fansGroupManager$FansGroupRankingInfo.groupUrl) && fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarImage != null) {
            fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.avatarImage.loadImage(fansGroupManager$FansGroupRankingInfo.groupUrl, this.loadOptions, null);
        }
        if (!TextUtils.isEmpty((CharSequence)fansGroupManager$FansGroupRankingInfo.fansGroupName) && fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.rankText != null) {
            fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.rankText.setText((CharSequence)fansGroupManager$FansGroupRankingInfo.fansGroupName);
        }
        if (!TextUtils.isEmpty((CharSequence)fansGroupManager$FansGroupRankingInfo.playerName) && fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.nameText != null) {
            // The player name is shown after a fixed prefix. An empty name leaves the text view
            // unchanged.
            fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.nameText.setText((CharSequence)("\u4e3b\u64ad\uff1a" + fansGroupManager$FansGroupRankingInfo.playerName));
        }
        if (fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.levelText != null) {
            // A score of 0 or more is formatted and shown along with its label. A negative score
            // hides both with INVISIBLE, so they keep their space and the row layout does not
            // shift.
            if (fansGroupManager$FansGroupRankingInfo.score >= 0L) {
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.levelText.setText((CharSequence)DataService.formatYi(fansGroupManager$FansGroupRankingInfo.score));
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.levelText.setVisibility(View.VISIBLE);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.rankLabelText.setVisibility(View.VISIBLE);
            }
            else {
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.levelText.setVisibility(View.INVISIBLE);
                fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.rankLabelText.setVisibility(View.INVISIBLE);
            }
        }
        // A new listener is created on every bind, so a reused row's click always refers to the
        // item it currently shows.
        fansGroupManager$GroupRankingListAdapter$GroupRankingHolder.rootView.setOnClickListener((View.OnClickListener)new FansGroupManager$GroupRankingListAdapter$1(this, fansGroupManager$FansGroupRankingInfo));
    }
    
    // The current player's own group switches views locally; any other group is requested from the server.
    void updateFansState(final long n) {
        if (n == this.fansGroupManager.currentPlayerId) {
            // Hides the ranking before showing the fans-group view, so only one of the two is
            // visible.
            this.fansGroupManager.rankingView.setVisibility(View.GONE);
            this.fansGroupManager.fansGroupView.setVisibility(View.VISIBLE);
            return;
        }
        // The answer arrives through the callback object, so this method returns before any result
        // is known.
        ServiceProvider.requestFansGroupCard(false, new FansGroupManager$GroupRankingListAdapter$2(this), n);
    }
    
    void postUpdate() {
        // Posts the work to the application handler, so it runs later on that handler's thread
        // rather than inside the caller's stack.
        RenrenApplication.getApplicationHandler().post((Runnable)new FansGroupManager$GroupRankingListAdapter$3(this));
    }
    
    /**
     * Clears the list before adding, so an empty list empties the ranking and a null list throws
     * from addAll. notifyDataSetChanged makes the list query getCount and getView again.
     */
    public final void setRankingList(final List<FansGroupManager$FansGroupRankingInfo> list) {
        this.rankingInfos.clear();
        this.rankingInfos.addAll(list);
        this.notifyDataSetChanged();
    }
    
    public int getCount() {
        return this.rankingInfos.size();
    }
    
    /**
     * Positions outside 0 to size-1 throw IndexOutOfBoundsException from the list.
     */
    public Object getItem(final int n) {
        return this.rankingInfos.get(n);
    }
    
    /**
     * The id is just the position, so ids are not stable when setRankingList replaces the items.
     */
    public long getItemId(final int n) {
        return n;
    }
    
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final FansGroupManager$FansGroupRankingInfo fansGroupManager$FansGroupRankingInfo = (FansGroupManager$FansGroupRankingInfo)this.getItem(n);
        View inflate = null;
        FansGroupManager$GroupRankingListAdapter$GroupRankingHolder tag;
        // A new row is inflated and its child views are looked up once. A reused row gets its
        // holder back from the tag instead of searching again.
        if (view == null) {
            tag = new FansGroupManager$GroupRankingListAdapter$GroupRankingHolder(this, (byte) 0);
            inflate = this.mInflater.inflate(R.layout.group_ranking_list_item, (ViewGroup)null);
            tag.rootView = inflate;
            tag.avatarIcon = (ImageView)inflate.findViewById(R.id.group_ranking_list_item_icon);
            tag.scoreText = (TextView)inflate.findViewById(R.id.group_ranking_list_item_score);
            tag.avatarImage = (RoundedImageView)inflate.findViewById(R.id.icon);
            tag.rankText = (TextView)inflate.findViewById(R.id.rank);
            tag.nameText = (TextView)inflate.findViewById(R.id.name);
            tag.levelText = (TextView)inflate.findViewById(2131301948);
            tag.rankLabelText = (TextView)inflate.findViewById(2131301959);
            // Storing the holder as the tag is what lets the reuse branch skip findViewById.
            inflate.setTag((Object)tag);
        }
        else {
            inflate = view;
            tag = (FansGroupManager$GroupRankingListAdapter$GroupRankingHolder)view.getTag();
        }
        // A missing holder or item returns the row without rebinding it.
        if (tag != null && fansGroupManager$FansGroupRankingInfo != null) {
            if (tag.avatarIcon != null && tag.scoreText != null) {
                // Crowns replace the number for the top three positions. For example, n == 1 shows
                // the second crown and hides scoreText.
                if (n == 0) {
                    tag.avatarIcon.setImageResource(R.drawable.common_crown_first);
                    tag.avatarIcon.setVisibility(View.VISIBLE);
                    tag.scoreText.setVisibility(View.GONE);
                }
                else if (n == 1) {
                    tag.avatarIcon.setImageResource(R.drawable.common_crown_second);
                    tag.avatarIcon.setVisibility(View.VISIBLE);
                    tag.scoreText.setVisibility(View.GONE);
                }
                else if (n == 2) {
                    tag.avatarIcon.setImageResource(R.drawable.common_crown_third);
                    tag.avatarIcon.setVisibility(View.VISIBLE);
                    tag.scoreText.setVisibility(View.GONE);
                }
                else {
                    // A zero-based position becomes a 1-based rank here, so position 4 shows "5".
                    tag.scoreText.setText(String.valueOf(n + 1));
                    tag.scoreText.setVisibility(View.VISIBLE);
                    tag.avatarIcon.setVisibility(View.GONE);
                }
            }
            // Fields with empty values are skipped, and their views keep their current content.
            if (!TextUtils.isEmpty((CharSequence)fansGroupManager$FansGroupRankingInfo.groupUrl) && tag.avatarImage != null) {
                tag.avatarImage.loadImage(fansGroupManager$FansGroupRankingInfo.groupUrl, this.loadOptions, null);
            }
            if (!TextUtils.isEmpty((CharSequence)fansGroupManager$FansGroupRankingInfo.fansGroupName) && tag.rankText != null) {
                tag.rankText.setText((CharSequence)fansGroupManager$FansGroupRankingInfo.fansGroupName);
            }
            if (!TextUtils.isEmpty((CharSequence)fansGroupManager$FansGroupRankingInfo.playerName) && tag.nameText != null) {
                tag.nameText.setText((CharSequence)("\u4e3b\u64ad\uff1a" + fansGroupManager$FansGroupRankingInfo.playerName));
            }
            if (tag.levelText != null) {
                // Non-negative scores are formatted and shown. Negative scores hide the value and
                // its label but keep their space.
                if (fansGroupManager$FansGroupRankingInfo.score >= 0L) {
                    tag.levelText.setText((CharSequence)DataService.formatYi(fansGroupManager$FansGroupRankingInfo.score));
                    tag.levelText.setVisibility(View.VISIBLE);
                    tag.rankLabelText.setVisibility(View.VISIBLE);
                }
                else {
                    tag.levelText.setVisibility(View.INVISIBLE);
                    tag.rankLabelText.setVisibility(View.INVISIBLE);
                }
            }
            // Each bind attaches a fresh listener holding this row's current item.
            tag.rootView.setOnClickListener((View.OnClickListener)new FansGroupManager$GroupRankingListAdapter$1(this, fansGroupManager$FansGroupRankingInfo));
        }
        // Returns either the newly inflated row or the reused one.
        return inflate;
    }
}
