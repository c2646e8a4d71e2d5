package com.welrozo.shihuohd;

/**
 * Dimension IDs use type byte 0x06, with entries 0 through 7. The order of the fields here has no
 * effect on their values.
 */
public final class R$dimen {
	// slider
	public static final int slidingmenu_offset = 0x7f060005;
	public static final int shadow_width = 0x7f060006;

	public static final int activity_horizontal_margin = 0x7f060007;

	public static final int indicator_right_padding = 0x7f060000;
	public static final int indicator_corner_radius = 0x7f060001;
	public static final int indicator_internal_padding = 0x7f060002;
	public static final int header_footer_left_right_padding = 0x7f060003;
	public static final int header_footer_top_bottom_padding = 0x7f060004;
}
