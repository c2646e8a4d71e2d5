/*
 * Stand-in for the push client SDK's message holder: the called members only. content is the
 * message's JSON text.
 */
package com.welrozo.push;

import java.io.Serializable;

public class HupuPublishEntity implements Serializable {
	private String content;

	public HupuPublishEntity() {
	}

	public HupuPublishEntity(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
