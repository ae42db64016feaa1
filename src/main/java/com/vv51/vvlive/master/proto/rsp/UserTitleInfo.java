/*
 * Serializable bean describing a title held by a user: its name, description, four app and four PC
 * image URLs, a width value and a creation time. Every field is a boxed type or a String, so each
 * one stays null until its setter runs. The getters return whatever was set, with no defaults or
 * checks.
 */
package com.vv51.vvlive.master.proto.rsp;

import java.io.Serializable;

public class UserTitleInfo implements Serializable {

  private Long userID;
  private String titleName;
  private String titleDesc;
  /**
   * App image URLs fill four numbered slots, 1 to 4. Each slot is set and read on its own, and
   * nothing here links a slot to a size or screen.
   */
  private String titleImgUrlApp1;
  private String titleImgUrlApp2;
  private String titleImgUrlApp3;
  private String titleImgUrlApp4;
  /**
   * PC image URLs use the same four numbered slots as the app URLs.
   */
  private String titleImgUrlPc1;
  private String titleImgUrlPc2;
  private String titleImgUrlPc3;
  private String titleImgUrlPc4;
  /**
   * Boxed Float, so unboxing a null from getWidthCount into a float throws NullPointerException.
   */
  private Float widthCount;
  /**
   * Kept as plain text, and no date format is parsed or checked here.
   */
  private String createTime;

  public Long getUserID() {
    return userID;
  }

  public void setUserID(Long userID) {
    this.userID = userID;
  }

  public String getTitleName() {
    return titleName;
  }

  public void setTitleName(String titleName) {
    this.titleName = titleName;
  }

  public String getTitleDesc() {
    return titleDesc;
  }

  public void setTitleDesc(String titleDesc) {
    this.titleDesc = titleDesc;
  }

  public String getTitleImgUrlApp1() {
    return titleImgUrlApp1;
  }

  public void setTitleImgUrlApp1(String titleImgUrlApp1) {
    this.titleImgUrlApp1 = titleImgUrlApp1;
  }

  public String getTitleImgUrlApp2() {
    return titleImgUrlApp2;
  }

  public void setTitleImgUrlApp2(String titleImgUrlApp2) {
    this.titleImgUrlApp2 = titleImgUrlApp2;
  }

  public String getTitleImgUrlApp3() {
    return titleImgUrlApp3;
  }

  public void setTitleImgUrlApp3(String titleImgUrlApp3) {
    this.titleImgUrlApp3 = titleImgUrlApp3;
  }

  public String getTitleImgUrlApp4() {
    return titleImgUrlApp4;
  }

  public void setTitleImgUrlApp4(String titleImgUrlApp4) {
    this.titleImgUrlApp4 = titleImgUrlApp4;
  }

  public String getTitleImgUrlPc1() {
    return titleImgUrlPc1;
  }

  public void setTitleImgUrlPc1(String titleImgUrlPc1) {
    this.titleImgUrlPc1 = titleImgUrlPc1;
  }

  public String getTitleImgUrlPc2() {
    return titleImgUrlPc2;
  }

  public void setTitleImgUrlPc2(String titleImgUrlPc2) {
    this.titleImgUrlPc2 = titleImgUrlPc2;
  }

  public String getTitleImgUrlPc3() {
    return titleImgUrlPc3;
  }

  public void setTitleImgUrlPc3(String titleImgUrlPc3) {
    this.titleImgUrlPc3 = titleImgUrlPc3;
  }

  public String getTitleImgUrlPc4() {
    return titleImgUrlPc4;
  }

  public void setTitleImgUrlPc4(String titleImgUrlPc4) {
    this.titleImgUrlPc4 = titleImgUrlPc4;
  }

  public Float getWidthCount() {
    return widthCount;
  }

  public void setWidthCount(Float widthCount) {
    this.widthCount = widthCount;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
}
