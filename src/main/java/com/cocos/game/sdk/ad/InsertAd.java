/*
 * Loads an interstitial through the mediation ad service on each showInsertAd call and shows it
 * from the load callback once the ad reports ready. isLoading and fullScreenVideoAd are shared
 * between showInsertAd and the SDK callbacks. When the ad closes, a script string is evaluated on
 * the game thread to notify the game's SDKCallback component, so the game learns of the closure
 * only through that path. showInsertAd itself returns nothing.
 */
package com.cocos.game.sdk.ad;

import android.content.Context;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

/**
 * The interstitial is loaded as a mediated full-screen video ad and shown as soon as it is ready.
 */
public class InsertAd {
    private String TAG = "SDKHelper";
    private static InsertAd mInstance;
    private LGMediationAdFullScreenVideoAd fullScreenVideoAd;
    private CocosActivity mainActive = null;
    private Boolean isLoading = false;
    public static InsertAd getInstance() {
        if (mInstance == null)
            mInstance = new InsertAd();
        return mInstance;
    }
    public void init(Context activity) {
        mainActive = (CocosActivity)activity;
    }
    /**
     * Calls return early while a load request is outstanding, until onFullVideoAdLoad,
     * onFullVideoCached or onError clears isLoading.
     */
    public void showInsertAd(String codeID){
        // 已在加载中时不重复请求
        if (isLoading){
            return;
        }
        LGMediationAdFullScreenVideoAdDTO adDTO = new LGMediationAdFullScreenVideoAdDTO();
        // The stored activity must be set by init before this runs, since it is both the DTO
        // context and the load context.
        adDTO.context = mainActive;
        adDTO.codeID = codeID;
        // 视频播放方向
        adDTO.videoPlayOrientation = 1;
        LGMediationAdService mediationAdService = LGAdManager.getMediationAdService();
        mediationAdService.loadFullScreenVideoAd(mainActive, adDTO, new LGMediationAdService.MediationFullScreenVideoAdListener() {
            @Override
            public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd fullVideoAd) {
                // Clearing the flag before the readiness check lets a later showInsertAd start a
                // fresh load even when this ad is not ready yet.
                isLoading = false;
                InsertAd.this.fullScreenVideoAd = fullVideoAd;
                // An ad that loaded but is not ready is kept until onFullVideoCached.
                if (null != fullScreenVideoAd && fullScreenVideoAd.isReady()) {
                    // Each end event (click, close, completion, video error, skip) drops the
                    // stored ad; show and show-failure leave it in place.
                    fullScreenVideoAd.setInteractionCallback(new LGMediationAdFullScreenVideoAd.InteractionCallback() {
                        @Override
                        public void onFullVideoAdShow() {
                        }

                        @Override
                        public void onFullVideoAdShowFail(int code, String msg) {
                        }

                        @Override
                        public void onFullVideoAdClick() {
                            fullScreenVideoAd = null;
                        }

                        @Override
                        public void onFullVideoAdClosed() {
                            fullScreenVideoAd = null;
                            // Only the close event notifies the game.
                            callback();
                        }

                        @Override
                        public void onVideoComplete() {
                            fullScreenVideoAd = null;
                        }

                        @Override
                        public void onVideoError() {
                            fullScreenVideoAd = null;
                        }

                        @Override
                        public void onSkippedVideo() {
                            fullScreenVideoAd = null;
                        }
                    });
                    fullScreenVideoAd.showFullScreenVideoAd(mainActive);
                }
            }

            @Override
            public void onFullVideoCached(LGMediationAdFullScreenVideoAd fullVideoAd) {
                // An ad that was not ready at load is shown once cached; one already shown is not ready.
                onFullVideoAdLoad(fullVideoAd);
            }

            @Override
            public void onError(int code, String message) {
                isLoading = false;
            }
        });
        // The flag is set after loadFullScreenVideoAd returns, and the listener clears it when
        // that request finishes.
        isLoading = true;
    }

    /**
     * The script is posted to the Cocos game thread, so it runs there rather than on the thread
     * that delivered the SDK callback.
     */
    private void callback(){
        CocosHelper.runOnGameThread(new Runnable() {
            public void run() {
                // The Java literal yields the JS source insertAdCloseCallback("{\"code\":0}"), so
                // the component receives the string {"code":0}.
                String jsCallback = "cc.find(\"Root\").getComponent(\"SDKCallback\").insertAdCloseCallback(\"{\\\"code\\\":0}\")";
                CocosJavascriptJavaBridge.evalString(jsCallback);
            }
        });
    }
}
