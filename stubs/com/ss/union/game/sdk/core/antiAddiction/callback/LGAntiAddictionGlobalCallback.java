// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// told when the player must stop playing.
package com.ss.union.game.sdk.core.antiAddiction.callback;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
