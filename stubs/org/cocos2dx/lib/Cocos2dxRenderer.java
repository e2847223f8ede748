// Stand-in for the cocos2d-x engine's renderer (no renderer is rebuilt here): the current frame is
// a plain solid-colour image the size of the activity's window.
package org.cocos2dx.lib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Cocos2dxRenderer {
    /** Writes the current frame as a PNG file in the cache folder; returns its path, or "" when it could not. */
    public static String CaptureScreen() {
        DisplayMetrics window = Cocos2dxActivity.sContext.getResources().getDisplayMetrics();
        Bitmap frame = Bitmap.createBitmap(window.widthPixels, window.heightPixels, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        File file = new File(Cocos2dxActivity.sContext.getCacheDir(), "capture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }
}
