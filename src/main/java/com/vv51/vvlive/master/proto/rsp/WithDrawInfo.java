/*
 * Withdrawal record whose getters turn null boxed fields into 0. As a result, a missing value
 * cannot be told apart from a real zero.
 */
package com.vv51.vvlive.master.proto.rsp;

public class WithDrawInfo {
  /**
   * 提现流水号
   */
  public Long ticket;
  /**
   * 提现数量
   */
  public Long amount;
  /**
   * 提现状态
   */
  public Integer state;
  /**
   * 状态文字描述
   */
  public String stateStr;
  /**
   * 备注信息
   */
  public String remark;
  /**
   * 提现时间
   */
  public String time;

  public long getTicket() {
    // The ternary unboxes only when non-null, so the null case returns 0 rather than throwing.
    return ticket == null ? 0 : ticket;
  }

  public long getAmount(){
    return amount == null ? 0 : amount;
  }

  public int getState(){
    return state == null ? 0 : state;
  }
}
