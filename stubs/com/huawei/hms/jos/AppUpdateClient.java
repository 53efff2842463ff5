// Stand-in for the app store's update check. The store offers what a test's own call put into
// `published`, when it is newer than the installed app; otherwise it answers that there is no update.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int NO_UPDATE = 0;
    public static final int HAS_UPDATE = 1;
    /** The version that the store has; null while it has none. */
    public static ApkUpgradeInfo published;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent answer = new Intent().putExtra("status", NO_UPDATE);
        ApkUpgradeInfo info = published;
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            if (info != null && info.versionCode > installed) {
                answer.putExtra("status", HAS_UPDATE).putExtra("updatesdk_update_info", info);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(answer));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean force) {
        // Here the positive button only logs, while the store's own dialog starts the update.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本 " + info.version)
                .setCancelable(!force)
                .setPositiveButton("更新", (dialog, which) -> Log.i("HMS", "update to " + info.version))
                .show();
    }
}
