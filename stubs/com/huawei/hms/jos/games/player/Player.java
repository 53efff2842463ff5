// Stand-in for an HMS game player, read from the HUAWEI ID account that HMS Core keeps on the device.
package com.huawei.hms.jos.games.player;

import android.accounts.Account;
import android.accounts.AccountManager;

public class Player {
    private final String displayName;
    private final String openId;
    private final String unionId;
    private final String accessToken;

    public Player(AccountManager manager, Account account) {
        displayName = account.name;
        openId = manager.getUserData(account, "openId");
        unionId = manager.getUserData(account, "unionId");
        accessToken = manager.getUserData(account, "accessToken");
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
