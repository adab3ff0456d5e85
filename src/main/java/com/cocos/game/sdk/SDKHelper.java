/*
 * Static bridge between the game's script layer and native SDK services, built around the one
 * activity passed to init. init hands that activity to each ad singleton and then runs the
 * user-agreement check, which either logs in at once or shows the privacy dialog first. Most
 * public entry points post their work onto the activity's UI thread and swallow any exception, so
 * a failed ad, clipboard or toast call reports nothing back. Login results reach the script side
 * through SDKUtil.callbackCocos, chosen by whether SDK initialization has filled OpenId. Every
 * method that touches mainActive needs init to have run first.
 */
package com.cocos.game.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cocos.game.sdk.ad.BannerAd;
import com.cocos.game.sdk.ad.FullVideoAd;
import com.cocos.game.sdk.ad.InsertAd;
import com.cocos.game.sdk.ad.RewardVideoAd;
import com.cocos.game.sdk.ad.TemplateAd;
import com.cocos.game.sdk.privacy.PrivacyDialog;
import com.cocos.game.sdk.util.SDKUtil;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;

import java.util.HashMap;

public class SDKHelper {
    private static String TAG = "SDKHelper";
    /**
     * Written with the init info JSON by MyMultiDexApplication when SDK init succeeds; the empty
     * default means init has not succeeded yet.
     */
    public static String OpenId = "";
    @SuppressLint("StaticFieldLeak")
    private static Activity mainActive;
    interface DialogCallback {
        void callback();
    }
    /**
     * The dialog cannot be cancelled, so the user can only leave it through the single button,
     * which runs the callback when it is non-null.
     */
    public static void AlertDialog(String message,DialogCallback callback){
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (callback != null){
                    callback.callback();
                }
            }
        });

        // The button and its layout params exist only after show(), so centering and the 340-pixel
        // width are applied afterwards.
        AlertDialog dialog = builder.show();
        Button positiveButton=dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        positiveButtonLL.gravity = Gravity.CENTER_HORIZONTAL;
        positiveButtonLL.width = 340;
        positiveButton.setLayoutParams(positiveButtonLL);
    }

    public static void ClickTemplatedAd(String codeId){
        mainActive.runOnUiThread(() -> {
            try {
                TemplateAd.getInstance().clickAd(codeId);
            } catch (Exception ignored) {
            }
        });
    }
    public  static void SDKInit(boolean useTrackingSdk){
    }
    public  static void SDKLogin(String data){
        // An empty OpenId sends {code: -1} to the game's loginCallback. Otherwise the game gets
        // {code: 1, openId: OpenId}; for example, after a successful init it receives code 1
        // together with the stored init JSON.
        if (OpenId.length() <= 0) {
            SDKUtil.callbackCocos("loginCallback", new HashMap<String,Object>() {
                {
                    put("code", -1);
                }
            });
        } else {
            SDKUtil.callbackCocos("loginCallback", new HashMap<String,Object>() {
                {
                    put("code", 1);
                    put("openId", SDKHelper.OpenId);
                }
            });
        }
    }

    /**
     * Opens the SDK's personal privacy settings window on the UI thread; its show and close
     * callbacks take no action.
     */
    public  static void PrivacySetting(){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    LGSDKCore.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onClose() {
                        }
                    });
                }catch (Exception e){
                }

            }
        });
    }


    public  static void SDKLogout(){

    }
    /**
     * Routes to the same interstitial loader as ShowInsertAd, so both calls share InsertAd's
     * in-flight loading guard.
     */
    public  static void ShowFullAd(String codeId){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    InsertAd.getInstance().showInsertAd(codeId);
                }catch (Exception e){
                }

            }
        });
    }
    /**
     * Delegates preloading to the RewardVideoAd singleton on the UI thread.
     */
    public  static void PreLoadRewardVideoAd(String showID){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    RewardVideoAd.getInstance().PreloadRewardVideoAd(showID);
                }catch (Exception e){
                }
            }
        });
    }
    public  static void ShowRewardVideoAd(String showID){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    RewardVideoAd.getInstance().showRewardVideoAd(showID);
                }catch (Exception e){
                }
            }
        });
    }
    public static void ShowInsertAd(String codeID){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    InsertAd.getInstance().showInsertAd(codeID);
                }catch (Exception e){
                }
            }
        });
    }
    public static void PushEventObj(String eventName,String expandInfo){
    }
    public static void ShowTemplateAd(boolean isShow,String codeID){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    TemplateAd.getInstance().showTemplateAd(isShow,codeID);
                }catch (Exception e){
                }
            }
        });
    }
    public static void PostException(String log){
    }
    public static void CopyClipBoard(String message){
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Puts the message on the system clipboard as plain text with no label.
                    ClipboardManager cmb = (ClipboardManager) mainActive.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, message);
                    cmb.setPrimaryClip(mClipData);
                }catch (Exception e){
                }
            }
        });

    }
    public static void ShowBannerAd(boolean isShow, String code){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    BannerAd.getInstance().showBannerAd(isShow,code);
                }catch (Exception e){
                }
            }
        });
    }
    public static void ShowToast(String log){
        mainActive.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                try {
                    Toast.makeText(mainActive, log, Toast.LENGTH_LONG).show();
                }catch (Exception e){
                }
            }
        });
    }
    /**
     * The acceptance flag is kept in a private preferences file that shares its name with the key.
     * Once the flag is true, later launches skip the dialog and log in directly.
     */
    private static void alertUserAgreement() {
        @SuppressLint("CommitPrefEdits")
        SharedPreferences sp = mainActive.getSharedPreferences("userAgreementResult",Context.MODE_PRIVATE);
        if(sp.getBoolean("userAgreementResult",false)){
            SDKLogin("");
        }else{
            PrivacyDialog.showPrivacy(mainActive, () -> {
                // Accepting stores true with apply(), which writes asynchronously, and then logs
                // in; declining kills the process instead.
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("userAgreementResult",true);
                editor.apply();
                SDKLogin("");
            }, () -> {
                Process.killProcess(Process.myPid());
            });
        }
    }
    /**
     * Each ad class casts the given context to CocosActivity, so active must be one or the cast
     * throws. The ad singletons are initialized before the agreement check, so they already hold
     * the activity when login runs.
     */
    public static void init(Activity active) {
        mainActive = active;
        RewardVideoAd.getInstance().init(mainActive);
        InsertAd.getInstance().init(mainActive);
        TemplateAd.getInstance().init(mainActive);
        BannerAd.getInstance().init(mainActive);
        FullVideoAd.getInstance().init(mainActive);
        alertUserAgreement();
    }
}
