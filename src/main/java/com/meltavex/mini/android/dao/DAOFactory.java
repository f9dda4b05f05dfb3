/*
 * Maps each DAOFactory$DAOTYPE key to a single DAO instance. The map is filled once, in the
 * private constructor, when the eager singleton is created at class initialisation. Every getDAO
 * call for a key returns that same shared object, so any state a DAO holds is shared by all its
 * callers. A key with no registration makes getDAO throw instead of returning null.
 */
package com.meltavex.mini.android.dao;

import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.message.CamNewsDAO;
import com.meltavex.mini.android.statisticsLog.StatisticsDAO;

import java.util.HashMap;
import java.util.Map;

public final class DAOFactory {

    /**
     * Created eagerly at class load, so the map is ready before the first getInstance call.
     */
    private static DAOFactory sInstance = new DAOFactory();

    public static DAOFactory getInstance() {
        return sInstance;
    }

    /**
     * Public and mutable: code outside the class can add or replace entries, and a HashMap gives
     * no synchronisation for concurrent writes.
     */
    public Map<DAOFactory$DAOTYPE, DAO> mDaoMap = new HashMap<DAOFactory$DAOTYPE, DAO>();
    
    private DAOFactory() {
        registorDAO();
    }
    
    /**
     * Throws NotFoundDAOException for any key not put into the map by registorDAO.
     */
    public final DAO getDAO(DAOFactory$DAOTYPE daotype) throws NotFoundDAOException {
        final DAO result = mDaoMap.get(daotype);
        if(result == null) {
            throw new NotFoundDAOException(daotype);
        } else {
            return result;
        }
    }
    
    /**
     * Calling this again replaces every entry with a fresh instance, and callers still holding the
     * old instances keep them.
     */
    final void registorDAO() {
        mDaoMap.put(DAOFactory$DAOTYPE.ACCOUNT, new AccountDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.PIC, new PicDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.HOME, new HomeDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.EMONTICONS, new EmonticonsDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.FRIENDS, new FriendsDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.PAGE, new PageDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.AT_FREQ_FRIENDS, new AtFreqFriendsDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_STATUS_SET, new QueueStatusSetDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_STATUS_FORWARD, new QueueStatusForwardDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_SHARE, new QueueShareDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_SHARE_LINK, new QueueShareLinkDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_GROUP, new QueueGroupDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_SOUND_PHOTO, new QueueSoundPhotoDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA, new QueueUploadImageDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_GROUP_STATUS, new QueueGroupStatusDAO());
    
        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_ADD_BLOG, new QueueAddBlogDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_GROUP_SINGLE_PHOTO, new QueueGroupSinglePhotoDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_GROUP_COVER_SINGLE_PHOTO, new QueueGroupCoverSinglePhotoDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_VIDEO, new QueueVideoDAO());

        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_GROUP_ACTIVITY, new QueueGroupActivityDAO());
        
        mDaoMap.put(DAOFactory$DAOTYPE.QUEUE_GROUP_VOTE, new QueueGroupVoteDAO());
        
        mDaoMap.put(DAOFactory$DAOTYPE.NEWSFEED, new NewsfeedNewDao());
        mDaoMap.put(DAOFactory$DAOTYPE.NEWS, new NewsDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.NEWS_FRIEND, new NewsFriendDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.UNREAD_NEWS_FRIEND, new UnReadNewsFriendDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.NEWS_BIRTHDAY, new NewsBirthdayDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.NEW_PUSH, new NewPushDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.NOTIFY_NEWS, new NotifyDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.REWARD_NEWS, new RewardDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.TEMPORARY_REWARD_NEWS, new TemporaryRewardNewsDAO());
        
        mDaoMap.put(DAOFactory$DAOTYPE.CAMPUS_NEWS, new CamNewsDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.FLASH_CHAT, new FlashChatDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.ERROR_MESSAGE, new ErrorMessageDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.PULL_UPDATE_TIME, new PullUpdateTimeDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.READVOICE, new ReadVoiceDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.MINIPUBLISHERDRAFT, new MiniPublisherDraftDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.STATISTICS, new StatisticsDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.VIDEO_PATH, new VideoPathDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.SUBSCRIBE_ACCOUNTS, new SubscribeAccountDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.STAMP, new StampDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.GREET, new GreetDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.STAMP_JSON, new StampJsonDAO());
        mDaoMap.put(DAOFactory$DAOTYPE.LIKE, new LikeDao());
        mDaoMap.put(DAOFactory$DAOTYPE.LIKE_PKG, new LikePkgDao());
        mDaoMap.put(DAOFactory$DAOTYPE.LIKE_TYPE, new CommonLikeDao());
        mDaoMap.put(DAOFactory$DAOTYPE.VIEWED_SHORT_VIDEO, new ViewedShortVideoDAO());
    }
}
