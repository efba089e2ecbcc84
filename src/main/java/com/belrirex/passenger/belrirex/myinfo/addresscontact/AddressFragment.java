package com.belrirex.passenger.belrirex.myinfo.addresscontact;

/**
 * 地址管理: the boarding places of the user's orders.
 */
public class AddressFragment extends ContactFragment {
    public AddressFragment() {
        path = "user/addresses";
    }
}
