/*
 * Central helper for photo stamps that ties together the stamp table, the JSON response cache,
 * network service calls and stamp dialogs. Taps flow from resolveStamp or the dialogs into
 * handleStampClick or downloadStamp and then to the listener. Status 1 leads to onStampSelected
 * and status 3 to onStampRemoved. Database writes go through the shared DAOs on a cached thread
 * pool, so queued writes have no fixed order relative to each other. The two static DAOs are set
 * when the class loads, and the database methods depend on them.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.StampDAO;
import com.meltavex.mini.android.dao.StampJsonDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.publisher.photo.PhotoDialog$Builder;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.lib.StampLibFragment;
import com.meltavex.mini.android.publisher.photo.stamp.mini.StampLoadListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.Md5;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StampUtils {
    /**
     * Shared DAO for stamp rows, set once in the static block and read by the numbered Runnable
     * classes.
     */
    static StampDAO stampDao = null;
    private static String groupIdKey = "key_stamp_group_id";
    private static String categoryInfoKey = "key_stamp_category_info";
    private static String stampKey = "key_stamp";
    private static long expireDurationMs = 432000000L;
    /**
     * Cached pool: each submitted task may get its own thread, so an insert and a later delete for
     * the same stamp can run in either order.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Shared DAO for cached JSON replies, read by the group loaders and the cache write helpers.
     */
    static StampJsonDAO stampJsonDao = null;

    static {
        // If a lookup throws NotFoundDAOException, the trace is printed and the fields not yet set
        // stay null. A failure on the first lookup leaves both null, and later calls through a
        // null DAO throw NullPointerException.
        try {
            stampDao = (StampDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.STAMP);
            stampJsonDao = (StampJsonDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.STAMP_JSON);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public static void loadGroupStamps(long groupId,
                                       StampLoadListener listener) {
        // The listener is called once: from the cache when it holds stamps, otherwise from the
        // network reply. It is not called if that reply is not a JSON object.
        new StampUtils$22(groupId, listener).execute(new Void[0]);
    }

    public static String buildStampPath(Stamp stamp) {
        // For a stamp named "x" with id "7", the file is the stamp directory, a separator, the MD5
        // of "x", then "7.png". The same stamp always maps to the same file.
        return StampLibFragment.STAMP_SUFFIX + File.separator
                + Md5.toMd5(stamp.name) + stamp.id + ".png";
    }

    public static void broadcastStampChange(Stamp stamp) {
        // The stamp travels as the changeStamp extra on a fixed action. putExtra accepts it only
        // because Stamp is Parcelable or Serializable.
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android.publisher.photo");
        intent.putExtra("changeStamp", stamp);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    public static void touchStampTime(Stamp stamp) {
        // Each call starts a fresh thread rather than using the shared executor.
        new Thread(new StampUtils$16(stamp)).start();
    }

    public static void handleStampClick(Context context, Stamp stamp,
                                        OnClickStampListener onClickStampListener) {
        // The limit check runs first and may show a toast and stop the tap.
        if (isStampLimitReached(stamp, context)) {
            return;
        }
        // Status 3 goes to onStampRemoved and status 1 to onStampSelected; any other status does
        // nothing.
        if (stamp.status == 3) {
            onClickStampListener.onStampRemoved(stamp);
        } else if (stamp.status == 1) {
            onClickStampListener.onStampSelected(stamp);
        }
    }

    public static void showStampBadge(Stamp stamp, ImageView ivStampBadge) {
        // The first matching flag wins. For example, a stamp with isLimitedTime 1 and vip 1 shows
        // only the limited-time badge.
        if (stamp.isLimitedTime == 1) {
            ivStampBadge.setVisibility(View.VISIBLE);
            ivStampBadge
                    .setImageResource(R.drawable.publisher_stamp_limit_time_badge);
        } else if (stamp.markType == 1) {
            ivStampBadge.setVisibility(View.VISIBLE);
            ivStampBadge
                    .setImageResource(R.drawable.publisher_stamp_limit_badge);
        } else if (stamp.fontStyle == 1) {
            ivStampBadge.setVisibility(View.VISIBLE);
            ivStampBadge
                    .setImageResource(R.drawable.publisher_stamp_killer_badge);
        } else if (stamp.markType == 2) {
            ivStampBadge.setVisibility(View.VISIBLE);
            ivStampBadge
                    .setImageResource(R.drawable.publisher_stamp_killer_pk_badge);
        } else if (stamp.withPrize == 1) {
            ivStampBadge.setVisibility(View.VISIBLE);
            ivStampBadge
                    .setImageResource(R.drawable.publisher_stamp_gift_badge);
        } else if (stamp.vip == 1) {
            ivStampBadge.setVisibility(View.VISIBLE);
            ivStampBadge
                    .setImageResource(R.drawable.publisher_stamp_vip_badge);
        } else {
            ivStampBadge.setVisibility(View.GONE);
        }
    }

    public static void downloadStamp(final Stamp stamp,
                                     final OnClickStampListener listener) {
        DownloadBackgroundManager downloadBackgroundManager = DownloadBackgroundManager
                .getInstance();
        DownloadBackgroundBaseInfo downloadBackgroundBaseInfo = new DownloadBackgroundBaseInfo();
        // Creates the stamp directory on first use. If mkdirs fails, the failure is logged, no
        // download starts and the listener hears nothing.
        File file = new File(StampLibFragment.STAMP_SUFFIX);
        if (!file.exists()) {
            boolean result = file.mkdirs();
            if (!result) {
                Methods.logInfo("stamplog",
                        "make dir:" + file.getAbsolutePath() + " failed");
                return;
            }
        }
        downloadBackgroundBaseInfo.url = stamp.middleUrl;
        // The info object carrying URL and save path is what isDownloading is asked about.
        downloadBackgroundBaseInfo.savePath = buildStampPath(stamp);
        File destFile = new File(downloadBackgroundBaseInfo.savePath);
        // A transfer already running returns early, before the existing file is deleted.
        if (downloadBackgroundManager
                .isDownloading(downloadBackgroundBaseInfo)) {
            return;
        }
        // Any previous file is replaced by a new empty one before the transfer starts.
        if (destFile.exists()) {
            destFile.delete();
        }
        try {
            destFile.createNewFile();
            // Checked again after creating the file, right before starting the transfer.
            if (downloadBackgroundManager
                    .isDownloading(downloadBackgroundBaseInfo)) {
                return;
            }
            downloadBackgroundManager.startDownload(downloadBackgroundBaseInfo,
                    new StampUtils$15(stamp, listener), false);

        } catch (Exception e) {
            // An exception from creating the file or starting the download is printed, and the
            // listener is not called.
            e.printStackTrace();
        }

    }

    public static void showStampDialog(final Stamp stamp,
                                       final OnClickStampListener listener, final Activity activity) {
        // buildStampInfo must return at least five entries, since indexes 0 to 4 are read. Entries
        // 0 to 2 supply the image URI, title and content.
        String[] stampInfos = UploadImageUtil.buildStampInfo(stamp);
        PhotoDialog$Builder builder = null;
        // A stamp already used gets one button that opens the web page (StampUtils$10). Others get
        // a left button that applies the stamp through handleStampClick and a right button that
        // opens the same page.
        if (UploadImageUtil.isStampUsed(stamp.id)) {
            PhotoDialog$Builder infoBuilder = new PhotoDialog$Builder(activity)
                    .setBottomOnly(false)
                    .setImageUri(stampInfos[0])
                    .setTitleText(stampInfos[1], -1)
                    .setContentText(stampInfos[2], -1);
            String extraInfo = stampInfos[3];
            String extraData = stampInfos[4];
            builder = infoBuilder
                    .setLeftButton(
                            R.string.publisher_prompt_info_positive,
                            2131821143,
                            R.drawable.publisher_dialog_button_color, new StampUtils$10())
                    .applyRightButton(null, -1, -1, null);
        } else {

            PhotoDialog$Builder infoBuilder = new PhotoDialog$Builder(activity)
                    .setBottomOnly(false)
                    .setImageUri(stampInfos[0])
                    .setTitleText(stampInfos[1], -1)
                    .setContentText(stampInfos[2], -1);
            String extraInfo = stampInfos[3];
            String extraData = stampInfos[4];
            builder = infoBuilder
                    .setLeftButton(
                            R.string.publisher_prompt_info_negative,
                            -1,
                            -1,
                            new StampUtils$12(activity, stamp, listener))
                    .setRightButton(
                            R.string.publisher_prompt_info_positive, -1, -1,
                            new StampUtils$11());
        }
        builder.create().show();
    }

    public static void resolveStamp(final Stamp stamp,
                                    final OnClickStampListener listener, final boolean showDialogIfMissing, final Activity activity) {
        // The disk check runs in the background, and StampUtils$9 picks the outcome on the main
        // thread.
        new StampUtils$9(stamp, listener, showDialogIfMissing, activity).execute(new Void[0]);
    }

    /**
     * Edits the given list in place. Expired time-limited stamps are removed and also deleted from
     * the database. Stamps with a use limit (prizeId) of 1 are only removed from the list. Null or empty input
     * does nothing.
     */
    public static void removeInvalidStamps(List<Stamp> stamps ,boolean isGroupChat,boolean noProfileImage) {
        if (Methods.isCollectionEmpty(stamps)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Stamp> it = stamps.iterator();
        while (it.hasNext()) {
            Stamp stamp = it.next();
            if (stamp.isLimitedTime == 1) {
                // expireTime is compared with the current time in milliseconds. An expired stamp
                // skips the prizeId test because it is already removed.
                if (stamp.expireTime < new Date().getTime()) {
                    sb.append(stamp.id).append(",");
                    it.remove();
                    continue;
                }
            }
            if (stamp.prizeId == 1) {
                it.remove();
            }
        }
        // The loop leaves a trailing comma, e.g. "7,9,", which is cut to "7,9" before the
        // background delete. With no expired stamps nothing is deleted.
        String ids = sb.toString();
        if (!TextUtils.isEmpty(ids)) {
            deleteStampsByIds(ids.substring(0, ids.length() - 1));
        }
    }

    /**
     * Only count-limited stamps can be blocked. With a use limit (prizeId) of 3, a photo_count of 3 blocks and
     * shows a toast. Because of that toast, call this only where the message should appear.
     */
    public static boolean isStampLimitReached(Stamp stamp, Context context) {
        if (stamp.fontStyle == 1) {
            // The gate is fontStyle == 1, and the test is at-or-above. With prizeId 3, a
            // photo_count of 4 also blocks and 2 passes.
            if (stamp.photo_count >= stamp.prizeId) {
                Toast.makeText(context, R.string.photo_stamp_count_reach_limit,
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    public static void resetStampSettings() {
        // Only these two settings change; cached stamp JSON and database rows are left as they
        // are.
        SettingManager.getInstance().setStampGroupId(-99L);
        SettingManager.getInstance().setStampUpdateTime(0L);
    }

    private static void deleteStampIds(final List<String> stampIds) {
        executor.submit(new StampUtils$7(stampIds));
    }

    public static void checkStampIds(final List<Stamp> stampGroup) {
        if (Methods.isCollectionEmpty(stampGroup)) {
            return;
        }
        // Joins ids without a trailing comma: ids 5, 9 and 12 give "5,9,12". StampUtils$21 then
        // deletes the ids the server reports invalid.
        StringBuilder stampIds = new StringBuilder(stampGroup.get(0).id);
        for (int i = 1; i < stampGroup.size(); i++) {
            stampIds.append(",").append(stampGroup.get(i).id);
        }
        ServiceProvider.checkInvalidStamps(false, stampIds.toString(), new StampUtils$21());
    }

    public static ArrayList<Stamp> getStampList() {
        // Runs the query on the calling thread, unlike the write helpers that use the executor.
        return stampDao.getStamps(RenrenApplication.getContext());
    }

    public static void refreshStampCache() {
        // Skipped when no user is signed in (user id 0).
        if (Variables.user_id == 0) {
            return;
        }
        Methods.logInfo("stamplog", "updateStampJson");
        // The four requests go out in one batch, and each handler stores its reply whole under its
        // own cache key. Only the success callbacks write.
        INetRequest[] requests = new INetRequest[4];
        StampJsonDAO dao = new StampJsonDAO();
        requests[0] = ServiceProvider.getStamps(true, 1, Integer.MAX_VALUE, 0,
                new StampUtils$17(dao));
        requests[1] = ServiceProvider.getStampThemes(true, 1, 32, true,
                new StampUtils$18(dao));
        requests[2] = ServiceProvider.getMyNewStamps(true, 1, Integer.MAX_VALUE,
                new StampUtils$19(dao));
        requests[3] = ServiceProvider.getStampCategories(true,
                new StampUtils$20(dao));
        ServiceProvider.batchRun(requests);

    }

    public static void saveStampJson(final String cacheKey, final String json) {
        // Returns before the JSON is stored, so an immediate getStampJson may still see the old
        // value.
        executor.submit(new StampUtils$1(cacheKey, json));
    }

    public static void loadGroupStampsQuietly(long groupId,
                                              StampLoadListener listener) {
        // Same cache-first flow as loadGroupStamps, but an empty cache falls back to getStamps
        // with this group id instead of the group request.
        new StampUtils$23(groupId, listener).execute(new Void[0]);
    }

    public static void showStampPreviewDialog(final Stamp stamp,
                                              final OnClickStampListener listener, final Activity activity) {
        // A bottom-only dialog whose image, title and content come from groupName, showTitle and
        // detailUrl. Tapping the image logs an event (StampUtils$13); the extra area logs and
        // downloads (StampUtils$14).
        PhotoDialog$Builder builder = new PhotoDialog$Builder(activity)
                .setBottomOnly(true)
                .setImageUri(stamp.groupName)
                .setTitleText(stamp.showTitle, -1)
                .setContentText(stamp.detailUrl, -1);
        String extraInfo = stamp.extraInfo;
        String extraData = stamp.extraData;
        builder.setExtraListener(new StampUtils$14(stamp, activity, listener))
                .setImageClickListener(new StampUtils$13(stamp, activity))
                .create().show();
    }

    private static String getGroupStampJson(long groupId) {
        String json = stampJsonDao.getGroupStampJson(RenrenApplication
                .getContext(), groupId);
        return json;
    }

    private static void insertStampAsync(Stamp stamp) {
        executor.submit(new StampUtils$3(stamp));
    }

    private static void updateStampAsync(final Stamp entity) {
        executor.submit(new StampUtils$4(entity));
    }

    public static String getStampJson(String key) {
        // Synchronous read from the JSON cache on the caller's thread.
        String json = stampJsonDao.getJson(RenrenApplication.getContext(), key);
        return json;
    }

    private static void deleteStampAsync(final String id) {
        executor.submit(new StampUtils$6(id));
    }

    public static void deleteStampsByIds(final String ids) {
        // Expects comma-separated ids, as built by removeInvalidStamps or returned by the
        // invalid-stamp check. The delete is queued on the executor.
        executor.submit(new StampUtils$8(ids));
    }

    private static String getStampLocalPath(String id) {
        String localStampPath = stampDao.getStampLocalPathById(
                RenrenApplication.getContext(), id);
        return localStampPath;
    }

    public static void saveGroupStampJson(final long groupId, final String json) {
        // Queued on the executor, so the caller returns before the group JSON is written.
        executor.submit(new StampUtils$2(groupId, json));
    }

    private static void updateStampTimeAsync(final Stamp entity) {
        executor.submit(new StampUtils$5(entity));
    }
}
