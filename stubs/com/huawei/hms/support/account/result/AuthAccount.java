// Stand-in for a signed-in HUAWEI ID as HMS hands it to the app.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String displayName;
    private final int accountFlag;
    private final String authorizationCode;

    public AuthAccount(String displayName, int accountFlag, String authorizationCode) {
        this.displayName = displayName;
        this.accountFlag = accountFlag;
        this.authorizationCode = authorizationCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getAccountFlag() {
        return accountFlag;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
