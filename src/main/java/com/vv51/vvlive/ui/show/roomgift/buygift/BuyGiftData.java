package com.vv51.vvlive.ui.show.roomgift.buygift;

/**
 * What the last paid pack purchase left behind: the diamonds it cost, as the server reported it.
 */
public class BuyGiftData {
    public static long diamondCount;
}
