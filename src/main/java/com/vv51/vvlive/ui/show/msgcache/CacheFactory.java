/*
 * Builds the slot cache for a type code: 0 gives LoseLogCache, 1 gives CountCache, and any other
 * code gives null.
 */
package com.vv51.vvlive.ui.show.msgcache;

public class CacheFactory {

	public static SlotCache create(int type) {
		SlotCache cacher = null;
		switch (type) {
		case 0:
			cacher = new LoseLogCache();
			break;
		case 1:
			cacher = new CountCache();
			break;
		}
		return cacher;
	}
	
}
