/*
 * Maps one account log entry reply: status and msg at the top, then data with the amount, trade
 * number, relate type, creation time and the balance after the entry. Every detail value is a
 * String as sent, so amounts need parsing before any arithmetic.
 */
package com.belrirex.passenger.belrirex.bean;

/**
 * Reply of GET user/account-log-detail.
 */
public class BillDetailBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String money, out_trade_no, relate_type, create_time, balance;

        public String getMoney() { return money; }
        public String getOut_trade_no() { return out_trade_no; }
        public String getRelate_type() { return relate_type; }
        public String getCreate_time() { return create_time; }
        public String getBalance() { return balance; }
    }
}
