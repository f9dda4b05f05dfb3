/*
 * Supplies the cells of the stamp or tag gather grid from a list of StampOrTagGatherImage. getView
 * inflates a cell or reuses a recycled one. bindLikeViews wires the like icon and count to a
 * LikeCountUpdater registered with LikeManager. bindImage sizes the photo to a column width with
 * the same aspect ratio, loads its thumbnail and attaches a listener that opens its comments.
 * setImages replaces the list and appendImages extends it, each notifying the grid.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

class PhotoStampOrTagGatherFragment$StampGatherAdapter extends BaseAdapter {

        /**
         * Owned by the adapter; callers' lists are copied in with addAll, so later changes to a
         * passed list do not reach the grid.
         */
        private List<StampOrTagGatherImage> images = new ArrayList<StampOrTagGatherImage>();
        final PhotoStampOrTagGatherFragment fragment;

        public PhotoStampOrTagGatherFragment$StampGatherAdapter(PhotoStampOrTagGatherFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * 绑定likeview和likeicon
         * 
         * @param likeTextView
         * @param likeIcon
         * @param image
         */
        private void bindLikeViews(TextView likeTextView, ImageView likeIcon,StampOrTagGatherImage image) {
            // Both views show only when likeData exists and has a non-empty like key; otherwise
            // they are hidden and no updater or listener is set.
            boolean hasLike = image.likeData != null && !TextUtils.isEmpty(image.likeData.getLikeKey());
            likeTextView.setVisibility(hasLike ? View.VISIBLE : View.GONE);
            likeIcon.setVisibility(hasLike ? View.VISIBLE : View.GONE);
            if (!hasLike) {
                return;
            }
            // A new updater is built on every bind, wrapping this image's likeData and the cell's
            // icon and count text.
            LikeData likeData = new PhotoStampOrTagGatherFragment$LikeCountUpdater(
                    fragment,
                    image.likeData,
                    likeIcon, null, fragment.baseActivity, likeTextView, false);
            LikeManager.getInstance().register(likeData);
            // One listener serves both icon and text, so touching either acts on the same
            // likeData, tagged with source "stamptag_page".
            LikeOnTouchListener clickLikeFeed = new LikeOnTouchListener(likeData);
            clickLikeFeed.setSource("stamptag_page");
            likeIcon.setOnTouchListener(clickLikeFeed);

            likeData.setLiked2(likeData.isLiked());

            likeTextView.setOnTouchListener(clickLikeFeed);
        }

        private void bindImage(AutoAttachRecyclingImageView viewImage,StampOrTagGatherImage img) {
            if (img != null) {
                final String urlSmall = img.getThumbnailUrl();
                final long createTime = img.createTime;
                final long updateTime = img.updateTime;
                // Column width in pixels: half the portrait screen width after a 4 dp gap, e.g.
                // 1080 px with dpToPx(4) returning 12 gives (1080 - 12) / 2 = 534.
                int scope = (int) ((Variables.screenWidthForPortrait * 1.0
                        - Methods.dpToPx(4)) / 2.0);
                int scaleWidth = img.mImageWidth;
                int scaleHeight = img.mImageHeight;
                int originWidth = img.mImageWidth;
                int originHeight = img.mImageHeight;
                // Any other width is replaced by the column width and the height scaled in integer
                // math: 800 x 600 becomes 534 x (534 * 600 / 800) = 400. A width of 0 or less
                // keeps the original height rather than dividing by it.
                if (originWidth != scope) {
                    scaleWidth = scope;
                    scaleHeight = originWidth > 0 ? scaleWidth * originHeight / originWidth : scaleHeight;
                }
                new StringBuilder("original width:").append(originWidth)
                        .append(", original height:").append(originHeight)
                        .append("--scaled width:").append(scaleWidth)
                        .append(", scaled height:").append(scaleHeight);
                // The cell takes its final size before loading starts, and setSize asks the loader
                // for that same size.
                ViewGroup.LayoutParams params = viewImage.getLayoutParams();
                params.height = scaleHeight;
                params.width = scaleWidth;
                viewImage.setLayoutParams(params);

                // The view may be recycled from another position, so its old bitmap is cleared and
                // the loading placeholder shown until the new thumbnail arrives.
                viewImage.setBackgroundResource(R.drawable.album_photo_loading_default);
                viewImage.setImageBitmap(null);
                viewImage.setVisibility(View.VISIBLE);
                final LoadOptions lo = LoadOptions.defaultOption();
                lo.stubImage = R.drawable.album_photo_loading_default;
                lo.imageOnFail = R.drawable.common_default_image_selector;
                lo.setSize(scaleWidth, scaleHeight);

                viewImage.loadImage(urlSmall, lo, null);

                viewImage.setOnClickListener(new PhotoStampOrTagGatherFragment$StampGatherAdapter$1(
                        this, updateTime, createTime));

            } else {
                // INVISIBLE rather than GONE keeps the cell's space when there is no image.
                viewImage.setVisibility(View.INVISIBLE);
            }
        }

        public final void setImages(
                List<StampOrTagGatherImage> images) {
            // The clear is notified at once, so a null or empty new list leaves the grid empty;
            // appendImages notifies again only when it adds items.
            this.images.clear();
            notifyDataSetChanged();
            appendImages(images);
        }

        public final void appendImages(
                List<StampOrTagGatherImage> images) {
            if (images != null && images.size() > 0) {
                this.images.addAll(images);
                notifyDataSetChanged();
            }
        }

        public final int getImageCount() {
            return images.size();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private static StampOrTagGatherImage[] getImageArray() {
            StampOrTagGatherImage[] imgs = null;
            return imgs;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            PhotoStampOrTagGatherFragment$StampGatherAdapter$ViewHolder holder = null;
            // A fresh cell is inflated with no parent, gets a new holder filled with its views and
            // stores it as its tag; a recycled cell keeps the holder from its first inflate.
            if (convertView == null) {
                view = LayoutInflater.from(fragment.baseActivity).inflate(
                        R.layout.new_album_photo_stamp_gather_gridview_item, null);

                holder = new PhotoStampOrTagGatherFragment$StampGatherAdapter$ViewHolder(this, (byte) 0);
                holder.photoImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.left_photo);

                view.findViewById(R.id.left_photo_layout);
                holder.likeIcon = (ImageView) view.findViewById(R.id.like_single_icon);

                holder.likeCountText = (TextView) view.findViewById(R.id.like_single_text);

                view.findViewById(R.id.right_photo_layout);

                view.setTag(holder);
            } else {
                view = convertView;
            }
            // Read back from the tag on both paths; position must be below images.size(), which is
            // what getCount reports.
            holder = (PhotoStampOrTagGatherFragment$StampGatherAdapter$ViewHolder) view.getTag();
            // 设置like
            bindLikeViews(holder.likeCountText,
                    holder.likeIcon,
                    images.get(position));

            bindImage(holder.photoImage, images.get(position));
            return view;
        }
	};
