/*
 * Singleton that attaches or removes a frame container as an application-level window anchored at
 * the bottom of the stored CocosActivity. showBannerAd(true) builds and adds the container only
 * when none is held. showBannerAd(false) removes it through dismiss, which clears the reference so
 * the next show rebuilds it. init must be called first, since the container and window manager
 * come from that activity.
 */
package com.cocos.game.sdk.ad;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;

public class BannerAd {
    private String TAG = "SDKHelper";
    private static BannerAd mInstance;
    WindowManager.LayoutParams param = null;
    private Boolean isCanShow = true;
    private CocosActivity mainActive = null;
    private FrameLayout flContainer;
    private WindowManager mWindowManager;

    public static BannerAd getInstance() {
        if (mInstance == null)
            mInstance = new BannerAd();
        return mInstance;
    }
    /**
     * If removeView throws, the exception is printed and flContainer keeps its value, because the
     * reference is cleared only after a successful removal.
     */
    public void dismiss(){
        try {
            if (mWindowManager != null) {
                mWindowManager.removeView(flContainer);
                flContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void init(Context activity) {
        mainActive = (CocosActivity)activity;
    }
    public void showBannerAd(Boolean isShow,String code){
        if(!isShow){
            dismiss();
        }else{
            // isCanShow starts true and nothing in this class changes it.
            if (!isCanShow) {
                return;
            }
            // The container window is built and added on a show while none is attached.
            if (flContainer == null) {
                flContainer = new FrameLayout(mainActive);
                flContainer.setClickable(true);
                mWindowManager = mainActive.getWindowManager();
                param = new WindowManager.LayoutParams();
                param.gravity = Gravity.BOTTOM | Gravity.CENTER;
                // 类型
                param.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // 浮动窗口外的触摸事件交给其后面的窗口处理
                param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                // 设置悬浮窗口长宽数据
                param.alpha = 1;
                // The window spans the full screen width and is only as tall as the container's
                // content.
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                param.height = WindowManager.LayoutParams.WRAP_CONTENT;
                param.format = PixelFormat.RGBA_8888;
                mWindowManager.addView(flContainer, param);
            }
        }
    }

}
