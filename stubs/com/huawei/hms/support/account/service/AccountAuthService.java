// Stand-in for HMS's sign-in service. Silent sign-in reads the HUAWEI ID that HMS Core keeps on the
// device; the sign-in screen is HMS Core's own, and this only names it.
package com.huawei.hms.support.account.service;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    private final Context context;
    private final AccountAuthParams params;

    public AccountAuthService(Context context, AccountAuthParams params) {
        this.context = context;
        this.params = params;
    }

    public Task<AuthAccount> silentSignIn() {
        Account account = AccountAuthManager.deviceAccount(context);
        if (account == null) {
            return Task.failed(new ApiException(AccountAuthManager.NOT_SIGNED_IN));
        }
        // Flag 0: a HUAWEI ID, the only kind of account that HMS Core keeps here.
        return Task.succeeded(new AuthAccount(account.name, 0, null));
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN).setPackage(HuaweiApiAvailability.HMS_CORE)
                .putExtra(AccountAuthManager.AUTHORIZATION_CODE, params.authorizationCode);
    }
}
