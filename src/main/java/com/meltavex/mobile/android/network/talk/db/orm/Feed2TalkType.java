/*
 * Maps numeric feed type codes to a smaller set of feed kinds. getFeed2TalkType matches the code
 * against fixed groups of values and falls back to OTHER for any code not listed.
 */
package com.meltavex.mobile.android.network.talk.db.orm;

/**
 * 这个枚举值互相转换值用
 *
 */
public enum Feed2TalkType implements NewsfeedType{
    STATUS,        // 状态
    BLOG,          // 原创日志
    SHARE_BLOG,    // 分享日志
    PHOTO,         // 单张原创照片
    SHARE_PHOTO,   // 单张分享照片
    ALBUM,         // 多张原创照片
    SHARE_ALBUM,   // 多张分享照片
    VIDEO,         // 原创视频
    LIVE,          // 原创直播
    SHARE_LIVE,    // 分享直播
    SHORT_VIDEO,   // 原创小视频
    LINK,          // 分享链接
    NAME_CARD,     // 名片
    OTHER;         // 其他默认的feed
    
    /**
     * Several codes share one kind; 103, 2004, 2036 and 2058 all give SHARE_PHOTO, while 150, 117,
     * 1113 and 1011 map alone to NAME_CARD, SHARE_LIVE, LIVE and SHORT_VIDEO.
     */
    public static Feed2TalkType getFeed2TalkType(int feedtype){
        // Starts as OTHER, so unlisted codes, including 0 and negatives, return OTHER rather than
        // null.
        Feed2TalkType feed2TalkType = Feed2TalkType.OTHER;
        switch(feedtype){
        case 102:
        case 2003:
        case 2032:
        case 2056:
            feed2TalkType = Feed2TalkType.SHARE_BLOG;
            break;

        case 103:
        case 2004:
        case 2036:
        case 2058:
            feed2TalkType = Feed2TalkType.SHARE_PHOTO;
            break;

            case 104:
            case 2009:
            case 2035:
            case 2057:
            feed2TalkType = Feed2TalkType.SHARE_ALBUM;
            break;
            
            case 107:
            case 2005:
            case 4005:
            feed2TalkType = Feed2TalkType.LINK;
            break;

        // The codes 4001 to 4005 map one each to BLOG, STATUS, ALBUM, PHOTO and LINK.
        case 601:
        case 2012:
        case 2061:
        case 4001:
            feed2TalkType = Feed2TalkType.BLOG;
            break;
            
            case 110:
            case 2006:
            case 2055:
                feed2TalkType = Feed2TalkType.VIDEO;
                break;

        case 502:
        case 2008:
        case 2060:
        case 4002:
            feed2TalkType = Feed2TalkType.STATUS;
            break;

        // PHOTO is the only kind with five codes, both 701 and 708 among them.
        case 701:
        case 708:
        case 2038:
        case 2063:
        case 4004:
            feed2TalkType = Feed2TalkType.PHOTO;
            break;

        case 709:
        case 2013:
        case 2062:
        case 4003:
            feed2TalkType = Feed2TalkType.ALBUM;
            break;
            case 150:
            feed2TalkType = Feed2TalkType.NAME_CARD;
            break;
            case 117:
            feed2TalkType = Feed2TalkType.SHARE_LIVE;
            break;
            case 1113:
            feed2TalkType = Feed2TalkType.LIVE;
            break;

            case 1011:
                feed2TalkType = Feed2TalkType.SHORT_VIDEO;
                break;
        }
        return feed2TalkType;
    }
}
