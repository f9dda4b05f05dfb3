/*
 * Routes content URIs under one authority to per-table model singletons, and opens one database
 * per signed-in user for them. A static block registers two paths in uriMatcher for each model,
 * the whole table and a numeric single row, and stores both match codes in modelsByCode. Each of
 * insert, bulkInsert, query, update and delete matches the URI, looks up the model, gets the
 * helper from getDbHelper and hands the work to the model. A missing model or helper yields -1 or
 * null instead. getDbHelper swaps the helper whenever the global user id no longer matches the id
 * recorded by getDatabaseName.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.android.message.CamNewsModel;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.meltavex.mini.android.errorMessage.ErrorMessageModel;
import com.meltavex.mini.android.model.AtFreqFriendsModel;
import com.meltavex.mini.android.model.BaseModel;
import com.meltavex.mini.android.model.FavoriteFriendsModel;
import com.meltavex.mini.android.model.FavoriteModel;
import com.meltavex.mini.android.model.FlashChatModel;
import com.meltavex.mini.android.model.FriendsModel;
import com.meltavex.mini.android.model.GreetModel;
import com.meltavex.mini.android.model.HomeModel;
import com.meltavex.mini.android.model.LikeModel;
import com.meltavex.mini.android.model.LikePkgModel;
import com.meltavex.mini.android.model.MessagesModel;
import com.meltavex.mini.android.model.MiniPubliserDraftModel;
import com.meltavex.mini.android.model.NewPushModel;
import com.meltavex.mini.android.model.NewsBirthdayModel;
import com.meltavex.mini.android.model.NewsFriendModel;
import com.meltavex.mini.android.model.NewsModel;
import com.meltavex.mini.android.model.NewsfeedModel;
import com.meltavex.mini.android.model.NotifyNewsModel;
import com.meltavex.mini.android.model.PageModel;
import com.meltavex.mini.android.model.PicModel;
import com.meltavex.mini.android.model.ProfileUserHeadModel;
import com.meltavex.mini.android.model.PullUpdateTimeModel;
import com.meltavex.mini.android.model.QueueAddBlogModel;
import com.meltavex.mini.android.model.QueueGroupModel;
import com.meltavex.mini.android.model.QueueGroupSinglePhotoModel;
import com.meltavex.mini.android.model.QueueGroupStatusModel;
import com.meltavex.mini.android.model.QueueShareLinkModel;
import com.meltavex.mini.android.model.QueueShareModel;
import com.meltavex.mini.android.model.QueueSoundPhotoModel;
import com.meltavex.mini.android.model.QueueStatusForwardModel;
import com.meltavex.mini.android.model.QueueStatusSetModel;
import com.meltavex.mini.android.model.QueueUploadImageModel;
import com.meltavex.mini.android.model.QueueVideoModel;
import com.meltavex.mini.android.model.ReadVoiceModel;
import com.meltavex.mini.android.model.RewardNewsModel;
import com.meltavex.mini.android.model.StampJsonModel;
import com.meltavex.mini.android.model.StampModel;
import com.meltavex.mini.android.model.SubscribeAccountModel;
import com.meltavex.mini.android.model.TemporaryRewardNewsModel;
import com.meltavex.mini.android.model.UnReadNewsFriendModel;
import com.meltavex.mini.android.model.VideoPathModel;
import com.meltavex.mini.android.model.ViewedShortVideoModel;
import com.meltavex.mini.android.statisticsLog.StatisticsModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Apart from the current helper and the user id it belongs to, everything here is static: the
 * match codes, the version fields, modelsByCode and uriMatcher are shared by every instance of
 * this provider.
 */
public class BaseProvider extends ContentProvider {

    /**
     * Id of the user whose database name getDatabaseName last produced; that method is the only
     * place it is assigned. getDbHelper compares it with Variables.user_id to detect a user
     * switch. It starts at 0, a value getDatabaseName never stores because it rejects ids at or
     * below 0.
     */
    long userId = 0;

    static int fullUpgradeFromVersion = 226; // 旧版本低于此值时所有表都升级
    /**
     * Current schema version. It equals the highest version in modifiedDbRecords, 339, whose
     * record names QueueGroupStatusModel. Each record there pairs one version with the models
     * listed for it. Version 261 has two separate records, each naming one model.
     */
    static int databaseVersion = 339;

    /** Content provider authority */
    private static final String CONTENT_AUTHORITY = "com.meltavex.mobile.base";

    /** URI 匹配码 */
    private static int searchSuggestWildcardCode = 1;
    /**
     * Code 1 matches search_suggest_query plus one more path segment, and code 2 matches the bare
     * path. The static block sends both to FriendsModel, the same instance behind friendTableCode
     * and friendItemCode.
     */
    private static int searchSuggestCode = 2;

    /**
     * Each code keys both modelsByCode and uriMatcher, so every value must stay unique across the
     * whole list. If a value repeated, the later modelsByCode.put would replace the earlier model
     * and send one table's URIs to another table's model. A table code matches the bare table
     * path, and its item code matches that path plus a numeric id.
     */
    private static int picTableCode = 3;
    /**
     * The single-row picture code is the only match openFile accepts. Any other URI is rejected
     * there, including the picture table URI with code 3.
     */
    private static int picItemCode = 4;

    private static int homeTableCode = 7;
    private static int homeItemCode = 8;

    private static int reservedUriCode9 = 9;
    private static int reservedUriCode10 = 10;

    private static int friendTableCode = 11;
    private static int friendItemCode = 12;

    private static int messagesTableCode = 13;
    private static int messagesItemCode = 14;

    private static int favoriteTableCode = 15;
    private static int favoriteItemCode = 16;

    private static int favoriteFriendsTableCode = 19;
    private static int favoriteFriendsItemCode = 20;

    private static int newsfeedTableCode = 22;
    private static int newsfeedItemCode = 23;

    private static int reservedUriCode24 = 24;
    private static int reservedUriCode25 = 25;
    private static int reservedUriCode26 = 26;
    private static int reservedUriCode27 = 27;
    private static int reservedUriCode28 = 28;
    private static int reservedUriCode29 = 29;

    private static int reservedUriCode30 = 30;
    private static int reservedUriCode31 = 31;
    private static int reservedUriCode32 = 32;
    private static int reservedUriCode33 = 33;
    private static int reservedUriCode34 = 34;
    private static int reservedUriCode35 = 35;

    private static final int profileUserHeadTableCode = 56;
    private static final int profileUserHeadItemCode = 57;

    private static final int reservedUriCode58 = 58;
    private static final int reservedUriCode59 = 59;

    private static final int errorMessageTableCode = 60;
    private static final int errorMessageItemCode = 61;

    /**
     * Declared after codes 60 and 61 although its value is lower. Matching depends only on the
     * number, not on where the field sits.
     */
    private static final int pageTableCode = 52;
    private static final int pageItemCode = 53;

    private static final int newsTableCode = 54;
    private static final int newsItemCode = 55;

    private static int reservedUriCode62 = 62;
    private static int reservedUriCode63 = 63;

    private static int pullUpdateTimeTableCode = 64;
    private static int pullUpdateTimeItemCode = 65;

    private static final int newsFriendTableCode = 66;
    private static final int newsFriendItemCode = 67;

    private static int atFreqFriendsTableCode = 68;
    private static int atFreqFriendsItemCode = 69;

    private static int reservedUriCode70 = 70;
    private static int reservedUriCode71 = 71;

    // voice 从72 到 73 ， 已经注册了
    private static final int readVoiceTableCode = 72; // ReadVoiceModel

    private static final int readVoiceItemCode = 73;
    private static int draftTableCode = 74; // 草稿
    private static int draftItemCode = 75;
    private static int statisticsTableCode = 76; // 统计
    private static int statisticsItemCode = 77;
    // 消息队列
    private static int queueStatusSetTableCode = 78;
    /**
     * From 78 to 93, each queue table takes an even code and its single-row form takes the next
     * odd one. For example, QueueStatusSetModel uses 78 for the table and 79 for a row.
     */
    private static int queueStatusSetItemCode = 79;
    private static int queueStatusForwardTableCode = 80;
    private static int queueStatusForwardItemCode = 81;
    private static int queueShareTableCode = 82;
    private static int queueShareItemCode = 83;
    private static int queueShareLinkTableCode = 84;
    private static int queueShareLinkItemCode = 85;
    private static int queueGroupTableCode = 86;
    private static int queueGroupItemCode = 87;
    private static int soundPhotoTableCode = 88;
    private static int soundPhotoItemCode = 89;
    private static int uploadImageTableCode = 90;
    private static int uploadImageItemCode = 91;
    private static int addBlogTableCode = 92;
    private static int addBlogItemCode = 93;

    private static int reservedUriCode94 = 94;

    private static int reservedUriCode95 = 95;
    // 未读新鲜事的朋友
    private static int unReadNewsFriendTableCode = 96;
    private static int unReadNewsFriendItemCode = 97;

    private static int reservedUriCode98 = 98;
    private static int reservedUriCode99 = 99;

    // 生日提醒列表
    private static int newsBirthdayTableCode = 100;
    private static int newsBirthdayItemCode = 101;

    private static int queueVideoTableCode = 104;
    private static int queueVideoItemCode = 105;

    private static int videoPathTableCode = 106;
    private static int videoPathItemCode = 107;

    private static int newPushTableCode = 114;
    private static int newPushItemCode = 115;

    private static int subscribeAccountTableCode = 118;
    private static int subscribeAccountItemCode = 119;

    private static int notifyNewsTableCode = 120;
    private static int notifyNewsItemCode = 121;

    // 表情
    private static int stampTableCode = 122;
    private static int stampItemCode = 123;

    // 送问候store database
    private static int greetTableCode = 124;
    private static int greetItemCode = 125;

    // 表情JSON
    private static int stampJsonTableCode = 126;
    private static int stampJsonItemCode = 127;

    private static int rewardNewsTableCode = 128;
    private static int rewardNewsItemCode = 129;

    private static int temporaryRewardNewsTableCode = 130;
    private static int temporaryRewardNewsItemCode = 131;

    private static int likePkgTableCode = 134;
    private static int likePkgItemCode = 135;

    private static int likeTableCode = 136;
    private static int likeItemCode = 137;

    private static int flashChatTableCode = 138;
    private static int flashChatItemCode = 139;

    private static int viewedShortVideoTableCode = 140;
    private static int viewedShortVideoItemCode = 141;

    private static int queueGroupStatusTableCode = 142;
    private static int queueGroupStatusItemCode = 143;

    /**
     * 144 and 145 are the highest codes declared. The static block registers them last, for
     * CamNewsModel.
     */
    private static int campusNewsTableCode = 144;
    private static int campusNewsItemCode = 145;

    // 各数据库版本中有改动、升级时需要处理的表
    static ModifiedDBRecord[] modifiedDbRecords = {
            new ModifiedDBRecord(228).addModel(NewsBirthdayModel.getInstance()),
            new ModifiedDBRecord(232).addModel(QueueShareLinkModel.getInstance()),
            new ModifiedDBRecord(234).addModel(VideoPathModel.getInstance()),
            new ModifiedDBRecord(235).addModel(QueueShareLinkModel.getInstance()),
            new ModifiedDBRecord(236).addModel(NewsfeedModel.getInstance()),
            new ModifiedDBRecord(238).addModel(QueueSoundPhotoModel.getInstance()),
            new ModifiedDBRecord(241).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(245).addModel(NewPushModel.getInstance()),
            new ModifiedDBRecord(247).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(248).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(249).addModel(NewsModel.getInstance()),
            new ModifiedDBRecord(252).addModel(SubscribeAccountModel.getSingleton()),
            new ModifiedDBRecord(253).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(254).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(255).addModel(SubscribeAccountModel.getSingleton()),
            new ModifiedDBRecord(256).addModel(FriendsModel.getInstance()),
            new ModifiedDBRecord(258).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(260).addModel(UnReadNewsFriendModel.getInstance()),
            new ModifiedDBRecord(261).addModel(QueueStatusSetModel.getInstance()),
            new ModifiedDBRecord(261).addModel(QueueAddBlogModel.getInstance()),
            new ModifiedDBRecord(262).addModel(QueueGroupModel.getInstance())
                    .addModel(QueueAddBlogModel.getInstance()),
            new ModifiedDBRecord(263).addModel(QueueAddBlogModel.getInstance()),
            new ModifiedDBRecord(264).addModel(QueueShareLinkModel.getInstance()),
            new ModifiedDBRecord(265).addModel(NotifyNewsModel.getInstance()),
            new ModifiedDBRecord(266).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(267).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(268).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(270).addModel(NewsModel.getInstance()),
            new ModifiedDBRecord(271).addModel(NewPushModel.getInstance()),
            new ModifiedDBRecord(272).addModel(NotifyNewsModel.getInstance()),
            new ModifiedDBRecord(273).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(274).addModel(QueueGroupSinglePhotoModel.getInstance()),
            new ModifiedDBRecord(275).addModel(QueueSoundPhotoModel.getInstance()),
            new ModifiedDBRecord(276).addModel(NewsModel.getInstance()),
            new ModifiedDBRecord(277).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(278).addModel(QueueStatusSetModel.getInstance())
                    .addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(279).addModel(GreetModel.getInstance()),
            new ModifiedDBRecord(281).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(282).addModel(QueueShareModel.getInstance()),
            new ModifiedDBRecord(283).addModel(FriendsModel.getInstance()),
            new ModifiedDBRecord(284).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(285).addModel(StampJsonModel.getSingleton()),
            new ModifiedDBRecord(286).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(287).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(288).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(289).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(290).addModel(NewsFriendModel.getInstance()),
            new ModifiedDBRecord(292).addModel(QueueSoundPhotoModel.getInstance()),
            new ModifiedDBRecord(293).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(294).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(295).addModel(QueueGroupModel.getInstance()),
            new ModifiedDBRecord(296).addModel(NewsfeedModel.getInstance()),
            new ModifiedDBRecord(297).addModel(NewsfeedModel.getInstance()),
            new ModifiedDBRecord(298).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(299).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(300).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(301).addModel(RewardNewsModel.getSingleton()),
            new ModifiedDBRecord(302).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(303).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(304).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(305).addModel(TemporaryRewardNewsModel.getSingleton()),
            new ModifiedDBRecord(306).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(307).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(308).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(309).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(310).addModel(NewsModel.getInstance()),
            new ModifiedDBRecord(312).addModel(LikePkgModel.getInstance()),
            new ModifiedDBRecord(313).addModel(LikeModel.getInstance()),
            new ModifiedDBRecord(314).addModel(LikeModel.getInstance()),
            new ModifiedDBRecord(315).addModel(LikePkgModel.getInstance()),
            new ModifiedDBRecord(316).addModel(LikePkgModel.getInstance()),
            new ModifiedDBRecord(317).addModel(LikePkgModel.getInstance()),
            new ModifiedDBRecord(319).addModel(NewsModel.getInstance())
                    .addModel(NewsFriendModel.getInstance()),
            new ModifiedDBRecord(321).addModel(RewardNewsModel.getSingleton())
                    .addModel(NotifyNewsModel.getInstance()),
            new ModifiedDBRecord(322).addModel(StampModel.getInstance()),
            new ModifiedDBRecord(323).addModel(NewsFriendModel.getInstance()),
            new ModifiedDBRecord(324).addModel(FriendsModel.getInstance()),
            new ModifiedDBRecord(325).addModel(GreetModel.getInstance()),
            new ModifiedDBRecord(326).addModel(NewsModel.getInstance()),
            new ModifiedDBRecord(327).addModel(NewsBirthdayModel.getInstance()),
            new ModifiedDBRecord(328).addModel(FlashChatModel.getInstance()),
            new ModifiedDBRecord(329).addModel(FlashChatModel.getInstance()),
            new ModifiedDBRecord(330).addModel(FlashChatModel.getInstance()),
            new ModifiedDBRecord(331).addModel(ViewedShortVideoModel.getInstance()),
            new ModifiedDBRecord(332).addModel(ViewedShortVideoModel.getInstance()),
            new ModifiedDBRecord(333).addModel(ViewedShortVideoModel.getInstance()),
            new ModifiedDBRecord(334).addModel(NewsModel.getInstance()),
            new ModifiedDBRecord(335).addModel(QueueVideoModel.getInstance()),
            new ModifiedDBRecord(336).addModel(GreetModel.getInstance()),
            new ModifiedDBRecord(337).addModel(NotifyNewsModel.getInstance()),
            new ModifiedDBRecord(338).addModel(RewardNewsModel.getSingleton()),
            new ModifiedDBRecord(339).addModel(QueueGroupStatusModel.getInstance())
    };

    /**
     * Maps a UriMatcher code to the model that serves it. No key here is -1. A URI that uriMatcher
     * cannot match yields UriMatcher.NO_MATCH (-1), so the lookup returns null and the CRUD method
     * returns -1 or null. This field is declared above the static block, so Java initializes it
     * first; moving it below the block would make the first put throw NullPointerException.
     */
    static Map<Integer, BaseModel> modelsByCode = new HashMap<Integer, BaseModel>();
    /**
     * Assigned and filled only in the static block below. Being public static, this one matcher
     * instance is shared by every reader of BaseProvider.uriMatcher.
     */
    public static final UriMatcher uriMatcher;

    static {
        // Each model is registered the same way: two modelsByCode entries, then two addURI calls
        // that use the model's tableName as the path. These getInstance and getSingleton calls,
        // like those in modifiedDbRecords, run during class initialization. An exception from any
        // of them makes BaseProvider fail to load with ExceptionInInitializerError.
        modelsByCode.put(pageTableCode, PageModel.getInstance());
        modelsByCode.put(pageItemCode, PageModel.getInstance());
        // The root node is given NO_MATCH, so match returns -1 for any path that fits no
        // registered pattern.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(CONTENT_AUTHORITY, PageModel.getInstance().tableName,
                pageTableCode);
        // The # wildcard matches a single segment made only of digits. So tableName/17 resolves to
        // pageItemCode (53), while tableName/abc resolves to nothing.
        uriMatcher.addURI(CONTENT_AUTHORITY, PageModel.getInstance().tableName
                + "/#", pageItemCode);

        modelsByCode.put(searchSuggestWildcardCode, FriendsModel.getInstance());
        modelsByCode.put(searchSuggestCode, FriendsModel.getInstance());
        // The * wildcard accepts any text in the one segment after search_suggest_query. So
        // search_suggest_query/ann returns code 1, while a path with a further segment after that
        // does not match.
        uriMatcher.addURI(CONTENT_AUTHORITY, "search_suggest_query/*",
                searchSuggestWildcardCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, "search_suggest_query",
                searchSuggestCode);

        modelsByCode.put(picTableCode, PicModel.getInstance());
        modelsByCode.put(picItemCode, PicModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, PicModel.getInstance().tableName,
                picTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, PicModel.getInstance().tableName
                + "/#", picItemCode);

        modelsByCode.put(homeTableCode, HomeModel.getInstance());
        modelsByCode.put(homeItemCode, HomeModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, HomeModel.getInstance().tableName,
                homeTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, HomeModel.getInstance().tableName
                + "/#", homeItemCode);

        // After this pair, FriendsModel is reachable through four codes, 1, 2, 11 and 12, and all
        // of them resolve to the same instance.
        modelsByCode.put(friendTableCode, FriendsModel.getInstance());
        modelsByCode.put(friendItemCode, FriendsModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, FriendsModel.getInstance().tableName,
                friendTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, FriendsModel.getInstance().tableName
                + "/#", friendItemCode);

        modelsByCode.put(atFreqFriendsTableCode, AtFreqFriendsModel.getInstance());
        modelsByCode.put(atFreqFriendsItemCode, AtFreqFriendsModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, AtFreqFriendsModel.getInstance().tableName,
                atFreqFriendsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, AtFreqFriendsModel.getInstance().tableName
                + "/#", atFreqFriendsItemCode);

        modelsByCode.put(messagesTableCode, MessagesModel.getInstance());
        modelsByCode.put(messagesItemCode, MessagesModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, MessagesModel.getInstance().tableName,
                messagesTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, MessagesModel.getInstance().tableName
                + "/#", messagesItemCode);

        modelsByCode.put(favoriteTableCode, FavoriteModel.getInstance());
        modelsByCode.put(favoriteItemCode, FavoriteModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, FavoriteModel.getInstance().tableName,
                favoriteTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, FavoriteModel.getInstance().tableName
                + "/#", favoriteItemCode);

        modelsByCode.put(favoriteFriendsTableCode, FavoriteFriendsModel
                .getInstance());
        modelsByCode.put(favoriteFriendsItemCode, FavoriteFriendsModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY,
                FavoriteFriendsModel.getInstance().tableName,
                favoriteFriendsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY,
                FavoriteFriendsModel.getInstance().tableName + "/#",
                favoriteFriendsItemCode);

        // News uses codes 54 and 55. NewsModel is also listed in several modifiedDbRecords
        // entries, the latest at version 334.
        modelsByCode.put(newsTableCode, NewsModel.getInstance());
        modelsByCode.put(newsItemCode, NewsModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsModel.getInstance().tableName,
                newsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsModel.getInstance().tableName
                + "/#", newsItemCode);

        modelsByCode.put(newsFriendTableCode, NewsFriendModel.getInstance());
        modelsByCode.put(newsFriendItemCode, NewsFriendModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsFriendModel.getInstance().tableName,
                newsFriendTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsFriendModel.getInstance().tableName
                + "/#", newsFriendItemCode);

        modelsByCode.put(unReadNewsFriendTableCode, UnReadNewsFriendModel
                .getInstance());
        modelsByCode.put(unReadNewsFriendItemCode, UnReadNewsFriendModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, UnReadNewsFriendModel.getInstance().tableName,
                unReadNewsFriendTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, UnReadNewsFriendModel.getInstance().tableName
                + "/#", unReadNewsFriendItemCode);

        modelsByCode.put(newsfeedTableCode, NewsfeedModel.getInstance());
        modelsByCode.put(newsfeedItemCode, NewsfeedModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsfeedModel.getInstance().tableName,
                newsfeedTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsfeedModel.getInstance().tableName
                + "/#", newsfeedItemCode);

        modelsByCode
                .put(profileUserHeadTableCode, ProfileUserHeadModel.getInstance());
        modelsByCode
                .put(profileUserHeadItemCode, ProfileUserHeadModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, ProfileUserHeadModel.getInstance().tableName,
                profileUserHeadTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, ProfileUserHeadModel.getInstance().tableName
                + "/#", profileUserHeadItemCode);

        modelsByCode.put(errorMessageTableCode, ErrorMessageModel.getInstance());
        modelsByCode.put(errorMessageItemCode, ErrorMessageModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, ErrorMessageModel.getInstance().tableName,
                errorMessageTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, ErrorMessageModel.getInstance().tableName
                + "/#", errorMessageItemCode);

        // pullUpdateTime的添加
        modelsByCode.put(pullUpdateTimeTableCode, PullUpdateTimeModel.getInstance());
        // Registration follows the pattern above. Leaving out either the modelsByCode entry or the
        // addURI call leaves the URI unserved: a code with no model, or a path with no code, both
        // end in a null model lookup.
        modelsByCode.put(pullUpdateTimeItemCode, PullUpdateTimeModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, PullUpdateTimeModel.getInstance().tableName,
                pullUpdateTimeTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, PullUpdateTimeModel.getInstance().tableName
                + "/#", pullUpdateTimeItemCode);
        // readVoiceModel的添加
        modelsByCode.put(readVoiceTableCode, ReadVoiceModel.getInstance());
        modelsByCode.put(readVoiceItemCode, ReadVoiceModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, ReadVoiceModel.getInstance().tableName,
                readVoiceTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, ReadVoiceModel.getInstance().tableName
                + "/#", readVoiceItemCode);

        // draft草稿相关
        modelsByCode.put(draftTableCode, MiniPubliserDraftModel.getInstance());
        modelsByCode.put(draftItemCode, MiniPubliserDraftModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, MiniPubliserDraftModel.getInstance().tableName,
                draftTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, MiniPubliserDraftModel.getInstance().tableName
                + "/#", draftItemCode);

        // 统计
        modelsByCode.put(statisticsTableCode, StatisticsModel.getInstance());
        modelsByCode.put(statisticsItemCode, StatisticsModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, StatisticsModel.getInstance().tableName,
                statisticsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, StatisticsModel.getInstance().tableName
                + "/#", statisticsItemCode);

        // 状态消息队列
        modelsByCode.put(queueStatusSetTableCode, QueueStatusSetModel
                .getInstance());
        modelsByCode.put(queueStatusSetItemCode, QueueStatusSetModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueStatusSetModel.getInstance().tableName,
                queueStatusSetTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueStatusSetModel.getInstance().tableName
                + "/#", queueStatusSetItemCode);
        // 状态转播消息队列
        modelsByCode.put(queueStatusForwardTableCode, QueueStatusForwardModel
                .getInstance());
        modelsByCode.put(queueStatusForwardItemCode, QueueStatusForwardModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueStatusForwardModel.getInstance().tableName,
                queueStatusForwardTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueStatusForwardModel.getInstance().tableName
                + "/#", queueStatusForwardItemCode);
        // 转播消息队列
        modelsByCode.put(queueShareTableCode, QueueShareModel.getInstance());
        modelsByCode.put(queueShareItemCode, QueueShareModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueShareModel.getInstance().tableName,
                queueShareTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueShareModel.getInstance().tableName
                + "/#", queueShareItemCode);
        // 转播连接消息队列
        modelsByCode.put(queueShareLinkTableCode, QueueShareLinkModel
                .getInstance());
        modelsByCode.put(queueShareLinkItemCode, QueueShareLinkModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueShareLinkModel.getInstance().tableName,
                queueShareLinkTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueShareLinkModel.getInstance().tableName
                + "/#", queueShareLinkItemCode);
        modelsByCode.put(queueGroupTableCode, QueueGroupModel.getInstance());
        modelsByCode.put(queueGroupItemCode, QueueGroupModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueGroupModel.getInstance().tableName,
                queueGroupTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueGroupModel.getInstance().tableName
                + "/#", queueGroupItemCode);
        // 语音相册
        modelsByCode.put(soundPhotoTableCode, QueueSoundPhotoModel
                .getInstance());
        modelsByCode.put(soundPhotoItemCode, QueueSoundPhotoModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueSoundPhotoModel.getInstance().tableName,
                soundPhotoTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueSoundPhotoModel.getInstance().tableName
                + "/#", soundPhotoItemCode);

        // 上传图片
        modelsByCode.put(uploadImageTableCode, QueueUploadImageModel
                .getInstance());
        modelsByCode.put(uploadImageItemCode, QueueUploadImageModel
                .getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueUploadImageModel.getInstance().tableName,
                uploadImageTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueUploadImageModel.getInstance().tableName
                + "/#", uploadImageItemCode);

        // 写日志
        modelsByCode.put(addBlogTableCode, QueueAddBlogModel.getInstance());
        modelsByCode.put(addBlogItemCode, QueueAddBlogModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueAddBlogModel.getInstance().tableName,
                addBlogTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueAddBlogModel.getInstance().tableName
                + "/#", addBlogItemCode);

        // 生日提醒列表
        modelsByCode.put(newsBirthdayTableCode, NewsBirthdayModel.getInstance());
        modelsByCode.put(newsBirthdayItemCode, NewsBirthdayModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsBirthdayModel.getInstance().tableName,
                newsBirthdayTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, NewsBirthdayModel.getInstance().tableName
                + "/#", newsBirthdayItemCode);

        modelsByCode.put(queueVideoTableCode, QueueVideoModel.getInstance());
        modelsByCode.put(queueVideoItemCode, QueueVideoModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueVideoModel.getInstance().tableName,
                queueVideoTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueVideoModel.getInstance().tableName
                + "/#", queueVideoItemCode);

        modelsByCode.put(videoPathTableCode, VideoPathModel.getInstance());
        modelsByCode.put(videoPathItemCode, VideoPathModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, VideoPathModel.getInstance().tableName,
                videoPathTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, VideoPathModel.getInstance().tableName
                + "/#", videoPathItemCode);

        modelsByCode.put(newPushTableCode, NewPushModel.getInstance());
        modelsByCode.put(newPushItemCode, NewPushModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, NewPushModel.getInstance().tableName,
                newPushTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, NewPushModel.getInstance().tableName
                + "/#", newPushItemCode);

        // The four models fetched with getSingleton rather than getInstance are obtained the same
        // way in modifiedDbRecords.
        modelsByCode.put(subscribeAccountTableCode, SubscribeAccountModel
                .getSingleton());
        modelsByCode.put(subscribeAccountItemCode, SubscribeAccountModel
                .getSingleton());
        uriMatcher.addURI(CONTENT_AUTHORITY, SubscribeAccountModel.getSingleton().tableName,
                subscribeAccountTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, SubscribeAccountModel.getSingleton().tableName
                + "/#", subscribeAccountItemCode);

        modelsByCode.put(notifyNewsTableCode, NotifyNewsModel.getInstance());
        modelsByCode.put(notifyNewsItemCode, NotifyNewsModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, NotifyNewsModel.getInstance().tableName,
                notifyNewsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, NotifyNewsModel.getInstance().tableName
                + "/#", notifyNewsItemCode);

        // 表情
        modelsByCode.put(stampTableCode, StampModel.getInstance());
        modelsByCode.put(stampItemCode, StampModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, StampModel.getInstance().tableName,
                stampTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, StampModel.getInstance().tableName
                + "/#", stampItemCode);

        // 送问候store database
        modelsByCode.put(greetTableCode, GreetModel.getInstance());
        modelsByCode.put(greetItemCode, GreetModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, GreetModel.getInstance().tableName,
                greetTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, GreetModel.getInstance().tableName
                + "/#", greetItemCode);

        // 表情JSON
        modelsByCode.put(stampJsonTableCode, StampJsonModel.getSingleton());
        modelsByCode.put(stampJsonItemCode, StampJsonModel.getSingleton());
        uriMatcher.addURI(CONTENT_AUTHORITY, StampJsonModel.getSingleton().tableName,
                stampJsonTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, StampJsonModel.getSingleton().tableName
                + "/#", stampJsonItemCode);

        modelsByCode.put(rewardNewsTableCode, RewardNewsModel
                .getSingleton());
        modelsByCode.put(rewardNewsItemCode, RewardNewsModel.getSingleton());
        uriMatcher.addURI(CONTENT_AUTHORITY, RewardNewsModel.getSingleton().tableName,
                rewardNewsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, RewardNewsModel.getSingleton().tableName
                + "/#", rewardNewsItemCode);

        modelsByCode.put(temporaryRewardNewsTableCode,
                TemporaryRewardNewsModel.getSingleton());
        modelsByCode.put(temporaryRewardNewsItemCode,
                TemporaryRewardNewsModel.getSingleton());
        uriMatcher.addURI(CONTENT_AUTHORITY,
                TemporaryRewardNewsModel.getSingleton().tableName,
                temporaryRewardNewsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, TemporaryRewardNewsModel.getSingleton().tableName
                + "/#", temporaryRewardNewsItemCode);

        modelsByCode.put(likePkgTableCode, LikePkgModel.getInstance());
        modelsByCode.put(likePkgItemCode, LikePkgModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, LikePkgModel.getInstance().tableName,
                likePkgTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, LikePkgModel.getInstance().tableName
                + "/#", likePkgItemCode);

        modelsByCode.put(likeTableCode, LikeModel.getInstance());
        modelsByCode.put(likeItemCode, LikeModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, LikeModel.getInstance().tableName,
                likeTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, LikeModel.getInstance().tableName
                + "/#", likeItemCode);

        modelsByCode.put(flashChatTableCode, FlashChatModel.getInstance());
        modelsByCode.put(flashChatItemCode, FlashChatModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, FlashChatModel.getInstance().tableName,
                flashChatTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, FlashChatModel.getInstance().tableName
                + "/#", flashChatItemCode);

        modelsByCode.put(viewedShortVideoTableCode, ViewedShortVideoModel.getInstance());
        modelsByCode.put(viewedShortVideoItemCode, ViewedShortVideoModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, ViewedShortVideoModel.getInstance().tableName,
                viewedShortVideoTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, ViewedShortVideoModel.getInstance().tableName
                + "/#", viewedShortVideoItemCode);

        // 小组状态消息队列
        modelsByCode.put(queueGroupStatusTableCode, QueueGroupStatusModel.getInstance());
        modelsByCode.put(queueGroupStatusItemCode, QueueGroupStatusModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueGroupStatusModel.getInstance().tableName,
                queueGroupStatusTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, QueueGroupStatusModel.getInstance().tableName
                + "/#", queueGroupStatusItemCode);

        // 校园消息（CamNewsDAO）
        modelsByCode.put(campusNewsTableCode, CamNewsModel.getInstance());
        // CamNewsModel comes from the message package rather than the model package, but it is
        // wired the same way, with codes 144 and 145.
        modelsByCode.put(campusNewsItemCode, CamNewsModel.getInstance());
        uriMatcher.addURI(CONTENT_AUTHORITY, CamNewsModel.getInstance().tableName,
                campusNewsTableCode);
        uriMatcher.addURI(CONTENT_AUTHORITY, CamNewsModel.getInstance().tableName
                + "/#", campusNewsItemCode);
    }

    /**
     * Helper for the database of the user recorded in userId. It is null until first needed, after
     * a user switch, and when construction has thrown.
     */
    private BaseProvider$DatabaseHelper dbHelper;

    /**
     * Returns the helper for the current user. When Variables.user_id no longer equals userId, it
     * closes and drops the old helper, then creates one if none exists. For example, with userId
     * 42 and Variables.user_id now 77, the helper opened for 42 is closed and a new one is built.
     * The method is synchronized on this provider, so the check, close and create steps cannot
     * interleave. Callers keep using the returned helper after the lock is released.
     */
    synchronized private BaseProvider$DatabaseHelper getDbHelper() {
        // The dbHelper != null guard means nothing is closed when nothing is open. A mismatch
        // alone then just falls through to creation.
        if (userId != Variables.user_id && dbHelper != null) {
            // 换了一个用户, 关闭上一个用户
            dbHelper.close();
            // Clearing the field right after close makes the null check below build a fresh helper
            // rather than hand out a closed one.
            dbHelper = null;
        }
        try {
            // The helper is given this provider instance together with the context.
            if (dbHelper == null)
                dbHelper = new BaseProvider$DatabaseHelper(this, getContext());
        } catch (Exception e) {
            // Any exception from the constructor is printed and swallowed, leaving dbHelper null.
            // Callers see that null and return -1 or null instead of throwing.
            e.printStackTrace();
        }
        // May be null when construction failed in the block above.
        return dbHelper;
    }

    /**
     * Builds the per-user database file name from a fixed prefix, the user id and .db; for id 42
     * the name ends in _42.db. As a side effect, it records the id in userId. An id of 0 or below
     * throws RuntimeException before userId is touched.
     */
    String getDatabaseName() {
        if (Variables.user_id <= 0) {
            throw new RuntimeException("Variables.user_id还未初始化，为什么现在有数据库请求");
        } else {
            // This assignment is what later lets getDbHelper notice that the user has changed.
            userId = Variables.user_id;
            return "renren_" + Variables.user_id + ".db";
        }
    }

    /**
     * Inserts many rows through the matched model in one call. Returns -1 when the URI matches no
     * model or no helper could be made; otherwise returns whatever the model returns.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // A model's table code and item code map to the same instance. So the original uri, passed
        // on to the model, is the only thing that still tells a table request from a row request.
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        BaseProvider$DatabaseHelper dbHelper = getDbHelper();
        // Both checks are needed: model is null for an unmatched URI, and dbHelper is null when
        // helper construction threw.
        if (dbHelper != null && model != null)
            return model.bulkInsert(uri, values, dbHelper, getContext());
        return -1;
    }

    /**
     * Deletes through the matched model, passing the caller's selection and arguments unchanged.
     * Returns -1 when no model or helper is available.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        BaseProvider$DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper != null && model != null)
            return model.delete(uri, selection, selectionArgs, dbHelper,
                    getContext());
        return -1;
    }

    /**
     * Resolves the MIME type without calling getDbHelper, so it works even before a user id is
     * set. An unmatched URI gives null.
     */
    @Override
    public String getType(Uri uri) {
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        if (model == null)
            return null;
        else
            return model.getType(uri);
    }

    /**
     * Inserts one row and returns the Uri the model produces. Returns null when the URI matches no
     * model or no helper exists.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        BaseProvider$DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper != null && model != null)
            return model.insert(uri, values, dbHelper, getContext());
        return null;
    }

    /**
     * Only logs and reports success. No database is opened here; getDbHelper opens one on the
     * first data call.
     */
    @Override
    public boolean onCreate() {
        Methods.logInfo(this, "on create BaseProvider");
        return true;
    }

    /**
     * Opens the file behind one picture row. Only the picItemCode match (4) is accepted; the
     * picture table URI and every other URI throw IllegalArgumentException before any lookup.
     * ContentProvider.openFileHelper then reads the _data column of that row through this
     * provider's query and opens the path stored there in the given mode.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        ParcelFileDescriptor fd = null;
        if (uriMatcher.match(uri) != picItemCode) {
            throw new IllegalArgumentException(
                    "openFile not supported for directories");
        }
        try {
            // openFileHelper throws FileNotFoundException when no row or more than one row
            // matches, or when the stored path cannot be opened.
            fd = openFileHelper(uri, mode);
        } catch (FileNotFoundException e) {
            Methods.logInfo(this, "File not found");
            // A new FileNotFoundException is thrown after logging, so the caller gets neither the
            // message nor the cause of the original one.
            throw new FileNotFoundException();
        }

        return fd;
    }

    /**
     * Queries through the matched model, passing projection, selection, arguments and sort order
     * unchanged. Returns null when the URI is unmatched or no helper exists, so callers must check
     * for a null Cursor.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        BaseProvider$DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper != null && model != null)
            return model.query(uri, projection, selection, selectionArgs,
                    sortOrder, dbHelper, getContext());
        return null;
    }

    /**
     * Updates rows through the matched model. Returns -1 when the URI is unmatched or no helper
     * exists.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        BaseModel model = modelsByCode.get(uriMatcher.match(uri));
        // getDbHelper is called once for this check and again for the argument below. Each call
        // runs the same user-switch and creation logic.
        if (getDbHelper() != null && model != null)
            return model.update(uri, values, selection, selectionArgs,
                    getDbHelper(), getContext());
        return -1;
    }
}
