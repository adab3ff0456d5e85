// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// told how init ended.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitFailed(int code, String message);

    void onInitSuccess(String initInfoJson, String clientInitCode, String clientInitMsg, String initExtraInfo);
}
