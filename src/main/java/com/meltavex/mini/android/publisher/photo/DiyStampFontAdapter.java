/*
 * Backs a list of DIY stamp fonts, drawing each font's download state and handling taps that
 * either select a downloaded font or offer to download it. The state of each font lives on its
 * DiyStampFont enum constant, mainly its progress field (0 means not downloaded, 100 means ready,
 * and values in between mean downloading). That state is shared by every adapter and written by
 * the download callbacks. Picking a font records it as selectedFont and applies it to the editable
 * text stamp found in the container. The callbacks then redraw the list through the static
 * sInstance.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditView;
import com.meltavex.mini.android.publisher.photo.stamp.lib.StampLibFragment;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;

public class DiyStampFontAdapter extends BaseAdapter
{
    // Most recently created adapter; download callbacks refresh it on the main thread
    public static DiyStampFontAdapter sInstance;
    /**
     * The list this adapter serves; the constructor installs the item click handler on it.
     */
    private HListView listView;
    Activity mActivity;
    /**
     * Searched for the editable text stamp that receives the chosen font.
     */
    ViewGroup container;
    IDiyStampEditable editable;
    /**
     * Starts as DEFUALT and changes only to a font whose progress is 100.
     */
    DiyStampFont selectedFont = DiyStampFont.DEFUALT;

    /**
     * Calls DiyStampFont.initProcess before wiring the click handler, then registers itself as
     * sInstance last, so a newer adapter replaces any older one as the target of download
     * refreshes.
     */
    public DiyStampFontAdapter(Activity activity, ViewGroup parentView, HListView listView, IDiyStampEditable owner) {
        this.mActivity = activity;
        this.listView = listView;
        this.container = parentView;
        this.editable = owner;
        DiyStampFont.initProcess();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into DiyStampFont.values(), the same order that
                // getCount and getItem use.
                final DiyStampFont item = DiyStampFont.values()[position];
                // Tapping the font that is already selected does nothing.
                if (DiyStampFontAdapter.this.selectedFont == item) {
                    return;
                }
                if (item.progress == 100) {
                    // A font whose fontId is 0 skips the file check and is selected directly.
                    if (item.fontId != 0) {
                        // Make sure the downloaded font file can be loaded before selecting it
                        try {
                            Typeface.createFromFile(item.localPath);
                        } catch (Exception e) {
                            // A font file that cannot be loaded is deleted and the font goes back
                            // to not downloaded. The selection stays as it was.
                            Methods.logInfo("qbb", "load font failed: " + e);
                            new File(item.localPath).delete();
                            item.progress = 0;
                            DiyStampFontAdapter.this.notifyDataSetChanged();
                            return;
                        }
                    }
                    DiyStampFontAdapter.this.selectedFont = item;
                    DiyStampFontAdapter.this.notifyDataSetChanged();
                    // If the container holds no editable text stamp, only the selection and the
                    // list highlight change.
                    StampEditView byImageView = StampEditView.findEditableTextStamp(DiyStampFontAdapter.this.container);
                    if (byImageView != null) {
                        // The stamp receives the font as its enum ordinal, so it depends on
                        // DiyStampFont keeping its order.
                        byImageView.setDiyFont(item.ordinal());
                        byImageView.updateDiyText();
                        byImageView.updateLayout();
                        return;
                    }
                    return;
                }
                // Fonts still downloading (progress 1 to 99) match neither branch, so taps on them
                // are ignored.
                if (item.progress == 0) {
                    // Editing stays disabled while the dialog is open; the dismiss listener turns
                    // it back on and refreshes the editor.
                    DiyStampFontAdapter.this.editable.setEditEnabled(false);
                    // The dialog shows the font's preview image, its name and its size formatted
                    // into the download-size string; its extra button starts the download.
                    PhotoDialog create = new PhotoDialog$Builder(DiyStampFontAdapter.this.mActivity).setBottomOnly(true).setImageUri(item.previewUrl).setTitleRes(item.nameId, -1).setContentText(String.format(DiyStampFontAdapter.this.mActivity.getString(R.string.publisher_download_size), Float.valueOf(item.fontSize)), -1).setExtraListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without any network a toast is shown and no download starts, leaving
                            // progress at 0.
                            if (!Methods.isConnectedToAnyNetwork()) {
                                Methods.showToast(2131756355, false);
                                return;
                            }
                            DiyStampFontAdapter.this.downloadFont(item);
                        }
                    }).setBottomTextRes(R.string.publisher_download_reset_net).create();
                    create.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            DiyStampFontAdapter.this.editable.setEditEnabled(true);
                            DiyStampFontAdapter.this.editable.refreshEditor();
                        }
                    });
                    create.show();
                }
            }
        });
        sInstance = this;
    }

    /**
     * Refreshes the editor, makes sure the stamp directory exists and replaces any file at the
     * font's path with an empty one. It then starts a background download whose callbacks write
     * progress on the enum constant and post a list refresh. A request already running for the
     * same url and path is dropped.
     */
    private void downloadFont(final DiyStampFont diyStampFont) {
        this.editable.refreshEditor();
        DownloadBackgroundManager downloadManager = DownloadBackgroundManager.getInstance();
        DownloadBackgroundBaseInfo downloadBackgroundBaseInfo = new DownloadBackgroundBaseInfo();
        File file = new File(StampLibFragment.STAMP_SUFFIX);
        // If the directory is missing and cannot be created, the download is abandoned after
        // logging.
        if (!file.exists() && !file.mkdirs()) {
            Methods.logInfo("stampqbb", "make dir:" + file.getAbsolutePath() + " failed");
            return;
        }
        downloadBackgroundBaseInfo.url = diyStampFont.downUrl;
        downloadBackgroundBaseInfo.savePath = diyStampFont.localPath;
        File file2 = new File(downloadBackgroundBaseInfo.savePath);
        try {
            if (downloadManager.isDownloading(downloadBackgroundBaseInfo)) {
                return;
            }
            // A leftover file from an earlier attempt is removed so the download starts from an
            // empty file.
            if (file2.exists()) {
                file2.delete();
            }
            file2.createNewFile();
            downloadManager.startDownload(downloadBackgroundBaseInfo, new OnBackgroundDownloadListener() {
                @Override
                public final void onBackgroundStart() {
                }

                @Override
                public final void onDownloadComplete(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo2) {
                    int i;
                    Methods.logInfo("qbb", "onSuccess");
                    // Completion counts as success only if a file exists at localPath; otherwise
                    // progress goes back to 0 and the font can be downloaded again.
                    File file3 = new File(diyStampFont.localPath);
                    if (!file3.exists()) {
                        file3.delete();
                        i = 0;
                    } else {
                        i = 100;
                    }
                    diyStampFont.progress = i;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (DiyStampFontAdapter.sInstance != null) {
                                DiyStampFontAdapter.sInstance.notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public final void onDownloadFailed(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo2) {
                    Methods.logInfo("qbb", "onFailed");
                    // On failure, progress returns to 0 and the partial file is deleted, so the
                    // next tap offers the download dialog again.
                    diyStampFont.progress = 0;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (DiyStampFontAdapter.sInstance != null) {
                                DiyStampFontAdapter.sInstance.notifyDataSetChanged();
                            }
                        }
                    });
                    File file3 = new File(diyStampFont.localPath);
                    if (file3.exists()) {
                        file3.delete();
                    }
                }

                @Override
                public final void onDownloadPercent(int i) {
                    // A repeated percentage is skipped, so no refresh is posted when nothing
                    // visible changed.
                    if (diyStampFont.progress == i) {
                        return;
                    }
                    diyStampFont.progress = i;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (DiyStampFontAdapter.sInstance != null) {
                                DiyStampFontAdapter.sInstance.notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public final void onDownloadProgress(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo2) {
                    Methods.logInfo("qbb", "onCancel");
                    // Handled like a failure: progress returns to 0 and the file at localPath is
                    // deleted.
                    diyStampFont.progress = 0;
                    RenrenApplication.getApplicationHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (DiyStampFontAdapter.sInstance != null) {
                                DiyStampFontAdapter.sInstance.notifyDataSetChanged();
                            }
                        }
                    });
                    File file3 = new File(diyStampFont.localPath);
                    if (file3.exists()) {
                        file3.delete();
                    }
                }
            }, false);
        } catch (Exception e) {
            // An exception while creating the file or starting the download is only printed;
            // progress keeps its old value.
            e.printStackTrace();
        }
    }

    private void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Falls back to DEFUALT when the requested font's progress is not 100. It does not call
     * notifyDataSetChanged, so the list shows the change on its next redraw.
     */
    public final void setSelectedFont(DiyStampFont diyStampFont) {
        DiyStampFont.initProcess();
        if (diyStampFont.progress == 100) {
            this.selectedFont = diyStampFont;
        } else {
            this.selectedFont = DiyStampFont.DEFUALT;
        }
    }

    @Override
    public int getCount() {
        return DiyStampFont.values().length;
    }

    @Override
    public Object getItem(int position) {
        return DiyStampFont.values()[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, matching the enum ordinal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled rows through the ViewHolder stored as the row's tag, so findViewById
        // runs only when a row is first inflated.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(this.mActivity, R.layout.diy_stamp_font_vertical_item, null);
            viewHolder = new ViewHolder();
            viewHolder.fontImage = (ImageView) convertView.findViewById(R.id.diy_stamp_font_img);
            viewHolder.downloadImage = (ImageView) convertView.findViewById(R.id.diy_stamp_download_img);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.diy_stamp_font_progress);
            convertView.setTag(viewHolder);
            convertView.setId(position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DiyStampFont diyStampFont = (DiyStampFont) getItem(position);
        // The same selector image is used for every state; enabled and selected pick which
        // drawable state is shown.
        viewHolder.fontImage.setImageResource(diyStampFont.selectorId);
        // A ready font is enabled and marked selected only when it equals selectedFont; the
        // progress bar and download icon are hidden.
        if (diyStampFont.progress == 100) {
            if (diyStampFont == this.selectedFont) {
                viewHolder.fontImage.setEnabled(true);
                viewHolder.fontImage.setSelected(true);
            } else {
                viewHolder.fontImage.setEnabled(true);
                viewHolder.fontImage.setSelected(false);
            }
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
            viewHolder.downloadImage.setVisibility(View.GONE);
        } else {
            // A font that is not ready is disabled and keeps the download icon; the progress bar
            // is visible only while progress lies between 1 and 99.
            if (diyStampFont.progress == 0) {
                viewHolder.fontImage.setEnabled(false);
                viewHolder.progressBar.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.fontImage.setEnabled(false);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }
            // Set even at 0, so a recycled row does not keep another font's progress.
            viewHolder.progressBar.setProgress(diyStampFont.progress);
            viewHolder.downloadImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Implemented by the owner. setEditEnabled(false) is called when the download dialog opens and
     * setEditEnabled(true) when it is dismissed. refreshEditor is called on dismiss and when a
     * download starts.
     */
    public interface IDiyStampEditable {
        void refreshEditor();

        void setEditEnabled(boolean z);
    }

    /**
     * Holds a row's child views so getView can rebind them without looking them up again.
     */
    static class ViewHolder {
        ImageView downloadImage;
        ImageView fontImage;
        ProgressBar progressBar;

        private ViewHolder() {
        }
    }
}
