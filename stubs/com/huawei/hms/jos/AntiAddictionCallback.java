// Stand-in for HMS's anti-addiction callback: HMS Core calls onExit when the player must stop.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
