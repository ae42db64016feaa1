/*
 * Asks the app-wide GiftManager's hasGift about a gift id, cast from long to int before the call.
 */
package com.vv51.vvlive.master.gift;

import com.vv51.vvlive.app.AppCore;

public class GiftAvailability {
    public static boolean isGiftAvailable(long giftId) {
        return AppCore.getInstance().getAppComponent().getGiftManager().hasGift((int) giftId);
    }
}
