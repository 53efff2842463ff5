/*
 * Boots the app the way the launcher would and prints a plain text dump of the result for a person
 * to read, with no assertions. start() first makes HMS Core look installed, then resolves
 * whichever activity the manifest marks as launcher, runs it through setup and drains the main
 * looper so that callbacks posted during startup have run. It then reads the view tree through
 * print, the showing dialog, the latest toast and the log, and renders the dialog and the whole
 * screen to PNG files through save.
 */
package com.mf.jskfsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game's activity as Android does, from the launcher intent, on a device with HMS Core
 * and a network but no signed-in HUAWEI ID, and prints what the screen shows:
 * {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo hmsCore = new PackageInfo();
        hmsCore.packageName = "com.huawei.hwid";
        // HuaweiApiAvailability only asks the package manager for this package name, so an empty
        // PackageInfo under that name is enough for HMS Core to count as present.
        shadowOf(context.getPackageManager()).installPackage(hmsCore);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> activityClass = Class.forName(launch.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher activity is not a
        // UnityPlayerActivity; passing the launch intent makes getIntent() return it, as a real
        // launch would.
        UnityPlayerActivity activity = (UnityPlayerActivity) Robolectric.buildActivity(activityClass.asSubclass(UnityPlayerActivity.class), launch).setup().get();
        // Ad loads and task listeners are posted to the main looper, so without this idle the
        // banner and any dialog would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();

        View content = activity.findViewById(android.R.id.content);
        System.out.println("Screen:");
        print(content, "  ");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is returned even after it is dismissed, so isShowing decides whether
        // anything is still on screen.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                if (dialog.getButton(which).getVisibility() == View.VISIBLE) {
                    System.out.println("  button: " + dialog.getButton(which).getText());
                }
            }
            System.out.println("Dialog picture: " + save(dialog.getWindow().getDecorView(), "dialog.png"));
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Log:");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // String.matches needs the whole tag to match, so only these exact tags pass, plus
            // tags made only of equal signs.
            if (item.tag.matches("TAG|zzz|插屏|=+|HMS|Umeng|Unity")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        System.out.println("Screen picture: " + save(activity.getWindow().getDecorView(), "screen.png"));
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " gone" : " invisible";
        System.out.println(indent + view.getClass().getName() + id + shown + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String save(View view, String name) throws IOException {
        // createBitmap rejects a zero width or height, which a view that was never laid out would
        // have, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
