/*
 * Holds 102 public static final int constants in a final class with no methods and no state, so it
 * serves only as a table of names for numbers. The values rise by one in listing order from
 * 2131361792 to 2131361894, and no name here maps to 2131361817. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it. A changed number therefore
 * reaches callers only after they are recompiled too.
 */
package tv.yixia.tube.resource;

/**
 * Everything is reached through the static names, for example DrawableIds.kg_add_night, which
 * reads as 2131361821.
 */
public final class DrawableIds {
  /**
   * These four names differ only in their number suffix and hold the consecutive values 2131361792
   * to 2131361795, in suffix order.
   */
  public static final int bb_audio_float_01_night = 2131361792;
  public static final int bb_audio_float_02_night = 2131361793;
  public static final int bb_audio_float_03_night = 2131361794;
  public static final int bb_audio_float_04_night = 2131361795;
  public static final int bb_audio_img_night = 2131361796;
  public static final int bb_friend_publish_icon_night = 2131361797;
  public static final int bb_news_details_more_night = 2131361798;
  public static final int bobo_game_icon_night = 2131361799;
  public static final int bobo_p2p_icon_night = 2131361800;
  public static final int bobo_trade_icon_night = 2131361801;
  /**
   * This name and the next differ only by the 2 before _night, but they are separate constants:
   * left2 holds 2131361802, one below the plain name's 2131361803.
   */
  public static final int c_arrow_black_left2_night = 2131361802;
  public static final int c_arrow_black_left_night = 2131361803;
  public static final int common_btn_add_follow_night = 2131361804;
  public static final int common_btn_comment_night = 2131361805;
  public static final int common_btn_following_night = 2131361806;
  public static final int common_btn_like_middle_night = 2131361807;
  public static final int common_btn_like_middle_tiny_night = 2131361808;
  public static final int common_btn_share_night = 2131361809;
  public static final int common_dislike_block_key_night = 2131361810;
  public static final int common_dislike_block_night = 2131361811;
  public static final int common_dislike_close_night = 2131361812;
  public static final int common_dislike_feed_close_night = 2131361813;
  public static final int common_dislike_feedback_edit_icon_night = 2131361814;
  public static final int common_dislike_feedback_night = 2131361815;
  public static final int follow_more_arrow_down_night = 2131361816;
  /**
   * The run skips a value here: the constant above holds 2131361816 and this one 2131361818, so
   * 2131361817 has no name in this class.
   */
  public static final int kg_add_comments_night = 2131361818;
  public static final int kg_add_dislike_active_night = 2131361819;
  public static final int kg_add_dislike_inactive_night = 2131361820;
  public static final int kg_add_night = 2131361821;
  public static final int kg_add_share_night = 2131361822;
  public static final int kg_details_download_finish_night = 2131361823;
  public static final int kg_details_download_night = 2131361824;
  public static final int kg_details_page_more_night = 2131361825;
  public static final int kg_details_see_more_night = 2131361826;
  public static final int kg_details_support_inactive_night = 2131361827;
  public static final int kg_gdt_ad_logo_night = 2131361828;
  public static final int kg_index_tab_add_night = 2131361829;
  public static final int kg_index_tab_close_night = 2131361830;
  public static final int kg_index_tab_menu_arr_night = 2131361831;
  public static final int kg_index_tab_menu_night = 2131361832;
  public static final int kg_index_tab_new_night = 2131361833;
  public static final int kg_main_tab_btn_task_night = 2131361834;
  public static final int kg_main_task_head_night = 2131361835;
  /**
   * The eight menu names run from 1 to 8 and their values from 2131361836 to 2131361843, so suffix
   * n holds 2131361835 + n; for example, kg_menu_icon_5_night is 2131361840.
   */
  public static final int kg_menu_icon_1_night = 2131361836;
  public static final int kg_menu_icon_2_night = 2131361837;
  public static final int kg_menu_icon_3_night = 2131361838;
  public static final int kg_menu_icon_4_night = 2131361839;
  public static final int kg_menu_icon_5_night = 2131361840;
  public static final int kg_menu_icon_6_night = 2131361841;
  public static final int kg_menu_icon_7_night = 2131361842;
  public static final int kg_menu_icon_8_night = 2131361843;
  public static final int kg_mine_del_night = 2131361844;
  public static final int kg_mine_msg_night = 2131361845;
  public static final int kg_mine_setting_night = 2131361846;
  public static final int kg_operation_collect_night = 2131361847;
  public static final int kg_page_close_icon_night = 2131361848;
  /**
   * This name and the next differ by a single letter, titlebar against titlebare, yet they hold
   * different values, 2131361849 and 2131361850. A reference must use the exact spelling to get
   * the intended number.
   */
  public static final int kg_titlebar_share_night = 2131361849;
  public static final int kg_titlebare_share_night = 2131361850;
  public static final int kg_user_info_down_night = 2131361851;
  public static final int kg_user_info_feedbacks_night = 2131361852;
  public static final int kg_user_info_history_night = 2131361853;
  public static final int kg_user_info_like_night = 2131361854;
  public static final int kg_user_info_my_video_night = 2131361855;
  public static final int kg_user_info_notice2_night = 2131361856;
  public static final int kg_user_info_notice_night = 2131361857;
  public static final int kg_user_info_settings_night = 2131361858;
  public static final int kg_v1_share_delete_night = 2131361859;
  public static final int kg_v1_share_dislike_night = 2131361860;
  public static final int kg_v1_share_download_night = 2131361861;
  public static final int kg_v1_share_download_p_night = 2131361862;
  public static final int kg_v1_share_email_night = 2131361863;
  public static final int kg_v1_share_fav_night = 2131361864;
  public static final int kg_v1_share_like_night = 2131361865;
  public static final int kg_v1_share_link_night = 2131361866;
  public static final int kg_v1_share_more_night = 2131361867;
  public static final int kg_v1_share_msm_night = 2131361868;
  public static final int kg_v1_share_report_night = 2131361869;
  public static final int kg_v1_share_video_dislike_night = 2131361870;
  public static final int kg_v1_square_ad_app_download_night = 2131361871;
  public static final int kg_v1_square_ad_call_phone_night = 2131361872;
  public static final int kg_v1_square_ad_see_detail_night = 2131361873;
  public static final int kg_window_close_icon_night = 2131361874;
  public static final int main_tab_item_game_img_select_night = 2131361875;
  public static final int main_tab_item_user_channel_img_night = 2131361876;
  public static final int mine_arrow_black_right_night = 2131361877;
  public static final int mine_free_flow_icon_night = 2131361878;
  /**
   * This is the only name in the class that does not end in _night, yet its value, 2131361879,
   * still falls in the one-by-one run between its neighbours.
   */
  public static final int mine_user_default_head_dmodel = 2131361879;
  public static final int mine_user_default_head_night = 2131361880;
  public static final int poly_v2_arrow_buttom_normal_night = 2131361881;
  public static final int poly_v2_home_search_night = 2131361882;
  public static final int poly_v2_tab_answer_night = 2131361883;
  public static final int poly_v2_tab_focus_night = 2131361884;
  public static final int poly_v2_tab_follow_night = 2131361885;
  public static final int poly_v2_tab_friend_night = 2131361886;
  public static final int poly_v2_tab_home_night = 2131361887;
  public static final int poly_v2_tab_index_red_night = 2131361888;
  public static final int poly_v2_tab_svkk_night = 2131361889;
  public static final int poly_v2_tab_user_night = 2131361890;
  public static final int red_packet_add_master_icon_night = 2131361891;
  public static final int red_packet_daily_task_icon_night = 2131361892;
  public static final int red_packet_receiving_disciples_icon_night = 2131361893;
  /**
   * This is the highest value in the class. Every value from 2131361792 up to this one, except
   * 2131361817, is used exactly once, so no two names share a number.
   */
  public static final int red_packet_wallet_icon_night = 2131361894;
}
