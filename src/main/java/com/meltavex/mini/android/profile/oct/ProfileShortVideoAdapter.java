/*
 * Shows a flat list of short videos as a grid of rows of three in a RecyclerView, with paging
 * handled by the LoadMoreAdapter base. setVideos replaces the flat models list, regroupRows
 * rebuilds rows from it and notifyDataSetChanged makes the list re-read getCount, which counts
 * rows rather than videos. Binding goes from onBindItemViewHolder to ViewHolder.bind to
 * bindHolder, which fills the left, middle and right cell controllers for one row and hides the
 * cells a short last row lacks. models and rows are shared state that must be regrouped together
 * whenever the video list changes.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.loadmore.LoadMoreAdapter;
import com.meltavex.mini.android.profile.shortVideo.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ProfileShortVideoAdapter extends LoadMoreAdapter{

    /**
     * Flat videos in display order; only setVideos changes it.
     */
    private List<Object> models = new ArrayList<Object>();
    /**
     * Each inner list holds one to three consecutive entries of models, and its index is the
     * adapter position.
     */
    private List<List<Object>> rows = new ArrayList<List<Object>>();
    /**
     * Package-visible so ViewHolder can inflate the row layout through its adapter.
     */
    LayoutInflater mInflater = null;

    public ProfileShortVideoAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }


    /**
     * One list item is a whole row: three cells, each bound by its own controller.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ProfileShortVideoAdapter adapter;
        public ProfileShortVideoViewCtrl leftCtrl = new ProfileShortVideoViewCtrl();
        public ProfileShortVideoViewCtrl middleCtrl = new ProfileShortVideoViewCtrl();
        public ProfileShortVideoViewCtrl rightCtrl = new ProfileShortVideoViewCtrl();
        /**
         * secondItem and thirdItem are the wrappers whose visibility is toggled, separate from the
         * roots handed to the controllers.
         */
        public ViewGroup secondItem;
        public ViewGroup thirdItem;
        private ViewGroup container;

        public ViewHolder(ProfileShortVideoAdapter adapter) {
            super(adapter.mInflater.inflate(R.layout.personal_video_video_row, null, false));
            this.adapter = adapter;
            ViewGroup firstItem_ = (ViewGroup)itemView.findViewById(R.id.first_item_);
            ViewGroup secondItem_ = (ViewGroup)itemView.findViewById(R.id.second_item_);
            ViewGroup thirdItem_ = (ViewGroup)itemView.findViewById(R.id.third_item_);
            leftCtrl.bindViewRoot(firstItem_);
            middleCtrl.bindViewRoot(secondItem_);
            rightCtrl.bindViewRoot(thirdItem_);
            itemView.findViewById(R.id.oct_photo_container);
            secondItem = (ViewGroup)itemView.findViewById(R.id.second_item);
            thirdItem = (ViewGroup)itemView.findViewById(R.id.third_item);
        }

        /**
         * The row argument is not read; bindHolder looks the row up again in rows by position.
         */
        public final void bind(List<Object> row, int position) {
            adapter.bindHolder(this, position);
        }
    }


    /**
     * Same binding as bindHolder, but reads rows through holder.adapter.
     */
    private void bindRow(ViewHolder holder, int position) {

        List<Object> videoRow = rows.get(position);

        ProfileShortVideoAdapter adapter = holder.adapter;
        ShortVideoModel left = (ShortVideoModel) adapter.rows.get(position).get(0);

        if (left != null) {
            holder.leftCtrl.bindData(left, getVideoIndex(position, 0));
        }
        if (adapter.rows.get(position).size() > 1) {
            ShortVideoModel middle = (ShortVideoModel) adapter.rows.get(position).get(1);
            holder.middleCtrl.bindData(middle, getVideoIndex(position, 1));
            holder.secondItem.setVisibility(View.VISIBLE);

        } else {
            holder.secondItem.setVisibility(View.INVISIBLE);
        }
        if (adapter.rows.get(position).size() > 2) {
            ShortVideoModel right = (ShortVideoModel) adapter.rows.get(position).get(2);
            holder.rightCtrl.bindData(right, getVideoIndex(position, 2));
            holder.thirdItem.setVisibility(View.VISIBLE);

        } else {
            holder.thirdItem.setVisibility(View.INVISIBLE);
        }
    }

    // 1-based index of a video over all rows, or -1 for a column outside the row
    private static int getVideoIndex(int row, int position) {
        // Example: row 2, column 1 gives 2 * 3 + 1 + 1 = 8.
        boolean isValid = (position == 0 || position == 1 || position == 2);
        return isValid ? row * 3 + position + 1 : -1;
    }

    // Splits the flat video list into rows of up to three videos
    private void regroupRows() {
        if(this.rows != null) {
            rows.clear();
        }
        int size = models.size();
        if(models != null) {
            for (int i = 0; i < size; i++) {
                // A new row starts at every multiple of three; 7 models give rows [0,1,2], [3,4,5]
                // and [6].
                if (i % 3 == 0) {
                    List<Object> row = new ArrayList<Object>();
                    row.add(models.get(i));
                    int t = i + 1;
                    if (t < size) {
                        row.add(models.get(t));
                    }
                    t = i + 2;
                    if (t < size) {
                        row.add(models.get(t));
                    }
                    rows.add(row);
                }
            }
        }
    }

    /**
     * Null or empty input clears the grid; otherwise the caller's elements are copied into models,
     * so later changes to that list show only after another setVideos.
     */
    public final void setVideos(List<ShortVideoModel> video) {
        if(video != null && video.size() > 0){
            models.clear();
            models.addAll(video);
        }else {
            models.clear();
        }
        regroupRows();
        // Called after regrouping so getCount already reports the new row count.
        notifyDataSetChanged();
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateItemViewHolder() {
        // Every item uses the same three-cell row layout, so no view type is needed.
        return new ViewHolder(this);
    }

    @Override
    protected final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(this.rows.get(position), position);
    }

    /**
     * Holders are recycled, so visibility is set on both branches; INVISIBLE keeps the space of a
     * missing cell, keeping the remaining cells in their columns.
     */
    public final void bindHolder(ViewHolder holder, int position) {
        ShortVideoModel left = (ShortVideoModel) rows.get(position).get(0);
        if (left != null) {
            holder.leftCtrl.bindData(left, getVideoIndex(position, 0));
        }

        if (rows.get(position).size() > 1) {
            ShortVideoModel middle = (ShortVideoModel) rows.get(position).get(1);
            holder.middleCtrl.bindData(middle, getVideoIndex(position, 1));
            holder.secondItem.setVisibility(View.VISIBLE);

        } else{
            holder.secondItem.setVisibility(View.INVISIBLE);
        }

        if (rows.get(position).size() > 2) {
            ShortVideoModel right = (ShortVideoModel) rows.get(position).get(2);
            holder.rightCtrl.bindData(right, getVideoIndex(position, 2));
            holder.thirdItem.setVisibility(View.VISIBLE);

        } else{
            holder.thirdItem.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected final int getCount() {
        // Counts rows, not videos: 7 videos give 3 items.
        return this.rows.size();
    }
}
