/*
 * Callback contract with a single cancel notification.
 */
package com.vv51.vvlive.improto;

public abstract interface IMessageCancel
{
  public abstract void CancelCallBack();
}
