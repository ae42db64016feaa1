package com.vv51.vvlive.event;

/**
 * Carries a diamond balance change: the amount field holds the user id it concerns and the rest
 * amount the new balance.
 */
public class DiamondEvent {

    private final long amount;
    private final long restAmount;

    public DiamondEvent(long amount, long restAmount) {
        this.amount = amount;
        this.restAmount = restAmount;
    }

    public long getAmount() {
        return amount;
    }

    public long getRestAmount() {
        return restAmount;
    }
}
