/*
 * Maps each name to a fixed int, with most values written as constant initializers. Four values
 * are filled in by the static block, so callers read those at run time rather than copying them at
 * compile time. Fields are in name order and values rise with them, from 2131296256 to 2131296320,
 * skipping some numbers.
 */
package tv.yixia.tube.player;

public final class LayoutIds {

  public static final int bb_bulr_view_ui                       = 2131296256;
  public static final int bb_listview_header_v2                 = 2131296257;
  public static final int bb_msg_recyclerview_list_footer_end   = 2131296258;
  public static final int bb_recyclerview_list_footer           = 2131296259;
  public static final int bb_recyclerview_list_footer_end       = 2131296260;
  public static final int bb_recyclerview_list_footer_loading   = 2131296261;
  public static final int bb_recyclerview_list_footer_network_error = 2131296262;

  /**
   * Numbering skips 2131296263 and 2131296264 between the bb_ group, which ends at 2131296262, and
   * this field.
   */
  public static final int notification_action                   = 2131296265;
  public static final int notification_action_tombstone         = 2131296266;
  public static final int notification_media_action             = 2131296267;
  public static final int notification_media_cancel_action      = 2131296268;
  public static final int notification_template_big_media        = 2131296269;

  public static final int notification_template_big_media_custom = 2131296270;
  public static final int notification_template_big_media_narrow = 2131296271;
  public static final int notification_template_big_media_narrow_custom = 2131296272;
  public static final int notification_template_custom_big      = 2131296273;
  public static final int notification_template_icon_group      = 2131296274;
  public static final int notification_template_lines_media     = 2131296275;
  public static final int notification_template_media           = 2131296276;
  public static final int notification_template_media_custom    = 2131296277;
  public static final int notification_template_part_chronometer = 2131296278;
  public static final int notification_template_part_time       = 2131296279;

  public static final int tb_common_action_bar                  = 2131296280;
  public static final int tb_common_layout_tab                  = 2131296282;
  public static final int tb_common_tip_ly                      = 2131296283;
  /**
   * Values jump from 2131296283 to 2131296308 here, and the next field holds 2131296315, so no
   * field holds the numbers in between.
   */
  public static final int tb_slide_view_item                    = 2131296308;

  /**
   * Blank final set to 2131296315 in the static block. Like the other three blank finals here, it
   * cannot be a switch case label, and reading it triggers initialization of this class.
   */
  public static final int tp_video_layout_standard;
  public static final int video_brightness;
  public static final int video_layout_custom                   = 2131296317;
  public static final int video_layout_normal                   = 2131296318;
  public static final int video_progress_dialog;
  public static final int video_volume_dialog;

  // Assigned here, so these are not compile-time constants and are not inlined by callers.
  static {
    tp_video_layout_standard = 2131296315;
    video_brightness         = 2131296316;
    video_progress_dialog    = 2131296319;
    video_volume_dialog      = 2131296320;
  }
}
