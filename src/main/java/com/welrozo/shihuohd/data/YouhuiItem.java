/*
 * Mutable holder for a category entry with id, display name, image path and version string.
 * YouhuiResponse builds one per element of its youhui and find arrays, and uses the four-argument
 * constructor for the leading all entry with id 0.
 */
package com.welrozo.shihuohd.data;

public final class YouhuiItem {

	private String id;
	private String name;
	private String imgPath;
	private String version;

	public YouhuiItem() {

	}

	public YouhuiItem(String id, String name, String imgPath, String version) {
		this.id = id;
		this.name = name;
		this.imgPath = imgPath;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
