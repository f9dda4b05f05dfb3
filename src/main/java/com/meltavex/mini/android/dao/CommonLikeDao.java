/*
 * Stores and reads like types, kept as id, net_url and local_url rows behind LikeTypeModel's URI.
 * A row is only useful while its local file exists. Inserts are refused for a missing file, and
 * both readers delete any row whose file has gone before skipping it.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LoadStatus;
import com.meltavex.mini.android.model.LikeTypeModel;
import com.meltavex.mini.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonLikeDao implements com.meltavex.mini.android.dao.DAO {

    /**
     * Stores a like whose local file exists; returns null when the file is missing.
     */
    public static Uri insertLike(Context context, Like like) {

        // A null like throws IllegalStateException; a like whose file is missing returns null
        // without writing anything.
        if (like == null) {
            throw new IllegalStateException("can not insert a null like into db");
        } else if(!FileUtils.pathExists(like.localPath)) {
            return null;
        }
        ContentValues values = new ContentValues();
        // like.type is written to the id column, the key that deleteLikeById and getLikeByType
        // match on.
        values.put("id", like.type);
        values.put("net_url", like.url);
        values.put("local_url", like.localPath);
        return context.getContentResolver().insert(LikeTypeModel.getInstance().getUri(), values);
    }
    
    /**
     * Returns the number of rows deleted for this id.
     */
    private static int deleteLikeById(Context context, int likeId) {
        return context.getContentResolver().delete(LikeTypeModel.getInstance().getUri(),
                "id=?", new String[]{String.valueOf(likeId)});
    }
    
    /**
     * Never returns null: no cursor or no rows gives an empty list. An exception mid-loop returns
     * the likes read so far, and the cursor is still closed afterwards.
     */
    public final List<Like> getAllLikes(Context context) {
        List<Like> result = new ArrayList<Like>();
        Cursor cursor = context.getContentResolver().query(LikeTypeModel.getInstance().getUri(), null,
                null, null, null);
        if(cursor != null && cursor.getCount() > 0) {
            try {
                while(cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndex("id"));
                    String localPath = cursor.getString(cursor.getColumnIndex("local_url"));
                    // A stale row is deleted during iteration; this cursor keeps its rows, so the
                    // loop simply moves on.
                    if(!FileUtils.pathExists(localPath)) {
                        deleteLikeById(context, type);
                        continue;
                    }
                    Like item = new Like();
                    item.type = type;
                    item.url = cursor.getString(cursor.getColumnIndex("net_url"));
                    item.localPath = localPath;
                    item.loadStatus = LoadStatus.LOADED;
                    result.add(item);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        if(cursor != null) {
            cursor.close();
        }
        return result;
    }
    
    public final Like getLikeByType(Context context, int type) {
        Like like = null;
        Cursor cursor = context.getContentResolver().query(LikeTypeModel.getInstance().getUri(), null, "id=?",
                new String[]{String.valueOf(type)}, null);
        // Only an exactly single match is read. Zero or several rows return null, and a row whose
        // file is missing is deleted and also yields null.
        if(cursor != null && cursor.getCount() == 1){
            if(cursor.moveToFirst()) {
                try{
                    String localPath = cursor.getString(cursor.getColumnIndex("local_url"));
                    if(!FileUtils.pathExists(localPath)) {
                        deleteLikeById(context, type);
                    } else {
                        like = new Like();
                        like.type = type;
                        like.url = cursor.getString(cursor.getColumnIndex("net_url"));
                        like.localPath = localPath;
                        like.loadStatus = LoadStatus.LOADED;
                    } 
                }finally {
                    cursor.close();
                }
            } 
        } else if(cursor != null) {
            cursor.close();
        }
        return like;
    }
    
}
