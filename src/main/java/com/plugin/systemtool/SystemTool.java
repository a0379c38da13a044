/*
 * Reads device and app facts: Android ID, brand, model, active network type, app version name and
 * OS release. The network and version lookups use the context stored by FitfunMultidexApplication,
 * so they work only after that application has attached.
 */
package com.plugin.systemtool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.plugin.crash.FitfunMultidexApplication;

public class SystemTool {

    public static String GetDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMobileBrand() {
        return Build.BRAND;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) FitfunMultidexApplication.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network this gives none; otherwise it gives the type name, such as WIFI.
        return info == null ? "none" : info.getTypeName();
    }

    public static String getAppVersion() {
        Context context = FitfunMultidexApplication.sContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
