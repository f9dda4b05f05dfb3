/*
 * Feeds a ListView with PostItem rows held in memory. replaceAll and appendItems load posts,
 * removeById and removeAt drop one, and each change calls notifyDataSetChanged so the list
 * redraws. getView gets a holder and row view from ViewMapUtil, then fills in time, counts, title,
 * section and picture. Which views show depends on the post type: type 1 posts show the picture
 * and hide every count, while other posts show only the like and comment counts.
 */
package com.meltavex.mini.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.ui.CampusPictureListFragment;
import com.meltavex.mini.android.utils.CampusMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;

public class MyTopicListviewAdapter extends BaseAdapter
{
    /**
     * Raw list of PostItem objects that every reader casts; removeById and getView both tolerate
     * null entries.
     */
    private ArrayList items = new ArrayList();

    public MyTopicListviewAdapter(Context context, int screenW) {
        this.items = new ArrayList();
    }

    public final void removeById(long postId) {
        int i;
        // A postId of -1 or a null list shows an error toast and skips the search.
        if (postId == -1L || this.items == null) {
            Methods.showToast("数据错误", false);
            return;
        }

        // Removes only the first post whose id matches: with ids [5, 7, 7] and postId 7, index 1
        // goes and the second 7 stays. If nothing matches, the list is unchanged and no redraw is
        // requested.
        for (i = 0; i < this.items.size(); i++) {
           PostItem post = (PostItem)this.items.get(i);
           if ((post != null) && (post.getId() == postId)) {
                this.items.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public final void removeAt(int index) {
        // An index at or past the end is ignored, with no redraw.
        if (index < this.items.size()) {
            this.items.remove(index);

            notifyDataSetChanged();
        }
    }

    public int getCount()
    {
        return this.items.size();
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    public long getItemId(int index) {
        // The row position doubles as its id.
        return index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The Pair carries the holder first and the row view second; that view replaces
        // convertView and is what this method returns.
        Pair viewPair = ViewMapUtil.getViewAndHolder(MyTopicListviewAdapter$ViewHolder.class, convertView);
        MyTopicListviewAdapter$ViewHolder holder = (MyTopicListviewAdapter$ViewHolder)viewPair.first;
        convertView = (View)viewPair.second;

        PostItem item = (PostItem)this.items.get(position);
        if (item != null) {
            holder.postTime.setText(CampusMethods.formatTime(item.getUpdateTime()));
            holder.likeCount.setText(item.getLikeCount() + "");
            holder.shareCount.setText(item.getPlate() + "");
            holder.commentCount.setText(item.getCommentCount() + "");
            // Type 1 posts are titled with the owner's real name plus a fixed suffix; other posts
            // use the post title, where + "" turns a null title into the text null.
            if (item.getType() == 1)
                holder.postTitle.setText(item.getOwnerRealName() + "的贴图");
            else {
                holder.postTitle.setText(item.getPostTitle() + "");
            }
            // A null or empty section title falls back to a fixed placeholder text.
            if (TextUtils.isEmpty(item.getTitle()))
                holder.sectionId.setText("未知");
            else {
                holder.sectionId.setText(item.getTitle());
            }

            // The share count stays hidden in both branches.
            if (item.getType() == 1) {
                holder.pictureImg.setVisibility(View.VISIBLE);
                holder.likeCount.setVisibility(View.GONE);
                holder.shareCount.setVisibility(View.GONE);
                holder.commentCount.setVisibility(View.GONE);
            } else {
                holder.pictureImg.setVisibility(View.GONE);
                holder.likeCount.setVisibility(View.VISIBLE);
                holder.shareCount.setVisibility(View.GONE);
                holder.commentCount.setVisibility(View.VISIBLE);
            }

            // The picture is requested as a square of the picture fragment's column width, with
            // one placeholder drawable used both while loading and on failure.
            LoadOptions mLoadOptions = new LoadOptions();
            mLoadOptions.setSize(CampusPictureListFragment.columnWidth, CampusPictureListFragment.columnWidth);
            mLoadOptions.stubImage = 2130837803;
            mLoadOptions.imageOnFail = 2130837803;
            // Without a main URL the picture is hidden, which overrides the VISIBLE just set for
            // type 1 posts.
            if (!TextUtils.isEmpty(item.getMainUrl())) {
                holder.pictureImg.loadImage(item.getMainUrl(), mLoadOptions, null);
            } else {
                holder.pictureImg.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public final void replaceAll(ArrayList posts) {
        // Clearing before appending means a null or empty argument empties the adapter, and the
        // view still redraws.
        this.items.clear();
        appendItems(posts);
    }

    public final void appendItems(ArrayList posts) {
        // The redraw below runs even when nothing was added.
        if ((posts != null) && (posts.size() > 0)) {
            this.items.addAll(posts);
        }
        notifyDataSetChanged();
    }
}
