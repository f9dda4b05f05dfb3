/*
 * Feeds a strip of live tag titles to an Android adapter view. The tag at selectedPosition is
 * drawn in black with its indicator shown, and the others are drawn gray with the indicator gone.
 * setTags copies a new list in and refreshes the view. getView inflates a row or reuses one
 * through a TagHolder, then sets wider outer margins on the first and last rows.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.model.LiveAggregateTag;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedLiveTagAdapter extends BaseAdapter {

    private List<LiveAggregateTag> tags = new ArrayList<>();

    private int size =  0;

    private int itemWidth;

    private RelativeLayout.LayoutParams itemLayoutParams;

    private Context context;

    /**
     * Public, and read directly in getView. Changing it does not redraw anything, so
     * notifyDataSetChanged must follow for the new selection to show. It starts at 0, so the first
     * tag is selected by default.
     */
    public int selectedPosition;

    /**
     * Reassigned on every getView call to the current row's container params. It carries nothing
     * from one call to the next.
     */
    private ViewGroup.MarginLayoutParams marginParams;

    /**
     * Caches a row's three subviews in the row's tag, so a recycled convertView skips the
     * findViewById lookups.
     */
    static class TagHolder{
        RelativeLayout container;
        TextView titleView;
        View indicator;
    }
    public NewsFeedLiveTagAdapter(Context context){
        this.context = context;
        // getDimension returns pixels as a float, and the int cast drops any fraction.
        this.itemWidth =(int) context.getResources().getDimension(R.dimen.live_aggregate_more_tab_width);
    }

    private void updateItemWidth(){
        size = tags.size();
        if(size * itemWidth <= Variables.screenWidthForPortrait){
            this.itemWidth = (Variables.screenWidthForPortrait) / size;
            itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    public final void setTags(List<LiveAggregateTag> tags){
        // A null or empty list is ignored, so the previous tags stay shown. The tags are copied
        // into this adapter's own list, so later changes to the caller's list do not reach the
        // adapter.
        if(tags != null && tags.size() > 0){
            this.tags.clear();
            this.tags.addAll(tags);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException, as List.get
        // does.
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveAggregateTag item = (LiveAggregateTag) getItem(position);
        TagHolder tagHolder = null;
        if(convertView == null){
            tagHolder = new TagHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.live_aggregate_title_item_layout,null);
            tagHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            tagHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            tagHolder.indicator = convertView.findViewById(R.id.indicator);
            convertView.setTag(tagHolder);
        }else{
            tagHolder = (TagHolder) convertView.getTag();
        }

        //设置选中状态
        if(position == selectedPosition){
            // Color and indicator are set in both branches because a recycled row may still show
            // the other state.
            tagHolder.indicator.setVisibility(View.VISIBLE);
            tagHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            tagHolder.indicator.setVisibility(View.GONE);
            tagHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray_80));
        }

        // The container's params are cast and changed in place. Its parent must therefore give it
        // MarginLayoutParams, or the cast throws ClassCastException.
        marginParams = (ViewGroup.MarginLayoutParams) tagHolder.container.getLayoutParams() ;
        // With 3 tags, position 0 gets 15dp left and 10dp right, position 2 gets 10dp and 15dp,
        // and position 1 gets 10dp on both sides. With a single tag the position 0 test wins, so
        // that tag gets 15dp left and 10dp right.
        if(position == 0){
            marginParams.setMargins(DisplayUtil.dpToPx(15), 0, DisplayUtil.dpToPx(10), 0);
        }else if(position == getCount() - 1){
            marginParams.setMargins(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(15), 0);
        }else{
            marginParams.setMargins(DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(10), 0);
        }

        // Setting the params back makes the container request a new layout with the changed
        // margins.
        tagHolder.container.setLayoutParams(marginParams);
        tagHolder.titleView.setText(item.title);
        return convertView;
    }
}
