/*
 * Stores the application object in a static field as soon as its base context is attached.
 */
package com.plugin.crash;

import android.app.Application;
import android.content.Context;

public class FitfunMultidexApplication extends Application {
    public static Context sContext;

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
    }
}
