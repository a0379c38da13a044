/*
 * Holds key/value settings read from the app's asset plugin_config.properties and returns them
 * with a default chosen per call.
 */
package com.plugin.config;

import android.content.Context;

import com.myandroid.utils.Logcat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PluginConfig {
    private static final Properties sConfig = new Properties();

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open("plugin_config.properties")) {
            sConfig.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            Logcat.showInfo("plugin_config.properties: " + e);
        }
    }

    public static String getConfig(String key, String defaultValue) {
        return sConfig.getProperty(key, defaultValue);
    }
}
