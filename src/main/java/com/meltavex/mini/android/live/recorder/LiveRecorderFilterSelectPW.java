/*
 * Shows a popup with a horizontal list of named filters and reports the user's pick. The static
 * FILTERS list is built once per class load and shared by every popup and by the adapter. The
 * adapter highlights the entry whose type equals selectedFilterType. A tap updates that selection,
 * notifies the registered listener only when it changed, refreshes the highlight, and always
 * closes the popup.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;

import java.util.ArrayList;

public class LiveRecorderFilterSelectPW extends PopupWindow implements AdapterView.OnItemClickListener {
    /**
     * The order here fixes list positions: row i shows FILTERS.get(i), so onItemClick can index it
     * directly.
     */
    static ArrayList<LiveRecorderFilterSelectPW$LiveFilter> FILTERS = new ArrayList<>();
    Context mContext;

    private LiveRecorderFilterSelectPW$OnLiveFilterSelectListener filterSelectListener;
    private HListView filterListView;
    private LiveRecorderFilterSelectPW$FilterListAdapter filterListAdapter;
    /**
     * Package-visible so the adapter can read it when coloring rows.
     */
    LiveRecorderFilterType selectedFilterType;

    static {
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("素颜", LiveRecorderFilterType.NONE));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-自然", LiveRecorderFilterType.K_DENOISE));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-白肤", LiveRecorderFilterType.K_SKINWHITEN));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-柔肤", LiveRecorderFilterType.K_ILLUSION));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-简单", LiveRecorderFilterType.K_SOFT_SHARPEN));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-轻嫩", LiveRecorderFilterType.K_SOFT_EXT));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-粉嫩", LiveRecorderFilterType.K_SMOOTH));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("K-嫩肤", LiveRecorderFilterType.K_SOFT));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("R-美颜", LiveRecorderFilterType.RRBEAUTY));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("R-磨皮", LiveRecorderFilterType.RRDERMA));
        FILTERS.add(new LiveRecorderFilterSelectPW$LiveFilter("R-美白", LiveRecorderFilterType.RRWHITE));
    }

    public LiveRecorderFilterSelectPW(Context context, int i, int i2) {
        super(i, i2);
        // Starts on K_ILLUSION, the fourth entry (position 3), so that row is highlighted before
        // any tap; the listener is not told of this default.
        this.selectedFilterType = LiveRecorderFilterType.K_ILLUSION;
        this.mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.live_recorder_filter_select_pw, null);
        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable, because PopupWindow relies on
        // one to dismiss on outside touches on older platform versions.
        setBackgroundDrawable(new ColorDrawable());
        this.filterListView = (HListView) inflate.findViewById(R.id.live_recorder_filter_list);
        this.filterListAdapter = new LiveRecorderFilterSelectPW$FilterListAdapter(this, (byte) 0);
        this.filterListView.setAdapter(this.filterListAdapter);
        this.filterListView.setOnItemClickListener(this);
    }

    public final void setOnLiveFilterSelectListener(LiveRecorderFilterSelectPW$OnLiveFilterSelectListener onLiveFilterSelectListener) {
        this.filterSelectListener = onLiveFilterSelectListener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        LiveRecorderFilterSelectPW$LiveFilter liveFilter = LiveRecorderFilterSelectPW$FilterListAdapter.getFilterAt(i);
        // Tapping the already selected filter skips the callback and refresh but still dismisses.
        if (this.selectedFilterType != liveFilter.filterType) {
            this.selectedFilterType = liveFilter.filterType;
            if (this.filterSelectListener != null) {
                this.filterSelectListener.onFilterSelected(this.selectedFilterType);
            }
            // Redraws the rows so the highlight moves to the new selection.
            this.filterListAdapter.notifyDataSetChanged();
        }
        dismiss();
    }
}
