package com.belrirex.passenger.belrirex.charteredtraveldetail;

/**
 * Reply of coupon/exchange; only msg is read.
 */
public class ExchangeCouponBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
