package com.cocos.game.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Main-thread delays and callbacks to the game script.
 */
public class SDKUtil {
    public static void delay(long ms, Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ms);
    }

    /**
     * Calls name on the SDKCallback component of the Root node with data as JSON. Backslashes and
     * quotes are escaped because the JSON sits inside a JS string literal.
     */
    public static void callbackCocos(final String name, HashMap<String, Object> data) {
        final String json = new JSONObject(data).toString().replace("\\", "\\\\").replace("\"", "\\\"");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String jsCallback = "cc.find(\"Root\").getComponent(\"SDKCallback\")." + name + "(\"" + json + "\")";
                CocosJavascriptJavaBridge.evalString(jsCallback);
            }
        });
    }
}
