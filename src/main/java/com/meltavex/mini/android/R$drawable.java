/*
 * Maps drawable names to fixed int resource ids, so code can pass an id to Android resource calls
 * instead of naming an image by string. The class has no methods and no state. Each member is a
 * public static final int set from a literal, which makes it a compile-time constant that javac
 * copies into every class that reads it, so a changed number reaches callers only once they are
 * recompiled too. Each value packs a package byte (0x7f), a type byte (0x02) and a 16-bit entry
 * index, so all share the upper half 0x7f02. In this listing the entry index mostly rises by one
 * per field, following the character order of the names.
 */
package com.meltavex.mini.android;

/**
 * Generated drawable resource IDs.
 */
public final class R$drawable {
    /**
     * Worked split of the first value: 0x7f020177 >>> 24 gives 0x7f, (0x7f020177 >>> 16) & 0xff
     * gives 0x02, and 0x7f020177 & 0xffff gives 0x0177, entry 375. In decimal the whole int is
     * 2130706432 + 131072 + 375 = 2130837879. The top byte 0x7f is below 0x80, so the sign bit is
     * clear. Every id here is therefore a positive int, and plain < and > comparisons between ids
     * need no unsigned handling.
     */
    public static final int common_filter_popup_btn_bg_selector = 0x7f020177;
    /**
     * Passing one of these ids to Context.getDrawable or Resources.getDrawable looks it up in the
     * app's compiled resource table. If the table has no entry for that id, those calls throw
     * Resources.NotFoundException rather than returning null. No value in this class is 0, which
     * Android reserves as the null resource id (Resources.ID_NULL). Code that stores one of these
     * fields can therefore use 0 to mean that no drawable is set.
     */
    public static final int common_filter_popup_btn_divider = 0x7f020178;
    /**
     * Each field is a constant expression, so it can serve as a switch case label or an annotation
     * element value. Switch labels must be distinct. That holds for any mix of these fields,
     * because the sequential runs never repeat a value and the three larger ids further down sit
     * above all the others.
     */
    public static final int common_filter_popup_btn_layout_bg = 0x7f020179;
    public static final int common_gold_raidius_bg = 0x7f02017a;
    public static final int common_grab_gift_default = 0x7f02017b;
    public static final int common_grab_gift_icon = 0x7f02017c;
    public static final int common_ic_heimingdan = 0x7f02017d;
    public static final int common_ic_lock = 0x7f02017e;
    public static final int common_ic_no_session = 0x7f02017f;
    public static final int common_ic_quanxian = 0x7f020180;
    public static final int common_ic_qunzu = 0x7f020181;
    /**
     * In this listing, ids follow the byte order of the whole name, not its word parts.
     * common_ic_wu_content (0x182) and common_ic_wu_feed (0x183) both come before
     * common_ic_wufenxiang (0x184), because '_' is 0x5f and 'f' is 0x66. Fields that read as a
     * family in the source can therefore have other names' ids between them.
     */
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
    /**
     * A name that is a prefix of a longer one sorts first. common_msg_red_bubble gets 0x196, the
     * lowest of the four bubble ids, and its three longer variants follow at 0x197, 0x198 and
     * 0x199.
     */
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
    /**
     * The sizes in these names order as text, not as numbers. common_s_icon_32_32 (0x1a1) precedes
     * common_s_icon_32_32_without_white_circle (0x1a2) by the prefix rule. Both precede
     * common_s_icon_44_44 (0x1a3) because the character '3' is below '4'.
     */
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
    /**
     * common_vj_icon_24_24 through common_vj_icon_44_44 take 0x1b0 to 0x1b4. Here the leading
     * digits 2 < 3 < 4 happen to match the sizes, but the order is by character. The more_gifts_
     * fields further down show text order and numeric order coming apart.
     */
    public static final int common_vj_icon_24_24 = 0x7f0201b0;
    public static final int common_vj_icon_32_32 = 0x7f0201b1;
    public static final int common_vj_icon_32_32_without_white_circle = 0x7f0201b2;
    public static final int common_vj_icon_40_40 = 0x7f0201b3;
    public static final int common_vj_icon_44_44 = 0x7f0201b4;
    public static final int common_white_back_btn_normal = 0x7f0201b5;
    public static final int common_white_back_btn_press = 0x7f0201b6;
    public static final int common_white_back_btn_selector = 0x7f0201b7;
    /**
     * The common_ run starts at common_filter_popup_btn_bg_selector (0x177) and ends here at
     * 0x1b8. 0x1b8 - 0x177 = 0x41 = 65, so it spans 66 consecutive ids, one for each of its 66
     * fields.
     */
    public static final int common_white_normal = 0x7f0201b8;
    /**
     * connect_initiated takes 0x1b9, exactly one past common_white_normal. Entry numbers run on
     * across prefixes, so no prefix owns a block of its own. The three connect_ fields take 0x1b9
     * to 0x1bb.
     */
    public static final int connect_initiated = 0x7f0201b9;
    public static final int connect_set_btn_selected = 0x7f0201ba;
    public static final int connect_set_btn_unselected = 0x7f0201bb;
    /**
     * The contact_ run covers 0x1bc through 0x1c6: 0x1c6 - 0x1bc = 10, so 11 ids for 11 fields. It
     * ends where cover_sticker_ begins at 0x1c7.
     */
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
    /**
     * cover_sticker_ fields take 0x1c7 through 0x1e2: 0x1e2 - 0x1c7 = 0x1b = 27, so 28 consecutive
     * ids.
     */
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
    /**
     * The lettered list items sit in three blocks of four, in the order e, f, m. In this listing,
     * list_item_<letter><n> equals 0x1d2 + 4 * i + (n - 1), with i = 0 for e, 1 for f and 2 for m.
     * Worked: f3 gives 0x1d2 + 4 + 2 = 0x1d8, and m2 gives 0x1d2 + 8 + 1 = 0x1db, both matching
     * the fields. Only these values bear this out, so reading the named fields directly is the
     * dependable route.
     */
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
    /**
     * Each with_icon_bg_eN id is its cover_sticker_icon_eN counterpart plus 0x15 (21). For
     * example, icon_e3 at 0x1cc + 0x15 = 0x1e1, which is with_icon_bg_e3. This offset is a
     * property of these particular numbers, not something the class guarantees.
     */
    public static final int cover_sticker_with_icon_bg_e1 = 0x7f0201df;
    public static final int cover_sticker_with_icon_bg_e2 = 0x7f0201e0;
    public static final int cover_sticker_with_icon_bg_e3 = 0x7f0201e1;
    public static final int cover_sticker_with_icon_bg_e4 = 0x7f0201e2;
    /**
     * create_group_ uses nine ids, 0x1e3 to 0x1eb. The three left fields (0x1e5 to 0x1e7) come
     * before the three right fields (0x1e8 to 0x1ea) because 'l' < 'r'. Within each trio, btn_blue
     * precedes btn_write, which precedes selector.
     */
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
    /**
     * The six daily_hot_spot_ ids run from 0x1ef to 0x1f4. The two tab_ names fall between photo
     * and vedio because 't' (0x74) is below 'v' (0x76).
     */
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
    /**
     * default_ runs from 0x1fa to 0x200, and the entry index crosses from 0x1ff (511) to 0x200
     * (512) here. Only the low 16 bits change; the 0x7f02 upper half stays put. The type byte
     * would be touched only past entry 0xffff, far above the largest entry in this class, 0xcea.
     */
    public static final int default_disable = 0x7f0201fa;
    public static final int default_group_feed_comment = 0x7f0201fb;
    public static final int default_normal = 0x7f0201fc;
    public static final int default_press = 0x7f0201fd;
    public static final int default_selected = 0x7f0201fe;
    public static final int default_selector = 0x7f0201ff;
    public static final int default_topic_head_img = 0x7f020200;
    public static final int delete_recordered_btn = 0x7f020201;
    public static final int desktop_message_bg_unread = 0x7f020202;
    /**
     * The 16 dialog_desktop_ ids run from 0x203 to 0x212. The sign_in day names order by their
     * first character: 1_3_5_6 (0x204), 2 (0x205), 4 (0x206), 7 (0x207), then bg (0x208). Digits
     * (0x30 to 0x39) sort before lowercase letters (0x61 and up).
     */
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
    /**
     * The num_1, num_2 and num_3 icons sit at 0x20d, 0x20e and 0x20f. Each suffix is a single
     * digit, so text order and numeric order agree for them.
     */
    public static final int dialog_desktop_sign_in_num_1_icon = 0x7f02020d;
    public static final int dialog_desktop_sign_in_num_2_icon = 0x7f02020e;
    public static final int dialog_desktop_sign_in_num_3_icon = 0x7f02020f;
    public static final int dialog_desktop_sign_in_sign_icon = 0x7f020210;
    public static final int dialog_desktop_sign_in_small_gift_icon = 0x7f020211;
    public static final int dialog_desktop_sign_in_small_gift_open_icon = 0x7f020212;
    /**
     * The discover_ fields from here through discover_relationship_search_corner span 59 names.
     * Fifty-eight of them take 0x213 to 0x24c (0x24c - 0x213 = 0x39 = 57). The remaining one,
     * discover_pic_bg, carries a value far outside that range.
     */
    public static final int discover_banner_bg = 0x7f020213;
    public static final int discover_banner_point_normal = 0x7f020214;
    public static final int discover_banner_point_selected = 0x7f020215;
    public static final int discover_content_item_bg = 0x7f020216;
    public static final int discover_giftstar_rightview = 0x7f020217;
    /**
     * Medal ids follow spelling, not rank: bronzemedal 0x218, goldmedal 0x219, silvermedal 0x21a.
     * Code that wants first, second and third place has to name the fields explicitly rather than
     * step through the ids.
     */
    public static final int discover_giftstar_singleitem_bronzemedal = 0x7f020218;
    public static final int discover_giftstar_singleitem_goldmedal = 0x7f020219;
    public static final int discover_giftstar_singleitem_silvermedal = 0x7f02021a;
    public static final int discover_giftstar_userimage_bg = 0x7f02021b;
    public static final int discover_guard_detail_item_living_icon = 0x7f02021c;
    public static final int discover_guard_detail_rank_bg = 0x7f02021d;
    public static final int discover_guard_item_arrow = 0x7f02021e;
    /**
     * In the guard_item group, discover_guard_item_icon (0x221) sorts between goldmedal (0x220)
     * and silvermedal (0x222). So even the three medal ids here are not consecutive. The
     * onlinestar_singleitem group does the same, with its search_ ids (0x236, 0x237) placed
     * between gold and silver.
     */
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
    /**
     * The three discover_online_subheader ids (0x22c to 0x22e) and discover_online_star_back/note
     * come before discover_onlinestar_living (0x22f). '_' (0x5f) sorts below 's' (0x73), so
     * "online_" precedes "onlines".
     */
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
     * This value is far out of step with its neighbours.
     * discover_onlinestar_tab_indicator_drawable above is entry 0x23a (570), and
     * discover_rank_header_bg below is 0x23b (571). This field is 0xce8 (3304). Adding 1 to a
     * field's id therefore does not always give the next field in the source.
     */
    public static final int discover_pic_bg = 0x7f020ce8;
    /**
     * Resumes the sequence at 0x23b, one past discover_onlinestar_tab_indicator_drawable. The
     * sequential run steps over the large value above without leaving a hole.
     */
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
    /**
     * discover_relationship_sameschool (0x249) precedes sameschool2 (0x24a), which precedes
     * sameschool_selector (0x24b). The shorter prefix comes first, and '2' (0x32) sorts below '_'
     * (0x5f).
     */
    public static final int discover_relationship_sameschool = 0x7f020249;
    public static final int discover_relationship_sameschool2 = 0x7f02024a;
    public static final int discover_relationship_sameschool_selector = 0x7f02024b;
    public static final int discover_relationship_search_corner = 0x7f02024c;
    public static final int diy_stamp_font_down = 0x7f02024d;
    public static final int diy_stamp_font_progress = 0x7f02024e;
    public static final int diy_store_bg_progressbar_download = 0x7f02024f;
    /**
     * The 11 doodle_ ids take 0x250 to 0x25a. doodle_back_bg, doodle_back_bg_sel and
     * doodle_back_bg_selector line up at 0x250, 0x251 and 0x252 by the prefix rule, each name
     * extending the one before.
     */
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
     * drawable_profile_more is 0xce9, exactly one past discover_pic_bg, though many fields lie
     * between them in the text. The third such value, flash_chat_msg_history_bg, is 0xcea. These
     * three consecutive entries (3304 to 3306) all sit above the largest sequential entry in the
     * class, 0x8b3 (2227).
     */
    public static final int drawable_profile_more = 0x7f020ce9;
    /**
     * earlybirdblowout takes 0x25d, one past dot_selected (0x25c). The sequence does not count the
     * large value on the field above.
     */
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
    /**
     * f1977blowout (0x267) and f1977map (0x268) sort ahead of every feed_ field (starting at
     * 0x269), because '1' (0x31) is below 'e' (0x65).
     */
    public static final int f1977blowout = 0x7f020267;
    public static final int f1977map = 0x7f020268;
    /**
     * feed_ fields take 0x269 through 0x2aa: 0x2aa - 0x269 = 0x41 = 65, so 66 ids for 66 fields.
     */
    public static final int feed_bg_bigvioce = 0x7f020269;
    public static final int feed_bg_sharearrow_line = 0x7f02026a;
    /**
     * feed_bg_small_vioce (0x26b) comes before feed_bg_smallvioce (0x26c) because '_' (0x5f) is
     * below 'v' (0x76). The two names differ by one character and have adjacent but distinct ids.
     */
    public static final int feed_bg_small_vioce = 0x7f02026b;
    public static final int feed_bg_smallvioce = 0x7f02026c;
    public static final int feed_btn_action_more_normal = 0x7f02026d;
    public static final int feed_btn_action_more_pressdown = 0x7f02026e;
    public static final int feed_btn_audio_icon = 0x7f02026f;
    /**
     * The base name feed_btn_big_voice_speaking (0x270) precedes its numbered variants 1, 2 and 3
     * (0x271 to 0x273). Single-digit suffixes keep text order equal to numeric order for these
     * three.
     */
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
    /**
     * flash_chat_ covers 50 fields. Forty-nine are sequential from 0x2b0 to 0x2e0 (0x2e0 - 0x2b0 =
     * 0x30 = 48). The fiftieth, flash_chat_msg_history_bg, is 0xcea, outside that run.
     */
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
    /**
     * move_back normal, pressed and selector take 0x2c7 to 0x2c9. The matching move_forward trio
     * takes 0x2ca to 0x2cc, placed after back because 'b' < 'f'. Within each trio the order is
     * normal, pressed, selector.
     */
    public static final int flash_chat_move_back_normal = 0x7f0202c7;
    public static final int flash_chat_move_back_pressed = 0x7f0202c8;
    public static final int flash_chat_move_back_selector = 0x7f0202c9;
    public static final int flash_chat_move_forward_normal = 0x7f0202ca;
    public static final int flash_chat_move_forward_pressed = 0x7f0202cb;
    public static final int flash_chat_move_forward_selector = 0x7f0202cc;
    /**
     * Its neighbours flash_chat_move_forward_selector (0x2cc) and flash_chat_new_msg (0x2cd)
     * differ by exactly one, while this field holds 0xcea. Code that walks ids by arithmetic
     * across this area would skip it.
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
    public static final int flash_chat_share_third_qq = 0x7f0202e0;
    /**
     * The entry index jumps here from 0x2e0 (736) on flash_chat_share_third_qq to 0x5fb (1531), a
     * step of 795 rather than 1. Position in this listing therefore does not give an id by
     * counting. From here on, fields are written without spaces around '='; this is formatting
     * only and changes nothing in the compiled constants.
     */
    public static final int log_in_close=0x7f0205fb;
    public static final int log_in_cover=0x7f0205fc;
    public static final int log_in_icon_close=0x7f0205fd;
    public static final int log_in_icon_eye=0x7f0205fe;
    public static final int log_in_icon_password=0x7f0205ff;
    /**
     * Each log_in_icon_ base name is followed by its _80 variant at the next id: qq 0x600/0x601,
     * wechat 0x603/0x604, weibo 0x605/0x606. log_in_icon_user (0x602) sits between qq_80 and
     * wechat because 'u' < 'w'.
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
    /**
     * log_panel_bg (0x609) sits between the log_in_ and login_ runs. "log_i" < "log_p" < "logi"
     * because '_' (0x5f) is below 'i' (0x69). That is why log_in_ (0x5fb to 0x608) and login_
     * (from 0x60a) are split by this one field.
     */
    public static final int log_panel_bg=0x7f020609;
    /**
     * The 22 login_ ids run from 0x60a to 0x61f (0x61f - 0x60a = 0x15 = 21).
     */
    public static final int login_account_background=0x7f02060a;
    public static final int login_add_friend_selected=0x7f02060b;
    public static final int login_bg_copyright=0x7f02060c;
    public static final int login_bound_account_name_icon=0x7f02060d;
    public static final int login_bound_account_password_icon=0x7f02060e;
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
     * The eight loading frames are consecutive: in this listing, frame n (1 to 8) has id 0x617 +
     * n, so frame 8 gives 0x61f. The two-digit zero padding keeps text order equal to numeric
     * order for these names. A frame list is still best built from the named fields rather than
     * from this arithmetic.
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
    /**
     * The eight message_ ids take 0x626 to 0x62d. message_simizhaopian_yindao (0x62c) precedes its
     * _sel variant (0x62d) by the prefix rule.
     */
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
     * mini_publisher_ (22 ids, 0x630 to 0x645) is a different prefix from minipublisher_ further
     * down. mini_stamp_item (0x646) falls between them, because "mini_" sorts before "minip" ('_'
     * 0x5f < 'p' 0x70).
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
    /**
     * The photo arrow fields pair up as down normal/pressed (0x63c, 0x63d) and up normal/pressed
     * (0x63e, 0x63f). The two selectors that follow keep the same down-then-up order at 0x642 and
     * 0x643.
     */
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
    /**
     * The 37 minipublisher_ ids take 0x647 through 0x66b (0x66b - 0x647 = 0x24 = 36).
     */
    public static final int minipublisher_btn_add_normal=0x7f020647;
    public static final int minipublisher_btn_add_pressdown=0x7f020648;
    public static final int minipublisher_btn_deleteexpression_normal=0x7f020649;
    public static final int minipublisher_btn_deleteexpression_pressed=0x7f02064a;
    public static final int minipublisher_btn_deleteexpression_selector=0x7f02064b;
    public static final int minipublisher_btn_expression_normal=0x7f02064c;
    public static final int minipublisher_btn_expression_presswon=0x7f02064d;
    public static final int minipublisher_btn_keypad_normal=0x7f02064e;
    public static final int minipublisher_btn_keypad_pressdown=0x7f02064f;
    /**
     * Menu entries mostly come as triples of base, _normal and _pressdown: camera 0x650 to 0x652,
     * flashchat 0x655 to 0x657, groupactivity 0x658 to 0x65a, groupvote 0x65b to 0x65d, photo
     * 0x65f to 0x661, secretgift 0x662 to 0x664. mingpian (0x65e), secretphoto (0x665) and video
     * (0x666) have no such partners. Encryptionphoto has a normal/pressdown pair with no base.
     */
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
     * These suffixes order as text: 1314 (0x66c), 233 (0x66d), 520 (0x66e), 6 (0x66f), 66 (0x670),
     * 666 (0x671), 888 (0x672). So more_gifts_6 has a larger id than more_gifts_520, and
     * more_gifts_1314 has the smallest. Comparing these ids says nothing about the numbers in
     * their names.
     */
    public static final int more_gifts_1314=0x7f02066c;
    public static final int more_gifts_233=0x7f02066d;
    public static final int more_gifts_520=0x7f02066e;
    public static final int more_gifts_6=0x7f02066f;
    public static final int more_gifts_66=0x7f020670;
    public static final int more_gifts_666=0x7f020671;
    public static final int more_gifts_888=0x7f020672;
    public static final int mushe=0x7f020673;
    public static final int my_like_bg=0x7f020674;
    /**
     * my_relation_three_ takes seven ids (0x675 to 0x67b), and mygift_ takes nine (0x67c to
     * 0x684). "my_" sorts before "myg" because '_' (0x5f) is below 'g' (0x67).
     */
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
    /**
     * myrelation_ (six ids, 0x685 to 0x68a) and myretation_ (four ids, 0x68b to 0x68e) are
     * separate prefixes that differ at one letter. 'l' < 't', so the myrelation_ block comes
     * first.
     */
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
    public static final int name_cancle_normal=0x7f02068f;
    public static final int name_cancle_press=0x7f020690;
    public static final int nav_btn_friendslist=0x7f020691;
    public static final int nearby_users_agreement_icon=0x7f020692;
    public static final int new_friend_hulue=0x7f020693;
    public static final int new_user_task_upload_btn=0x7f020694;
    public static final int new_user_task_upload_btn_guide=0x7f020695;
    public static final int new_user_task_upload_publisher_guide=0x7f020696;
    public static final int newfeed_blog_background=0x7f020697;
    /**
     * Three distinct prefixes sit close together here. newfeed_blog_background (0x697) comes
     * first, then news_feed_ (eight ids, 0x698 to 0x69f), news_list_ (0x6a0, 0x6a1) and newsfeed_
     * (from 0x6a2). "new_" < "newf" < "news_" < "newsf" by character code.
     */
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
    /**
     * newsfeed_ is the longest run with a single prefix: 0x6a2 through 0x72f, and 0x72f - 0x6a2 =
     * 0x8d = 141, so 142 ids for 142 fields.
     */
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
    /**
     * The float fields come in normal/pressed pairs: focus 0x6b4/0x6b5 (plus focus_success at
     * 0x6b6), like_gray 0x6b7/0x6b8, like_red 0x6b9/0x6ba. Within each pair, 'n' < 'p' puts normal
     * first.
     */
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
    /**
     * The four title_addfriend ids order as base (0x6d7), _n (0x6d8), _p (0x6d9) and _w_selector
     * (0x6da). The single letters sort n < p < w.
     */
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
    /**
     * Unlike the discover medals, these three happen to land in ordinal order: first 0x6f5, second
     * 0x6f6, third 0x6f7. That is only because "first" < "second" < "third" as text.
     */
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
    public static final int newsfeed_plug_icon=0x7f020700;
    /**
     * The newsfeed_pop_ fields take 14 ids, 0x701 to 0x70e. The seven share_to_ ones are
     * consecutive from 0x708 to 0x70e, in alphabetical order of their target names.
     */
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
    /**
     * The sort arrows order as down (0x72b), down_nodefault (0x72c), up (0x72d), up_nodefault
     * (0x72e). Each base name precedes its longer variant.
     */
    public static final int newsfeed_sort_arrow_down=0x7f02072b;
    public static final int newsfeed_sort_arrow_down_nodefault=0x7f02072c;
    public static final int newsfeed_sort_arrow_up=0x7f02072d;
    public static final int newsfeed_sort_arrow_up_nodefault=0x7f02072e;
    public static final int newsfeed_type_popupwindow_background=0x7f02072f;
    /**
     * newslist_default_head (0x730) follows the whole newsfeed_ run because "newsl" sorts after
     * "newsf".
     */
    public static final int newslist_default_head=0x7f020730;
    public static final int next_button_noclick_bg=0x7f020731;
    public static final int night_mode_moon_icon=0x7f020732;
    public static final int night_mode_sun_icon=0x7f020733;
    /**
     * The five no_ fields (0x734 to 0x738) precede the five nologin_ fields (0x739 to 0x73d)
     * because "no_" is below "nol" ('_' 0x5f < 'l' 0x6c).
     */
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
    /**
     * photo_beauty_ takes ten ids, 0x74c to 0x755. It sorts before photo_btn_ because 'e' (0x65)
     * is below 't' (0x74). That is why the next block opens at 0x756.
     */
    public static final int photo_beauty_acne_guide=0x7f02074c;
    public static final int photo_beauty_bigeye_guide=0x7f02074d;
    public static final int photo_beauty_compare=0x7f02074e;
    public static final int photo_beauty_compare_pressed=0x7f02074f;
    public static final int photo_beauty_eyebright_guide=0x7f020750;
    public static final int photo_beauty_facethin_guide=0x7f020751;
    public static final int photo_beauty_mode_switch_btn_selected=0x7f020752;
    public static final int photo_beauty_mode_switch_btn_selector=0x7f020753;
    public static final int photo_beauty_mode_switch_btn_unselected=0x7f020754;
    public static final int photo_beauty_tip_icon=0x7f020755;
    /**
     * Drawable resource ids, from photo_btn_back_normal through profile_shield_newfeed.
     */
    public static final int photo_btn_back_normal = 0x7f020756;
    /**
     * photo_btn_back_press is photo_btn_back_normal + 1. The block that starts with that field
     * holds 350 fields from 0x756 to 0x8b3, and 0x8b3 - 0x756 = 0x15d = 349. That works out to one
     * id per field with every step exactly one.
     */
    public static final int photo_btn_back_press = 0x7f020757;
    public static final int photo_btn_back_selector = 0x7f020758;
    public static final int photo_crop_ratio_bg = 0x7f020759;
    public static final int photo_crop_ratio_bg_selected = 0x7f02075a;
    public static final int photo_crop_ratio_bg_selector = 0x7f02075b;
    /**
     * The seven photo_dialog_ ids run from 0x75c to 0x762. The left trio (default, pressed,
     * selector at 0x75d to 0x75f) precedes the right trio (0x760 to 0x762). content_bg (0x75c)
     * comes first because 'c' < 'l'.
     */
    public static final int photo_dialog_content_bg = 0x7f02075c;
    public static final int photo_dialog_left_btn_bg_default = 0x7f02075d;
    public static final int photo_dialog_left_btn_bg_pressed = 0x7f02075e;
    public static final int photo_dialog_left_btn_bg_selector = 0x7f02075f;
    public static final int photo_dialog_right_btn_bg_default = 0x7f020760;
    public static final int photo_dialog_right_btn_bg_pressed = 0x7f020761;
    public static final int photo_dialog_right_btn_bg_selector = 0x7f020762;
    /**
     * photo_edit_ fields take 0x763 through 0x7de: 0x7de - 0x763 = 0x7b = 123, so 124 consecutive
     * ids.
     */
    public static final int photo_edit_btn_thumb_add = 0x7f020763;
    public static final int photo_edit_btn_thumb_add_press = 0x7f020764;
    public static final int photo_edit_btn_thumb_add_selector = 0x7f020765;
    public static final int photo_edit_eye_blow_up5 = 0x7f020766;
    public static final int photo_edit_eye_brightness5 = 0x7f020767;
    public static final int photo_edit_face_slim_black5 = 0x7f020768;
    public static final int photo_edit_face_slim_white5 = 0x7f020769;
    public static final int photo_edit_filter_item_seekbar_icon = 0x7f02076a;
    public static final int photo_edit_five_level_slide_bar = 0x7f02076b;
    public static final int photo_edit_group_stamp_expand_ic = 0x7f02076c;
    /**
     * The guide frames down_0 to down_5 take 0x76d to 0x772, then down_animation and down_text.
     * guide_figure (0x775) sits between down and up because 'd' < 'f' < 'u'. Matching frames are 9
     * apart: down_2 at 0x76f + 9 = 0x778, which is up_2.
     */
    public static final int photo_edit_guide_down_0 = 0x7f02076d;
    public static final int photo_edit_guide_down_1 = 0x7f02076e;
    public static final int photo_edit_guide_down_2 = 0x7f02076f;
    public static final int photo_edit_guide_down_3 = 0x7f020770;
    public static final int photo_edit_guide_down_4 = 0x7f020771;
    public static final int photo_edit_guide_down_5 = 0x7f020772;
    public static final int photo_edit_guide_down_animation = 0x7f020773;
    public static final int photo_edit_guide_down_text = 0x7f020774;
    public static final int photo_edit_guide_figure = 0x7f020775;
    public static final int photo_edit_guide_up_0 = 0x7f020776;
    public static final int photo_edit_guide_up_1 = 0x7f020777;
    public static final int photo_edit_guide_up_2 = 0x7f020778;
    public static final int photo_edit_guide_up_3 = 0x7f020779;
    public static final int photo_edit_guide_up_4 = 0x7f02077a;
    public static final int photo_edit_guide_up_5 = 0x7f02077b;
    public static final int photo_edit_guide_up_animation = 0x7f02077c;
    public static final int photo_edit_guide_up_text = 0x7f02077d;
    public static final int photo_edit_middle_seekbar_progress = 0x7f02077e;
    public static final int photo_edit_search_edittext_bg = 0x7f02077f;
    public static final int photo_edit_seekbar_bg = 0x7f020780;
    public static final int photo_edit_seekbar_progress = 0x7f020781;
    public static final int photo_edit_seekbar_thumb = 0x7f020782;
    public static final int photo_edit_stamp_associate = 0x7f020783;
    public static final int photo_edit_stamp_more_icon = 0x7f020784;
    public static final int photo_edit_stamp_more_icon_pressed = 0x7f020785;
    public static final int photo_edit_stamp_more_icon_selector = 0x7f020786;
    public static final int photo_edit_step_back = 0x7f020787;
    public static final int photo_edit_step_back_selector = 0x7f020788;
    public static final int photo_edit_step_back_unabled = 0x7f020789;
    public static final int photo_edit_step_forward = 0x7f02078a;
    public static final int photo_edit_step_forward_selector = 0x7f02078b;
    public static final int photo_edit_step_forward_unabled = 0x7f02078c;
    /**
     * Each photo_edit_tab_ icon comes as a quadruple: base, _press, _select, _selector. 'p' < 's',
     * and "select" is a prefix of "selector". Apart from tab_bg, the quadruples sit four ids
     * apart: crop 0x792, filter 0x796, params 0x79a, smear 0x79e, stamp 0x7a2, so stamp = 0x792 +
     * 4 * 4.
     */
    public static final int photo_edit_tab_beauty_icon = 0x7f02078d;
    public static final int photo_edit_tab_beauty_icon_press = 0x7f02078e;
    public static final int photo_edit_tab_beauty_icon_select = 0x7f02078f;
    public static final int photo_edit_tab_beauty_icon_selector = 0x7f020790;
    /**
     * photo_edit_tab_bg (0x791) lands between the beauty quadruple and the crop quadruple because
     * "be" < "bg" < "cr". This single field breaks the four-step spacing between beauty and the
     * rest.
     */
    public static final int photo_edit_tab_bg = 0x7f020791;
    public static final int photo_edit_tab_crop_icon = 0x7f020792;
    public static final int photo_edit_tab_crop_icon_press = 0x7f020793;
    public static final int photo_edit_tab_crop_icon_select = 0x7f020794;
    public static final int photo_edit_tab_crop_icon_selector = 0x7f020795;
    public static final int photo_edit_tab_filter_icon = 0x7f020796;
    public static final int photo_edit_tab_filter_icon_press = 0x7f020797;
    public static final int photo_edit_tab_filter_icon_select = 0x7f020798;
    public static final int photo_edit_tab_filter_icon_selector = 0x7f020799;
    public static final int photo_edit_tab_params_icon = 0x7f02079a;
    public static final int photo_edit_tab_params_icon_press = 0x7f02079b;
    public static final int photo_edit_tab_params_icon_select = 0x7f02079c;
    public static final int photo_edit_tab_params_icon_selector = 0x7f02079d;
    public static final int photo_edit_tab_smear_icon = 0x7f02079e;
    public static final int photo_edit_tab_smear_icon_press = 0x7f02079f;
    public static final int photo_edit_tab_smear_icon_select = 0x7f0207a0;
    public static final int photo_edit_tab_smear_icon_selector = 0x7f0207a1;
    public static final int photo_edit_tab_stamp_icon = 0x7f0207a2;
    public static final int photo_edit_tab_stamp_icon_press = 0x7f0207a3;
    public static final int photo_edit_tab_stamp_icon_select = 0x7f0207a4;
    public static final int photo_edit_tab_stamp_icon_selector = 0x7f0207a5;
    public static final int photo_edit_thumb_selected_cover = 0x7f0207a6;
    /**
     * The tools fields come as sets of click, icon_selector, normal-style name and selected,
     * ordered c < i < n < s. For contrast these are 0x7a7, 0x7a8, 0x7a9 and 0x7aa.
     */
    public static final int photo_edit_tools_contrast_click = 0x7f0207a7;
    public static final int photo_edit_tools_contrast_icon_selector = 0x7f0207a8;
    public static final int photo_edit_tools_contrast_nomal = 0x7f0207a9;
    public static final int photo_edit_tools_contrast_selected = 0x7f0207aa;
    /**
     * The crop ratio sets sort as text: 16to9 (0x7ab) precedes 1to1 (0x7af) because '6' (0x36) is
     * below 't' (0x74). 3to4 (0x7b3) precedes 4to3 (0x7b7), and 9to16 (0x7bb) comes last. Each
     * ratio holds four consecutive ids.
     */
    public static final int photo_edit_tools_cut_16to9_click = 0x7f0207ab;
    public static final int photo_edit_tools_cut_16to9_icon_selector = 0x7f0207ac;
    public static final int photo_edit_tools_cut_16to9_normal = 0x7f0207ad;
    public static final int photo_edit_tools_cut_16to9_selected = 0x7f0207ae;
    public static final int photo_edit_tools_cut_1to1_click = 0x7f0207af;
    public static final int photo_edit_tools_cut_1to1_icon_selector = 0x7f0207b0;
    public static final int photo_edit_tools_cut_1to1_normal = 0x7f0207b1;
    public static final int photo_edit_tools_cut_1to1_selected = 0x7f0207b2;
    public static final int photo_edit_tools_cut_3to4_click = 0x7f0207b3;
    public static final int photo_edit_tools_cut_3to4_icon_selector = 0x7f0207b4;
    public static final int photo_edit_tools_cut_3to4_normal = 0x7f0207b5;
    public static final int photo_edit_tools_cut_3to4_selected = 0x7f0207b6;
    public static final int photo_edit_tools_cut_4to3_click = 0x7f0207b7;
    public static final int photo_edit_tools_cut_4to3_icon_selector = 0x7f0207b8;
    public static final int photo_edit_tools_cut_4to3_normal = 0x7f0207b9;
    public static final int photo_edit_tools_cut_4to3_selected = 0x7f0207ba;
    public static final int photo_edit_tools_cut_9to16_click = 0x7f0207bb;
    public static final int photo_edit_tools_cut_9to16_icon_selector = 0x7f0207bc;
    public static final int photo_edit_tools_cut_9to16_normal = 0x7f0207bd;
    public static final int photo_edit_tools_cut_9to16_selected = 0x7f0207be;
    /**
     * photo_edit_tools_cut_button (0x7bf) follows the whole 9to16 set (ending 0x7be) because '9'
     * (0x39) sorts below 'b' (0x62).
     */
    public static final int photo_edit_tools_cut_button = 0x7f0207bf;
    public static final int photo_edit_tools_cut_click = 0x7f0207c0;
    public static final int photo_edit_tools_cut_icon_selector = 0x7f0207c1;
    public static final int photo_edit_tools_cut_nomal = 0x7f0207c2;
    public static final int photo_edit_tools_cut_selected = 0x7f0207c3;
    public static final int photo_edit_tools_cut_text_selector = 0x7f0207c4;
    public static final int photo_edit_tools_layout_bg = 0x7f0207c5;
    public static final int photo_edit_tools_light_click = 0x7f0207c6;
    public static final int photo_edit_tools_light_icon_selector = 0x7f0207c7;
    public static final int photo_edit_tools_light_nomal = 0x7f0207c8;
    public static final int photo_edit_tools_light_selected = 0x7f0207c9;
    /**
     * The rotate group spans 16 ids, 0x7ca to 0x7d9 (0x7d9 - 0x7ca = 15). Its left, right, switch
     * and updown subsets each take three consecutive ids in icon_selector, normal, pressed order.
     * The plain rotate entries (click, icon_selector, nomal, selected) are interleaved among them
     * by spelling.
     */
    public static final int photo_edit_tools_rotate_click = 0x7f0207ca;
    public static final int photo_edit_tools_rotate_icon_selector = 0x7f0207cb;
    public static final int photo_edit_tools_rotate_left_icon_selector = 0x7f0207cc;
    public static final int photo_edit_tools_rotate_left_normal = 0x7f0207cd;
    public static final int photo_edit_tools_rotate_left_pressed = 0x7f0207ce;
    public static final int photo_edit_tools_rotate_nomal = 0x7f0207cf;
    public static final int photo_edit_tools_rotate_right_icon_selector = 0x7f0207d0;
    public static final int photo_edit_tools_rotate_right_normal = 0x7f0207d1;
    public static final int photo_edit_tools_rotate_right_pressed = 0x7f0207d2;
    public static final int photo_edit_tools_rotate_selected = 0x7f0207d3;
    public static final int photo_edit_tools_rotate_switch_icon_selector = 0x7f0207d4;
    public static final int photo_edit_tools_rotate_switch_normal = 0x7f0207d5;
    public static final int photo_edit_tools_rotate_switch_pressed = 0x7f0207d6;
    public static final int photo_edit_tools_rotate_updown_icon_selector = 0x7f0207d7;
    public static final int photo_edit_tools_rotate_updown_normal = 0x7f0207d8;
    public static final int photo_edit_tools_rotate_updown_pressed = 0x7f0207d9;
    public static final int photo_edit_tools_saturation_click = 0x7f0207da;
    public static final int photo_edit_tools_saturation_icon_selector = 0x7f0207db;
    public static final int photo_edit_tools_saturation_nomal = 0x7f0207dc;
    public static final int photo_edit_tools_saturation_selected = 0x7f0207dd;
    public static final int photo_edit_tools_text_selector = 0x7f0207de;
    public static final int photo_filter_item_name_bg = 0x7f0207df;
    public static final int photo_filter_item_name_bg_selected = 0x7f0207e0;
    public static final int photo_filter_list_item_select_bg = 0x7f0207e1;
    public static final int photo_filter_list_positon_layout_bg = 0x7f0207e2;
    public static final int photo_icon_view_count = 0x7f0207e3;
    /**
     * photo_publish_selected (0x7e4) precedes photo_publish_selector (0x7e5): after the shared
     * "select", 'e' (0x65) is below 'o' (0x6f). unselected follows at 0x7e6.
     */
    public static final int photo_publish_selected = 0x7f0207e4;
    public static final int photo_publish_selector = 0x7f0207e5;
    public static final int photo_publish_unselected = 0x7f0207e6;
    public static final int photo_random_filter_btn_selector = 0x7f0207e7;
    public static final int photo_random_filter_ic = 0x7f0207e8;
    public static final int photo_random_filter_ic_pressed = 0x7f0207e9;
    public static final int photo_random_filter_ic_select = 0x7f0207ea;
    public static final int photo_random_filter_ic_select_pressed = 0x7f0207eb;
    /**
     * The smear tools form six triples of base, _select and _selector. In this listing the k-th
     * triple (from 0) starts at 0x7ec + 3 * k. Worked: space_blue is k = 3, giving 0x7ec + 9 =
     * 0x7f5, which matches. strawberry is k = 5, giving 0x7fb.
     */
    public static final int photo_smear_eraser = 0x7f0207ec;
    public static final int photo_smear_eraser_select = 0x7f0207ed;
    public static final int photo_smear_eraser_selector = 0x7f0207ee;
    public static final int photo_smear_mosaic = 0x7f0207ef;
    public static final int photo_smear_mosaic_select = 0x7f0207f0;
    public static final int photo_smear_mosaic_selector = 0x7f0207f1;
    public static final int photo_smear_oil = 0x7f0207f2;
    public static final int photo_smear_oil_select = 0x7f0207f3;
    public static final int photo_smear_oil_selector = 0x7f0207f4;
    public static final int photo_smear_space_blue = 0x7f0207f5;
    public static final int photo_smear_space_blue_select = 0x7f0207f6;
    public static final int photo_smear_space_blue_selector = 0x7f0207f7;
    public static final int photo_smear_splash = 0x7f0207f8;
    public static final int photo_smear_splash_select = 0x7f0207f9;
    public static final int photo_smear_splash_selector = 0x7f0207fa;
    public static final int photo_smear_strawberry = 0x7f0207fb;
    public static final int photo_smear_strawberry_select = 0x7f0207fc;
    public static final int photo_smear_strawberry_selector = 0x7f0207fd;
    public static final int photo_stamp_gather_filter_text_selector = 0x7f0207fe;
    public static final int photo_stamp_gather_publish = 0x7f0207ff;
    public static final int photo_stamp_gather_share = 0x7f020800;
    public static final int photo_stamp_gather_upload = 0x7f020801;
    public static final int photo_stamp_library_horizontal_item_stub_img = 0x7f020802;
    public static final int photo_stamp_library_item_stub_img = 0x7f020803;
    public static final int photo_stamp_library_right_search_selector = 0x7f020804;
    /**
     * The ranking ids are first 0x805, normal 0x806, second 0x807, third 0x808. normal sits
     * between first and second, so the three places are not consecutive.
     */
    public static final int photo_stamp_ranking_first = 0x7f020805;
    public static final int photo_stamp_ranking_normal = 0x7f020806;
    public static final int photo_stamp_ranking_second = 0x7f020807;
    public static final int photo_stamp_ranking_third = 0x7f020808;
    /**
     * The 15 photo_tag_ ids run from 0x809 to 0x817 (0x817 - 0x809 = 14).
     */
    public static final int photo_tag_add_new_viewpager = 0x7f020809;
    public static final int photo_tag_add_new_viewpager_icon = 0x7f02080a;
    public static final int photo_tag_bg_dir_left = 0x7f02080b;
    public static final int photo_tag_bg_for_viewpager = 0x7f02080c;
    public static final int photo_tag_guide = 0x7f02080d;
    public static final int photo_tag_item_selector = 0x7f02080e;
    public static final int photo_tag_list_index_other = 0x7f02080f;
    public static final int photo_tag_list_index_selected = 0x7f020810;
    public static final int photo_tag_prize_for_viewpager = 0x7f020811;
    public static final int photo_tag_roud_image = 0x7f020812;
    public static final int photo_tag_search_edittext_bg = 0x7f020813;
    public static final int photo_tag_shape_black = 0x7f020814;
    public static final int photo_tag_shape_head = 0x7f020815;
    public static final int photo_tag_shape_white = 0x7f020816;
    public static final int photo_tag_text_backgroud = 0x7f020817;
    public static final int photo_voice_play_count = 0x7f020818;
    /**
     * photos_album_cover (0x819) follows every photo_ field, including photo_voice_play_count at
     * 0x818. '_' (0x5f) sorts below 's' (0x73), so "photo_" precedes "photos".
     */
    public static final int photos_album_cover = 0x7f020819;
    public static final int pilot_lamp_selector = 0x7f02081a;
    public static final int planet_and_sale_authority_icon = 0x7f02081b;
    public static final int planet_nobility_default_icon = 0x7f02081c;
    public static final int popularity_page_pop_star_sponsor_area_bg = 0x7f02081d;
    public static final int position_guider = 0x7f02081e;
    public static final int poup_filter_selector = 0x7f02081f;
    public static final int poup_filter_selector_nodefault = 0x7f020820;
    /**
     * preview_banner (0x821) comes before its _sumo (0x822) and _xyj (0x823) variants by the
     * prefix rule.
     */
    public static final int preview_banner = 0x7f020821;
    public static final int preview_banner_sumo = 0x7f020822;
    public static final int preview_banner_xyj = 0x7f020823;
    /**
     * The six privacy_ ids run from 0x824 to 0x829. The left selected/unselected pair (0x825,
     * 0x826) and the right pair (0x828, 0x829) are split by privacy_lock (0x827), because "le" <
     * "lo" < "ri".
     */
    public static final int privacy_friends_can_see = 0x7f020824;
    public static final int privacy_left_selected_bg = 0x7f020825;
    public static final int privacy_left_unselected_bg = 0x7f020826;
    public static final int privacy_lock = 0x7f020827;
    public static final int privacy_right_selected_bg = 0x7f020828;
    public static final int privacy_right_unselected_bg = 0x7f020829;
    /**
     * profile_ closes the class with 138 ids, 0x82a to 0x8b3 (0x8b3 - 0x82a = 0x89 = 137). Its
     * profile_2015_ subset comes first because digits sort before letters, and takes 22 ids, 0x82a
     * to 0x83f.
     */
    public static final int profile_2015_album_back_icon = 0x7f02082a;
    public static final int profile_2015_album_background = 0x7f02082b;
    public static final int profile_2015_album_icon = 0x7f02082c;
    public static final int profile_2015_album_icon_pressed = 0x7f02082d;
    public static final int profile_2015_album_icon_selector = 0x7f02082e;
    public static final int profile_2015_collect_icon = 0x7f02082f;
    public static final int profile_2015_details_ad_9_patch_new = 0x7f020830;
    public static final int profile_2015_details_subject_appbox_icon = 0x7f020831;
    public static final int profile_2015_details_subject_discount_icon = 0x7f020832;
    public static final int profile_2015_details_subject_gaame_icon = 0x7f020833;
    public static final int profile_2015_details_subject_relations_icon = 0x7f020834;
    public static final int profile_2015_details_subject_vip_icon = 0x7f020835;
    public static final int profile_2015_edit_school_edittext_selector = 0x7f020836;
    public static final int profile_2015_edit_school_edittext_stroke = 0x7f020837;
    public static final int profile_2015_edit_school_list_stroke = 0x7f020838;
    public static final int profile_2015_female_icon = 0x7f020839;
    public static final int profile_2015_level_description_icon = 0x7f02083a;
    /**
     * The base gradient name (0x83b) precedes its _90 variant (0x83c) by the prefix rule.
     */
    public static final int profile_2015_line_color_gradient = 0x7f02083b;
    public static final int profile_2015_line_color_gradient_90 = 0x7f02083c;
    public static final int profile_2015_male_icon = 0x7f02083d;
    public static final int profile_2015_new_friend_icon = 0x7f02083e;
    public static final int profile_2015_profile_back_icon = 0x7f02083f;
    public static final int profile_all_feed_selector = 0x7f020840;
    public static final int profile_apply_watch_2017 = 0x7f020841;
    public static final int profile_bg_for_mine = 0x7f020842;
    public static final int profile_bg_shenhe = 0x7f020843;
    public static final int profile_bj_xiditanceng = 0x7f020844;
    public static final int profile_blog_selector = 0x7f020845;
    public static final int profile_both_watch = 0x7f020846;
    public static final int profile_bref_loading = 0x7f020847;
    public static final int profile_btn_bg_bottom = 0x7f020848;
    public static final int profile_cancel_lahei = 0x7f020849;
    public static final int profile_cancel_shield_newfeed = 0x7f02084a;
    public static final int profile_car_list_level_high_icon = 0x7f02084b;
    public static final int profile_car_list_level_vip_icon = 0x7f02084c;
    public static final int profile_cover_bottom_gradient = 0x7f02084d;
    public static final int profile_cover_default = 0x7f02084e;
    public static final int profile_cover_top_gradient = 0x7f02084f;
    public static final int profile_details_2015_common_selector = 0x7f020850;
    public static final int profile_details_2015_header_right_icon = 0x7f020851;
    public static final int profile_details_2015_setting_icon = 0x7f020852;
    public static final int profile_details_2015_theme_market = 0x7f020853;
    public static final int profile_details_setting_icon = 0x7f020854;
    public static final int profile_details_setting_icon_grey = 0x7f020855;
    public static final int profile_double_watch_2017 = 0x7f020856;
    /**
     * The twelve profile_edit_ ids run from 0x857 to 0x862. The get_gift_ fields (0x858 to 0x85b)
     * come before the guard_ fields (0x85c to 0x861) because 'e' < 'u' at the third character.
     */
    public static final int profile_edit_back = 0x7f020857;
    public static final int profile_edit_get_gift_bg = 0x7f020858;
    public static final int profile_edit_get_gift_img_bg = 0x7f020859;
    public static final int profile_edit_get_gift_num_bg = 0x7f02085a;
    public static final int profile_edit_get_gift_receive_btn_bg = 0x7f02085b;
    public static final int profile_edit_guard_close_btn = 0x7f02085c;
    public static final int profile_edit_guard_dialog_down_bg = 0x7f02085d;
    public static final int profile_edit_guard_dialog_up_bg = 0x7f02085e;
    public static final int profile_edit_guard_img = 0x7f02085f;
    public static final int profile_edit_guard_info_fill_btn_bg = 0x7f020860;
    public static final int profile_edit_guard_ingnore_bg = 0x7f020861;
    public static final int profile_edit_interest_label_selected = 0x7f020862;
    public static final int profile_fans = 0x7f020863;
    public static final int profile_fans_2017 = 0x7f020864;
    public static final int profile_fans_group_info_btn_bg = 0x7f020865;
    public static final int profile_fans_new_friends = 0x7f020866;
    public static final int profile_fans_visitor = 0x7f020867;
    public static final int profile_fans_visitors_redbubble = 0x7f020868;
    public static final int profile_fenlei_ic_fenxiang = 0x7f020869;
    public static final int profile_fenlei_ic_rizhi = 0x7f02086a;
    public static final int profile_fenlei_ic_shipin = 0x7f02086b;
    public static final int profile_fenlei_ic_zhaopian = 0x7f02086c;
    public static final int profile_fenlei_ic_zhuangtai = 0x7f02086d;
    public static final int profile_fenxiang = 0x7f02086e;
    public static final int profile_flash = 0x7f02086f;
    public static final int profile_focus = 0x7f020870;
    public static final int profile_gift_detail_border_bg = 0x7f020871;
    public static final int profile_gift_detail_gift_num_bg = 0x7f020872;
    public static final int profile_gonggongzhuye = 0x7f020873;
    public static final int profile_guard = 0x7f020874;
    /**
     * The four guard heads are consecutive, 0x875 to 0x878. Their two-digit suffixes 01 to 04 keep
     * text order equal to numeric order.
     */
    public static final int profile_guard_head_01 = 0x7f020875;
    public static final int profile_guard_head_02 = 0x7f020876;
    public static final int profile_guard_head_03 = 0x7f020877;
    public static final int profile_guard_head_04 = 0x7f020878;
    public static final int profile_honer_wall_dialog_close_button = 0x7f020879;
    /**
     * The 19 profile_ic_ ids run from 0x87a to 0x88c (0x88c - 0x87a = 0x12 = 18).
     */
    public static final int profile_ic_gerenxinxi = 0x7f02087a;
    public static final int profile_ic_guanzhu = 0x7f02087b;
    public static final int profile_ic_guanzhuzhe = 0x7f02087c;
    public static final int profile_ic_head = 0x7f02087d;
    public static final int profile_ic_id = 0x7f02087e;
    public static final int profile_ic_jiahaoyou = 0x7f02087f;
    public static final int profile_ic_jieshou = 0x7f020880;
    public static final int profile_ic_jujue = 0x7f020881;
    public static final int profile_ic_liaotian = 0x7f020882;
    public static final int profile_ic_liuyan = 0x7f020883;
    public static final int profile_ic_loading = 0x7f020884;
    public static final int profile_ic_shangyinhao = 0x7f020885;
    public static final int profile_ic_shouyi = 0x7f020886;
    public static final int profile_ic_xiayinhao = 0x7f020887;
    public static final int profile_ic_xiayizhang = 0x7f020888;
    public static final int profile_ic_xinxianshi = 0x7f020889;
    public static final int profile_ic_xinxizonghe = 0x7f02088a;
    public static final int profile_ic_zhidaole = 0x7f02088b;
    public static final int profile_ic_zhuyexinxi = 0x7f02088c;
    public static final int profile_icon_erweima = 0x7f02088d;
    public static final int profile_icon_live = 0x7f02088e;
    public static final int profile_individual_id_bg = 0x7f02088f;
    public static final int profile_individual_id_submit_button = 0x7f020890;
    public static final int profile_jubao = 0x7f020891;
    public static final int profile_lahei = 0x7f020892;
    public static final int profile_list_ic_zhibo = 0x7f020893;
    public static final int profile_list_ic_zhibo_ing = 0x7f020894;
    public static final int profile_liuyan = 0x7f020895;
    public static final int profile_live_bg = 0x7f020896;
    public static final int profile_live_selector = 0x7f020897;
    public static final int profile_live_vdieo = 0x7f020898;
    public static final int profile_live_vdieo_selected = 0x7f020899;
    public static final int profile_live_video_preseed = 0x7f02089a;
    public static final int profile_mask_left_selector = 0x7f02089b;
    public static final int profile_mask_right_selector = 0x7f02089c;
    /**
     * profile_more_no_watch_2017 (0x89d) precedes profile_more_watch__2017 (0x89e) because 'n' <
     * 'w'. The double underscore in the second name is part of that field's identifier as written.
     */
    public static final int profile_more_no_watch_2017 = 0x7f02089d;
    public static final int profile_more_watch__2017 = 0x7f02089e;
    public static final int profile_name_cancle_btn = 0x7f02089f;
    public static final int profile_name_info_layer = 0x7f0208a0;
    public static final int profile_new_detail_background_selector = 0x7f0208a1;
    public static final int profile_no_watch_2017 = 0x7f0208a2;
    public static final int profile_notice_cover = 0x7f0208a3;
    public static final int profile_open_guard_icon_bottom = 0x7f0208a4;
    public static final int profile_photo_bg = 0x7f0208a5;
    public static final int profile_photo_selector = 0x7f0208a6;
    public static final int profile_private_group_default_head = 0x7f0208a7;
    public static final int profile_progress_bar_anim = 0x7f0208a8;
    public static final int profile_record_bg = 0x7f0208a9;
    public static final int profile_record_icon = 0x7f0208aa;
    public static final int profile_rizhi = 0x7f0208ab;
    public static final int profile_s = 0x7f0208ac;
    public static final int profile_secret_gift = 0x7f0208ad;
    public static final int profile_send_gift_tip_bg = 0x7f0208ae;
    public static final int profile_share_card_click = 0x7f0208af;
    public static final int profile_share_card_normal = 0x7f0208b0;
    public static final int profile_share_card_selector = 0x7f0208b1;
    public static final int profile_share_selector = 0x7f0208b2;
    /**
     * 0x8b3 (entry 2227) is the largest value in any sequential run in the class. Only the three
     * values from 0xce8 to 0xcea are larger. In total the class declares 1062 constants: 365, 347
     * and 350 across its three stretches of fields.
     */
    public static final int profile_shield_newfeed = 0x7f0208b3;
}
