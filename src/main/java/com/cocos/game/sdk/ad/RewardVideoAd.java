/*
 * Loads and shows one rewarded video at a time through the mediation ad service and reports each
 * outcome to the game script. A show request either plays an ad that is already ready or sets
 * isShow and starts a load, and the cache callback then plays it. The listener and interaction
 * callbacks share rewardVideoAd, isLoadingAd, isShow and isRewardVerified, and most playback
 * events clear the held ad. A close or a video error starts a new preload with the code ID last
 * passed to PreloadRewardVideoAd. init must run first, because mainActive is the context for both
 * loading and showing.
 */
package com.cocos.game.sdk.ad;

import android.content.Context;

import com.cocos.game.sdk.SDKHelper;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

/**
 * Singleton wrapper around one reward video ad at a time. Results reach the game script as
 * callback codes: 1 when the ad is closed after a verified reward, -1 when it is closed without
 * one, fails to show, or fails to load or play for a requested show.
 */
public class RewardVideoAd {
    private String TAG = "SDKHelper";
    private CocosActivity mainActive = null;

    private boolean isLoadingAd;
    private LGMediationAdRewardVideoAd rewardVideoAd;
    private static RewardVideoAd mInstance;
    private String preCode="";
    private boolean isShow=false;
    private boolean isRewardVerified=false;
    /**
     * Runs on the game thread and builds the script call with the code embedded as escaped JSON.
     * For code 1 it evaluates videoCallback("{\"code\":1}"), so the script receives a JSON string
     * to parse.
     */
    private void callback(final int code) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String jsCallback = "cc.find(\"Root\").getComponent(\"SDKCallback\").videoCallback(\"{\\\"code\\\":"+code+"}\")";
                CocosJavascriptJavaBridge.evalString(jsCallback);
            }
        });
    }

    public static RewardVideoAd getInstance() {
        if (mInstance == null) {
            mInstance = new RewardVideoAd();
        }
        return mInstance;
    }

    /**
     * Clears isShow so a later cache callback does not replay this request, and clears
     * isRewardVerified so a reward from an earlier ad cannot count. With no ready ad it returns
     * without calling back.
     */
    private void showAd(){
        isShow=false;
        isRewardVerified=false;
        if(rewardVideoAd==null||!rewardVideoAd.isReady()){
            return;
        }
        rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback() {
            @Override
            public void onRewardClick() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
                // The close handler reads this flag to choose between 1 and -1.
                isRewardVerified = rewardVerify;
                rewardVideoAd = null;
            }

            @Override
            public void onRewardedAdClosed() {
                // Close reports 1 only after a verified reward, then preloads again using the last
                // code ID.
                rewardVideoAd = null;
                callback(isRewardVerified ? 1 : -1);
                PreloadRewardVideoAd(preCode);
            }

            @Override
            public void onRewardedAdShow() {
            }

            @Override
            public void onRewardedAdShowFail(int code, String msg) {
                rewardVideoAd = null;
                callback(-1);
            }

            @Override
            public void onSkippedVideo() {
                rewardVideoAd = null;
            }

            @Override
            public void onVideoComplete() {
                rewardVideoAd = null;
            }

            @Override
            public void onVideoError() {
                rewardVideoAd = null;
                callback(-1);
                PreloadRewardVideoAd(preCode);
                SDKHelper.ShowToast("广告繁忙，请稍后再试");

            }
        });

        // Uses mainActive as the host, so init must have been called.
        rewardVideoAd.showRewardAd(mainActive);
    }

    public void PreloadRewardVideoAd(String codeId) {
        // Returns early only while a load is pending and an ad is already held. Otherwise a new
        // load starts and replaces the held ad when it arrives.
        if ( isLoadingAd&&rewardVideoAd!=null) {
            return;
        }
        // Saved so that a close or a video error can reload the same code ID.
        preCode=codeId;
        LGMediationAdRewardVideoAdDTO rewardVideoAdDto = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDto.context = mainActive;
        rewardVideoAdDto.codeID = codeId;
        rewardVideoAdDto.userID = "user123";
        rewardVideoAdDto.rewardName = "货币";
//奖励个数
        rewardVideoAdDto.rewardAmount = 3;
        rewardVideoAdDto.videoPlayOrientation = 1;
//设置媒体透传信息
        rewardVideoAdDto.mediaExtra = "media_extra";

        LGAdManager.getMediationAdService().loadRewardAd(mainActive, rewardVideoAdDto, new LGMediationAdService.MediationRewardVideoAdListener() {


            @Override
            public void onError(int errorCode, String errorMsg) {
//广告加载失败
                isLoadingAd=false;
                rewardVideoAd=null;
                // Reports -1 only when a show is waiting for this load.
                if(isShow){
                    isShow=false;
                    callback(-1);
                }
            }

            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd) {
//广告素材加载到内存
                isLoadingAd=false;
                // Stores the ad but never shows it here; a waiting show is served only from the
                // cache callback below.
                rewardVideoAd=lgMediationAdRewardVideoAd;


            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd) {
//视频缓存结束，可以展示视频了
                isLoadingAd=false;
                rewardVideoAd=lgMediationAdRewardVideoAd;
                // A show requested before the load finished is served now, and showAd clears
                // isShow.
                if(isShow){
                    showAd();
                }
            }
        });
        // Marks the load as pending until onError, onRewardVideoAdLoad or onRewardVideoCached
        // clears it.
        isLoadingAd = true;
    }

    public RewardVideoAd() {

    }

    public void init(Context context) {
        // The cast throws ClassCastException unless the context is a CocosActivity.
        mainActive = (CocosActivity) context;
    }

    /**
     * A ready ad plays at once. Otherwise the request is remembered and fulfilled, or failed with
     * -1, by the load listener.
     */
    public void showRewardVideoAd(String codeId) {
        if (rewardVideoAd != null && rewardVideoAd.isReady())
            showAd();
        else {
            isShow=true;
            PreloadRewardVideoAd(codeId);
        }
    }
}
