/*
 * Keeps one centered, full-width overlay container for each code ID in the activity's window and
 * removes it on request. showTemplateAd(true, id) adds a container only for an ID not yet in
 * fLayouts, and showTemplateAd(false, id) hands off to dismiss. The window manager is captured on
 * the first show, so dismiss does nothing before any container exists. init must supply the
 * CocosActivity that owns the window.
 */
package com.cocos.game.sdk.ad;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateAd {
    private String TAG = "SDKHelper";
    private CocosActivity mainActive = null;


    WindowManager.LayoutParams param;
    private static TemplateAd mInstance;

    public static TemplateAd getInstance() {
        if (mInstance == null) {
            mInstance = new TemplateAd();
        }
        return mInstance;
    }

    public TemplateAd() {
        param = null;
    }

    public void init(Context context) {
        mainActive = (CocosActivity) context;
    }

    /**
     * An entry exists exactly while its container is attached, so a repeated show for the same
     * code ID reuses that container.
     */
    private HashMap<String, FrameLayout> fLayouts = new HashMap<>();
    private WindowManager mWindowManager;

    private String createJsonRes(String name, Object code) throws JSONException {
        JSONObject object = new JSONObject();
        object.put(name, code);
        String data = object.toString();
        data = data.replaceAll("\"", "\\\\\"");
        return data;
    }

    private void callbackSucc(final String codeId) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String jsCallback = "cc.find(\"Root\").getComponent(\"SDKCallback\").templateSuccCallback(\"" + codeId + "\")";
                CocosJavascriptJavaBridge.evalString(jsCallback);
            }
        });
    }

    private void callbackFail(final String codeId) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                String jsCallback = "cc.find(\"Root\").getComponent(\"SDKCallback\").templateFailedCallback(\"" + codeId + "\")";
                CocosJavascriptJavaBridge.evalString(jsCallback);
            }
        });

    }

    private Boolean isCanShow = true;

    public void clickAd(final String codeId) {

    }


    /**
     * 关闭广告
     */
    public void dismiss(String codeId) {
        try {

            //判断是否存在
            FrameLayout flContainer = fLayouts.get(codeId);
            // removeView runs before the map entry is removed, so if removeView throws, the entry
            // stays and the exception is only printed.
            if (mWindowManager != null && flContainer != null) {
                mWindowManager.removeView(flContainer);
                fLayouts.remove(codeId);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void showTemplateAd(boolean isShow, final String codeId) {
        if (!isShow) {
            dismiss(codeId);

        } else {
            if (!isCanShow)
                return;
            //判断加载过没有
            FrameLayout flContainer = fLayouts.get(codeId);
            // Only an unseen code ID creates and attaches a container; a second show for the same
            // ID does nothing.
            if (flContainer==null) {
                flContainer = new FrameLayout(mainActive);
                flContainer.setClickable(true);
                mWindowManager = mainActive.getWindowManager();
                param = new WindowManager.LayoutParams();
                param.gravity = Gravity.CENTER;

                param.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                param.alpha = 1.0f;
                param.width = WindowManager.LayoutParams.MATCH_PARENT;
                // WRAP_CONTENT height with CENTER gravity puts the strip in the middle of the
                // screen, across the full width.
                param.height = WindowManager.LayoutParams.WRAP_CONTENT;
                param.format = PixelFormat.RGBA_8888;
                // The padding is in raw pixels, 100 on each side, not density-scaled.
                flContainer.setPadding(100, 0, 100, 0);
                mWindowManager.addView(flContainer, param);
                fLayouts.put(codeId, flContainer);


            }
            }

    }

}
