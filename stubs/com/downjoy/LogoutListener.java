// Stand-in for the store's login and billing SDK: told of the account's logout.
package com.downjoy;

public interface LogoutListener {

    void onLogoutSuccess();

    void onLogoutError(String error);
}
