// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// a loaded reward video. It is ready until shown; showing plays it later on the main looper: show,
// complete, reward verified with the requested amount and name, closed. A user who skips gets
// show, skipped, closed, and a show over a finishing activity fails.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LGMediationAdRewardVideoAd {
    private static final int ERROR_SHOW_FAILED = 40002;
    /** Whether the user skips each video shown; a test sets it. */
    public static boolean userSkips = false;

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
        final InteractionCallback c = callback;
        if (activity.isFinishing()) {
            new Handler(Looper.getMainLooper()).post(() -> c.onRewardedAdShowFail(ERROR_SHOW_FAILED, "activity is finishing"));
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            c.onRewardedAdShow();
            if (userSkips) {
                c.onSkippedVideo();
                c.onRewardedAdClosed();
                return;
            }
            c.onVideoComplete();
            c.onRewardVerify(true, rewardAmount, rewardName);
            c.onRewardedAdClosed();
        });
    }
}
