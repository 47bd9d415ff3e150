// Stand-in for the store's login and billing SDK: the account a login answers with.
package com.downjoy;

public class LoginInfo {

    private final String umid;
    private final String token;

    public LoginInfo(String umid, String token) {
        this.umid = umid;
        this.token = token;
    }

    public String getUmid() {
        return umid;
    }

    public String getToken() {
        return token;
    }
}
