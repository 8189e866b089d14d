/*
 * Holds named int constants and nothing else. Each field is a public static final int with a
 * literal initializer, which makes it a compile-time constant that the Java compiler copies into
 * every class that reads it, so a changed value only reaches those classes once they are
 * recompiled. The values rise in declaration order, mostly by one, and that order follows the
 * names sorted by character code, with upper case before lower case.
 */
package tv.yixia.tube.resource;

public final class ColorRes {
    public static final int default_tab_select = 2130968576;
    public static final int notification_action_color_filter = 2130968577;
    public static final int notification_icon_bg_color = 2130968578;
    public static final int notification_material_background_media_default_color = 2130968579;
    public static final int primary_text_default_material_dark = 2130968580;
    public static final int ripple_material_light = 2130968581;
    public static final int secondary_text_default_material_dark = 2130968582;
    public static final int secondary_text_default_material_light = 2130968583;
    public static final int tb_black_color = 2130968584;
    public static final int tb_color_10000000 = 2130968585;
    public static final int tb_color_66000000 = 2130968586;
    /**
     * The number 2130968587 is skipped between tb_color_66000000 and this field, so a field's
     * position in the class does not give its value.
     */
    public static final int tb_color_999999 = 2130968588;
    public static final int tb_color_A2A3A5 = 2130968589;
    public static final int tb_color_B4B4BB = 2130968590;
    public static final int tb_color_CC000000 = 2130968591;
    public static final int tb_color_EEEEEE = 2130968593;
    public static final int tb_color_F2F3F4 = 2130968594;
    public static final int tb_color_FD415F = 2130968595;
    public static final int tb_color_FF85858E = 2130968598;
    public static final int tb_color_FFE8E9EB = 2130968599;
    public static final int tb_color_a6afb5 = 2130968601;
    public static final int tb_common_nav_title_color = 2130968603;
    public static final int tb_home_title_color = 2130968604;
    /**
     * tb_transparent and tb_common_nav_title_color also appear in DrawableRes with other values
     * (2131099734 and 2131099712 there, against 2130968607 and 2130968603 here), so each reference
     * must name its class.
     */
    public static final int tb_transparent = 2130968607;
    public static final int tb_transparent_8 = 2130968608;
    public static final int tb_white_color = 2130968609;
    public static final int theme_page_bg_F5F5F5_dmodel = 2130968610;
    public static final int theme_page_bg_F5F5F5_night = 2130968611;
    public static final int theme_page_bg_FAFAFA_dmodel = 2130968612;
    public static final int theme_page_bg_FAFAFA_night = 2130968613;
    public static final int theme_page_bg_FFFFFF_dmodel = 2130968614;
    public static final int theme_page_bg_FFFFFF_night = 2130968615;
    public static final int theme_text_color_30000000_dmodel = 2130968616;
    public static final int theme_text_color_30000000_night = 2130968617;
    public static final int theme_text_color_FFFFFF_dmodel = 2130968618;
}
