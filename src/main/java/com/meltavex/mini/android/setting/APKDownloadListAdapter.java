/*
 * Adapter that lists APK download tasks for the download page. The constructor takes a reversed
 * snapshot of the manager's tasks. getView binds each row's texts, progress, icon and action
 * button, attaches a click listener that cancels or installs, and stores a weak reference to the
 * fragment's handler on the task. The snapshot is never re-read, so tasks added later appear only
 * in a new adapter.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class APKDownloadListAdapter extends BaseAdapter {
    private static String TAG;
    private Context mContext;
    private LayoutInflater mInflater;
    private Handler mHandler;
    /**
     * Filled by getData in the constructor; position 0 holds the manager's last task.
     */
    private List<APKDownloadManager$DownloadTask> tasks = null;

    public APKDownloadListAdapter(Context c, Handler handler) {
        mContext = c;
        mHandler = handler;
        mInflater = LayoutInflater.from(mContext);
        getData();
    }

    /**
     * Copies the manager's download tasks, newest first.
     */
    private List<APKDownloadManager$DownloadTask> getData() {
        // A new list is filled and then reversed, so the manager's own order is untouched; manager
        // order [A, B, C] becomes [C, B, A] here.
        tasks = new ArrayList<APKDownloadManager$DownloadTask>();
        for (APKDownloadManager$DownloadTask task : APKDownloadManager.getInstance().getDownloadTasks()) {
            tasks.add(task);
        }
        Collections.reverse(tasks);
        return tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        APKDownloadManager$DownloadTask task = (APKDownloadManager$DownloadTask) getItem(position);

        APKDownloadListAdapter$ViewHolder holder = null;

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are cached in a holder; otherwise the holder comes from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.download_item, null);
            holder = new APKDownloadListAdapter$ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.appName);
            holder.descView = (TextView) convertView.findViewById(R.id.appDesc);
            holder.authorView = (TextView) convertView.findViewById(R.id.developer);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.actionButton = (Button) convertView.findViewById(R.id.actionButton);
            holder.iconView = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.appIcon);
            convertView.setTag(holder);
        } else {
            holder = (APKDownloadListAdapter$ViewHolder) convertView.getTag();
        }

        // Bind the listener and progress handler to the task shown in this row
        holder.actionButton.setOnClickListener(new APKDownloadListAdapter$1(this, task));
        Handler handler = mHandler;
        // A weak reference lets the task reach the handler without keeping it, and through it the
        // fragment, reachable. Each bind overwrites it, so the task points to the handler of the
        // adapter that drew it last.
        task.handlerRef = new WeakReference(handler);

        holder.nameView.setText(task.feature.getName());
        holder.descView.setText(task.feature.getDesc());
        holder.authorView.setText(task.feature.getAuthor());
        // The cast drops any fractional part of the progress value.
        holder.progressBar.setProgress((int) task.progress);

        // An inactive task shows the pause label and makes the button unclickable, whatever its
        // status.
        if (task.active == false) {
            holder.actionButton.setText(R.string.download_pause);
            holder.actionButton.setClickable(false);
        } else {
            // Statuses 0 to 3 each pick a label; any other status leaves the text the recycled row
            // had before.
            if (task.status == 1) {
                holder.actionButton.setText(R.string.downloading);
            } else if (task.status == 0) {
                holder.actionButton.setText(R.string.download_begin);
            } else if (task.status == 2) {
                holder.actionButton.setText(R.string.download_continue);
            } else if (task.status == 3) {
                holder.actionButton.setText(R.string.install);
            }
        }
        // A new LoadOptions is made for each bind, with a stub image drawable set before the icon
        // URL is loaded.
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.contact_book_header_icon;
        holder.iconView.loadImage(task.feature.getImageUrl(), options, null);

        return convertView;
    }
}
