/*
 * Grid adapter that shows the recommended backgrounds as square cells, each a third of the screen
 * width. getView obtains a holder and view through ViewMapUtil, records the checked position and
 * calls bindItem. bindItem loads the thumbnail and re-attaches any running download from the
 * shared DownloadBackgroundManager to the cell it is binding. It then shows exactly one state
 * view: the selection overlay, the default badge, the progress layout or the not-downloaded
 * layout. The adapter keeps its own copy of the item list, replaced through setData.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;
import java.util.List;

class ChatBackgroundFragment$RecommendBgGridAdapter extends BaseAdapter {
    private ChatBackgroundFragment fragment;
    private List<ChatBackgroundFragment$RecommendBgItem> items = new ArrayList<ChatBackgroundFragment$RecommendBgItem>();
    /**
     * Position of the last checked item bound by getView. It stays -1 until a checked item is
     * bound and is not reset by setData.
     */
    private int selectedPosition = -1;
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * One dp in pixels, used as the gap between cells.
     */
    private float onePx;
    private int screenWidth;
    private int itemSize;

    public ChatBackgroundFragment$RecommendBgGridAdapter(ChatBackgroundFragment chatBackgroundFragment, Context context) {
        super();
        this.fragment = chatBackgroundFragment;
        this.onePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        // For example, on a screen 1080 pixels wide at density 3, onePx is 3.0, so itemSize is
        // (1080 - 6) / 3 = 358.
        this.screenWidth = this.metrics.widthPixels;
        // Three square cells per row, separated by two 1dp gaps.
        this.itemSize = (int) (this.screenWidth - this.onePx * 2.0f) / 3;
    }

    private void bindItem(ChatBackgroundFragment$ViewHolder viewHolder, ChatBackgroundFragment$RecommendBgItem recommendBgItem) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
        layoutParams.height = this.itemSize;
        layoutParams.width = this.itemSize;
        viewHolder.imageView.setLayoutParams(layoutParams);
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(this.itemSize, this.itemSize);
        // login_bg_5 serves as both the placeholder and the error image; the default item loads a
        // bundled drawable instead of a URL.
        loadOptions.stubImage = R.drawable.login_bg_5;
        loadOptions.imageOnFail = R.drawable.login_bg_5;
        viewHolder.imageView.loadImage((recommendBgItem.isDefault ? RecyclingUtils$Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.component_default_background)) : recommendBgItem.getThumbUrl()), loadOptions, null);
        // Progress to show if a running task is found for this item; otherwise it stays 0.
        int i = 0;
        // Re-attach a running download to the item's current cell.
        for (DownloadBackgroundManager$DownloadTask downloadTask : this.fragment.downloadManager.tasks) {
            // Tasks match when their URL equals bgId. The downloading check means a task is
            // re-attached only when its item is bound before being flagged, for example after
            // loadData has rebuilt the items.
            if (downloadTask.info.url.equals(recommendBgItem.bgId) && !recommendBgItem.downloading) {
                recommendBgItem.setDownloading(true);
                // Clearing isExist makes the state choice below fall through to the downloading
                // branch.
                recommendBgItem.isExist = false;
                i = downloadTask.progress;
                // The new listener targets this holder and passes false, so finishing this
                // download does not open the options dialog.
                downloadTask.setListener(this.fragment.createDownloadListener(viewHolder, recommendBgItem, false));
            }
        }
        // Downloaded takes priority over downloading, and the checked overlay is shown only for a
        // downloaded item.
        if (recommendBgItem.isDownloaded()) {
            if (recommendBgItem.isChecked()) {
                viewHolder.defaultBadge.setVisibility(View.GONE);
                viewHolder.downloadingLayout.setVisibility(View.GONE);
                viewHolder.notDownloadedLayout.setVisibility(View.GONE);
                viewHolder.selectedOverlay.setVisibility(View.VISIBLE);
                return;
            }
            viewHolder.defaultBadge.setVisibility(View.VISIBLE);
            viewHolder.downloadingLayout.setVisibility(View.GONE);
            viewHolder.notDownloadedLayout.setVisibility(View.GONE);
            viewHolder.selectedOverlay.setVisibility(View.GONE);
        } else if (recommendBgItem.isDownloading()) {
            viewHolder.defaultBadge.setVisibility(View.GONE);
            viewHolder.downloadingLayout.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgress(i);
            viewHolder.notDownloadedLayout.setVisibility(View.GONE);
            viewHolder.selectedOverlay.setVisibility(View.GONE);
        } else {
            viewHolder.defaultBadge.setVisibility(View.GONE);
            viewHolder.downloadingLayout.setVisibility(View.GONE);
            viewHolder.notDownloadedLayout.setVisibility(View.VISIBLE);
            viewHolder.selectedOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pair obtainPairWithView = ViewMapUtil.obtainPairWithView(ChatBackgroundFragment$ViewHolder.class, convertView);
        ChatBackgroundFragment$ViewHolder viewHolder = (ChatBackgroundFragment$ViewHolder) obtainPairWithView.first;
        ChatBackgroundFragment$RecommendBgItem recommendBgItem = (ChatBackgroundFragment$RecommendBgItem) getItem(position);
        // Because this is recorded during binding, selectedPosition only reflects cells the grid
        // has actually bound.
        if (recommendBgItem.isChecked()) {
            this.selectedPosition = position;
        }
        bindItem(viewHolder, recommendBgItem);
        ((View) obtainPairWithView.second).setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
        return (View) obtainPairWithView.second;
    }

    /**
     * The adapter copies the references into its own list, so clearing the fragment's items does
     * not empty the grid until setData runs again.
     */
    public final void setData(List<ChatBackgroundFragment$RecommendBgItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
