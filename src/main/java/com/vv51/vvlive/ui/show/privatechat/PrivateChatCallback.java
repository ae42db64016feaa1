/*
 * Declares an empty interface with no methods in the private chat package.
 */
package com.vv51.vvlive.ui.show.privatechat;

public interface PrivateChatCallback {
}
