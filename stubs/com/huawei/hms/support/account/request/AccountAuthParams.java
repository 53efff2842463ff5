// Stand-in for HMS sign-in parameters: whether the sign-in is to hand back an authorization code.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false);
    /**
     * Same as the default here, while HMS adds game scopes.
     */
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams(false);
    public final boolean authorizationCode;

    public AccountAuthParams(boolean authorizationCode) {
        this.authorizationCode = authorizationCode;
    }
}
