package com.meltavex.mini.android;

/**
 * Drawable resource ids, from photo_btn_back_normal through profile_shield_newfeed.
 */
public final class R$drawable {
    /**
     * Each value uses the standard Android resource id layout 0xPPTTEEEE. Package 0x7f is the
     * app's own, type 0x02 is this drawable table, and the low 16 bits are the entry index. Here
     * 0x7f020756 is entry 0x0756, decimal 1878. Entries run without gaps down to 0x7f0208b3:
     * 0x08b3 - 0x0756 = 0x15d = 349, so this file holds 350 ids.
     */
    public static final int photo_btn_back_normal = 0x7f020756;
    /**
     * Ids rise in ascending name order within the table, as _normal, _press, _selector show here.
     * Neighbouring names get neighbouring ids only because of that sort. Adding or removing a
     * drawable whose name sorts earlier shifts every later id, so these values can differ from one
     * build to the next. Never write them to files, preferences, databases or network messages;
     * resolve by resource name when a value must outlive the process.
     */
    public static final int photo_btn_back_press = 0x7f020757;
    /**
     * Java copies a static final int constant into every class that reads it. A value changed here
     * reaches other code only once that code is compiled again.
     */
    public static final int photo_btn_back_selector = 0x7f020758;
    /**
     * Every id here has top byte 0x7f, below 0x80, so all values are positive ints. None is 0,
     * which Android reserves to mean no resource, so callers can use 0 as an empty marker without
     * colliding with these.
     */
    public static final int photo_crop_ratio_bg = 0x7f020759;
    public static final int photo_crop_ratio_bg_selected = 0x7f02075a;
    public static final int photo_crop_ratio_bg_selector = 0x7f02075b;
    public static final int photo_dialog_content_bg = 0x7f02075c;
    public static final int photo_dialog_left_btn_bg_default = 0x7f02075d;
    public static final int photo_dialog_left_btn_bg_pressed = 0x7f02075e;
    public static final int photo_dialog_left_btn_bg_selector = 0x7f02075f;
    public static final int photo_dialog_right_btn_bg_default = 0x7f020760;
    public static final int photo_dialog_right_btn_bg_pressed = 0x7f020761;
    public static final int photo_dialog_right_btn_bg_selector = 0x7f020762;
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
     * Frames _0 to _5 happen to sit at 0x7f02076d to 0x7f020772, one apart. Code that computes a
     * frame as base + i still depends on name order. A frame named _10 would sort between _1 and
     * _2, because the sort compares characters, not numbers, and every later frame would move up
     * by one. Look up each frame by its own constant.
     */
    public static final int photo_edit_guide_down_0 = 0x7f02076d;
    public static final int photo_edit_guide_down_1 = 0x7f02076e;
    public static final int photo_edit_guide_down_2 = 0x7f02076f;
    public static final int photo_edit_guide_down_3 = 0x7f020770;
    public static final int photo_edit_guide_down_4 = 0x7f020771;
    public static final int photo_edit_guide_down_5 = 0x7f020772;
    /**
     * The _animation entry follows the numbered frames only because 'a' sorts after the digits. It
     * has its own id and is not part of the 0 to 5 run.
     */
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
    public static final int photo_edit_tab_beauty_icon = 0x7f02078d;
    public static final int photo_edit_tab_beauty_icon_press = 0x7f02078e;
    public static final int photo_edit_tab_beauty_icon_select = 0x7f02078f;
    public static final int photo_edit_tab_beauty_icon_selector = 0x7f020790;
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
    public static final int photo_edit_tools_contrast_click = 0x7f0207a7;
    public static final int photo_edit_tools_contrast_icon_selector = 0x7f0207a8;
    public static final int photo_edit_tools_contrast_nomal = 0x7f0207a9;
    public static final int photo_edit_tools_contrast_selected = 0x7f0207aa;
    /**
     * Ratio names sort by character, not by value. "16to9" comes before "1to1" because '6' is
     * below 't', and "9to16" comes last. Anything that maps a crop ratio to an icon should key on
     * the constant, not on position in this list.
     */
    public static final int photo_edit_tools_cut_16to9_click = 0x7f0207ab;
    public static final int photo_edit_tools_cut_16to9_icon_selector = 0x7f0207ac;
    /**
     * This group spells its plain state _normal, while the contrast, light, rotate and saturation
     * groups use _nomal. Code that builds a resource name from a state word must use each group's
     * own spelling.
     */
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
     * The rotate group mixes two naming schemes. rotate_click, rotate_nomal and rotate_selected
     * belong to the tab icon. The left, right, switch and updown sets use _normal and _pressed.
     * Because of the sort, each icon's entries are not contiguous.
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
    public static final int photo_publish_selected = 0x7f0207e4;
    public static final int photo_publish_selector = 0x7f0207e5;
    public static final int photo_publish_unselected = 0x7f0207e6;
    public static final int photo_random_filter_btn_selector = 0x7f0207e7;
    /**
     * The four random-filter states are ic, ic_pressed, ic_select and ic_select_pressed. Sorting
     * puts the selector at 0x7f0207e7, ahead of all four.
     */
    public static final int photo_random_filter_ic = 0x7f0207e8;
    public static final int photo_random_filter_ic_pressed = 0x7f0207e9;
    public static final int photo_random_filter_ic_select = 0x7f0207ea;
    public static final int photo_random_filter_ic_select_pressed = 0x7f0207eb;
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
    /**
     * This group shares the photo_stamp_ prefix with the library and ranking entries below, but
     * sorts into its own run by the word after the prefix.
     */
    public static final int photo_stamp_gather_filter_text_selector = 0x7f0207fe;
    public static final int photo_stamp_gather_publish = 0x7f0207ff;
    public static final int photo_stamp_gather_share = 0x7f020800;
    public static final int photo_stamp_gather_upload = 0x7f020801;
    public static final int photo_stamp_library_horizontal_item_stub_img = 0x7f020802;
    public static final int photo_stamp_library_item_stub_img = 0x7f020803;
    public static final int photo_stamp_library_right_search_selector = 0x7f020804;
    /**
     * Ranking ids are first, normal, second, third, in alphabetical order. Mapping a rank number
     * to an icon must not use id order or arithmetic.
     */
    public static final int photo_stamp_ranking_first = 0x7f020805;
    public static final int photo_stamp_ranking_normal = 0x7f020806;
    public static final int photo_stamp_ranking_second = 0x7f020807;
    public static final int photo_stamp_ranking_third = 0x7f020808;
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
     * All photo_ names come before photos_ names because '_' (0x5f) sorts below 's' (0x73). That
     * is why this entry follows photo_voice_play_count and not photo_btn_back_normal.
     */
    public static final int photos_album_cover = 0x7f020819;
    public static final int pilot_lamp_selector = 0x7f02081a;
    public static final int planet_and_sale_authority_icon = 0x7f02081b;
    public static final int planet_nobility_default_icon = 0x7f02081c;
    public static final int popularity_page_pop_star_sponsor_area_bg = 0x7f02081d;
    public static final int position_guider = 0x7f02081e;
    public static final int poup_filter_selector = 0x7f02081f;
    public static final int poup_filter_selector_nodefault = 0x7f020820;
    public static final int preview_banner = 0x7f020821;
    public static final int preview_banner_sumo = 0x7f020822;
    public static final int preview_banner_xyj = 0x7f020823;
    public static final int privacy_friends_can_see = 0x7f020824;
    public static final int privacy_left_selected_bg = 0x7f020825;
    public static final int privacy_left_unselected_bg = 0x7f020826;
    public static final int privacy_lock = 0x7f020827;
    public static final int privacy_right_selected_bg = 0x7f020828;
    public static final int privacy_right_unselected_bg = 0x7f020829;
    /**
     * Digits sort below lowercase letters, so the profile_2015 group comes before
     * profile_all_feed_selector. 0x7f02082a is the first profile_ id in this file.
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
     * The plain and _90 gradients are separate resources with separate ids. The suffix does not
     * derive one from the other.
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
    /**
     * The _2017 names sort by the word before the suffix. They are spread through the profile_
     * range, at 0x7f020841, 0x7f020856, 0x7f020864, 0x7f02089d, 0x7f02089e and 0x7f0208a2, not
     * grouped together.
     */
    public static final int profile_double_watch_2017 = 0x7f020856;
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
     * Guard heads _01 to _04 are zero-padded, so up to _99 they keep sorting in numeric order. A
     * name such as _100 would not.
     */
    public static final int profile_guard_head_01 = 0x7f020875;
    public static final int profile_guard_head_02 = 0x7f020876;
    public static final int profile_guard_head_03 = 0x7f020877;
    public static final int profile_guard_head_04 = 0x7f020878;
    public static final int profile_honer_wall_dialog_close_button = 0x7f020879;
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
    public static final int profile_more_no_watch_2017 = 0x7f02089d;
    /**
     * The double underscore is part of this resource's name. Lookups by name must use it as
     * written, unlike profile_more_no_watch_2017 above it.
     */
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
     * This is the last id in this file, entry 0x08b3, decimal 2227.
     */
    public static final int profile_shield_newfeed = 0x7f0208b3;
}
