/*
 * Holds one sale deal as filled by SaleList.parse, mostly as display-ready strings. price already
 * carries its prefix resource and discount its suffix resource, while originalPrice, attendCount
 * and memo stay as read.
 */
package com.welrozo.shihuohd.data;

public final class SaleItem {

	//content
	
	private String id;
	private String title;
	private String brandId;
	private String goUrl;
	private String memo;
	/**
	 * Kept as a string, so no numeric check is made on it.
	 */
	private String attendCount;
	private String price;
	private String originalPrice;
	private String discount;
	/**
	 * A boxed Long rather than a long, so it stays null when SaleList cannot parse the time value,
	 * and callers of getTime must handle null before unboxing.
	 */
	private Long time;
	private String signal;
	private String imagePath;
	/**
	 * Defaults to 0 when the praise value is missing or not an integer.
	 */
	private int praise;
	
	public String getTitle() {
		return title;
	}
	
	public void setPraise(int praise) {
		this.praise = praise;
	}
	
	public void setTime(Long time) {
		this.time = time;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	public String getGoUrl() {
		return goUrl;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public String getMemo() {
		return memo;
	}
	public void setGoUrl(String goUrl) {
		this.goUrl = goUrl;
	}
	public String getAttendCount() {
		return attendCount;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getPrice() {
		return price;
	}
	public void setAttendCount(String attendCount) {
		this.attendCount = attendCount;
	}
	public String getOriginalPrice() {
		return originalPrice;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getDiscount() {
		return discount;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	public Long getTime() {
		return time;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getSignal() {
		return signal;
	}
	public void setSignal(String signal) {
		this.signal = signal;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
