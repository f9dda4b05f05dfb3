/*
 * Backs the main list with the fragment's tagHotModels list, which it reads and rewrites in place
 * rather than copying. Each model's viewType picks one of four row shapes: 0 is the sticker
 * section header, 1 a sticker tag row with up to three thumbnails, 2 the topic section header and
 * 3 a topic row. Types 1 and 3 reuse a recycled view through a holder kept in its tag, while both
 * header types inflate a new view on each call. The fragment calls replaceModels after each load.
 */
package com.meltavex.mini.android.discover;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.List;

class DiscoverTagHotGatherFragment$DiscoverTagHotAdapter extends BaseAdapter {

        /**
         * The owning fragment: its tagHotModels list is this adapter's only data, and its activity
         * supplies the inflater.
         */
        final DiscoverTagHotGatherFragment fragment;

        private DiscoverTagHotGatherFragment$DiscoverTagHotAdapter(DiscoverTagHotGatherFragment fragment) {
            super();
            this.fragment = fragment;
        }

        /**
         * The byte argument is never read; this constructor only forwards to the private one.
         */
        DiscoverTagHotGatherFragment$DiscoverTagHotAdapter(DiscoverTagHotGatherFragment fragment, byte b) {
            this(fragment);
        }

        /**
         * Appends after the current rows and redraws; a null or empty list changes nothing and
         * skips the redraw.
         */
        private void appendTagModels(List<DiscoverTagHotGatherFragment$TagHotModel> models) {
            if ((models != null) && (models.size() > 0)) {
                this.fragment.tagHotModels.addAll(models);
                notifyDataSetChanged();
            }
        }

        /**
         * Clears first, so null or an empty list leaves the main list with no rows; the redraw
         * runs in every case.
         */
        public void replaceModels(List<DiscoverTagHotGatherFragment$TagHotModel> models) {
            this.fragment.tagHotModels.clear();
            if ((models != null) && (models.size() > 0)) {
                this.fragment.tagHotModels.addAll(models);
            }
            notifyDataSetChanged();
        }

        /**
         * Like getItem and getItemViewType, this makes no bounds check, so position must lie in 0
         * to getCount() - 1.
         */
        private DiscoverTagHotGatherFragment$TagHotModel getModel(int position) {
            return this.fragment.tagHotModels.get(position);
        }

        @Override
        public int getCount() {
            return this.fragment.tagHotModels.size();
        }

        @Override
        public Object getItem(int position) {
            return this.fragment.tagHotModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so a row's id changes whenever replaceModels reorders or
            // removes rows.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // ListView only hands getView a recycled view of the same type, which is what lets
            // cases 1 and 3 cast the tag to their own holder; the value must lie in 0 to 3, below
            // getViewTypeCount.
            DiscoverTagHotGatherFragment$TagHotModel required = this.fragment.tagHotModels.get(position);
            return required.viewType;
        }

        @Override
        public int getViewTypeCount() {
            // One type per viewType value 0 to 3, matching the cases in getView.
            return 4;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final DiscoverTagHotGatherFragment$TagHotModel model = this.fragment.tagHotModels.get(position);

            // A viewType outside 0 to 3 matches no case, and the incoming view, possibly null, is
            // returned as it is.
            switch (model.viewType) {
                case 0:
                    // Case 0 ignores the recycled view and inflates the shared header layout
                    // afresh, setting its fixed text and hiding the two views that case 2 shows.
                    view = LayoutInflater.from(this.fragment.activity).inflate(
                            2131427552, null);
                    ((TextView) view
                            .findViewById(2131297645))
                            .setText("贴纸");
                    ((TextView) view
                            .findViewById(2131297644))
                            .setVisibility(View.INVISIBLE);
                    ((ImageView) view
                            .findViewById(2131297635))
                            .setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$TagViewHolder tagViewHolder;
                    // New row: each child is looked up once and the holder is stored in the tag; a
                    // recycled row of this type already carries one.
                    if (view == null) {
                        tagViewHolder = new DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$TagViewHolder(
                                this, (byte) 0);
                        view = LayoutInflater.from(this.fragment.activity)
                                .inflate(2131427692, null);
                        tagViewHolder.nameView = ((TextView) view
                                .findViewById(2131300407));
                        tagViewHolder.countView = ((TextView) view
                                .findViewById(2131300396));
                        tagViewHolder.descView = ((TextView) view
                                .findViewById(2131300397));
                        tagViewHolder.thumbViews[0] = ((AutoAttachRecyclingImageView) view
                                .findViewById(2131300403));
                        tagViewHolder.thumbViews[1] = ((AutoAttachRecyclingImageView) view
                                .findViewById(2131300404));
                        tagViewHolder.thumbViews[2] = ((AutoAttachRecyclingImageView) view
                                .findViewById(2131300405));
                        view.setTag(tagViewHolder);
                    } else {
                        tagViewHolder = (DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$TagViewHolder) view
                                .getTag();
                    }
                    // Only a non-empty name is written; otherwise the text already in the view
                    // stays.
                    if (!(TextUtils.isEmpty(model.name))) {
                        tagViewHolder.nameView.setText(model.name);
                    }

                    // GONE rather than INVISIBLE, so an empty description takes no space in the
                    // row.
                    if (TextUtils.isEmpty(model.showDesc)) {
                        tagViewHolder.descView.setVisibility(View.GONE);
                    } else {
                        tagViewHolder.descView.setVisibility(View.VISIBLE);
                        tagViewHolder.descView.setText(model.showDesc);
                    }

                    // For example a count of 12 shows "共12张"; zero or less hides the view.
                    if (model.photoCount > 0) {
                        tagViewHolder.countView.setVisibility(View.VISIBLE);
                        tagViewHolder.countView.setText("共" + model.photoCount
                                + "张");
                    } else {
                        tagViewHolder.countView.setVisibility(View.GONE);
                    }

                    // A null slot is made INVISIBLE rather than GONE so the other thumbnails keep
                    // their places; a slot whose derived URL is empty stays visible and starts no
                    // new load.
                    for (int i = 0; i < model.tagImages.length; ++i) {
                        AutoAttachRecyclingImageView thumb = tagViewHolder.thumbViews[i];
                        DiscoverTagHotGatherFragment$TagHotModel$TagImage tagImage = model.tagImages[i];
                        if (tagImage == null)
                            thumb.setVisibility(View.INVISIBLE);
                        else {
                            thumb.setVisibility(View.VISIBLE);
                            String thumbUrl = tagImage.getThumbUrl();
                            if (!(TextUtils.isEmpty(thumbUrl))) {
                                // A fresh options object per load sets the placeholder and failure
                                // images.
                                LoadOptions loadOptions = LoadOptions
                                        .defaultOption();
                                loadOptions.stubImage = 2131232818;
                                loadOptions.imageOnFail = 2131232819;
                                thumb.loadImage(thumbUrl, loadOptions, null);
                            }
                        }
                    }
                    break;
                case 2:
                    // Case 2 reuses the header layout of case 0 with its two extra views visible,
                    // and a click anywhere on it opens HotListFragment.
                    view = LayoutInflater.from(this.fragment.activity).inflate(
                            2131427552, null);
                    ((TextView) view
                            .findViewById(2131297645))
                            .setText("话题");
                    ((TextView) view
                            .findViewById(2131297644))
                            .setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            HotListFragment.start(fragment.activity);
                        }
                    });
                    ((ImageView) view
                            .findViewById(2131297635))
                            .setVisibility(View.VISIBLE);
                    break;
                case 3:
                    DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$HotViewHolder HotViewHolder;
                    // Same holder pattern as case 1, applied to the topic row layout.
                    if (view == null) {
                        HotViewHolder = new DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$HotViewHolder(
                                this, (byte) 0);
                        view = LayoutInflater.from(this.fragment.activity).inflate(
                                2131427516, null);
                        HotViewHolder.thumbView = ((AutoAttachRecyclingImageView) view
                                .findViewById(2131297631));
                        HotViewHolder.titleView = ((TextView) view
                                .findViewById(2131297633));
                        HotViewHolder.descView = ((TextView) view
                                .findViewById(2131297632));
                        view.setTag(HotViewHolder);
                    } else {
                        HotViewHolder = (DiscoverTagHotGatherFragment$DiscoverTagHotAdapter$HotViewHolder) view
                                .getTag();
                    }
                    // With an empty thumbUrl no load starts.
                    if (!(TextUtils.isEmpty(model.thumbUrl))) {
                        LoadOptions loadOptions = LoadOptions.defaultOption();
                        loadOptions.stubImage = 2131232818;
                        loadOptions.imageOnFail = 2131232819;
                        HotViewHolder.thumbView.loadImage(model.thumbUrl,
                                loadOptions, null);
                    }
                    // The title is wrapped in '#' on both sides, e.g. "food" shows "#food#", the
                    // same form onItemClick passes when it opens the topic.
                    HotViewHolder.titleView.setText("#" + model.title + "#");
                    HotViewHolder.descView.setText(model.description);
                    break;
            }
            return view;
        }

        /**
         * Does for a single thumbnail what the loop in case 1 does per slot: it hides the view for
         * a null image, and otherwise shows it and loads the derived URL when that URL is
         * non-empty.
         */
        private static void loadTagImage(AutoAttachRecyclingImageView thumbView,
                DiscoverTagHotGatherFragment$TagHotModel$TagImage tagImage) {
            if (tagImage == null) {
                thumbView.setVisibility(View.INVISIBLE);
            } else {
                thumbView.setVisibility(View.VISIBLE);
                String thumbUrl = tagImage.getThumbUrl();
                if (!(TextUtils.isEmpty(thumbUrl))) {
                    LoadOptions loadOptions = LoadOptions.defaultOption();
                    loadOptions.stubImage = 2131232818;
                    loadOptions.imageOnFail = 2131232819;
                    thumbView.loadImage(thumbUrl, loadOptions, null);
                }
            }
        }

    }
