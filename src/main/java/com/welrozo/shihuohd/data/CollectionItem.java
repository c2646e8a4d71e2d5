/*
 * Mutable holder for one collection entry's title, link and image path, filled by
 * CollectionListResponse.parse; the title can be set but is not read back here.
 */
package com.welrozo.shihuohd.data;

public final class CollectionItem {
	private String imgPath;
	private String title;
	private String url;
	
	public final String getUrl() {
		return this.url;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final String getImgPath() {
		return this.imgPath;
	}
	
	public final void setTitle(String title) {
		this.title = title;
		}
	
	public final void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
