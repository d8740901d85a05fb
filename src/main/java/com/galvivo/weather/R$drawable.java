/*
 * Gives each drawable resource of the app a fixed int ID that Android uses to find that image or
 * shape in the packaged resource table. The class holds only public static final int fields and an
 * empty private constructor, so it has no state to share and no call order to keep. A caller reads
 * a field such as R$drawable.logo and passes the number to a platform method that takes a drawable
 * resource ID, such as ImageView.setImageResource. The fields are listed in case-sensitive ASCII
 * order of their names, and each value is exactly one greater than the field above it.
 */
package com.galvivo.weather;

/**
 * Each field is static final int with a literal initializer, which under the Java language rules
 * makes it a compile-time constant: javac copies the number into every class that reads it, and
 * the field may serve as a case label in a switch. Editing a value here therefore changes nothing
 * in callers compiled earlier. They keep the old number until they are rebuilt, and a number that
 * no longer matches the resource table leads to a wrong image or a Resources.NotFoundException
 * from the platform lookup.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. 0x7f070006 reads as three parts: the high byte 0x7f, which the
     * Android build gives to an app's own resources; the type byte 0x07, which every field here
     * shares; and the 16-bit entry index 0x0006. In decimal it is 0x7f070000 = 2131165184 plus 6,
     * i.e. 2131165190. The high byte is under 0x80, so the sign bit stays clear and every value in
     * the class is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    /**
     * When one name is a prefix of another, the shorter sorts first: abc_btn_check_material takes
     * 0x7f070008 and abc_btn_check_material_anim takes the next value, 0x7f070009. Values follow
     * that order with no gaps. So if numbering keeps this pattern, adding a drawable whose name
     * sorts before a field moves that field's number up by one. A value stored outside the
     * process, for instance in preferences, could then point at a different drawable.
     */
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_star_black_48dp = 0x7f070045;
    public static final int abc_star_half_black_48dp = 0x7f070046;
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * The abc_ names end just above at 0x7f070054, and ad_close_bg_dark continues at 0x7f070055
     * with no gap, so a name prefix gets no reserved range of IDs. The abc_ run spans 0x0006 to
     * 0x0054, which is 0x54 - 0x06 + 1 = 79 values, the same as its number of fields, so each of
     * them has its own number.
     */
    public static final int ad_close_bg_dark = 0x7f070055;
    public static final int ad_close_bg_white = 0x7f070056;
    /**
     * Short names such as add, checked, close, delete, help and white are placed purely by
     * spelling, in the same single sequence as the prefixed groups. For example, add gets
     * 0x7f070057 and add_city, which extends it, gets 0x7f070058. A number therefore says nothing
     * about which screen or feature uses the drawable.
     */
    public static final int add = 0x7f070057;
    public static final int add_city = 0x7f070058;
    public static final int agreement = 0x7f070059;
    /**
     * The eleven ali_feedback_ fields occupy 0x7f07005a through 0x7f070064 (0x64 - 0x5a + 1 = 11).
     * Each name must be referenced exactly as it is spelled here, since a reference to any other
     * spelling does not compile.
     */
    public static final int ali_feedback_common_back_btn_bg = 0x7f07005a;
    public static final int ali_feedback_common_back_btn_normal = 0x7f07005b;
    public static final int ali_feedback_common_back_btn_pressed = 0x7f07005c;
    public static final int ali_feedback_commont_title_btn_text = 0x7f07005d;
    public static final int ali_feedback_ic_element_noresult = 0x7f07005e;
    public static final int ali_feedback_icon_back_white = 0x7f07005f;
    public static final int ali_feedback_icon_more = 0x7f070060;
    public static final int ali_feedback_icon_redpoint = 0x7f070061;
    public static final int ali_feedback_popup_bg = 0x7f070062;
    public static final int ali_feedback_progress_bar_states = 0x7f070063;
    public static final int ali_feedback_pub_btn_white_nor = 0x7f070064;
    public static final int almanac_avoid = 0x7f070065;
    public static final int almanac_should = 0x7f070066;
    public static final int anim_news_loading = 0x7f070067;
    public static final int anim_voice = 0x7f070068;
    public static final int anim_voice_brief = 0x7f070069;
    /**
     * The four app_welcome_ entries take 0x7f07006a through 0x7f07006d, so here the ID of
     * app_welcome_N equals app_welcome_1 + (N - 1). That relation comes only from sort order, and
     * any new name sorting between two of them would break it. Choosing one of these by adding an
     * offset to app_welcome_1 stays correct only while the set of names is unchanged; naming each
     * field directly does not depend on it.
     */
    public static final int app_welcome_1 = 0x7f07006a;
    public static final int app_welcome_2 = 0x7f07006b;
    public static final int app_welcome_3 = 0x7f07006c;
    public static final int app_welcome_4 = 0x7f07006d;
    public static final int arrow_right = 0x7f07006e;
    public static final int arrow_right_black = 0x7f07006f;
    public static final int arrow_right_gray = 0x7f070070;
    public static final int avd_hide_password = 0x7f070071;
    public static final int avd_show_password = 0x7f070072;
    /**
     * The four back_bubble_ sides are numbered in spelling order, bottom, left, right, top, giving
     * 0x7f070073 to 0x7f070076. That is not clockwise or any other geometric order. A table that
     * maps a side to one of these drawables has to name each field rather than count from
     * back_bubble_bottom in a compass sequence.
     */
    public static final int back_bubble_bottom = 0x7f070073;
    public static final int back_bubble_left = 0x7f070074;
    public static final int back_bubble_right = 0x7f070075;
    public static final int back_bubble_top = 0x7f070076;
    public static final int back_white = 0x7f070077;
    public static final int bg_btn_shape = 0x7f070078;
    public static final int bg_level2_page = 0x7f070079;
    public static final int bg_loading_progress = 0x7f07007a;
    public static final int bg_na = 0x7f07007b;
    public static final int bg_na_blurred = 0x7f07007c;
    /**
     * btn_checkbox_checked_mtrl (0x7f07007d) and btn_checkbox_checked_to_unchecked_mtrl_animation
     * (0x7f07007e) first differ after checked_, where 'm' sorts below 't'. The two unchecked
     * counterparts follow at 0x7f07007f and 0x7f070080 by the same rule.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07007d;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007e;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07007f;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070080;
    public static final int btn_radio_off_mtrl = 0x7f070081;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070082;
    public static final int btn_radio_on_mtrl = 0x7f070083;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070084;
    public static final int button_bg_default = 0x7f070085;
    public static final int checkbox_selector = 0x7f070086;
    public static final int checked = 0x7f070087;
    public static final int close = 0x7f070088;
    /**
     * From here through constellation_tianxie_white sit 13 pairs of names that differ only in a
     * _color or _white ending, filling 26 consecutive IDs from 0x7f070089 to 0x7f0700a2. Within
     * each pair the _white value is the _color value plus one, for example 0x7f070089 and
     * 0x7f07008a for the first pair. That happens because _color sorts before _white and no other
     * name falls between them.
     */
    public static final int constellation_baiyang_color = 0x7f070089;
    public static final int constellation_baiyang_white = 0x7f07008a;
    public static final int constellation_chunv_color = 0x7f07008b;
    public static final int constellation_chunv_white = 0x7f07008c;
    public static final int constellation_jinniu_color = 0x7f07008d;
    public static final int constellation_jinniu_white = 0x7f07008e;
    public static final int constellation_juxie_color = 0x7f07008f;
    public static final int constellation_juxie_white = 0x7f070090;
    public static final int constellation_mojie_color = 0x7f070091;
    public static final int constellation_mojie_white = 0x7f070092;
    public static final int constellation_sheshou_color = 0x7f070093;
    public static final int constellation_sheshou_white = 0x7f070094;
    public static final int constellation_shizi_color = 0x7f070095;
    public static final int constellation_shizi_white = 0x7f070096;
    public static final int constellation_shuangyu_color = 0x7f070097;
    public static final int constellation_shuangyu_white = 0x7f070098;
    public static final int constellation_shuangzi_color = 0x7f070099;
    public static final int constellation_shuangzi_white = 0x7f07009a;
    public static final int constellation_shuiping_color = 0x7f07009b;
    public static final int constellation_shuiping_white = 0x7f07009c;
    public static final int constellation_star_color = 0x7f07009d;
    public static final int constellation_star_white = 0x7f07009e;
    public static final int constellation_tiancheng_color = 0x7f07009f;
    public static final int constellation_tiancheng_white = 0x7f0700a0;
    public static final int constellation_tianxie_color = 0x7f0700a1;
    public static final int constellation_tianxie_white = 0x7f0700a2;
    public static final int delete = 0x7f0700a3;
    public static final int design_fab_background = 0x7f0700a4;
    public static final int design_ic_visibility = 0x7f0700a5;
    public static final int design_ic_visibility_off = 0x7f0700a6;
    public static final int design_password_eye = 0x7f0700a7;
    public static final int design_snackbar_background = 0x7f0700a8;
    public static final int dialog_background = 0x7f0700a9;
    public static final int dialog_bg_privacy_cell = 0x7f0700aa;
    public static final int dialog_bg_weather_feedback = 0x7f0700ab;
    public static final int dialog_widget_self_control = 0x7f0700ac;
    public static final int empty_img_empty = 0x7f0700ad;
    public static final int empty_img_error = 0x7f0700ae;
    public static final int empty_img_wifi = 0x7f0700af;
    public static final int feedback_checked = 0x7f0700b0;
    public static final int feedback_unchecked = 0x7f0700b1;
    public static final int help = 0x7f0700b2;
    public static final int help_dark = 0x7f0700b3;
    public static final int home_brief = 0x7f0700b4;
    public static final int home_brief2 = 0x7f0700b5;
    public static final int home_ringtone = 0x7f0700b6;
    public static final int home_video = 0x7f0700b7;
    public static final int home_video2 = 0x7f0700b8;
    public static final int home_voice = 0x7f0700b9;
    public static final int home_voice_ing = 0x7f0700ba;
    /**
     * Single-digit suffixes sort in numeric order, so home_voice_processing1 to 3 take 0x7f0700bb,
     * 0x7f0700bc and 0x7f0700bd. That would stop holding past nine. A name ending in 10 compares
     * '1' and then '0', so it would land between the 1 and the 2 and shift the 2 and 3 up by one.
     */
    public static final int home_voice_processing1 = 0x7f0700bb;
    public static final int home_voice_processing2 = 0x7f0700bc;
    public static final int home_voice_processing3 = 0x7f0700bd;
    public static final int home_windmill = 0x7f0700be;
    public static final int ic_clock_black_24dp = 0x7f0700bf;
    public static final int ic_keyboard_black_24dp = 0x7f0700c0;
    public static final int ic_mtrl_checked_circle = 0x7f0700c1;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700c2;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700c3;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700c4;
    public static final int icon_loading = 0x7f0700c5;
    public static final int icon_notice_black = 0x7f0700c6;
    public static final int icon_search = 0x7f0700c7;
    /**
     * The jz_ group runs from 0x7f0700c8 here to jz_volume_progress_bg at 0x7f0700f4, which is
     * 0xf4 - 0xc8 + 1 = 45 fields. Seven of its names come as _normal and _pressed pairs: back,
     * back_tiny, pause, play, restart, seek_thumb and share. In each of these pairs _normal sorts
     * first and so takes the lower of two adjacent IDs, e.g. jz_play_normal 0x7f0700e9 and
     * jz_play_pressed 0x7f0700ea.
     */
    public static final int jz_add_volume = 0x7f0700c8;
    public static final int jz_back_normal = 0x7f0700c9;
    public static final int jz_back_pressed = 0x7f0700ca;
    public static final int jz_back_tiny_normal = 0x7f0700cb;
    public static final int jz_back_tiny_pressed = 0x7f0700cc;
    public static final int jz_backward_icon = 0x7f0700cd;
    /**
     * Digits compare as characters, not as numbers. jz_battery_level_10 (0x7f0700ce) is a prefix
     * of jz_battery_level_100 and so precedes it at 0x7f0700cf, and '1' sorts before '3', which
     * puts 100 ahead of 30 (0x7f0700d0). Walking these six IDs in ascending order therefore visits
     * levels 10, 100, 30, 50, 70, 90. Code that picks a level icon needs its own mapping from
     * level to field.
     */
    public static final int jz_battery_level_10 = 0x7f0700ce;
    public static final int jz_battery_level_100 = 0x7f0700cf;
    public static final int jz_battery_level_30 = 0x7f0700d0;
    public static final int jz_battery_level_50 = 0x7f0700d1;
    public static final int jz_battery_level_70 = 0x7f0700d2;
    public static final int jz_battery_level_90 = 0x7f0700d3;
    public static final int jz_bottom_bg = 0x7f0700d4;
    public static final int jz_bottom_progress = 0x7f0700d5;
    public static final int jz_bottom_seek_progress = 0x7f0700d6;
    public static final int jz_bottom_seek_thumb = 0x7f0700d7;
    public static final int jz_brightness_video = 0x7f0700d8;
    public static final int jz_clarity_popwindow_bg = 0x7f0700d9;
    public static final int jz_click_back_selector = 0x7f0700da;
    public static final int jz_click_back_tiny_selector = 0x7f0700db;
    public static final int jz_click_pause_selector = 0x7f0700dc;
    public static final int jz_click_play_selector = 0x7f0700dd;
    public static final int jz_click_replay_selector = 0x7f0700de;
    public static final int jz_click_share_selector = 0x7f0700df;
    public static final int jz_close_volume = 0x7f0700e0;
    public static final int jz_dialog_progress = 0x7f0700e1;
    public static final int jz_dialog_progress_bg = 0x7f0700e2;
    public static final int jz_enlarge = 0x7f0700e3;
    public static final int jz_forward_icon = 0x7f0700e4;
    public static final int jz_loading = 0x7f0700e5;
    public static final int jz_loading_bg = 0x7f0700e6;
    public static final int jz_pause_normal = 0x7f0700e7;
    public static final int jz_pause_pressed = 0x7f0700e8;
    public static final int jz_play_normal = 0x7f0700e9;
    public static final int jz_play_pressed = 0x7f0700ea;
    public static final int jz_restart_normal = 0x7f0700eb;
    public static final int jz_restart_pressed = 0x7f0700ec;
    public static final int jz_seek_thumb_normal = 0x7f0700ed;
    public static final int jz_seek_thumb_pressed = 0x7f0700ee;
    public static final int jz_share_normal = 0x7f0700ef;
    public static final int jz_share_pressed = 0x7f0700f0;
    public static final int jz_shrink = 0x7f0700f1;
    public static final int jz_title_bg = 0x7f0700f2;
    public static final int jz_volume_icon = 0x7f0700f3;
    public static final int jz_volume_progress_bg = 0x7f0700f4;
    /**
     * Zero-padded suffixes keep numeric order and spelling order the same. loading_001, 002 and
     * 003 take 0x7f0700f5 to 0x7f0700f7 in sequence, unlike the unpadded battery levels above, and
     * that would still hold for any three-digit suffix up to 999.
     */
    public static final int loading_001 = 0x7f0700f5;
    public static final int loading_002 = 0x7f0700f6;
    public static final int loading_003 = 0x7f0700f7;
    public static final int location_blue = 0x7f0700f8;
    public static final int location_white = 0x7f0700f9;
    /**
     * logo (0x7f0700fa) precedes logo_108 (0x7f0700fb) because it is a prefix of that name; the
     * digits in logo_108 play no part in choosing its ID.
     */
    public static final int logo = 0x7f0700fa;
    public static final int logo_108 = 0x7f0700fb;
    /**
     * The ls_ group has 17 fields, 0x7f0700fc to 0x7f07010c (0x10c - 0xfc + 1 = 17). ls_default
     * falls in the middle at 0x7f070102 because it is placed by spelling, not by role.
     */
    public static final int ls_air_conditioner = 0x7f0700fc;
    public static final int ls_air_pollution = 0x7f0700fd;
    public static final int ls_allergy = 0x7f0700fe;
    public static final int ls_bus = 0x7f0700ff;
    public static final int ls_car_wash = 0x7f070100;
    public static final int ls_comfortable = 0x7f070101;
    public static final int ls_default = 0x7f070102;
    public static final int ls_dry = 0x7f070103;
    public static final int ls_fishing = 0x7f070104;
    public static final int ls_makeup = 0x7f070105;
    public static final int ls_mask = 0x7f070106;
    public static final int ls_shirt = 0x7f070107;
    public static final int ls_sport = 0x7f070108;
    public static final int ls_sunglasses = 0x7f070109;
    public static final int ls_sunscreen = 0x7f07010a;
    public static final int ls_travel = 0x7f07010b;
    public static final int ls_uv_rays = 0x7f07010c;
    public static final int many_day_arrow_down = 0x7f07010d;
    public static final int many_day_arrow_up = 0x7f07010e;
    public static final int many_day_cal_bg = 0x7f07010f;
    public static final int material_cursor_drawable = 0x7f070110;
    public static final int material_ic_calendar_black_24dp = 0x7f070111;
    public static final int material_ic_clear_black_24dp = 0x7f070112;
    public static final int material_ic_edit_black_24dp = 0x7f070113;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070114;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070115;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070116;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070117;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070118;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070119;
    public static final int mine_about = 0x7f07011a;
    public static final int mine_check_update = 0x7f07011b;
    public static final int mine_city_manage = 0x7f07011c;
    public static final int mine_clear_cache = 0x7f07011d;
    public static final int mine_desk_stop = 0x7f07011e;
    public static final int mine_feed_back = 0x7f07011f;
    public static final int mine_good_score = 0x7f070120;
    public static final int mine_invite_friends = 0x7f070121;
    public static final int mine_ringtone = 0x7f070122;
    public static final int mtrl_dialog_background = 0x7f070123;
    public static final int mtrl_dropdown_arrow = 0x7f070124;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070125;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070126;
    public static final int mtrl_ic_cancel = 0x7f070127;
    public static final int mtrl_ic_error = 0x7f070128;
    public static final int mtrl_navigation_bar_item_background = 0x7f070129;
    public static final int mtrl_popupmenu_background = 0x7f07012a;
    public static final int mtrl_popupmenu_background_dark = 0x7f07012b;
    public static final int mtrl_tabs_default_indicator = 0x7f07012c;
    public static final int navigation_empty_icon = 0x7f07012d;
    public static final int notice = 0x7f07012e;
    /**
     * The notification_ names precede notify_panel_notification_icon_bg because notification and
     * notify first differ at the sixth letter, where 'i' is below 'y'. Together they take
     * 0x7f07012f through 0x7f07013a.
     */
    public static final int notification_action_background = 0x7f07012f;
    public static final int notification_bg = 0x7f070130;
    public static final int notification_bg_low = 0x7f070131;
    public static final int notification_bg_low_normal = 0x7f070132;
    public static final int notification_bg_low_pressed = 0x7f070133;
    public static final int notification_bg_normal = 0x7f070134;
    public static final int notification_bg_normal_pressed = 0x7f070135;
    public static final int notification_icon_background = 0x7f070136;
    public static final int notification_template_icon_bg = 0x7f070137;
    public static final int notification_template_icon_low_bg = 0x7f070138;
    public static final int notification_tile_bg = 0x7f070139;
    public static final int notify_panel_notification_icon_bg = 0x7f07013a;
    /**
     * The picture_ group is the largest prefix run in the class: 0x7f07013b to 0x7f07017b, so
     * 0x17b - 0x13b + 1 = 65 fields. Names inside it follow the same rule as everywhere else; for
     * example, picture_icon_arrow_down takes 0x7f07014a just before picture_icon_arrow_up at
     * 0x7f07014b.
     */
    public static final int picture_album_bg = 0x7f07013b;
    public static final int picture_anim_progress = 0x7f07013c;
    public static final int picture_audio_placeholder = 0x7f07013d;
    public static final int picture_btn_left_bottom_selector = 0x7f07013e;
    public static final int picture_btn_left_false = 0x7f07013f;
    public static final int picture_btn_left_true = 0x7f070140;
    public static final int picture_btn_music_shape = 0x7f070141;
    public static final int picture_btn_right_bottom_selector = 0x7f070142;
    public static final int picture_btn_right_false = 0x7f070143;
    public static final int picture_btn_right_true = 0x7f070144;
    public static final int picture_check_green = 0x7f070145;
    public static final int picture_checkbox_selector = 0x7f070146;
    public static final int picture_dialog_custom_bg = 0x7f070147;
    public static final int picture_dialog_shadow = 0x7f070148;
    public static final int picture_gif_tag = 0x7f070149;
    public static final int picture_icon_arrow_down = 0x7f07014a;
    public static final int picture_icon_arrow_up = 0x7f07014b;
    public static final int picture_icon_audio = 0x7f07014c;
    public static final int picture_icon_audio_bg = 0x7f07014d;
    public static final int picture_icon_back = 0x7f07014e;
    public static final int picture_icon_black_delete = 0x7f07014f;
    public static final int picture_icon_blue_org_normal = 0x7f070150;
    public static final int picture_icon_camera = 0x7f070151;
    public static final int picture_icon_check = 0x7f070152;
    public static final int picture_icon_checked = 0x7f070153;
    public static final int picture_icon_close = 0x7f070154;
    public static final int picture_icon_data_error = 0x7f070155;
    public static final int picture_icon_def = 0x7f070156;
    public static final int picture_icon_def_qq = 0x7f070157;
    public static final int picture_icon_delete = 0x7f070158;
    public static final int picture_icon_delete_photo = 0x7f070159;
    public static final int picture_icon_grey_org_normal = 0x7f07015a;
    public static final int picture_icon_more = 0x7f07015b;
    public static final int picture_icon_no_data = 0x7f07015c;
    public static final int picture_icon_org_normal = 0x7f07015d;
    public static final int picture_icon_org_selected = 0x7f07015e;
    public static final int picture_icon_placeholder = 0x7f07015f;
    public static final int picture_icon_progress = 0x7f070160;
    public static final int picture_icon_sel = 0x7f070161;
    public static final int picture_icon_sel_qq = 0x7f070162;
    public static final int picture_icon_shadow_bg = 0x7f070163;
    public static final int picture_icon_video = 0x7f070164;
    public static final int picture_icon_video_play = 0x7f070165;
    public static final int picture_icon_warning = 0x7f070166;
    public static final int picture_icon_wechat_check = 0x7f070167;
    public static final int picture_icon_wechat_down = 0x7f070168;
    public static final int picture_icon_wechat_up = 0x7f070169;
    public static final int picture_image_placeholder = 0x7f07016a;
    public static final int picture_item_select_bg = 0x7f07016b;
    public static final int picture_layer_progress = 0x7f07016c;
    public static final int picture_num_oval = 0x7f07016d;
    public static final int picture_orange_oval = 0x7f07016e;
    public static final int picture_original_blue_checkbox = 0x7f07016f;
    public static final int picture_original_checkbox = 0x7f070170;
    public static final int picture_original_wechat_checkbox = 0x7f070171;
    public static final int picture_original_wechat_normal = 0x7f070172;
    public static final int picture_original_wechat_selected = 0x7f070173;
    public static final int picture_preview_gallery_border_bg = 0x7f070174;
    public static final int picture_sb_thumb = 0x7f070175;
    public static final int picture_seek_bar_thumb_normal = 0x7f070176;
    public static final int picture_seek_bar_thumb_pressed = 0x7f070177;
    public static final int picture_send_button_bg = 0x7f070178;
    public static final int picture_send_button_default_bg = 0x7f070179;
    public static final int picture_wechat_num_oval_normal = 0x7f07017a;
    public static final int picture_wechat_select_cb = 0x7f07017b;
    public static final int privacy_location = 0x7f07017c;
    /**
     * privacy_select (0x7f07017d) and privacy_unselect (0x7f070180) are not adjacent, because
     * privacy_storage and privacy_tell sort between them. A selected/unselected pair cannot be
     * assumed to sit one ID apart.
     */
    public static final int privacy_select = 0x7f07017d;
    public static final int privacy_storage = 0x7f07017e;
    public static final int privacy_tell = 0x7f07017f;
    public static final int privacy_unselect = 0x7f070180;
    public static final int progressbar_horizontal = 0x7f070181;
    public static final int retry_bg = 0x7f070182;
    public static final int search_clear_btn = 0x7f070183;
    /**
     * The nine selector_ fields take 0x7f070184 to 0x7f07018c, one value each, in spelling order
     * from selector_btn_commit to selector_white_black.
     */
    public static final int selector_btn_commit = 0x7f070184;
    public static final int selector_edit_channel = 0x7f070185;
    public static final int selector_hot_cities = 0x7f070186;
    public static final int selector_item_manager_cities = 0x7f070187;
    public static final int selector_lifestyle_color = 0x7f070188;
    public static final int selector_no_net_refresh = 0x7f070189;
    public static final int selector_trans_black = 0x7f07018a;
    public static final int selector_voice_widget = 0x7f07018b;
    public static final int selector_white_black = 0x7f07018c;
    /**
     * shadow, shadow3 and shadow_bottom show that a digit sorts before an underscore: '3' is 0x33
     * and '_' is 0x5F in ASCII. So shadow3 takes 0x7f07018e ahead of shadow_bottom at 0x7f07018f.
     */
    public static final int shadow = 0x7f07018d;
    public static final int shadow3 = 0x7f07018e;
    public static final int shadow_bottom = 0x7f07018f;
    public static final int shadow_left = 0x7f070190;
    public static final int shadow_right = 0x7f070191;
    /**
     * A name whose next character is a digit sorts before one with a letter there, so
     * shape_00a6f6_corners8 opens the shape_ group at 0x7f070192. The group ends with
     * shape_wind_now at 0x7f0701ce: 0x1ce - 0x192 + 1 = 61 values, matching its 61 fields.
     */
    public static final int shape_00a6f6_corners8 = 0x7f070192;
    public static final int shape_ad_btn = 0x7f070193;
    public static final int shape_ad_list_title = 0x7f070194;
    public static final int shape_air_item = 0x7f070195;
    public static final int shape_alert_now = 0x7f070196;
    public static final int shape_aqi_now = 0x7f070197;
    public static final int shape_aqi_now2 = 0x7f070198;
    public static final int shape_bg_circle = 0x7f070199;
    public static final int shape_bg_white = 0x7f07019a;
    public static final int shape_black_point = 0x7f07019b;
    public static final int shape_btn_guide = 0x7f07019c;
    public static final int shape_btn_know = 0x7f07019d;
    public static final int shape_btn_no_ad = 0x7f07019e;
    public static final int shape_btn_open = 0x7f07019f;
    public static final int shape_calendar_ji = 0x7f0701a0;
    public static final int shape_calendar_yi = 0x7f0701a1;
    public static final int shape_checked = 0x7f0701a2;
    public static final int shape_constellaton_detail_bg = 0x7f0701a3;
    public static final int shape_dash_line = 0x7f0701a4;
    public static final int shape_dash_line_vertical = 0x7f0701a5;
    public static final int shape_edit_cursor = 0x7f0701a6;
    public static final int shape_every_day_note = 0x7f0701a7;
    public static final int shape_feedback_item = 0x7f0701a8;
    public static final int shape_feedback_item_unselect = 0x7f0701a9;
    public static final int shape_home_live = 0x7f0701aa;
    public static final int shape_lifestyle_baike_title = 0x7f0701ab;
    public static final int shape_lifestyle_brf = 0x7f0701ac;
    public static final int shape_lifestyle_detail = 0x7f0701ad;
    public static final int shape_lifestyle_detail2 = 0x7f0701ae;
    public static final int shape_little_checked = 0x7f0701af;
    public static final int shape_loading_dialog = 0x7f0701b0;
    public static final int shape_now_day_constellaton = 0x7f0701b1;
    public static final int shape_now_day_line = 0x7f0701b2;
    public static final int shape_now_qlty = 0x7f0701b3;
    public static final int shape_now_qlty_transparent = 0x7f0701b4;
    public static final int shape_now_weather_selected = 0x7f0701b5;
    public static final int shape_qlty_excellent = 0x7f0701b6;
    public static final int shape_qlty_good = 0x7f0701b7;
    public static final int shape_qlty_light_pollution = 0x7f0701b8;
    public static final int shape_qlty_moderate_pollution = 0x7f0701b9;
    public static final int shape_qlty_serious_pollution = 0x7f0701ba;
    public static final int shape_qlty_severe_pollution = 0x7f0701bb;
    public static final int shape_red_point = 0x7f0701bc;
    public static final int shape_search_bg = 0x7f0701bd;
    public static final int shape_see_more = 0x7f0701be;
    public static final int shape_splash_time_down = 0x7f0701bf;
    public static final int shape_theme_divider = 0x7f0701c0;
    public static final int shape_theme_preview_default = 0x7f0701c1;
    public static final int shape_transparent_corners8 = 0x7f0701c2;
    public static final int shape_video_item_bottom = 0x7f0701c3;
    public static final int shape_video_item_top = 0x7f0701c4;
    public static final int shape_weather_feed_back = 0x7f0701c5;
    public static final int shape_weather_now_qlty = 0x7f0701c6;
    public static final int shape_weather_now_tip = 0x7f0701c7;
    public static final int shape_weather_qlty = 0x7f0701c8;
    public static final int shape_white_corners8 = 0x7f0701c9;
    public static final int shape_white_point = 0x7f0701ca;
    public static final int shape_widget = 0x7f0701cb;
    public static final int shape_widget_go_open = 0x7f0701cc;
    public static final int shape_widget_notice = 0x7f0701cd;
    public static final int shape_wind_now = 0x7f0701ce;
    public static final int share_collect = 0x7f0701cf;
    public static final int share_favorite = 0x7f0701d0;
    public static final int share_session = 0x7f0701d1;
    public static final int splash = 0x7f0701d2;
    public static final int splash_background = 0x7f0701d3;
    public static final int splash_logo = 0x7f0701d4;
    public static final int splash_logo_bottom = 0x7f0701d5;
    public static final int sunrise = 0x7f0701d6;
    public static final int sunset = 0x7f0701d7;
    /**
     * Comparison is case-sensitive on character codes. 'S' (0x53) and 'U' (0x55) are both below
     * '_' (0x5F), so tabSelected and tabUnSelected take 0x7f0701d8 and 0x7f0701d9 ahead of
     * tab_game_selected at 0x7f0701da. A case-insensitive sort would have put them after the tab_
     * names, so ordinary dictionary ordering cannot reproduce these numbers.
     */
    public static final int tabSelected = 0x7f0701d8;
    public static final int tabUnSelected = 0x7f0701d9;
    public static final int tab_game_selected = 0x7f0701da;
    public static final int tab_mine_selected = 0x7f0701db;
    public static final int tab_news_selected = 0x7f0701dc;
    public static final int tab_video_selected = 0x7f0701dd;
    public static final int tab_weather_selected = 0x7f0701de;
    public static final int test_custom_background = 0x7f0701df;
    public static final int text_color_00a6f6 = 0x7f0701e0;
    public static final int text_color_747989 = 0x7f0701e1;
    public static final int theme_add = 0x7f0701e2;
    public static final int theme_close = 0x7f0701e3;
    public static final int theme_custome = 0x7f0701e4;
    public static final int theme_default = 0x7f0701e5;
    public static final int theme_preview_add = 0x7f0701e6;
    public static final int theme_preview_bg = 0x7f0701e7;
    public static final int theme_preview_close = 0x7f0701e8;
    public static final int theme_preview_tel = 0x7f0701e9;
    public static final int theme_using = 0x7f0701ea;
    public static final int tooltip_frame_dark = 0x7f0701eb;
    public static final int tooltip_frame_light = 0x7f0701ec;
    public static final int triangle_up = 0x7f0701ed;
    public static final int ucrop_gif_bg = 0x7f0701ee;
    public static final int ucrop_ic_angle = 0x7f0701ef;
    public static final int ucrop_ic_crop = 0x7f0701f0;
    public static final int ucrop_ic_cross = 0x7f0701f1;
    public static final int ucrop_ic_delete_photo = 0x7f0701f2;
    public static final int ucrop_ic_done = 0x7f0701f3;
    public static final int ucrop_ic_next = 0x7f0701f4;
    public static final int ucrop_ic_reset = 0x7f0701f5;
    public static final int ucrop_ic_rotate = 0x7f0701f6;
    public static final int ucrop_ic_scale = 0x7f0701f7;
    public static final int ucrop_oval_true = 0x7f0701f8;
    public static final int ucrop_shadow_upside = 0x7f0701f9;
    public static final int ucrop_vector_ic_crop = 0x7f0701fa;
    public static final int ucrop_vector_loader = 0x7f0701fb;
    public static final int ucrop_vector_loader_animated = 0x7f0701fc;
    public static final int upsdk_cancel_bg = 0x7f0701fd;
    public static final int upsdk_cancel_normal = 0x7f0701fe;
    public static final int upsdk_cancel_pressed_bg = 0x7f0701ff;
    public static final int upsdk_third_download_bg = 0x7f070200;
    public static final int voice_brief_default = 0x7f070201;
    public static final int voice_brief_processing1 = 0x7f070202;
    public static final int voice_brief_processing2 = 0x7f070203;
    public static final int voice_brief_processing3 = 0x7f070204;
    /**
     * voice_default comes before voice_widget, and voice_widget (0x7f070206) comes before
     * voice_widget_pressed (0x7f070207) as its prefix, so the plain and pressed forms again sit
     * one apart.
     */
    public static final int voice_default = 0x7f070205;
    public static final int voice_widget = 0x7f070206;
    public static final int voice_widget_pressed = 0x7f070207;
    /**
     * The weather_icon_ group spans 0x7f070208 (decimal 2131165184 + 520 = 2131165704) to
     * weather_icon_999 at 0x7f070243, 60 fields in all. A name ending in n directly follows the
     * same number without it, e.g. weather_icon_100 at 0x7f070208 and weather_icon_100n at
     * 0x7f070209, since the shorter name is a prefix. Only eight numbers have such an n twin, so a
     * name like weather_icon_104n has no field here.
     */
    public static final int weather_icon_100 = 0x7f070208;
    public static final int weather_icon_100n = 0x7f070209;
    public static final int weather_icon_101 = 0x7f07020a;
    public static final int weather_icon_101n = 0x7f07020b;
    public static final int weather_icon_102 = 0x7f07020c;
    public static final int weather_icon_102n = 0x7f07020d;
    public static final int weather_icon_103 = 0x7f07020e;
    public static final int weather_icon_103n = 0x7f07020f;
    public static final int weather_icon_104 = 0x7f070210;
    public static final int weather_icon_200 = 0x7f070211;
    public static final int weather_icon_201 = 0x7f070212;
    public static final int weather_icon_202 = 0x7f070213;
    public static final int weather_icon_203 = 0x7f070214;
    public static final int weather_icon_204 = 0x7f070215;
    public static final int weather_icon_205 = 0x7f070216;
    public static final int weather_icon_206 = 0x7f070217;
    public static final int weather_icon_207 = 0x7f070218;
    public static final int weather_icon_208 = 0x7f070219;
    public static final int weather_icon_209 = 0x7f07021a;
    public static final int weather_icon_210 = 0x7f07021b;
    public static final int weather_icon_211 = 0x7f07021c;
    public static final int weather_icon_212 = 0x7f07021d;
    public static final int weather_icon_213 = 0x7f07021e;
    public static final int weather_icon_300 = 0x7f07021f;
    public static final int weather_icon_300n = 0x7f070220;
    public static final int weather_icon_301 = 0x7f070221;
    public static final int weather_icon_301n = 0x7f070222;
    public static final int weather_icon_302 = 0x7f070223;
    public static final int weather_icon_303 = 0x7f070224;
    public static final int weather_icon_304 = 0x7f070225;
    public static final int weather_icon_305 = 0x7f070226;
    public static final int weather_icon_306 = 0x7f070227;
    public static final int weather_icon_307 = 0x7f070228;
    public static final int weather_icon_308 = 0x7f070229;
    public static final int weather_icon_309 = 0x7f07022a;
    public static final int weather_icon_310 = 0x7f07022b;
    public static final int weather_icon_311 = 0x7f07022c;
    public static final int weather_icon_312 = 0x7f07022d;
    public static final int weather_icon_313 = 0x7f07022e;
    public static final int weather_icon_400 = 0x7f07022f;
    public static final int weather_icon_401 = 0x7f070230;
    public static final int weather_icon_402 = 0x7f070231;
    public static final int weather_icon_403 = 0x7f070232;
    public static final int weather_icon_404 = 0x7f070233;
    public static final int weather_icon_405 = 0x7f070234;
    public static final int weather_icon_406 = 0x7f070235;
    public static final int weather_icon_406n = 0x7f070236;
    public static final int weather_icon_407 = 0x7f070237;
    public static final int weather_icon_407n = 0x7f070238;
    public static final int weather_icon_500 = 0x7f070239;
    public static final int weather_icon_501 = 0x7f07023a;
    public static final int weather_icon_502 = 0x7f07023b;
    public static final int weather_icon_503 = 0x7f07023c;
    public static final int weather_icon_504 = 0x7f07023d;
    /**
     * The suffixes skip from 504 to 506, but the IDs do not: weather_icon_504 is 0x7f07023d and
     * weather_icon_506 is 0x7f07023e. The same holds where 104 jumps to 200 and 213 to 300. An ID
     * cannot be computed from a suffix by arithmetic. A lookup by name through
     * Resources.getIdentifier returns 0 for a name with no entry, such as weather_icon_505, and 0
     * is not a valid resource ID.
     */
    public static final int weather_icon_506 = 0x7f07023e;
    public static final int weather_icon_507 = 0x7f07023f;
    public static final int weather_icon_508 = 0x7f070240;
    public static final int weather_icon_900 = 0x7f070241;
    public static final int weather_icon_901 = 0x7f070242;
    public static final int weather_icon_999 = 0x7f070243;
    public static final int white = 0x7f070244;
    /**
     * widget_thumb_ names compare on the first number and then the second, so 4_1, 4_2, 5_1 and
     * 5_2 take 0x7f070245 to 0x7f070248 in that order.
     */
    public static final int widget_thumb_4_1 = 0x7f070245;
    public static final int widget_thumb_4_2 = 0x7f070246;
    public static final int widget_thumb_5_1 = 0x7f070247;
    public static final int widget_thumb_5_2 = 0x7f070248;
    /**
     * The xupdate_ fields close the sequence at 0x7f070249 through 0x7f07024c, after white and the
     * widget_thumb_ names, since 'x' follows 'w'.
     */
    public static final int xupdate_bg_app_info = 0x7f070249;
    public static final int xupdate_bg_app_top = 0x7f07024a;
    public static final int xupdate_icon_app_close = 0x7f07024b;
    /**
     * Highest value: entry index 0x024c, decimal 588, so the whole value 0x7f07024c equals
     * 2131165184 + 588 = 2131165772. The range 0x0006 to 0x024c holds 588 - 6 + 1 = 583 numbers.
     * The class has 583 fields, each one above the last, so no two fields share a value and the
     * range has no holes.
     */
    public static final int xupdate_icon_app_update = 0x7f07024c;

    /**
     * Declaring this constructor private stops Java from supplying a public default one, so no
     * code outside the class can create an instance. Every member is static, so an instance would
     * carry no data, and because the class is final no subclass can expose a constructor either.
     */
    private R$drawable() {
    }
}
