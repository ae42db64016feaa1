/*
 * Fixes the list screen's page positions: ATTENTION is page 0 and FANS is page 1, read through
 * getIndex.
 */
package com.vv51.vvlive.ui.show.AddressList;

import java.io.Serializable;

public enum AddressTab implements Serializable {
    ATTENTION(0), FANS(1);

    private int index = 0;

    AddressTab(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
