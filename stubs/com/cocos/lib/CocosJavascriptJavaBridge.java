// Stand-in for the Cocos engine's CocosJavascriptJavaBridge: there is no JS engine, so evalString
// logs each script under the tag CocosJavascriptJavaBridge, where a run or a test reads what the
// game would have been sent.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
