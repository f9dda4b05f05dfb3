package com.meltavex.mobile.providers.downloads.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.downloadprovider.R$id;
import com.meltavex.mobile.downloadprovider.R$layout;
import com.meltavex.mobile.downloadprovider.R$string;
import com.meltavex.mobile.providers.DownloadManager;
import com.meltavex.mobile.providers.downloads.DownloadProvider;
import com.meltavex.mobile.providers.downloads.DownloadService;

/**
 * The downloads screen: every download, newest first, with its state and progress. A finished
 * download opens its file, a failed one can be retried, a running one cancelled, and a long press
 * deletes one.
 */
public class DownloadList extends Activity {
    private DownloadManager downloadManager;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.download_list);
        setTitle(R$string.download_title);
        downloadManager = new DownloadManager(getContentResolver(), getPackageName());
        cursor = downloadManager.query();

        ListView listView = (ListView) findViewById(R$id.date_ordered_list);
        TextView emptyView = (TextView) findViewById(R$id.empty);
        emptyView.setText(R$string.no_downloads);
        listView.setEmptyView(emptyView);
        listView.setAdapter(new DownloadAdapter(this, cursor));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleItemClick(id, (Cursor) parent.getItemAtPosition(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirm(id, R$string.delete_download, R$string.remove_download);
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }

    private void handleItemClick(final long id, Cursor row) {
        int status = row.getInt(row.getColumnIndexOrThrow(DownloadProvider.COLUMN_STATUS));
        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL:
                openDownload(id, row.getString(row.getColumnIndexOrThrow(DownloadProvider.COLUMN_MIME_TYPE)));
                break;
            case DownloadManager.STATUS_FAILED:
                new AlertDialog.Builder(this)
                        .setMessage(R$string.dialog_failed_body)
                        .setPositiveButton(R$string.retry_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadManager.restart(id);
                                startService(new Intent(DownloadList.this, DownloadService.class));
                            }
                        })
                        .setNegativeButton(R$string.remove_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadManager.remove(id);
                            }
                        })
                        .show();
                break;
            default:
                confirm(id, R$string.download_running, R$string.button_cancel_download);
                break;
        }
    }

    /**
     * Asks with the message, and removes the download when the button is pressed.
     */
    private void confirm(final long id, int message, int button) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadManager.remove(id);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openDownload(long id, String mimeType) {
        Uri uri = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R$string.download_no_application_title, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One row per download; requeried whenever the provider changes.
     */
    private static final class DownloadAdapter extends CursorAdapter {
        DownloadAdapter(Context context, Cursor cursor) {
            super(context, cursor, FLAG_AUTO_REQUERY);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R$layout.download_list_item, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            String title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadProvider.COLUMN_TITLE));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadProvider.COLUMN_STATUS));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadProvider.COLUMN_TOTAL_BYTES));
            long current = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadProvider.COLUMN_CURRENT_BYTES));
            long modified = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadProvider.COLUMN_LAST_MODIFIED));

            ((TextView) view.findViewById(R$id.download_title)).setText(
                    title == null ? context.getString(R$string.download_unknown_title) : title);
            ((TextView) view.findViewById(R$id.status_text)).setText(statusText(status));
            ProgressBar progress = (ProgressBar) view.findViewById(R$id.download_progress);
            boolean inProgress = status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING;
            progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
            progress.setIndeterminate(total <= 0);
            if (total > 0) {
                progress.setMax(100);
                progress.setProgress((int) (current * 100 / total));
            }
            ((TextView) view.findViewById(R$id.size_text)).setText(total > 0
                    ? Formatter.formatFileSize(context, current) + " / " + Formatter.formatFileSize(context, total)
                    : Formatter.formatFileSize(context, current));
            ((TextView) view.findViewById(R$id.last_modified_date)).setText(
                    DateUtils.formatDateTime(context, modified, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }

        private static int statusText(int status) {
            switch (status) {
                case DownloadManager.STATUS_RUNNING:
                    return R$string.download_running;
                case DownloadManager.STATUS_PAUSED:
                    return R$string.download_paused;
                case DownloadManager.STATUS_SUCCESSFUL:
                    return R$string.download_success;
                case DownloadManager.STATUS_FAILED:
                    return R$string.download_error;
                default:
                    return R$string.download_queued;
            }
        }
    }
}
