/*
 * Holds the token that Gson reads from the "token" key of a login reply.
 */
package com.belrirex.passenger.belrirex.HTTPClient.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {


    @Expose
    @SerializedName("token")
    String token;

    public String getToken() {
        return token;
    }

}
