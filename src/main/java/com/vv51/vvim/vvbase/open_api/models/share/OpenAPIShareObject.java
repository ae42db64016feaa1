package com.vv51.vvim.vvbase.open_api.models.share;

import com.vv51.vvlive.vvbase.open_api.Platform;

/**
 * Pairs a target platform and a share type, both fixed at construction, with a content object of
 * any type that can be set or replaced later.
 */
public class OpenAPIShareObject<T> {

	private final Platform type;
	
	private final OpenAPIShareType shareType;
	
	private T shareObject;

	/**
	 * Leaves the content null until setShareObject is called.
	 */
	public OpenAPIShareObject(Platform type, OpenAPIShareType shareType) {
		this.type = type;
		this.shareType = shareType;
	}

	public OpenAPIShareObject(Platform type, OpenAPIShareType shareType, T shareObject) {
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

	public Platform getType() {
		return type;
	}
	
	public OpenAPIShareType getShareType() {
		return shareType;
	}

}
