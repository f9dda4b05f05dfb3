/*
 * Gathers the results of a batch of single-photo uploads into one album and posts that album as a
 * chat message to the room once every request has answered. One instance is shared by all requests
 * of a batch, so successes and failures advance the same response counter. Each success also adds
 * a photo and saves the server's album id and name per group in shared preferences. If every
 * upload fails, the last error's message is shown as a toast instead.
 */
package com.meltavex.mini.android.lbsgroup.album;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.node.Album;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photo;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photos;
import android.content.Context;

public class LbsGroupAlbumUploadResponse extends INetResponseAdapter {

    private String lastPhotoId;   //最后发送的图片ID
    private Room room;
    private int totalPhotos;        //上传图片总数
    private int successCount;       //成功数
    private int responseCount;          //返回的数量
    private String remark;          //评论
    private Album album;            //相册,如果是新建相册，上传成功后可以通过response取值

    /**
     * An empty albumId leaves the album id unset until a server response supplies one, and an
     * empty currentAlbum falls back to a title from app resources.
     */
    public LbsGroupAlbumUploadResponse(Room room, int totalPhotos, String albumId, String currentAlbum, String remark) {
        this.room = room;
        this.totalPhotos = totalPhotos;
        this.successCount = 0;
        this.responseCount = 0;
        this.remark = remark;

        album = new Album();
        if (!TextUtils.isEmpty(albumId)) {
            album.id = albumId;
        }
        if (!TextUtils.isEmpty(currentAlbum)) {
            album.title = currentAlbum;
        }
        else {
            album.title = RenrenApplication.getContext().getString(2131756025);
        }
        album.photos = new Photos();
    }

    private void sendAlbum() {
        if (album.photos.photos.size() > 0) {
            ChatMessageModel.sendAlbumMessage(room, album, lastPhotoId, remark);
        }
    }

    @Override
    public final void handleSuccess(INetRequest request, JsonObject response) {
        // Every success overwrites the album id and title with the server's values, so a newly
        // created album picks up its real id.
        album.id = String.valueOf(response.getNum("album_id"));
        album.title = response.getString("album_name");

        Photo photo = new Photo();
        photo.id = String.valueOf(response.getNum("photo_id"));
        photo.headImgUrl = response.getString("main_url");
        photo.mainImgUrl = response.getString("large_url");
        lastPhotoId = photo.id;

        album.photos.photos.add(photo);

        successCount += 1;
        responseCount += 1;

        // With 3 photos where the second fails, the third success brings responseCount to 3 and
        // sends the album with two photos.
        if (responseCount >= totalPhotos) {
            sendAlbum();
        }

        // 按groupID更新相册信息
        SharedPreferences preferences = RenrenApplication.getContext().getSharedPreferences("lbs_album_info_" + room.groupId, Context.MODE_PRIVATE);
        // The id and the name are committed in separate edits, and Integer.valueOf throws
        // NumberFormatException if the id is outside the int range.
        preferences.edit().putInt("album_id", Integer.valueOf(album.id)).commit();
        boolean b = preferences.edit().putString("album_name", album.title).commit();
        StringBuilder sb = new StringBuilder();
        sb.append("Update Lbs Album Info ").append(b ? "Success" : "Fail").append(" albumId:").append(album.id).append(" albumName:").append(album.title);
    }

    @Override
    public final void handleError(JsonObject error) {

        // A failure still counts as a response, so the batch can complete; if it is the last
        // answer and an earlier upload succeeded, the album is sent with only the successful
        // photos.
        responseCount += 1;
        if (responseCount >= totalPhotos) {
            if (successCount > 0) {
                sendAlbum();
            }
            else {
                String msg = error.getString("error_msg");
                if (msg != null && msg.length() > 0) {
                    Methods.showToast(msg, false);
                }
            }
        }
    }
}
