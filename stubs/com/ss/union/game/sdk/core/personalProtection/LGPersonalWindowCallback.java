// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// told when the personal-privacy settings window shows and closes.
package com.ss.union.game.sdk.core.personalProtection;

public interface LGPersonalWindowCallback {
    void onShow();

    void onClose();
}
