package com.meltavex.mini.android;

/**
 * Generated drawable resource IDs.
 */
public final class R$drawable {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x02 shared by
     * every field in this class, and a 16-bit entry index. Here the entry is 0x0177, which is 375.
     * Because the top byte is 0x7f, every value is positive and nonzero. Code that uses 0 to mean
     * no drawable therefore cannot mistake it for any field here. The values must match the
     * entries in the packaged resource table. A number that names no drawable entry makes a
     * Resources lookup throw Resources.NotFoundException instead of loading an image. These are
     * static final int literals, so javac copies the numbers into every class that reads them. A
     * changed value only takes effect once those classes are recompiled too. For the same reason
     * the fields are legal as switch case labels.
     */
    public static final int common_filter_popup_btn_bg_selector = 0x7f020177;
    public static final int common_filter_popup_btn_divider = 0x7f020178;
    public static final int common_filter_popup_btn_layout_bg = 0x7f020179;
    public static final int common_gold_raidius_bg = 0x7f02017a;
    public static final int common_grab_gift_default = 0x7f02017b;
    public static final int common_grab_gift_icon = 0x7f02017c;
    public static final int common_ic_heimingdan = 0x7f02017d;
    public static final int common_ic_lock = 0x7f02017e;
    public static final int common_ic_no_session = 0x7f02017f;
    public static final int common_ic_quanxian = 0x7f020180;
    public static final int common_ic_qunzu = 0x7f020181;
    public static final int common_ic_wu_content = 0x7f020182;
    public static final int common_ic_wu_feed = 0x7f020183;
    public static final int common_ic_wufenxiang = 0x7f020184;
    public static final int common_ic_wugonggongzhuye = 0x7f020185;
    public static final int common_ic_wugongzuo = 0x7f020186;
    public static final int common_ic_wuhaoyou = 0x7f020187;
    public static final int common_ic_wuhaoyou_tuijian = 0x7f020188;
    public static final int common_ic_wuhaoyou_zhu = 0x7f020189;
    public static final int common_ic_wupinglun = 0x7f02018a;
    public static final int common_ic_wuquanxian = 0x7f02018b;
    public static final int common_ic_wurizhi = 0x7f02018c;
    public static final int common_ic_wushoucang = 0x7f02018d;
    public static final int common_ic_wuwangluo = 0x7f02018e;
    public static final int common_ic_wuxinxiaoxi = 0x7f02018f;
    public static final int common_ic_wuzhaopian = 0x7f020190;
    public static final int common_ic_wuzhuangtai = 0x7f020191;
    public static final int common_ic_yizhuxiao = 0x7f020192;
    public static final int common_indicator_blue = 0x7f020193;
    public static final int common_indicator_white = 0x7f020194;
    public static final int common_list_selector = 0x7f020195;
    public static final int common_msg_red_bubble = 0x7f020196;
    public static final int common_msg_red_bubble_more = 0x7f020197;
    public static final int common_msg_red_bubble_more_for_visitor = 0x7f020198;
    public static final int common_msg_red_bubble_whit_num = 0x7f020199;
    public static final int common_no_activity = 0x7f02019a;
    public static final int common_no_search_result = 0x7f02019b;
    public static final int common_popup_ic_save = 0x7f02019c;
    public static final int common_popup_menu_bg = 0x7f02019d;
    public static final int common_prompt_word_bg = 0x7f02019e;
    public static final int common_queue_empty = 0x7f02019f;
    public static final int common_red_bubble_for_gift_ticket = 0x7f0201a0;
    public static final int common_s_icon_32_32 = 0x7f0201a1;
    public static final int common_s_icon_32_32_without_white_circle = 0x7f0201a2;
    public static final int common_s_icon_44_44 = 0x7f0201a3;
    public static final int common_school_list_item_text_selector = 0x7f0201a4;
    public static final int common_setting_drop = 0x7f0201a5;
    public static final int common_switch_bg_off = 0x7f0201a6;
    public static final int common_switch_bg_on = 0x7f0201a7;
    public static final int common_switch_btn = 0x7f0201a8;
    public static final int common_tab_indicator_drawable = 0x7f0201a9;
    public static final int common_top_bar_message = 0x7f0201aa;
    public static final int common_top_bar_rank = 0x7f0201ab;
    public static final int common_top_bar_search = 0x7f0201ac;
    public static final int common_top_bar_upload_live = 0x7f0201ad;
    public static final int common_top_bar_upload_photo = 0x7f0201ae;
    public static final int common_top_tab_index_select = 0x7f0201af;
    public static final int common_vj_icon_24_24 = 0x7f0201b0;
    public static final int common_vj_icon_32_32 = 0x7f0201b1;
    public static final int common_vj_icon_32_32_without_white_circle = 0x7f0201b2;
    public static final int common_vj_icon_40_40 = 0x7f0201b3;
    public static final int common_vj_icon_44_44 = 0x7f0201b4;
    /**
     * Worked example: in 0x7f0201b5 the entry is 0x01b5, which is 437. That is 62 past the first
     * field's 375, and this field is also the 62nd after the first one. In the runs that step by
     * one, list position and entry index move together.
     */
    public static final int common_white_back_btn_normal = 0x7f0201b5;
    public static final int common_white_back_btn_press = 0x7f0201b6;
    public static final int common_white_back_btn_selector = 0x7f0201b7;
    public static final int common_white_normal = 0x7f0201b8;
    public static final int connect_initiated = 0x7f0201b9;
    public static final int connect_set_btn_selected = 0x7f0201ba;
    public static final int connect_set_btn_unselected = 0x7f0201bb;
    public static final int contact_match_bind_not_verify_icon = 0x7f0201bc;
    public static final int contact_match_bind_success_icon = 0x7f0201bd;
    public static final int contact_match_input_phone_icon = 0x7f0201be;
    public static final int contact_match_input_verify_icon = 0x7f0201bf;
    public static final int contact_match_phone_not_verify_icpn = 0x7f0201c0;
    public static final int contact_no_selected = 0x7f0201c1;
    public static final int contact_selected = 0x7f0201c2;
    public static final int contact_send_message = 0x7f0201c3;
    public static final int contact_send_message_enable = 0x7f0201c4;
    public static final int contact_send_message_selected = 0x7f0201c5;
    public static final int contact_send_selected = 0x7f0201c6;
    public static final int cover_sticker_control_box_boder = 0x7f0201c7;
    public static final int cover_sticker_control_box_close = 0x7f0201c8;
    public static final int cover_sticker_control_box_move = 0x7f0201c9;
    public static final int cover_sticker_icon_e1 = 0x7f0201ca;
    public static final int cover_sticker_icon_e2 = 0x7f0201cb;
    public static final int cover_sticker_icon_e3 = 0x7f0201cc;
    public static final int cover_sticker_icon_e4 = 0x7f0201cd;
    public static final int cover_sticker_item_selected_layer = 0x7f0201ce;
    public static final int cover_sticker_item_selected_mask = 0x7f0201cf;
    public static final int cover_sticker_item_selected_mask_bg = 0x7f0201d0;
    public static final int cover_sticker_item_splitter_bg = 0x7f0201d1;
    public static final int cover_sticker_list_item_e1 = 0x7f0201d2;
    public static final int cover_sticker_list_item_e2 = 0x7f0201d3;
    public static final int cover_sticker_list_item_e3 = 0x7f0201d4;
    public static final int cover_sticker_list_item_e4 = 0x7f0201d5;
    public static final int cover_sticker_list_item_f1 = 0x7f0201d6;
    public static final int cover_sticker_list_item_f2 = 0x7f0201d7;
    public static final int cover_sticker_list_item_f3 = 0x7f0201d8;
    public static final int cover_sticker_list_item_f4 = 0x7f0201d9;
    public static final int cover_sticker_list_item_m1 = 0x7f0201da;
    public static final int cover_sticker_list_item_m2 = 0x7f0201db;
    public static final int cover_sticker_list_item_m3 = 0x7f0201dc;
    public static final int cover_sticker_list_item_m4 = 0x7f0201dd;
    public static final int cover_sticker_list_item_selected_ico = 0x7f0201de;
    public static final int cover_sticker_with_icon_bg_e1 = 0x7f0201df;
    public static final int cover_sticker_with_icon_bg_e2 = 0x7f0201e0;
    public static final int cover_sticker_with_icon_bg_e3 = 0x7f0201e1;
    public static final int cover_sticker_with_icon_bg_e4 = 0x7f0201e2;
    public static final int create_group_drawble_pressed = 0x7f0201e3;
    public static final int create_group_head_image = 0x7f0201e4;
    public static final int create_group_select_left_btn_blue = 0x7f0201e5;
    public static final int create_group_select_left_btn_write = 0x7f0201e6;
    public static final int create_group_select_left_selector = 0x7f0201e7;
    public static final int create_group_select_right_btn_blue = 0x7f0201e8;
    public static final int create_group_select_right_btn_write = 0x7f0201e9;
    public static final int create_group_select_right_selector = 0x7f0201ea;
    public static final int create_group_text_selector = 0x7f0201eb;
    public static final int crop_cricle = 0x7f0201ec;
    public static final int cut_video_inside_mode_btn_selector = 0x7f0201ed;
    public static final int cut_video_scroll_mode_btn_selector = 0x7f0201ee;
    public static final int daily_hot_spot_album = 0x7f0201ef;
    public static final int daily_hot_spot_blog = 0x7f0201f0;
    public static final int daily_hot_spot_photo = 0x7f0201f1;
    public static final int daily_hot_spot_tab_bg = 0x7f0201f2;
    public static final int daily_hot_spot_tab_cursor_img = 0x7f0201f3;
    public static final int daily_hot_spot_vedio = 0x7f0201f4;
    public static final int danmu_bg_off = 0x7f0201f5;
    public static final int danmu_bg_on = 0x7f0201f6;
    public static final int danmu_switch = 0x7f0201f7;
    public static final int danya = 0x7f0201f8;
    public static final int dawngradientmap = 0x7f0201f9;
    public static final int default_disable = 0x7f0201fa;
    public static final int default_group_feed_comment = 0x7f0201fb;
    public static final int default_normal = 0x7f0201fc;
    public static final int default_press = 0x7f0201fd;
    public static final int default_selected = 0x7f0201fe;
    public static final int default_selector = 0x7f0201ff;
    public static final int default_topic_head_img = 0x7f020200;
    public static final int delete_recordered_btn = 0x7f020201;
    public static final int desktop_message_bg_unread = 0x7f020202;
    public static final int dialog_desktop_actiivies_ad_cancle_icon = 0x7f020203;
    public static final int dialog_desktop_sign_in_1_3_5_6_day_detail = 0x7f020204;
    public static final int dialog_desktop_sign_in_2_day_detail = 0x7f020205;
    public static final int dialog_desktop_sign_in_4_day_detail = 0x7f020206;
    public static final int dialog_desktop_sign_in_7_day_detail = 0x7f020207;
    public static final int dialog_desktop_sign_in_bg = 0x7f020208;
    public static final int dialog_desktop_sign_in_big_gift_icon = 0x7f020209;
    public static final int dialog_desktop_sign_in_big_gift_open_icon = 0x7f02020a;
    public static final int dialog_desktop_sign_in_end_bg = 0x7f02020b;
    public static final int dialog_desktop_sign_in_lock_icon = 0x7f02020c;
    public static final int dialog_desktop_sign_in_num_1_icon = 0x7f02020d;
    public static final int dialog_desktop_sign_in_num_2_icon = 0x7f02020e;
    public static final int dialog_desktop_sign_in_num_3_icon = 0x7f02020f;
    public static final int dialog_desktop_sign_in_sign_icon = 0x7f020210;
    public static final int dialog_desktop_sign_in_small_gift_icon = 0x7f020211;
    public static final int dialog_desktop_sign_in_small_gift_open_icon = 0x7f020212;
    public static final int discover_banner_bg = 0x7f020213;
    public static final int discover_banner_point_normal = 0x7f020214;
    public static final int discover_banner_point_selected = 0x7f020215;
    public static final int discover_content_item_bg = 0x7f020216;
    public static final int discover_giftstar_rightview = 0x7f020217;
    public static final int discover_giftstar_singleitem_bronzemedal = 0x7f020218;
    public static final int discover_giftstar_singleitem_goldmedal = 0x7f020219;
    public static final int discover_giftstar_singleitem_silvermedal = 0x7f02021a;
    public static final int discover_giftstar_userimage_bg = 0x7f02021b;
    public static final int discover_guard_detail_item_living_icon = 0x7f02021c;
    public static final int discover_guard_detail_rank_bg = 0x7f02021d;
    public static final int discover_guard_item_arrow = 0x7f02021e;
    public static final int discover_guard_item_bronzemedal = 0x7f02021f;
    public static final int discover_guard_item_goldmedal = 0x7f020220;
    public static final int discover_guard_item_icon = 0x7f020221;
    public static final int discover_guard_item_silvermedal = 0x7f020222;
    public static final int discover_guard_open_btn = 0x7f020223;
    public static final int discover_history_rank_bronzemedal_42_42 = 0x7f020224;
    public static final int discover_history_rank_goldmedal_42_42 = 0x7f020225;
    public static final int discover_history_rank_silvermedal_42_42 = 0x7f020226;
    public static final int discover_hot_more_arrows = 0x7f020227;
    public static final int discover_like_bg = 0x7f020228;
    public static final int discover_online_star_back = 0x7f020229;
    public static final int discover_online_star_note = 0x7f02022a;
    public static final int discover_online_star_note_new = 0x7f02022b;
    public static final int discover_online_subheader_item_bg = 0x7f02022c;
    public static final int discover_online_subheader_item_down_bg = 0x7f02022d;
    public static final int discover_online_subheader_item_top_bg = 0x7f02022e;
    public static final int discover_onlinestar_living = 0x7f02022f;
    public static final int discover_onlinestar_living_bg = 0x7f020230;
    public static final int discover_onlinestar_singleitem_addfriend_default = 0x7f020231;
    public static final int discover_onlinestar_singleitem_addfriend_nodefault = 0x7f020232;
    public static final int discover_onlinestar_singleitem_arrow = 0x7f020233;
    public static final int discover_onlinestar_singleitem_bronzemedal = 0x7f020234;
    public static final int discover_onlinestar_singleitem_goldmedal = 0x7f020235;
    public static final int discover_onlinestar_singleitem_search_default = 0x7f020236;
    public static final int discover_onlinestar_singleitem_search_nodefault = 0x7f020237;
    public static final int discover_onlinestar_singleitem_silvermedal = 0x7f020238;
    public static final int discover_onlinestar_star_vip_tacket_icon = 0x7f020239;
    public static final int discover_onlinestar_tab_indicator_drawable = 0x7f02023a;
    /**
     * This entry, 0x0ce8 or 3304, lies far outside the run around it. Its neighbours by name are
     * 0x023a and 0x023b, with nothing between them. Entry indices do not follow name order
     * everywhere. No ID should be worked out from a neighbour's value by adding or subtracting.
     */
    public static final int discover_pic_bg = 0x7f020ce8;
    public static final int discover_rank_header_bg = 0x7f02023b;
    public static final int discover_rank_living = 0x7f02023c;
    public static final int discover_ranktext_bg = 0x7f02023d;
    public static final int discover_red_star_header_item_tagbg = 0x7f02023e;
    public static final int discover_relationship_contacts = 0x7f02023f;
    public static final int discover_relationship_contacts_pressed = 0x7f020240;
    public static final int discover_relationship_contacts_selector = 0x7f020241;
    public static final int discover_relationship_hot_star = 0x7f020242;
    public static final int discover_relationship_hot_star_selected = 0x7f020243;
    public static final int discover_relationship_mayknow_selector = 0x7f020244;
    public static final int discover_relationship_menuitem_color_selector = 0x7f020245;
    public static final int discover_relationship_nearby = 0x7f020246;
    public static final int discover_relationship_nearby_pressed = 0x7f020247;
    public static final int discover_relationship_nearby_selector = 0x7f020248;
    public static final int discover_relationship_sameschool = 0x7f020249;
    public static final int discover_relationship_sameschool2 = 0x7f02024a;
    public static final int discover_relationship_sameschool_selector = 0x7f02024b;
    public static final int discover_relationship_search_corner = 0x7f02024c;
    public static final int diy_stamp_font_down = 0x7f02024d;
    public static final int diy_stamp_font_progress = 0x7f02024e;
    public static final int diy_store_bg_progressbar_download = 0x7f02024f;
    public static final int doodle_back_bg = 0x7f020250;
    public static final int doodle_back_bg_sel = 0x7f020251;
    public static final int doodle_back_bg_selector = 0x7f020252;
    public static final int doodle_bootom_bg = 0x7f020253;
    public static final int doodle_color = 0x7f020254;
    public static final int doodle_color_bg = 0x7f020255;
    public static final int doodle_inc = 0x7f020256;
    public static final int doodle_layout_first = 0x7f020257;
    public static final int doodle_secret_changecolor_selecter = 0x7f020258;
    public static final int doodle_secret_intputtext_selecter = 0x7f020259;
    public static final int doodle_secret_introduction_selecter = 0x7f02025a;
    public static final int dot_normal = 0x7f02025b;
    public static final int dot_selected = 0x7f02025c;
    /**
     * Second member of the same high block. 0x0ce9 follows 0x0ce8 directly, while the names around
     * it keep to the low run at 0x025c and 0x025d.
     */
    public static final int drawable_profile_more = 0x7f020ce9;
    public static final int earlybirdblowout = 0x7f02025d;
    public static final int earlybirdcurves = 0x7f02025e;
    public static final int earlybirdmap = 0x7f02025f;
    public static final int earlybirdoverlaymap = 0x7f020260;
    public static final int edgeburn = 0x7f020261;
    public static final int edit_music_bg = 0x7f020262;
    public static final int elegantoverlaymap1 = 0x7f020263;
    public static final int elegantoverlaymap40 = 0x7f020264;
    public static final int emotion_list_drag_bk = 0x7f020265;
    public static final int event_detail_back = 0x7f020266;
    public static final int f1977blowout = 0x7f020267;
    public static final int f1977map = 0x7f020268;
    public static final int feed_bg_bigvioce = 0x7f020269;
    public static final int feed_bg_sharearrow_line = 0x7f02026a;
    public static final int feed_bg_small_vioce = 0x7f02026b;
    public static final int feed_bg_smallvioce = 0x7f02026c;
    public static final int feed_btn_action_more_normal = 0x7f02026d;
    public static final int feed_btn_action_more_pressdown = 0x7f02026e;
    public static final int feed_btn_audio_icon = 0x7f02026f;
    public static final int feed_btn_big_voice_speaking = 0x7f020270;
    public static final int feed_btn_big_voice_speaking1 = 0x7f020271;
    public static final int feed_btn_big_voice_speaking2 = 0x7f020272;
    public static final int feed_btn_big_voice_speaking3 = 0x7f020273;
    public static final int feed_btn_comment_normal = 0x7f020274;
    public static final int feed_btn_comment_normal_v_850 = 0x7f020275;
    public static final int feed_btn_comment_pressed_v_850 = 0x7f020276;
    public static final int feed_btn_comment_tag = 0x7f020277;
    public static final int feed_btn_comment_tag_pressed = 0x7f020278;
    public static final int feed_btn_jiaruqun = 0x7f020279;
    public static final int feed_btn_more_normal = 0x7f02027a;
    public static final int feed_btn_more_press = 0x7f02027b;
    public static final int feed_btn_no_focus = 0x7f02027c;
    public static final int feed_btn_share_normal = 0x7f02027d;
    public static final int feed_btn_share_normal_for_namecard = 0x7f02027e;
    public static final int feed_btn_share_normal_v850 = 0x7f02027f;
    public static final int feed_btn_share_pressdown_for_namecard = 0x7f020280;
    public static final int feed_btn_share_pressed_v850 = 0x7f020281;
    public static final int feed_btn_small_voice_new = 0x7f020282;
    public static final int feed_btn_small_voice_speaking = 0x7f020283;
    public static final int feed_btn_small_voice_speaking1 = 0x7f020284;
    public static final int feed_btn_small_voice_speaking2 = 0x7f020285;
    public static final int feed_btn_video_big = 0x7f020286;
    public static final int feed_btn_voice = 0x7f020287;
    public static final int feed_btn_yes_focus = 0x7f020288;
    public static final int feed_btn_zhishijiantou = 0x7f020289;
    public static final int feed_card_bg_mask = 0x7f02028a;
    public static final int feed_comment_interaction_frag_bg_for_no_comments = 0x7f02028b;
    public static final int feed_contribute_interaction_frag_bg_for_no_star = 0x7f02028c;
    public static final int feed_head_right_btn_more_normal = 0x7f02028d;
    public static final int feed_head_right_btn_more_selector = 0x7f02028e;
    public static final int feed_ic_guanggao_deng = 0x7f02028f;
    public static final int feed_ic_hot = 0x7f020290;
    public static final int feed_ic_live = 0x7f020291;
    public static final int feed_ic_live_playback = 0x7f020292;
    public static final int feed_ic_new = 0x7f020293;
    public static final int feed_ic_position = 0x7f020294;
    public static final int feed_ic_tuijian = 0x7f020295;
    public static final int feed_ic_videoplay = 0x7f020296;
    public static final int feed_ic_xinjin = 0x7f020297;
    public static final int feed_icon_address = 0x7f020298;
    public static final int feed_icon_iphone = 0x7f020299;
    public static final int feed_icon_photo_wrong = 0x7f02029a;
    public static final int feed_icon_share = 0x7f02029b;
    public static final int feed_icon_weblink_new = 0x7f02029c;
    public static final int feed_icon_xiang_sending = 0x7f02029d;
    public static final int feed_icon_xiangyoujiantou = 0x7f02029e;
    public static final int feed_img_live_txt_bg = 0x7f02029f;
    public static final int feed_item_audio_bg_normal = 0x7f0202a0;
    public static final int feed_item_audio_bg_pressed = 0x7f0202a1;
    public static final int feed_item_audio_bg_selector = 0x7f0202a2;
    public static final int feed_item_live_playback_icon = 0x7f0202a3;
    public static final int feed_item_living_icon = 0x7f0202a4;
    public static final int feed_like_corner_icon = 0x7f0202a5;
    public static final int feed_loading_17 = 0x7f0202a6;
    public static final int feed_share_btn_video = 0x7f0202a7;
    public static final int feed_share_btn_video_pressed = 0x7f0202a8;
    public static final int feed_video_live_recommended_txt_bg = 0x7f0202a9;
    public static final int feed_video_live_txt_bg = 0x7f0202aa;
    public static final int fenhongbao = 0x7f0202ab;
    public static final int files_load_pictrue = 0x7f0202ac;
    public static final int filter_old_film_gray_above_ui = 0x7f0202ad;
    public static final int finish_recorder_btn = 0x7f0202ae;
    public static final int flame = 0x7f0202af;
    public static final int flash_chat = 0x7f0202b0;
    public static final int flash_chat_accout = 0x7f0202b1;
    public static final int flash_chat_add_friend = 0x7f0202b2;
    public static final int flash_chat_back = 0x7f0202b3;
    public static final int flash_chat_bar_bg_bottom = 0x7f0202b4;
    public static final int flash_chat_bar_bg_top = 0x7f0202b5;
    public static final int flash_chat_cancel = 0x7f0202b6;
    public static final int flash_chat_check_box_item = 0x7f0202b7;
    public static final int flash_chat_download_sticker = 0x7f0202b8;
    public static final int flash_chat_download_sticker_progress_bar_anim = 0x7f0202b9;
    public static final int flash_chat_downloading_sticker = 0x7f0202ba;
    public static final int flash_chat_dragging_bg = 0x7f0202bb;
    public static final int flash_chat_dragging_view_group_icon = 0x7f0202bc;
    public static final int flash_chat_finish_record = 0x7f0202bd;
    public static final int flash_chat_grab_failed_bg = 0x7f0202be;
    public static final int flash_chat_grab_red_packet_guide_bg = 0x7f0202bf;
    public static final int flash_chat_grab_red_packet_guide_left_bg = 0x7f0202c0;
    public static final int flash_chat_grab_red_packet_guide_right_bg = 0x7f0202c1;
    public static final int flash_chat_grab_success_bg = 0x7f0202c2;
    public static final int flash_chat_group_num = 0x7f0202c3;
    public static final int flash_chat_item_lightning = 0x7f0202c4;
    public static final int flash_chat_item_no_gif = 0x7f0202c5;
    public static final int flash_chat_loadding_view = 0x7f0202c6;
    public static final int flash_chat_move_back_normal = 0x7f0202c7;
    public static final int flash_chat_move_back_pressed = 0x7f0202c8;
    public static final int flash_chat_move_back_selector = 0x7f0202c9;
    public static final int flash_chat_move_forward_normal = 0x7f0202ca;
    public static final int flash_chat_move_forward_pressed = 0x7f0202cb;
    public static final int flash_chat_move_forward_selector = 0x7f0202cc;
    /**
     * Third member of the high block, at 0x0cea. Its neighbours by name, 0x02cc and 0x02cd, are
     * still consecutive. The low run skips these three names rather than leaving holes where they
     * would sort.
     */
    public static final int flash_chat_msg_history_bg = 0x7f020cea;
    public static final int flash_chat_new_msg = 0x7f0202cd;
    public static final int flash_chat_no_sticker = 0x7f0202ce;
    public static final int flash_chat_online_state_bg = 0x7f0202cf;
    public static final int flash_chat_pause = 0x7f0202d0;
    public static final int flash_chat_play = 0x7f0202d1;
    public static final int flash_chat_playing = 0x7f0202d2;
    public static final int flash_chat_profile_con = 0x7f0202d3;
    public static final int flash_chat_progress_bar_anim = 0x7f0202d4;
    public static final int flash_chat_record_gray_button = 0x7f0202d5;
    public static final int flash_chat_record_pause = 0x7f0202d6;
    public static final int flash_chat_red_packet_icon = 0x7f0202d7;
    public static final int flash_chat_red_pk = 0x7f0202d8;
    public static final int flash_chat_red_pk_bg = 0x7f0202d9;
    public static final int flash_chat_red_pk_guide = 0x7f0202da;
    public static final int flash_chat_search = 0x7f0202db;
    public static final int flash_chat_search_bg = 0x7f0202dc;
    public static final int flash_chat_setting = 0x7f0202dd;
    public static final int flash_chat_share_qq = 0x7f0202de;
    public static final int flash_chat_share_third_pyq = 0x7f0202df;
    /**
     * Last value of the low run, with entry 0x02e0, which is 736. From 375 to 736 inclusive there
     * are 362 entries. The 365 fields listed here, minus the three in the high block, also make
     * 362. So the low run has no gaps and no repeats, and no two names here share an ID. Two names
     * with the same number would load the same drawable without any error.
     */
    public static final int flash_chat_share_third_qq = 0x7f0202e0;
}
