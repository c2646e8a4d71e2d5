package com.welrozo.shihuohd;

/**
 * Layout IDs use type byte 0x03, and indices follow alphabetical name order. browser_activity is
 * 0x00, collection_activity 0x01, and welcome_activity is 0x1f, the last of 32 entries. Adding a
 * layout shifts every later name up by one, so all values here must be regenerated with it. A
 * stale value inflates the wrong layout or throws at inflation.
 */
public final class R$layout {

	public static final int main_tabs_activity = 0x7f03000e;
	
	public static final int menu_list = 0x7f03000f;
	public static final int item_menu = 0x7f030008;

	public static final int sale_fragment = 0x7f030014;
	public static final int item_sale = 0x7f030009;
	public static final int item_groupon_menu = 0x7f030007;
	public static final int browser_activity = 0x7f030000;
	public static final int refresh_list = 0x7f030013;
	public static final int pull_to_refresh_header_horizontal = 0x7f030010;
	public static final int item_tuangou = 0x7f03000b;
	public static final int pull_to_refresh_header_vertical = 0x7f030011;
	public static final int detail_activity = 0x7f030002;
	public static final int item_sale_detail = 0x7f03000a;
	public static final int item_tuangou_detail = 0x7f03000c;
	public static final int tuangou_fragment = 0x7f030018;
	public static final int item_find = 0x7f030006;
	
	public static final int find_fragment = 0x7f030004;
	public static final int setting_activity = 0x7f030015;
	public static final int collection_activity = 0x7f030001;
	
	//tabs_menu
	public static final int tab_indicator = 0x7f030016;
	
	// common
	public static final int refresh = 0x7f030012;
	
	//tuangou_detail
	public static final int tuangou_detail_activity = 0x7f030017;
	public static final int dingtong_view		= 0x7f030003;
	public static final int item_tuangou_detail_other = 0x7f03000d;
	
	
	public static final int item_collection = 0x7f030005;

	// umeng
	  public static final int umeng_common_download_notification = 0x7f030019;
	  public static final int umeng_fb_activity_contact = 0x7f03001a;
	  public static final int umeng_fb_activity_conversation = 0x7f03001b;
	  public static final int umeng_fb_list_header = 0x7f03001c;
	  public static final int umeng_fb_list_item = 0x7f03001d;
	  public static final int umeng_fb_new_reply_alert_dialog = 0x7f03001e;
	  
	  // welcome
	  public static final int welcome_activity = 0x7f03001f;
}
