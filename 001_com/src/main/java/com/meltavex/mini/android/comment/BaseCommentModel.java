package com.meltavex.mini.android.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.meltavex.mini.android.like.LikeData;

/**
 * Parcelable form of a comment. writeToParcel and readFromParcel must handle the same fields in
 * the same order, or every later field is misread.
 */
public class BaseCommentModel implements Parcelable{

    public String headUrl;
    public String userName;
    private int type;
    private Boolean isPrivate;
    public SpannableString content;
    public long timestamp;
    public int replyCount;
    public int rank;
    public int sourceId;
    private int status;
    String likeKey;
    boolean liked;
    int likeTotal;
    long likeTime;
    private int arrayCount;
    String[] likeUserNames;
    String[] likeUserIds;
    long[] likeIds;
    
    protected BaseCommentModel() {
    }

    public BaseCommentModel(String url, String userName, int type, Boolean isPrivate,
            SpannableString content, long timeStamp, int commentCount, int rank, int status,
            int sourceId) {
        this.headUrl = url;
        this.userName = userName;
        this.type = type;
        this.isPrivate = isPrivate;
        // A null content becomes an empty SpannableString, so content is never null after this
        // constructor.
        if (content != null) {
            this.content = content;
        } else {
            this.content = new SpannableString("");
        }
        this.replyCount = commentCount;
        this.status = status;
        this.sourceId = sourceId;
        this.rank = rank;
        this.timestamp = timeStamp;
    }
    
    /**
     * Booleans travel as 1 or 0, and readBool treats only 1 as true.
     */
    public static void writeBool( Parcel parcel, boolean b){
        parcel.writeInt(b ? 1 : 0);
    }
    public static boolean readBool( Parcel parcel){
        return (parcel.readInt() == 1);
    }
    
    public final void setLikeInfo(String likeKey, boolean liked, int likeTotal, long lastUserId,
            String[] names, String[] ids, long[] userIds) {
        this.likeKey = likeKey;
        this.likeTotal = likeTotal;
        // likeTime holds the lastUserId value.
        this.likeTime = lastUserId;
        this.liked = liked;
        this.likeUserNames = names;
        this.likeUserIds = ids;
        this.likeIds = userIds;
        // arrayCount decides whether the three like arrays are parcelled. A null or empty likeIds
        // gives 0, and then no arrays are written. Only this method and readFromParcel update it;
        // the setters from getLikeData do not.
        arrayCount = likeIds == null ? 0 : likeIds.length;
        if (names != null) {
            int l = arrayCount;
        }
    }

    /**
     * The returned LikeData is a live view: its setters write straight into this model's fields.
     */
    public final LikeData getLikeData() {
        return new LikeData() {

            @Override
            public void setLikeKey( String likeKey) {
                BaseCommentModel.this.likeKey = likeKey;
            }

            @Override
            public void setLikeIds( long[] userIds) {
                BaseCommentModel.this.likeIds = userIds;

            }

            @Override
            public void setLikeUserNames( String[] names) {
                BaseCommentModel.this.likeUserNames = names;

            }

            @Override
            public String getLikeKey() {
                return BaseCommentModel.this.likeKey;
            }

            @Override
            public boolean isLiked() {
                return BaseCommentModel.this.liked;
            }

            @Override
            public int getLikeTotal() {
                return BaseCommentModel.this.likeTotal;
            }

            @Override
            public void setLiked( boolean liked) {
                BaseCommentModel.this.liked = liked;

            }

            @Override
            public void setLikeUserIds( String[] ids) {
                BaseCommentModel.this.likeUserIds = ids;

            }

            @Override
            public long getLikeTime() {
                return BaseCommentModel.this.likeTime;
            }

            @Override
            public String[] getLikeUserNames() {
                return BaseCommentModel.this.likeUserNames;
            }

            @Override
            public long[] getLikeIds() {
                return BaseCommentModel.this.likeIds;
            }

            @Override
            public String[] getLikeUserIds() {
                return BaseCommentModel.this.likeUserIds;
            }

            @Override
            public void setLikeTime( long userId) {
                BaseCommentModel.this.likeTime = userId;

            }

            @Override
            public void setLikeTotal( int likeTotal) {
                BaseCommentModel.this.likeTotal = likeTotal;

            }
        };
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When arrayCount is 0 or less, the like arrays are not read and keep their current values,
     * which are null on an instance made by CREATOR.
     */
    public void readFromParcel( Parcel source) {

        headUrl = source.readString();
        userName = source.readString();
        type = source.readInt();
        isPrivate = readBool(source);
        content = (SpannableString)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        timestamp = source.readLong();
        replyCount = source.readInt();
        rank = source.readInt();
        likeKey = source.readString();
        liked = readBool(source);
        likeTotal = source.readInt();
        likeTime = source.readLong();
        status = source.readInt();
        sourceId = source.readInt();
        arrayCount = source.readInt();
        if (arrayCount > 0) {
            likeUserNames = source.createStringArray();
            likeUserIds = source.createStringArray();
            likeIds = source.createLongArray();
        }
    }

    /**
     * Always unparcels a plain BaseCommentModel, even when a subclass instance was written.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel( Parcel source) {
            BaseCommentModel model = new BaseCommentModel();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public Object[] newArray( int size) {
            return new BaseCommentModel[size];
        }

    };

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(headUrl);
        dest.writeString(userName);
        dest.writeInt(type);
        // isPrivate is unboxed here, so it must not be null when parcelling; unboxing null throws
        // NullPointerException.
        writeBool(dest, isPrivate);
        TextUtils.writeToParcel(content, dest, flags);
        dest.writeLong(timestamp);
        dest.writeInt(replyCount);
        dest.writeInt(rank);
        dest.writeString(likeKey);
        writeBool(dest, liked);
        dest.writeInt(likeTotal);
        dest.writeLong(likeTime);
        dest.writeInt(status);
        dest.writeInt(sourceId);
        // The count is written before the arrays so the reader knows whether they follow.
        dest.writeInt(arrayCount);
        if (arrayCount > 0) {
            dest.writeStringArray(likeUserNames);
            dest.writeStringArray(likeUserIds);
            dest.writeLongArray(likeIds);
        }
    }
}
