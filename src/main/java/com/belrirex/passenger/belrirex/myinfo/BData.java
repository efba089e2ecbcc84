package com.belrirex.passenger.belrirex.myinfo;

/**
 * The bound withdrawal accounts; each value may be null.
 */
public class BData {
    private String ABN, account_name, account_number, bsb, withdraw_wechat;

    public String getABN() { return ABN; }
    public String getAccount_name() { return account_name; }
    public String getAccount_number() { return account_number; }
    public String getBsb() { return bsb; }
    public String getWithdraw_wechat() { return withdraw_wechat; }
}
