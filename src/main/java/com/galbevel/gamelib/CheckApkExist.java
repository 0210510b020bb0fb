/*
 * Checks whether the Facebook app or the Google Play store is installed on the device, by asking
 * the package manager for each one's package info.
 */
package com.galbevel.gamelib;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckApkExist {
    private static final String FACEBOOK_PKG = "com.facebook.katana";
    private static final String GOOGLE_PLAY_PKG = "com.android.vending";

    public static boolean checkFacebookExist(Context context) {
        return checkApkExist(context, FACEBOOK_PKG);
    }

    public static boolean checkGooglePlayExist(Context context) {
        return checkApkExist(context, GOOGLE_PLAY_PKG);
    }

    private static boolean checkApkExist(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the return means it is present; flag 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
