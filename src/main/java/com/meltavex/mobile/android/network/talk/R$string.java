/*
 * Integer constants naming string resources. Each is a static final int initialised with a
 * literal, so the compiler copies the value into any class that reads it; changing a value here
 * does not change classes already compiled against it. Values are not in name order: business_card
 * has a lower value than business_card_recv. Several names come in pairs with a _1 suffix, each
 * with its own value.
 */
package com.meltavex.mobile.android.network.talk;

public final class R$string {
	/**
	 * Value is used as given; nothing in this class checks or resolves it.
	 */
	public static final int appmsg_push_hint = 2131755386;
	public static final int big_emj = 2131755410; //大表情动画
	
    /** 
     * 收到名片
     **/
    public static final int business_card_recv = 2131755460;
    public static final int business_card_send = 2131755461;
    public static final int business_card_send_1 = 2131755462;
    /**
     * Declared after business_card_send_1, though its value comes before business_card_recv.
     */
    public static final int business_card = 2131755457;
    public static final int business_card_new_join = 2131755458;
    public static final int business_card_new_join_push = 2131755459;
    public static final int cancel_activity = 2131755475;
    public static final int create_activity = 2131755622;
    
    /** 
     * 群组内用户分享新鲜事推送内容
     **/
    public static final int feed_shared = 2131755746;
    /**
     * Base and _1 forms have consecutive values, as do other pairs below.
     */
    public static final int group_feed_comment = 2131755811;
    public static final int group_feed_comment_1 = 2131755812;
    public static final int group_feed_publish_photo = 2131755814;
    public static final int group_feed_publish_pushtxt = 2131755815;
    public static final int group_feed_publish_pushtxt_1 = 2131755816;
    public static final int group_feed_publish_status = 2131755817;
    
    /** 
     * 群活动群组系统消息
     **/
    public static final int group_system_message = 2131755821;

   /** 
    * 群投票群组系统消息
    **/
    public static final int group_vote = 2131755822;
    public static final int image = 2131755937;
    public static final int invitation = 2131755969;

   /** 
    * 接收礼物消息UI显示
    **/
    public static final int live_giftmsg = 2131756211;
    public static final int poi_recv = 2131756569;
    public static final int poi_send = 2131756570;
    public static final int secret_image = 2131756917;
    
    /**
     * 会话中交互礼物callback消息
     */
    public static final int session_secret_gift = 2131756949;
    
    /**
     * 暂不支持的消息类型
     */
    public static final int unknown_message = 2131757200;
    
    /**
     * 群组被毁默认名称
     */
    public static final int unknown_room = 2131757201;
    public static final int upload_photos = 2131757206;
    public static final int video = 2131757365;
    public static final int voice = 2131757399;
}
