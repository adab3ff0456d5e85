package com.cocos.game.sdk.ad;

import android.content.Context;

import com.cocos.lib.CocosActivity;

/**
 * The singleton is created lazily. init casts its argument to CocosActivity, so any other Context
 * fails there.
 */
public class FullVideoAd {
    private String TAG = "SDKHelper";
    private static FullVideoAd mInstace;
    private CocosActivity mainActive = null;
    private Boolean isCanShow = true;

    public static FullVideoAd getInstance() {
        if (mInstace == null)
            mInstace = new FullVideoAd();
        return mInstace;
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
