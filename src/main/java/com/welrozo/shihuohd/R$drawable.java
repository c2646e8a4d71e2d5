package com.welrozo.shihuohd;

/**
 * Drawable IDs use type byte 0x02, and indices follow alphabetical name order: all_ic is 0x00,
 * all_ic_on 0x01, arrow 0x02. Adding or renaming a drawable shifts the index of every name sorting
 * after it, so these values must be regenerated together. They must also stay equal to the
 * packaged resource table, or lookups return another image or throw Resources.NotFoundException.
 */
public final class R$drawable {
	/**
	 * The low two bytes are the entry index: 0x3a is entry 58.
	 */
	public static final int logo = 0x7f02003a;
	// icon
	public static final int indicator_arrow = 0x7f020034;
	public static final int indicator_bg_bottom = 0x7f020035;
	public static final int indicator_bg_top = 0x7f020036;
	public static final int default_ptr_flip = 0x7f020021;
	public static final int default_ptr_rotate = 0x7f020022;
	public static final int choose_btn = 0x7f02001c;
	public static final int repeat_btn = 0x7f020043;
	public static final int clock = 0x7f02001e;
	
	public static final int more_btn = 0x7f02003b;
	public static final int refresh_btn = 0x7f020041;
	public static final int close_btn = 0x7f02001f;
	/**
	 * A _1 name sorts right after its base name, so its index is one higher: more_btn is 0x3b,
	 * more_btn_1 is 0x3c.
	 */
	public static final int more_btn_1 = 0x7f02003c;
	public static final int refresh_btn_1 = 0x7f020042;
	public static final int close_btn_1 = 0x7f020020;
	
	// Menu bar
	public static final int all_ic_on = 0x7f020001;
	public static final int find_btn = 0x7f020026;
	public static final int find_btn_1 = 0x7f020027;
	public static final int haitao_btn = 0x7f020029;
	public static final int haitao_btn_1 = 0x7f02002a;
	/**
	 * The _0 and _1 suffixes sort adjacently, giving 0x56 and 0x57.
	 */
	public static final int tuangou_0 = 0x7f020056;
	public static final int tuangou_1 = 0x7f020057;
	public static final int set_btn = 0x7f020049;
	public static final int set_btn_1 = 0x7f02004a;
	public static final int sale_btn = 0x7f020045;
	public static final int sale_btn_1 = 0x7f020046;
	public static final int all_ic = 0x7f020000;
	public static final int search_ic = 0x7f020048;
	
	//bg
	public static final int title_bg = 0x7f020053;
	public static final int search_bg = 0x7f020047;
	public static final int tuan_line = 0x7f020055;
	public static final int tuan_background = 0x7f020054;
	
	//share
	public static final int umeng_common_gradient_green = 0x7f02005c;
	public static final int umeng_common_gradient_orange= 0x7f02005d;
	public static final int umeng_common_gradient_red= 0x7f02005e;
	public static final int umeng_exit = 0x7f02005f;
	public static final int icon_friend = 0x7f02002d;
	public static final int share_top = 0x7f020051;
	public static final int icon_weixin = 0x7f020033;
	public static final int dingtong_bg = 0x7f020025;
	public static final int icon_space = 0x7f020030;
	public static final int icon_email = 0x7f02002c;
	public static final int icon_qq= 0x7f02002e;
	public static final int icon_sms = 0x7f02002f;
	public static final int icon_tweibo= 0x7f020032;
	public static final int icon_sweibo = 0x7f020031;
	public static final int share_button_copy_0 = 0x7f02004f;
	public static final int share_button_copy_1 = 0x7f020050;
	
	public static final int ic_launcher = 0x7f02002b;
	
	/**
	 * btn_back here (0x7f02000a) and btn_back in R$id (0x7f05001a) share a name but differ in type
	 * byte, so they never collide.
	 */
	public static final int back_btn = 0x7f020004;
	public static final int back_btn_1 = 0x7f020005;
	public static final int arrow_ic = 0x7f020003;
	public static final int share_bg = 0x7f02004e;
	public static final int setting_list_bg = 0x7f02004b;
	public static final int good_bg = 0x7f020028;
	public static final int shadow = 0x7f02004c;
	public static final int shadowright = 0x7f02004d;
	
	// loading
	public static final int loading = 0x7f020039;
	public static final int progress_style = 0x7f020040;
	
	public static final int page_indicator = 0x7f02003e;
	public static final int page_indicator_focused = 0x7f02003f;
	public static final int line_point = 0x7f020037;
	public static final int no_pic = 0x7f02003d;
	
	//refresh
	public static final int btn_refresh_grey = 0x7f020017;
	
	/**
	 * browser_back_btn is 0x06 and browser_back_btn_1 is 0x07, because the two names sort next to
	 * each other.
	 */
	public static final int browser_back_btn = 0x7f020006;
	public static final int browser_next_btn = 0x7f020008;
	public static final int zhiding = 0x7f020080;
	public static final int zhuanti_bg = 0x7f020081;
	/**
	 * The last names alphabetically hold the top indices: welcome_pic 0x7f, zhiding 0x80,
	 * zhuanti_bg 0x81.
	 */
	public static final int welcome_pic = 0x7f02007f;

	public static final int arrow = 0x7f020002;
	public static final int browser_back_btn_1 = 0x7f020007;
	public static final int browser_next_btn_1 = 0x7f020009;
	public static final int btn_back = 0x7f02000a;
	public static final int btn_browser_back = 0x7f02000b;
	public static final int btn_browser_next = 0x7f02000c;
	public static final int btn_close = 0x7f02000d;
	public static final int btn_find = 0x7f02000e;
	public static final int btn_go_buy = 0x7f02000f;
	public static final int btn_go_buy_off = 0x7f020010;
	public static final int btn_go_buy_on = 0x7f020011;
	public static final int btn_groupon = 0x7f020012;
	public static final int btn_haitao = 0x7f020013;
	public static final int btn_mall = 0x7f020014;
	public static final int btn_menu = 0x7f020015;
	public static final int btn_refresh = 0x7f020016;
	public static final int btn_sale = 0x7f020018;
	public static final int btn_setting = 0x7f020019;
	public static final int btn_share = 0x7f02001a;
	public static final int btn_share_copy = 0x7f02001b;
	public static final int choose_btn_1 = 0x7f02001d;
	public static final int detail_item_bg = 0x7f020023;
	public static final int detail_item_bg_1 = 0x7f020024;
	public static final int list_refresh_btn = 0x7f020038;
	public static final int repeat_btn_1 = 0x7f020044;
	public static final int tab_bg = 0x7f020052;
	public static final int tuangou_dialog_1 = 0x7f020058;
	public static final int tuangou_dialog_2 = 0x7f020059;
	public static final int tuangou_dialog_close = 0x7f02005a;
	public static final int tuangou_help = 0x7f02005b;
	public static final int umeng_exit_bg = 0x7f020060;
	public static final int umeng_fb_arrow_right = 0x7f020061;
	public static final int umeng_fb_bar_bg = 0x7f020062;
	public static final int umeng_fb_btn_bg_selector = 0x7f020063;
	public static final int umeng_fb_btn_normal = 0x7f020064;
	public static final int umeng_fb_btn_pressed = 0x7f020065;
	public static final int umeng_fb_conversation_bg = 0x7f020066;
	public static final int umeng_fb_gradient_green = 0x7f020067;
	public static final int umeng_fb_gradient_orange = 0x7f020068;
	public static final int umeng_fb_gray_frame = 0x7f020069;
	public static final int umeng_fb_list_item = 0x7f02006a;
	public static final int umeng_fb_list_item_pressed = 0x7f02006b;
	public static final int umeng_fb_list_item_selector = 0x7f02006c;
	public static final int umeng_fb_logo = 0x7f02006d;
	public static final int umeng_fb_point_new = 0x7f02006e;
	public static final int umeng_fb_point_normal = 0x7f02006f;
	public static final int umeng_fb_reply_left_bg = 0x7f020070;
	public static final int umeng_fb_reply_right_bg = 0x7f020071;
	public static final int umeng_fb_see_list_normal = 0x7f020072;
	public static final int umeng_fb_see_list_pressed = 0x7f020073;
	public static final int umeng_fb_see_list_selector = 0x7f020074;
	public static final int umeng_fb_statusbar_icon = 0x7f020075;
	public static final int umeng_fb_submit_selector = 0x7f020076;
	public static final int umeng_fb_tick_normal = 0x7f020077;
	public static final int umeng_fb_tick_selected = 0x7f020078;
	public static final int umeng_fb_tick_selector = 0x7f020079;
	public static final int umeng_fb_top_banner = 0x7f02007a;
	public static final int umeng_fb_user_bubble = 0x7f02007b;
	public static final int umeng_fb_write_normal = 0x7f02007c;
	public static final int umeng_fb_write_pressed = 0x7f02007d;
	public static final int umeng_fb_write_selector = 0x7f02007e;
}
