// Stand-in for HMS game services' player lookup: the player of the HUAWEI ID signed in on the device.
// A player whose account has the user data realName "false" has not passed real-name verification.
package com.huawei.hms.jos.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClient {
    /** The status of a lookup for a player without real-name verification. */
    public static final int NOT_REAL_NAME = 7022;
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getGamePlayer() {
        Account account = AccountAuthManager.deviceAccount(context);
        if (account == null) {
            return Task.failed(new ApiException(AccountAuthManager.NOT_SIGNED_IN));
        }
        AccountManager manager = AccountManager.get(context);
        if ("false".equals(manager.getUserData(account, "realName"))) {
            return Task.failed(new ApiException(NOT_REAL_NAME));
        }
        return Task.succeeded(new Player(manager, account));
    }
}
