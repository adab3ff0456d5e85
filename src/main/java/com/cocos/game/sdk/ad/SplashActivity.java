/*
 * Covers its own window with a full-screen, clickable, empty overlay, then after one second starts
 * AppActivity and finishes. onCreate stores itself in the static instance, adds the overlay
 * through requestAd and schedules dismiss with SDKUtil.delay. onDestroy clears the static instance
 * and removes the overlay from the window manager.
 */
package com.cocos.game.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cocos.game.AppActivity;
import com.cocos.game.sdk.util.SDKUtil;
import com.cocos.lib.CocosActivity;

public class SplashActivity extends Activity {
    private final String TAG = "SDKHelper";
    private CocosActivity mainActive = null;
    private static SplashActivity mInstance;
    private FrameLayout flContainer;
    private WindowManager mWindowManager;
    WindowManager.LayoutParams param;

    public static SplashActivity getInstance() {
        if (mInstance == null) {
            mInstance = new SplashActivity();
        }
        return mInstance;
    }


    private void requestAd() {


        // The null check means the overlay is added at most once for each activity instance.
        if (flContainer == null) {

            flContainer = new FrameLayout(this);
            flContainer.setClickable(true);
            mWindowManager = getWindowManager();
            param = new WindowManager.LayoutParams();
            param.gravity = Gravity.CENTER;

            param.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach windows behind it. The
            // window is MATCH_PARENT in both directions, and the clickable container consumes
            // touches inside it.
            param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            param.alpha = 1.0f;
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
            param.format = PixelFormat.RGBA_8888;
            mWindowManager.addView(flContainer, param);
        }

    }


    public void dismiss() {
        try {
            Intent intent = new Intent(this, AppActivity.class);
            startActivity(intent);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        requestAd();
        // Waits 1000 ms, then opens the game activity and finishes this one.
        SDKUtil.delay(1000L, () -> dismiss());
    }

    @Override
    protected void onDestroy() {
        // Exceptions are dropped so that a failed removeView cannot crash destruction.
        try {
            super.onDestroy();
            mInstance = null;
            if (flContainer != null) {
                mWindowManager.removeView(flContainer);
            }
        } catch (Exception e) {

        }
    }
}
