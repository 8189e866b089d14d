/*
 * Holds seventeen named int compile-time constants in a final, state-free class. Their values
 * ascend with listing order but leave gaps; for example, 2131427335 to 2131427339 are not assigned
 * between bb_list_refresh_complete and kg_ellipsize_end_placeholder_string.
 */
package tv.yixia.tube.resource;

public final class StringIds {
  public static final int app_name = 2131427328;
  public static final int bb_list_empty = 2131427329;
  public static final int bb_list_footer_end = 2131427330;
  public static final int bb_list_footer_loading = 2131427331;
  public static final int bb_list_footer_network_error = 2131427332;
  public static final int bb_list_refresh = 2131427333;
  public static final int bb_list_refresh_complete = 2131427334;
  public static final int kg_ellipsize_end_placeholder_string = 2131427340;
  public static final int pull_to_refresh = 2131427343;
  public static final int pull_to_refresh2 = 2131427344;
  public static final int refreshing = 2131427345;
  public static final int refreshing2 = 2131427346;
  public static final int release_to_refresh = 2131427347;
  public static final int release_to_refresh2 = 2131427348;
  public static final int status_bar_notification_info_overflow = 2131427349;
  /**
   * The values jump here from 2131427349 to 2131427374, so the two retry names sit 25 above the
   * entry before them.
   */
  public static final int tip_click_to_retry = 2131427374;
  public static final int tip_no_net_click_to_retry = 2131427375;
}
