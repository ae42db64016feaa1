/*
 * Week-star data from a response. getGiftUrl looks up the gift's path through the app-wide gift
 * manager on each call instead of storing it.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.app.AppCore;

public class WeekStarInfo {

  public int status;

  public int type;

  public int top;

  public long giftID;

  public String mobileUrl;

  @Override
  public String toString() {
    return "status: " + status + " type: " + type + " top: " + top + " giftId: " + giftID
        + " mobileUrl: " + mobileUrl;
  }

  public String getGiftUrl() {
    // The cast keeps only the low 32 bits, so a giftID above Integer.MAX_VALUE is looked up under
    // a different int.
    String url = AppCore.getInstance().getAppComponent().getGiftManager().getGiftPath((int) giftID);
    return url;
  }
}
