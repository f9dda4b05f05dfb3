/*
 * Feeds a grid of ChartItem cells. getView inflates or reuses a cell, bindViewHolder draws the
 * item's name, thumbnail, selection mask and download indicator from its flags, and a per-row
 * click listener updates the selection. The selection lives both in selectedItem and in each
 * item's alignUp flag, which the click listener and clearSelection keep in step.
 * updateDownloadState changes one item's online and alignLeft flags and posts the refresh to the
 * application handler rather than redrawing directly.
 */
package com.meltavex.mini.android.video.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.video.entity.ChartItem;

import java.util.List;

public class ChartGridViewAdapter extends BaseAdapter {
    private final String TAG = ChartGridViewAdapter.class.getSimpleName();
    Context mContext;
    List<ChartItem> chartItems;
    /**
     * Starts as a fresh ChartItem, not null; only clearSelection sets it to null, and the click
     * listener checks for both states.
     */
    ChartItem selectedItem = new ChartItem();
    ChartGridViewAdapter$SelectChartCallBack callBack;
    private LayoutInflater inflater;
    
    public ChartGridViewAdapter(Context context, List<ChartItem> chartItems){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.chartItems = chartItems;
    }
    
    /**
     * A null item returns before any view is touched, so a recycled cell keeps showing what it
     * last bound.
     */
    private void bindViewHolder(int position, final ChartGridViewAdapter$ViewHolder holder){
        ChartItem item = chartItems.get(position);
        if (item == null){
            return;
        }
        holder.titleView.setText(item.name);
        // With an empty showUrl no load is started, and nothing here clears the image already on a
        // reused view.
        if(!TextUtils.isEmpty(item.showUrl)){
            holder.thumbnail.loadImage(item.showUrl);
        }
        if (item.alignUp){
            holder.selectedMask.setVisibility(View.VISIBLE);
            holder.selectedBorder.setVisibility(View.VISIBLE);
        }else{
            holder.selectedMask.setVisibility(View.GONE);
            holder.selectedBorder.setVisibility(View.GONE);  
        }
        // alignLeft hides both the icon and the progress bar and wins when both flags are set;
        // otherwise online shows the progress bar, and with neither flag the download icon shows.
        if(item.alignLeft){
            holder.downloadProgress.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
        }else if (item.online){
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
        }else{
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.downloadProgress.setVisibility(View.GONE);    
        }
    }
    
    /**
     * A new listener is attached on every bind, replacing the one from the cell's previous
     * position, so a tap resolves to the position bound last.
     */
    private void bindClickListener(int position, ChartGridViewAdapter$ViewHolder holder){
        holder.containerView.setOnClickListener(new ChartGridViewAdapter$1(this,position, holder));
    }
    
    private void setChartItems(List<ChartItem> chartItems) {
        this.chartItems = chartItems;
    }

    public final void setCallBack(ChartGridViewAdapter$SelectChartCallBack callBack) {
        this.callBack = callBack;
    }
    
    public final List<ChartItem> getChartItems(){
        return this.chartItems;
    }

    @Override
    public int getCount() {
        return chartItems.size();
    }

    @Override
    public Object getItem(int position) {
        return chartItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChartGridViewAdapter$ViewHolder holder;
        // Inflates only when the grid has no cell to recycle; the holder goes into the tag so
        // later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chart_banner_grid_item,parent,false);
            holder = new ChartGridViewAdapter$ViewHolder();
            convertView.setTag(holder);
            holder.containerView = convertView.findViewById(R.id.item_normal_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.banner_text);
            holder.thumbnail = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.chart_banner_thumbnail);
            holder.downloadIcon = (ImageView) convertView.findViewById(R.id.download_state);
            holder.downloadProgress = (ProgressBar) convertView.findViewById(R.id.download_progress);
            holder.selectedMask = (ImageView) convertView.findViewById(R.id.selected_mask);
            holder.selectedBorder = (ImageView) convertView.findViewById(R.id.selected_border);
        }else{
            holder = (ChartGridViewAdapter$ViewHolder)convertView.getTag();
        }
        // Both steps run for new and recycled cells, because a recycled cell still shows and
        // answers for its old position until rebound.
        bindViewHolder(position,holder);
        bindClickListener(position,holder);
        return convertView;
    }
    
    /**
     * Clears alignUp on the current selection and drops it; the grid is not refreshed here, so the
     * change shows only after a later notifyDataSetChanged.
     */
    public final void clearSelection(){
        if (selectedItem != null){
            selectedItem.alignUp = false;
        }
        selectedItem = null; 
    }
    
    /**
     * Finds the first item whose androidPlayUrl equals downloadUrl, sets its two flags and posts
     * one refresh; items with an empty androidPlayUrl never match, and with no match nothing is
     * posted. For example online true and alignLeft false makes that cell show its progress bar.
     */
    public final void updateDownloadState(String downloadUrl,boolean online,boolean alignLeft){
        int itemCount = this.chartItems.size();
        for(int i = 0 ;i < itemCount;i++){
            ChartItem item = chartItems.get(i);
            if(!TextUtils.isEmpty(item.androidPlayUrl)){
                if (item.androidPlayUrl.equals(downloadUrl)){
                    item.online = online ;
                    item.alignLeft = alignLeft ;
                    RenrenApplication.getApplicationHandler().post(new ChartGridViewAdapter$2(this));
                    // Stops at the first match, so a later item with the same URL keeps its old
                    // flags.
                    break;
                }
            }
        }
    }
}
