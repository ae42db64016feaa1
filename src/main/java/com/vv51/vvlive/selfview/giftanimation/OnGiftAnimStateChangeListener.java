/*
 * Declares no methods; LoadingAnimationView accepts it in a setter.
 */
package com.vv51.vvlive.selfview.giftanimation;

public interface OnGiftAnimStateChangeListener {
}
