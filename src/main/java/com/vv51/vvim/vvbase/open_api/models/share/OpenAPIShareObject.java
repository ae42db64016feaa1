package com.vv51.vvim.vvbase.open_api.models.share;

import com.vv51.vvim.vvbase.open_api.OpenAPIType;

/**
 * Pairs a target platform and a content kind, both fixed at construction, with a mutable payload
 * that stays null under the two-argument constructor.
 */
public class OpenAPIShareObject<T> {

	private final OpenAPIType type;
	
	private final OpenAPIShareType shareType;
	
	private T shareObject;

	public OpenAPIShareObject(OpenAPIType type, OpenAPIShareType shareType) {
		this.type = type;
		this.shareType = shareType;
	}

	public OpenAPIShareObject(OpenAPIType type, OpenAPIShareType shareType, T shareObject) {
		this.type = type;
		this.shareType = shareType;
		this.shareObject = shareObject;
	}

	public T getShareObject() {
		return shareObject;
	}

	public void setShareObject(T shareObject) {
		this.shareObject = shareObject;
	}

	public OpenAPIType getType() {
		return type;
	}
	
	public OpenAPIShareType getShareType() {
		return shareType;
	}

}
