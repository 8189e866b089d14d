/*
 * Holds named int constants only, with values from 2131099649 to 2131099734, a block that does not
 * overlap the other four constant classes. Each field is a compile-time constant that is inlined
 * into referencing code. Declaration order follows the names' character order, and the values
 * ascend with it, skipping some numbers such as 2131099651 and 2131099652 between
 * c_arrow_black_left_selector_night and kg_comment_input_bg_night.
 */
package tv.yixia.tube.resource;

public final class DrawableRes {
    public static final int bb_swipe_shadow_left = 2131099649;
    public static final int c_arrow_black_left_selector_night = 2131099650;
    public static final int kg_comment_input_bg_night = 2131099653;
    public static final int kg_dislike_check_bg_down_night = 2131099654;
    public static final int kg_dislike_check_bg_night = 2131099655;
    public static final int kg_dislike_check_bg_up_night = 2131099656;
    public static final int kg_index_custom_menu_item_bg_night = 2131099657;
    public static final int kg_index_menu_btn_in_night = 2131099658;
    public static final int kg_index_menu_btn_out_night = 2131099659;
    public static final int kg_interest_item_bg_night = 2131099660;
    public static final int kg_interest_item_bg_selected_night = 2131099661;
    /**
     * The 25 kg_pull_refresh_ entries from 0000 to 0024 take consecutive values with no gap, so
     * the entry with suffix n equals 2131099662 + n. For example, 0010 gives 2131099672 and 0024
     * gives 2131099686.
     */
    public static final int kg_pull_refresh_0000 = 2131099662;
    public static final int kg_pull_refresh_0001 = 2131099663;
    public static final int kg_pull_refresh_0002 = 2131099664;
    public static final int kg_pull_refresh_0003 = 2131099665;
    public static final int kg_pull_refresh_0004 = 2131099666;
    public static final int kg_pull_refresh_0005 = 2131099667;
    public static final int kg_pull_refresh_0006 = 2131099668;
    public static final int kg_pull_refresh_0007 = 2131099669;
    public static final int kg_pull_refresh_0008 = 2131099670;
    public static final int kg_pull_refresh_0009 = 2131099671;
    public static final int kg_pull_refresh_0010 = 2131099672;
    public static final int kg_pull_refresh_0011 = 2131099673;
    public static final int kg_pull_refresh_0012 = 2131099674;
    public static final int kg_pull_refresh_0013 = 2131099675;
    public static final int kg_pull_refresh_0014 = 2131099676;
    public static final int kg_pull_refresh_0015 = 2131099677;
    public static final int kg_pull_refresh_0016 = 2131099678;
    public static final int kg_pull_refresh_0017 = 2131099679;
    public static final int kg_pull_refresh_0018 = 2131099680;
    public static final int kg_pull_refresh_0019 = 2131099681;
    public static final int kg_pull_refresh_0020 = 2131099682;
    public static final int kg_pull_refresh_0021 = 2131099683;
    public static final int kg_pull_refresh_0022 = 2131099684;
    public static final int kg_pull_refresh_0023 = 2131099685;
    public static final int kg_pull_refresh_0024 = 2131099686;
    public static final int kg_selector_bg_night = 2131099687;
    public static final int kg_selector_cancel_night = 2131099688;
    public static final int kg_task_center_retry_btn_bg_night = 2131099689;
    /**
     * The value 2131099690 is skipped before this field, after kg_task_center_retry_btn_bg_night,
     * so the kg_ group and the notification_ group are not contiguous.
     */
    public static final int notification_action_background = 2131099691;
    public static final int notification_bg = 2131099692;
    public static final int notification_bg_low = 2131099693;
    public static final int notification_bg_low_normal = 2131099694;
    public static final int notification_bg_low_pressed = 2131099695;
    public static final int notification_bg_normal = 2131099696;
    public static final int notification_bg_normal_pressed = 2131099697;
    public static final int notification_icon_background = 2131099698;
    public static final int notification_template_icon_bg = 2131099699;
    public static final int notification_template_icon_low_bg = 2131099700;
    public static final int notification_tile_bg = 2131099701;
    public static final int notify_panel_notification_icon_bg = 2131099702;
    public static final int pull_down_refreshing_anim_dmodel = 2131099703;
    public static final int tb_common_back_black = 2131099705;
    public static final int tb_common_back_white = 2131099706;
    public static final int tb_common_btn_click_bg_selector = 2131099707;
    public static final int tb_common_design_click_point = 2131099708;
    /**
     * This field shares its name with a ColorRes field but holds a different value (2131099712
     * here, 2130968603 there). Importing both statically by simple name makes the bare name
     * ambiguous, and using it is then a compile error.
     */
    public static final int tb_common_nav_title_color = 2131099712;
    public static final int tb_no_data_tip_icon = 2131099722;
    public static final int tb_no_net_tip_icon = 2131099723;
    public static final int tb_sliding_default_tab_bg_selector = 2131099732;
    public static final int tb_tip_btn_confirm_bg = 2131099733;
    /**
     * tb_transparent likewise shares its name with a ColorRes field (2130968607) while holding
     * 2131099734, the highest value in this class.
     */
    public static final int tb_transparent = 2131099734;
}
