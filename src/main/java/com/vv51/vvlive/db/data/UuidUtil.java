/*
 * Returns a random version 4 UUID as its 36-character hyphenated string.
 */
package com.vv51.vvlive.db.data;

import java.util.UUID;

public class UuidUtil {
	public static String newUuid() {
		return UUID.randomUUID().toString();
	}
}
