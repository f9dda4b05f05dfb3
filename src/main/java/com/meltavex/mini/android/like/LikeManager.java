/*
 * A process-wide singleton that keeps LikeData objects describing the same target in step. Holders
 * register their LikeData. When one copy changes, notifyChanged or syncLikeData copies its counts,
 * liked state and the current user's entry into every other live registered copy whose target id
 * is equal. Only weak references are kept, so registering does not keep a LikeData alive; cleared
 * references are pruned during register. register and both sync methods are synchronized on the
 * instance.
 */
package com.meltavex.mini.android.like;

import com.meltavex.mini.android.utils.Variables;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 赞数据管理者
 * 实现原理是内存引用，这个管理者只保存注册进来的信息的引用，当有同步要求时，则把最新的LikeData同步到注册的所有LikeData中
 */
public class LikeManager {

    /**
     * Created lazily by getInstance, which is synchronized, so only one instance is made.
     */
    private static LikeManager instance;

    /**
     * 缓存赞数据对象引用
     */
    private ArrayList<WeakReference<LikeData>> cachedData = new ArrayList<WeakReference<LikeData>>();

    private LikeManager() {
    }

    public static synchronized LikeManager getInstance() {
        if (instance == null) {
            instance = new LikeManager();
        }
        return instance;
    }

    /**
     * 合并两个用户列表中自己的赞数据
     *
     * @param data
     * @param originList
     * @param newList
     */
    private void mergeUsers(LikeData data, List<LikeUser> originList, List<LikeUser> newList) {
        // Only the current user's entry (uid equal to Variables.user_id) is reconciled; other
        // users in originList are left alone. If newList has it and originList does not, it is
        // added and the list re-sorted; if both have it, only likeCount is copied; if newList
        // lacks it, it is removed from originList.
        LikeUser originUser = findCurrentUser(originList);
        LikeUser newUser = findCurrentUser(newList);
        if (newUser != null) {
            if (originUser == null) {
                originList.add(newUser);
            } else {
                originUser.likeCount = newUser.likeCount;
            }

            // Sorting happens only when the current user's entry was added or updated; a removal
            // leaves the remaining order as it was.
            LikeDataUpdater.sortLikeUsers(originList);
        } else {
            if (originUser != null) {
                originList.remove(originUser);
            }
        }
    }

    /**
     * 从列表中找到自己的赞数据
     *
     * @param list
     * @return 找不到则返回null
     */
    private static LikeUser findCurrentUser(List<LikeUser> list) {
        if (list != null) {
            for (LikeUser user : list) {
                // Compares ids by value and returns the first match, so duplicate entries for the
                // same uid beyond the first are ignored.
                if (user.uid == Variables.user_id) {
                    return user;
                }
            }
        }

        return null;
    }

    /**
     * 将LikeData注册进该管理者
     *
     * @param likeData
     */
    public synchronized void register(LikeData likeData) {
        // Data without a target id can never be matched in a sync, so it is not stored.
        if (likeData == null || likeData.getTargetId() == null) {
            return;
        }
        //防止重复注册
        ArrayList<WeakReference<LikeData>> deadDatas = new ArrayList<WeakReference<LikeData>>();
        for (WeakReference<LikeData> refer : cachedData) {
            // Duplicates are detected by identity, so two distinct LikeData objects for the same
            // target are both registered and later synced with each other.
            if (refer != null && refer.get() != null && refer.get() == likeData) {
                return;
            } else if (refer != null && refer.get() == null) {
                deadDatas.add(refer);
            }
        }
        // Dead references are pruned only on a new registration; an early return above for an
        // already registered object skips the pruning.
        for (WeakReference<LikeData> deadRefer : deadDatas) {
            cachedData.remove(deadRefer);
        }
        cachedData.add(new WeakReference<LikeData>(likeData));
    }

    public void addLikeData(LikeData likeData) {
        register(likeData);
    }

    /** Hands the changed like state on to every other registered copy of the same target. */
    public void notifyChanged(LikeData likeData) {
        syncLikeData(likeData);
    }

    /**
     * 同步LikeData到其它位置
     *
     * @param srcLikeData
     */
    public synchronized void syncLikeData(LikeData srcLikeData) {
        if (srcLikeData == null || srcLikeData.getTargetId() == null) {
            return;
        }

        // Loops over a copy of cachedData, so changes to the list during the loop do not disturb
        // this pass; cleared references are skipped, not removed.
        for (WeakReference<LikeData> dataRefer : new ArrayList<WeakReference<LikeData>>(cachedData)) {
            LikeData targetLikeData = dataRefer.get();
            // The source itself is skipped, and targets are matched by equals on the target id,
            // not by identity.
            if (targetLikeData != null && targetLikeData != srcLikeData
                    && srcLikeData.getTargetId().equals(targetLikeData.getTargetId())) {
                targetLikeData.setReplyCount(srcLikeData.getReplyCount());
                targetLikeData.setShareCount(srcLikeData.getShareCount());
                // The target's display count takes the source's total count.
                targetLikeData.setDisplayCount(srcLikeData.getTotalCount());
                targetLikeData.setLikeCount(srcLikeData.getLikeCount());
                // A target with no user list takes the source's list reference, so from then on
                // both share the same List object.
                if (targetLikeData.getUserList() == null) {
                    targetLikeData.setUserList(srcLikeData.getUserList());
                } else if (srcLikeData.getUserList() != null) {
                    mergeUsers(srcLikeData, targetLikeData.getUserList(), srcLikeData.getUserList());
                }
                // setLiked2 is called only when the liked state actually differs.
                if (targetLikeData.isLiked() != srcLikeData.isLiked()) {
                    targetLikeData.setLiked2(srcLikeData.isLiked());
                }
            }
        }
    }

    /**
     * 同步LikeData中赞数据，并且两个LikeData的赞状态也相同
     *
     * @param likeData
     */
    public synchronized void syncLikeDataWithStatus(LikeData likeData) {
        // Performs the same updates as syncLikeData, field for field, for every other live copy
        // with an equal target id.
        if (likeData == null || likeData.getTargetId() == null) {
            return;
        }
        for (WeakReference<LikeData> dataRefer : new ArrayList<WeakReference<LikeData>>(cachedData)) {
            LikeData targetLikeData = dataRefer.get();
            if (targetLikeData != null && targetLikeData != likeData
                    && likeData.getTargetId().equals(targetLikeData.getTargetId())) {
                targetLikeData.setReplyCount(likeData.getReplyCount());
                targetLikeData.setShareCount(likeData.getShareCount());
                targetLikeData.setDisplayCount(likeData.getTotalCount());
                targetLikeData.setLikeCount(likeData.getLikeCount());
                if (targetLikeData.getUserList() == null) {
                    targetLikeData.setUserList(likeData.getUserList());
                } else if (likeData.getUserList() != null) {
                    mergeUsers(likeData, targetLikeData.getUserList(), likeData.getUserList());
                }
                if (targetLikeData.isLiked() != likeData.isLiked()) {
                    targetLikeData.setLiked2(likeData.isLiked());
                }
            }
        }
    }
}
