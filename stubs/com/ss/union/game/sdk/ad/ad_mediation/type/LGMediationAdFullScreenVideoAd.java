// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// a loaded full-screen video. It is ready once its video is cached and until shown; showing plays it
// to its end later on the main looper: show, complete, closed.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LGMediationAdFullScreenVideoAd {
    public interface InteractionCallback {
        void onFullVideoAdShow();

        void onFullVideoAdShowFail(int code, String msg);

        void onFullVideoAdClick();

        void onFullVideoAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();
    }

    private boolean ready = false;
    private InteractionCallback callback;

    public boolean isReady() {
        return ready;
    }

    public void setCached() {
        ready = true;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showFullScreenVideoAd(Activity activity) {
        ready = false;
        final InteractionCallback c = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            c.onFullVideoAdShow();
            c.onVideoComplete();
            c.onFullVideoAdClosed();
        });
    }
}
