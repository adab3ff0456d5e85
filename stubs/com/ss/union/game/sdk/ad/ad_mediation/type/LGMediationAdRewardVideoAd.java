// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// a loaded reward video. It is ready until shown; showing plays it to its end later on the main
// looper: show, complete, reward verified with the requested amount and name, closed.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LGMediationAdRewardVideoAd {
    public interface InteractionCallback {
        void onRewardClick();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onRewardedAdClosed();

        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String message);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }

    private final float rewardAmount;
    private final String rewardName;
    private boolean ready = true;
    private InteractionCallback callback;

    public LGMediationAdRewardVideoAd(float rewardAmount, String rewardName) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
    }

    public boolean isReady() {
        return ready;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        final InteractionCallback c = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            c.onRewardedAdShow();
            c.onVideoComplete();
            c.onRewardVerify(true, rewardAmount, rewardName);
            c.onRewardedAdClosed();
        });
    }
}
