/*
 * Adapts the ranked entries to a list view that shows two entries per row. setData and clearData
 * replace the adapter's own copy of the list and notify the view. getCount halves the size,
 * rounding up, and getView maps row n to entries 2n and 2n+1. It inflates a row layout once and
 * reuses its holder through the view tag. When the entry count is odd, the last row leaves its
 * right slot invisible.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.model.PopularityPopStarModel;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedPopularityListAdapter extends BaseAdapter {
    /**
     * This is the adapter's own list. setData copies entries into it, so later changes to the
     * caller's list appear only after another setData.
     */
    private List<PopularityPopStarModel> models = new ArrayList<PopularityPopStarModel>();
    private BaseActivity activity;
    private LayoutInflater inflater;

    public NewsfeedPopularityListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final void setData(List<PopularityPopStarModel> popStarModels) {
        this.models.clear();
        this.models.addAll(popStarModels);
        notifyDataSetChanged();
    }
    
    private void addData(List<PopularityPopStarModel> popStarModels) {
        this.models.addAll(popStarModels);
        notifyDataSetChanged();
    }

    public final void clearData() {
        models.clear();
        notifyDataSetChanged();
    }

    // Each row shows two models side by side.
    @Override
    public int getCount() {
        // With 5 entries, ceil(5 / 2.0) = 3 rows, and row 2 holds only entry 4.
        return (int) Math.ceil(getSize() / 2.0);
    }

    @Override
    public Object getItem(int position) {
        // Takes an index into models, not a row position. getView passes 2 * row and 2 * row + 1.
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rootView, ViewGroup containerView) {
        PopularityPopStarModel leftModel = (PopularityPopStarModel) 
                getItem(position*2);
        // The right slot is empty when its index reaches the size. With 5 entries, row 2 asks for
        // index 5, and 5 >= 5 gives null.
        PopularityPopStarModel rightModel = (position*2+1) >= getSize() 
                ? null : (PopularityPopStarModel) getItem(position*2+1); 
        
        NewsfeedPopularityListAdapter$PopularityListLineViewHolder viewHolder;
        // A new row is inflated against the parent without being attached, gets a controller built
        // on each container, and stores its holder in the tag. Recycled rows take the holder back
        // from that tag.
        if (rootView == null) {
            viewHolder = new NewsfeedPopularityListAdapter$PopularityListLineViewHolder(this);
            rootView = inflater.inflate(
                    R.layout.layout_newsfeed_popularity_content, containerView,
                    false);
            viewHolder.leftPopStarView = new NewsfeedListPopStarViewCtrl();
            viewHolder.rightPopStarView = new NewsfeedListPopStarViewCtrl();
            ViewGroup leftParentView = (ViewGroup) rootView
                    .findViewById(R.id.left_popstar_container);
            ViewGroup rightParentView = (ViewGroup) rootView
                    .findViewById(R.id.right_popstar_container);
            
            viewHolder.leftPopStarView.initView(leftParentView);
            viewHolder.rightPopStarView.initView(rightParentView);
            
            rootView.findViewById(R.id.space);
            viewHolder.rightContainer = (ViewGroup) rootView
                    .findViewById(R.id.right_popstar_layout);
            
            
            rootView.setTag(viewHolder);
        } else{
            viewHolder = (NewsfeedPopularityListAdapter$PopularityListLineViewHolder) rootView.getTag();
        }
        
        if (viewHolder != null) {    
            // For any row below getCount, position*2 is within range, so the left model is always
            // present.
            if (leftModel != null) {
                viewHolder.leftPopStarView
                        .bindModel(leftModel);
            }
            if (rightModel != null) {
                viewHolder.rightPopStarView
                        .bindModel(rightModel);
                viewHolder.rightContainer.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the right slot's space in the row layout. The
                // right controller still holds its earlier binding while hidden.
                viewHolder.rightContainer.setVisibility(View.INVISIBLE);
            }
        }
        return rootView;
    }
    
    private static void bindRow(NewsfeedPopularityListAdapter$PopularityListLineViewHolder viewHolder, 
            PopularityPopStarModel leftModel, PopularityPopStarModel rightModel) {
        if (viewHolder == null) {
            return;
        }
        
        if (leftModel != null) {
            viewHolder.leftPopStarView
                    .bindModel(leftModel);
        }
        
        if (rightModel != null) {
            viewHolder.rightPopStarView
                    .bindModel(rightModel);
            viewHolder.rightContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightContainer.setVisibility(View.INVISIBLE);
        }
    }
    
    private int getSize() {
        return models.size();
    }
}
