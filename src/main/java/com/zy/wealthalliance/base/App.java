/*
 * Stores the application instance in AppConfig.application when the process starts.
 */
package com.zy.wealthalliance.base;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.application = this;
    }
}
