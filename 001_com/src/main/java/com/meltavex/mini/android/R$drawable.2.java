package com.meltavex.mini.android;

/**
 * Each constant is a drawable resource ID in the Android packed form 0xPPTTEEEE. PP is the package
 * byte (0x7f), TT is the type byte (0x02 for every entry here), and EEEE is the entry index within
 * that type. A value has to agree with the resource table packaged with the app. If a number is
 * changed here alone, Resources.getDrawable and similar lookups resolve to a different entry or
 * throw Resources.NotFoundException. These are static final ints with constant initializers, so
 * Java inlines the literal into every class that references them. After any value changes, each
 * caller must be recompiled, or it keeps the old number.
 */
public final class R$drawable {
    /**
     * Worked example: 0x7f0205fb splits into package 0x7f, type 0x02 and entry 0x05fb, which is
     * 1531. So this is entry 1531 of the drawable type, counting from zero. With 0x7f as the top
     * byte, every ID here is a positive int, and none of them can be 0, which Android treats as
     * "no resource".
     */
    public static final int log_in_close=0x7f0205fb;
    public static final int log_in_cover=0x7f0205fc;
    public static final int log_in_icon_close=0x7f0205fd;
    public static final int log_in_icon_eye=0x7f0205fe;
    public static final int log_in_icon_password=0x7f0205ff;
    /**
     * The entry index carries from 0x05ff to 0x0600 here. Only the low 16 bits move, and the type
     * byte stays 0x02. Entries are numbered consecutively with no gaps: the previous constant is
     * 0x7f0205ff and this one is 0x7f020600.
     */
    public static final int log_in_icon_qq=0x7f020600;
    public static final int log_in_icon_qq_80=0x7f020601;
    public static final int log_in_icon_user=0x7f020602;
    public static final int log_in_icon_wechat=0x7f020603;
    public static final int log_in_icon_wechat_80=0x7f020604;
    public static final int log_in_icon_weibo=0x7f020605;
    public static final int log_in_icon_weibo_80=0x7f020606;
    public static final int log_in_recommend_icon_selected=0x7f020607;
    public static final int log_in_recommend_icon_unselected=0x7f020608;
    public static final int log_panel_bg=0x7f020609;
    public static final int login_account_background=0x7f02060a;
    public static final int login_add_friend_selected=0x7f02060b;
    public static final int login_bg_copyright=0x7f02060c;
    public static final int login_bound_account_name_icon=0x7f02060d;
    public static final int login_bound_account_password_icon=0x7f02060e;
    /**
     * Entry indices follow the names in plain character order, not in any visual or functional
     * grouping. All log_in_* names come before login_* because '_' (0x5F) sorts below 'i' (0x69).
     * Adding, removing or renaming a drawable therefore shifts the index of every entry that sorts
     * after it.
     */
    public static final int login_btn_back=0x7f02060f;
    public static final int login_btn_qq_default=0x7f020610;
    public static final int login_btn_qq_pressed=0x7f020611;
    public static final int login_btn_renren=0x7f020612;
    public static final int login_btn_shouji=0x7f020613;
    public static final int login_btn_weibo_default=0x7f020614;
    public static final int login_btn_weibo_pressed=0x7f020615;
    public static final int login_btn_weixin_default=0x7f020616;
    public static final int login_btn_weixin_pressed=0x7f020617;
    /**
     * The eight loading frames get consecutive IDs, 0x7f020618 through 0x7f02061f. This is only
     * because their zero-padded suffixes sort in numeric order; the adjacency is not guaranteed by
     * anything else. Code must not derive one frame's ID by adding an offset to another's.
     */
    public static final int login_guide_loading_01=0x7f020618;
    public static final int login_guide_loading_02=0x7f020619;
    public static final int login_guide_loading_03=0x7f02061a;
    public static final int login_guide_loading_04=0x7f02061b;
    public static final int login_guide_loading_05=0x7f02061c;
    public static final int login_guide_loading_06=0x7f02061d;
    public static final int login_guide_loading_07=0x7f02061e;
    public static final int login_guide_loading_08=0x7f02061f;
    public static final int lua_ui_button=0x7f020620;
    public static final int lua_ui_progress_layout=0x7f020621;
    public static final int luolita=0x7f020622;
    public static final int major_icon=0x7f020623;
    public static final int menu_call_up_chat=0x7f020624;
    public static final int menu_new_relationship=0x7f020625;
    public static final int message_bg_unread=0x7f020626;
    public static final int message_clear_icon=0x7f020627;
    public static final int message_huodong_shijian_icon=0x7f020628;
    public static final int message_mix_chat=0x7f020629;
    public static final int message_mix_news=0x7f02062a;
    public static final int message_notify_head_img=0x7f02062b;
    public static final int message_simizhaopian_yindao=0x7f02062c;
    public static final int message_simizhaopian_yindao_sel=0x7f02062d;
    public static final int midwaygradientmap=0x7f02062e;
    public static final int mingliang=0x7f02062f;
    /**
     * mini_publisher_* sorts before minipublisher_* (from 0x7f020647 on) because '_' sorts below
     * 'p'. The two prefixes form separate blocks with different IDs even though the names look
     * alike.
     */
    public static final int mini_publisher_bg_bottombar=0x7f020630;
    public static final int mini_publisher_btn_comment_comment_presswon=0x7f020631;
    public static final int mini_publisher_btn_comment_normal=0x7f020632;
    public static final int mini_publisher_btn_gift_icon_normal=0x7f020633;
    public static final int mini_publisher_btn_gift_icon_pressed=0x7f020634;
    public static final int mini_publisher_btn_reward_icon=0x7f020635;
    public static final int mini_publisher_btn_reward_icon_pressdown=0x7f020636;
    public static final int mini_publisher_btn_share_normal=0x7f020637;
    public static final int mini_publisher_btn_share_pressdown=0x7f020638;
    public static final int mini_publisher_comment_btn_selector=0x7f020639;
    public static final int mini_publisher_edit_layout_bg=0x7f02063a;
    public static final int mini_publisher_gift_btn_selector=0x7f02063b;
    public static final int mini_publisher_photo_arrow_down_normal=0x7f02063c;
    public static final int mini_publisher_photo_arrow_down_pressed=0x7f02063d;
    public static final int mini_publisher_photo_arrow_up_normal=0x7f02063e;
    public static final int mini_publisher_photo_arrow_up_pressed=0x7f02063f;
    public static final int mini_publisher_photo_bottom_bg=0x7f020640;
    public static final int mini_publisher_photo_bottom_with_description_bg=0x7f020641;
    public static final int mini_publisher_photodes_arrow_down_selector=0x7f020642;
    public static final int mini_publisher_photodes_arrow_up_selector=0x7f020643;
    public static final int mini_publisher_reward_btn_selector=0x7f020644;
    public static final int mini_publisher_share_btn_selector=0x7f020645;
    public static final int mini_stamp_item=0x7f020646;
    public static final int minipublisher_btn_add_normal=0x7f020647;
    public static final int minipublisher_btn_add_pressdown=0x7f020648;
    public static final int minipublisher_btn_deleteexpression_normal=0x7f020649;
    public static final int minipublisher_btn_deleteexpression_pressed=0x7f02064a;
    public static final int minipublisher_btn_deleteexpression_selector=0x7f02064b;
    public static final int minipublisher_btn_expression_normal=0x7f02064c;
    public static final int minipublisher_btn_expression_presswon=0x7f02064d;
    public static final int minipublisher_btn_keypad_normal=0x7f02064e;
    public static final int minipublisher_btn_keypad_pressdown=0x7f02064f;
    public static final int minipublisher_btn_menu_camera=0x7f020650;
    public static final int minipublisher_btn_menu_camera_normal=0x7f020651;
    public static final int minipublisher_btn_menu_camera_pressdown=0x7f020652;
    public static final int minipublisher_btn_menu_encryptionphoto_normal=0x7f020653;
    public static final int minipublisher_btn_menu_encryptionphoto_pressdown=0x7f020654;
    public static final int minipublisher_btn_menu_flashchat=0x7f020655;
    public static final int minipublisher_btn_menu_flashchat_normal=0x7f020656;
    public static final int minipublisher_btn_menu_flashchat_pressdown=0x7f020657;
    public static final int minipublisher_btn_menu_groupactivity=0x7f020658;
    public static final int minipublisher_btn_menu_groupactivity_normal=0x7f020659;
    public static final int minipublisher_btn_menu_groupactivity_pressdown=0x7f02065a;
    public static final int minipublisher_btn_menu_groupvote=0x7f02065b;
    public static final int minipublisher_btn_menu_groupvote_normal=0x7f02065c;
    public static final int minipublisher_btn_menu_groupvote_pressdown=0x7f02065d;
    public static final int minipublisher_btn_menu_mingpian=0x7f02065e;
    public static final int minipublisher_btn_menu_photo=0x7f02065f;
    public static final int minipublisher_btn_menu_photo_normal=0x7f020660;
    public static final int minipublisher_btn_menu_photo_pressdown=0x7f020661;
    public static final int minipublisher_btn_menu_secretgift=0x7f020662;
    public static final int minipublisher_btn_menu_secretgift_normal=0x7f020663;
    public static final int minipublisher_btn_menu_secretgift_pressdown=0x7f020664;
    public static final int minipublisher_btn_menu_secretphoto=0x7f020665;
    public static final int minipublisher_btn_menu_video=0x7f020666;
    public static final int minipublisher_btn_mingpian_normal=0x7f020667;
    public static final int minipublisher_btn_mingpian_press=0x7f020668;
    public static final int minipublisher_btn_voice_normal=0x7f020669;
    public static final int minipublisher_btn_voice_presswon=0x7f02066a;
    public static final int minipublisher_button_emotion_selector=0x7f02066b;
    /**
     * The numeric suffixes here sort as text, not as numbers. "1314" comes before "233" because
     * '1' < '2', and "6" comes before "66" and "666" because a shorter prefix sorts first. An ID
     * is therefore not ordered by the number in its name.
     */
    public static final int more_gifts_1314=0x7f02066c;
    public static final int more_gifts_233=0x7f02066d;
    public static final int more_gifts_520=0x7f02066e;
    public static final int more_gifts_6=0x7f02066f;
    public static final int more_gifts_66=0x7f020670;
    public static final int more_gifts_666=0x7f020671;
    public static final int more_gifts_888=0x7f020672;
    public static final int mushe=0x7f020673;
    /**
     * my_like_bg sorts before mygift_* and myrelation_*, since '_' sorts below any lowercase
     * letter.
     */
    public static final int my_like_bg=0x7f020674;
    public static final int my_relation_three_button_middle_backgroud=0x7f020675;
    public static final int my_relation_three_button_press=0x7f020676;
    public static final int my_relation_three_button_selecter=0x7f020677;
    public static final int my_relation_three_font_selecter=0x7f020678;
    public static final int my_relation_three_foucs_press_selecter=0x7f020679;
    public static final int my_relation_three_group_press_selecter=0x7f02067a;
    public static final int my_relation_three_public_accout_press_selecter=0x7f02067b;
    public static final int mygift_background_selected=0x7f02067c;
    public static final int mygift_background_unselected=0x7f02067d;
    public static final int mygift_favorites_icon_select=0x7f02067e;
    public static final int mygift_favorites_icon_selected=0x7f02067f;
    public static final int mygift_icon_edit=0x7f020680;
    public static final int mygift_list_banner_selected=0x7f020681;
    public static final int mygift_list_banner_unselect=0x7f020682;
    public static final int mygift_mengceng_picture=0x7f020683;
    public static final int mygift_radio_selector=0x7f020684;
    public static final int myrelation_group_icon=0x7f020685;
    public static final int myrelation_new_friend=0x7f020686;
    public static final int myrelation_public_account=0x7f020687;
    public static final int myrelation_public_account_press=0x7f020688;
    public static final int myrelation_search_background=0x7f020689;
    public static final int myrelation_search_friend=0x7f02068a;
    public static final int myretation_focus=0x7f02068b;
    public static final int myretation_focus_press=0x7f02068c;
    public static final int myretation_groups=0x7f02068d;
    public static final int myretation_groups_press=0x7f02068e;
    /**
     * Each identifier must match the drawable's resource name exactly, spelling included, because
     * the name is the key that ties this constant to its entry in the table. Renaming a constant
     * alone breaks that link, so the constant and the resource file have to be renamed together.
     */
    public static final int name_cancle_normal=0x7f02068f;
    public static final int name_cancle_press=0x7f020690;
    public static final int nav_btn_friendslist=0x7f020691;
    public static final int nearby_users_agreement_icon=0x7f020692;
    public static final int new_friend_hulue=0x7f020693;
    public static final int new_user_task_upload_btn=0x7f020694;
    public static final int new_user_task_upload_btn_guide=0x7f020695;
    public static final int new_user_task_upload_publisher_guide=0x7f020696;
    /**
     * newfeed_ comes before news_feed_ because 'f' < 's' at the fourth character. news_list_* then
     * comes before newsfeed_* because '_' sorts below 'f'.
     */
    public static final int newfeed_blog_background=0x7f020697;
    public static final int news_feed_item_live_recommend_play_icon=0x7f020698;
    public static final int news_feed_latest_xinjin_bg=0x7f020699;
    public static final int news_feed_live_video_notice_bg=0x7f02069a;
    public static final int news_feed_remind_photo_camera=0x7f02069b;
    public static final int news_feed_remind_photo_checked=0x7f02069c;
    public static final int news_feed_reward_click_icon=0x7f02069d;
    public static final int news_feed_reward_icon=0x7f02069e;
    public static final int news_feed_reward_selector=0x7f02069f;
    public static final int news_list_thumb_ddfault=0x7f0206a0;
    public static final int news_list_thumb_failed=0x7f0206a1;
    public static final int newsfeed_background=0x7f0206a2;
    public static final int newsfeed_big_app_img_b=0x7f0206a3;
    public static final int newsfeed_blog_default_bg=0x7f0206a4;
    public static final int newsfeed_btn_action=0x7f0206a5;
    public static final int newsfeed_btn_action_more_selector=0x7f0206a6;
    public static final int newsfeed_btn_comment=0x7f0206a7;
    public static final int newsfeed_btn_comment_selector=0x7f0206a8;
    public static final int newsfeed_btn_gif_pause=0x7f0206a9;
    public static final int newsfeed_btn_gif_play=0x7f0206aa;
    public static final int newsfeed_btn_grey_like=0x7f0206ab;
    public static final int newsfeed_btn_more_selector=0x7f0206ac;
    public static final int newsfeed_btn_red_like=0x7f0206ad;
    public static final int newsfeed_btn_send_gift=0x7f0206ae;
    public static final int newsfeed_btn_share_for_namecard_selector=0x7f0206af;
    public static final int newsfeed_btn_share_selector_v850=0x7f0206b0;
    public static final int newsfeed_btn_video=0x7f0206b1;
    public static final int newsfeed_chart_topic_bg=0x7f0206b2;
    public static final int newsfeed_chart_topic_floating_use_btn=0x7f0206b3;
    public static final int newsfeed_float_focus_normal=0x7f0206b4;
    public static final int newsfeed_float_focus_pressed=0x7f0206b5;
    public static final int newsfeed_float_focus_success=0x7f0206b6;
    public static final int newsfeed_float_like_gray_normal=0x7f0206b7;
    public static final int newsfeed_float_like_gray_pressed=0x7f0206b8;
    public static final int newsfeed_float_like_red_normal=0x7f0206b9;
    public static final int newsfeed_float_like_red_pressed=0x7f0206ba;
    public static final int newsfeed_guide_to_discover_bg=0x7f0206bb;
    public static final int newsfeed_head_right_btn_more=0x7f0206bc;
    public static final int newsfeed_icon_address=0x7f0206bd;
    public static final int newsfeed_icon_dollar=0x7f0206be;
    public static final int newsfeed_icon_groupon=0x7f0206bf;
    public static final int newsfeed_icon_hongren_feed=0x7f0206c0;
    public static final int newsfeed_icon_insert_account=0x7f0206c1;
    public static final int newsfeed_icon_insert_activity=0x7f0206c2;
    public static final int newsfeed_icon_insert_activity_time=0x7f0206c3;
    public static final int newsfeed_icon_insert_album=0x7f0206c4;
    public static final int newsfeed_icon_insert_app=0x7f0206c5;
    public static final int newsfeed_icon_insert_blog=0x7f0206c6;
    public static final int newsfeed_icon_insert_location=0x7f0206c7;
    public static final int newsfeed_icon_insert_person=0x7f0206c8;
    public static final int newsfeed_icon_insert_voice_album=0x7f0206c9;
    public static final int newsfeed_icon_live=0x7f0206ca;
    public static final int newsfeed_icon_live_finish_white=0x7f0206cb;
    public static final int newsfeed_icon_live_likecount=0x7f0206cc;
    public static final int newsfeed_icon_live_time=0x7f0206cd;
    public static final int newsfeed_icon_live_transcode=0x7f0206ce;
    public static final int newsfeed_icon_live_viewcount=0x7f0206cf;
    public static final int newsfeed_icon_live_yellow=0x7f0206d0;
    public static final int newsfeed_icon_miss_tip=0x7f0206d1;
    public static final int newsfeed_icon_promotion=0x7f0206d2;
    public static final int newsfeed_icon_recommend_feed=0x7f0206d3;
    public static final int newsfeed_icon_recommend_friends=0x7f0206d4;
    public static final int newsfeed_icon_recommend_live=0x7f0206d5;
    public static final int newsfeed_icon_recommend_pass=0x7f0206d6;
    public static final int newsfeed_icon_title_addfriend=0x7f0206d7;
    public static final int newsfeed_icon_title_addfriend_n=0x7f0206d8;
    public static final int newsfeed_icon_title_addfriend_p=0x7f0206d9;
    public static final int newsfeed_icon_title_addfriend_w_selector=0x7f0206da;
    public static final int newsfeed_image_icon=0x7f0206db;
    public static final int newsfeed_insert_btn_big_radius_green_default=0x7f0206dc;
    public static final int newsfeed_insert_btn_big_radius_green_pressed=0x7f0206dd;
    public static final int newsfeed_insert_btn_big_radius_green_selector=0x7f0206de;
    public static final int newsfeed_insert_card_background=0x7f0206df;
    public static final int newsfeed_insert_dot_current=0x7f0206e0;
    public static final int newsfeed_insert_dot_other=0x7f0206e1;
    public static final int newsfeed_insert_rating_bar_back=0x7f0206e2;
    public static final int newsfeed_insert_rating_bar_front=0x7f0206e3;
    public static final int newsfeed_insert_skin_icon=0x7f0206e4;
    public static final int newsfeed_insert_yellow_rating_bar=0x7f0206e5;
    public static final int newsfeed_item_common_btn_bg=0x7f0206e6;
    public static final int newsfeed_item_insert_image_border=0x7f0206e7;
    public static final int newsfeed_item_like_bg_normal=0x7f0206e8;
    public static final int newsfeed_item_like_bg_pressed=0x7f0206e9;
    public static final int newsfeed_item_like_bg_selector=0x7f0206ea;
    public static final int newsfeed_item_region_live_recommend_line_icon=0x7f0206eb;
    public static final int newsfeed_item_region_plug_bg=0x7f0206ec;
    public static final int newsfeed_item_region_plug_topline10_bg=0x7f0206ed;
    public static final int newsfeed_item_region_plug_topline_bg=0x7f0206ee;
    public static final int newsfeed_item_template_rec_living_fri_bg_down=0x7f0206ef;
    public static final int newsfeed_item_template_rec_living_fri_bg_up=0x7f0206f0;
    public static final int newsfeed_item_template_recommend_living_friend_play_icon=0x7f0206f1;
    public static final int newsfeed_like_count_bg=0x7f0206f2;
    public static final int newsfeed_like_count_bg_default=0x7f0206f3;
    public static final int newsfeed_like_item_cover_bg=0x7f0206f4;
    public static final int newsfeed_like_item_first_medal_bg=0x7f0206f5;
    public static final int newsfeed_like_item_second_medal_bg=0x7f0206f6;
    public static final int newsfeed_like_item_third_medal_bg=0x7f0206f7;
    public static final int newsfeed_like_rank_list_like_btn_bg=0x7f0206f8;
    public static final int newsfeed_live_video_background=0x7f0206f9;
    public static final int newsfeed_message_icon=0x7f0206fa;
    public static final int newsfeed_message_tip_bg=0x7f0206fb;
    public static final int newsfeed_miss_close_icon=0x7f0206fc;
    public static final int newsfeed_multimage_gallery_item_shape=0x7f0206fd;
    public static final int newsfeed_multimage_mask_arrow=0x7f0206fe;
    public static final int newsfeed_plug_delete_selector=0x7f0206ff;
    /**
     * The entry index carries from 0x06ff to 0x0700 here, with the type byte still 0x02.
     */
    public static final int newsfeed_plug_icon=0x7f020700;
    public static final int newsfeed_pop_cancel_like=0x7f020701;
    public static final int newsfeed_pop_collection=0x7f020702;
    public static final int newsfeed_pop_delete=0x7f020703;
    public static final int newsfeed_pop_mask_person=0x7f020704;
    public static final int newsfeed_pop_report=0x7f020705;
    public static final int newsfeed_pop_save_photo=0x7f020706;
    public static final int newsfeed_pop_see_album=0x7f020707;
    public static final int newsfeed_pop_share_to_friend=0x7f020708;
    public static final int newsfeed_pop_share_to_pengyouquan=0x7f020709;
    public static final int newsfeed_pop_share_to_qq=0x7f02070a;
    public static final int newsfeed_pop_share_to_qzone=0x7f02070b;
    public static final int newsfeed_pop_share_to_renren=0x7f02070c;
    public static final int newsfeed_pop_share_to_weibo=0x7f02070d;
    public static final int newsfeed_pop_share_to_weixin=0x7f02070e;
    public static final int newsfeed_popularity_header_main_picture_mask=0x7f02070f;
    public static final int newsfeed_recommend_content_bottom_bg=0x7f020710;
    public static final int newsfeed_recommend_delete_icon=0x7f020711;
    public static final int newsfeed_recommend_delete_normal_icon=0x7f020712;
    public static final int newsfeed_recommend_delete_pressed_icon=0x7f020713;
    public static final int newsfeed_recommend_friend_accept=0x7f020714;
    public static final int newsfeed_recommend_friend_add_normal=0x7f020715;
    public static final int newsfeed_recommend_friend_add_normal_onlinestar=0x7f020716;
    public static final int newsfeed_recommend_friend_add_press=0x7f020717;
    public static final int newsfeed_recommend_friend_add_selector=0x7f020718;
    public static final int newsfeed_recommend_friend_applying=0x7f020719;
    public static final int newsfeed_recommend_friend_concered=0x7f02071a;
    public static final int newsfeed_recommend_friend_delete_icon=0x7f02071b;
    public static final int newsfeed_recommend_friend_more_bg=0x7f02071c;
    public static final int newsfeed_recommend_friend_more_normal=0x7f02071d;
    public static final int newsfeed_recommend_friend_more_press=0x7f02071e;
    public static final int newsfeed_recommend_friend_text_bg=0x7f02071f;
    public static final int newsfeed_recommend_plug_default_icon=0x7f020720;
    public static final int newsfeed_recommend_user_ignore=0x7f020721;
    public static final int newsfeed_recommend_user_ignore_btn_selector=0x7f020722;
    public static final int newsfeed_recommend_user_ignore_pressed=0x7f020723;
    public static final int newsfeed_recommend_user_little_man=0x7f020724;
    public static final int newsfeed_recommend_user_right_arrow=0x7f020725;
    public static final int newsfeed_remind_photo_delete=0x7f020726;
    public static final int newsfeed_share_gray_content_from_bg=0x7f020727;
    public static final int newsfeed_share_live_video_bg=0x7f020728;
    public static final int newsfeed_share_namecard_female=0x7f020729;
    public static final int newsfeed_share_namecard_male=0x7f02072a;
    public static final int newsfeed_sort_arrow_down=0x7f02072b;
    public static final int newsfeed_sort_arrow_down_nodefault=0x7f02072c;
    public static final int newsfeed_sort_arrow_up=0x7f02072d;
    public static final int newsfeed_sort_arrow_up_nodefault=0x7f02072e;
    public static final int newsfeed_type_popupwindow_background=0x7f02072f;
    public static final int newslist_default_head=0x7f020730;
    public static final int next_button_noclick_bg=0x7f020731;
    public static final int night_mode_moon_icon=0x7f020732;
    public static final int night_mode_sun_icon=0x7f020733;
    public static final int no_answer_pop_bg=0x7f020734;
    public static final int no_body_focus_me=0x7f020735;
    public static final int no_loaded_stamp=0x7f020736;
    public static final int no_name_guideview_bg=0x7f020737;
    public static final int no_profit_data=0x7f020738;
    public static final int nologin_publisher_wb_normal=0x7f020739;
    public static final int nologin_publisher_wb_share_btn=0x7f02073a;
    public static final int nologin_publisher_wx_guide=0x7f02073b;
    public static final int nologin_publisher_wx_nomal=0x7f02073c;
    public static final int nologin_publisher_wx_share_btn=0x7f02073d;
    public static final int normal_knight_live_room=0x7f02073e;
    public static final int normal_knight_profile=0x7f02073f;
    public static final int notification_news_icon=0x7f020740;
    public static final int notification_news_icon_small=0x7f020741;
    public static final int operation_push_notify_bg=0x7f020742;
    public static final int operation_push_notify_icon=0x7f020743;
    public static final int overlaymap=0x7f020744;
    public static final int pailide=0x7f020745;
    public static final int paint_egg_default=0x7f020746;
    public static final int paraarray=0x7f020747;
    public static final int personal_living_space_bg_up=0x7f020748;
    public static final int personal_living_space_icon_delete=0x7f020749;
    public static final int personal_living_space_icon_time=0x7f02074a;
    public static final int phone=0x7f02074b;
    public static final int photo_beauty_acne_guide=0x7f02074c;
    public static final int photo_beauty_bigeye_guide=0x7f02074d;
    public static final int photo_beauty_compare=0x7f02074e;
    public static final int photo_beauty_compare_pressed=0x7f02074f;
    public static final int photo_beauty_eyebright_guide=0x7f020750;
    public static final int photo_beauty_facethin_guide=0x7f020751;
    public static final int photo_beauty_mode_switch_btn_selected=0x7f020752;
    public static final int photo_beauty_mode_switch_btn_selector=0x7f020753;
    public static final int photo_beauty_mode_switch_btn_unselected=0x7f020754;
    /**
     * This is the last of 347 consecutive entries. 0x0755 - 0x05fb = 0x015a = 346, and adding one
     * for the first entry gives 347, so entries 1531 through 1877 are contiguous. A count or range
     * check over this block has to use those bounds. Any inserted name changes the upper bound.
     */
    public static final int photo_beauty_tip_icon=0x7f020755;
}
