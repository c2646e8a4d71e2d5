package com.welrozo.shihuohd.data;

public final class PageCursor {

	private Long minId;
	private Long maxId;
	private Long lastId;
	private Long nextId;
	private int count;
	
	/**
	 * All ids start at 0 rather than null, so the Long getters return a value that unboxes until a
	 * setter stores null.
	 */
	public PageCursor() {
		
		minId = 0l;
		maxId = 0l;
		lastId = 0l;
		nextId = 0l;
		
	}

	public Long getMinId() {
		return minId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMinId(Long minId) {
		this.minId = minId;
	}

	public Long getMaxId() {
		return maxId;
	}

	public void setMaxId(Long maxId) {
		this.maxId = maxId;
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}

	public Long getNextId() {
		return nextId;
	}

	public void setNextId(Long nextId) {
		this.nextId = nextId;
	}
	
}
