/*
 * Integer result codes for a response's result field: -1 fails and 0 succeeds. User and SMS errors
 * are offsets from 10000, and live-room errors are fixed values near 12000.
 */
package com.vv51.vvlive.master.proto.rsp;

public class VVProtoResultCode {
  public static final int FAIL = -1;
  public static final int SUCCESS = 0;
  public static final int USRE_BASE_CODE = 10000;

  public static final int PARAMERR = USRE_BASE_CODE + 2;
  public static final int SMS_CODE_ERROR = USRE_BASE_CODE + 3;
  public static final int SMS_VERIFY_MOBILE_TOOMUCH = USRE_BASE_CODE + 4;
  public static final int SMS_MOBLE_ERR = USRE_BASE_CODE + 5;
  public static final int SMS_TIMES_LIMITS = USRE_BASE_CODE + 6;
  public static final int SMS_SEND_ERR = USRE_BASE_CODE + 7;
  public static final int TOKEN_EXPIRE = USRE_BASE_CODE + 8;
  public static final int SMS_TIMES_DEV_TOOMUCH = USRE_BASE_CODE + 9;
  public static final int SMS_TIMES_IP_TOOMUCH = USRE_BASE_CODE + 10;

  public static final int NO_USER = USRE_BASE_CODE + 11;
  /**
   * 10000 + 100 = 10100, well past the 10002 to 10011 block.
   */
  public static final int SIGNERROR = USRE_BASE_CODE + 100;

  /**
   * These live codes are not final, so they are not compile-time constants and cannot serve as
   * switch case labels.
   */
  public static int LIVE_AUTH_FAIL = 12001;
  public static int LIVE_CREATE_FAIL = 12002;
  public static int LIVE_NOT_FOUNT = 12003;
  public static int NO_PERMISSIONS_ON_THE_HOT = 12004;
  public static int LIVE_ALREADY_START = 12006;

  public static int LIVE_AREA_FORBIDDEN = 12009;
  public static int LIVE_AREA_FORBIDDEN_CHECK_SUCCESS = 12010;
  /**
   * Shares 12009 with LIVE_AREA_FORBIDDEN, so an equality check cannot tell the two apart.
   */
  public static int START_LIVE_FAULT = 12009;
}
