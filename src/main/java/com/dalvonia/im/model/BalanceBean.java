package com.dalvonia.im.model;

/** Wallet balance; isAnchor 1 = the user is an anchor. */
public class BalanceBean {
    private String balance;
    private int isAnchor;

    public String getBalance() {
        return balance;
    }

    public int getIsAnchor() {
        return isAnchor;
    }
}
