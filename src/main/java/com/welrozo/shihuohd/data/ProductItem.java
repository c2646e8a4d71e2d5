/*
 * Mutable holder for one product's image address, display price, title and link;
 * GrouponResponse.parse fills it, and the price it holds already carries the price-string prefix
 * added there.
 */
package com.welrozo.shihuohd.data;

public final class ProductItem {
	private String imgUrl;
	private String price;
	private String title;
	private String url;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
