// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// init answers later on the main looper, failing when the device has no active network, else
// succeeding with init info that holds an open id kept for this install.
package com.ss.union.game.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalProtectionService;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;

import java.util.UUID;

public class LGSDKCore {
    private static final int ERROR_NO_NETWORK = -1;
    private static final LGRealNameManager realNameManager = new LGRealNameManager();
    private static final LGPersonalProtectionService personalProtectionService = new LGPersonalProtectionService();

    public static LGRealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static LGPersonalProtectionService getPersonalProtectionService() {
        return personalProtectionService;
    }

    /**
     * The stand-in has no A/B config server, so the listener is never called.
     */
    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
    }

    public static void init(Context context, final LGSdkInitCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        SharedPreferences sp = context.getSharedPreferences("lg_sdk", Context.MODE_PRIVATE);
        if (!sp.contains("open_id")) {
            sp.edit().putString("open_id", UUID.randomUUID().toString()).apply();
        }
        final String initInfo = "{\"open_id\":\"" + sp.getString("open_id", "") + "\"}";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                callback.onInitSuccess(initInfo, "0", "success", "{}");
            } else {
                callback.onInitFailed(ERROR_NO_NETWORK, "no active network");
            }
        });
    }
}
