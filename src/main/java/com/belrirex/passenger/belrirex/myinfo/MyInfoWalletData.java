package com.belrirex.passenger.belrirex.myinfo;

/**
 * Reply of GET user/my-wallet; the amounts are kept as the text the server sends.
 */
public class MyInfoWalletData {
    private int status;
    private Data data;

    public int getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data {
        private String freeze, account_money, recharge, withdraw, income;

        public String getFreeze() { return freeze; }
        public String getAccount_money() { return account_money; }
        public String getRecharge() { return recharge; }
        public String getWithdraw() { return withdraw; }
        public String getIncome() { return income; }
    }
}
