/*
 * Stores the fields shared by every comment entry, together with its like state, and carries them
 * across a Parcel. getLikeData returns an adapter whose getters and setters read and write this
 * model's own fields directly, so a change made through one adapter shows at once in the model and
 * in any other adapter. writeToParcel and readFromParcel use one fixed field order, and arrayCount
 * is written just before the like arrays to tell the reader whether they follow. CREATOR rebuilds
 * an instance through the protected no-argument constructor followed by readFromParcel.
 */
package com.meltavex.mini.android.comment;

import java.util.List;

import java.util.ArrayList;

import com.meltavex.mini.android.like.LikeUser;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.meltavex.mini.android.like.LikeData;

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
    private int shareCount;
    String[] likeUserNames;
    String[] likeUserIds;
    long[] likeIds;
    
    /**
     * Used by CREATOR; every field keeps its default, content included, until readFromParcel fills
     * it.
     */
    protected BaseCommentModel() {
    }

    public BaseCommentModel(String url, String userName, int type, Boolean isPrivate,
            SpannableString content, long timeStamp, int commentCount, int rank, int status,
            int sourceId) {
        this.headUrl = url;
        this.userName = userName;
        this.type = type;
        this.isPrivate = isPrivate;
        // A null content is replaced with an empty SpannableString, so content is never null after
        // this constructor.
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
     * Booleans go into the parcel as an int, 1 or 0; readBool treats any value other than 1 as
     * false.
     */
    public static void writeBool( Parcel parcel, boolean b){
        parcel.writeInt(b ? 1 : 0);
    }
    public static boolean readBool( Parcel parcel){
        return (parcel.readInt() == 1);
    }
    
    public final void setLikeInfo(String likeKey, boolean liked, int likeTotal, long lastUserId,
            String[] names, String[] ids, long[] userIds) {
        // The three arrays are stored by reference, so later changes the caller makes to them show
        // in this model.
        this.likeKey = likeKey;
        this.likeTotal = likeTotal;
        this.likeTime = lastUserId;
        this.liked = liked;
        this.likeUserNames = names;
        this.likeUserIds = ids;
        this.likeIds = userIds;
        // arrayCount decides whether the three like arrays are parcelled. A null or empty likeIds
        // gives 0, and then no arrays are written. This method, readFromParcel and the like-id
        // setters from getLikeData update it.
        arrayCount = likeIds == null ? 0 : likeIds.length;
        if (names != null) {
            int l = arrayCount;
        }
    }

    public final LikeData getLikeData() {
        // A new adapter object is created on each call, but every one of them writes through to
        // the same model fields.
        return new LikeData() {

            @Override
            public void setLikeKey( String likeKey) {
                BaseCommentModel.this.likeKey = likeKey;
            }

            public void setLikeIds( long[] userIds) {
                BaseCommentModel.this.likeIds = userIds;
                // Like setUserList, this keeps arrayCount in step with the ids. Three ids give 3,
                // so the arrays get parcelled. The name and string-id setters leave the count
                // alone.
                BaseCommentModel.this.arrayCount = userIds == null ? 0 : userIds.length;
            }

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

            public int getLikeTotal() {
                return BaseCommentModel.this.likeTotal;
            }

            @Override
            public void setLiked( boolean liked) {
                BaseCommentModel.this.liked = liked;

            }

            public void setLikeUserIds( String[] ids) {
                BaseCommentModel.this.likeUserIds = ids;

            }

            public long getLikeTime() {
                return BaseCommentModel.this.likeTime;
            }

            public String[] getLikeUserNames() {
                return BaseCommentModel.this.likeUserNames;
            }

            public long[] getLikeIds() {
                return BaseCommentModel.this.likeIds;
            }

            public String[] getLikeUserIds() {
                return BaseCommentModel.this.likeUserIds;
            }

            public void setLikeTime( long userId) {
                BaseCommentModel.this.likeTime = userId;

            }

            public void setLikeTotal( int likeTotal) {
                BaseCommentModel.this.likeTotal = likeTotal;

            }

            // The LikeData members map onto the same fields: the like key is the target id,
            // likeTotal is every count and likeTime holds the last user id, as setLikeInfo stores.

            @Override
            public void setTargetId(String id) {
                BaseCommentModel.this.likeKey = id;
            }

            @Override
            public String getTargetId() {
                return BaseCommentModel.this.likeKey;
            }

            @Override
            public List<LikeUser> getUserList() {
                // likeIds sets the list length and names are paired by index: ids {5, 6, 7} with
                // names {"a"} give three users, and only the first has a name. A null likeIds
                // gives an empty list.
                List<LikeUser> users = new ArrayList<LikeUser>();
                if (BaseCommentModel.this.likeIds != null) {
                    for (int i = 0; i < BaseCommentModel.this.likeIds.length; i++) {
                        LikeUser user = new LikeUser();
                        user.uid = BaseCommentModel.this.likeIds[i];
                        if (BaseCommentModel.this.likeUserNames != null && i < BaseCommentModel.this.likeUserNames.length) {
                            user.name = BaseCommentModel.this.likeUserNames[i];
                        }
                        users.add(user);
                    }
                }
                return users;
            }

            @Override
            public void setUserList(List<LikeUser> users) {
                // A null list gives empty arrays and arrayCount 0. likeUserIds is left untouched.
                // A null entry in the list throws NullPointerException when its uid is read.
                long[] ids = new long[users == null ? 0 : users.size()];
                String[] names = new String[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = users.get(i).uid;
                    names[i] = users.get(i).name;
                }
                BaseCommentModel.this.likeIds = ids;
                BaseCommentModel.this.likeUserNames = names;
                BaseCommentModel.this.arrayCount = ids.length;
            }

            @Override
            public int getLikeCount() {
                return BaseCommentModel.this.likeTotal;
            }

            @Override
            public void setDisplayCount(int count) {
                BaseCommentModel.this.likeTotal = count;
            }

            @Override
            public void setLikeCount(int likeCount) {
                BaseCommentModel.this.likeTotal = likeCount;
            }

            @Override
            public int getTotalCount() {
                return BaseCommentModel.this.likeTotal;
            }

            @Override
            public int getShareCount() {
                return BaseCommentModel.this.shareCount;
            }

            @Override
            public void setShareCount(int shareCount) {
                BaseCommentModel.this.shareCount = shareCount;
            }

            @Override
            public int getReplyCount() {
                return BaseCommentModel.this.replyCount;
            }

            @Override
            public void setReplyCount(int replyCount) {
                BaseCommentModel.this.replyCount = replyCount;
            }

            @Override
            public long getAuthorId() {
                // The author id shares the likeTime field with getLikeTime and setLikeTime, so
                // setting one overwrites the other.
                return BaseCommentModel.this.likeTime;
            }

            @Override
            public void setAuthorId(long authorId) {
                BaseCommentModel.this.likeTime = authorId;
            }

            @Override
            public void setEnabled(boolean enable) {
            }

            @Override
            public void setLiked2(boolean liked) {
                BaseCommentModel.this.liked = liked;
            }
        };
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, or every later value is
     * misread.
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
        // When the count is 0 nothing follows, and the three like arrays keep whatever they held
        // before this call.
        if (arrayCount > 0) {
            likeUserNames = source.createStringArray();
            likeUserIds = source.createStringArray();
            likeIds = source.createLongArray();
        }
    }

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
        // writeBool takes a primitive, so isPrivate is unboxed here and must be non-null.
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
        // Written before the arrays so readFromParcel knows whether to read them. Only fields
        // declared in this class are written, so a subclass instance comes back from CREATOR as a
        // plain BaseCommentModel.
        dest.writeInt(arrayCount);
        if (arrayCount > 0) {
            dest.writeStringArray(likeUserNames);
            dest.writeStringArray(likeUserIds);
            dest.writeLongArray(likeIds);
        }
    }
}
