/*
 * Singleton that stores the CocosActivity passed to init. showFullVideoAd returns at once when
 * isCanShow is false and otherwise does nothing further.
 */
package com.cocos.game.sdk.ad;

import android.content.Context;

import com.cocos.lib.CocosActivity;

public class FullVideoAd {
    private String TAG = "SDKHelper";
    private static FullVideoAd mInstance;
    private CocosActivity mainActive = null;
    private Boolean isCanShow = true;

    public static FullVideoAd getInstance() {
        if (mInstance == null)
            mInstance = new FullVideoAd();
        return mInstance;
    }

    public void init(Context activity) {
        mainActive = (CocosActivity)activity;
    }

    public void showFullVideoAd(String codeId) {
        if (!isCanShow) {
            return;
        }
    }
}
