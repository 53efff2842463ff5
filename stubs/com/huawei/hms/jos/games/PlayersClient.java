// Stand-in for HMS game services' player lookup: the player of the HUAWEI ID signed in on the device.
package com.huawei.hms.jos.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClient {
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getGamePlayer() {
        Account account = AccountAuthManager.deviceAccount(context);
        if (account == null) {
            return Task.failed(new ApiException(AccountAuthManager.NOT_SIGNED_IN));
        }
        return Task.succeeded(new Player(AccountManager.get(context), account));
    }
}
