/*
 * Stores and reads Like rows through the provider at LikeModel's URI; each row ties a type and
 * pkg_id to a network URL, a local image path and a content string. Rows are only inserted when
 * FileUtils.pathExists accepts the local path, and both readers skip or reject rows whose path it
 * no longer accepts. Readers parse the content with LikeParser into paintedEggs and mark each Like
 * LOADED. deleteByPkg reads a package's Likes through getLikesByPkg to remove their files, then
 * deletes the rows.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikeParser;
import com.meltavex.mini.android.like.type.LoadStatus;
import com.meltavex.mini.android.model.LikeModel;
import com.meltavex.mini.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 提供贴图数据库相关的数据库操作
 */
public class LikeDao implements DAO {

    /**
     * 修改type的发表内容
     *
     * @param context  上下文
     * @param type     喜欢
     * @param contents 发表内容
     * @return 更新的行数
     */
    public static int updateContent(Context context, int type, String contents) {

        ContentValues values = new ContentValues();
        values.put("content", contents);

        // Matches every row with this type, so the returned count covers all of them.
        String where = "type=?";
        String args[] = new String[1];
        args[0] = String.valueOf(type);

        int count = context.getContentResolver().update(
                LikeModel.getInstance().getUri(), values, where, args);
        return count;
    }

    /**
     * 保存单张贴图
     *
     * @param context 上下文
     * @param like    贴图
     * @return 插入的Uri，本地文件不存在时为null
     */
    public static Uri insertLike(Context context, Like like) {
        // A null Like fails fast with IllegalStateException instead of inserting an empty row.
        if (like == null) {
            throw new IllegalStateException("insert a null like into db");
        }

        // Refusing rows without a local file keeps the table in line with the readers, which drop
        // such rows anyway.
        if (!FileUtils.pathExists(like.localPath)) {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put("type", like.type);
        values.put("pkg_id", like.pkgId);
        values.put("pic_net_url", like.url);
        values.put("pic_local_url", like.localPath);
        values.put("content", like.content);

        Uri insert = context.getContentResolver().insert(
                LikeModel.getInstance().getUri(), values);

        return insert;

    }

    /**
     * 判断有无喜欢
     *
     * @param context 上下文
     * @param type    喜欢
     * @return 是否存在
     */
    public static boolean hasLike(Context context, int type) {

        String[] projection = {"type"};
        String where = "type=?";
        String[] args = {String.valueOf(type)};
        Cursor cursor = context.getContentResolver().query(
                LikeModel.getInstance().getUri(), projection, where, args, null);
        // Any number of matching rows above zero counts as true. The cursor is closed on both the
        // true and the false path.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * 根据pkgId获得对应分组下的贴图
     *
     * @param context 上下文
     * @param pkgId   分组id
     * @return 贴图数组
     */
    public static List<Like> getLikesByPkg(Context context, int pkgId) {

        List<Like> likes = new ArrayList<Like>();

        String where = "pkg_id=?";
        String[] agrs = {String.valueOf(pkgId)};
        // A null projection returns all columns, which the loop below reads by name.
        Cursor cursor = context.getContentResolver().query(
                LikeModel.getInstance().getUri(), null, where, agrs, null);

        if (cursor != null && cursor.getCount() > 0) {
            new LikeParser();
            while (cursor.moveToNext()) {
                // Rows whose local file no longer exists are skipped, so the list can be shorter
                // than the number of matching rows.
                if (!FileUtils.pathExists(cursor.getString(cursor
                        .getColumnIndex("pic_local_url")))) {
                    continue;
                }
                Like like = new Like();
                like.type = cursor.getInt(cursor
                        .getColumnIndex("type"));
                // pkgId comes from the argument, since every row here matched it.
                like.pkgId = pkgId;
                like.url = cursor.getString(cursor
                        .getColumnIndex("pic_net_url"));
                like.localPath = cursor
                        .getString(cursor
                                .getColumnIndex("pic_local_url"));
                like.content = cursor.getString(cursor
                        .getColumnIndex("content"));
                // Parsed entries are appended to the Like's existing paintedEggs list.
                like.paintedEggs.addAll(LikeParser.parse(like.content));
                like.loadStatus = LoadStatus.LOADED;
                likes.add(like);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // The order comes from Like's own ordering. When nothing matches or the cursor is null,
        // the result is an empty list, not null.
        Collections.sort(likes);
        return likes;
    }

    /**
     * 查找指定type 的贴图
     *
     * @param context 上下文
     * @param type    类型
     * @return 贴图对象
     */
    public static Like getLikeByType(Context context, int type) {
        Like like = null;
        String where = "type=?";
        String[] agrs = {String.valueOf(type)};
        Cursor cursor = context.getContentResolver().query(
                LikeModel.getInstance().getUri(), null, where, agrs, null);

        // Exactly one matching row is required: zero rows, or two rows with the same type, both
        // give null.
        if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            // A row whose file is missing is treated as absent, and null is returned after the
            // cursor is closed.
            if (!FileUtils.pathExists(cursor.getString(cursor
                    .getColumnIndex("pic_local_url")))) {
                cursor.close();
                return null;
            }
            new LikeParser();
            like = new Like();
            like.type = cursor.getInt(cursor
                    .getColumnIndex("type"));
            like.url = cursor.getString(cursor
                    .getColumnIndex("pic_net_url"));
            like.localPath = cursor
                    .getString(cursor
                            .getColumnIndex("pic_local_url"));
            like.content = cursor.getString(cursor
                    .getColumnIndex("content"));
            // Unlike getLikesByPkg, the parsed list replaces paintedEggs instead of being
            // appended.
            like.paintedEggs = LikeParser.parse(like.content);
            like.loadStatus = LoadStatus.LOADED;
        }
        if (cursor != null) {
            cursor.close();
        }
        return like;
    }

    /**
     * 删除指定分组的贴图及其本地文件
     *
     * @param context 上下文
     * @param pkgId   分组id
     * @return 删除的行数
     */
    public final int deleteByPkg(Context context, int pkgId) {
        // The rows must be read before the delete, because their local paths are the only record
        // of which files to remove.
        List<Like> likes = getLikesByPkg(context, pkgId);
        for (Like like : likes) {
            if (FileUtils.pathExists(like.localPath)) {
                FileUtils.deleteFile(like.localPath);
            }
        }

        String where = "pkg_id=?";
        String[] args = {String.valueOf(pkgId)};
        // Deletes every row of the package, including rows getLikesByPkg skipped because their
        // file was already gone.
        int count = context.getContentResolver().delete(
                LikeModel.getInstance().getUri(), where, args);
        return count;
    }

}
