/*
 * List adapter for the store rows. Each bind first copies status and progress from any active
 * download task in DIYEmotionDownLoadManager's task map into the list. It then shows one of three
 * states by status: 2 a download button, 1 a progress bar, 0 an open layout. It attaches
 * DownloadClickListener and DetailClickListener and points each active task at the fragment's
 * UiHandler. updateStatusById is how DeleteReceiver resets a package.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.base.RenrenApplication;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class EmotionListAdapter extends BaseAdapter {
    
    /**
     * Owning fragment, read for mContext, mHandler and listEmotions during binding and by the
     * click listeners.
     */
    final BigEmotionStoreFragment fragment;
    /**
     * When ResponseRunnable builds the adapter, this is the same list object as
     * fragment.listEmotions, and getView reads both.
     */
    public List<BigEmotionPkg> pkgList;
    /**
     * Map from package id to download task, fetched once from the manager's singleton when the
     * adapter is built.
     */
    Map<Integer, DIYEmotionDownLoadManager$DownloadTask> taskMap;
    private Handler handler;

    private EmotionListAdapter(final BigEmotionStoreFragment fragment, final List pkgList, final Handler handler) {
        super();
        this.fragment = fragment;
        this.pkgList = (List<BigEmotionPkg>)pkgList;
        this.taskMap = DIYEmotionDownLoadManager.getInstance().getTaskMap();
    }

    EmotionListAdapter(final BigEmotionStoreFragment fragment, final List list, final Handler handler, final byte b) {
        this(fragment, list, handler);
    }

    /**
     * Resets the first package with id n to status 2 and progress 0 and drops its task, so getView
     * stops copying progress from it. The list refreshes only when a package matched.
     */
    void updateStatusById(final int n) {
        boolean b = false;
        final Iterator<BigEmotionPkg> iterator = this.pkgList.iterator();
        while (iterator.hasNext()) {
            final BigEmotionPkg current = iterator.next();
            if (n != current.packageId) {
                continue;
            }
            current.mStatus = 2;
            current.mProgress = 0;
            this.taskMap.remove(Integer.valueOf(n));
            b = true;
            break;
        }
        if (b) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        if (this.pkgList == null) {
            return 0;
        }
        return this.pkgList.size();
    }

    @Override
    public Object getItem(final int n) {
        if (this.pkgList == null) {
            return null;
        }
        return this.pkgList.get(n);
    }

    @Override
    public long getItemId(final int n) {
        return n;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        // The key is the row's package id, autoboxed to match the map's Integer keys.
        final DIYEmotionDownLoadManager$DownloadTask task = this.taskMap.get(this.pkgList.get(position).packageId);
        if (task != null) {
            final BigEmotionPkg taskPkg = (BigEmotionPkg) task.pkg;
            // Finds the task's package in pkgList by equals and copies its status and progress
            // onto that list entry, so the row bound below shows the task's progress.
            int indexOf = this.pkgList.indexOf(taskPkg);
            Methods.logInfo("emotionqbb1", "store index: " + indexOf);
            Methods.logInfo("emotionqbb1", "store mStatus:" + taskPkg.mStatus + ", mProgress:" + taskPkg.mProgress);
            BigEmotionPkg listPkg = pkgList.get(indexOf);
            listPkg.mStatus = taskPkg.mStatus;
            listPkg.mProgress = taskPkg.mProgress;
        }
        // Bound from fragment.listEmotions; since the adapter is built over that list, this is the
        // entry at the same position of pkgList.
        BigEmotionPkg bigEmotionPkg = this.fragment.listEmotions.get(position);
        final ViewHolder viewHolder;
        View convertView;
        // Views are inflated only for a new row, and recycled rows reuse the ViewHolder kept in
        // their tag. That is why each branch below sets every visibility it relies on.
        if (view == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(this.fragment.mContext, R.layout.list_item, null);
            viewHolder.itemView = convertView;
            viewHolder.thumbImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.thumb_image);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.detail_text);
            viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.vip_icon);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.header_text);
            viewHolder.downloadButton = (TextView) convertView.findViewById(R.id.download_button);
            viewHolder.progressLayout = (LinearLayout) convertView.findViewById(R.id.download_progress_layout);
            viewHolder.progressContainer = (FrameLayout) convertView.findViewById(R.id.fl_progress_container);
            viewHolder.progressBar = (ImageView) convertView.findViewById(R.id.iv_progress_bar);
            viewHolder.openLayout = (LinearLayout) convertView.findViewById(R.id.item_open_layout);
            viewHolder.dividerLayout = (LinearLayout) convertView.findViewById(R.id.top_list_item_divider);
            viewHolder.lastDividerLayout = (LinearLayout) convertView.findViewById(R.id.last_list_item_divider);
            convertView.setTag(viewHolder);
        } else {
            convertView = view;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the last row swaps the top divider for the bottom one. Other rows set both back,
        // because their views may have been the last row before.
        if (position == this.fragment.listEmotions.size() - 1) {
            viewHolder.dividerLayout.setVisibility(View.GONE);
            viewHolder.lastDividerLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerLayout.setVisibility(View.VISIBLE);
            viewHolder.lastDividerLayout.setVisibility(View.GONE);
        }
        viewHolder.thumbImage.loadImage(bigEmotionPkg.tinyThumbUrl);
        viewHolder.nameText.setText(bigEmotionPkg.mPackageName);
        viewHolder.descText.setText(bigEmotionPkg.description);
        if (bigEmotionPkg.vipOnly) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }
        // Rebinds the task to this fragment's UiHandler when it has none or another handler, so
        // the task's messages reach this list.
        if (task != null && (task.getHandler() == null || task.getHandler() != fragment.mHandler)) {
            Methods.logInfo("emotionqbb1", "store task.setViewWeakReference(mHandler)");
            task.setHandler(this.fragment.mHandler);
        }
        if (bigEmotionPkg.mStatus == 2) {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.progressLayout.setVisibility(View.GONE);
            viewHolder.openLayout.setVisibility(View.GONE);
            // VIP-only packages without Wi-Fi keep the button's space but hide it, and
            // DownloadClickListener ignores their clicks too.
            if (bigEmotionPkg.vipOnly && !Methods.isWifiConnected(RenrenApplication.getContext())) {
                viewHolder.downloadButton.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.downloadButton.setText("下载");
                viewHolder.downloadButton.setBackgroundResource(R.drawable.big_emotion_download_button_background);
            }
            // The listener is attached in both cases, with the row position captured for
            // DownloadClickListener.
            viewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, bigEmotionPkg, position));
        } else if (bigEmotionPkg.mStatus == 1) {
            Methods.logInfo("emotionqbb1", "STATUS_DOWNLOADING");
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.progressLayout.setVisibility(View.VISIBLE);
            viewHolder.openLayout.setVisibility(View.GONE);
            // The bar grows inside the container from a minimum of 10 times Variables.density to
            // the full width. E.g. density 2, container 200 px, progress 50 gives (200 - 20) * 50
            // / 100 + 20 = 110 px; progress 0 gives 20 px and 100 gives 200 px. This needs the
            // container's layout width to be a fixed pixel size.
            int width = viewHolder.progressContainer.getLayoutParams().width;
            Methods.logInfo("emotionqbb", "list length: " + width);
            Methods.logInfo("emotionqbb", "list progress: " + this.pkgList.get(position).mProgress);
            ViewGroup.LayoutParams layoutParams = viewHolder.progressBar.getLayoutParams();
            layoutParams.width = (int) ((width - Variables.density * 10.0F) * this.pkgList.get(position).mProgress / 100.0F
                    + Variables.density * 10.0F);
            viewHolder.progressBar.setLayoutParams(layoutParams);
        } else if (bigEmotionPkg.mStatus == 0) {
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.progressLayout.setVisibility(View.GONE);
            viewHolder.openLayout.setVisibility(View.VISIBLE);
        }
        // A row click opens the detail screen whatever state the package is in.
        viewHolder.itemView.setOnClickListener(new DetailClickListener(this, bigEmotionPkg));
        return convertView;
    }
}
