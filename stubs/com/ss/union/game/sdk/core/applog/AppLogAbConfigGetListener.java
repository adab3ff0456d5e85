// Stand-in for the game SDK (an ad, sign-in and anti-addiction service that is not rebuilt):
// told when the remote A/B config arrives.
package com.ss.union.game.sdk.core.applog;

public interface AppLogAbConfigGetListener {
    void onRemoteAbConfigGet(boolean isChanged, String abConfig);
}
