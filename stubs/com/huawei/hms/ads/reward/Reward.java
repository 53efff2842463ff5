// Stand-in for a HUAWEI Ads reward, handed to the listener when the user earns it.
package com.huawei.hms.ads.reward;

public class Reward {
}
