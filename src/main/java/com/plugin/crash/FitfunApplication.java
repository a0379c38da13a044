/*
 * Application subclass whose initAll loads the plug-in settings for the given context.
 */
package com.plugin.crash;

import android.content.Context;

import com.plugin.config.PluginConfig;

public class FitfunApplication extends FitfunMultidexApplication {

    public void initAll(Context context) {
        PluginConfig.load(context);
    }
}
