/*
 * Adapter for a photo grid that keeps five parallel lists indexed by grid position: photo ids,
 * thumbnail URLs, picture URLs, owner ids and captions. updateData replaces, prepends to or
 * appends to all five lists and then notifies the grid. updatePhotos builds the owner and caption
 * lists from the owning PhotosNew's dataHolder before calling updateData. getView reads the id and
 * URLs for a position, binds clicks through PhotosNew, and starts a thumbnail load sized to
 * PhotosNew.columnWidth.
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.IconImageView$IconType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PhotosNew$ImageAdapter extends BaseAdapter {
  /**
   * Its size is the grid's item count, so imageUrls and pictureUrls must be at least as long,
   * since getView indexes them at the same position.
   */
  private List<Long> photoIds;
  private List<String> imageUrls;
  private List<String> pictureUrls;
  private List<Long> ownerIds;
  private List<String> captions;
  private PhotosNew photosNew;
  
  public PhotosNew$ImageAdapter(PhotosNew photosNew) {
    this.photosNew = photosNew;
  }
  
  private void bindItemView(View view, long photoId, String imageUrl, String pictureUrl) {
    photosNew.bindPhotoClick(view, photoId);
    view.setTag(imageUrl);
    IconImageView iconImageView = (IconImageView) view.findViewById(R.id.icon_thumbnail);
    photosNew.bindPhotoClick(iconImageView, photoId);
    iconImageView.setLayoutParams(new RelativeLayout.LayoutParams(photosNew.columnWidth, photosNew.columnWidth));
    iconImageView.setIconType(IconImageView$IconType.NO_ICON);
    if (RenrenPhotoUtil.getImageType(pictureUrl) == 1)
      iconImageView.setIconType(IconImageView$IconType.GIF_ICON);
    LoadOptions loadOptions = new LoadOptions();
    loadOptions.imageOnFail = R.drawable.common_default_photo;
    loadOptions.setSize(photosNew.columnWidth, photosNew.columnWidth);
    RecyclingImageLoader.displayImage(iconImageView, imageUrl, loadOptions, new BaseImageLoadingListener() {
          @Override
          public void onLoadingStarted(String url, RecyclingImageView imageView, LoadOptions options) {
            super.onLoadingStarted(url, imageView, options);
            imageView.setImageDrawable(null);
          }
        });
  }
  
  @Override
  public int getCount() {
    int i = 0;
    // The lists stay null until the first replace call, so until then the grid reports zero items.
    if (this.photoIds == null)
      return i; 
    return this.photoIds.size();
  }
  
  @Override
  public Object getItem(int position) {
    return Integer.valueOf(position);
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // A recycled convertView keeps its inflated layout; only a missing one is inflated, without a
    // parent, from photo_grid_item_new.
    if (convertView == null)
      view = photosNew.layoutInflater.inflate(R.layout.photo_grid_item_new, null); 
    view.setClickable(true);
    long l = this.photoIds.get(position).longValue();
    String thumbnailUrl = this.imageUrls.get(position);
    String pictureUrl = this.pictureUrls.get(position);
    photosNew.bindPhotoClick(view, l);
    view.setTag(thumbnailUrl);
    IconImageView iconImageView = (IconImageView) view.findViewById(R.id.icon_thumbnail);
    photosNew.bindPhotoClick(iconImageView, l);
    // The thumbnail is square, columnWidth on each side, which matches the load size requested
    // below.
    iconImageView.setLayoutParams(new RelativeLayout.LayoutParams(photosNew.columnWidth, photosNew.columnWidth));
    // The icon is reset first because a recycled view may still carry an earlier item's GIF
    // marker; the marker is set again only when getImageType returns 1 for the picture URL.
    iconImageView.setIconType(IconImageView$IconType.NO_ICON);
    if (RenrenPhotoUtil.getImageType(pictureUrl) == 1)
      iconImageView.setIconType(IconImageView$IconType.GIF_ICON);
    LoadOptions loadOptions = new LoadOptions();
    loadOptions.imageOnFail = R.drawable.common_default_photo;
    loadOptions.setSize(photosNew.columnWidth, photosNew.columnWidth);
    RecyclingImageLoader.displayImage(iconImageView, thumbnailUrl, loadOptions, new BaseImageLoadingListener() {
          @Override
          public void onLoadingStarted(String url, RecyclingImageView imageView, LoadOptions options) {
            super.onLoadingStarted(url, imageView, options);
            // Clearing the drawable when loading starts keeps a recycled view from showing the
            // previous item's image until the new one arrives.
            imageView.setImageDrawable(null);
          }
        });
    new StringBuilder("position =").append(position);
    return view;
  }
  
  // mode -1 replaces the data, 0 prepends it, 1 appends it.
  public final void updateData(List<Long> photoIdList, List<String> imageUrlList, List<String> pictureUrlList, List<Long> ownerIdList, List<String> captionList, int mode) {
    // Modes 0 and 1 need a prior -1 call because the lists are null until then; any other mode
    // changes nothing but still notifies the grid.
    switch (mode) {
      case -1:
        // Replace copies each input into a new synchronized ArrayList, so later edits here leave
        // the caller's lists untouched.
        this.photoIds = Collections.synchronizedList(new ArrayList<>(photoIdList));
        this.imageUrls = Collections.synchronizedList(new ArrayList<>(imageUrlList));
        this.ownerIds = Collections.synchronizedList(new ArrayList<>(ownerIdList));
        this.captions = Collections.synchronizedList(new ArrayList<>(captionList));
        this.pictureUrls = Collections.synchronizedList(new ArrayList<>(pictureUrlList));
        break;
      case 0:
        // Prepending inserts the whole batch at index 0 in its given order, so [a, b] with a new
        // batch [x, y] becomes [x, y, a, b]; every list shifts the same way and stays aligned.
        this.photoIds.addAll(0, photoIdList);
        this.imageUrls.addAll(0, imageUrlList);
        this.ownerIds.addAll(0, ownerIdList);
        this.captions.addAll(0, captionList);
        this.pictureUrls.addAll(0, pictureUrlList);
        break;
      case 1:
        this.photoIds.addAll(photoIdList);
        this.imageUrls.addAll(imageUrlList);
        this.ownerIds.addAll(ownerIdList);
        this.captions.addAll(captionList);
        this.pictureUrls.addAll(pictureUrlList);
        break;
      default:
        break;
    }
    notifyDataSetChanged();
  }

  /**
   * Updates the grid from the album's lists in the same modes as updateData; each photo is the
   * album owner's, and the voice lists are not shown in the grid.
   */
  public final void updatePhotos(List<Long> photoIdList, List<String> headUrlList, List<String> largeUrlList, List<Long> voiceIdList, List<String> voiceUrlList, int mode) {
    List<Long> ownerIdList = new ArrayList<>();
    List<String> captionList = new ArrayList<>();
    for (int i = 0; i < photoIdList.size(); i++) {
      ownerIdList.add(photosNew.dataHolder.ownerId);
      // Caption i is description i of the data holder, or an empty string once the descriptions
      // run out: three photos with two descriptions give [d0, d1, ""].
      captionList.add(i < photosNew.dataHolder.descriptions.size() ? photosNew.dataHolder.descriptions.get(i) : "");
    }
    updateData(photoIdList, headUrlList, largeUrlList, ownerIdList, captionList, mode);
  }
}
