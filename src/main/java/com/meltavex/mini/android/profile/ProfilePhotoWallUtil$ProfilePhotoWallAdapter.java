/*
 * Grid adapter over the owner's shared photoList. It draws each cell, attaches the click handler
 * that fits whether the viewer owns the wall, and writes upload results back into the list.
 * Uploads flow from PhotoCropListener through UploadResponseCallback and ParseUploadResultTask
 * into applyUploadedPhoto. Each slot change then sends the full id list to the server through
 * updatePhotoIds and redraws on success.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.publisher.photo.PhotoManager$CropListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

public class ProfilePhotoWallUtil$ProfilePhotoWallAdapter extends BaseAdapter
{
  /**
   * One crop listener and one upload callback exist per adapter and are shared by every cell, so
   * the owner's upload fields decide which slot a result lands in.
   */
  PhotoManager$CropListener cropListener = new PhotoCropListener(this);
  final ProfilePhotoWallUtil owner;
  INetResponse uploadCallback = new UploadResponseCallback(this);

  public ProfilePhotoWallUtil$ProfilePhotoWallAdapter(ProfilePhotoWallUtil owner)
  {
    this.owner = owner;
  }

  private void bindClickListener(ProfilePhotoWallUtil$ProfilePhotoWallAdapter$PhotoHolder holder, ProfilePhotoWallData data, int position)
  {
    if (this.owner.isOwner)
      holder.photoView.setOnClickListener(new PhotoClickListener(this, data, position));
    else
      holder.photoView.setOnClickListener(new PhotoDetailClickListener(this, data));
  }

  private void applyReplacedPhoto(ProfilePhotoWallData data)
  {
    this.owner.photoList.get(this.owner.replacePosition).picUrl = data.picUrl;
    this.owner.photoList.get(this.owner.replacePosition).largePicUrl = data.largePicUrl;
    this.owner.photoList.get(this.owner.replacePosition).photoId = data.photoId;
    this.owner.photoList.get(this.owner.replacePosition).albumId = data.albumId;
    this.owner.photoList.get(this.owner.replacePosition).index = data.index;
    updatePhotoIds();
  }

  /**
   * Writes into replacePosition when isReplacing is set and replacePosition is not -1. Otherwise
   * the photo fills uploadPosition, its index becomes -1 and MarkNextSlotTask moves the add slot
   * to the next placeholder.
   */
  void applyUploadedPhoto(ProfilePhotoWallData data)
  {
    // Sends message 111 to the external handler, if any, through the application handler before
    // either branch writes the slot.
    RenrenApplication.getApplicationHandler().post(new SendUploadFailedMessageTask(this));
    if ((this.owner.isReplacing) && (this.owner.replacePosition != -1))
    {
      this.owner.photoList.get(this.owner.replacePosition).picUrl = data.picUrl;
      this.owner.photoList.get(this.owner.replacePosition).largePicUrl = data.largePicUrl;
      this.owner.photoList.get(this.owner.replacePosition).photoId = data.photoId;
      this.owner.photoList.get(this.owner.replacePosition).albumId = data.albumId;
      this.owner.photoList.get(this.owner.replacePosition).index = data.index;
      updatePhotoIds();
    }
    else
    {
      // uploadPosition must be a valid list index here; PhotoClickListener sets it when the add
      // slot is tapped.
      this.owner.photoList.get(this.owner.uploadPosition).picUrl = data.picUrl;
      this.owner.photoList.get(this.owner.uploadPosition).largePicUrl = data.largePicUrl;
      this.owner.photoList.get(this.owner.uploadPosition).photoId = data.photoId;
      this.owner.photoList.get(this.owner.uploadPosition).albumId = data.albumId;
      this.owner.photoList.get(this.owner.uploadPosition).index = -1;
      updatePhotoIds();
      RenrenApplication.getApplicationHandler().post(new MarkNextSlotTask(this));
    }
  }

  @Override
  public int getCount()
  {
    return this.owner.photoList.size();
  }

  @Override
  public Object getItem(int position)
  {
    if (this.owner.photoList.size() > position)
      return this.owner.photoList.get(position);
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ProfilePhotoWallData data;
    ProfilePhotoWallUtil$ProfilePhotoWallAdapter$PhotoHolder holder;
    // Recycled cells arrive with a holder in their tag, so only a fresh cell inflates the layout
    // and looks up the image view.
    if (convertView == null)
    {
      convertView = this.owner.mInflater.inflate(R.layout.photo_wall_item, null);
      holder = new ProfilePhotoWallUtil$ProfilePhotoWallAdapter$PhotoHolder(this);
      holder.photoView = ((RoundedImageView)convertView.findViewById(R.id.profile_photo_wall_item));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ProfilePhotoWallUtil$ProfilePhotoWallAdapter$PhotoHolder)convertView.getTag();
    }
    // 处理照片设置的方法
    this.owner.itemLayoutParams = ((FrameLayout.LayoutParams)holder.photoView.getLayoutParams());
    // With itemWidth 480 px and 3 px per dp, height is (480 - 27) / 2 = 226 and width is (480 -
    // 30) / 2 = 225 after integer division.
    this.owner.itemLayoutParams.height = ((this.owner.itemWidth - Methods.dpToPx(9)) / 2);
    this.owner.itemLayoutParams.width = ((this.owner.itemWidth - Methods.dpToPx(10)) / 2);
    holder.photoView.setLayoutParams(this.owner.itemLayoutParams);
    // 设置照片
    if (TextUtils.isEmpty(this.owner.photoList.get(position).picUrl))
      holder.photoView.setImageResource(this.owner.photoList.get(position).index);
    else
      holder.photoView.loadImage(this.owner.photoList.get(position).picUrl, null, new PhotoImageLoadingListener(this));
    // A new listener is built on every bind, so a recycled cell acts on the entry at its current
    // position.
    data = this.owner.photoList.get(position);
    // 绑定照片上的点击事件
    if (this.owner.isOwner) {
      // 是当前用户，绑定点击事件时候，弹出操作菜单，删除或替换
      holder.photoView.setOnClickListener(new PhotoClickListener(this, data, position));
    } else {
      // 不是当前用户，绑定照片点击事件，点击查看大图
      holder.photoView.setOnClickListener(new PhotoDetailClickListener(this, data));
    }
    return convertView;
  }

  void showUploadError()
  {
    // mHandler exists only after setHandler, so the message is skipped until then; the toast shows
    // either way.
    if (this.owner.mHandler != null)
      this.owner.mHandler.sendEmptyMessage(111);
    Methods.showToast("上传照片服务异常，请稍后再试哦", true);
  }

  /**
   * 更新照片数据
   */
  final void updatePhotoIds()
  {
    // Builds a comma-separated list of every nonzero photo id in slot order: ids 5, 0, 7 give
    // "5,7," and the trailing comma is cut to "5,7". If no id is nonzero, the string stays empty
    // and no request is sent.
    String ids = "";
    for (int i = 0; i < this.owner.photoList.size(); i++)
    {
      if (this.owner.photoList.get(i).photoId != 0L)
      {
        ids = ids + this.owner.photoList.get(i).photoId + ",";
      }
    }
    // The server reply leads to a redraw through RefreshPhotoIdsCallback only when it passes the
    // error check.
    RefreshPhotoIdsCallback refreshPhotoIdsCallback = new RefreshPhotoIdsCallback(this);
    if (!TextUtils.isEmpty(ids))
      ServiceProvider.replacePhotoWallPhoto(ids.substring(0, -1 + ids.length()), refreshPhotoIdsCallback);
  }

  @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
    // Only the five-argument util constructor sets completeScoreHelper, so walls built without it
    // just redraw.
    if (owner.completeScoreHelper != null)
      owner.completeScoreHelper.updateScore();
  }
}
