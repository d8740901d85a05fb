/*
 * Maps drawable resource names to the integer IDs that Android resource lookups take, as a holder
 * of compile-time int constants with no behavior of its own. A caller passes a field such as
 * ic_keyboard_black_24dp to a platform API that loads a drawable, and the platform resolves that
 * number against the packaged resource table. Every value here starts with 0x7f07, so all of them
 * belong to one resource type of the app package. Nothing is mutable, no call order applies, and
 * the class can be neither instantiated nor subclassed.
 */
package com.galvivo.key;

/**
 * Final, and with only a private constructor, so the type serves purely as a namespace. Because
 * each field is a static final int set from a literal, javac copies the number into every class
 * that reads it; changing a value here without recompiling those readers leaves them holding the
 * old ID.
 */
public final class R$drawable {
  /**
   * Read by the standard Android resource ID layout, 0x7f070006 splits into three parts: the top
   * byte 0x7f is the app package, the next byte 0x07 is the resource type, and the low sixteen
   * bits 0x0006 are the entry index within that type.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f070006;
  
  public static final int abc_action_bar_item_background_material=0x7f070007;
  
  public static final int abc_btn_borderless_material=0x7f070008;
  
  public static final int abc_btn_check_material=0x7f070009;
  
  public static final int abc_btn_check_material_anim=0x7f07000a;
  
  public static final int abc_btn_check_to_on_mtrl_000=0x7f07000b;
  
  public static final int abc_btn_check_to_on_mtrl_015=0x7f07000c;
  
  public static final int abc_btn_colored_material=0x7f07000d;
  
  public static final int abc_btn_default_mtrl_shape=0x7f07000e;
  
  public static final int abc_btn_radio_material=0x7f07000f;
  
  public static final int abc_btn_radio_material_anim=0x7f070010;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f070011;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f070012;
  
  /**
   * Within this class the values rise in the same order as the names sort. Here
   * abc_btn_radio_to_on_mtrl_015 at 0x7f070012 is followed by this entry at 0x7f070013. That order
   * is only an observation about the listing, and code should not rely on it.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070013;
  
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070014;
  
  public static final int abc_cab_background_internal_bg=0x7f070015;
  
  public static final int abc_cab_background_top_material=0x7f070016;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f070017;
  
  public static final int abc_control_background_material=0x7f070018;
  
  public static final int abc_dialog_material_background=0x7f070019;
  
  public static final int abc_edit_text_material=0x7f07001a;
  
  public static final int abc_ic_ab_back_material=0x7f07001b;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07001c;
  
  public static final int abc_ic_clear_material=0x7f07001d;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07001e;
  
  public static final int abc_ic_go_search_api_material=0x7f07001f;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070020;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070021;
  
  public static final int abc_ic_menu_overflow_material=0x7f070022;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070023;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070024;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f070025;
  
  public static final int abc_ic_search_api_material=0x7f070026;
  
  public static final int abc_ic_voice_search_api_material=0x7f070027;
  
  public static final int abc_item_background_holo_dark=0x7f070028;
  
  public static final int abc_item_background_holo_light=0x7f070029;
  
  public static final int abc_list_divider_material=0x7f07002a;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f07002b;
  
  public static final int abc_list_focused_holo=0x7f07002c;
  
  public static final int abc_list_longpressed_holo=0x7f07002d;
  
  public static final int abc_list_pressed_holo_dark=0x7f07002e;
  
  public static final int abc_list_pressed_holo_light=0x7f07002f;
  
  /**
   * Long names such as this one are still plain int constants. Because they are constant
   * expressions, they can serve as case labels in a switch that dispatches on a drawable ID.
   */
  public static final int abc_list_selector_background_transition_holo_dark=0x7f070030;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f070031;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f070032;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f070033;
  
  public static final int abc_list_selector_holo_dark=0x7f070034;
  
  public static final int abc_list_selector_holo_light=0x7f070035;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070036;
  
  public static final int abc_popup_background_mtrl_mult=0x7f070037;
  
  public static final int abc_ratingbar_indicator_material=0x7f070038;
  
  public static final int abc_ratingbar_material=0x7f070039;
  
  public static final int abc_ratingbar_small_material=0x7f07003a;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07003b;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f07003c;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f07003d;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f07003e;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f07003f;
  
  public static final int abc_seekbar_thumb_material=0x7f070040;
  
  public static final int abc_seekbar_tick_mark_material=0x7f070041;
  
  public static final int abc_seekbar_track_material=0x7f070042;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f070043;
  
  public static final int abc_spinner_textfield_background_material=0x7f070044;
  
  public static final int abc_star_black_48dp=0x7f070045;
  
  public static final int abc_star_half_black_48dp=0x7f070046;
  
  public static final int abc_switch_thumb_material=0x7f070047;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f070048;
  
  public static final int abc_tab_indicator_material=0x7f070049;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f07004a;
  
  public static final int abc_text_cursor_material=0x7f07004b;
  
  public static final int abc_text_select_handle_left_mtrl=0x7f07004c;
  
  public static final int abc_text_select_handle_middle_mtrl=0x7f07004d;
  
  public static final int abc_text_select_handle_right_mtrl=0x7f07004e;
  
  public static final int abc_textfield_activated_mtrl_alpha=0x7f07004f;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f070050;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070051;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f070052;
  
  public static final int abc_textfield_search_material=0x7f070053;
  
  /**
   * This entry ends the run at index 0x0054, and the next field jumps to 0x0071, a step of 29.
   * Entry indexes are therefore not contiguous, so no ID may be computed by adding an offset to
   * another one.
   */
  public static final int abc_vector_test=0x7f070054;
  
  public static final int avd_hide_password=0x7f070071;
  
  public static final int avd_show_password=0x7f070072;
  
  public static final int btn_checkbox_checked_mtrl=0x7f07007d;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f07007e;
  
  public static final int btn_checkbox_unchecked_mtrl=0x7f07007f;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f070080;
  
  public static final int btn_radio_off_mtrl=0x7f070081;
  
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f070082;
  
  public static final int btn_radio_on_mtrl=0x7f070083;
  
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f070084;
  
  /**
   * A second jump in the numbering: the previous field sits at 0x0084 and this one at 0x00a4, a
   * step of 32. Any table indexed by these values must be sparse or keyed by the full ID.
   */
  public static final int design_fab_background=0x7f0700a4;
  
  public static final int design_ic_visibility=0x7f0700a5;
  
  public static final int design_ic_visibility_off=0x7f0700a6;
  
  public static final int design_password_eye=0x7f0700a7;
  
  public static final int design_snackbar_background=0x7f0700a8;
  
  /**
   * This ID and ic_keyboard_black_24dp differ by exactly one (0x00bf and 0x00c0). The gap from
   * design_snackbar_background at 0x00a8 is 23, so neighbours in name order are not always
   * neighbours in value.
   */
  public static final int ic_clock_black_24dp=0x7f0700bf;
  
  public static final int ic_keyboard_black_24dp=0x7f0700c0;
  
  public static final int ic_mtrl_checked_circle=0x7f0700c1;
  
  public static final int ic_mtrl_chip_checked_black=0x7f0700c2;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f0700c3;
  
  public static final int ic_mtrl_chip_close_circle=0x7f0700c4;
  
  public static final int material_cursor_drawable=0x7f070110;
  
  public static final int material_ic_calendar_black_24dp=0x7f070111;
  
  public static final int material_ic_clear_black_24dp=0x7f070112;
  
  public static final int material_ic_edit_black_24dp=0x7f070113;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f070114;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f070115;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f070116;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f070117;
  
  public static final int material_ic_menu_arrow_down_black_24dp=0x7f070118;
  
  public static final int material_ic_menu_arrow_up_black_24dp=0x7f070119;
  
  /**
   * The mtrl_ group runs without gaps from 0x0123 to 0x012c, ten fields in all. Only fields in
   * this class can be assumed to exist at runtime, even where indexes between them go unused.
   */
  public static final int mtrl_dialog_background=0x7f070123;
  
  public static final int mtrl_dropdown_arrow=0x7f070124;
  
  public static final int mtrl_ic_arrow_drop_down=0x7f070125;
  
  public static final int mtrl_ic_arrow_drop_up=0x7f070126;
  
  public static final int mtrl_ic_cancel=0x7f070127;
  
  public static final int mtrl_ic_error=0x7f070128;
  
  public static final int mtrl_navigation_bar_item_background=0x7f070129;
  
  public static final int mtrl_popupmenu_background=0x7f07012a;
  
  public static final int mtrl_popupmenu_background_dark=0x7f07012b;
  
  public static final int mtrl_tabs_default_indicator=0x7f07012c;
  
  public static final int navigation_empty_icon=0x7f07012d;
  
  /**
   * navigation_empty_icon above is 0x012d and this field is 0x012f, so index 0x012e has no name
   * here. Lookups must pass a declared constant rather than a number built by hand.
   */
  public static final int notification_action_background=0x7f07012f;
  
  public static final int notification_bg=0x7f070130;
  
  public static final int notification_bg_low=0x7f070131;
  
  public static final int notification_bg_low_normal=0x7f070132;
  
  public static final int notification_bg_low_pressed=0x7f070133;
  
  public static final int notification_bg_normal=0x7f070134;
  
  public static final int notification_bg_normal_pressed=0x7f070135;
  
  public static final int notification_icon_background=0x7f070136;
  
  public static final int notification_template_icon_bg=0x7f070137;
  
  public static final int notification_template_icon_low_bg=0x7f070138;
  
  public static final int notification_tile_bg=0x7f070139;
  
  public static final int notify_panel_notification_icon_bg=0x7f07013a;
  
  /**
   * The value climbs from 0x013a on the line above to 0x01df here, a step of 165. The ordering by
   * name still holds across that jump.
   */
  public static final int test_custom_background=0x7f0701df;
  
  /**
   * These two tooltip frame IDs are consecutive, 0x01eb and 0x01ec, and tooltip_frame_light holds
   * the highest value in the class.
   */
  public static final int tooltip_frame_dark=0x7f0701eb;
  
  public static final int tooltip_frame_light=0x7f0701ec;
  
  /**
   * Private, with no other constructor declared, so no instance of the holder can be made; every
   * member is reached statically through the class name.
   */
  private R$drawable() {}
}
