// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// keeps the real-name and anti-addiction callbacks. fireAntiAddiction stands for the moment the
// service decides that the player must stop, and calls the callback later on the main looper.
package com.ss.union.game.sdk.core.realName;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class LGRealNameManager {
    private LGAntiAddictionGlobalCallback antiAddictionCallback;
    private LGRealNameCallback realNameCallback;

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        realNameCallback = callback;
    }

    public void fireAntiAddiction() {
        new Handler(Looper.getMainLooper()).post(() -> antiAddictionCallback.onTriggerAntiAddiction());
    }
}
