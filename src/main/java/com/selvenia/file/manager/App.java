package com.selvenia.file.manager;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.gson.Gson;

/**
 * Application object: holds the process-wide instance and the shared Gson, and starts Fresco for
 * the SimpleDraweeViews.
 */
public class App extends Application {
    /**
     * Null until onCreate runs. Application.onCreate runs before any activity or service of the
     * app is created.
     */
    private static App instance;

    /**
     * A single Gson instance is shared by all callers.
     */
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
        // A pipeline that decodes, transcodes and pools memory without the native code.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build();
        // Must run before any SimpleDraweeView is inflated, which is why it is done in
        // Application.onCreate.
        Fresco.initialize(this, config, null, false);
    }
}
