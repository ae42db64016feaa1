/*
 * Declares no methods; implementing it only adds this type to a class.
 */
package com.vv51.vvlive.ui.show;

public interface ShowMarker {
}
