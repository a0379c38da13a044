/*
 * Application subclass that, once created, runs the inherited initAll with the context captured in
 * attachBaseContext from FitfunMultidexApplication.sContext, then calls the empty initJPush and
 * logs completion.
 */
package com.plugin.crash;

import android.content.Context;
import android.util.Log;

public class FitfunMyApplication extends FitfunApplication {
    private Context mContext;

    public void onCreate() {
        super.onCreate();
        initAll(this.mContext);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        this.mContext = FitfunMultidexApplication.sContext;
    }

    public void initAll(Context context) {
        super.initAll(context);
        initJPush();
        Log.i("FitfunSDK", "FitfunMyApplication 完成");
    }

    private void initJPush() {

    }
}
