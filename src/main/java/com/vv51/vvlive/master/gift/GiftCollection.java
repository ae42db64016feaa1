/*
 * Contract for a typed gift store that can be cleared, refilled wholesale or extended, and checked
 * for emptiness.
 */
package com.vv51.vvlive.master.gift;

import java.util.List;

/**
 * 礼物列表,专门用于礼物存储
 */
public interface GiftCollection<T> {
    public void clear();

    public void replaceAll(List<T> items);

    public void appendAll(List<T> items);

    public boolean isEmpty();
}
