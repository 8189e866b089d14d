/*
 * Holds int constants for the listed names, one unbroken run from 2131492869 to 2131492885 with
 * one value per field. Names starting with an uppercase letter come first because the list follows
 * character-code order, and the values follow that order too.
 */
package tv.yixia.tube.player;

public final class StyleIds {

  public static final int TextAppearance_Compat_Notification                         = 2131492869;
  public static final int TextAppearance_Compat_Notification_Info                    = 2131492870;
  public static final int TextAppearance_Compat_Notification_Info_Media               = 2131492871;
  public static final int TextAppearance_Compat_Notification_Line2                   = 2131492872;
  public static final int TextAppearance_Compat_Notification_Line2_Media              = 2131492873;
  public static final int TextAppearance_Compat_Notification_Media                    = 2131492874;
  public static final int TextAppearance_Compat_Notification_Time                     = 2131492875;
  public static final int TextAppearance_Compat_Notification_Time_Media               = 2131492876;
  public static final int TextAppearance_Compat_Notification_Title                    = 2131492877;
  public static final int TextAppearance_Compat_Notification_Title_Media              = 2131492878;
  public static final int Widget_Compat_NotificationActionContainer                   = 2131492879;
  public static final int Widget_Compat_NotificationActionText                        = 2131492880;
  public static final int Widget_Support_CoordinatorLayout                            = 2131492881;
  public static final int tp_TB_Theme_Swipe_Back                                      = 2131492882;
  public static final int video_popup_toast_anim                                      = 2131492883;
  /**
   * This is the only blank final here. The static block sets it to 2131492884, between
   * video_popup_toast_anim (2131492883) and video_vertical_progressBar (2131492885), so no number
   * in the run is skipped.
   */
  public static final int video_style_dialog_progress;
  public static final int video_vertical_progressBar                                  = 2131492885;

  // Assigned here, so it is not a compile-time constant and is not inlined by callers.
  static {
    video_style_dialog_progress = 2131492884;
  }

}
