package com.belrirex.passenger.belrirex.myinfo;

/**
 * One account-log row; the int id opens its bill detail.
 */
public class WalletDetail {
    private int id;
    private String remark, balance, create_time, type, money;

    public int getId() { return id; }
    public String getRemark() { return remark; }
    public String getBalance() { return balance; }
    public String getCreate_time() { return create_time; }
    public String getType() { return type; }
    public String getMoney() { return money; }
}
