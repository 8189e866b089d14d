/*
 * Holds named int constants only, in a block from 2131034113 to 2131034191 that overlaps none of
 * the other four constant classes, so within these classes each value belongs to exactly one
 * field. Each field is a compile-time constant that is inlined into referencing classes and can
 * serve as a switch case label. Values rise by one in declaration order, and that order sorts the
 * names as text, not by the numbers in them.
 */
package tv.yixia.tube.resource;

public final class DimenRes {
    public static final int compat_button_inset_horizontal_material = 2131034113;
    public static final int compat_button_inset_vertical_material = 2131034114;
    public static final int compat_button_padding_horizontal_material = 2131034115;
    public static final int compat_button_padding_vertical_material = 2131034116;
    public static final int compat_control_corner_material = 2131034117;
    public static final int fastscroll_default_thickness = 2131034118;
    public static final int fastscroll_margin = 2131034119;
    public static final int fastscroll_minimum_range = 2131034120;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034121;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131034122;
    public static final int item_touch_helper_swipe_escape_velocity = 2131034123;
    public static final int notification_action_icon_size = 2131034124;
    public static final int notification_action_text_size = 2131034125;
    public static final int notification_big_circle_margin = 2131034126;
    public static final int notification_content_margin_start = 2131034127;
    public static final int notification_large_icon_height = 2131034128;
    public static final int notification_large_icon_width = 2131034129;
    public static final int notification_main_column_padding_top = 2131034130;
    public static final int notification_media_narrow_margin = 2131034131;
    public static final int notification_right_icon_size = 2131034132;
    public static final int notification_right_side_padding_top = 2131034133;
    public static final int notification_small_icon_background_padding = 2131034134;
    public static final int notification_small_icon_size_as_large = 2131034135;
    public static final int notification_subtext_size = 2131034136;
    public static final int notification_top_pad = 2131034137;
    public static final int notification_top_pad_large_text = 2131034138;
    /**
     * The value 2131034139 is skipped between notification_top_pad_large_text and this field, so
     * the counter does not match the field's position in the class.
     */
    public static final int tb_common_nav_h = 2131034140;
    public static final int tb_common_nav_with_line = 2131034141;
    /**
     * The tb_dimen_ suffixes are sorted as strings, so the numeric part says nothing about the
     * order of values: tb_dimen_10 (2131034144) comes before tb_dimen_2 (2131034153), and
     * tb_dimen_17 (2131034152) sits one below tb_dimen_2.
     */
    public static final int tb_dimen_0 = 2131034142;
    public static final int tb_dimen_1 = 2131034143;
    public static final int tb_dimen_10 = 2131034144;
    public static final int tb_dimen_12 = 2131034145;
    public static final int tb_dimen_13 = 2131034146;
    public static final int tb_dimen_14 = 2131034147;
    public static final int tb_dimen_140 = 2131034148;
    public static final int tb_dimen_15 = 2131034149;
    public static final int tb_dimen_16 = 2131034150;
    public static final int tb_dimen_160 = 2131034151;
    public static final int tb_dimen_17 = 2131034152;
    public static final int tb_dimen_2 = 2131034153;
    public static final int tb_dimen_20 = 2131034154;
    public static final int tb_dimen_21 = 2131034155;
    public static final int tb_dimen_24 = 2131034156;
    public static final int tb_dimen_28 = 2131034157;
    public static final int tb_dimen_3 = 2131034158;
    public static final int tb_dimen_30 = 2131034159;
    public static final int tb_dimen_32 = 2131034160;
    public static final int tb_dimen_34 = 2131034161;
    public static final int tb_dimen_35 = 2131034162;
    public static final int tb_dimen_4 = 2131034163;
    public static final int tb_dimen_40 = 2131034164;
    public static final int tb_dimen_45 = 2131034165;
    public static final int tb_dimen_48 = 2131034166;
    public static final int tb_dimen_5 = 2131034167;
    public static final int tb_dimen_50 = 2131034168;
    public static final int tb_dimen_56 = 2131034169;
    public static final int tb_dimen_6 = 2131034170;
    public static final int tb_dimen_60 = 2131034171;
    public static final int tb_dimen_62 = 2131034172;
    public static final int tb_dimen_63 = 2131034173;
    public static final int tb_dimen_7 = 2131034174;
    public static final int tb_dimen_78 = 2131034175;
    /**
     * An underscore sorts after every digit by character code, so tb_dimen_78 (2131034175) comes
     * before tb_dimen_7_5 (2131034176), which comes before tb_dimen_8 (2131034177).
     */
    public static final int tb_dimen_7_5 = 2131034176;
    public static final int tb_dimen_8 = 2131034177;
    public static final int tb_dimen_8_5 = 2131034178;
    public static final int tb_dimen_9 = 2131034179;
    public static final int tb_dimen_90 = 2131034180;
    /**
     * The tb_text_size_ group follows the same text sort: tb_text_size_20 (2131034189) sits below
     * tb_text_size_6 (2131034190) and tb_text_size_9 (2131034191), the last and highest value in
     * this class.
     */
    public static final int tb_text_size_10 = 2131034181;
    public static final int tb_text_size_12 = 2131034182;
    public static final int tb_text_size_13 = 2131034183;
    public static final int tb_text_size_14 = 2131034184;
    public static final int tb_text_size_15 = 2131034185;
    public static final int tb_text_size_16 = 2131034186;
    public static final int tb_text_size_17 = 2131034187;
    public static final int tb_text_size_18 = 2131034188;
    public static final int tb_text_size_20 = 2131034189;
    public static final int tb_text_size_6 = 2131034190;
    public static final int tb_text_size_9 = 2131034191;
}
