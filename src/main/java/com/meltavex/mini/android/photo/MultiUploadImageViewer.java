/*
 * Lets the user review images picked for upload: each page of the inherited gallery can be
 * rotated, deleted or filtered. The image path list, imageIndexes and imageFilters stay aligned by
 * position, and reverseTimes counts the pending quarter turns for each path. Rotations are only
 * shown on screen until confirm runs ConfirmTask, which rewrites each file rotated and then
 * finishes. After each change, updateResult stores the current lists as the activity's OK result.
 */
package com.meltavex.mini.android.photo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.img.ImageLoader$Request;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class MultiUploadImageViewer extends BaseImageViewerActivity {
    /**
     * Filter name per position, parallel to the image list; an entry is null when a filter result
     * arrives without an intent.
     */
    ArrayList imageFilters;
    ArrayList imageIndexes;
    ProgressDialog progressDialog;
    private AlertDialog.Builder confirmDialog;
    /**
     * Maps each path to its count of quarter turns still to be written. The count is unbounded and
     * is reduced modulo 4 when saving.
     */
    HashMap reverseTimes;
    @ViewMapping(2131231104)
    Button mConfirmBtn;
    @ViewMapping(2131231105)
    TextView mCountText;
    @ViewMapping(2131231103)
    View mFilterBtn;
    @ViewMapping(2131231102)
    View mReverseBtn;
    /**
     * True while a save runs; it is set by the task hooks and by saveReversedBitmaps.
     */
    AtomicBoolean saving = new AtomicBoolean(false);

    private boolean saveRotatedBitmap(int index, int times) {
        L.log("save bitmap index:%d, times:%d", Integer.valueOf(index), Integer.valueOf(times));
        // A multiple of 4 means no net rotation. An index of -1 is what indexOf returns for a path
        // no longer in the list. Both count as success with nothing written.
        if (times % 4 == 0 || index >= this.imageList.size() || index < 0) {
            return true;
        }
        times %= 4;
        FileOutputStream fileOutputStream = null;
        try {
            Bitmap source = imageLoader.getMemoryCache(getImageRequest(index));
            // Prefers the loader's cached bitmap and decodes the file only when the cached one is
            // missing or recycled.
            if (source == null || source.isRecycled()) {
                L.log("get bitmap form memory");
                source = ImageUtil.decodeBitmap((String) this.imageList.get(index));
            }
            if (source == null) {
                // A failed decode or a null from createBitmap is routed into the OutOfMemoryError
                // handler, which shows a toast and reports failure.
                throw new OutOfMemoryError();
            }
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate((float) (times * 90));
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            if (rotated == null) {
                throw new OutOfMemoryError();
            }
            L.log("save bitmap index:%d, times:%d, \nurl:%s", Integer.valueOf(index), Integer.valueOf(times), this.imageList.get(index));
            // Overwrites the source file in place with the rotated image as JPEG at quality 80.
            fileOutputStream = new FileOutputStream((String) this.imageList.get(index));
            rotated.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (OutOfMemoryError e) {
            Methods.showToast(2131362551, false);
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, so the stream is closed even after
            // a failure.
            Methods.closeQuietly(fileOutputStream);
            System.gc();
        }
        // Reached only after a successful write; it restarts the loader request for this position.
        evictBitmap(index);
        return true;
    }

    @Override
    public final void onPageBound(MultiTouchView multiTouchView, int position) {
        // Re-applies the pending quarter turns to a freshly bound page; the lookup needs every
        // listed path to be present in reverseTimes.
        multiTouchView.rotateBy(((Integer) this.reverseTimes.get(this.imageList.get(position))).intValue());
    }

    @Override
    protected final ImageLoader$Request getImageRequest(int position) {
        return new FileRequest((String) this.imageList.get(position));
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        updateResult();
    }

    final void evictBitmap(int position) {
        imageLoader.startLoad(getImageRequest(position));
    }

    @OnClick(2131231104)
    public void confirm() {
        new MultiUploadImageViewer$ConfirmTask(this).execute(new Object[0]);
    }

    @Override
    public final void saveExtraState(Bundle bundle) {
        bundle.putStringArrayList("urls", this.imageList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case -1:
                        String filter = null;
                        if (intent != null) {
                            // Only the first entry of the returned filter list is kept.
                            filter = intent.getStringArrayListExtra("filter_list").get(0);
                        }
                        this.imageFilters.set(this.currentPosition, filter);
                        evictBitmap(this.currentPosition);
                        // Drops the cached page view and notifies the adapter so the page is
                        // rebuilt with the new filter.
                        this.imageAdapter.viewCache.remove(this.imageList.get(this.currentPosition));
                        this.imageAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViewById(2131231103).setVisibility(View.GONE);
        this.mMultiUploadLeft.setVisibility(View.VISIBLE);
        this.mMultiUploadBottom.setVisibility(View.VISIBLE);
        this.imageIndexes = getIntent().getStringArrayListExtra("image_indexes");
        this.imageFilters = getIntent().getStringArrayListExtra("image_filters");
        this.reverseTimes = new HashMap();
        Iterator it = this.imageList.iterator();
        while (it.hasNext()) {
            // Every path starts with no pending rotation, which onPageBound and reverse rely on.
            this.reverseTimes.put((String) it.next(), Integer.valueOf(0));
        }
        // Must run before updateResult, which uses mCountText, because the annotated fields are
        // filled here.
        ViewMapUtil.mapViews(this, this.mMultiUploadBottom);
        ClickMapping.mapClicks(this.mMultiUploadBottom, this);
        this.mCountText.setText(Integer.toString(this.imageList.size()));
        updateResult();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(2131362552));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.confirmDialog = new AlertDialog.Builder(this).setMessage(2131362680).setPositiveButton(2131363223, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                MultiUploadImageViewer.this.evictBitmap(MultiUploadImageViewer.this.currentPosition);
                try {
                    // The file is deleted before the lists change; a failed delete is ignored and
                    // the entry is removed regardless.
                    new File((String) MultiUploadImageViewer.this.imageList.get(MultiUploadImageViewer.this.currentPosition)).delete();
                } catch (Exception e) {
                }
                // The map entry goes first because its key is read from the image list by position
                // before that entry is removed. The three list removals keep the parallel lists
                // aligned.
                MultiUploadImageViewer.this.reverseTimes.remove(MultiUploadImageViewer.this.imageList.get(MultiUploadImageViewer.this.currentPosition));
                MultiUploadImageViewer.this.imageIndexes.remove(MultiUploadImageViewer.this.currentPosition);
                MultiUploadImageViewer.this.imageFilters.remove(MultiUploadImageViewer.this.currentPosition);
                MultiUploadImageViewer.this.imageList.remove(MultiUploadImageViewer.this.currentPosition);
                L.log("reverse time:%d", Integer.valueOf(MultiUploadImageViewer.this.currentPosition));
                MultiUploadImageViewer.this.updateResult();
                // Deleting the last image confirms at once, which saves and closes the viewer with
                // empty lists as its result.
                if (MultiUploadImageViewer.this.imageList.isEmpty()) {
                    MultiUploadImageViewer.this.confirm();
                } else {
                    // currentPosition is not adjusted here; the title shows it against the reduced
                    // count.
                    MultiUploadImageViewer.this.mTitleText.setText(MultiUploadImageViewer.this.formatTitle(MultiUploadImageViewer.this.currentPosition + 1, MultiUploadImageViewer.this.imageList.size()));
                    MultiUploadImageViewer.this.imageAdapter.notifyDataSetChanged();
                }
            }
        }).setNegativeButton(2131362669, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
    }

    @OnClick(2131230819)
    void onSelectLeft() {
        this.confirmDialog.show();
    }

    @OnClick(2131231102)
    void reverse() {
        MultiTouchView multiTouchView = (MultiTouchView) this.mFullImageGallery.getSelectedView();
        // Rotates only when the selected page has a loaded bitmap, so the count matches what is on
        // screen.
        if (multiTouchView != null && multiTouchView.getBitmap() != null) {
            multiTouchView.rotateRight();
            String url = (String) this.imageList.get(this.currentPosition);
            this.reverseTimes.put(url, Integer.valueOf(((Integer) this.reverseTimes.get(url)).intValue() + 1));
        }
    }

    final void updateResult() {
        this.mCountText.setText(Integer.toString(this.imageList.size()));
        Intent intent = new Intent();
        intent.putStringArrayListExtra("urls", this.imageList);
        intent.putStringArrayListExtra("image_indexes", this.imageIndexes);
        intent.putStringArrayListExtra("image_filters", this.imageFilters);
        // -1 is RESULT_OK, the same code that onActivityResult checks for the filter result.
        setResult(-1, intent);
    }

    final void saveReversedBitmaps() {
        this.saving.set(true);
        ArrayList arrayList = new ArrayList();
        // Saves each path in the map's iteration order and stops at the first failure. The paths
        // already written are then reset to 0, so a later confirm does not rotate them twice.
        for (Map.Entry entry : (Set<Map.Entry>) this.reverseTimes.entrySet()) {
            L.log("save reversed bitmap :%s, %d", ((String) entry.getKey()).substring(((String) entry.getKey()).length() - 8), Integer.valueOf(this.imageList.indexOf(entry.getKey())));
            if (!saveRotatedBitmap(this.imageList.indexOf(entry.getKey()), ((Integer) entry.getValue()).intValue())) {
                break;
            }
            arrayList.add(entry.getKey());
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.reverseTimes.put((String) it.next(), Integer.valueOf(0));
        }
        this.saving.set(false);
    }

    @Override
    public final ArrayList getImageList() {
        // Reads the list from the launching intent under the same urls key that saveExtraState
        // writes.
        return getIntent().getStringArrayListExtra("urls");
    }

    @Override
    public final String formatTitle(int current, int total) {
        // For example, gives 3/10 for the third of ten images.
        return String.format("%d/%d", new Object[]{Integer.valueOf(current), Integer.valueOf(total)});
    }
}
