// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): one background
// thread stands for the engine's GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    /**
     * Shared by all activities, whereas cocos2d-x queues runnables on its GLSurfaceView's thread.
     */
    private static final ExecutorService GL_THREAD =
            Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "GLThread"));
    static Cocos2dxActivity sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** Runs each runnable in order on the GL thread. */
    public void runOnGLThread(Runnable runnable) {
        GL_THREAD.execute(runnable);
    }
}
