/*
 * Maps every chat row kind, each in a FROM and a TO variant, to the layout resource it is inflated
 * from, read through getLayoutId. A value of -1 marks kinds with no layout of their own. Several
 * kinds share one layout, either through the same R.layout name or the same raw integer, so
 * changing a shared layout changes every kind that uses it.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;

public enum ChatItemLayouts {
    /**
     * Unknown and info kinds carry -1, and getLayoutId hands back that -1 unchanged.
     */
    CHAT_UNKNOWN_FACADE_FROM(-1),
    CHAT_UNKNOWN_FACADE_TO(-1),
    CHAT_TEXT_FACADE_FROM(R.layout.chat_text_facade_layout_from),
    CHAT_TEXT_FACADE_TO(R.layout.chat_text_facade_layout_to),
    CHAT_VOICE_FACADE_FROM(R.layout.chat_voice_facade_layout_from),
    CHAT_VOICE_FACADE_TO(R.layout.chat_voice_facade_layout_to),
    CHAT_IMAGE_FACADE_FROM(R.layout.chat_image_facade_layout_from),
    CHAT_IMAGE_FACADE_TO(R.layout.chat_image_facade_layout_to),
    CHAT_INFO_FACADE_FROM(-1),
    CHAT_INFO_FACADE_TO(-1),
    CHAT_SECRET_GIFT_FACADE_FROM(R.layout.chat_secret_gift_facade_layout_from),
    CHAT_SECRET_GIFT_FACADE_TO(R.layout.chat_secret_gift_facade_layout_to),
    CHAT_FLASH_CHAT_FACADE_FROM(R.layout.chat_flash_chat_facade_layout_from),
    CHAT_FLASH_CHAT_FACADE_TO(R.layout.chat_flash_chat_facade_layout_to),
    CHAT_GIFEMOTION_FACADE_FROM(R.layout.chat_gif_emotion_facade_layout_from),
    CHAT_GIFEMOTION_FACADE_TO(R.layout.chat_gif_emotion_facade_layout_to),
    CHAT_SECRET_IMAGE_FACADE_FROM(R.layout.chat_secret_pic_facade_layout_from),
    CHAT_SECRET_IMAGE_FACADE_TO(R.layout.chat_secret_pic_facade_layout_to),
    CHAT_LBS_GROUP_FACADE_FROM(R.layout.chat_lbs_group_from),
    /**
     * Only the FROM side of the LBS group kind has a layout; the TO side is -1.
     */
    CHAT_LBS_GROUP_FACADE_TO(-1),
    CHAT_POI_FACADE_FROM(R.layout.chat_poi_facade_layout_from),
    CHAT_POI_FACADE_TO(R.layout.chat_poi_facade_layout_to),
    CHAT_BUSINESS_CARD_FACADE_FROM(R.layout.chat_business_card_from),
    CHAT_BUSINESS_CARD_FACADE_TO(R.layout.chat_business_card_to),

    /**
     * Raw integers are stored as they are, and the same value reappears below: 2131428536 is also
     * used by GROUP_FEED_STATUS_FROM and APPMSG_ONLY_TEXT_FROM, so those kinds share one layout.
     */
    FEED_TEXT_STATUS_FROM(2131428536), FEED_TEXT_STATUS_TO(2131428537),
    FEED_TEXT_BLOG_FROM(R.layout.chat_feed_text_blog_facade_layout_from), FEED_TEXT_BLOG_TO(R.layout.chat_feed_text_blog_facade_layout_to),
    FEED_IMAGE_ALBUM_FROM(R.layout.chat_multi_images_facade_layout_from), FEED_IMAGE_ALBUM_TO(R.layout.chat_multi_images_facade_layout_to),
    FEED_VIDEO_FROM(R.layout.chat_share_video_from), FEED_VIDEO_TO(R.layout.chat_share_video_to),
    FEED_LINK_FROM(2131428532), FEED_LINK_TO(2131428533),
    FEED_NAME_CARD_FROM(2131428580), FEED_NAME_CARD_TO(2131428581),
    FEED_IMAGE_PHOTO_FROM(2131428534), FEED_IMAGE_PHOTO_TO(2131428535),

    LBS_GROUP_CREATE_ACTIVITY_FROM(R.layout.chat_lbs_feed_from),
    LBS_GROUP_CREATE_ACTIVITY_TO(R.layout.chat_lbs_feed_to),
    /**
     * Creating and canceling an LBS group activity both use the chat_lbs_feed layouts.
     */
    LBS_GROUP_CANCEL_ACTIVITY_FROM(R.layout.chat_lbs_feed_from), LBS_GROUP_CANCEL_ACTIVITY_TO(R.layout.chat_lbs_feed_to),

    LBS_GROUP_UPLOAD_PHOTOS_FROM(R.layout.chat_lbs_upload_photos_from), LBS_GROUP_UPLOAD_PHOTOS_TO(R.layout.chat_lbs_upload_photos_to),

    GROUP_FEED_STATUS_FROM(2131428536), GROUP_FEED_STATUS_TO(2131428537),
    GROUP_FEED_STATUS_COMMENT_FROM(2131428532), GROUP_FEED_STATUS_COMMENT_TO(2131428533),
    /**
     * Single-photo group feeds use the same raw values as FEED_LINK and the other 2131428532 and
     * 2131428533 entries.
     */
    GROUP_FEED_SINGLE_PHOTO_FROM(2131428532), GROUP_FEED_SINGLE_PHOTO_TO(2131428533),
    GROUP_FEED_MULTI_PHOTO_FROM(R.layout.chat_multi_images_facade_layout_from), GROUP_FEED_MULTI_PHOTO_TO(R.layout.chat_multi_images_facade_layout_to),

    APPMSG_ONLY_TEXT_FROM(2131428536), APPMSG_ONLY_TEXT_TO(2131428537),
    APPMSG_ONLY_PHOTO_FROM(2131428534), APPMSG_ONLY_PHOTO_TO(2131428535),
    APPMSG_PHOTO_TEXT_FROM(2131428532), APPMSG_PHOTO_TEXT_TO(2131428533),
    APPMSG_SINGLE_IMAGE_FROM(R.layout.chat_share_single_img_from), APPMSG_SINGLE_IMAGE_TO(R.layout.chat_share_single_img_to),
    APPMSG_MUTLI_IMAGE_FROM(R.layout.chat_share_multi_img_from), APPMSG_MUTLI_IMAGE_TO(R.layout.chat_share_multi_img_to),
    APPMSG_GAME_FROM(2131428532), APPMSG_GAME_TO(2131428533),
    /**
     * Video app messages share the chat_share_video layouts with FEED_VIDEO.
     */
    APPMSG_VIDEO_FROM(R.layout.chat_share_video_from), APPMSG_VIDEO_TO(R.layout.chat_share_video_to),
    APPMSG_VOICE_FROM(2131428534), APPMSG_VOICE_TO(2131428535),

    CHAT_VIDEO_FACADE_FROM(R.layout.chat_video_facade_layout_from),
    CHAT_VIDEO_FACADE_TO(R.layout.chat_video_facade_layout_to),

    /**
     * Live gift rows reuse the plain text layouts.
     */
    CHAT_LIVE_GIFT_FACADE_FROM(R.layout.chat_text_facade_layout_from),
    CHAT_LIVE_GIFT_FACADE_TO(R.layout.chat_text_facade_layout_to),
    
    CHAT_GROUP_VOTE_FACADE_FROM(R.layout.chat_group_vote_from),
    CHAT_GROUP_VOTE_FACADE_TO(R.layout.chat_group_vote_to);
    

    /**
     * Set once in the constructor from the constant's argument and never changed.
     */
    private final int mLayoutId;

    ChatItemLayouts(int layout) {
        this.mLayoutId = layout;
    }
    
    /**
     * 获取对应的layout id
     */
    public final int getLayoutId() {
        return this.mLayoutId;
    }
}
