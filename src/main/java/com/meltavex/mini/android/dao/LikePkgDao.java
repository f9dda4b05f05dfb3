/*
 * Persists LikePkg rows through the provider at LikePkgModel's URI, storing each boolean flag as 1
 * or 0 in its own column. The three readers rebuild a LikePkg from a row and attach its Likes from
 * LikeDao.getLikesByPkg. A package with no Likes is dropped, so every package they return has at
 * least one Like. The in_use flag is kept to one row: setInUsePkg clears every row before marking
 * one, and getInUsePkg returns a package only when exactly one row is marked. The settings writers
 * update chosen columns by id and leave the rest untouched.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikePkg;
import com.meltavex.mini.android.model.LikePkgModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供贴图分组相关的数据库操作
 */
public class LikePkgDao implements DAO {

    /**
     * 根据pkgid列表删除一个分组
     *
     * @param context 上下文
     * @param pkgIds  分组id
     * @return 删除的行数
     */
    public static int deleteByIds(Context context, String pkgIds) {
        // Example: " 3, 5 ,9 " trims and splits to ["3","5","9"], giving "id in (?,?,?)" bound to
        // those three strings. pkgIds must not be null, and an empty string yields one placeholder
        // bound to "".
        String[] ids = pkgIds.trim().split("\\s*,\\s*");
        // The first placeholder is already present, so the loop adds one ",?" for each id after
        // the first.
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < ids.length; i++) {
            marks.append(",?");
        }
        String where = "id in (" + marks + ")";
        int count = context.getContentResolver().delete(
                LikePkgModel.getInstance().getUri(), where, ids);
        return count;
    }

    /**
     * 插入一个新的图分组里面
     *
     * @param context 上下文
     * @param pkg     分组
     * @return 插入的Uri
     */
    public static Uri insertPkg(Context context, LikePkg pkg) {
        if (pkg == null) {
            // A null package is rejected with IllegalArgumentException before any field is read.
            throw new IllegalArgumentException("insert a null likePkg into db");
        }

        ContentValues values = new ContentValues();
        // The caller's id is written into the id column, which every update and lookup in this
        // class uses to find the row.
        values.put("id", pkg.id);
        values.put("on_line", pkg.online ? 1 : 0);
        values.put("in_use", pkg.inUse ? 1 : 0);
        // limit_count holds the limited flag as 1 or 0; the actual totals go in the next two
        // columns.
        values.put("limit_count", pkg.limited ? 1 : 0);
        values.put("limit_count_total",
                pkg.limitCountTotal);
        values.put("limit_count_left",
                pkg.limitCountLeft);
        values.put("ratio", pkg.ratio);
        values.put("vip_only", pkg.vipOnly ? 1 : 0);
        values.put("vip_level", pkg.vipLevel);
        values.put("name", pkg.name);
        values.put("thumbUrl", pkg.thumbUrl);
        values.put("author", pkg.author);
        values.put("desc", pkg.description);
        values.put("banner_url", pkg.bannerUrl);

        Uri insert = context.getContentResolver().insert(
                LikePkgModel.getInstance().getUri(), values);

        return insert;
    }

    /**
     * Writes only ratio, the limit columns and the VIP columns for the row with pkg.id, leaving
     * name, URLs, on_line and in_use as they were. Returns the number of rows updated; pkg must
     * not be null.
     */
    public static int updatePkgSettings(Context context, LikePkg pkg) {
        ContentValues values = new ContentValues();
        values.put("ratio", pkg.ratio);
        values.put("limit_count", pkg.limited ? 1 : 0);
        values.put("limit_count_total",
                pkg.limitCountTotal);
        values.put("limit_count_left",
                pkg.limitCountLeft);
        values.put("vip_only", pkg.vipOnly ? 1 : 0);
        values.put("vip_level", pkg.vipLevel);

        String where = "id=?";
        String[] agrs = {String.valueOf(pkg.id)};
        int update = context.getContentResolver().update(
                LikePkgModel.getInstance().getUri(), values, where, agrs);

        return update;
    }

    /**
     * 将指定分组设为正在使用
     *
     * @param context 上下文
     * @param pkg     分组对象
     * @return 更新的行数
     */
    public static int setInUsePkg(Context context, LikePkg pkg) {
        // 首先int的inuse清空
        LikePkgDao.clearInUse(context);

        // 重新加上贴图分组中正在使用的分组
        ContentValues values = new ContentValues();
        // Between the clear and this update no row is marked in use. If no row has pkg.id, the
        // table is left with none marked and 0 is returned.
        values.put("in_use", 1);

        String where = "id=?";
        String args[] = {String.valueOf(pkg.id)};
        int update = context.getContentResolver().update(
                LikePkgModel.getInstance().getUri(), values, where, args);

        return update;
    }

    /**
     * 更新整个表格
     *
     * @param context
     * @param likePkgs
     */
    public final void updateAllPkgSettings(Context context, List<LikePkg> likePkgs) {
        // A null or empty list, as Methods.isCollectionEmpty judges it, does nothing. Otherwise
        // each package gets its own update call, and the counts are dropped.
        if (Methods.isCollectionEmpty(likePkgs)) {
            return;
        }
        for (LikePkg likePkg : likePkgs) {
            updatePkgSettings(context, likePkg);
        }
    }

    /**
     * 返回所有含贴图的分组
     *
     * @param context
     * @return 分组列表，按id升序返回
     */
    public static List<LikePkg> getPkgList(Context context) {
        // Rows come back in ascending id, and the null projection fetches every column read below.
        Cursor cursor = context.getContentResolver().query(
                LikePkgModel.getInstance().getUri(), null, null, null,
                "id asc");
        List<LikePkg> likePkgs = new ArrayList<LikePkg>();
        LikePkg likePkg;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                // The DAO the factory returns is not kept. If the lookup throws
                // NotFoundDAOException, the cursor is closed and the empty list is returned before
                // any row is read.
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.LIKE);
            } catch (NotFoundDAOException e1) {
                e1.printStackTrace();
                cursor.close();
                return likePkgs;
            }

            while (cursor.moveToNext()) {
                likePkg = new LikePkg();
                likePkg.vipOnly = cursor.getInt(cursor
                        .getColumnIndex("vip_only")) == 1;
                likePkg.vipLevel = cursor.getInt(cursor
                        .getColumnIndex("vip_level"));

                likePkg.id = cursor.getInt(cursor
                        .getColumnIndex("id"));
                // Each package costs one more query. A package with no Likes is skipped after its
                // id and VIP fields were read, so it never reaches the result.
                List<Like> likes = LikeDao.getLikesByPkg(context, likePkg.id);
                // 如果某个分组中没有贴图 这个分组就不显示
                if (Methods.isCollectionEmpty(likes)) {
                    continue;
                }
                likePkg.likes.addAll(likes);
                likePkg.online = (cursor.getInt(cursor
                        .getColumnIndex("on_line")) == 1);
                likePkg.inUse = (cursor.getInt(cursor
                        .getColumnIndex("in_use")) == 1);
                likePkg.limited = cursor.getInt(cursor
                        .getColumnIndex("limit_count")) == 1;
                likePkg.limitCountTotal = cursor
                        .getInt(cursor
                                .getColumnIndex("limit_count_total"));
                likePkg.limitCountLeft = cursor
                        .getInt(cursor
                                .getColumnIndex("limit_count_left"));
                // A negative stored count is clamped in the returned object, e.g. -3 becomes 0,
                // while the row in the table keeps -3.
                if (likePkg.limitCountLeft < 0) {
                    likePkg.limitCountLeft = 0;
                }
                likePkg.ratio = cursor.getInt(cursor
                        .getColumnIndex("ratio"));
                likePkg.name = cursor.getString(cursor
                        .getColumnIndex("name"));
                likePkg.thumbUrl = cursor
                        .getString(cursor
                                .getColumnIndex("thumbUrl"));

                likePkg.author = cursor
                        .getString(cursor
                                .getColumnIndex("author"));
                likePkg.description = cursor.getString(cursor
                        .getColumnIndex("desc"));
                likePkg.bannerUrl = cursor
                        .getString(cursor
                                .getColumnIndex("banner_url"));

                likePkg.setProgress(100);
                likePkgs.add(likePkg);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return likePkgs;
    }

    /**
     * 获取正在使用的分组
     *
     * @param context
     * @return
     */
    public static LikePkg getInUsePkg(Context context) {
        // Selects the rows whose in_use is 1, with every column.
        Cursor cursor = context.getContentResolver().query(
                LikePkgModel.getInstance().getUri(),
                null,
                "in_use=?",
                new String[]{"1"},
                null);
        LikePkg likePkg = null;
        // Only exactly one marked row yields a package; zero rows, or two rows left marked, return
        // null.
        if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            try {
                // Here a factory failure is only printed and the row is still read, unlike
                // getPkgList and getPkgById, which return early.
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.LIKE);
            } catch (NotFoundDAOException e1) {
                e1.printStackTrace();
            }
            likePkg = new LikePkg();
            likePkg.vipOnly = cursor.getInt(cursor
                    .getColumnIndex("vip_only")) == 1;
            likePkg.vipLevel = cursor.getInt(cursor
                    .getColumnIndex("vip_level"));

            likePkg.id = cursor.getInt(cursor
                    .getColumnIndex("id"));

            List<Like> likes = LikeDao.getLikesByPkg(context, likePkg.id);
            // 如果某个分组中没有贴图 这个分组就不显示
            if (Methods.isCollectionEmpty(likes)) {
                // The cursor is closed before this early return so it does not stay open when the
                // in-use package has no Likes.
                cursor.close();
                return null;
            }
            likePkg.likes.addAll(likes);
            likePkg.online = (cursor.getInt(cursor
                    .getColumnIndex("on_line")) == 1);
            // The selection already required in_use to be 1, so the flag is set without reading
            // the column.
            likePkg.inUse = true;
            likePkg.limited = cursor.getInt(cursor
                    .getColumnIndex("limit_count")) == 1;
            likePkg.limitCountTotal = cursor
                    .getInt(cursor
                            .getColumnIndex("limit_count_total"));
            likePkg.limitCountLeft = cursor
                    .getInt(cursor
                            .getColumnIndex("limit_count_left"));
            // As in the other readers, a negative limitCountLeft is raised to 0.
            if (likePkg.limitCountLeft < 0) {
                likePkg.limitCountLeft = 0;
            }
            likePkg.ratio = cursor.getInt(cursor
                    .getColumnIndex("ratio"));
            likePkg.name = cursor.getString(cursor
                    .getColumnIndex("name"));
            likePkg.thumbUrl = cursor.getString(cursor
                    .getColumnIndex("thumbUrl"));

            likePkg.author = cursor.getString(cursor
                    .getColumnIndex("author"));
            likePkg.description = cursor.getString(cursor
                    .getColumnIndex("desc"));
            likePkg.bannerUrl = cursor.getString(cursor
                    .getColumnIndex("banner_url"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return likePkg;
    }

    /**
     * 清除所有分组的使用状态
     *
     * @param context
     */
    public static void clearInUse(Context context) {
        // A null selection sets in_use to 0 on every row, the step setInUsePkg relies on before
        // marking one.
        ContentValues values = new ContentValues();
        values.put("in_use", 0);
        context.getContentResolver().update(
                LikePkgModel.getInstance().getUri(), values, null, null);
    }

    /**
     * 更新limit到数据库
     *
     * @param context
     * @param likePkg
     */
    public static void updateLimit(Context context, LikePkg likePkg) {
        // Updates only the three limit columns of the row with likePkg.id. The number of rows
        // changed is not returned.
        ContentValues values = new ContentValues();
        values.put("limit_count",
                likePkg.limited);
        values.put("limit_count_total",
                likePkg.limitCountTotal);
        values.put("limit_count_left",
                likePkg.limitCountLeft);
        String where = "id=?";
        String agrs[] = {String.valueOf(likePkg.id)};
        context.getContentResolver().update(LikePkgModel.getInstance().getUri(),
                values, where, agrs);
    }

    /**
     * Uses the same row-to-package mapping as getInUsePkg, but selects by id. Returns null when no
     * single row matches, when the factory lookup fails, or when the package has no Likes.
     */
    public static LikePkg getPkgById(Context context, int id) {
        LikePkg likePkg = null;
        Cursor cursor = context.getContentResolver().query(
                LikePkgModel.getInstance().getUri(), null,
                "id=?",
                new String[]{String.valueOf(id)}, null);
        if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
            try {
                DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.LIKE);
            } catch (NotFoundDAOException e1) {
                e1.printStackTrace();
                cursor.close();
                return null;
            }
            likePkg = new LikePkg();
            likePkg.id = cursor.getInt(cursor
                    .getColumnIndex("id"));

            List<Like> likes = LikeDao.getLikesByPkg(context, likePkg.id);
            // 如果某个分组中没有贴图 这个分组就不显示
            if (Methods.isCollectionEmpty(likes)) {
                cursor.close();
                return null;
            }
            likePkg.likes.addAll(likes);
            likePkg.online = (cursor.getInt(cursor
                    .getColumnIndex("on_line")) == 1);
            likePkg.inUse = cursor.getInt(cursor
                    .getColumnIndex("in_use")) == 1;
            likePkg.limited = cursor.getInt(cursor
                    .getColumnIndex("limit_count")) == 1;
            likePkg.limitCountTotal = cursor
                    .getInt(cursor
                            .getColumnIndex("limit_count_total"));
            likePkg.limitCountLeft = cursor
                    .getInt(cursor
                            .getColumnIndex("limit_count_left"));
            // A negative limitCountLeft is raised to 0, e.g. -1 becomes 0.
            if (likePkg.limitCountLeft < 0) {
                likePkg.limitCountLeft = 0;
            }
            likePkg.vipOnly = cursor.getInt(cursor
                    .getColumnIndex("vip_only")) == 1;
            likePkg.vipLevel = cursor.getInt(cursor
                    .getColumnIndex("vip_level"));

            likePkg.ratio = cursor.getInt(cursor
                    .getColumnIndex("ratio"));
            likePkg.name = cursor.getString(cursor
                    .getColumnIndex("name"));
            likePkg.thumbUrl = cursor.getString(cursor
                    .getColumnIndex("thumbUrl"));

            likePkg.author = cursor.getString(cursor
                    .getColumnIndex("author"));
            likePkg.description = cursor.getString(cursor
                    .getColumnIndex("desc"));
            likePkg.bannerUrl = cursor.getString(cursor
                    .getColumnIndex("banner_url"));
        }
        if (cursor != null) {
            cursor.close();
        }
        return likePkg;
    }

}
