// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// opening the personal-privacy settings window marks it open and calls onShow later on the main
// looper; there is no real window to draw.
package com.ss.union.game.sdk.core.personalProtection;

import android.os.Handler;
import android.os.Looper;

public class LGPersonalProtectionService {
    private boolean windowOpen;

    public void openPersonalPrivacySettingWindow(final LGPersonalWindowCallback callback) {
        windowOpen = true;
        new Handler(Looper.getMainLooper()).post(callback::onShow);
    }

    public boolean isWindowOpen() {
        return windowOpen;
    }
}
