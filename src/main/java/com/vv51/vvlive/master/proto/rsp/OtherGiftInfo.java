/*
 * Subclass of GiftInfo that adds no members, so it holds exactly what GiftInfo holds.
 */
package com.vv51.vvlive.master.proto.rsp;

public class OtherGiftInfo extends GiftInfo {
}
