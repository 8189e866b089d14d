/*
 * Assigns a fixed int to each name, with values rising in the same order as the names, from
 * 2131427328 to 2131427378. no_url and the three tips_not_wifi fields are set in the static block,
 * so only those are read from this class at run time instead of being compiled into the caller.
 */
package tv.yixia.tube.player;

public final class StringIds {

  public static final int app_name                           = 2131427328;
  public static final int bb_list_empty                      = 2131427329;
  public static final int bb_list_footer_end                 = 2131427330;
  public static final int bb_list_footer_loading             = 2131427331;
  public static final int bb_list_footer_network_error       = 2131427332;
  public static final int bb_list_refresh                    = 2131427333;
  public static final int bb_list_refresh_complete           = 2131427334;
  /**
   * There is a gap before this field: bb_list_refresh_complete is 2131427334 and jump_ad is
   * 2131427339.
   */
  public static final int jump_ad                            = 2131427339;
  public static final int kg_ellipsize_end_placeholder_string = 2131427340;
  public static final int no_net                             = 2131427341;
  public static final int no_url;
  public static final int pull_to_refresh                    = 2131427343;
  public static final int pull_to_refresh2                   = 2131427344;
  public static final int refreshing                         = 2131427345;
  public static final int refreshing2                        = 2131427346;
  public static final int release_to_refresh                 = 2131427347;
  public static final int release_to_refresh2                = 2131427348;
  public static final int status_bar_notification_info_overflow = 2131427349;
  /**
   * Values jump from 2131427349 to 2131427374 here. The static block then continues with
   * 2131427376 to 2131427378 for the last three fields.
   */
  public static final int tip_click_to_retry                 = 2131427374;
  public static final int tip_no_net_click_to_retry          = 2131427375;
  public static final int tips_not_wifi;
  public static final int tips_not_wifi_cancel;
  public static final int tips_not_wifi_confirm;

  // Assigned here, so these are not compile-time constants and are not inlined by callers.
  static {
    no_url                = 2131427342;
    tips_not_wifi         = 2131427376;
    tips_not_wifi_cancel  = 2131427377;
    tips_not_wifi_confirm = 2131427378;
  }

}
