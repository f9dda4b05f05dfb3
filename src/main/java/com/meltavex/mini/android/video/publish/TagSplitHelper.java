/*
 * Splits tags into pages of three laid-out rows each. setTagItems copies the source list.
 * splitTags adds one tag view per title to a throwaway FlowLayout, measures it at a fixed width,
 * and turns the layout's row-start indexes into inclusive index ranges. getSplitModels returns
 * those ranges. splitTags must run after setTagItems, or the ranges describe the old items.
 */
package com.meltavex.mini.android.video.publish;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;

import com.meltavex.mini.android.profile.info.FlowLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoTagInfoAdapter;
import com.meltavex.mini.android.video.entity.TagSplitModel;

import java.util.ArrayList;
import java.util.List;

public class TagSplitHelper {
    private static final String TAG = "TagSplitHelper";
    private ArrayList<TagInfoItem> tagItems;//数据源
    private Context mContext;
    private ArrayList<TagSplitModel> splitModels;

    public TagSplitHelper(Context context) {
        tagItems = new ArrayList<TagInfoItem>();
        splitModels = new ArrayList<TagSplitModel>();
        this.mContext=context;
    }

    /**
     * Replaces the contents rather than the reference, so later changes to the caller's list do
     * not reach the helper. A null argument fails in addAll.
     */
    public final void setTagItems(ArrayList<TagInfoItem> tagItems) {
        this.tagItems.clear();
        this.tagItems.addAll(tagItems);
    }

    /**
     *  标签排版 每三行的标签划为一页
     */
    public final void splitTags() {
        splitModels.clear();

        FlowLayout layout = new FlowLayout(mContext,null);
        for (int i = 0; i < tagItems.size(); i++) {
            View tagItem = VideoTagInfoAdapter
                    .createTagView(tagItems.get(i).title, mContext);
            layout.addView(tagItem);
        }

        // The width is the portrait screen width minus 75dp, passed as EXACTLY so rows wrap at
        // that width. The height is passed with AT_MOST and a fixed bound.
        int widthSpec = Variables.screenWidthForPortrait - Methods.dpToPx(75);
        int height = MeasureSpec.makeMeasureSpec(536870912,
                MeasureSpec.AT_MOST);
        layout.measure(
                MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY),
                height);
        List<Integer> lineStarts = layout.lineStartIndexes;
        for (int i = 0; i < lineStarts.size(); i+=3) {
            TagSplitModel model=new TagSplitModel();
            model.startIndex=lineStarts.get(i);
            // 计算该行为第几个view，然后作为endIndex
            int nextIndex = i + 3;
            // Example: row starts [0,4,9,13] give page 0..12, because the start at i+3=3 is 13,
            // minus 1. They then give page 13..size-1, because no start exists at index 6, so the
            // last tag index is used.
            model.endIndex=(nextIndex<lineStarts.size()?lineStarts.get(nextIndex):tagItems.size())-1;
            splitModels.add(model);
            Log.v(TAG,model.startIndex+" "+model.endIndex);
        }
    }

    public final ArrayList<TagSplitModel> getSplitModels() {
        return splitModels;
    }
}
