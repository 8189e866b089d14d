/*
 * Gives each name below a fixed int value that other code can refer to by field name instead of
 * writing the number itself. Most fields are constant variables, so the Java compiler copies their
 * values into every class that reads them. Nine are blank finals filled in by the static block at
 * the end, so readers fetch those from this class at run time, and the first such read triggers
 * its initialization. Fields are listed in name order, their values rise in that same order, no
 * value repeats, and some numbers in the range are skipped.
 */
package tv.yixia.tube.player;

/**
 * Declared final with no declared constructor, so it cannot be subclassed; the compiler still
 * supplies a default public constructor, which gives an instance with no state of its own.
 */
public final class DrawableIds {

  /**
   * This is the lowest value in the class. Values rise with the field order, but no code enforces
   * that order or uniqueness, so two fields given the same number would compile and look the same
   * to callers.
   */
  public static final int bb_swipe_shadow_left             = 2131099649;
  public static final int c_arrow_black_left_selector_night = 2131099650;
  /**
   * The sequence skips 2131099652 here: empty_drawable is 2131099651 and the next field is
   * 2131099653.
   */
  public static final int empty_drawable                   = 2131099651;
  public static final int kg_comment_input_bg_night        = 2131099653;
  public static final int kg_dislike_check_bg_down_night   = 2131099654;
  public static final int kg_dislike_check_bg_night        = 2131099655;
  public static final int kg_dislike_check_bg_up_night     = 2131099656;
  public static final int kg_index_custom_menu_item_bg_night = 2131099657;
  public static final int kg_index_menu_btn_in_night       = 2131099658;
  public static final int kg_index_menu_btn_out_night      = 2131099659;

  public static final int kg_interest_item_bg_night        = 2131099660;
  public static final int kg_interest_item_bg_selected_night = 2131099661;
  /**
   * The 25 fields kg_pull_refresh_0000 through kg_pull_refresh_0024 take the consecutive values
   * 2131099662 to 2131099686, so the field with suffix n equals 2131099662 + n. For n = 10 that
   * gives 2131099672, the value of kg_pull_refresh_0010.
   */
  public static final int kg_pull_refresh_0000             = 2131099662;
  public static final int kg_pull_refresh_0001             = 2131099663;
  public static final int kg_pull_refresh_0002             = 2131099664;
  public static final int kg_pull_refresh_0003             = 2131099665;
  public static final int kg_pull_refresh_0004             = 2131099666;
  public static final int kg_pull_refresh_0005             = 2131099667;
  public static final int kg_pull_refresh_0006             = 2131099668;
  public static final int kg_pull_refresh_0007             = 2131099669;
  public static final int kg_pull_refresh_0008             = 2131099670;
  public static final int kg_pull_refresh_0009             = 2131099671;
  public static final int kg_pull_refresh_0010             = 2131099672;
  public static final int kg_pull_refresh_0011             = 2131099673;
  public static final int kg_pull_refresh_0012             = 2131099674;
  public static final int kg_pull_refresh_0013             = 2131099675;
  public static final int kg_pull_refresh_0014             = 2131099676;
  public static final int kg_pull_refresh_0015             = 2131099677;
  public static final int kg_pull_refresh_0016             = 2131099678;
  public static final int kg_pull_refresh_0017             = 2131099679;
  public static final int kg_pull_refresh_0018             = 2131099680;
  public static final int kg_pull_refresh_0019             = 2131099681;
  public static final int kg_pull_refresh_0020             = 2131099682;
  public static final int kg_pull_refresh_0021             = 2131099683;
  public static final int kg_pull_refresh_0022             = 2131099684;
  public static final int kg_pull_refresh_0023             = 2131099685;
  public static final int kg_pull_refresh_0024             = 2131099686;
  public static final int kg_selector_bg_night             = 2131099687;
  public static final int kg_selector_cancel_night         = 2131099688;
  public static final int kg_task_center_retry_btn_bg_night = 2131099689;
  /**
   * Blank final: it has no initializer, so it must be assigned exactly once in the static block
   * below or the class will not compile. It is not a constant expression, so unlike its neighbours
   * it cannot appear as a switch case label or an annotation element.
   */
  public static final int lock;
  public static final int notification_action_background   = 2131099691;
  public static final int notification_bg                  = 2131099692;
  public static final int notification_bg_low              = 2131099693;
  public static final int notification_bg_low_normal       = 2131099694;
  public static final int notification_bg_low_pressed      = 2131099695;
  public static final int notification_bg_normal           = 2131099696;
  public static final int notification_bg_normal_pressed   = 2131099697;
  public static final int notification_icon_background     = 2131099698;
  public static final int notification_template_icon_bg    = 2131099699;
  public static final int notification_template_icon_low_bg = 2131099700;
  public static final int notification_tile_bg             = 2131099701;
  public static final int notify_panel_notification_icon_bg = 2131099702;
  public static final int pull_down_refreshing_anim_dmodel = 2131099703;
  /**
   * Numbering jumps from 2131099703 to 2131099705 here, and the tb_ and tp_ groups that follow
   * have further gaps, for example 2131099708 to 2131099712 and 2131099734 to 2131099743.
   */
  public static final int tb_common_back_black             = 2131099705;
  public static final int tb_common_back_white             = 2131099706;
  public static final int tb_common_btn_click_bg_selector  = 2131099707;
  public static final int tb_common_design_click_point     = 2131099708;
  public static final int tb_common_nav_title_color        = 2131099712;
  public static final int tb_fullscreen_back2normal        = 2131099716;
  public static final int tb_next_big                      = 2131099721;
  public static final int tb_no_data_tip_icon              = 2131099722;
  public static final int tb_no_net_tip_icon               = 2131099723;
  public static final int tb_play_big                      = 2131099724;
  public static final int tb_sliding_default_tab_bg_selector = 2131099732;
  public static final int tb_tip_btn_confirm_bg            = 2131099733;
  public static final int tb_transparent                   = 2131099734;
  public static final int tp_black_drawable                = 2131099743;
  public static final int tp_float_play_icon               = 2131099744;
  /**
   * This field and the next get 2131099746 and 2131099747 in the static block. They sit between
   * tp_float_play_icon (2131099744) and tp_light_high (2131099748), which keeps the rising order.
   */
  public static final int tp_fullscreen2normal;
  public static final int tp_fullscreen_icon;
  public static final int tp_light_high                    = 2131099748;
  public static final int tp_light_low                     = 2131099749;
  public static final int tp_next_big                      = 2131099750;
  public static final int tp_next_lit                      = 2131099751;
  public static final int tp_pause_big                     = 2131099752;
  public static final int tp_pause_lit                     = 2131099753;
  public static final int tp_play_big                      = 2131099754;
  public static final int tp_play_control_dot              = 2131099755;
  public static final int tp_play_lit                      = 2131099756;
  public static final int tp_play_record_progress          = 2131099757;
  public static final int tp_pre_big                       = 2131099758;
  public static final int tp_pre_lit                       = 2131099759;
  public static final int tp_pull_down_icon                = 2131099760;
  public static final int tp_pull_down_white_icon          = 2131099761;
  public static final int tp_select_black                  = 2131099762;
  public static final int tp_select_white                  = 2131099763;
  /**
   * Set to 2131099764 below, filling the slot between tp_select_white (2131099763) and
   * tp_video_progress (2131099765).
   */
  public static final int tp_unlock;
  public static final int tp_video_progress                = 2131099765;
  public static final int tp_video_seek_progress           = 2131099766;
  public static final int tp_video_seek_thumb_normal       = 2131099767;
  public static final int tp_video_seek_thumb_pressed      = 2131099768;
  public static final int tp_video_seek_thumb_selector     = 2131099769;
  public static final int tp_volume_close                  = 2131099770;
  public static final int tp_volume_high                   = 2131099771;
  public static final int tp_volume_low                    = 2131099772;
  public static final int tp_volume_middle                 = 2131099773;
  public static final int video_back                       = 2131099774;
  public static final int video_backward_icon;
  public static final int video_brightness_6_white_36dp    = 2131099776;
  /**
   * These are three consecutive blank finals. The static block gives them 2131099777, 2131099778
   * and 2131099779, between video_brightness_6_white_36dp and video_dialog_progress.
   */
  public static final int video_click_error_selector;
  public static final int video_click_pause_selector;
  public static final int video_click_play_selector;
  public static final int video_dialog_progress            = 2131099780;
  public static final int video_dialog_progress_bg         = 2131099781;
  public static final int video_error_normal               = 2131099782;
  public static final int video_error_pressed              = 2131099783;
  public static final int video_forward_icon;
  public static final int video_jump_btn_bg                = 2131099785;
  public static final int video_loading                    = 2131099786;
  public static final int video_loading_bg                 = 2131099787;
  public static final int video_pause_normal               = 2131099788;
  public static final int video_pause_pressed              = 2131099789;
  public static final int video_play_normal                = 2131099790;
  public static final int video_play_pressed               = 2131099791;
  public static final int video_small_close                = 2131099792;
  public static final int video_title_bg                   = 2131099793;
  public static final int video_volume_icon                = 2131099794;
  /**
   * This is the highest value in the class, so a field added after it in name order needs a larger
   * number to keep values rising.
   */
  public static final int video_volume_progress_bg         = 2131099795;

  // Assigned here, so these are not compile-time constants and are not inlined by callers.
  static {
    // Runs once, during class initialization, which reading any of these nine fields triggers if
    // it has not yet happened. A caller reading lock therefore sees whatever this class holds at
    // run time. A caller reading a constant field such as empty_drawable keeps the number it was
    // compiled with (2131099651) until that caller is recompiled.
    lock                       = 2131099690;
    tp_fullscreen2normal       = 2131099746;
    tp_fullscreen_icon         = 2131099747;
    tp_unlock                  = 2131099764;
    video_backward_icon        = 2131099775;
    video_click_error_selector = 2131099777;
    video_click_pause_selector = 2131099778;
    video_click_play_selector  = 2131099779;
    // This is the last assignment. Each blank final above must be assigned exactly once in this
    // block, so removing a line or assigning a field twice is a compile error.
    video_forward_icon         = 2131099784;
  }

}
