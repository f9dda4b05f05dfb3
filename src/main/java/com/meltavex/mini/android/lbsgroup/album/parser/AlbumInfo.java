/*
 * Holds one album photo: its ids, owner, image URLs at three sizes, comment count, caption and
 * like data. It can be filled from a JSON object, with the creation time supplied by the caller.
 * It round-trips through a Parcel, and the field order in writeToParcel must match the Parcel
 * constructor exactly.
 */
package com.meltavex.mini.android.lbsgroup.album.parser;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.utils.json.JsonObject;

public class AlbumInfo implements Parcelable {
   private long createTime;   //照片创建时间
   private int photoId;
   private int albumId;
   private int ownerId; //主人id
   private String tinyUrl = "";
   private String mainUrl = "";
   private String largeUrl = "";
   private int commentCount;
   private String caption;
   private LikeDataImpl likeData;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeLong(this.createTime);
      out.writeInt(this.photoId);
      out.writeInt(this.albumId);
      out.writeInt(this.ownerId);
      out.writeString(this.tinyUrl);
      out.writeString(this.mainUrl);
      out.writeString(this.largeUrl);
      out.writeInt(this.commentCount);
      // likeData is written as a nested Parcelable and is read back with this class's loader.
      out.writeParcelable(likeData, flags);
   }

   private LikeData getLikeData() {
      return likeData;
   }

   private void setLikeData(LikeData likeData) {
      // Wraps the given LikeData in a new LikeDataImpl rather than storing it as is.
      this.likeData = new LikeDataImpl(likeData);
   }

   private void fillFromJson(JsonObject obj, long createTime) {
      this.createTime = createTime;
      // Numeric fields are narrowed from the JSON number to int, so values outside the int range
      // do not survive intact.
      this.photoId = (int)obj.getNum("photo_id");
      this.albumId = (int)obj.getNum("album_id");
      this.ownerId = (int)obj.getNum("owner_id");
      this.tinyUrl = obj.getString("tiny_url");
      this.mainUrl = obj.getString("main_url");
      this.largeUrl = obj.getString("large_url");
      this.commentCount = (int) obj.getNum("comment_count");
      caption = obj.getString("caption");
      //avoid null pointer exception
      caption = (caption == null ? "" : Html.fromHtml(caption).toString());

      JsonObject likeObj = obj.getJsonObject("like");
      // Like data is parsed with the photo's owner id, so ownerId has to be set first.
      likeData = LikeJsonParser.parseLikeData(likeObj, this.ownerId);
   }

   @Override
   public String toString() {
      StringBuilder str = new StringBuilder();
      str.append("albumId:").append(albumId);
      str.append("photoID:").append(photoId);
      str.append("ownerID:").append(ownerId);
      return str.toString();
   }

   public AlbumInfo() {
   }

   private AlbumInfo(long createTime,int albumId){
      this.createTime = createTime;
      this.albumId = albumId;
   }

   private AlbumInfo(Parcel in) {
      this.createTime = in.readLong();
      this.photoId = in.readInt();
      this.albumId = in.readInt();
      this.ownerId = in.readInt();
      this.tinyUrl = in.readString();
      this.mainUrl = in.readString();
      this.largeUrl = in.readString();
      this.commentCount = in.readInt();
      this.likeData = in.readParcelable(getClass().getClassLoader());
   }

   /**
    * Gives the package-level creator access to the private Parcel constructor; the byte argument
    * is ignored.
    */
   AlbumInfo(Parcel in, byte dummy) {
      this(in);
   }

   public static final Parcelable.Creator<AlbumInfo> CREATOR  = new AlbumInfo$1();
}
