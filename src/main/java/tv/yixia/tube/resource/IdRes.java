/*
 * Holds named int constants only, with values from 2131165184 to 2131165386 in a block that does
 * not overlap the other four constant classes. As compile-time constants they are copied into any
 * class that reads them and can serve as switch case labels. Names are in character-code order
 * with upper case first, and the values ascend with that order while leaving many numbers
 * unassigned.
 */
package tv.yixia.tube.resource;

public final class IdRes {
    /**
     * The upper-case names take the lowest values, 2131165184 to 2131165191. Java names are
     * case-sensitive, so BOTTOM, NONE, NORMAL and TOP are separate fields from bottom, none,
     * normal and top further down, each with its own value (NONE is 2131165187, none is
     * 2131165258).
     */
    public static final int BLOCK = 2131165184;
    public static final int BOTH = 2131165185;
    public static final int BOTTOM = 2131165186;
    public static final int NONE = 2131165187;
    public static final int NORMAL = 2131165188;
    public static final int SELECT = 2131165189;
    public static final int TOP = 2131165190;
    public static final int TRIANGLE = 2131165191;
    public static final int action0 = 2131165192;
    public static final int action_container = 2131165193;
    public static final int action_divider = 2131165194;
    public static final int action_image = 2131165195;
    public static final int action_text = 2131165196;
    public static final int actions = 2131165197;
    /**
     * Six values, 2131165198 to 2131165203, are skipped between actions and async, so a field's
     * position in the class cannot be turned into its value.
     */
    public static final int async = 2131165204;
    public static final int bb_refresh_head_ly = 2131165207;
    public static final int blocking = 2131165208;
    public static final int blurredview_blurred_img = 2131165209;
    public static final int blurredview_blurred_shadow = 2131165210;
    public static final int blurredview_origin_img = 2131165211;
    public static final int bottom = 2131165212;
    public static final int bottom_to_top = 2131165213;
    public static final int cancel_action = 2131165214;
    public static final int chronometer = 2131165218;
    public static final int delete = 2131165222;
    public static final int end = 2131165226;
    public static final int end_padder = 2131165227;
    public static final int end_viewstub = 2131165228;
    public static final int forever = 2131165232;
    public static final int holder = 2131165234;
    public static final int icon = 2131165235;
    public static final int icon_group = 2131165236;
    public static final int info = 2131165239;
    public static final int italic = 2131165240;
    public static final int item_touch_helper_previous_elevation = 2131165241;
    public static final int left = 2131165242;
    public static final int left_to_right = 2131165243;
    public static final int line1 = 2131165244;
    public static final int line3 = 2131165245;
    public static final int linear = 2131165246;
    public static final int loading_end_text = 2131165248;
    public static final int loading_progressbar = 2131165249;
    public static final int loading_text = 2131165250;
    public static final int loading_view = 2131165251;
    public static final int loading_viewstub = 2131165252;
    public static final int media_actions = 2131165254;
    public static final int msg_end_viewstub = 2131165255;
    public static final int network_error_text = 2131165256;
    public static final int network_error_viewstub = 2131165257;
    /**
     * none (2131165258) and normal (2131165259) sit next to each other here but far from their
     * upper-case counterparts NONE and NORMAL. Writing a reference in the wrong case still
     * compiles and yields a different number.
     */
    public static final int none = 2131165258;
    public static final int normal = 2131165259;
    public static final int notification_background = 2131165260;
    public static final int notification_main_column = 2131165261;
    public static final int notification_main_column_container = 2131165262;
    public static final int progress = 2131165264;
    public static final int progress_screen_lock = 2131165265;
    public static final int progress_weather = 2131165266;
    public static final int pull_down_refresh_cycle_img = 2131165267;
    public static final int pull_down_refresh_image_layout = 2131165268;
    public static final int pull_ellipse_view = 2131165269;
    public static final int pull_to_refresh_text = 2131165270;
    public static final int radial = 2131165271;
    public static final int refresh_layout = 2131165272;
    public static final int restart = 2131165273;
    public static final int reverse = 2131165274;
    public static final int right = 2131165275;
    public static final int right_icon = 2131165276;
    public static final int right_side = 2131165277;
    public static final int right_to_left = 2131165278;
    public static final int rtv_msg_tip = 2131165279;
    public static final int shimmer_layout = 2131165280;
    public static final int shimmer_layout_img = 2131165281;
    public static final int shimmer_layout_img2 = 2131165282;
    public static final int start = 2131165285;
    public static final int status_bar_latest_event_content = 2131165286;
    public static final int swipe = 2131165288;
    public static final int tag_skin_attr = 2131165289;
    public static final int tag_transition_group = 2131165290;
    public static final int tb_action_bar_back = 2131165292;
    public static final int tb_action_bar_right_fl = 2131165293;
    public static final int tb_action_bar_title = 2131165294;
    /**
     * The widest skip in this class lies before text: the 43 values from 2131165295 to 2131165337
     * follow tb_action_bar_title without a name here.
     */
    public static final int text = 2131165338;
    public static final int text2 = 2131165339;
    public static final int time = 2131165341;
    public static final int tip_clickable_tx = 2131165342;
    public static final int tip_content_tx = 2131165343;
    public static final int tips_tip_ly = 2131165344;
    public static final int title = 2131165345;
    public static final int top = 2131165346;
    public static final int top_to_bottom = 2131165347;
    /**
     * Another run of 24 unassigned values, 2131165348 to 2131165371, lies between top_to_bottom
     * and tv_tab_title.
     */
    public static final int tv_tab_title = 2131165372;
    public static final int update_tip_tx = 2131165373;
    /**
     * view_content holds 2131165386, the highest value in the class, after the 12 numbers from
     * 2131165374 to 2131165385 are skipped.
     */
    public static final int view_content = 2131165386;
}
