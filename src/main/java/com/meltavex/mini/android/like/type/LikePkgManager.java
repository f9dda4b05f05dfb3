/*
 * Keeps the like packages the app is using in memory and keeps them in step with the database and
 * the UI. Three static lists hold the state. likes holds the likes on offer, likePkgList holds the
 * packages they came from, and commonLikes holds the emoticon likes. The static initializer
 * fetches the DAOs, then either installs the in-use package or switches to random mode when
 * packages exist but none is marked in use. Mutating methods change the lists on the caller's
 * thread and submit database writes to a cached thread pool, so the database can lag behind
 * memory. Local broadcasts tell the UI about changes, and bitmap lookups try LikeCache, then the
 * lists, then the DAOs, then a bundled default asset.
 */
package com.meltavex.mini.android.like.type;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.CommonLikeDao;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.LikeDao;
import com.meltavex.mini.android.dao.LikePkgDao;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.model.LikeModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * 赞包管理器:
 * 提供基础的赞数据操作:
 *  1.设置赞包为当前使用赞包
 *  2.切换为随机赞包
 *  3.保存赞包
 *  .....
 *
 */
public final class LikePkgManager {
    private static String TAG = "LikePkgManager";
    /**
     * 当前的赞包的集合
     */
    private static List<Like> likes = new CopyOnWriteArrayList<Like>();
    /**
     * 当前赞包组成信息
     */
    private static List<LikePkg> likePkgList = new CopyOnWriteArrayList<LikePkg>();

    /**
     * 表情图片的数据
     */
    private static List<Like> commonLikes = new CopyOnWriteArrayList<>();

    /**
     * 广播相关的项
     */
    private static LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(RenrenApplication.getContext());
    /**
     * Extra key for the package id carried by the loaded, deleted and set broadcasts; the random
     * broadcast carries no extras.
     */
    private static String pkgIdExtra = "pkg_id";
    private static String pkgExtra = "pkg"; // not used
    /**
     * Receivers registered through registerReceiver should filter on these actions; each broadcast
     * helper below sends exactly one of them.
     */
    private static String deleteLikePkgAction = "com.meltavex.mini.android.ACTION_DELETE_LIKE_PKG";
    private static String loadedLikePkgAction = "com.meltavex.mini.android.ACTION_LOADED_LIKE_PKG";
    private static String setLikePkgAction = "com.meltavex.mini.android.ACTION_SET_LIKE_PKG";
    private static String randomLikePkgAction = "com.meltavex.mini.android.ACTION_RANDOM_LIKE_PKG";

    /**
     * 线程控制
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 数据访问
     */
    static LikeDao likeDao;

    /**
     * The instance DAOs are used for writes, while reads of packages go through static LikePkgDao
     * methods such as getInUsePkg, getPkgList and getPkgById.
     */
    static LikePkgDao likePkgDao;

    /**
     * Backs commonLikes; initCurrentPkg and getCommonLikeBitmap read through it.
     */
    static CommonLikeDao commonLikeDao;

    /**
     * Written inside the synchronized useLikePkg and startRandomMode and in initCurrentPkg, but
     * read without a lock by isInRandom and handleLikeUpdate; volatile makes those reads see the
     * latest write.
     */
    private static volatile boolean inRandom = false;

    private LikePkgManager(){
        // 私有化构造器，禁止实例化
    }

    static {

        //初始化数据访问
        try {
            // The DAOs must be fetched before initCurrentPkg runs below, because it calls
            // commonLikeDao directly and useLikePkg submits work that uses likePkgDao.
            likeDao = (LikeDao) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.LIKE);
            likePkgDao = (LikePkgDao) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.LIKE_PKG);
            commonLikeDao = (CommonLikeDao) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.LIKE_TYPE);
        } catch (NotFoundDAOException e) {
            // A missing DAO is only printed, so the matching field stays null and class
            // initialization goes on.
            e.printStackTrace();
        }

        // 读取当前正在使用的包
        LikePkg likePkg = LikePkgDao.getInUsePkg(RenrenApplication.getContext());
        // The package read here is the one flagged in use in the database; null means none is
        // flagged, and initCurrentPkg then decides whether to enter random mode.
        Methods.log(likePkg == null ? "likePkg=null" : likePkg.toString() + "|likes=" + likePkg.likes);
        // 初始化当前使用的赞包
        initCurrentPkg(likePkg);
    }

    /**
     * 获得赞的数量
     * @return
     */
    public static int getLikeCount() {
        // Counts every like held in memory: one package's likes normally, or the likes of all
        // non-default packages together in random mode. handleLikeUpdate treats zero as "no
        // package is usable yet".
        return likes.size();
    }

    /**
     * 读取当前正在使用的赞包并初始化
     */
    private static void loadInitialPkg() {
        // 读取当前正在使用的包
        LikePkg likePkg = LikePkgDao.getInUsePkg(RenrenApplication.getContext());

        // Runs the same steps as the static initializer, so calling it again re-reads the in-use
        // flag and rebuilds the lists.
        Methods.log(likePkg == null ? "likePkg=null" : likePkg.toString() + "|likes=" + likePkg.likes);

        // 初始化当前使用的赞包
        initCurrentPkg(likePkg);
    }

    /**
     * 加载标记为在用的赞包，没有赞包时启动LikePkgService
     */
    private static void loadActivePkg() {
        // 读取所有赞包
        List<LikePkg> pkgList = LikePkgDao.getPkgList(RenrenApplication.getContext());
        // With no packages stored, the service is started and the lists are left as they are;
        // nothing here reloads them afterwards.
        if (pkgList.isEmpty()) {
            startLikePkgService();
        } else {
            LikePkg activePkg = null;
            // The loop does not stop at the first match, so if several packages carry inUse the
            // last one in list order wins.
            for (LikePkg pkg : pkgList) {
                if (pkg.inUse)
                    activePkg = pkg;
            }
            Methods.log(activePkg == null ? "likePkg=null" : (activePkg.toString() + "|likes=" + activePkg.likes));
            // A null activePkg, meaning no package is flagged, makes initCurrentPkg choose between
            // random mode and doing nothing.
            initCurrentPkg(activePkg);
        }
    }

    /**
     * 记录赞包的状态
     */
    private static void logLikeState() {
        Methods.logInfo(TAG, "sLikes|" + likes);
        Methods.logInfo(TAG, "sLikePkgList|" + likePkgList);
    }

    /**
     * Decodes the bundled default_like.png with the caller's options. The finally block closes the
     * stream even when decoding throws, and an IOException from open reaches the caller.
     */
    private static Bitmap decodeDefaultBitmap(AssetManager am, BitmapFactory.Options options) throws IOException {
        InputStream in = am.open("default_like.png");
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static void logCommonLikes() {
        StringBuilder sb = new StringBuilder("sCommonLikes|");
        sb.append(commonLikes);
    }

    /**
     * 使用默认赞包
     */
    public static void useDefaultPkg() {
        // Id 1 is the package that removeDefaultPkgs excludes from random mode. If the database
        // has no such row nothing changes, and useLikePkg throws if that package has no likes.
        LikePkg defaultPkg = LikePkgDao.getPkgById(RenrenApplication.getContext(), 1);
        if (null != defaultPkg) {
            useLikePkg(defaultPkg);
        }
    }

    /**
     * 设置为随机模式，即随机使用非默认的赞包
     */
    public static synchronized void startRandomMode() {
        Methods.log("setInRandom");
        // Synchronized on the class, like useLikePkg, so switching to random mode and switching to
        // one package cannot interleave their clear-then-fill steps.
        inRandom = true;

        // 先清除数据
        clear();

        // 从数据库中读赞包信息
        List<LikePkg> pkgs = LikePkgDao.getPkgList(RenrenApplication.getContext());
        // Removes id 1 in place through an iterator, so the list returned by getPkgList must
        // support removal.
        removeDefaultPkgs(pkgs);
        for (LikePkg pkg : pkgs) {
            // Likes are concatenated in package order. For example, packages 2 and 5 with 3 and 4
            // likes give likes.size() of 7 and two entries in likePkgList.
            likes.addAll(pkg.likes);
        }
        likePkgList.addAll(pkgs);

        // 发送广播，通知界面
        sendRandomBroadcast();

        Methods.logInfo(TAG, "=====set in random begin=====");
        logLikeState();
        Methods.logInfo(TAG, "=====set in random end=====");

        // 清除数据库表在用标记
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The in-use flags are cleared later on a worker thread; until then
                // getCurrentLikePkg can still return the previously used package.
                LikePkgDao.clearInUse(RenrenApplication.getContext());
            }
        });
    }

    private static void loadCommonLikes() {
        // Adds to whatever commonLikes already holds; initCurrentPkg clears the list before
        // adding.
        List<Like> likes = commonLikeDao.getAllLikes(RenrenApplication.getContext());
        // A null or empty result leaves commonLikes unchanged.
        if (Methods.isCollectionEmpty(likes)) {
            return;
        }
        commonLikes.addAll(likes);
        logCommonLikes();
    }

    public static List<Like> getCommonLikes() {
        // Returns the shared CopyOnWriteArrayList itself, so callers see later changes and can
        // iterate it safely while it is being changed.
        return commonLikes;
    }

    public static int getCommonLikeCount() {
        return commonLikes.size();
    }

    /**
     * 获得当前正在使用的赞组
     * @return
     */
    public static List<Like> getLikes() {
        // Returns the live list; it is cleared and refilled by useLikePkg and startRandomMode.
        return likes;
    }

    /**
     * 获得当前正在使用的赞包们
     * @return
     */
    private static List<LikePkg> getLikePkgList() {
        return likePkgList;
    }

    /**
     * 返回当前用户正在使用的赞包
     * @return
     */
    public static LikePkg getCurrentLikePkg() {
        // Reads the database on every call instead of the lists, so it reflects only writes that
        // the executor has already finished.
        return LikePkgDao.getInUsePkg(RenrenApplication.getContext());
    }

    /**
     * 是不是正在使用随机赞包
     * @return
     */
    public static boolean isInRandom() {
        // True between startRandomMode and the next useLikePkg, or when initCurrentPkg found
        // packages with none in use.
        return inRandom;
    }

    /**
     * 是否存在赞包但都未在使用
     * @return
     */
    private static boolean hasNoActivePkg() {
        // Returns false both when there are no packages and when any package is in use; it returns
        // true only for a non-empty list with no inUse flag. This is the same test initCurrentPkg
        // uses to pick random mode.
        List<LikePkg> pkgList = LikePkgDao.getPkgList(RenrenApplication.getContext());
        if (Methods.isCollectionEmpty(pkgList)) {
            return false;
        } else {
            for (LikePkg pkg : pkgList) {
                if (pkg.inUse) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 所有赞包
     * @return
     */
    public static List<LikePkg> getAllLikePkgs() {
        // Queried fresh each time; the result is not cached here.
        return LikePkgDao.getPkgList(RenrenApplication.getContext());
    }

    /**
     * 发送进入随机模式广播
     */
    private static void sendRandomBroadcast() {

        // Carries no package id; receivers should read the new set through getLikes.
        Intent intent = new Intent(randomLikePkgAction);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 启动LikePkgService
     */
    public static void startLikePkgService() {
        // An explicit intent for LikePkgService, started with the application context.
        Intent intent = new Intent(RenrenApplication.getContext(), LikePkgService.class);
        RenrenApplication.getContext().startService(intent);
    }

    /**
     * 注册广播接收器
     * @param intentFilter
     * @param receiver
     */
    public static void registerReceiver(IntentFilter intentFilter, BroadcastReceiver receiver) {
            // The receiver gets only broadcasts sent through this LocalBroadcastManager, such as
            // the actions defined above. It stays registered until unregisterReceiver is called
            // with the same instance.
            broadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * 合并赞并且保存到本地
     * @param existLike
     * @param newLike
     */
    private static void mergeLike(final Like existLike, final Like newLike) {
        // Works only when the two likes are equal under Like.equals and their paintedEggs differ;
        // both early returns skip the database save.
        if (!existLike.equals(newLike)) {
            return;
        }

        if (existLike.paintedEggs.equals(newLike.paintedEggs)) {
            return;
        }
        /**
         * 将原先画过的内容复制到新的规格中去
         */
        if (newLike.content.contains("[") && newLike.content.contains("]")) {
            // Keeps only the text between the first '[' and the last ']'. For example, "[{a},{b}]"
            // becomes "{a},{b}", and newLike.content is overwritten with that.
            newLike.content = newLike.content.substring(newLike.content.indexOf("[") + 1,
                    newLike.content.lastIndexOf("]"));
        }

        // The names are reversed relative to the parameters: oldJsonArray is parsed from newLike
        // and newJsonArray from existLike. Entries from newLike are the base, and existLike's
        // local paths are copied into them.
        JsonArray oldJsonArray = JsonArray.parseArray(newLike.content);

        if (existLike.content.contains("[") && existLike.content.contains("]")) {
            existLike.content = existLike.content.substring(existLike.content.indexOf("[") + 1,
                    existLike.content.lastIndexOf("]"));
        }
        JsonArray newJsonArray = JsonArray.parseArray(existLike.content);
        if (oldJsonArray != null && oldJsonArray.size() != 0) {
            for (int i = 0; i < oldJsonArray.size(); i++) {
                JsonObject oldJsonObject = (JsonObject) oldJsonArray.get(i);
                if (newJsonArray != null && newJsonArray.size() > 0) {
                    for (int j = 0; j < newJsonArray.size(); j++) {
                        JsonObject newJsonObject = (JsonObject) newJsonArray.get(j);
                        // Two entries match when num and str are equal and the existing entry has
                        // a non-empty local_path; the first match wins. For example, new
                        // {num:2,str:"a"} and existing {num:2,str:"a",local_path:"/p.png"} give
                        // the new entry local_path "/p.png".
                        if ((newJsonObject.getNum("num") == oldJsonObject.getNum("num"))
                                && newJsonObject.getString("str").equals(oldJsonObject.getString("str"))
                                && !TextUtils.isEmpty(newJsonObject.getString("local_path"))) {
                            oldJsonObject.put("local_path", newJsonObject.getString("local_path"));
                            break;
                        }
                    }
                }
            }
            Methods.logInfo(TAG, existLike + " paint egg before update:" + existLike.content);
            // The merged array is serialized and its brackets are stripped again, so the stored
            // content keeps the same bracket-less form as the content that was read.
            String likeContent = oldJsonArray.toJsonString();
            if (likeContent.contains("[") && likeContent.contains("]")) {
                likeContent = likeContent.substring(likeContent.indexOf("[") + 1, likeContent.lastIndexOf("]"));
            }
            // existLike takes newLike's painted eggs and the merged content; newLike itself keeps
            // its stripped content.
            existLike.paintedEggs.clear();
            existLike.paintedEggs.addAll(newLike.paintedEggs);
            existLike.content = likeContent;
            Methods.logInfo(TAG, existLike + " paint egg after update:" + existLike.content);

        } else {
            // When newLike's content parses to null or an empty array, existLike's eggs and
            // content are cleared, and that empty content is saved below.
            existLike.paintedEggs.clear();
            existLike.content = "";
        }
        // Only the content column is written, keyed by type, on a worker thread.
        saveLikeContent(existLike);
    }

    /**
     * 处理赞的更新，以更新界面和缓存
     * @param like
     * @param pkg
     */
    public static void handleLikeUpdate(final Like like, final LikePkg pkg) {

        // 保存到数据库
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // The like is written on every call, whatever the package's progress.
                likeDao.insertLike(RenrenApplication.getContext(), like);
            }
        });

        // pkg must be non-null because getProgress is called here; a progress of 100 is handled as
        // a completed download.
        if (pkg.getProgress() == 100) {

            // In random mode a completed package joins the random set right away; outside random
            // mode the lists are left untouched.
            if (inRandom) {
                Methods.log(pkg == null ? "likePkg=null" : pkg.toString() + "|likes=" + pkg.likes);

                // 缓存
                if (pkg != null && !Methods.isCollectionEmpty(pkg.likes)) {
                    likes.addAll(pkg.likes);
                    likePkgList.add(pkg);
                }
            }

            /**
             * 数据库操作放到子线程中
             */
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // 当还没有赞包可用的时候，第一个下好的赞包立即变为可用
                    synchronized (LikePkgManager.class) {
                        // This is the same class monitor that useLikePkg and startRandomMode hold,
                        // so the check and the activation cannot interleave with them. In random
                        // mode this package's likes were already added on the calling thread when
                        // it had any, and the count includes them.
                        if (getLikeCount() == 0) {
                            useLikePkg(pkg);
                        }
                    }

                    // Runs on this worker. The setInUsePkg write that useLikePkg submits is a
                    // separate pool task, so the code does not fix the order of those two database
                    // writes.
                    likePkgDao.insertPkg(RenrenApplication.getContext(), pkg);
                }
            });
        }
    }

    /**
     * 赞包相同时，将画过的内容复制到oldLikePkg对应的赞中去
     * @param oldLikePkg
     * @param newLikePkg
     */
    public static void mergePkgLikes(LikePkg oldLikePkg, LikePkg newLikePkg){
        // Does the same merge as mergeLike, for whole packages whose LikePkg.equals holds, pairing
        // likes by position.
        if(!oldLikePkg.equals(newLikePkg)){
            return;
        }

        Iterator<Like> oldLikesIterator = oldLikePkg.likes.iterator();
        Iterator<Like> newLikesIterator = newLikePkg.likes.iterator();
        // Pairing stops at the shorter list, and a pair whose likes are not equal is skipped
        // without searching further. For example, old [A,B,C] with new [A,C] merges A only: B
        // against C is skipped and C is never reached.
        while (oldLikesIterator.hasNext()&&newLikesIterator.hasNext()){
            Like oldLike = oldLikesIterator.next();
            Like newLike = newLikesIterator.next();
            if (!oldLike.equals(newLike)) {
                continue;
            }
            if (oldLike.paintedEggs.equals(newLike.paintedEggs)) {
                continue;
            }
            /**
             * 将原先画过的内容复制到新的规格中去
             */
            if (newLike.content.contains("[") && newLike.content.contains("]")) {
                newLike.content = newLike.content.substring(newLike.content.indexOf("[") + 1,
                        newLike.content.lastIndexOf("]"));
            }
            // As in mergeLike, oldJsonArray is parsed from newLike and newJsonArray from oldLike.
            JsonArray oldJsonArray = JsonArray.parseArray(newLike.content);
            if (oldLike.content.contains("[") && oldLike.content.contains("]")) {
                oldLike.content = oldLike.content.substring(oldLike.content.indexOf("[") + 1,
                        oldLike.content.lastIndexOf("]"));
            }
            JsonArray newJsonArray = JsonArray.parseArray(oldLike.content);
            if (oldJsonArray != null && oldJsonArray.size() != 0) {
                for (int i = 0; i < oldJsonArray.size(); i++) {
                    JsonObject oldJsonObject = (JsonObject) oldJsonArray.get(i);
                    if (newJsonArray != null && newJsonArray.size() > 0) {
                        for (int j = 0; j < newJsonArray.size(); j++) {
                            JsonObject newJsonObject = (JsonObject) newJsonArray.get(j);
                            // Same match rule as mergeLike: equal num, equal str, and a non-empty
                            // local_path on oldLike's entry.
                            if ((newJsonObject.getNum("num") == oldJsonObject.getNum("num")
                            ) && newJsonObject.getString("str").equals(oldJsonObject.getString(
                                    "str")) &&
                                    !TextUtils.isEmpty(newJsonObject.getString("local_path"))) {
                                oldJsonObject.put("local_path", newJsonObject.getString("local_path"));
                                break;
                            }
                        }
                    }


                }
                Methods.logInfo(TAG, oldLike + " paint egg before update:" + oldLike.content);
                String likeContent = oldJsonArray.toJsonString();
                if (likeContent.contains("[") && likeContent.contains("]")) {
                    likeContent = likeContent.substring(likeContent.indexOf("[") + 1, likeContent.lastIndexOf("]"));
                }
                oldLike.paintedEggs.clear();
                oldLike.paintedEggs.addAll(newLike.paintedEggs);
                oldLike.content = likeContent;
                Methods.logInfo(TAG, oldLike + " paint egg after update:" + oldLike.content);

            } else {
                oldLike.paintedEggs.clear();
                oldLike.content = "";
            }
            // Each changed like is saved in its own background task.
            saveLikeContent(oldLike);
        }
    }

    /**
     * 更新赞包配置
     * @param pkgOld
     * @param pkgNew
     * @param persist
     */
    public static void updatePkg(LikePkg pkgOld, final LikePkg pkgNew,
            boolean persist) {
        // A null on either side makes the call a no-op.
        if (pkgOld == null || pkgNew == null) {
            return;
        }

        // 此处不比较id，不考虑inUse,也不考虑是否下载
        pkgOld.ratio = pkgNew.ratio;
        // These are the six fields isPkgChanged compares. pkgOld is changed in place, so lists
        // that hold it see the new values at once.
        pkgOld.limited = pkgNew.limited;
        pkgOld.vipLevel = pkgNew.vipLevel;
        pkgOld.vipOnly = pkgNew.vipOnly;
        pkgOld.limitCountLeft = pkgNew.limitCountLeft;
        pkgOld.limitCountTotal = pkgNew.limitCountTotal;


        // updatePkgs passes false because it writes the whole list itself. pkgNew is the object
        // written, and after the copy its settings equal pkgOld's.
        if (persist) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    likePkgDao.updatePkgSettings(RenrenApplication.getContext(), pkgNew);
                }
            });
        }
    }

    /**
     * 删除赞包
     * @param pkg
     * @param needDeleteLikes 是否同时删除对应的赞信息和本地文件
     */
    public static void deletePkg(final LikePkg pkg, final boolean needDeleteLikes) {
        // 1. 从缓存中去除信息
        removePkgFromCache(pkg);

        // 2. 从赞包信息表中去除信息
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // pkg must be non-null; removePkgFromCache ignores null, but this task reads
                // pkg.id. deleteByIds takes a comma-separated id string, here a single id.
                likePkgDao.deleteByIds(RenrenApplication.getContext(), String.valueOf(pkg.id));
            }
        });

        // 3. 删除赞信息和本地文件图片
        if (needDeleteLikes) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    Context context = RenrenApplication.getContext();
                    int pkgId = pkg.id;

                    // 删除本地文件
                    List<Like> targets = LikeDao.getLikesByPkg(context, pkgId);
                    // The like rows are read before they are deleted below, because their local
                    // paths are needed to find the files; paths that do not exist are skipped.
                    for (Like like : targets) {
                        if (FileUtils.pathExists(like.localPath)) {
                            FileUtils.deleteFile(like.localPath);
                        }
                    }
                    // 删除数据库
                    context.getContentResolver().delete(LikeModel.getInstance().getUri(),
                            "pkg_id=?", new String[] { String.valueOf(pkgId) });
                }
            });
        }
    }

    /**
     * 更新当前赞包可用
     * @param pkgs
     * @param activePkg
     */
    public static void markActivePkg(List<LikePkg> pkgs,
            LikePkg activePkg) {
        // Nothing changes when the list is empty or does not contain activePkg. Otherwise every
        // element equal to activePkg gets inUse true and the rest get false. For example, [2,5,7]
        // with 5 gives false,true,false; the database is not touched.
        if (Methods.isCollectionEmpty(pkgs)) {
            return;
        } else if (!pkgs.contains(activePkg)) {
            return;
        }
        for (LikePkg pkg : pkgs) {
            pkg.inUse = pkg.equals(activePkg);
        }

    }

    /**
     * 根据多个的要删除的赞包
     * @param pkgs
     */
    public static void deletePkgs(final List<LikePkg> pkgs) {
        // Null or empty input does nothing.
        if (Methods.isCollectionEmpty(pkgs)) {
            return;
        }


        for (LikePkg pkg : pkgs) {
            // The lists are updated at once on the caller's thread; the database follows on the
            // worker.
            removePkgFromCache(pkg);
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Builds "2,5,7" from ids 2, 5 and 7. get(0) is reached only because the list was
                // checked non-empty, and the list is read on the worker, so the caller should not
                // change it afterwards.
                StringBuilder ids = new StringBuilder(String.valueOf(pkgs.get(0).id));
                for (int i = 1; i < pkgs.size(); i++) {
                    ids.append(",");
                    ids.append(pkgs.get(i).id);
                }
                likePkgDao.deleteByIds(RenrenApplication.getContext(), ids.toString());
            }
        });
    }

    /**
     * 更新多个赞包配置
     * @param list
     */
    public static void updatePkgs(final List<LikePkg> list) {
        // Null or empty input does nothing.
        if (Methods.isCollectionEmpty(list)) {
            return;
        }

        // Only packages already in likePkgList are updated in memory, each paired with the first
        // entry of list equal to it.
        for (LikePkg pkgOld : likePkgList) {
            if (list.contains(pkgOld)) {
                LikePkg pkgNew = list.get(list.indexOf(pkgOld));
                if (isPkgChanged(pkgOld, pkgNew)) {
                    updatePkg(pkgOld, pkgNew, false);
                }
            }
        }

        // 保存到数据库
        executor.submit(new Runnable() {

            @Override
            public void run() {
                // Every entry of list is written, including packages that are not cached or have
                // not changed.
                if (!Methods.isCollectionEmpty(list)) {
                    for (LikePkg pkg : list) {
                        likePkgDao.updatePkgSettings(RenrenApplication.getContext(), pkg);
                    }
                }
            }
        });
    }

    /**
     * 除去默认的赞包
     * @param pkgs
     */
    public static void removeDefaultPkgs(List<LikePkg> pkgs) {

        // Null or empty input does nothing.
        if (Methods.isCollectionEmpty(pkgs)) {
            return;
        }

        for (Iterator<LikePkg> it = pkgs.iterator();it.hasNext();) {
            LikePkg pkg = it.next();
            // Id 1 is the package that useDefaultPkg loads; it is removed through the iterator so
            // the loop can continue.
            if (pkg.id == 1) {
                it.remove();
            }

        }

    }


    /**
     * 检查赞包的配置是否改变
     * @param pkg1
     * @param pkg2
     * @return
     */
    public static boolean isPkgChanged(LikePkg pkg1, LikePkg pkg2) {
        // 不进行id和state的比较

        return pkg1.ratio != pkg2.ratio || pkg1.vipOnly != pkg2.vipOnly
                || pkg1.limitCountTotal != pkg2.limitCountTotal || pkg1.limitCountLeft != pkg2.limitCountLeft
                ||  pkg1.limited != pkg2.limited || pkg1.vipLevel != pkg2.vipLevel;

    }

    /**
     * 初始化当前使用的赞包
     * @param likePkg
     */
    private static void initCurrentPkg(LikePkg likePkg) {
        // A non-null package is installed directly; useLikePkg throws if it has no likes.
        if (likePkg != null) {
            useLikePkg(likePkg);
        } else {
            // With no package given, random mode is chosen only when packages exist and none is
            // flagged in use. For example, [1 off, 2 off] gives random mode, while an empty
            // database leaves inRandom false and the lists untouched.
            List<LikePkg> pkgList = LikePkgDao.getPkgList(RenrenApplication.getContext());
            boolean isRandom = false;
            if (!Methods.isCollectionEmpty(pkgList)) {
                isRandom = true;
                for (LikePkg pkg : pkgList) {
                    if (pkg.inUse) {
                        isRandom = false;
                        break;
                    }
                }
            }

            // On the random path inRandom is set here and set again inside startRandomMode; on the
            // other path it is set to false without clearing the lists.
            inRandom = isRandom;
            if (inRandom) {
                startRandomMode();
            }
        }
        // Common likes are replaced with the stored rows on each call.
        List<Like> likes = commonLikeDao.getAllLikes(RenrenApplication.getContext());
        // An empty result returns early and keeps whatever commonLikes already held.
        if (Methods.isCollectionEmpty(likes)) {
            return;
        }
        // Clearing first means repeated calls replace the list rather than growing it.
        commonLikes.clear();
        commonLikes.addAll(likes);
        logCommonLikes();
    }


    /**
     * 清除缓存
     */
    public static void clear() {
        // 1. 清空缓存
        Methods.log("clear");
        // Both lists are emptied together, keeping likes and likePkgList consistent; LikeCache is
        // cleared so bitmaps are decoded again for the new set.
        likes.clear();
        likePkgList.clear();

        // 2. 清空缓存图片
        LikeCache.clear();
    }

    /**
     * 加入表情赞
     * @param like
     */
    public static void addCommonLike(final Like like) {
        StringBuilder sb = new StringBuilder("insert common like:");
        sb.append(like);
        // The in-memory list changes at once; the database insert follows on a worker thread.
        commonLikes.add(like);
        logCommonLikes();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                commonLikeDao.insertLike(RenrenApplication.getContext(), like);
            }
        });
    }

    /**
     * 从缓存中移除赞包
     * @param pkg
     */
    public static void removePkgFromCache(LikePkg pkg) {
        // A null package is ignored.
        if (pkg == null)
            return;

        // 清空赞包信息
        for (LikePkg pkgCached : likePkgList) {
            // CopyOnWriteArrayList iterates over a snapshot, so removing inside the loop is
            // allowed, and every equal entry is removed.
            if (pkg.equals(pkgCached)) {
                likePkgList.remove(pkgCached);
            }
        }
        // 清空赞信息
        for (Like like : likes) {
            // Likes are matched by pkgId against pkg.id rather than by equality, so this removes
            // all likes of the package.
            if (pkg.id == like.pkgId) {
                likes.remove(like);
            }
        }
    }

    /**
     * 保存赞信息
     * @param like
     */
    public static void saveLike(final Like like) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Upsert keyed by type: an existing row gets only its content updated, otherwise
                // the full like is inserted.
                if (likeDao.hasLike(RenrenApplication.getContext(), like.type)) {
                    likeDao.updateContent(RenrenApplication.getContext(), like.type, like.content);
                } else {
                    likeDao.insertLike(RenrenApplication.getContext(), like);
                }
            }
        });
    }

    /**
     * 读取赞信息
     * @param likePkg
     */
    private static void loadPkgLikes(LikePkg likePkg) {
        // Adds to the lists without clearing them, and skips a null package or one with no likes.
        Methods.log(likePkg == null ? "likePkg=null" : likePkg.toString()
                + "|likes=" + likePkg.likes);

        // 缓存
        if (likePkg != null && !Methods.isCollectionEmpty(likePkg.likes)) {
            likes.addAll(likePkg.likes);
            likePkgList.add(likePkg);
        }
    }


    /**
     * 更新数据库中赞的内容
     * @param like
     */
    private static void saveLikeContent(final Like like) {

        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Writes only the content column of the row with this type.
                likeDao.updateContent(RenrenApplication.getContext(), like.type, like.content);
            }
        });
    }

    /**
     * 使用此赞包，即将此赞包设为 “正在使用”的
     * @param likePkg
     */
    public static synchronized void useLikePkg(final LikePkg likePkg) {

        Methods.log(likePkg == null ? "likePkg=null" : likePkg.toString()
                + "|likes=" + likePkg.likes);

        // Because this check comes before clear(), a rejected package leaves the current lists
        // untouched.
        if (likePkg == null || likePkg.likes.size() == 0) {
            throw new IllegalArgumentException("can not set like pkg to a null or empty pkg");
        }
        //赞包可用
        inRandom = false;

        // 先清除数据
        clear();

        // 然后加入新数据
        likePkg.inUse = true;
        // Only this package's inUse flag is set in memory; other packages' flags change in the
        // database through setInUsePkg below.
        likes.addAll(likePkg.likes);
        likePkgList.add(likePkg);

        Methods.logInfo(TAG, "======set in use pkg begin=====");
        logLikeState();
        Methods.logInfo(TAG, "======set in use pkg end=====");

        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs later on a worker, so getCurrentLikePkg may briefly return the previous
                // package.
                likePkgDao.setInUsePkg(RenrenApplication.getContext(), likePkg);
            }
        });

    }

    /**
     * 保存赞包
     * @param likePkg
     */
    public static void saveLikePkg(final LikePkg likePkg) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Persisted through updateLimit on a worker thread; the method returns before the
                // write happens.
                likePkgDao.updateLimit(RenrenApplication.getContext(), likePkg);
            }
        });
    }

    /**
     * 判断此赞是否在当前赞包组中
     * @param target
     * @return
     */
    public static boolean containsLike(Like target) {
        // An empty list triggers loadActivePkg on the calling thread, which reads the database and
        // may start LikePkgService; the check then uses Like.equals.
        if (likes.isEmpty()) {
            loadActivePkg();
        }
        return likes.contains(target);
    }

    /**
     * 通过类型获取赞信息
     * @param type
     * @return
     */
    public static Like getLikeByType(int type) {
        Like result = null;
        for (Like like : likes) {
            // The first like in memory with this type wins; otherwise the instance DAO is queried,
            // and the result can still be null.
            if (like.type == type) {
                result = like;
                break;
            }
        }
        if (result == null) {
            result = likeDao.getLikeByType(RenrenApplication.getContext(), type);
        }
        return result;
    }

    /**
     * 通过type获取赞图标
     * @param type
     * @return
     */
    public static Bitmap getLikeBitmap(int type) {
        Methods.logInfo(TAG, "=====get bmp by type:" + type + "=====");
        logLikeState();

        /**
         * 先从缓存查找
         */
        Bitmap bmp = LikeCache.get(type);
        // LikeCache is keyed only by type and is shared with getCommonLikeBitmap, so both methods
        // return the same cached bitmap for a given type.
        if (bmp != null) {
            return bmp;
        }
        // 获取对应的赞
        Like like = null;
        // Searches the current likes first, then the database through the static LikeDao lookup.
        for (Like temp : LikePkgManager.getLikes()) {
            if (temp.type == type) {
                like = temp;
                break;
            }
        }
        if (like == null) {
            like = LikeDao.getLikeByType(RenrenApplication.getContext(), type);
        }

        // 设置bitmap参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (like != null) {
            // These flags are set only when a like was found, and the same options object is
            // passed on to the default decode.
            options.inInputShareable = true;
            options.inPurgeable = true;
            // decodeFile returns null for a missing or undecodable file, which sends control to
            // the default asset.
            bmp = BitmapFactory.decodeFile(like.localPath, options);
        }

        // 如果没有得到图片，就使用assets中的默认图片
        if (bmp == null) {
            AssetManager am = RenrenApplication.getContext().getAssets();

            // 默认图片
            try {
                // If the asset fails, the exception is printed and null is returned without being
                // cached.
                bmp = decodeDefaultBitmap(am, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 缓存bitmap
        if (bmp != null) {
            // Cached so the next call for this type skips decoding; clear() empties the cache.
            LikeCache.put(type, bmp);
        }

        return bmp;
    }


    /**
     * 通过type获取表情的图标
     * @param type
     * @return
     */
    public static Bitmap getCommonLikeBitmap(int type) {
        Methods.logInfo(TAG, "=====get common like bmp by type:" + type + "=====");
        logCommonLikes();

        /**
         * 先从缓存查找
         */
        Bitmap bmp = LikeCache.get(type);
        if (bmp != null) {
            return bmp;
        }
        // 获取对应的赞
        Like like = null;
        // Searches commonLikes first, then commonLikeDao.
        for (Like temp : commonLikes) {
            if (temp.type == type) {
                like = temp;
                break;
            }
        }
        if (like == null) {
            like = commonLikeDao.getLikeByType(RenrenApplication.getContext(), type);
        }

        // 设置bitmap参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (like != null) {
            options.inInputShareable = true;
            options.inPurgeable = true;
            // A null result here also falls back to the default asset.
            bmp = BitmapFactory.decodeFile(like.localPath, options);
        }

        // 如果没有得到图片，就使用assets中的默认图片
        if (bmp == null) {
            AssetManager am = RenrenApplication.getContext().getAssets();

            // 默认图片
            try {
                bmp = decodeDefaultBitmap(am, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 缓存bitmap
        if (bmp != null) {
            // Stored under the same type key that getLikeBitmap uses.
            LikeCache.put(type, bmp);
        }

        return bmp;
    }

    /**
     * 发送广播
     * @param pkgId
     */
    public static void broadcastPkgLoaded(int pkgId) {

        // Receivers read the id with the pkgIdExtra key.
        Intent intent = new Intent(loadedLikePkgAction);
        intent.putExtra(pkgIdExtra, pkgId);
        broadcastManager.sendBroadcast(intent);
    }

    public static void broadcastPkgDeleted(int pkgId) {
        Intent intent = new Intent(deleteLikePkgAction);
        intent.putExtra(pkgIdExtra, pkgId);
        broadcastManager.sendBroadcast(intent);
    }

    public static void broadcastPkgSet(int pkgId) {
        Intent intent = new Intent(setLikePkgAction);
        intent.putExtra(pkgIdExtra, pkgId);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 创建赞包简介
     * @param pkg
     * @return
     */
    public static SpannableStringBuilder buildPkgSummary(LikePkg pkg) {
        SpannableStringBuilder sp;
        // An unlimited package shows only its ratio. A limited one shows usage when the user is a
        // VIP at or above pkg.vipLevel, and the bonus text otherwise. For example, vipLevel 3 with
        // a VIP user at level 2 gives the bonus text.
        if (!pkg.limited) {
            sp = LikePkgManager.buildPkgSpanBasic(pkg);
        } else {
            if (Variables.isVip && Variables.userLevel >= pkg.vipLevel) {
                sp = LikePkgManager.buildPkgSpanUsage(pkg);
            } else {
                sp = LikePkgManager.buildPkgSpanBonus(pkg);
            }
        }
        return sp;
    }

    /**
     * 根据赞，缓存和查找对应的赞包
     * @param like
     * @return
     */
    public static LikePkg getPkgOfLike(Like like) {
        // Checks the cached packages first, then reads by id from the database, which can return
        // null.
        for (LikePkg pkg : likePkgList) {
            if (pkg.id == like.pkgId) {
                return pkg;
            }
        }
        return LikePkgDao.getPkgById(RenrenApplication.getContext(), like.pkgId);
    }

    /**
     * 创建赞数比的描述
     * @param pkg
     * @return
     */
    public static SpannableStringBuilder buildPkgSpanBasic(LikePkg pkg) {
        // The ratio is formatted into a string resource, and the whole text gets a single color.
        String desc = String.format(RenrenApplication.getContext().getResources().getString(R.string.like_pkg_summary_ratio), pkg.ratio);
        SpannableStringBuilder sp = new SpannableStringBuilder(desc);

        sp.setSpan(
                new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.like_pkg_span_text)),
                0, desc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 赞包
     * 赞包的信息
     * @param pkg
     * @return
     */
    public static SpannableStringBuilder buildPkgSpanUsage(LikePkg pkg) {
        String desc = "赞数比 1:" + pkg.ratio + "   使用量 " + pkg.limitCountLeft + " /" + pkg.limitCountTotal;
        // The span bounds come from digit counts. With ratio 5 and limitCountLeft 20, endPos1 = 13
        // + 1 = 14 and endPos2 = 14 + 2 = 16, so [14,16) gets color2 and the text on either side
        // gets color1.
        int endPos1 = 13 + String.valueOf(pkg.ratio).length();
        int endPos2 = endPos1 + String.valueOf(pkg.limitCountLeft).length();

        SpannableStringBuilder sp = new SpannableStringBuilder(desc);

        int color1 = RenrenApplication.getContext().getResources().getColor(R.color.like_pkg_span_text);
        int color2 = RenrenApplication.getContext().getResources().getColor(R.color.like_pkg_span_used_text);
        ForegroundColorSpan foreSpan1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan foreSpan2 = new ForegroundColorSpan(color2);

        sp.setSpan(foreSpan1, 0, endPos1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(foreSpan2, endPos1, endPos2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(
                new ForegroundColorSpan(color1),
                endPos2, desc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    public static SpannableStringBuilder buildPkgSpanBonus(LikePkg pkg) {
        // The ratio prefix is followed by a resource string formatted with vipLevel, all in one
        // color.
        String desc = "赞数比 1:" + pkg.ratio + "  "
                + String.format(RenrenApplication.getContext().getResources().getString(R.string.like_pkg_summary_limit_balance), pkg.vipLevel);

        SpannableStringBuilder sp = new SpannableStringBuilder(desc);

        sp.setSpan(
                new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.like_pkg_span_text)),
                0, desc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    public static SpannableStringBuilder buildPkgSpanDetail(LikePkg pkg) {
        // Formats both vipLevel and limitCountTotal; buildPkgSummary does not call this method.
        String desc = "赞数比 1:" + pkg.ratio + "  "
                + String.format(RenrenApplication.getContext().getResources().getString(R.string.like_pkg_summary_limit_detail),
                        pkg.vipLevel, pkg.limitCountTotal);
        SpannableStringBuilder sp = new SpannableStringBuilder(desc);

        sp.setSpan(
                new ForegroundColorSpan(RenrenApplication.getContext().getResources().getColor(R.color.like_pkg_span_text)),
                0, desc.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 注销广播接收器
     * @param receiver
     */
    public static void unregisterReceiver(BroadcastReceiver receiver) {
        // Must be the same instance given to registerReceiver.
        broadcastManager.unregisterReceiver(receiver);
    }
}
