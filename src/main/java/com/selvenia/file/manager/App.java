package com.selvenia.file.manager;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

/**
 * Application object: holds the process-wide instance and the shared Gson, and starts Fresco for
 * the SimpleDraweeViews.
 */
public class App extends Application {
    private static App instance;

    private final Gson gson = new Gson();

    public static App getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Default pipeline and drawee config, without the native code.
        Fresco.initialize(this, null, null, false);
    }
}
