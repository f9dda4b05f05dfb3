package com.meltavex.mini.android.video.recorder;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.video.IFilterChange;
import com.meltavex.mini.android.video.utils.FilterDataHelper;

import java.util.ArrayList;

/**
 * The live filter chooser of the recorder: a row of the filters of the current recorder mode,
 * shown in the screen's middle container, plus stepping to the previous or next filter by a fling.
 * The chosen filter is kept in currentFilter and handed to the IFilterChange listener.
 */
public class RealTimeFilterManager {
    private final Activity activity;
    private final IFilterChange filterChange;
    private final FrameLayout container;
    private HorizontalScrollView panel;
    private LinearLayout row;
    private ArrayList<FilterModel> models = new ArrayList<>();
    private int currentIndex = 0;
    /** The filter the camera picture goes through. */
    public FilterType currentFilter = FilterType.R000;
    /** Same as currentFilter; the editor gets its name. */
    public FilterType currentFilterType = FilterType.R000;

    public RealTimeFilterManager(Activity activity, IFilterChange filterChange, FrameLayout container) {
        this.activity = activity;
        this.filterChange = filterChange;
        this.container = container;
    }

    /** Mode 0 offers all filters, any other mode the subset. */
    public final void setRecorderMode(int recorderMode) {
        models = FilterDataHelper.getInstance().getModels(recorderMode);
        currentIndex = Math.max(0, FilterDataHelper.getInstance().getFilterIndex(recorderMode, currentFilter));
        if (row != null) {
            fillRow();
        }
    }

    public final boolean isShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public final void dismiss() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public final void toggleFilterPanel() {
        if (isShowing()) {
            dismiss();
            return;
        }
        if (panel == null) {
            panel = new HorizontalScrollView(activity);
            panel.setBackgroundColor(0x99000000);
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            panel.addView(row);
            container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            fillRow();
        }
        panel.setVisibility(View.VISIBLE);
    }

    public final void nextFilter() {
        if (!models.isEmpty()) {
            select((currentIndex + 1) % models.size());
        }
    }

    public final void previousFilter() {
        if (!models.isEmpty()) {
            select((currentIndex - 1 + models.size()) % models.size());
        }
    }

    final void select(int index) {
        if (index < 0 || index >= models.size()) {
            return;
        }
        currentIndex = index;
        currentFilter = models.get(index).filterType;
        currentFilterType = currentFilter;
        if (row != null) {
            markSelection();
        }
        if (filterChange != null) {
            filterChange.setFilter(currentFilter);
        }
    }

    private void fillRow() {
        row.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            FilterModel model = models.get(i);
            TextView item = new TextView(activity);
            item.setText(model.filterName);
            item.setPadding(24, 24, 24, 24);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            row.addView(item);
        }
        markSelection();
    }

    private void markSelection() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            item.setTextColor(i == currentIndex ? models.get(i).colorValue : Color.WHITE);
        }
    }
}
