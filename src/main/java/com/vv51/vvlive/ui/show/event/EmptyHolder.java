/*
 * A class with no members, so its instances carry meaning only through their type.
 */
package com.vv51.vvlive.ui.show.event;

public class EmptyHolder {
}
