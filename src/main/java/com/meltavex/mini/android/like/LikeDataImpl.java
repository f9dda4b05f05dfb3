/*
 * Holds the like state of one target (a liked flag, a target id, an author id, three counters, a
 * type value and the list of users who liked it) behind the LikeData getters and setters, and can
 * travel in a Parcel. Several accessors read or write fields whose names differ from theirs: the
 * reply pair uses hostLikeCount, the share pair uses hostLikeType, setDisplayCount writes
 * totalCount, and both setEnabled and setLiked2 write liked. The Parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.meltavex.mini.android.like;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LikeDataImpl implements Parcelable, LikeData {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel goes through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<LikeDataImpl> CREATOR = new Parcelable.Creator() {
        private LikeDataImpl fromParcel(Parcel parcel) {
            return new LikeDataImpl(parcel);
        }

        private LikeDataImpl[] newArrayOf(int i) {
            return new LikeDataImpl[i];
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new LikeDataImpl(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new LikeDataImpl[size];
        }
    };
    private boolean liked;
    private String ugcId;
    private long entityId = 0;
    private int totalCount = 0;
    private int likeCount = 0;
    private int hostLikeCount = 0;
    private int hostLikeType = 0;
    /**
     * Stays null until a list is set or read from a Parcel, so getUserList callers must handle
     * null.
     */
    private List<LikeUser> likeUsers = null;

    public LikeDataImpl() {
    }

    /**
     * Copies through LikeHelper.copyLikeData, which passes the source's user list object straight
     * to setUserList, so the copy and the source share that list.
     */
    public LikeDataImpl(LikeData likeData) {
        LikeHelper.copyLikeData(likeData, this);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only would misread every later value.
     */
    protected LikeDataImpl(Parcel parcel) {
        this.liked = parcel.readByte() != 0;
        this.ugcId = parcel.readString();
        this.entityId = parcel.readLong();
        this.totalCount = parcel.readInt();
        this.likeCount = parcel.readInt();
        this.hostLikeCount = parcel.readInt();
        this.hostLikeType = parcel.readInt();
        this.likeUsers = parcel.createTypedArrayList(LikeUser.CREATOR);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final long getAuthorId() {
        return this.entityId;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final int getLikeCount() {
        return this.likeCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final int getReplyCount() {
        // Returns hostLikeCount, the same counter that setReplyCount writes.
        return this.hostLikeCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final int getShareCount() {
        // Returns hostLikeType, which LikeHelper.resolveLikeType also stores through
        // setShareCount.
        return this.hostLikeType;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final String getTargetId() {
        return this.ugcId;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final List<LikeUser> getUserList() {
        return this.likeUsers;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final boolean isLiked() {
        return this.liked;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setAuthorId(long authorId) {
        this.entityId = authorId;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setDisplayCount(int displayCount) {
        // Writes totalCount, which getTotalCount reads back.
        this.totalCount = displayCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setEnabled(boolean enabled) {
        // Writes the same liked flag as setLiked2, so LikeDataUpdater.updateLikeState uses it to
        // set the new liked state.
        this.liked = enabled;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setLiked2(boolean liked) {
        this.liked = liked;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setReplyCount(int replyCount) {
        this.hostLikeCount = replyCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setShareCount(int shareCount) {
        this.hostLikeType = shareCount;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setTargetId(String targetId) {
        this.ugcId = targetId;
    }

    @Override // com.meltavex.mini.android.like.LikeData
    public final void setUserList(List<LikeUser> list) {
        this.likeUsers = list;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean is written as a byte, 1 or 0, and the Parcel constructor treats any nonzero
        // byte as true.
        parcel.writeByte(this.liked ? (byte) 1 : (byte) 0);
        parcel.writeString(this.ugcId);
        parcel.writeLong(this.entityId);
        parcel.writeInt(this.totalCount);
        parcel.writeInt(this.likeCount);
        parcel.writeInt(this.hostLikeCount);
        parcel.writeInt(this.hostLikeType);
        parcel.writeTypedList(this.likeUsers);
    }
}
