package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.ui.show.presenter.VoiceChangeContract;

/**
 * The user of a voice connection (连麦), with the connection's result and play state.
 */
public class VCUserInfo extends UserInfo {
  /**
   * Primitive, so unlike the boxed fields of UserInfo, it starts false and can never be null.
   */
  public boolean isPlay;

  /**
   * The only field typed by a presenter contract. It has no getter or setter here and is accessed
   * directly.
   */
  public VoiceChangeContract.VoiceChangeMode result;
}
