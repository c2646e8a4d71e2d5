package com.welrozo.shihuohd;

/**
 * View IDs use type byte 0x05. Unlike drawables and layouts, indices do not follow name order:
 * disabled is 0x00 and both is 0x03. A new ID's value therefore cannot be inferred from its name
 * and must be taken from the built resource table. Values must be unique within this type, and
 * findViewById with a mismatched value returns null or a different view.
 */
public final class R$id {

	/**
	 * This ID named layout is unrelated to the R$layout type. The type byte 0x05 keeps it apart
	 * from every layout ID, which uses 0x03.
	 */
	public static final int layout = 0x7f050013;

	// main
	public static final int layout_main = 0x7f05004f;
	public static final int layout_left = 0x7f05000c;
	public static final int layout_search = 0x7f05005f;
	public static final int layout_title_main = 0x7f05005d;
	public static final int progress_bar = 0x7f05000d;
	public static final int layout_title = 0x7f050019;
	/**
	 * Same name as a drawable, but a separate ID because the type byte is 0x05, not 0x02.
	 */
	public static final int btn_back = 0x7f05001a;

	public static final int btn_setting = 0x7f050018;
	public static final int pull_refresh_list = 0x7f05001c;
	public static final int txt_title = 0x7f05001b;
	public static final int layout_list = 0x7f05001d;
	
	public static final int layout_clear = 0x7f05007c;
	public static final int txt_anhao = 0x7f050059;
	public static final int txt_canjia = 0x7f050057;
	public static final int txt_time = 0x7f050058;
	public static final int txt_other_title = 0x7f05005a;

	// Menu bar
	public static final int btn_sale = 0x7f050014;
	public static final int btn_haitao = 0x7f050015;
	public static final int btn_find = 0x7f050016;
	public static final int btn_groupon = 0x7f050017;
	
	public static final int layout_detail = 0x7f05001f;
	public static final int layout_share = 0x7f050027;
	public static final int img_sound = 0x7f050076;
	public static final int btn_share = 0x7f050024;
	public static final int btn_go = 0x7f050023;

	public static final int btn_detail = 0x7f050020;
	public static final int dingtong_page = 0x7f050032;
	public static final int layout_qianggou = 0x7f050085;
	public static final int img_bottom_line = 0x7f050022;
	public static final int img_line_point =  0x7f05001e;
	public static final int layout_bottom =  0x7f050021;

	// share
	public static final int btn_share_cancel = 0x7f050028;
	public static final int btn_share_weixin = 0x7f050029;
	public static final int btn_share_weixinquan = 0x7f05002a;
	public static final int btn_share_tencent = 0x7f05002c;
	public static final int btn_share_qzone = 0x7f05002e;
	public static final int btn_share_sina = 0x7f05002b;
	public static final int btn_share_copy = 0x7f050031;
	public static final int btn_share_email = 0x7f050030;
	public static final int btn_share_sms = 0x7f05002f;
	public static final int btn_share_qq = 0x7f05002d;

	// web
	public static final int web_view = 0x7f05000e;
	public static final int web_view_close = 0x7f05000f;
	public static final int web_view_back = 0x7f050012;
	public static final int web_view_forward = 0x7f050011;
	public static final int web_view_refresh = 0x7f050010;

	public static final int txt_news_title = 0x7f050025;
	public static final int txt_price = 0x7f050026;
	public static final int txt_price_old = 0x7f050056;

	public static final int img_icon = 0x7f05004d;
	public static final int img_arrow = 0x7f05004c;
	public static final int img_zhiding_1 = 0x7f05004e;

	/**
	 * These hold the lowest indices, 0x00 through 0x0b, ahead of every view ID used by the screens
	 * below.
	 */
	public static final int both = 0x7f050003;
	public static final int disabled = 0x7f050000;
	public static final int manualOnly = 0x7f050004;
	public static final int pullFromStart = 0x7f050001;
	public static final int pullFromEnd = 0x7f050002;
	public static final int rotate = 0x7f050007;
	public static final int flip = 0x7f050008;
	public static final int scrollview = 0x7f05000b;
	public static final int webview = 0x7f05000a;
	
	public static final int img = 0x7f050082;
	public static final int pullDownFromTop = 0x7f050005;
	public static final int pullUpFromBottom = 0x7f050006;
	public static final int listview = 0x7f050090;
	public static final int list_view = 0x7f050062;
	public static final int layout_listview = 0x7f050083;
	public static final int btn_mall_1 = 0x7f050045;

	public static final int img_icon_1 = 0x7f050035;
	public static final int btn_mall_2 = 0x7f050047;
	public static final int gridview = 0x7f050009;

	public static final int layout_1 = 0x7f050034;
	public static final int btn_mall_3 = 0x7f050049;

	public static final int img_icon_2 = 0x7f050039;
	public static final int layout_2 = 0x7f050038;
	public static final int btn_mall_4 = 0x7f05004b;

	public static final int img_icon_3 = 0x7f05003d;
	public static final int layout_3 = 0x7f05003c;
	public static final int img_icon_4 = 0x7f050041;
	public static final int layout_4 = 0x7f050040;


	//refresh
	public static final int pull_to_refresh_progress = 0x7f050065;
	public static final int pull_to_refresh_image = 0x7f050064;
	public static final int pull_to_refresh_text = 0x7f050066;
	public static final int pull_to_refresh_sub_text = 0x7f050067;
	public static final int btn_refresh = 0x7f050069;
	public static final int layout_loading = 0x7f050068;
	public static final int txt_refresh_list = 0x7f050070;
	public static final int txt_refresh = 0x7f05006b;
	public static final int layout_loading_list = 0x7f05006c;
	public static final int btn_refresh_list = 0x7f05006e;
	public static final int progress_bar_list = 0x7f05006d;
	public static final int txt_no_data = 0x7f05006a;
	public static final int txt_no_data_list = 0x7f05006f;
	
	public static final int btn_classify = 0x7f05005e;
	public static final int custom_menu_list = 0x7f05005c;
	public static final int edit_search = 0x7f050061;
	public static final int img_search = 0x7f050060;
	public static final int layout_fb = 0x7f05007a;

	// fragment
	public static final int content_frame = 0x7f05005b;

	public static final int realtabcontent = 0x01010000;
	
	public static final int fl_inner = 0x7f050063;
	
	// welcome
	public static final int layout_welcome = 0x7f0500a8;
	
	// dialog
	public static final int layout_dialog_1 = 0x7f050086;
	public static final int txt_dialog_time = 0x7f050087;
	public static final int layout_close = 0x7f050088;
	public static final int layout_brand = 0x7f050089;
	public static final int img_help = 0x7f050084;
	
	// time
	public static final int layout_time = 0x7f05008a;
	public static final int txt_day = 0x7f05008b;
	public static final int txt_hour = 0x7f05008c;
	public static final int txt_minute = 0x7f05008d;
	public static final int txt_second = 0x7f05008e;
	
	/**
	 * Numbered siblings are not spaced evenly by one. txt_title_1 through txt_title_4 are 0x37,
	 * 0x3b, 0x3f and 0x43, so one value cannot be computed from another by an offset.
	 */
	public static final int txt_canjia_1 = 0x7f050050;
	public static final int txt_price_old_1 = 0x7f050051;
	public static final int txt_time_1 = 0x7f050044;
	public static final int txt_title_1 = 0x7f050037;
	public static final int txt_price_1 = 0x7f050036;
	
	public static final int txt_canjia_2 = 0x7f050052;
	public static final int txt_price_old_2 = 0x7f050053;
	public static final int txt_time_2 = 0x7f050046;
	public static final int txt_title_2 = 0x7f05003b;
	public static final int txt_price_2 = 0x7f05003a;
	
	public static final int txt_canjia_3 = 0x7f050054;
	public static final int txt_price_old_3 = 0x7f050055;
	public static final int txt_time_3 = 0x7f050048;
	public static final int txt_title_3 = 0x7f05003f;
	public static final int txt_price_3 = 0x7f05003e;
	
	public static final int txt_time_4 = 0x7f05004a;
	public static final int txt_title_4 = 0x7f050043;
	public static final int txt_price_4 = 0x7f050042;

	// dingtong
	public static final int dingtong_mark = 0x7f050033;
	
	// feedback
	public static final int txt_fb = 0x7f05007b;
	public static final int txt_clear = 0x7f05007d;
	
	public static final int layout_push = 0x7f050071;
	public static final int txt_push = 0x7f050072;
	public static final int img_push = 0x7f050073;
	public static final int layout_sound = 0x7f050074;
	public static final int txt_sound = 0x7f050075;
	public static final int layout_shake = 0x7f050077;
	public static final int txt_shake = 0x7f050078;
	public static final int img_shake = 0x7f050079;

	/**
	 * Here the four IDs do happen to be consecutive, 0x7e through 0x81, but nothing enforces that.
	 */
	public static final int view_1 = 0x7f05007e;
	public static final int view_2 = 0x7f05007f;
	public static final int view_3 = 0x7f050080;
	public static final int view_4 = 0x7f050081;
	public static final int img_line = 0x7f05008f;
	
	// umeng
	  public static final int umeng_common_icon_view = 0x7f050091;
	  public static final int umeng_common_notification_controller = 0x7f050092;
	  public static final int umeng_common_rich_notification_continue = 0x7f050093;
	  public static final int umeng_common_rich_notification_cancel = 0x7f050094;
	  public static final int umeng_common_notification = 0x7f050095;
	  public static final int umeng_common_title = 0x7f050096;
	  public static final int umeng_common_progress_text = 0x7f050097;
	  public static final int umeng_common_progress_bar = 0x7f050098;
	  public static final int umeng_fb_back = 0x7f05009a;
	  public static final int umeng_fb_contact_header = 0x7f050099;
	  public static final int umeng_fb_save = 0x7f05009b;
	  public static final int umeng_fb_contact_info = 0x7f05009c;
	  public static final int umeng_fb_contact_update_at = 0x7f05009d;
	  public static final int umeng_fb_conversation_contact_entry = 0x7f05009f;
	  public static final int umeng_fb_conversation_header = 0x7f05009e;
	  public static final int umeng_fb_conversation_list_wrapper = 0x7f0500a0;
	  public static final int umeng_fb_conversation_umeng_logo = 0x7f0500a5;
	  public static final int umeng_fb_list_reply_header = 0x7f0500a6;
	  public static final int umeng_fb_reply_list = 0x7f0500a1;
	  public static final int umeng_fb_reply_content_wrapper = 0x7f0500a2;
	  public static final int umeng_fb_send = 0x7f0500a3;
	  public static final int umeng_fb_reply_content = 0x7f0500a4;
	  public static final int umeng_fb_reply_date = 0x7f0500a7;
}
