/*
 * Holds one category's id, name and count, all as strings, set either through the three-argument
 * constructor or through the setters as CategoryList.parse does.
 */
package com.welrozo.shihuohd.data;

public final class Category {

	//content
	private String id;
	private String name;
	private String count;
	
	public Category() {
		
	}
	
	public Category(String id, String name, String count) {
		this.id = id;
		this.name = name;
		this.count = count;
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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
	
}
