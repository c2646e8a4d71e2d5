package com.welrozo.shihuohd;

/**
 * Color IDs use type byte 0x08, and entries 0 through 8 are all in use. Index does not follow name
 * order (background is 2), so a new color's value must come from the built table.
 */
public final class R$color {
	public static final int menuItemNormal = 0x7f080000;
	public static final int menuItemClick = 0x7f080001;
	public static final int click = 0x7f080003;
	public static final int red = 0x7f080004;
	public static final int grey = 0x7f080005;
	public static final int gray_a = 0x7f080006;
	
	// bg color
	public static final int background = 0x7f080002;
	
	public static final int umeng_fb_color_btn_normal = 0x7f080008;
	public static final int umeng_fb_color_btn_pressed= 0x7f080007;
}
