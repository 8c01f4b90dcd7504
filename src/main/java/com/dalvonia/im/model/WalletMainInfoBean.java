/*
 * Holds the wallet balance as a String, read-only, with no setter.
 */
package com.dalvonia.im.model;

public class WalletMainInfoBean {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
