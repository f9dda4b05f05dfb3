/*
 * Shows a list of image URL strings in week_star_dialog_item rows; BaseQuickAdapter calls convert
 * for each bound item.
 */
package com.meltavex.mini.android.discover.weekstar.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

import java.util.List;

public class WeekStarDailogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WeekStarDailogAdapter(@Nullable List<String> data) {
        super(R.layout.week_star_dialog_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    /**
     * Loads the string into that row's rounded user_icon view.
     */
    private static void bindImage(BaseViewHolder helper, String item) {
        RoundedImageView view = helper.getView(R.id.user_icon);
        view.loadImage(item);
    }
}
