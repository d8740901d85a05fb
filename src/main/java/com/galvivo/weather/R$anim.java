/*
 * Holds integer identifiers for animation resources as public static final int constants, one per
 * animation name, so code can pass a named id to Android resource-loading calls instead of a raw
 * number. The class has no state and no behavior beyond these constants, and nothing needs to be
 * called first. Each value is a compile-time constant, so Java copies it into every caller when
 * that caller is compiled.
 */
package com.galvivo.weather;

/**
 * The names run in alphabetical order, and each value is one greater than the one before it. For
 * example, abc_fade_in is 0x7f010000 and abc_fade_out is 0x7f010001, so no two constants share an
 * id. Callers hold their own copies of these numbers, so a number changed here only reaches a
 * caller after that caller is rebuilt.
 */
public final class R$anim {
  public static final int abc_fade_in=0x7f010000;
  public static final int abc_fade_out=0x7f010001;
  public static final int abc_grow_fade_in_from_bottom=0x7f010002;
  public static final int abc_popup_enter=0x7f010003;
  public static final int abc_popup_exit=0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
  public static final int abc_slide_in_bottom=0x7f010006;
  public static final int abc_slide_in_top=0x7f010007;
  public static final int abc_slide_out_bottom=0x7f010008;
  public static final int abc_slide_out_top=0x7f010009;
  public static final int abc_tooltip_enter=0x7f01000a;
  public static final int abc_tooltip_exit=0x7f01000b;
  public static final int anim_loading_normal=0x7f01000c;
  public static final int anim_marquee_in=0x7f01000d;
  public static final int anim_marquee_out=0x7f01000e;
  public static final int anim_windmill_rotation=0x7f01000f;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation=0x7f010010;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation=0x7f010011;
  public static final int btn_checkbox_to_checked_icon_null_animation=0x7f010012;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f010013;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010014;
  public static final int btn_checkbox_to_unchecked_icon_null_animation=0x7f010015;
  public static final int btn_radio_to_off_mtrl_dot_group_animation=0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010017;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010018;
  public static final int btn_radio_to_on_mtrl_dot_group_animation=0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation=0x7f01001a;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f01001b;
  public static final int design_bottom_sheet_slide_in=0x7f01001c;
  public static final int design_bottom_sheet_slide_out=0x7f01001d;
  public static final int design_snackbar_in=0x7f01001e;
  public static final int design_snackbar_out=0x7f01001f;
  public static final int fragment_fast_out_extra_slow_in=0x7f010020;
  public static final int mtrl_bottom_sheet_slide_in=0x7f010021;
  public static final int mtrl_bottom_sheet_slide_out=0x7f010022;
  public static final int mtrl_card_lowers_interpolator=0x7f010023;
  public static final int picture_anim_album_dismiss=0x7f010024;
  public static final int picture_anim_album_show=0x7f010025;
  public static final int picture_anim_anticipate_interpolator=0x7f010026;
  public static final int picture_anim_down_out=0x7f010027;
  public static final int picture_anim_enter=0x7f010028;
  public static final int picture_anim_exit=0x7f010029;
  public static final int picture_anim_fade_in=0x7f01002a;
  public static final int picture_anim_fade_out=0x7f01002b;
  public static final int picture_anim_modal_in=0x7f01002c;
  public static final int picture_anim_modal_out=0x7f01002d;
  public static final int picture_anim_overshoot_interpolator=0x7f01002e;
  public static final int picture_anim_up_in=0x7f01002f;
  public static final int ucrop_anim_fade_in=0x7f010030;
  public static final int ucrop_close=0x7f010031;
  public static final int ucrop_loader_circle_path=0x7f010032;
  public static final int ucrop_loader_circle_scale=0x7f010033;
  public static final int xupdate_app_window_in=0x7f010034;
  /**
   * The last entry is 0x7f010035, which is 53 above the first, so the run holds 54 constants with
   * no gaps.
   */
  public static final int xupdate_app_window_out=0x7f010035;

  /**
   * A private constructor on a final class means the class can never be instantiated or
   * subclassed. It serves only as a namespace for the constants.
   */
  private R$anim() {}
}
