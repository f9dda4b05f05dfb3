/*
 * Copies LikeData values into new LikeDataImpl objects, singly, as arrays or as lists, always
 * through the interface getters and setters. It also picks a like type for a target from its id
 * and the current user id, using the types held by LikePkgManager.
 */
package com.meltavex.mini.android.like;

import com.meltavex.mini.android.like.type.Like;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LikeHelper {
    private static String TAG = "LikeHelper";
    private static String appName = "exampleapp";

    /**
     * Neither argument may be null. The reply and share values pass as they are, and the user list
     * object is handed over, not copied.
     */
    public static void copyLikeData(LikeData likeData, LikeData likeData2) {
        likeData2.setTargetId(likeData.getTargetId());
        likeData2.setLikeCount(likeData.getLikeCount());
        likeData2.setLiked2(likeData.isLiked());
        likeData2.setAuthorId(likeData.getAuthorId());
        likeData2.setDisplayCount(likeData.getTotalCount());
        likeData2.setReplyCount(likeData.getReplyCount());
        likeData2.setShareCount(likeData.getShareCount());
        likeData2.setUserList(likeData.getUserList());
    }

    /**
     * A null array gives null; otherwise each element gets its own new LikeDataImpl in the same
     * slot.
     */
    public static LikeDataImpl[] copyLikeDataArray(LikeData[] likeDataArr) {
        if (likeDataArr == null) {
            return null;
        }
        LikeDataImpl[] likeDataImplArr = new LikeDataImpl[likeDataArr.length];
        for (int i = 0; i < likeDataArr.length; i++) {
            likeDataImplArr[i] = new LikeDataImpl();
            copyLikeData(likeDataArr[i], likeDataImplArr[i]);
        }
        return likeDataImplArr;
    }

    /** Copies for a Bundle's parcelable array. */
    public static LikeDataImpl[] toParcelables(LikeData[] likeDataArr) {
        return copyLikeDataArray(likeDataArr);
    }

    /**
     * A null list gives null; otherwise the copies keep the input order.
     */
    public static List<LikeDataImpl> copyLikeDataList(List<LikeData> list) {
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(list.size());
        for (LikeData likeData : list) {
            LikeDataImpl likeDataImpl = new LikeDataImpl();
            copyLikeData(likeData, likeDataImpl);
            arrayList.add(likeDataImpl);
        }
        return arrayList;
    }

    /**
     * Takes the text after the first "_" in the target id (or the whole id when there is none,
     * since indexOf gives -1), adds the user id and uses the sum modulo the type count as an index
     * into LikePkgManager.getLikes(). Example: "a_17", user 5 and 4 types give 22 % 4 = 2, the
     * third type. The result is stored through setShareCount. A null id returns 0 without storing;
     * a parse error, or a negative sum (which gives a negative index), throws into the catch and
     * also returns 0.
     */
    public static int resolveLikeType(LikeData likeData) {
        int likeType = 0;
        try {
            String targetId = likeData.getTargetId();
            if (targetId != null) {
                long longValue = Long.valueOf(targetId.substring(targetId.indexOf("_") + 1));
                int typeCount = LikePkgManager.getLikeCount();
                // avoid a division by zero when no like types are available
                if (typeCount == 0) {
                    typeCount++;
                }
                new StringBuilder("ugcId:").append(longValue).append(", uid:").append(Variables.user_id)
                        .append(", typeCount:").append(typeCount);
                int index = (int) ((longValue + Variables.user_id) % typeCount);
                // With no types, typeCount was forced to 1, so index is 0 and this check keeps
                // likeType at 0.
                if (index < LikePkgManager.getLikeCount()) {
                    likeType = LikePkgManager.getLikes().get(index).type;
                }
                new StringBuilder("result:").append(likeType);
                likeData.setShareCount(likeType);
                return likeType;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return likeType;
    }
}
