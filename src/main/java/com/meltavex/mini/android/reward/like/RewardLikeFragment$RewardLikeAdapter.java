/*
 * List adapter for the like rows. The fragment passes a tab's list in with replaceItems after a
 * page loads or a tab switch, and with setItems after a relation change; both copy the elements
 * into mItems and notify the list. getView binds one item to each row and hides the action button
 * on the signed-in user's row. It chooses the button's look from relationship and hasRequest and
 * attaches the profile and follow listeners that lead to the nested relation callbacks.
 */
package com.meltavex.mini.android.reward.like;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class RewardLikeFragment$RewardLikeAdapter extends BaseAdapter {
    /**
     * setItems and replaceItems copy elements, so this list object is the adapter's own while the
     * items are shared with the fragment's lists. The relation callbacks rely on that sharing:
     * they change an item's fields and then call setItems to redraw.
     */
    private ArrayList<RewardLikeItem> mItems = new ArrayList<>();
    final RewardLikeFragment fragment;
    Context mContext;
    BaseActivity activity;
    private long userId;

    public RewardLikeFragment$RewardLikeAdapter(RewardLikeFragment rewardLikeFragment, BaseActivity baseActivity, Context context, long j) {
        this.fragment = rewardLikeFragment;
        this.mContext = context;
        this.activity = baseActivity;
    }

    private RewardLikeFragment$RewardLikeAdapter(RewardLikeFragment rewardLikeFragment, BaseActivity baseActivity, Context context, ArrayList<RewardLikeItem> arrayList, long j) {
        this.fragment = rewardLikeFragment;
        this.mContext = context;
        this.activity = baseActivity;
        this.mItems = arrayList;
    }

    /**
     * Builds the same confirmation dialog as confirmUnfollow, from an adapter instance.
     */
    private void showUnfollowDialog(long j, RewardLikeItem rewardLikeItem) {
        String str = (SettingManager.getInstance().isFollowMode() || rewardLikeItem.relationship != 3) ? "确定取消对ta的关注？" : "确定解除与ta的关系？";
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.activity);
        builder.setMessage(str).setNegativeButton(2131755474, null);
        builder.setPositiveButton(2131755572, new RewardLikeFragment$RewardLikeAdapter$3(this, rewardLikeItem, j)).create().show();
    }

    static void confirmUnfollow(RewardLikeFragment$RewardLikeAdapter adapter, long j, RewardLikeItem rewardLikeItem, int position) {
        // The message about removing the relation is used only outside follow mode with
        // relationship 3, the same case that takes the removeRelation branch of
        // RewardLikeFragment$RewardLikeAdapter$3.
        String str = (SettingManager.getInstance().isFollowMode() || rewardLikeItem.relationship != 3) ? "确定取消对ta的关注？" : "确定解除与ta的关系？";
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(adapter.activity);
        // The negative button has no listener, so it only closes the dialog.
        builder.setMessage(str).setNegativeButton(2131755474, null);
        builder.setPositiveButton(2131755572, new RewardLikeFragment$RewardLikeAdapter$3(adapter, rewardLikeItem, j)).create().show();
    }

    /**
     * Removes items whose userName is null, in place. Stepping i back after a removal keeps the
     * next element from being skipped: for [null, null, A] both nulls are removed at index 0 and A
     * stays.
     */
    private static void removeInvalidItems(ArrayList<RewardLikeItem> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).userName == null) {
                arrayList.remove(i);
                i--;
            }
        }
    }

    /**
     * The filtering runs on a copy, so the caller's list keeps its nameless items. mItems is then
     * replaced by a fresh list before the list view is notified.
     */
    public final synchronized void setItems(List<RewardLikeItem> list) {
        this.mItems.clear();
        ArrayList<RewardLikeItem> arrayList = new ArrayList<>(list);
        removeInvalidItems(arrayList);
        this.mItems = new ArrayList<>(arrayList);
        arrayList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mItems == null ? 0 : this.mItems.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.mItems == null) {
            return null;
        }
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items are added or removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardLikeFragment$RewardLikeAdapter$ViewHolder holder;
        View view;
        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag so that recycled rows skip the findViewById calls.
        if (convertView == null) {
            holder = new RewardLikeFragment$RewardLikeAdapter$ViewHolder(this);
            view = LayoutInflater.from(this.mContext).inflate(2131428330, null);
            holder.nameView = (TextView) view.findViewById(2131302535);
            holder.actionButton = (TextView) view.findViewById(2131297173);
            holder.followedView = (TextView) view.findViewById(2131296451);
            holder.countView = (TextView) view.findViewById(2131299294);
            holder.avatarView = (RoundedImageView) view.findViewById(2131302528);
            holder.topDivider = view.findViewById(2131301413);
            holder.bottomDivider = view.findViewById(2131296670);
            holder.footerDivider = view.findViewById(2131302324);
            view.setTag(holder);
        } else {
            holder = (RewardLikeFragment$RewardLikeAdapter$ViewHolder) convertView.getTag();
            view = convertView;
        }
        // All three dividers are set in every branch because a recycled row keeps the visibility
        // of its previous position. A lone row gets the bottom and footer dividers, the first of
        // several rows gets the top and footer dividers, the last row gets only the bottom one,
        // and middle rows get only the top one.
        if (getCount() == 1) {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.footerDivider.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
            holder.footerDivider.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.footerDivider.setVisibility(View.GONE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
            holder.footerDivider.setVisibility(View.GONE);
        }
        RewardLikeItem item = this.mItems.get(position);
        if (item != null) {
            holder.nameView.setText(item.userName);
            holder.countView.setText(item.count);
            holder.nameView.setText(item.userName);
            holder.avatarView.loadImage(item.headUrl);
            // The signed-in user's own row has no follow control.
            if (item.uid != Variables.user_id) {
                // A pending follow request shows followedView in place of the action button.
                if (item.hasRequest) {
                    holder.followedView.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.GONE);
                } else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.followedView.setVisibility(View.GONE);
                    // 3 and 2 share one background with the mutual and followed labels, while 1
                    // uses another background with the follow label.
                    if (item.relationship == 3) {
                        holder.actionButton.setBackgroundResource(2131231092);
                        holder.actionButton.setText("互相关注");
                        holder.actionButton.setTextColor(this.fragment.getResources().getColor(2131099925));
                    } else if (item.relationship == 2) {
                        holder.actionButton.setBackgroundResource(2131231092);
                        holder.actionButton.setText("已关注");
                        holder.actionButton.setTextColor(this.fragment.getResources().getColor(2131099925));
                    } else if (item.relationship == 1) {
                        holder.actionButton.setBackgroundResource(2131231102);
                        holder.actionButton.setText("关注");
                        holder.actionButton.setTextColor(this.fragment.getResources().getColor(2131099925));
                        holder.followedView.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.actionButton.setText("");
                holder.actionButton.setVisibility(View.GONE);
                holder.followedView.setVisibility(View.GONE);
            }
            // The listeners are rebuilt on each bind so they capture the item and position this
            // row now shows.
            view.setOnClickListener(new RewardLikeFragment$RewardLikeAdapter$1(this, item));
            holder.actionButton.setOnClickListener(new RewardLikeFragment$RewardLikeAdapter$2(this, item, position));
        }
        return view;
    }

    /**
     * Unlike setItems, this keeps rows whose userName is null. The argument must not be mItems
     * itself, because mItems is cleared before addAll.
     */
    public final void replaceItems(ArrayList<RewardLikeItem> arrayList) {
        this.mItems.clear();
        this.mItems.addAll(arrayList);
        notifyDataSetChanged();
    }
}
