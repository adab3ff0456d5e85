/*
 * Registers process-wide callbacks with the LGSDKCore game SDK and then starts SDK initialization
 * when the application process is created. When anti-addiction is triggered, the process is
 * killed. The real-name and A/B-config listeners take no action. A failed init waits two seconds,
 * shows a blocking dialog, and kills the process once it is confirmed. A successful init stores
 * the init info JSON in SDKHelper.OpenId, which SDKHelper.SDKLogin later reads to pick its login
 * result code.
 */
package com.cocos.game.sdk;

import android.os.Process;

import androidx.multidex.MultiDexApplication;

import com.cocos.game.sdk.util.SDKUtil;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

/**
* 注：需要配置在AndroidManifest中才可以生效
*/
public class MyMultiDexApplication extends MultiDexApplication {
    public static final String TAG = "SDKHelper";

    @Override
    public void onCreate() {
        super.onCreate();
        /*
         * 设置防沉迷回调
         */
        LGSDKCore.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
          @Override
          public void onTriggerAntiAddiction() {
            //当用户触发防沉迷时，将此回调中退出游戏
            Process.killProcess(Process.myPid());
          }
        });

        /*
         * 设置实名相关回调
         */
        LGSDKCore.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
          @Override
          public void onSuccess(boolean realNameStatus, boolean antiIndulgenceStatus, LGRealNameRewardInfo info) {
          }

          @Override
          public void onFail(int errorCode, String errorMsg) {
          }
        });

        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {

            @Override
            public void onRemoteAbConfigGet(boolean isChanged, String abConfig) {
            }
        });
        /*
         * sdk初始化，失败时提示无网络并退出
         */
        LGSDKCore.init(getApplicationContext(), new LGSdkInitCallback() {

            @Override
            public void onInitFailed(int code, String message) {
                // SDKHelper.AlertDialog builds on the activity stored by SDKHelper.init, so the
                // dialog can only be shown once that call has set it; the 2000 ms delay runs
                // before the attempt.
                SDKUtil.delay(2000L,() -> {
                    SDKHelper.AlertDialog("当前无网络，请开启网络",() -> {
                        Process.killProcess(Process.myPid());
                    });
                });
            }

            @Override
            public void onInitSuccess(String initInfoJson, String clientInitCode, String clientInitMsg, String initExtraInfo) {
                // OpenId stays an empty string until this runs, and SDKLogin reports code -1 for
                // as long as it is empty.
                SDKHelper.OpenId = initInfoJson;
            }
        });
    }
}
