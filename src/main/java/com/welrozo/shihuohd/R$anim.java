package com.welrozo.shihuohd;

/**
 * Animation IDs use package byte 0x7f, type byte 0x04, then the entry index. Indices follow
 * alphabetical name order: back_left_in is 0, back_right_out is 1.
 */
public final class R$anim {
	public static final int umeng_fb_slide_out_from_left=0x7f040009;
	public static final int umeng_fb_slide_out_from_right=0x7f04000a;
	public static final int slide_out_to_bottom=0x7f040005;
	public static final int back_left_in=0x7f040000;
	public static final int loading=0x7f040002;
	public static final int back_right_out=0x7f040001;
	public static final int slide_out_to_top = 0x7f040006;

	public static final int slide_in_from_top = 0x7f040004;
	public static final int slide_in_from_bottom = 0x7f040003;
	public static final int umeng_fb_slide_in_from_left = 0x7f040007;
	public static final int umeng_fb_slide_in_from_right = 0x7f040008;
}
