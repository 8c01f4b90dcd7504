/*
 * Read-only pair: a nested WalletBean holding the gift amount as a String, and right as a double.
 */
package com.dalvonia.im.model;

/** Withdrawable gift income and the payout ratio. */
public class WithDrawInfoBean {
    private WalletBean wallet;
    private double right;

    public WalletBean getWallet() {
        return wallet;
    }

    public double getRight() {
        return right;
    }

    public static class WalletBean {
        private String gift;

        public String getGift() {
            return gift;
        }
    }
}
