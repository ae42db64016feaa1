package com.vv51.vvim.vvbase.open_api.models.share;

/**
 * Kinds of content a share can carry.
 */
public enum OpenAPIShareType {

	TEXT,
	
	IMAGE,
	
	WEB,
	
	MUSIC,
	
	VIDEO;
	
}
