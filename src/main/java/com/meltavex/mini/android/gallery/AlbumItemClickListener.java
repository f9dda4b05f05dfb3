/*
 * Handles a tap on one album popup row. It works out which album IDs the row stands for, filters
 * the gallery to them, saves the ID list and title in preferences, then closes the popup and
 * resets the title arrow. Row 0 selects every known album ID. When mode 1 has videos, row 1
 * selects the single ID "-1" and filters with mode 3; any other row selects its own album. Tapping
 * the album that is already selected only closes the popup, without refiltering. All state lives
 * on the adapter's activity.
 */
package com.meltavex.mini.android.gallery;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;

import java.util.ArrayList;

    // 每一项的监听器
    class AlbumItemClickListener implements View.OnClickListener {
        /**
         * This is the adapter row index; 0 is the all-items row.
         */
        private int position;

        /**
         * The album bound to this row; AlbumAdapter passes null for row 0 and for the video row.
         */
        private AlbumItem item;

        /**
         * The listener reaches the shared activity state only through this adapter.
         */
        private AlbumAdapter adapter;

        AlbumItemClickListener(AlbumAdapter albumAdapter, int position,
                AlbumItem item) {
            adapter = albumAdapter;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A new list is built on each click, so the list stored in selectedAlbumIds is never
            // the same object as albumIds.
            ArrayList<String> selectedIds = new ArrayList<String>();
            if (position == 0) { // 第一项
                // The gallery is refiltered only when the current selection is null or holds at
                // most one ID. For example, when one album was chosen, this tap switches back to
                // all albums; when several IDs are already selected, only the saved name is
                // rewritten.
                if (adapter.activity.selectedAlbumIds == null
                        || adapter.activity.selectedAlbumIds.size() <= 1) {
                    // Every known album ID is copied into the new selection.
                    selectedIds.addAll(adapter.activity.albumIds);
                GalleryActivity.filterItems(adapter.activity, selectedIds, adapter.activity.galleryMode);
                    adapter.activity.selectedAlbumIds = selectedIds;
                    Methods.saveStringList(adapter.activity, "selected_album_id",
                            selectedIds, true);
                    // Only modes 1 and 2 change the title and saved name here; any other mode
                    // keeps the current title.
                    if (adapter.activity.galleryMode == 1) {
                        adapter.activity.setTitle("全部");
                        SharedPrefHelper.saveStringToDefault("selected_album_name", "全部");
                    } else if (adapter.activity.galleryMode == 2) {
                        adapter.activity.setTitle("全部图片");
                        SharedPrefHelper.saveStringToDefault("selected_album_name", "全部图片");
                    }
                } else {
                    // Mode 1 saves its all-items label; every other mode saves the mode 2 label.
                    SharedPrefHelper.saveStringToDefault("selected_album_name",
                            adapter.activity.galleryMode == 1 ? "全部" : "全部图片");
                }
            } else {
                // The video row exists only under the same condition that AlbumAdapter.getView
                // uses, so the position checks below line up with the drawn rows.
                boolean turnToVideoMode = adapter.activity.galleryMode == 1
                        && adapter.activity.videoCount != 0;
                if (turnToVideoMode) { // 列表中含有视频项
                    if (position == 1) { // 这一项是“视频”
                        // The selection is already just "-1": the popup is closed and the method
                        // returns without reloading.
                        if (adapter.activity.selectedAlbumIds != null
                                && adapter.activity.selectedAlbumIds.size() == 1
                                && adapter.activity.selectedAlbumIds.get(0).equals(
                                        "-1")) { // 已经处于视频模式了
                            adapter.activity.dismissAlbumPopup();
                            // Modes 1 and 2 keep the down arrow. Any other mode removes the
                            // drawable and the title's click listener, so the title no longer
                            // reopens the popup.
                            if (adapter.activity.galleryMode == 1
                                    || adapter.activity.galleryMode == 2) {
                                adapter.activity.titleView
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                adapter.activity.getResources()
                                                        .getDrawable(
                                                                R.drawable.arrow_down_icon),
                                                null);
                            } else {
                                adapter.activity.titleView
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null, null, null, null);
                                adapter.activity.titleView.setOnClickListener(null);

                            }
                            return;
                        }
                        // 只选择-1的相册是视频相册
                        selectedIds.add("-1");
                        // Filtering uses mode 3 instead of galleryMode, so the video album is
                        // loaded under its own mode.
                        GalleryActivity.filterItems(adapter.activity, selectedIds, 3);
                        adapter.activity.selectedAlbumIds = selectedIds;
                        Methods.saveStringList(adapter.activity,
                                "selected_album_id", selectedIds, true);
                        adapter.activity.setTitle("video");
                        SharedPrefHelper.saveStringToDefault("selected_album_name", "video");
                    } else {
                        // 已经处于该相册模式了
                        if (item != null
                                && adapter.activity.selectedAlbumIds != null
                                && adapter.activity.selectedAlbumIds.size() == 1
                                && TextUtils.equals(item.albumId, adapter.activity.selectedAlbumIds
                                        .get(0))) {
                            adapter.activity.dismissAlbumPopup();
                            if (adapter.activity.galleryMode == 1
                                    || adapter.activity.galleryMode == 2) {
                                adapter.activity.titleView
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null,
                                                null,
                                                adapter.activity.getResources()
                                                        .getDrawable(
                                                                R.drawable.arrow_down_icon),
                                                null);
                            } else {
                                adapter.activity.titleView
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                                null, null, null, null);
                                adapter.activity.titleView.setOnClickListener(null);

                            }
                            return;
                        }
                        // The single ID comes from the album that AlbumAdapter bound to this row.
                        selectedIds.add(item.albumId);
                        GalleryActivity.filterItems(adapter.activity, selectedIds, adapter.activity.galleryMode);
                        adapter.activity.selectedAlbumIds = selectedIds;
                        Methods.saveStringList(adapter.activity,
                                "selected_album_id", selectedIds, true);
                        adapter.activity.setTitle(item.albumName);
                        SharedPrefHelper.saveStringToDefault("selected_album_name",
                                item.albumName);
                    }
                } else {
                    // 已经处于该相册模式了
                    if (item != null && adapter.activity.selectedAlbumIds != null
                            && adapter.activity.selectedAlbumIds.size() == 1
                            && TextUtils.equals(item.albumId, adapter.activity.selectedAlbumIds.get(0))) {
                        adapter.activity.dismissAlbumPopup();
                        if (adapter.activity.galleryMode == 1
                                || adapter.activity.galleryMode == 2) {
                            adapter.activity.titleView
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            null,
                                            null,
                                            adapter.activity.getResources()
                                                    .getDrawable(
                                                            R.drawable.arrow_down_icon),
                                            null);
                        } else {
                            adapter.activity.titleView
                                    .setCompoundDrawablesWithIntrinsicBounds(
                                            null, null, null, null);
                            adapter.activity.titleView.setOnClickListener(null);
                        }
                        return;
                    }
                    selectedIds.add(item.albumId);
                    // The mode-specific branches above converge here: the new list is filtered,
                    // stored on the activity and persisted under the same key.
                    GalleryActivity.filterItems(adapter.activity, selectedIds, adapter.activity.galleryMode);
                    adapter.activity.selectedAlbumIds = selectedIds;
                    Methods.saveStringList(adapter.activity,
                            "selected_album_id", selectedIds, true);
                    adapter.activity.setTitle(item.albumName);
                    SharedPrefHelper.saveStringToDefault("selected_album_name", item.albumName);
                }
            }
            // Every path that changed the selection ends here, closing the popup and resetting the
            // arrow by mode, the same way as the early returns.
            adapter.activity.dismissAlbumPopup();
            if (adapter.activity.galleryMode == 1
                    || adapter.activity.galleryMode == 2) {
                adapter.activity.titleView.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        adapter.activity.getResources().getDrawable(
                                R.drawable.arrow_down_icon), null);
            } else {
                adapter.activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
                adapter.activity.titleView.setOnClickListener(null);

            }
        }
    }
