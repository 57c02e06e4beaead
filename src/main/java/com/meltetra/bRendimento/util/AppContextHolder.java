/*
 * Keeps one application Context for static access. The first init wins, later calls are ignored,
 * and getAppContext returns null before init.
 */
package com.meltetra.bRendimento.util;

import android.content.Context;

public abstract class AppContextHolder {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
