/*
 * Empty class whose only content is the constants it inherits from vvprotoConstants.
 */
package com.vv51.vvlive.improto;

public class vvproto implements vvprotoConstants {
  public vvproto() {
  }

}
