// Stand-in for the app store's description of a newer version.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public final int versionCode;
    public final String version;

    public ApkUpgradeInfo(int versionCode, String version) {
        this.versionCode = versionCode;
        this.version = version;
    }
}
