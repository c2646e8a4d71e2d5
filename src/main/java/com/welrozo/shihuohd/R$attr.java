package com.welrozo.shihuohd;

/**
 * Attribute IDs use type byte 0x01. Entries 0x00 through 0x12 are all taken, and declaration order
 * here is unrelated to index. Each value must equal the ID in the packaged resource table, or
 * attribute lookups read the wrong slot.
 */
public final class R$attr {
	public static final int ptrAdapterViewBackground = 0x7f010010;
	public static final int ptrAnimationStyle = 0x7f01000c;
	public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
	public static final int ptrListViewExtrasEnabled = 0x7f01000e;
	public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
	public static final int ptrDrawableBottom = 0x7f010012;
	public static final int ptrDrawableTop = 0x7f010011;

	public static final int ptrShowIndicator = 0x7f010005;
	public static final int ptrDrawable = 0x7f010006;
	public static final int ptrDrawableStart = 0x7f010007;
	public static final int ptrDrawableEnd = 0x7f010008;
	public static final int ptrOverScroll = 0x7f010009;
	public static final int ptrHeaderTextAppearance = 0x7f01000a;
	public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	public static final int ptrHeaderBackground = 0x7f010001;
	public static final int ptrHeaderTextColor = 0x7f010002;
	public static final int ptrHeaderSubTextColor = 0x7f010003;
	public static final int ptrMode = 0x7f010004;
	public static final int ptrRefreshableViewBackground = 0x7f010000;
}
