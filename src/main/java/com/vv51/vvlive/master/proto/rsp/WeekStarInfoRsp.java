/*
 * Base response whose payload is one WeekStarInfo, which stays null until it is filled.
 */
package com.vv51.vvlive.master.proto.rsp;

public class WeekStarInfoRsp extends VVProtoRsp {

  public WeekStarInfo info;
}
