/*
 * Turns a NewsfeedItem into the NewsfeedEvent subclass that renders it, choosing the class from
 * the item's integer type code. createEvent holds the whole mapping in one switch. Several codes
 * usually share a class, and one code (1222) also checks a flag on the item. Profile-page view
 * types 9000 to 9009 and 9011 go through the same switch. wrap forwards to createEvent unchanged.
 * Apart from one eagerly built instance no state is kept, so the methods can be called in any
 * order.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.insert.item.AppreciationAd;
import com.meltavex.mini.android.newsfeed.insert.item.BrandAd;
import com.meltavex.mini.android.newsfeed.insert.item.BrandVideo;
import com.meltavex.mini.android.newsfeed.insert.item.ChartInsert;
import com.meltavex.mini.android.newsfeed.insert.item.FlipperAds;
import com.meltavex.mini.android.newsfeed.insert.item.IntegralVideo;
import com.meltavex.mini.android.newsfeed.insert.item.MiniGame;
import com.meltavex.mini.android.newsfeed.insert.item.NativeAd;
import com.meltavex.mini.android.newsfeed.item.NewsfeedCheckinSS;
import com.meltavex.mini.android.newsfeed.item.NewsfeedCheckinSpread;
import com.meltavex.mini.android.newsfeed.item.NewsfeedLbsCheckin;
import com.meltavex.mini.android.newsfeed.item.NewsfeedLiveVideo;
import com.meltavex.mini.android.newsfeed.item.NewsfeedNewRecommendUser;
import com.meltavex.mini.android.newsfeed.item.NewsfeedNewShortVideo;
import com.meltavex.mini.android.newsfeed.item.NewsfeedRecommendFriend;
import com.meltavex.mini.android.newsfeed.item.NewsfeedShareLiveVideo;
import com.meltavex.mini.android.newsfeed.item.NewsfeedShortVideo;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserBlogPublish;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserGame;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserHeadPhotoUpdate;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserPhotoPublicMore;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserPhotoPublicOne;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareAlbum;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareBlog;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareLink;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareNameCard;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserSharePhoto;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserShareVideo;
import com.meltavex.mini.android.newsfeed.item.NewsfeedUserStatusUpdate;
import com.meltavex.mini.android.newsfeed.newsad.NewsFeedAdEvent;
import com.meltavex.mini.android.profile.item.ProfileAlbum;
import com.meltavex.mini.android.profile.item.ProfileBlog;
import com.meltavex.mini.android.profile.item.ProfileGossip;
import com.meltavex.mini.android.profile.item.ProfileNoPermisson;
import com.meltavex.mini.android.profile.item.ProfileShareAlbum;
import com.meltavex.mini.android.profile.item.ProfileShareBlog;
import com.meltavex.mini.android.profile.item.ProfileShareLink;
import com.meltavex.mini.android.profile.item.ProfileShareNameCard;
import com.meltavex.mini.android.profile.item.ProfileSharePhoto;
import com.meltavex.mini.android.profile.item.ProfileShareVideo;
import com.meltavex.mini.android.profile.item.ProfileStatus;
import com.meltavex.mini.android.profile.item.ProfileVisitor;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;

/**
 * The class has no fields besides the static instance, and createEvent and wrap are static, so
 * callers need no instance to map a type.
 */
public class NewsfeedEventWrapper implements NewsfeedType {

    /**
     * Built when the class is loaded, so getInstance never returns null and always returns this
     * same object.
     */
    private static NewsfeedEventWrapper wrapper = new NewsfeedEventWrapper();

    public static NewsfeedEventWrapper getInstance() {
        return wrapper;
    }

    /** The profile pages' name for createEvent. */
    public static NewsfeedEvent wrap(NewsfeedItem newsfeedItem, MiniPublishFragment host) {
        return createEvent(newsfeedItem, host);
    }

    /**
     * Returns a new event object on each call, tied to the given item and host fragment. Codes
     * with no case return null, so callers must check the result. Example: an item whose getType()
     * is 2036 falls into the photo group and yields a NewsfeedUserSharePhoto, while 9010, which
     * has no case, yields null. A null item throws NullPointerException at getType before any
     * mapping.
     */
    public static NewsfeedEvent createEvent(NewsfeedItem newsfeedItem, MiniPublishFragment host) {
        // Read once, so every case below compares against the same value.
        int type = newsfeedItem.getType();
        switch (type) {
        // UserShareBlog
        case 102:
        case 2003:
        case 2032:
        case 2056:
            return new NewsfeedUserShareBlog(newsfeedItem, host);
        // UserSharePhoto
        case 103:
        case 2004:
        case 2036:
        case 2058:
        case 8025:
            return new NewsfeedUserSharePhoto(newsfeedItem, host);
        // ShareAlbum
        case 104:
        case 2009:
        case 2035:
        case 2057:
            return new NewsfeedUserShareAlbum(newsfeedItem, host);
        // ShareLink
        case 107:
        case 126:
        case 2005:
        case 4005:
            return new NewsfeedUserShareLink(newsfeedItem, host);
        // ShareVideo
        case 110:
        case 2006:
        case 2055:
            return new NewsfeedUserShareVideo(newsfeedItem, host);
        // 直播
        case 117:
            return new NewsfeedShareLiveVideo(newsfeedItem, host);
        case 150:
            return new NewsfeedUserShareNameCard(newsfeedItem,host);
        // Code 157 goes to the profile-side name card class, while 150 just above uses the
        // newsfeed-side one.
        case 157:
            return new ProfileShareNameCard(newsfeedItem, host);
        // HeadPhotoUpdate
        case 501:
        case 2015:
            return new NewsfeedUserHeadPhotoUpdate(newsfeedItem, host);
        // StatusUpdate
        case 502:
        case 2008:
            return new NewsfeedUserStatusUpdate(newsfeedItem, host);
        // A second group mapped to the same class as 502 and 2008. Merging it into the group above
        // would not change behaviour.
        case 2060:
        case 4002:
            return new NewsfeedUserStatusUpdate(newsfeedItem, host);
        // BlogPublish
        case 601:
        case 2012:
        case 2061:
        case 4001:
            return new NewsfeedUserBlogPublish(newsfeedItem, host);
        // PhotoPublic
        case 701:
        case 708:
        case 2038:
        case 2063:
        case 4004:
                return new NewsfeedUserPhotoPublicOne(newsfeedItem, host);
        case 709:
        case 2013:
        case 2062:
        case 4003:
            return new NewsfeedUserPhotoPublicMore(newsfeedItem, host);
            // 短视频
        case 1011:
            return new NewsfeedShortVideo(newsfeedItem, host);
            // LBS CHECKIN
        case 1101:
        case 1104:
            return new NewsfeedLbsCheckin(newsfeedItem, host);
            // 直播
        case 1113:
            return new NewsfeedLiveVideo(newsfeedItem, host);

        // The only code whose class depends on more than the type: when isNewRecommend() is true
        // the item gets NewsfeedNewRecommendUser, otherwise NewsfeedRecommendFriend.
        case 1222:
            if (newsfeedItem.isNewRecommend()) {
                return new NewsfeedNewRecommendUser(newsfeedItem, host);
            }
            return new NewsfeedRecommendFriend(newsfeedItem, host);
            // new short video
        case 1411:
            return new NewsfeedNewShortVideo(newsfeedItem, host);
        // These ad-style codes all share FlipperAds, including eight-digit values such as
        // 32100000. The int switch matches them exactly, the same way it matches the short codes.
        case 3901:
        case 3902:
        case 3904:
        case 3906:
        case 8030:
        case 8031:
        case 8120:
        case 32100000:
        case 34000000:
        case 34200000:
            return new FlipperAds(newsfeedItem, host);
        case 3905:
        case 3909:
        case 34400000:
            return new BrandAd(newsfeedItem, host);
        // 6002 here and 8201 below both produce NewsfeedUserGame.
        case 6002:
            return new NewsfeedUserGame(newsfeedItem, host);
        case 8024:
            return new NewsfeedCheckinSS(newsfeedItem, host);
        case 8026:
            return new NewsfeedCheckinSpread(newsfeedItem, host);
        case 8201:
            return new NewsfeedUserGame(newsfeedItem, host);
            /** --- profile 的 adapter ItemViewType --- */
        case 9000:
            return new ProfileAlbum(newsfeedItem, host);
        case 9001:
            return new ProfileBlog(newsfeedItem, host);
        case 9002:
            return new ProfileStatus(newsfeedItem, host);
        case 9003:
            return new ProfileShareAlbum(newsfeedItem, host);
        case 9004:
            return new ProfileShareBlog(newsfeedItem, host);
        case 9005:
            return new ProfileSharePhoto(newsfeedItem, host);
        case 9006:
            return new ProfileShareVideo(newsfeedItem, host);
        case 9007:
            return new ProfileShareLink(newsfeedItem, host);
        case 9008:
            return new ProfileGossip(newsfeedItem, host);
        case 9009:
            return new ProfileVisitor(newsfeedItem, host);
        case 9011:
            return new ProfileNoPermisson(newsfeedItem, host);
        // 3912 sits after the profile block but is an independent case; the order of cases does
        // not affect matching.
        case 3912:
            return new ChartInsert(newsfeedItem, host);
        case 32300000:
            return new MiniGame(newsfeedItem, host);
        case 34600000:
            return new BrandVideo(newsfeedItem, host);

        // 55500000 maps to NewsFeedAdEvent from the newsad package rather than to the insert.item
        // classes used by the nearby ad codes.
        case 55500000:
            return new NewsFeedAdEvent(newsfeedItem, host);
        case 34800000:
            return new AppreciationAd(newsfeedItem, host);

        case 37200000:
            return new IntegralVideo(newsfeedItem, host);
        case 41100000:
            return new NativeAd(newsfeedItem, host);
        // Unknown codes break out here and reach the final return null.
        default:
            break;
        }
        return null;
    }

}
