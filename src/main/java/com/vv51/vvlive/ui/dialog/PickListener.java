/*
 * Callback reporting a picked value, or a value on cancellation.
 */
package com.vv51.vvlive.ui.dialog;

public interface PickListener<T> {

    /**
     * 选择了
     */
    void onSelected(T selected);

    /**
     * 取消了
     */
    void onCancelled(T cancel);
}
