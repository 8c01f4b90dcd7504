/*
 * Read-only record of one withdrawal request: its state, the valid and quan strings, bank name,
 * card id, a user name, a memo and two times.
 */
package com.dalvonia.im.model;

/** A withdrawal request: state 0 pending, 1 done, -1 refused. */
public class WithDrawLogBean {
    private int state;
    private String valid;
    private String quan;
    private String bankname;
    private String cardid;
    private String uname;
    private String memo;
    /**
     * time and endtime are both Strings, so any ordering or formatting of them is left to the
     * caller.
     */
    private String time;
    private String endtime;

    public int getState() {
        return state;
    }

    public String getValid() {
        return valid;
    }

    public String getQuan() {
        return quan;
    }

    public String getBankname() {
        return bankname;
    }

    public String getCardid() {
        return cardid;
    }

    public String getUname() {
        return uname;
    }

    public String getMemo() {
        return memo;
    }

    public String getTime() {
        return time;
    }

    public String getEndtime() {
        return endtime;
    }
}
