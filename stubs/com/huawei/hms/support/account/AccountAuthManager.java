// Stand-in for HMS's sign-in entry point. HMS Core keeps the signed-in HUAWEI ID on the device as an
// Android account of its own type, and its sign-in screen answers with the account's fields as
// the extras named here.
package com.huawei.hms.support.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /** The status of a sign-in that found no HUAWEI ID. */
    public static final int NOT_SIGNED_IN = 2001;
    public static final String DISPLAY_NAME = "displayName";
    public static final String ACCOUNT_FLAG = "accountFlag";
    public static final String AUTHORIZATION_CODE = "authorizationCode";

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService(context, params);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(DISPLAY_NAME)) {
            return Task.failed(new ApiException(NOT_SIGNED_IN));
        }
        return Task.succeeded(new AuthAccount(data.getStringExtra(DISPLAY_NAME),
                data.getIntExtra(ACCOUNT_FLAG, 0), data.getStringExtra(AUTHORIZATION_CODE)));
    }

    /** The HUAWEI ID signed in on this device, or null while there is none. */
    public static Account deviceAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(HuaweiApiAvailability.HMS_CORE);
        return accounts.length == 0 ? null : accounts[0];
    }
}
